package com.nordafen.ry.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import cn.com.crtamg.www.rongyu.R;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.util.ClickGuard;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Opening screens, following them to the next one, and tapping what they show. */
abstract class ScreenTestBase extends AppTestBase {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The screen that from started last, of the type given. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void letClicksThrough() throws ReflectiveOperationException {
        // ClickGuard keeps the last click of an earlier test, whose clock ran further than this one's.
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, -1000);
        // ButterKnife's debouncing stays shut when a test ends before the click's frame passed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    /** A square PNG of side size in the app's cache: the kind of file the picker hands back. */
    static String image(String name, int size) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try {
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    /** The PictureSelector stand-in's pick: the files, compressed as asked, go to the screen's listener. */
    static void pick(String... paths) {
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        idle();
    }

    /** Lets ClickGuard's window pass. */
    static void guard() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the first view that shows text, or the nearest of its parents that takes taps. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps tab i of the screen's tabs and gives the texts of the page it shows. */
    static String tab(Activity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
