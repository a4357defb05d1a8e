/*
 * Robolectric tests of registering and recovering a password, both reached from the login screen
 * and both served by RegisterActivity, which is told apart by its title. The submit helper types
 * the phone, requests a code, waits until the test server has issued one for that phone, then
 * fills in the code and password, ticks the checkbox and submits. Registration must sign the new
 * user in and close both screens. Recovery must sign nobody in and make only the new password
 * work. A known phone and a wrong code must both be refused.
 */
package com.nordafen.ry.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.RegisterActivity;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.crtamg.www.rongyu.R;

/** Registering, and finding a lost password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    private static final String NEW_PHONE = "13911112222";

    /** Asks for a code, then fills the form with it and submits. */
    private void submit(RegisterActivity screen, String phone, String password) {
        type(screen, R.id.edt_tel, phone);
        click(screen, R.id.tv_vcode);
        // The code is read back from the test server instead of being typed from a known value, so
        // the form can only be filled after the request has reached it.
        await(() -> server.lastCode(phone) != null);
        type(screen, R.id.edt_vcode, server.lastCode(phone));
        type(screen, R.id.edt_pwd, password);
        click(screen, R.id.cb);
        click(screen, R.id.tv_ok);
    }

    @Test
    public void registerSignsTheNewUserInAndClosesBothScreens() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_register);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        assertEquals("注册", text(register, R.id.tv_title));
        submit(register, NEW_PHONE, "abc123");
        await(register::isFinishing);
        // Finishing registration also finishes the login screen that opened it, and the new phone
        // becomes the current user's.
        assertTrue(login.isFinishing());
        assertEquals(NEW_PHONE, CryptoUtils.getCurrentUser().getData().getTel());
    }

    @Test
    public void aFoundPasswordLogsInAfterwards() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        RegisterActivity find = openNext(login, RegisterActivity.class);
        assertEquals("找回密码", text(find, R.id.tv_title));
        submit(find, PHONE, "newpass");
        await(find::isFinishing);
        // Recovery does not sign in; below, the old password is refused and only the new one logs
        // in as the seeded user.
        assertNull(CryptoUtils.getCurrentUser());
        logIn(login, PHONE, PASSWORD);
        await(() -> "密码错误".equals(lastToast()));
        logIn(login, PHONE, "newpass");
        await(login::isFinishing);
        assertEquals("U1", CryptoUtils.getCurrentUser().getData().getUserId());
    }

    @Test
    public void aWrongCodeAndAKnownPhoneAreRefused() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edt_tel, PHONE);
        click(register, R.id.tv_vcode);
        // Waiting until the code button is enabled again gives the refused request time to finish
        // before its toast is read.
        await(() -> register.findViewById(R.id.tv_vcode).isEnabled());
        assertEquals("该手机号已注册", lastToast());
        type(register, R.id.edt_tel, NEW_PHONE);
        type(register, R.id.edt_pwd, "abc123");
        // A fixed wrong code for a phone that no code was issued to; it must be refused, the
        // screen stays open and no user is saved.
        type(register, R.id.edt_vcode, "000000");
        click(register, R.id.cb);
        click(register, R.id.tv_ok);
        await(() -> "验证码错误".equals(lastToast()));
        assertFalse(register.isFinishing());
        assertNull(CryptoUtils.getCurrentUser());
    }
}
