package com.nordafen.ry.account;

import android.widget.CheckBox;

import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.LoginActivity;

import cn.com.crtamg.www.rongyu.R;

/** What the account screen tests share: logging in through the login screen's form. */
abstract class AccountTestBase extends AppTestBase {

    /** Fills the login form, ticks the agreement and submits. */
    static void logIn(LoginActivity login, String phone, String secret) {
        type(login, R.id.edt_tel, phone);
        type(login, R.id.edt_pwd, secret);
        if (!login.<CheckBox>findViewById(R.id.cb).isChecked()) {
            click(login, R.id.cb);
        }
        click(login, R.id.tv_login);
    }
}
