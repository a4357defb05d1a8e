/*
 * Exercises LoginActivity against the test server from AppTestBase: password and SMS-code login,
 * the order of the form's checks, the code button's countdown and its reset after a failed send,
 * the password eye, and the agreement links shared with RegisterActivity and SettingsActivity.
 * Each test opens a screen with open or openNext and drives it with click, type and the shared
 * logIn. It then uses await for results that arrive asynchronously, read from
 * CryptoUtils.getCurrentUser and from lastToast.
 */
package com.nordafen.ry.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.activity.RegisterActivity;
import com.nordafen.ry.activity.SettingsActivity;
import com.nordafen.ry.activity.X5WebActivity;
import com.nordafen.ry.fragment.MeFragment;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;

/** Logging in by password or SMS code, and the agreement links of the account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginFromTheMeTabStoresTheUserAndClosesTheScreen() {
        // Login is reached through the me tab's info row, so the test also checks that this path
        // opens LoginActivity.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_four);
        click(main, R.id.rl_info);
        LoginActivity login = openNext(main, LoginActivity.class);
        logIn(login, PHONE, PASSWORD);
        await(login::isFinishing);
        // The stored user must carry the id the server returned and the phone that was typed.
        assertEquals("U1", CryptoUtils.getCurrentUser().getData().getUserId());
        assertEquals(PHONE, CryptoUtils.getCurrentUser().getData().getTel());
        // "notify_login_refreshmsg" reached the me tab, which loaded the unread count (M1 is unread).
        View msg = page(main, MeFragment.class).findViewById(R.id.iv_msg);
        // Awaited because the unread count arrives after the login broadcast, not in the same
        // pass.
        await(() -> icon(msg) == R.drawable.ic_me_message_dot);
    }

    @Test
    public void checksComeInOrderAndAWrongPasswordIsRefusedWithTheServersMessage() {
        // Each tap stops at the first unmet check, so the toasts must arrive in this order: phone,
        // password, agreement, and only then the server's reply.
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login);
        assertEquals("请检查手机号", lastToast());
        type(login, R.id.edt_tel, PHONE);
        click(login, R.id.tv_login);
        assertEquals("请填写密码", lastToast());
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.tv_login);
        assertEquals("请勾选用户协议", lastToast());
        // The box is ticked through cb_tv rather than cb, so tapping the label must toggle the box
        // too.
        click(login, R.id.cb_tv);
        click(login, R.id.tv_login);
        await(() -> "密码错误".equals(lastToast()));
        // A refused login stores no user and keeps the screen open.
        assertNull(CryptoUtils.getCurrentUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginSendsACodeCountsDownAndLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        View code = login.findViewById(R.id.tv_code);
        // tv_type switches to code mode, which shows the send button and hides the eye.
        click(login, R.id.tv_type);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.iv_hide).getVisibility());
        type(login, R.id.edt_tel, PHONE);
        click(login, R.id.tv_code);
        // After 1 s of looper time the button is disabled and reads 59; 59 more seconds end the
        // 60-second countdown and enable it again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(code.isEnabled());
        assertEquals("重发(59)", text(login, R.id.tv_code));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(code.isEnabled());
        assertEquals("再次发送", text(login, R.id.tv_code));
        await(() -> server.lastCode(PHONE) != null);
        // Picks a code that differs from the one sent, for example 111111 when the server sent
        // 000000.
        String wrong = "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000";
        logIn(login, PHONE, wrong);
        await(() -> "验证码错误".equals(lastToast()));
        // Only the code field is retyped; the phone and the ticked agreement remain from logIn.
        type(login, R.id.edt_pwd, server.lastCode(PHONE));
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertEquals("U1", CryptoUtils.getCurrentUser().getData().getUserId());
        // And back to password mode.
        click(login, R.id.tv_type);
        assertEquals(View.GONE, code.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_hide).getVisibility());
    }

    @Test
    public void aFailedCodeSendResetsTheButton() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_type);
        // For this number the server records no code, and the button must come back enabled with
        // the resend text.
        type(login, R.id.edt_tel, "13900000009");
        click(login, R.id.tv_code);
        View code = login.findViewById(R.id.tv_code);
        await(code::isEnabled);
        assertEquals("再次发送", text(login, R.id.tv_code));
        assertNull(server.lastCode("13900000009"));
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        LoginActivity login = open(LoginActivity.class);
        EditText pwd = login.findViewById(R.id.edt_pwd);
        type(login, R.id.edt_pwd, PASSWORD);
        // Typed text starts masked by PasswordTransformationMethod, and each eye tap toggles the
        // masking.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_hide);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_hide);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Shown, then to code mode and back: hidden again, and one tap shows it.
        click(login, R.id.iv_hide);
        click(login, R.id.tv_type);
        click(login, R.id.tv_type);
        type(login, R.id.edt_pwd, PASSWORD);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_hide);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheWebScreen() {
        // All three screens carry the same two links, so each screen is checked in turn.
        Activity[] screens = {open(LoginActivity.class), open(RegisterActivity.class), open(SettingsActivity.class)};
        for (Activity screen : screens) {
            click(screen, R.id.tv_agreement);
            Intent agreement = next(screen, X5WebActivity.class);
            assertEquals("用户服务协议", agreement.getStringExtra("title"));
            assertTrue(agreement.getStringExtra("url").endsWith("/user_private.html"));
            click(screen, R.id.tv_privilege);
            Intent privacy = next(screen, X5WebActivity.class);
            assertEquals("隐私政策", privacy.getStringExtra("title"));
            assertTrue(privacy.getStringExtra("url").endsWith("/private.html"));
            // Opening the privacy intent checks that X5WebActivity shows the passed title and
            // loads the passed url into its WebView.
            X5WebActivity web = open(privacy);
            assertEquals("隐私政策", text(web, R.id.tv_title));
            assertEquals(privacy.getStringExtra("url"), shadowOf(web.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
