/*
 * Drives the app's start under Robolectric: LauncherActivity opened from the package's launch
 * intent, its statement on first start with agree and cancel, the delay before it opens
 * MainActivity, the main screen's four tabs and the two-press back exit. freshInstall runs before
 * and after every test, re-pointing AndroidUtilCode at the current application and clearing its
 * preferences. The first-start tests also withdraw the map SDK's consent before launching. Time is
 * advanced on the main looper with idleFor, except the back-press window, which needs a real
 * sleep.
 */
package com.nordafen.ry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.nordafen.ry.activity.LauncherActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.fragment.FamilyFragment;
import com.nordafen.ry.fragment.FindFragment;
import com.nordafen.ry.fragment.HomeFragment;
import com.nordafen.ry.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.com.crtamg.www.rongyu.R;

/** The start: the launcher's statement, its delay on to the main screen, the tabs and leaving by back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * AndroidUtilCode keeps the first test's application (whose activities ActivityUtils finishes) and
     * its preferences: each test starts from a fresh install of its own.
     */
    @Before
    @After
    public void freshInstall() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing removes first_into_app, so a test that does not set it sees a first start.
        SPUtils.getInstance().clear();
    }

    /** The launcher as the system starts it, from the manifest's launcher intent. */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved through the package manager, so this also checks that the manifest makes
        // LauncherActivity the launch entry; setup then brings it to resumed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** The map SDK starts only once the consent is passed on (its consent outlives a test: each test sets it first). */
    private static boolean baiduStarted() {
        try {
            // A thrown BaiduMapSDKException is read as not started; any other exception fails the
            // calling test.
            SDKInitializer.initialize(RuntimeEnvironment.getApplication());
            return true;
        } catch (BaiduMapSDKException e) {
            return false;
        }
    }

    /** Runs the launcher's delay; gives the screen it then opens, if any. */
    private static Intent afterDelay(Activity launcher) {
        // The check is split around the 3 s mark: nothing may have started at 2.9 s, and the next
        // screen must have started by 3.1 s. A delay outside that window fails one of the two
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheStatementAndAgreeStoresItAndOpensTheMainScreen() {
        // Consent is withdrawn so that baiduStarted succeeds only if tapping agree passes it on.
        SDKInitializer.setAgreePrivacy(RuntimeEnvironment.getApplication(), false);
        Activity launcher = launch();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.rl_statement).getVisibility());
        CharSequence tip = ((TextView) launcher.findViewById(R.id.tv_tip)).getText();
        // The tip must carry exactly three clickable spans.
        assertEquals(3, ((Spanned) tip).getSpans(0, tip.length(), ClickableSpan.class).length);

        launcher.findViewById(R.id.tv_ok).performClick();
        // The default is true, so reading false proves that agree stored the flag.
        assertFalse(SPUtils.getInstance().getBoolean("first_into_app", true));
        assertTrue(baiduStarted());
        assertEquals(View.GONE, launcher.findViewById(R.id.rl_statement).getVisibility());
        assertEquals(MainActivity.class.getName(), afterDelay(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstStartCancelClosesAndStoresNothing() {
        SDKInitializer.setAgreePrivacy(RuntimeEnvironment.getApplication(), false);
        Activity launcher = launch();
        launcher.findViewById(R.id.tv_cancel).performClick();
        assertTrue(launcher.isFinishing());
        // contains is used rather than getBoolean, so storing either value fails.
        assertFalse(SPUtils.getInstance().contains("first_into_app"));
        assertFalse(baiduStarted());
        // Five seconds runs well past the launcher's delay, so any pending start would have been
        // recorded by now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightOnToTheMainScreen() {
        // A stored false marks a later start, so the statement stays hidden and only the delay
        // runs.
        SPUtils.getInstance().put("first_into_app", false);
        Activity launcher = launch();
        assertEquals(View.GONE, launcher.findViewById(R.id.rl_statement).getVisibility());
        assertEquals(MainActivity.class.getName(), afterDelay(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks start from the second tab so the first click changes the shown fragment, and the
        // last one returns to the first tab. shown[i] is the fragment class that tabs[i] must
        // show.
        int[] tabs = {R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four, R.id.ll_tab_one};
        Class<?>[] shown = {FindFragment.class, FamilyFragment.class, MeFragment.class, HomeFragment.class};
        Fragment[] first = new Fragment[4];
        View[] views = new View[4];
        // Round 0 records each tab's fragment and view, and round 1 requires the same instances.
        // Switching tabs must therefore hide and show fragments rather than replace or recreate
        // them.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // Idling runs the fragment transactions the click committed before the fragment
                // manager is read.
                shadowOf(getMainLooper()).idle();
                Fragment visible = visible(main.getSupportFragmentManager().getFragments());
                assertTrue(shown[i].isInstance(visible));
                if (round == 0) {
                    first[i] = visible;
                    views[i] = visible.getView();
                } else {
                    assertSame(first[i], visible);
                    assertSame(views[i], visible.getView());
                }
            }
        }
    }

    /**
     * Only fragments in main_content_layout count. A second unhidden one fails at once, and
     * finding none returns null, which the caller's isInstance check rejects.
     */
    private static Fragment visible(List<Fragment> fragments) {
        Fragment found = null;
        for (Fragment f : fragments) {
            if (f.getId() == R.id.main_content_layout && !f.isHidden()) {
                assertNull("two tabs shown", found);
                found = f;
            }
        }
        return found;
    }

    private static String toast() {
        // Reads the latest toast's text from its standard message view; this throws if no toast
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only toasts and must not finish the screen.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the window is timed by the wall clock
        // The sleep has passed the two-second window, so this press counts as a first press again,
        // and the next press, right after it, finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
