/*
 * Drives the renewal and utility bill screens of room R103 under lease L1, each opened with the
 * extras its caller passes. The h1200dp screen is tall enough that every row of these short lists
 * is laid out. Because of that, list waits for both the adapter count and the laid-out children
 * before rows are read by position. Tests tap a row's pay button and check the SignPayActivity
 * intent, and they pick a period in the popup both screens share to switch to the ended lease L0.
 */
package com.nordafen.ry.tenant;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordafen.ry.activity.HydropowerActivity;
import com.nordafen.ry.activity.RenewActivity;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.fragment.HydropowerFragment;
import com.nordafen.ry.fragment.RenewFragment;
import com.nordafen.ry.fragment.RenewCompleteFragment;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;

/** Renewals (RenewActivity) and water and power (HydropowerActivity) of the tenant's room R103. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BillsTest extends AppTestBase {

    private static final String STORE = "融寓·南山科技园店", ROOM = "A栋0608";

    /** Opened as the messages and the family tab open it. */
    private RenewActivity renewals() {
        signIn();
        // These extra keys are lower-case, unlike the repair screens' storeName and roomName.
        RenewActivity renew = open(RenewActivity.class, "leaseId", "L1", "storename", STORE, "roomname", ROOM, "roomId", "R103");
        // Moves the main looper's clock on by 400 ms, so tasks posted with a delay up to that run
        // before a page is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        return renew;
    }

    private HydropowerActivity utilities() {
        signIn();
        return open(HydropowerActivity.class, "roomId", "R103", "watersId", "W103", "electricId", "E103",
                "leaseId", "L1", "storename", STORE, "roomname", ROOM);
    }

    /** The list once it shows these rows (the screen is tall enough for them all). */
    private static RecyclerView list(View page, int id, int rows) {
        RecyclerView list = page.findViewById(id);
        // Both counts must match: the adapter can hold rows that are not yet laid out, and
        // getChildAt reads laid-out rows only.
        await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void renewalsPayTheUnpaidBillAndListThePaidOnes() {
        RenewActivity renew = renewals();
        // The unpaid page holds one bill and the paid page three.
        View unpaid = list(page(renew, RenewFragment.class, 0), R.id.recyclerView, 1).getChildAt(0);
        assertEquals("第3期账单", text(unpaid, R.id.tv_desc));
        list(page(renew, RenewCompleteFragment.class, 0), R.id.recyclerView, 3);

        click(unpaid.findViewById(R.id.tv_go));
        SignPayActivity pay = openNext(renew, SignPayActivity.class);
        assertEquals("续费支付", text(pay, R.id.tv_title));
        // Paying opens the pay screen titled for renewal, with that bill's amount.
        assertEquals("15600.00", text(pay, R.id.tv_price));
        // The row recycled for a later bill, whose button is greyed, no longer pays the first bill.
        RecyclerView due = (RecyclerView) unpaid.getParent();
        BaseQuickAdapter rows = (BaseQuickAdapter) due.getAdapter();
        // Appends the same bill object again, so position 1 exists and differs from position 0
        // only in its position.
        rows.getData().add(rows.getData().get(0));
        // Binds the already tapped row view to position 1 through the RecyclerView's private
        // Recycler field, so the same view now shows the later bill.
        ReflectionHelpers.<RecyclerView.Recycler>getField(due, "mRecycler").bindViewToPosition(unpaid, 1);
        click(unpaid.findViewById(R.id.tv_go));
        // openNext already took the pay screen opened above, so null means this tap started
        // nothing.
        assertNull(shadowOf(renew).getNextStartedActivity());
    }

    @Test
    public void utilitiesShowTheUnsettledAmountAndPayAnUnpaidBill() {
        HydropowerActivity utilities = utilities();
        View water = page(utilities, HydropowerFragment.class, 0), power = page(utilities, HydropowerFragment.class, 1);
        // The water page lists two bills: one unpaid, then one paid.
        RecyclerView bills = list(water, R.id.rc_btm, 2);
        assertEquals("¥32.50", text(water, R.id.tv_price_total));
        assertEquals("6.5吨", text(water, R.id.tv_count));
        assertEquals("2026-01-01至2027-06-30", text(water, R.id.tv_date_list));
        // The power page loads on its own, so its total is awaited.
        await(() -> text(power, R.id.tv_price_total).equals("¥114.00"));
        assertEquals("95度", text(power, R.id.tv_count));
        View unpaid = bills.getChildAt(0), paid = bills.getChildAt(1);
        assertEquals("需缴费用：¥：", text(unpaid, R.id.tv_tip_price));
        // A paid bill hides its pay button and shows its status instead.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_go).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_status).getVisibility());

        click(unpaid.findViewById(R.id.tv_go));
        SignPayActivity pay = openNext(utilities, SignPayActivity.class);
        assertEquals("水电支付", text(pay, R.id.tv_title));
        // The pay screen shows the bill's own amount, not the page's unsettled total.
        assertEquals("45.00", text(pay, R.id.tv_price));
    }

    /** The period popup of the paid bills and of the water and power bills: picking the ended lease L0 shows its bills. */
    @Test
    public void periodPopupsShowTheChosenLeasesBills() {
        View paid = page(renewals(), RenewCompleteFragment.class, 0);
        list(paid, R.id.recyclerView, 3);
        // Row 1 of the popup is L0's period; picking it reloads the page for L0, which has two
        // paid renewals.
        pick(paid, 1);
        assertEquals("租期:2025-01-01至2025-12-31", text(paid, R.id.tv_date));
        list(paid, R.id.recyclerView, 2);

        HydropowerActivity utilities = utilities();
        View water = page(utilities, HydropowerFragment.class, 0);
        list(water, R.id.rc_btm, 2);
        pick(water, 1);
        assertEquals("2025-01-01至2025-12-31", text(water, R.id.tv_date_list));
        // L0 has no water bills, so the list empties.
        list(water, R.id.rc_btm, 0);
        // L0's unpaid power bill is paid under L0.
        View power = page(utilities, HydropowerFragment.class, 1);
        pick(power, 1);
        // Waits until the power page lists L0's bills.
        await(() -> find(power, "2025-12-01") != null);
        // findViewById returns the first pay button in the page, the one on L0's unpaid bill.
        click(power.findViewById(R.id.tv_go));
        assertEquals("L0", next(utilities, SignPayActivity.class).getStringExtra("leaseId"));
    }

    private static void pick(View page, int row) {
        click(page.findViewById(R.id.date_rl));
        // The period list opens as a popup window, found as the application's latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup offers two periods in these tests.
        RecyclerView periods = list(popup, R.id.recyclerview, 2);
        click(periods.getChildAt(row));
    }
}
