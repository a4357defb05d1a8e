/*
 * Hosts the older fragments one at a time in a bare FragmentActivity, after handing each the
 * values its parent screen would set through setters. It then checks what each fragment renders
 * from the test server and which screens its clicks start. MineFrag is checked signed out and then
 * signed in, where a pause and resume makes it reload the tenant's data. The bill fragments are
 * checked for one lease and then switched to another period through their popup, and
 * OldActivitiesTest's row helpers find and click list rows.
 */
package com.nordafen.ry.old;

import static com.nordafen.ry.old.OldActivitiesTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.AboutActivity;
import com.nordafen.ry.activity.AgreementActivity;
import com.nordafen.ry.activity.HydropowerActivity;
import com.nordafen.ry.activity.LockDetailActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MyMsgActivity;
import com.nordafen.ry.activity.MySeeListActivity;
import com.nordafen.ry.activity.MycollectActivity;
import com.nordafen.ry.activity.MyfootActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.PersonInfoActivity;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.fragment.HydropowerFrag;
import com.nordafen.ry.fragment.MineFrag;
import com.nordafen.ry.fragment.Renew2Frag;
import com.nordafen.ry.fragment.RenewFrag;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.crtamg.www.rongyu.R;

/** The other versions' fragments, each in a plain FragmentActivity, given what their setters take. */
@RunWith(RobolectricTestRunner.class)
public class OldFragmentsTest extends AppTestBase {

