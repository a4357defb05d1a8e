/*
 * Robolectric tests of viewings: booking one from a store's extras, the form's required fields, a
 * reply arriving after the page is gone, the viewings list split into state tabs, and one
 * viewing's detail with a call to its store. Some screen-to-screen steps are run by hand. Activity
 * results are passed back with receiveResult or callOnActivityResult, permission answers go to
 * onRequestPermissionsResult, and the time popup is measured, laid out and tapped. The statePage
 * and tab helpers find a list page by its "state" argument and read its text after pending work
 * has run.
 */
package com.nordafen.ry.booking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.DoorMoreActivity;
import com.nordafen.ry.activity.MySeeListActivity;
import com.nordafen.ry.activity.OrderSeeActivity;
import com.nordafen.ry.activity.OrderSeeDetailActivity;
import com.nordafen.ry.network.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cn.com.crtamg.www.rongyu.R;

/** Viewings: booking one from a store, my viewings by state, a viewing and calling its store. */
@RunWith(RobolectricTestRunner.class)
public class ViewingTest extends AppTestBase {

    @Test
    public void bookAViewingFromAStore() {
        signIn();
        OrderSeeActivity see = open(OrderSeeActivity.class, fromStore());
        assertEquals("2", text(see, R.id.size_tv));
        // The unit type, picked from the store's list.
        click(see, R.id.tv_housetype);
        // The picker is opened from the intent the booking screen started, and its result is
        // passed back with that same request intent.
        Intent pick = next(see, DoorMoreActivity.class);
        DoorMoreActivity doors = open(DoorMoreActivity.class, pick);
        RecyclerView types = doors.findViewById(R.id.recyclerView);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SmartRefreshLayout.AUTO_REFRESH_DELAY));
        await(() -> texts(doors).contains("一室一厅"));
        click(row(types, 0));
        shadowOf(see).receiveResult(pick, shadowOf(doors).getResultCode(), shadowOf(doors).getResultIntent());
        assertEquals("一室一厅", text(see, R.id.tv_housetype));
        // The time: the popup's first slot of next month.
        assertEquals(LocalDate.now().plusMonths(1).withDayOfMonth(1) + " 10:00-12:00", pickNextMonth(see));
        type(see, R.id.edt_name, "王五");
        type(see, R.id.edt_tel, "13900000001");
        click(see, R.id.tv_ok);
        await(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming the success dialog opens the viewings list and finishes the booking screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent listed = next(see, MySeeListActivity.class);
        assertTrue(see.isFinishing());
        // The booking is listed among the viewings to come.
        MySeeListActivity mine = open(MySeeListActivity.class, listed);
        // Tab "1" is the page for viewings to come.
        await(() -> tab(mine, "1").contains("预约成功"));
        assertTrue(tab(mine, "1").contains("融寓·南山科技园店"));
    }

    @Test
    public void bookingNeedsNameTelTimeAndType() {
        signIn();
        OrderSeeActivity see = open(OrderSeeActivity.class, fromStore());
        TextView name = see.findViewById(R.id.edt_name), tel = see.findViewById(R.id.edt_tel);
        TextView time = see.findViewById(R.id.tv_time), type = see.findViewById(R.id.tv_housetype);
        String slot = pickNextMonth(see);
        // The unit type is given as if returned from the picker with request code 0; afterwards
        // each of the four fields is emptied alone while the other three are filled.
        shadowOf(see).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("doorModelId", "D2").putExtra("name", "精品开间"));
        tel.setText("13900000001");
        // Each field missing alone.
        refused(see);
        name.setText("王五");
        tel.setText("");
        refused(see);
        tel.setText("13900000001");
        time.setText("");
        refused(see);
        time.setText(slot);
        type.setText("");
        refused(see);
        type.setText("精品开间");
        // With all four filled, the same click is accepted and the dialog appears.
        click(see, R.id.tv_ok);
        await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void aBookingAnsweredAfterLeavingShowsNoDialog() {
        signIn();
        // Built through a controller so the page can be destroyed while the booking request is
        // still unanswered.
        ActivityController<OrderSeeActivity> screen = Robolectric.buildActivity(OrderSeeActivity.class, fromStore()).setup();
        OrderSeeActivity see = screen.get();
        pickNextMonth(see);
        shadowOf(see).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("doorModelId", "D2").putExtra("name", "精品开间"));
        type(see, R.id.edt_name, "王五");
        type(see, R.id.edt_tel, "13900000001");
        see.findViewById(R.id.tv_ok).performClick();
        // The page is gone before settle lets the reply through, so no dialog may be shown.
        screen.pause().stop().destroy();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myViewingsByStateRefreshAndOpen() {
        signIn();
        MySeeListActivity mine = open(MySeeListActivity.class);
        // The seed's viewing of November is done: listed under 已完成 only.
        await(() -> tab(mine, "2").contains("约看成功"));
        assertTrue(tab(mine, "2").contains("融寓·福田中心店"));
        // The upcoming tab must contain no store name at all, since every store name shares the
        // prefix checked here.
        assertFalse(tab(mine, "1").contains("融寓"));
        // A viewing booked meanwhile shows after a pull.
        call("/je/app/v1/appointmentRoom", "userId", "U1", "seeName", "王五", "seeTel", "13900000001",
                "seeTime", LocalDate.now().plusDays(3) + " 10:00-12:00", "storeId", "S1", "doorModelId", "D2");
        SmartRefreshLayout refresh = statePage(mine, "1").getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SmartRefreshLayout.AUTO_REFRESH_DELAY));
        await(() -> tab(mine, "1").contains("融寓·南山科技园店"));
        // Row 0 of the done tab is the seed viewing; its click must open the detail with that
        // viewing's id.
        click(row(statePage(mine, "2").getView().findViewById(R.id.recyclerView), 0));
        assertEquals("A1", next(mine, OrderSeeDetailActivity.class).getStringExtra("seeId"));
    }

    /** A viewing's details; calling its store asks for the permission first, and a refusal is told. */
    @Test
    public void aViewingShowsItsDetailsAndCallsTheStoreWithThePermission() {
        signIn();
        Activity see = open(OrderSeeDetailActivity.class, "seeId", "A1");
        await(() -> texts(see).contains("两室一厅"));
        for (String shown : new String[]{"融寓·福田中心店", "深圳市福田区福华三路88号", "3200", "张三", "13800000000", "2026-11-20 14:00-15:00"}) {
            assertTrue(shown, texts(see).contains(shown));
        }
        // Without the grant, confirming the call dialog requests CALL_PHONE alone, as the next
        // assertion checks.
        click(see, R.id.tv_ok);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest asked = shadowOf(see).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // The refusal is delivered by hand with the recorded request code, then the looper is run
        // so its toast can be read.
        see.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请授予权限，才能拨打电话", lastToast());
        // Every activity started so far is drained, and none of them may be a call.
        for (Intent started; (started = shadowOf(see).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }

        // Once granted, the dialog shows the store's number and its OK starts ACTION_CALL with a
        // tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(see, R.id.tv_ok);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("075586000002", text(call.getWindow().getDecorView(), R.id.tv_tel));
        click(call.findViewById(R.id.tv_ok));
        Intent dial = shadowOf(see).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:075586000002", dial.getDataString());
    }

    /** The extras StoreDetailActivity puts (no unit type: the store has several). */
    private static Intent fromStore() {
        return intent(OrderSeeActivity.class, "name", "融寓·南山科技园店", "address", "深圳市南山区科技园南路18号", "price", "2500",
                "storeId", "S1", "tel", "075586000001")
                .putStringArrayListExtra("banners", new ArrayList<>(Arrays.asList("img/s1_1.jpg", "img/s1_2.jpg")));
    }

    private static void refused(Activity see) {
        // Counting toasts before and after proves this click made exactly one new toast, so an old
        // toast with the same text cannot pass the check.
        int toasts = ShadowToast.shownToastCount();
        see.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请填全信息", lastToast());
    }

    /** Moves the popup's month wheel on by one and takes its slot. */
    private static String pickNextMonth(Activity see) {
        see.findViewById(R.id.tv_time).performClick();
        // The popup content is measured at a fixed 1080 px width with free height and then laid
        // out, so the month wheel has a size to place the tap on.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        wheels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheels.layout(0, 0, wheels.getMeasuredWidth(), wheels.getMeasuredHeight());
        View month = wheels.findViewById(R.id.month);
        // The tap lands 32 dp below the wheel's center, scaled by the screen density; down and up
        // at the same time and point make it a tap, not a drag.
        float y = month.getHeight() / 2f + 32 * month.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // Confirming the popup writes the picked slot to the time field, which is read back after
        // the looper runs.
        wheels.findViewById(R.id.tv_ok).performClick();
        idle();
        return text(see, R.id.tv_time);
    }

    private static Fragment statePage(MySeeListActivity mine, String state) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the "state" string in their arguments; no match fails the test.
            if (state.equals(f.getArguments().getString("state"))) {
                return f;
            }
        }
        throw new AssertionError("no tab " + state);
    }

    private static String tab(MySeeListActivity mine, String state) {
        // Pending work is settled first, so replies already sent are reflected in the text read.
        settle();
        return texts(statePage(mine, state).getView());
    }
}
