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

import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.network.HttpManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Opening the lease screens as their callers do, following them on, and asking the server as the app does. */
abstract class LeaseTestBase extends AppTestBase {

    /** Also after each test: the tests after may not forget it themselves. */
    @After
    public void forgetLastClickToo() throws ReflectiveOperationException {
        forgetLastClick();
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

    /** Runs the main looper until the app's client has no request left running. */
    static void settle() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getField(HttpManager.getInstance(null), "client")).dispatcher();
        await(() -> {
            shadowOf(getMainLooper()).idle();
            return calls.runningCallsCount() == 0;
        });
        shadowOf(getMainLooper()).idle();
    }
}