    private static FragmentActivity host(ActivityController<FragmentActivity> controller, Fragment fragment) {
        // Sets the activity fully up before adding the fragment; commitNow adds it synchronously,
        // so its views exist on return. The caller keeps the controller so it can drive the
        // lifecycle later, as the Mine test does with pause and resume.
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** Clicks the view and answers the screen it starts. */
    private static String opens(Activity host, View view) {
        click(view);
        Intent next = shadowOf(host).getNextStartedActivity();
        // Returns the started class name with the int extra type appended when present, for
        // example AgreementActivity's name followed by 1, or null when nothing started.
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each call sees
        // only its own click.
        return next == null ? null : next.getComponent().getClassName() + (next.hasExtra("type") ? next.getIntExtra("type", 0) : "");
    }

    @Test
    public void mineShowsTheTenantsCountersRowsAndLogsOut() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity host = host(controller, new MineFrag());
        View root = host.getWindow().getDecorView();
        // Signed out, the name shows the sign-up/sign-in prompt and all four counters read zero.
        assertEquals("注册/登录", text(root, R.id.tv_name));
        for (int id : new int[]{R.id.tv_foot, R.id.tv_collect, R.id.tv_see, R.id.tv_order}) {
            assertEquals("0", text(root, id));
        }
        assertEquals(View.GONE, root.findViewById(R.id.ll_btm).getVisibility());
        // Signed out, the name, the 我的预定 row and the 退出 row each lead to LoginActivity instead of
        // their own screens.
        assertEquals(LoginActivity.class.getName(), opens(host, root.findViewById(R.id.tv_name)));
        assertEquals(LoginActivity.class.getName(), opens(host, OldActivitiesTest.row(find(root, "我的预定"))));
        assertEquals(LoginActivity.class.getName(), opens(host, OldActivitiesTest.row(find(root, "退出"))));

        signIn();
        // The fragment loads the tenant's data on resume, so pausing and resuming the host after
        // signIn makes it fetch.
        controller.pause().resume();
        // Waits on the order count and the unread badge together, because both arrive
        // asynchronously.
        await(() -> "2".equals(text(root, R.id.tv_order)) && root.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertEquals(PHONE, text(root, R.id.tv_name));
        assertEquals("1", text(root, R.id.tv_see));
        assertEquals("1", text(root, R.id.tv_msg));
        // Each entry holds the view to click, the screen it has to start and the expected type
        // extra, empty when there is none. The agreement and privacy links share AgreementActivity
        // and differ only by type 1 and 2.
        Object[][] rows = {{root.findViewById(R.id.tv_name), PersonInfoActivity.class, ""},
                {OldActivitiesTest.row(find(root, "我的预定")), OrderListActivity.class, ""},
                {OldActivitiesTest.row(find(root, "我的水电")), HydropowerActivity.class, ""},
                {OldActivitiesTest.row(find(root, "我的门锁")), LockDetailActivity.class, ""},
                {root.findViewById(R.id.ll_foot), MyfootActivity.class, ""},
                {root.findViewById(R.id.ll_collect), MycollectActivity.class, ""},
                {root.findViewById(R.id.ll_see), MySeeListActivity.class, ""},
                {root.findViewById(R.id.ll_about), AboutActivity.class, ""},
                {root.findViewById(R.id.tv_agreement), AgreementActivity.class, "1"},
                {root.findViewById(R.id.tv_privilege), AgreementActivity.class, "2"},
                {root.findViewById(R.id.rl_msg), MyMsgActivity.class, ""}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName() + row[2], opens(host, (View) row[0]));
        }
        // Log out: the confirm dialog, then the server forgets the device and the app the tenant.
        click(root.findViewById(R.id.tv_exit));
        // Confirming the dialog starts the logout; it has finished once the current user is
        // cleared, and then the login screen is started.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        await(() -> CryptoUtils.getCurrentUser() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billFragmentsShowBillsAndPeriodsAndPayAnUnpaidBill() {
        signIn();
        // Water bills of the lease L1 of room R103.
        HydropowerFrag water = new HydropowerFrag();
        // HydropowerFrag is given its style, room, meter code, lease and names before it is
        // attached; with style 1 it shows water, as the usage asserts confirm.
        water.setStyle(1);
        water.setRoomId("R103");
        water.setCode("W103");
        water.setLeaseId("L1");
        water.setNames(OldActivitiesTest.STORE, "A栋0608");
        FragmentActivity host = host(Robolectric.buildActivity(FragmentActivity.class), water);
        View root = host.getWindow().getDecorView();
        await(() -> find(root, "去支付") != null && find(root, "已支付") != null);
        // One more settle lets any late request finish before the check that no toast appeared.
        settle();
        // Opening asks for no bills before it knows the lease: no refusal shows.
        assertNull(ShadowToast.getLatestToast());
        // The total and the usage come from L1's seeded water bills: 32.50 for 6.5 tonnes.
        assertEquals("32.50元", text(root, R.id.tv_price_total));
        assertEquals("用水量：6.5吨", text(root, R.id.tv_count));
        assertEquals("租期:2026-01-01至2027-06-30", text(root, R.id.tv_date_list));
        clickRow(find(root, "已支付"));
        // A paid bill's row starts nothing; only the unpaid one goes on to SignPayActivity.
        assertNull(shadowOf(host).getNextStartedActivity());
        clickRow(find(root, "去支付"));
        Activity pay = openNext(host, SignPayActivity.class);
        // The pay screen lists the unpaid water bill's 45.00 as both the total and the water line.
        assertTrue(texts(pay).contains("水电支付\n应付总额\n45.00\n水费：45.00元\n"));
        // Another period: the ended lease L0 has no water bills.
        click(root.findViewById(R.id.tv_date_list));
        PopupWindow periods = shadowOf(host.getApplication()).getLatestPopupWindow();
        clickRow(find(periods.getContentView(), "租期:2025-01-01至2025-12-31"));
        RecyclerView bills = root.findViewById(R.id.recycleview_btm);
        // Switching to L0 empties the list, because that lease has no water bills.
        await(() -> bills.getAdapter().getItemCount() == 0);

        // Unpaid rent of room R103.
        RenewFrag renew = new RenewFrag();
        renew.setRoomId("R103");
        renew.setLeaseId("L1");
        renew.setStoreAndRoomName(OldActivitiesTest.STORE, "A栋0608");
        // RenewFrag shows the next unpaid rent of the lease: period 3, 15600 including a 600
        // management fee.
        host = host(Robolectric.buildActivity(FragmentActivity.class), renew);
        View renewRoot = host.getWindow().getDecorView();
        String rent = "租金：15600(含管理费600)(2027-01-01至2027-06-30)";
        await(() -> find(renewRoot, rent) != null);
        assertEquals("第3期账单", text(renewRoot, R.id.tv_desc));
        click(renewRoot.findViewById(R.id.tv_go));
        pay = openNext(host, SignPayActivity.class);
        // The pay screen prints the same rent with two decimals in its total and whole yuan in its
        // line.
        assertTrue(texts(pay).contains("续费支付\n应付总额\n15600.00\n租金：15600元(含管理费600元)\n"));

        // Paid bills of L1, then of L0.
        Renew2Frag paid = new Renew2Frag();
        paid.setRoomId("R103");
        paid.setLeaseId("L1");
        paid.setRoomName("A栋0608");
        host = host(Robolectric.buildActivity(FragmentActivity.class), paid);
        View paidRoot = host.getWindow().getDecorView();
        RecyclerView paidBills = paidRoot.findViewById(R.id.recycleview);
        // L1 has three paid bills. Waiting on the period label as well makes sure the header has
        // loaded before the texts are read.
        await(() -> paidBills.getAdapter().getItemCount() == 3 && find(paidRoot, "租期:2026-01-01至2027-06-30") != null);
        assertTrue(texts(host).contains("租金,管理费\n15600.00元\n费用日期：2026-07-01至2026-12-31\n缴费日期：2026-06-20 18:30:00\n"));
        click(paidRoot.findViewById(R.id.tv_date));
        periods = shadowOf(host.getApplication()).getLatestPopupWindow();
        clickRow(find(periods.getContentView(), "租期:2025-01-01至2025-12-31"));
        // L0's 30000.00 bill shows that the new list arrived before its count of two is read.
        await(() -> find(paidRoot, "30000.00元") != null);
        assertEquals(2, paidBills.getAdapter().getItemCount());
    }
}
