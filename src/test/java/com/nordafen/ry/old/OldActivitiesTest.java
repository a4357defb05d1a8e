/*
 * Drives the older booking screens under Robolectric. Each test signs in when it needs to, starts
 * an activity with the extras it reads, and waits for that screen's requests to the test server to
 * land. It then clicks through the screen and checks toasts, visibility, started intents and what
 * the server recorded. The test registers itself on the default greenrobot EventBus, so String
 * events the screens post collect in posted. The static helpers at the end find a room's row, a
 * popup's anchor, a room's taken-mark and a substring count; OldFragmentsTest reuses clickRow, row
 * and STORE.
 */
package com.nordafen.ry.old;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.AuthenticationActivity;
import com.nordafen.ry.activity.DoorDetailActivity;
import com.nordafen.ry.activity.DoorModelListActivity;
import com.nordafen.ry.activity.HouseListActivity;
import com.nordafen.ry.activity.MycollectActivity;
import com.nordafen.ry.activity.MyfootActivity;
import com.nordafen.ry.activity.OrderActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.StoreDetailActivity;
import com.nordafen.ry.model.StoreDetailsBean;
import com.nordafen.ry.network.HttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import cn.com.crtamg.www.rongyu.R;
import de.greenrobot.event.EventBus;

/** The other versions' activities, each started directly with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class OldActivitiesTest extends AppTestBase {

    /** The seed's store S1. */
    static final String STORE = "融寓·南山科技园店";

    /** What the old screens post to each other on greenrobot's bus. */
    public final List<String> posted = new ArrayList<>();

    /**
     * greenrobot's EventBus calls this for each String posted while the test is registered; that
     * library matches on the name onEvent, so renaming the method stops delivery.
     */
    public void onEvent(String message) {
        posted.add(message);
    }

    @Test
    public void orderBooksTheRoomAndPaysItsDeposit() {
        signIn();
        // Registering has to happen before the order screen opens so that the refresh posted after
        // payment is caught.
        EventBus.getDefault().register(this);
        Activity order = open(OrderActivity.class, "roomId", "R101");
        TextView name = order.findViewById(R.id.tv_name);
        // Waits until the room and its pay options have loaded; asserting earlier would read the
        // empty initial layout.
        await(() -> name.getText().length() > 0 && order.findViewById(R.id.ll_ali).getVisibility() == View.VISIBLE);
        assertEquals("融寓·南山科技园店A栋0301", name.getText().toString());
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_wx).getVisibility());
        // The checks, in order.
        View ok = order.findViewById(R.id.tv_ok);
        // The confirm button checks fields in a fixed order: the names, then the stay date, then
        // the pay method. Each toast shows which check stopped it, so the steps below fill one gap
        // at a time.
        click(ok);
        assertEquals("请填全信息", lastToast());
        type(order, R.id.edt_name_order, "张三");
        type(order, R.id.edt_name_rent, "李四");
        click(ok);
        assertEquals("请选择入住时间", lastToast());
        click(order.findViewById(R.id.tv_begin));
        // Accepting the picker as shown keeps today, which the screen writes as LocalDate's ISO
        // form with the dashes turned into slashes.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TextView begin = order.findViewById(R.id.tv_begin);
        assertEquals(LocalDate.now().toString().replace("-", "/"), begin.getText().toString());
        click(ok);
        assertEquals("请选择支付方式", lastToast());
        // Unpaid, by WeChat then by Alipay: the deposit is ordered, nothing more happens.
        click(order.findViewById(R.id.cb_wx));
        click(ok);
        // Each unpaid attempt still creates one reservation on the server, so the count of R101
        // entries in the tenant's reservations goes to 1 and then to 2.
        await(() -> count(reservations(), "\"roomId\":\"R101\"") == 1);
        click(order.findViewById(R.id.cb_ali));
        // Checking Alipay unchecks WeChat, so the two boxes act as a single choice.
        assertFalse(((CheckBox) order.findViewById(R.id.cb_wx)).isChecked());
        click(ok);
        await(() -> count(reservations(), "\"roomId\":\"R101\"") == 2);
        // Without a paid result the Alipay flow toasts a user-cancelled message; it neither posts
        // the refresh nor closes the screen.
        await(() -> "用户中途取消".equals(lastToast()));
        assertTrue(posted.isEmpty());
        assertFalse(order.isFinishing());
        // From here PayTask reports success, so the next submit completes the payment.
        PayTask.setPaid(true);
        click(ok);
        await(() -> !posted.isEmpty());
        // The paid deposit is announced as rooms_list_refresh, which onEvent collected.
        assertEquals("rooms_list_refresh", posted.get(0));
        Dialog paid = ShadowDialog.getLatestDialog();
        // The success dialog's view button leads to the order list and finishes the order screen.
        click(find(paid.getWindow().getDecorView(), "查看"));
        next(order, OrderListActivity.class);
        assertTrue(order.isFinishing());
        // A store that takes no WeChat pay offers Alipay alone.
        Activity alipayOnly = open(OrderActivity.class, "roomId", "R301");
        await(() -> alipayOnly.findViewById(R.id.ll_wx).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, alipayOnly.findViewById(R.id.ll_ali).getVisibility());
    }

    @Test
    public void orderShowsARoomWhoseUnitTypeHasNoPictures() {
        // Empties every unit type's picture array, to check that the name still fills when there
        // is no picture to show.
        for (JsonObject type : table("doorModels")) {
            type.add("pic", new JsonArray());
        }
        Activity order = open(OrderActivity.class, "roomId", "R101");
        assertEquals("融寓·南山科技园店A栋0301", text(order, R.id.tv_name));
    }

    @Test
    public void houseListShowsTheStoresRoomsByBuildingAndUnitType() {
        signIn();
        // The screen takes a whole StoreDetailsBean.DataBean extra, so the test fetches S1's
        // details from the endpoint the app uses and passes the first entry.
        StoreDetailsBean.DataBean store = GsonUtils.fromJson(call("/je/app/appStoreMsg", "storeId", "S1"),
                StoreDetailsBean.class).getData().get(0);
        Activity list = open(HouseListActivity.class, intent(HouseListActivity.class).putExtra("bean", store));
        View root = list.getWindow().getDecorView();
        await(() -> find(root, "A栋0301") != null);
        assertEquals(STORE, text(list, R.id.tv_name));
        TextView dong = list.findViewById(R.id.tv_door_dong);
        assertEquals("楼栋号：A栋", dong.getText().toString());
        // tv_status marks a taken room. A栋0301 starts free, so its mark is not visible; status
        // returns -1 for a room not shown at all, which would also pass.
        assertTrue(status(root, "A栋0301") != View.VISIBLE);
        // The side index: the first floor highlighted; a tap moves the highlight and scrolls to
        // the floor, where the taken room shows so.
        RecyclerView index = list.findViewById(R.id.rcv_index);
        // The side index lists three floors. The highlighted floor is the disabled row, so
        // isEnabled false marks the current floor.
        assertEquals(3, index.getAdapter().getItemCount());
        assertFalse(find(index, "3层").isEnabled());
        clickRow(find(index, "6层"));
        assertFalse(find(index, "6层").isEnabled());
        assertTrue(find(index, "3层").isEnabled());
        await(() -> status(root, "A栋0608") == View.VISIBLE);
        clickRow(find(index, "3层"));
        await(() -> find(root, "A栋0301") != null);
        // A deposit paid elsewhere: "rooms_list_refresh" reloads the rooms.
        String orderNo = call("/aliPay/payDeposit", "roomID", "R101", "storeId", "S1", "userId", "U1",
                "reservationName", "张三", "stayName", "张三", "stayDate", "2027/01/01", "validDate", "2027/01/08")
                .replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
        call("/notify/pay", "orderNo", orderNo);
        EventBus.getDefault().post("rooms_list_refresh");
        await(() -> status(root, "A栋0301") == View.VISIBLE);
        // The building popup, under its own button.
        click(dong);
        PopupWindow buildings = shadowOf(list.getApplication()).getLatestPopupWindow();
        // anchor reads the popup's private anchor field, which shows that the popup was dropped
        // under this button rather than under the unit-type one.
        assertSame(dong, anchor(buildings));
        clickRow(find(buildings.getContentView(), "B栋"));
        await(() -> find(root, "B栋0205") != null);
        assertEquals("楼栋号：B栋", dong.getText().toString());
        // Choosing B栋 reloads the rooms, so no room of building A remains.
        assertNull(find(root, "A栋0301"));
        // A room opens its store.
        clickRow(find(root, "B栋0205"));
        openStore(list);
        // The unit-type popup, under its own button.
        TextView style = list.findViewById(R.id.tv_door_style);
        click(style);
        PopupWindow styles = shadowOf(list.getApplication()).getLatestPopupWindow();
        assertSame(style, anchor(styles));
        clickRow(find(styles.getContentView(), "一室一厅"));
        // Filtering to 一室一厅 hides B栋0205, which is of another unit type.
        await(() -> find(root, "B栋0205") == null);
        assertEquals("一室一厅", style.getText().toString());
        // Failed requests say so: the rooms of another unit type, then the buildings on a refresh.
        server.stop();
        click(style);
        clickRow(find(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "全部"));
        assertEquals("网络连接失败", lastToast());
        ShadowToast.reset();
        EventBus.getDefault().post("rooms_list_refresh");
        settle();
        assertEquals("网络连接失败", lastToast());
    }

    @Test
    public void doorModelListShowsTheStoresUnitTypesAndOpensOne() {
        Activity doors = open(DoorModelListActivity.class, "storeId", "S1");
        View root = doors.getWindow().getDecorView();
        await(() -> find(root, "一室一厅") != null && find(root, "精品开间") != null);
        assertEquals("户型列表", text(doors, R.id.tv_title));
        clickRow(find(root, "精品开间"));
        // Each row carries its unit type's id: 精品开间 is D2, passed on as doorId.
        assertEquals("D2", next(doors, DoorDetailActivity.class).getStringExtra("doorId"));
    }

    @Test
    public void titledBarsCloseOnBack() {
        // The two arrays pair by index, each screen with its expected title.
        Class<?>[] screens = {MycollectActivity.class, MyfootActivity.class, AuthenticationActivity.class};
        String[] titles = {"我的收藏", "我的足迹", "身份认证"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) screens[i]);
            assertEquals(titles[i], text(screen, R.id.tv_title));
            // iv_left is the back button of each titled bar; clicking it has to finish the screen.
            click(screen, R.id.iv_left);
            assertTrue(titles[i], screen.isFinishing());
        }
    }

    /** Opens the store screen that from started, and sees it load the seed's store S1. */
    static void openStore(Activity from) {
        Activity store = openNext(from, StoreDetailActivity.class);
        // Waits, because the store's name arrives by request after the screen starts.
        await(() -> STORE.equals(text(store, R.id.tv_name)));
    }

    /**
     * Returns the visibility of the taken-mark in the room's row, or -1 when no view shows that
     * room name, so comparing with VISIBLE treats an absent room as not taken.
     */
    static int status(View root, String room) {
        View name = find(root, room);
        return name == null ? -1 : row(name).findViewById(R.id.tv_status).getVisibility();
    }

    static View anchor(PopupWindow popup) {
        // PopupWindow keeps its anchor privately as a WeakReference, read here by reflection; the
        // result is null if the reference has been cleared.
        return ((WeakReference<View>) ReflectionHelpers.getField(popup, "mAnchor")).get();
    }

    /** The list row that holds the view. */
    static View row(View view) {
        // Climbs until the parent is a RecyclerView, so the result is the row item itself; the
        // view has to sit inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void clickRow(View view) {
        // Asserting non-null first turns a missing row into a plain assertion failure before row
        // walks its parents.
        assertNotNull(view);
        click(row(view));
        settle();
    }

    static int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences, including one at the very end. For example, "ab" in "xabab"
        // splits into "x", "", "", which gives 2. Pattern.quote makes the JSON fragment match
        // literally.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    static String reservations() {
        // Fetches the raw JSON of U1's reservations for counting.
        return call("/je/app/v1/myReserve", "userId", "U1");
    }
}
