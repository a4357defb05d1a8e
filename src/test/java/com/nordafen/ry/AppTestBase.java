package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonObject;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.model.User;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StubServer;

/**
 * What the screen tests share: the stand-in server in this process, on a free port that the app's
 * server setting points at; each test starting as a fresh install; opening the screens as their
 * callers do, clicking and reading them, and waiting for the server's answers.
 */
public abstract class AppTestBase {

    /** The seed's tenant. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        freshProcess();
        server = StubServer.start(0);
        HttpManager.setBaseUrl(server.url());
    }

    /** The answers still on their way go to this test, not to the next one. */
    @After
    public void stopServer() {
        settle();
        server.stop();
        HttpManager.setBaseUrl(null);
        freshProcess();
    }

    /**
     * Each test has a new Application, clock and main looper, while the static state of the app and
     * its libraries stays from the tests before: set it as a fresh install has it.
     */
    private static void freshProcess() {
        // ClickGuard's last click may lie ahead of this test's clock; ButterKnife's clicks stay shut
        // when a test ends before the frame that opens them again.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // AndroidUtilCode's application (whose activities ActivityUtils finishes) and preferences
        // (which hold the signed-in user).
        Utils.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        SPUtils.getInstance().clear();
        // The screens of earlier tests, subscribed to the buses.
        Object bus = ReflectionHelpers.callStaticMethod(BusUtils.class, "getInstance");
        ReflectionHelpers.<Map<?, ?>>getField(bus, "mClassName_BusesMap").clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PayTask.setPaid(false);
        UnifyPayPlugin.setPaid(false);
        CityConfig.city = "深圳市";
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (the server answers on other threads). */
    protected static void await(BooleanSupplier done) {
        await(done, AppTestBase::idle);
    }

    private static void await(BooleanSupplier done, Runnable meanwhile) {
        long deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            meanwhile.run();
        }
    }

    /** Runs the main looper until the app's client has no request left and their answers have been handled. */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getField(HttpManager.getInstance(null), "client")).dispatcher();
        // The requests already sent are all answered before the screen handles the first answer, as
        // on a network that answers in turn: on a slow machine an earlier request's answer could
        // otherwise come after, and overwrite, the answer to one that the screen sent later.
        await(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0, () -> { });
        await(() -> {
            idle();
            // A queued call becomes a running one, and a call posts its answer before it ends.
            return calls.queuedCallsCount() + calls.runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle();
        });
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

    /** The server's answer to a request made elsewhere (the test acting as another device or the payment gateway). */
    protected static String call(String path, String... params) {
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

    /** The stand-in server's rows of a table, to change what it answers. */
    protected List<JsonObject> table(String name) {
        return ReflectionHelpers.<Map<String, List<JsonObject>>>getField(ReflectionHelpers.getField(server, "db"), "tables").get(name);
    }

    /** An intent for the screen with these string extras (name, value, ...). */
    protected static Intent intent(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Opens the screen with these string extras, once the server has answered what it asked on opening. */
    protected static <T extends Activity> T open(Class<T> type, String... extras) {
        return open(type, intent(type, extras));
    }

    /** Opens the screen as the intent asks, once the server has answered what it asked on opening. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the screen that from started last, which must be of this type. */
    protected static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started last, which must be of this type. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> type) {
        return open(type, next(from, type));
    }

    /** Clicks, past ClickGuard's one-second window and ButterKnife's one click a frame, and runs what the click posted. */
    protected static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the first shown view whose text holds part, or the nearest of its parents that takes clicks. */
    protected static void clickText(View root, String part) {
        View view = findContaining(root, part);
        assertNotNull("not shown: " + part, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void clickText(Activity activity, String part) {
        clickText(activity.getWindow().getDecorView(), part);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the screen shows, in order, one per line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that a part of the screen (a tab's page, a dialog, a row) shows, in order, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first shown view whose text is this, or null. */
    protected static TextView find(View root, String text) {
        return find(root, text::contentEquals);
    }

    /** The first shown view whose text holds part, or null. */
    protected static TextView findContaining(View root, String part) {
        return find(root, shown -> shown.toString().contains(part));
    }

    private static TextView find(View view, Predicate<CharSequence> matches) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && matches.test(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the index-th fragment of this type in the activity (a tab's page). */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type, int index) {
        List<View> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                pages.add(f.getView());
            }
        }
        return pages.get(index);
    }

    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return page(activity, type, 0);
    }

    /** The drawable resource an image view shows. */
    protected static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The last shown dialog of this type still showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = type.isInstance(d) && d.isShowing() ? type.cast(d) : last;
        }
        return last;
    }
}
