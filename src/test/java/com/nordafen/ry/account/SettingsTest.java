/*
 * Robolectric tests of the settings screen. They cover the push switch, which is backed by the
 * "show_push_notice" preference. They also cover the bind-phone row, which needs a signed-in user,
 * and logging out and cancelling the account through a confirm dialog. The bind screen is checked
 * two ways: when it is destroyed while a code request fails, nothing may stay scheduled, and a
 * full phone change must be validated field by field before the new phone can log in.
 */
package com.nordafen.ry.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.nordafen.ry.activity.BindPhoneActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.SettingsActivity;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;

/** The settings screen, and changing the bound phone from it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    private static final String NEW_PHONE = "13922223333";

    @Test
    public void thePushSwitchKeepsItsState() {
        SettingsActivity settings = open(SettingsActivity.class);
        Switch push = settings.findViewById(R.id.swPushNotice);
        // With no stored preference the switch starts checked.
        assertTrue(push.isChecked());
        click(settings, R.id.swPushNotice);
        // The default passed is true, so this passes only if the click wrote false.
        assertFalse(SPUtils.getInstance().getBoolean("show_push_notice", true));
        assertEquals("已关闭推送", lastToast());
        // A fresh screen reads the stored value back, showing that the state survives leaving the
        // page.
        SettingsActivity again = open(SettingsActivity.class);
        assertFalse(again.<Switch>findViewById(R.id.swPushNotice).isChecked());
        click(again, R.id.swPushNotice);
        // The default here is false, so this passes only if the second click wrote true.
        assertTrue(SPUtils.getInstance().getBoolean("show_push_notice", false));
    }

    @Test
    public void bindPhoneAsksForALoginFirst() {
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.rl_bind_phone);
        // Without a user the row leads to login; after signIn the same row opens the bind screen.
        next(settings, LoginActivity.class);
        signIn();
        click(settings, R.id.rl_bind_phone);
        next(settings, BindPhoneActivity.class);
    }

    @Test
    public void leavingBeforeTheCodeRequestFailsStopsTheCountdown() {
        signIn();
        // Built through a controller so the test can take the page through pause, stop and destroy
        // itself.
        ActivityController<BindPhoneActivity> bind = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        // The code request fails once the page has closed, and no countdown is left ticking.
        server.stop();
        bind.get().findViewById(R.id.tv_vcode).performClick();
        bind.pause().stop().destroy();
        settle();
        // Two minutes of looper time are run; a next scheduled time of zero then means the main
        // looper holds no task, so no countdown outlived the page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void logOutAndCancelTheAccountClearTheUserAndOpenLogin() {
        // Both buttons must go through the same confirm dialog, clear the user and open login.
        // Cancelling runs second, so the log-in below meets a removed account.
        for (int button : new int[]{R.id.tv_exit, R.id.rl_cancel_user}) {
            signIn();
            SettingsActivity settings = open(SettingsActivity.class);
            click(settings, button);
            ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_ok).performClick();
            await(settings::isFinishing);
            assertNull(CryptoUtils.getCurrentUser());
            next(settings, LoginActivity.class);
        }
        // The cancelled account no longer logs in.
        LoginActivity login = open(LoginActivity.class);
        logIn(login, PHONE, PASSWORD);
        await(() -> "该用户不存在，请先注册".equals(lastToast()));
        assertNull(CryptoUtils.getCurrentUser());
    }

    @Test
    public void changeTheBoundPhoneThenLogInWithTheNewOne() {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings, R.id.rl_bind_phone);
        BindPhoneActivity bind = openNext(settings, BindPhoneActivity.class);
        // The old phone is expected twice with its label between, in this order and separated by
        // newlines, in the page's texts.
        assertTrue(texts(bind).contains(PHONE + "\n原手机号\n" + PHONE + "\n"));
        click(bind, R.id.tv_vcode);
        await(() -> server.lastCode(PHONE) != null);
        // Each row gives the code, the new phone and its repeat, then the expected toast. Each
        // step fixes one more field than the last: no code, no new phone, a seven-digit phone, no
        // repeat, then a repeat that differs in its last digit.
        String[][] steps = {
                {"", "", "", "请填写验证码"},
                {server.lastCode(PHONE), "", "", "请输入新的手机号码"},
                {server.lastCode(PHONE), "1392222", "", "请检查新的手机号码"},
                {server.lastCode(PHONE), NEW_PHONE, "", "请再次输入新的手机号码"},
                {server.lastCode(PHONE), NEW_PHONE, "13922223334", "手机号码不一致"},
        };
        for (String[] step : steps) {
            type(bind, R.id.edt_vcode, step[0]);
            type(bind, R.id.edt_new_tel, step[1]);
            type(bind, R.id.edt_new_tel1, step[2]);
            click(bind, R.id.tv_go);
            assertEquals(step[3], lastToast());
        }
        // Only the repeat is changed; the code and new phone typed in the last step remain.
        type(bind, R.id.edt_new_tel1, NEW_PHONE);
        click(bind, R.id.tv_go);
        await(bind::isFinishing);
        // The user is cleared by hand, so the change is proven only by logging in with the new
        // phone and the unchanged password.
        CryptoUtils.saveCurrentUser(null);
        LoginActivity login = open(LoginActivity.class);
        logIn(login, NEW_PHONE, PASSWORD);
        await(login::isFinishing);
        assertEquals("U1", CryptoUtils.getCurrentUser().getData().getUserId());
    }
}
