package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.model.User;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;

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

    @After
    public void stopServer() {
        server.stop();
        HttpManager.setBaseUrl(null);
        CryptoUtils.saveCurrentUser(null);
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

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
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
