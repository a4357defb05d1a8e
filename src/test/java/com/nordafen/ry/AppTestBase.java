package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.model.User;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the screen tests share: the stand-in server in this process, on a free port that the app's
 * server setting points at, a signed-in tenant, and waiting for the server's answers.
 */
public abstract class AppTestBase {

    /** The seed's tenant. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        HttpManager.setBaseUrl(server.url());
        // ClickGuard keeps its last click across tests: let its window pass.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * ClickGuard's last click is static, while Robolectric starts each test's clock anew (at the
     * same time): a click late in one test would refuse the next test's clicks. Forget it.
     */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        Field lastClick = ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopServer() {
        server.stop();
        HttpManager.setBaseUrl(null);
        CryptoUtils.saveCurrentUser(null);
    }

    /**
     * Runs what the test left queued: ButterKnife's debouncing re-enables clicks (for every later
     * test too) through a posted task that Robolectric would drop at the test's end.
     */
    @After
    public void idleMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (the server answers on other threads). */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs the seed's tenant in, as the login screen does. */
    protected User signIn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", PHONE);
        map.put("password", PASSWORD);
        map.put("style", "1");
        User[] user = new User[1];
        HttpManager.getInstance(null).post("/je/app/appSignUpUser", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                user[0] = GsonUtils.fromJson(s, User.class);
                user[0].getData().setTel(PHONE);
                CryptoUtils.saveCurrentUser(user[0]);
            }
        });
        await(() -> user[0] != null);
        return user[0];
    }

    /** The texts that the screen shows, in order, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The texts that a part of the screen (a tab's page, a dialog) shows, in order, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The row of a list at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast shown (ToastUtils' and showToast's), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
