/*
 * Opens every activity the manifest declares under Robolectric and fails if any one throws or
 * leaves a toast behind. The manifest is parsed with the JDK DOM parser. Each activity's simple
 * name decides whether a signed-in user is saved (SIGNED_OUT) and which extras it gets (extras()),
 * and put() turns each key/value pair into the matching Intent call. Each screen is set up, the
 * main looper is advanced in rounds so asynchronous replies can arrive, and then the screen is
 * torn down. Failures are gathered so one run reports all of them at once.
 */
package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.model.StoreDetailsBean;
import com.nordafen.ry.model.TicketDetailListBean;
import com.nordafen.ry.model.TicketHistoryListBean;
import com.nordafen.ry.model.User;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/** Every activity that the manifest declares opens with the extras its callers put. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

    /** Screens that their callers open without a signed-in user; all others get one. */
    private static final Set<String> SIGNED_OUT = Set.of("LauncherActivity", "MainActivity", "LoginActivity",
            "RegisterActivity", "AgreementActivity", "X5WebActivity", "WebActivity", "StoreDetailActivity",
            "StoreMoreActivity", "DoorDetailActivity", "DoorMoreActivity", "NearbyActivity", "CityPickerActivity",
            "AboutActivity", "SettingsActivity");

    /** What each screen's callers put (the old-version and payment screens: what their code reads). */
    private static Map<String, Object[]> extras() {
        // Shared values keep related screens consistent. pictures is an ArrayList so put() can
        // pass it as a Serializable extra.
        String shop = "融寓·南山科技园店";
        String room = "A栋0608";
        String address = "深圳市南山区科技园南路18号";
        ArrayList<String> pictures = new ArrayList<>(List.of("img/s1_1.jpg", "img/s1_2.jpg"));
        // Each value is a flat array of alternating keys and values, read two at a time by
        // everyManifestActivityOpens, so every array must hold an even number of entries.
        Map<String, Object[]> m = new HashMap<>();
        // An Integer value goes in through the int overload, so the screen reads it with
        // getIntExtra.
        m.put("AgreementActivity", new Object[] {"type", 4});
        m.put("ChangePwdActivity", new Object[] {"lockId", "K103"});
        m.put("CityPickerActivity", new Object[] {"city", "深圳市"});
        m.put("ComplaintDescribeActivity", new Object[] {"id", "CP1"});
        m.put("SuggestDescribeActivity", new Object[] {"id", "CP2"});
        m.put("ContactListActivity", new Object[] {"roomId", "R103", "storename", shop, "roomname", room});
        m.put("ContractDetailActivity", new Object[] {"url", "files/contract/L0.pdf", "name", room});
        m.put("DoorDetailActivity", new Object[] {"doorId", "D1"});
        m.put("DoorModelListActivity", new Object[] {"storeId", "S1"});
        m.put("DoorMoreActivity", new Object[] {"storeId", "S1", "tel", "075586000001"});
        m.put("EvaluateEditActivity", new Object[] {"id", "EV1"});
        m.put("EvaluateInfoActivity", new Object[] {"id", "EV2"});
        // The bean is built from lenient JSON by GsonUtils and reaches the intent through put()'s
        // Serializable branch.
        m.put("HouseListActivity", new Object[] {"bean", GsonUtils.fromJson("{information:[{storeId:S1,name:'"
                + shop + "'}],doorModels:[{doorModelId:D1,name:'一室一厅'}]}", StoreDetailsBean.DataBean.class)});
        m.put("HydropowerActivity", new Object[] {"roomId", "R103", "watersId", "W103", "electricId", "E103",
                "leaseId", "L1", "storename", shop, "roomname", room});
        m.put("LockDetailActivity", new Object[] {"lockId", "K103", "roomId", "R103"});
        // Double values go in as double extras, readable with getDoubleExtra.
        m.put("NearbyActivity", new Object[] {"name", address, "latitude", 22.5405,
                "longitude", 113.953});
        m.put("OrderActivity", new Object[] {"roomId", "R101"});
        m.put("OrderDetailActivity", new Object[] {"storeId", "S2", "reservationId", "RS2"});
        m.put("OrderSeeActivity", new Object[] {"name", shop, "address", address, "price", "2800",
                "banners", pictures, "storeId", "S1", "d_id", "D1", "d_name", "一室一厅", "tel", "075586000001"});
        m.put("OrderSeeDetailActivity", new Object[] {"seeId", "A1"});
        m.put("RegisterActivity", new Object[] {"type", 1});
        m.put("RenewActivity", new Object[] {"leaseId", "L1", "storename", shop, "roomname", room, "roomId", "R103"});
        // One array serves four screens that read the same lease keys.
        Object[] lease = {"leaseId", "L2", "leaseType", "XINQ", "storename", "融寓·福田中心店", "roomname", "1栋0801",
                "isContract", "0"};
        m.put("RentConfirmActivity", lease);
        m.put("RentSignActivity", lease);
        m.put("SmsAuthorActivity", lease);
        m.put("SignPayActivity", lease);
        Object[] repair = {"leaseId", "L1", "storeName", shop, "roomName", room};
        m.put("RepairActivity", repair);
        m.put("RepairEditActivity", repair);
        m.put("RepairDetailActivity", new Object[] {"id", "RP1"});
        m.put("SeeImageActivity", new Object[] {"images", pictures});
        // account is a Double, so it uses the double overload; data is a JSON array string.
        m.put("SendTicketActivity", new Object[] {"account", 2600.0, "data", "[{YHFPXQ_YWZJID:B12}]"});
        m.put("StoreDetailActivity", new Object[] {"storeId", "S1"});
        m.put("TicketDetailActivity", new Object[] {"data", GsonUtils.fromJson(
                "{pkValue:T1,values:{YHFP_TTLX:'1',YHFP_ZJE:'30000.00'}}", TicketHistoryListBean.DataBean.class)});
        // Wrapped in an ArrayList, which put() passes as a Serializable extra.
        m.put("TicketDetailOrderActivity", new Object[] {"data", new ArrayList<>(List.of(GsonUtils.fromJson(
                "{pkValue:B02,values:{YHFPXQ_MDMC:'" + shop + "',YHFPXQ_FJMC:'" + room + "',YHFPXQ_LX:'1'}}",
                TicketDetailListBean.DataBean.class)))});
        Object[] page = {"url", "https://app.example/user_private.html", "title", "用户服务协议"};
        m.put("WebActivity", page);
        m.put("X5WebActivity", page);
        m.put("WebViewActivity", new Object[] {"payUrl", "https://pay.example/unify"});
        // A Uri value becomes the intent's data rather than an extra, so its key "data" is not
        // used.
        m.put("AlipayMiniProgramCallbackActivity", new Object[] {"data", Uri.parse("qmfpppay://pay?errCode=0000")});
        return m;
    }

    @Test
    public void everyManifestActivityOpens() throws Exception {
        // signIn comes from AppTestBase; the returned User is saved as current for each screen
        // outside SIGNED_OUT.
        User user = signIn();
        Map<String, Object[]> extras = extras();
        // The relative path resolves against the working directory. getElementsByTagName returns
        // every activity element, wherever it sits in the document.
        NodeList declared = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < declared.getLength(); i++) {
            // The factory is not namespace-aware, so the attribute is read by its prefixed name.
            // The part after the last dot keys both SIGNED_OUT and the extras map.
            String name = ((Element) declared.item(i)).getAttribute("android:name");
            String simple = name.substring(name.lastIndexOf('.') + 1);
            // Set for each screen so it starts with the user state its callers give it: null for
            // SIGNED_OUT names, the signed-in user otherwise.
            CryptoUtils.saveCurrentUser(SIGNED_OUT.contains(simple) ? null : user);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // A screen with no entry is opened with no extras.
            Object[] pairs = extras.getOrDefault(simple, new Object[0]);
            for (int k = 0; k < pairs.length; k += 2) {
                put(intent, (String) pairs[k], pairs[k + 1]);
            }
            try {
                @SuppressWarnings("unchecked")
                ActivityController<Activity> screen =
                        Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
                // Each of the ten rounds sleeps 30 ms of real time and then advances 100 ms of
                // looper time, 1 s of simulated time in all. This gives background work a chance
                // to post its results back before the toast check.
                for (int round = 0; round < 10; round++) {
                    Thread.sleep(30);
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                // A screen opened with extras it can't use toasts the server's refusal.
                Toast refusal = ShadowToast.getLatestToast();
                if (refusal != null) {
                    // The text is read from the toast view's standard message TextView. The reset
                    // keeps the next screen's check from seeing this toast again.
                    failed.add(simple + ": " + ((TextView) refusal.getView().findViewById(android.R.id.message)).getText());
                    ShadowToast.reset();
                }
                // The screen is torn down before the next one opens.
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                failed.add(simple + ": " + e);
                e.printStackTrace();
            }
        }
        // Guards against a manifest that yields few or no activities, which would otherwise pass
        // with nothing checked.
        assertTrue(declared.getLength() > 50);
        // Comparing with the empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failed));
    }

    /**
     * Chooses the putExtra overload by runtime type. Integer and Double unbox to int and double,
     * and String stays a String. Anything else is cast to Serializable, which throws
     * ClassCastException if the value is not Serializable. For example, 22.5405 arrives as a
     * double extra.
     */
    private static void put(Intent intent, String key, Object value) {
        if (value instanceof Uri) {
            intent.setData((Uri) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else {
            intent.putExtra(key, (Serializable) value);
        }
    }
}
