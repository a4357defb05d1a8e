package com.nordafen.ry.tenant;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nordafen.ry.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opening the tenant's screens as their callers do, and following them to the next. */
abstract class TenantTestBase extends AppTestBase {

    /** Forgets ClickGuard's last click after each test too, for the tests without this base. */
    @After
    public void forgetLastClickAfter() throws ReflectiveOperationException {
        forgetLastClick();
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks, past ClickGuard's one-second window, and lets the click's work run. */
    static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view of the index-th fragment of this type in activity. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type, int index) {
        List<View> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                pages.add(f.getView());
            }
        }
        return pages.get(index);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen that activity started last, which must be of this type. */
    static Intent next(Activity activity, Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
