/*
 * Starts the local stub server on a free port and points HttpManager at it. It then opens the
 * app's launcher activity under Robolectric, moves on to the screen the launcher starts and clicks
 * three of its tabs, printing each screen's visible texts. Nothing is asserted, and the server is
 * stopped in finally even when a step throws.
 */
package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nordafen.ry.network.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.crtamg.www.rongyu.R;
import server.StubServer;

/**
 * Starts the program (README): the stand-in server, then the manifest's launcher activity under
 * Robolectric, on to the main screen and its tabs, printing what each screen shows. Run it with
 * `mvn -q test -Dtest=AppStart`; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, which url() reports.
        StubServer server = StubServer.start(0);
        HttpManager.setBaseUrl(server.url());
        System.out.println("stand-in server: " + server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The manifest's launcher activity for this package.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = open(launch);
            View statement = launcher.findViewById(R.id.rl_statement);
            // Taps OK on the statement panel only when it is present and visible.
            if (statement != null && statement.getVisibility() == View.VISIBLE) {
                System.out.println("-> 同意");
                launcher.findViewById(R.id.tv_ok).performClick();
            }
            // Advances the looper clock three seconds so the launcher's delayed work, including
            // starting the next screen, can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity main = open(shadowOf(launcher).getNextStartedActivity());
            int[] tabs = {R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four};
            for (int tab : tabs) {
                main.findViewById(tab).performClick();
                show(main);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException, InterruptedException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    /** Lets the server's answers arrive, then prints the screen. */
    private static void show(Activity activity) throws InterruptedException {
        // Twenty rounds of a 50 ms real sleep, for answers arriving on network threads, and 100 ms
        // of looper time, for what they post: about one second of wall time and two of looper
        // time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("==== " + activity.getClass().getSimpleName());
        System.out.print(AppTestBase.texts(activity));
    }
}
