package com.nordafen.ry.lease;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

/** Opening the lease screens as their callers do, following them on, and asking the server as the app does. */
abstract class LeaseTestBase extends AppTestBase {

    /** Robolectric's clock starts again each test, behind the last test's click: forget that click, here and for the tests after. */
    @Before
    @After
    public void forgetLastClick() throws ReflectiveOperationException {
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    static Intent intent(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        return open(type, intent(type, extras));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks, past ClickGuard's one-second window and ButterKnife's one click a frame. */
    static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The screen that activity started last, which must be of this type. */
    static Intent next(Activity activity, Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the last toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown view whose text is this, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last shown dialog of this type, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = type.isInstance(d) && d.isShowing() ? type.cast(d) : last;
        }
        return last;
    }

    /** The server's answer to a request made elsewhere (the test acting as another device or the payment gateway). */
    static String call(String path, String... params) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        String[] out = {null};
        HttpManager.getInstance(null).request(path, map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[0] = "refused: " + msg;
            }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    /** Lets the answers to requests sent together arrive. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
