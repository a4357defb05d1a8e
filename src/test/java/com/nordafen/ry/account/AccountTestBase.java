package com.nordafen.ry.account;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.util.ClickGuard;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;

/** What the account screen tests share: opening a screen by its intent, typing, clicking. */
abstract class AccountTestBase extends AppTestBase {

    /**
     * Each test has a new Application and a clock started afresh, while AndroidUtilCode's app
     * (which tracks the open activities) and ClickGuard's last click stay from the test before.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Utils.init(RuntimeEnvironment.getApplication());
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, -10_000L);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen the activity started last, opened. */
    static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the click throttle's second pass. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Fills the login form, ticks the agreement and submits. */
    static void logIn(LoginActivity login, String phone, String secret) {
        type(login, R.id.edt_tel, phone);
        type(login, R.id.edt_pwd, secret);
        if (!login.<CheckBox>findViewById(R.id.cb).isChecked()) {
            click(login, R.id.cb);
        }
        click(login, R.id.tv_login);
    }

    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
