/*
 * Drives the me tab of MainActivity, signed in and signed out, and the message list it opens.
 * meTab() opens MainActivity and waits until the home tab has stored its portal data in SPUtils,
 * which holds the ids of the hot unit types the tab opens. It then switches to the fourth tab and
 * keeps the activity in main for the tests' next and openNext calls. Each test checks the intents
 * that the tab's rows start; the message test follows a message to RenewActivity and back to the
 * tab's unread icon.
 */
package com.nordafen.ry.tenant;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordafen.ry.activity.AboutActivity;
import com.nordafen.ry.activity.DoorDetailActivity;
import com.nordafen.ry.activity.DoorMoreActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.activity.MyMsgActivity;
import com.nordafen.ry.activity.MySeeListActivity;
import com.nordafen.ry.activity.MyTicketActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.PersonInfoActivity;
import com.nordafen.ry.activity.RenewActivity;
import com.nordafen.ry.activity.SettingsActivity;
import com.nordafen.ry.fragment.MeFragment;
import com.nordafen.ry.model.MsgList;

import java.time.Duration;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.crtamg.www.rongyu.R;

/** The me tab (MeFragment in MainActivity) and the messages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTestBase {

    /**
     * Set by meTab; the tests read the intents they check from this activity.
     */
    private MainActivity main;

    /** Opens the me tab once the home tab has cached the portal data; gives the tab's view. */
    private View meTab() {
        main = open(MainActivity.class);
        // The key stays empty until the home tab's portal request has answered.
        await(() -> !SPUtils.getInstance().getString("appPortalData").isEmpty());
        click(main.findViewById(R.id.ll_tab_four));
        return page(main, MeFragment.class);
    }

    @Test
    public void signedInShowsPhoneUnreadDotAndOpensRows() {
        signIn();
        View me = meTab();
        // The dot icon means the server reported an unread message.
        await(() -> icon(me.findViewById(R.id.iv_msg)) == R.drawable.ic_me_message_dot);
        assertEquals(PHONE, text(me, R.id.tv_name));
        int[] rows = {R.id.iv_msg, R.id.rl_info, R.id.rl_order, R.id.rl_see, R.id.door_more_tv, R.id.rl_ticket,
                R.id.rl_setting, R.id.rl_about};
        Class<?>[] screens = {MyMsgActivity.class, PersonInfoActivity.class, OrderListActivity.class,
                MySeeListActivity.class, DoorMoreActivity.class, MyTicketActivity.class, SettingsActivity.class,
                AboutActivity.class};
        // next takes each started intent off the queue, so each row's check sees only its own
        // start.
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void signedOutRowsAskToLogIn() {
        View me = meTab();
        assertEquals("登录/注册", text(me, R.id.tv_name));
        // Signed out, every one of these rows opens the login screen instead; wx_rl is among them,
        // though the signed-in test does not check it.
        for (int row : new int[]{R.id.iv_msg, R.id.rl_info, R.id.rl_order, R.id.rl_see, R.id.door_more_tv,
                R.id.rl_ticket, R.id.wx_rl}) {
            click(me.findViewById(row));
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void hotUnitTypesFromThePortalDataOpenTheirDetail() {
        View me = meTab();
        RecyclerView types = me.findViewById(R.id.recyclerView);
        // The two hot unit types come from the portal data.
        assertEquals(2, types.getAdapter().getItemCount());
        click(types.getChildAt(1));
        String doorId = next(main, DoorDetailActivity.class).getStringExtra("doorId");
        // The opened detail's doorId is one of the doorModelId values in the cached portal JSON.
        assertTrue(SPUtils.getInstance().getString("appPortalData").contains("\"doorModelId\":\"" + doorId + "\""));
    }

    @Test
    public void servicePhoneDialsOnlyWithCallPermission() {
        View me = meTab();
        click(me.findViewById(R.id.rl_service_tel));
        // The dial dialog's confirm button goes on to the permission check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Not granted: Android is asked, and its refusal is told.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Drops any start queued so far, so the check below sees only starts after the denial.
        shadowOf(main).getNextStartedActivity();
        // Hands the denial back under request code 3018, as Android would after a refusal.
        main.onRequestPermissionsResult(3018, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial dials nothing and shows a toast instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        await(() -> "请授予权限，才能拨打电话".equals(lastToast()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(me.findViewById(R.id.rl_service_tel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // With the permission held, confirming starts the call at once.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** The messages, opened from the me tab: reading the unread one clears the tab's dot. */
    @Test
    public void messagesMarkReadAndOpenRenewals() {
        signIn();
        View me = meTab();
        await(() -> icon(me.findViewById(R.id.iv_msg)) == R.drawable.ic_me_message_dot);
        click(me.findViewById(R.id.iv_msg));
        MyMsgActivity msgs = openNext(main, MyMsgActivity.class);
        RecyclerView list = msgs.findViewById(R.id.recyclerView);
        // Moves the main looper's clock on by 400 ms, so tasks posted with a delay up to that run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> list.getChildCount() == 2);
        View unread = list.getChildAt(0), read = list.getChildAt(1);
        // An unread message shows its dot; a read one hides it but keeps its space.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.dot).getVisibility());
        assertTrue(text(unread, R.id.tv_desc).startsWith("您的租金账单"));
        assertEquals(View.INVISIBLE, read.findViewById(R.id.dot).getVisibility());

        click(unread);
        // The start comes after the click has been handled, so it is awaited.
        await(() -> shadowOf(msgs).peekNextStartedActivity() != null);
        Intent renew = next(msgs, RenewActivity.class);
        assertEquals("L1", renew.getStringExtra("leaseId"));
        assertEquals("R103", renew.getStringExtra("roomId"));
        // The clicked message's row now hides its dot.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.dot).getVisibility());
        // The tab behind heard "notify_login_refreshmsg" and asked the server again: nothing unread.
        await(() -> icon(me.findViewById(R.id.iv_msg)) == R.drawable.ic_me_message);

        click(read);
        assertEquals("L1", next(msgs, RenewActivity.class).getStringExtra("leaseId"));
        // One whose read state is missing opens as a read one does.
        ((MsgList.DataBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(1)).setMsgRead(null);
        click(read);
        assertEquals("L1", next(msgs, RenewActivity.class).getStringExtra("leaseId"));
    }
}
