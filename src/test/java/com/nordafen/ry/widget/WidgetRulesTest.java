/*
 * Drives the app's own widgets under Robolectric with clicks and touch events, then checks their
 * state or what their listeners heard. Widgets reached by touch position are first given bounds,
 * by the layout helper or by an explicit measure and layout. The popup and picture grid tests
 * collect callbacks in a list and compare the whole list at the end, so the order and number of
 * calls are checked too.
 */
package com.nordafen.ry.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.pictureupload.PictureUploadCallback;
import com.nordafen.ry.widget.pictureupload.PictureUploadItem;
import com.nordafen.ry.widget.pictureupload.PictureUploadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the app's own widgets carry: star steps, the viewing slot picked, paging, the picture grid's count. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own Activity, already resumed by
     * setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void starsFollowTheirStepSize() {
        // Set before inflating, because the inflater resolves the layout's styles against the
        // activity's theme.
        activity.setTheme(R.style.AppTheme);
        View page = LayoutInflater.from(activity).inflate(R.layout.activity_evaluate_edit, null);
        RatingBar service = page.findViewById(R.id.ratingBar2);
        RatingBar total = page.findViewById(R.id.ratingBar1);
        // stepSize Full: a tap sets whole stars through the tapped one; tapping the last full star keeps it.
        star(service, 2).performClick();
        assertEquals(3f, service.getRatingNumber(), 0);
        star(service, 2).performClick();
        assertEquals(3f, service.getRatingNumber(), 0);
        star(service, 0).performClick();
        assertEquals(1f, service.getRatingNumber(), 0);
        // stepSize Half, read-only: EvaluateEditActivity's average 11/3 shows three full stars and a half.
        total.setStar((3 + 4 + 4) / 3f);
        // 11/3 ≈ 3.67: indexes 0 to 2 are full, index 3 shows the 0.67 left as a half, and index 4
        // is empty.
        assertTrue(shows(star(total, 2), R.drawable.ic_rating_yes));
        assertTrue(shows(star(total, 3), R.drawable.ic_rating_half));
        assertTrue(shows(star(total, 4), R.drawable.ic_rating_no));
        // The tap is ignored and the rating still equals 11/3 with zero tolerance, so setStar
        // keeps the exact value and only the drawing uses halves.
        star(total, 4).performClick();
        assertEquals(11 / 3f, total.getRatingNumber(), 0);
    }

    @Test
    public void chosenSlotIsTheOneTheWheelsShow() {
        OrderSeeTimePopup popup = new OrderSeeTimePopup(activity);
        List<String> chosen = new ArrayList<>();
        popup.setTimeSelectListener(chosen::add);
        // Laid out first, since tapNext aims at a point taken from each wheel's height.
        View view = layout(popup.getContentView());
        // Two taps move the slot wheel from its first slot to its third, reported below as
        // 15:00-17:00.
        tapNext(view.findViewById(R.id.hour));
        tapNext(view.findViewById(R.id.hour));
        // The next month: its days start at the 1st, and the slot wheel stays on the third slot.
        tapNext(view.findViewById(R.id.month));
        view.findViewById(R.id.tv_ok).performClick();
        // Another day puts the slot wheel back on its first slot.
        tapNext(view.findViewById(R.id.day));
        view.findViewById(R.id.tv_ok).performClick();
        // Expects the month wheel to open on the current month: the prefix is next month in
        // yyyy-MM- form, so a December run expects January of the next year.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        String month = new SimpleDateFormat("yyyy-MM-").format(next.getTime());
        assertEquals(Arrays.asList(month + "01 15:00-17:00", month + "02 10:00-12:00"), chosen);
    }

    @Test
    public void scrollablePagerPagesOnASwipeAndPassesTaps() {
        NoSlidingViewPager pager = new NoSlidingViewPager(activity);
        List<String> taps = new ArrayList<>();
        // PagerAdapter's own destroyItem throws; it stays unreached while both pages remain within
        // the pager's default offscreen limit of one.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                page.setOnClickListener(v -> taps.add("page " + position));
                container.addView(page);
                return page;
            }
        });
        pager.setScrollable(true);
        activity.setContentView(pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        // Press, move and lift all at x = 100 make no movement, so the pager lets the touch
        // through as a tap on page 0.
        drag(pager, 100, 100);
        // View performs the click through a message posted on the lift, so the looper must run
        // before the tap is recorded.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("page 0"), taps);
        // An 800 px drag to the left, more than half of the 1080 px width, moves the pager to page
        // 1.
        drag(pager, 900, 700, 400, 100);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pictureGridHoldsUpToItsMaxSize() {
        PictureUploadView<PictureUploadItem> grid = new PictureUploadView<>(activity, null);
        activity.setContentView(grid);
        List<String> told = new ArrayList<>();
        // AddComplainActivity's setup and counter; RepairEditActivity hears the same through onAddClick/onDeleteClick.
        grid.setMaxSize(4);
        grid.setMaxColumn(4);
        grid.setPicUploadCallback(new PictureUploadCallback<PictureUploadItem>() {
            @Override
            public void onAdd(int maxSize, List<PictureUploadItem> list) {
                told.add("pick " + maxSize);
            }

            @Override
            public void onDeleteClick(int position, List<PictureUploadItem> list) {
                told.add("delete " + position);
            }

            @Override
            public void onDataChanged(int maxSize, List<PictureUploadItem> list) {
                // The only call, on the delete, gives getDataSize() - 1 = 3: the grid still counts
                // 4 when it calls back, and 3 once laid out again.
                told.add(grid.getDataSize() - 1 + "/4");
            }

            @Override
            public void onItemClick(int position, PictureUploadItem item, List<PictureUploadItem> list) {
                told.add("see " + item.getPreviewUrl());
            }
        });
        // Setting data calls no onDataChanged; the list ends with a single count, from the delete.
        grid.setAddData(items("a", "b", "c"));
        layout(grid);
        assertEquals(4, grid.getChildCount());
        // The add cell at index 3 calls onAdd with maxSize 1 while three of the four places are
        // held.
        grid.getChildAt(3).performClick();
        grid.getChildAt(1).performClick();
        // The picker's result is added after the pictures held, as far as the grid has room.
        grid.setAddData(items("d", "e"));
        layout(grid);
        // Only d fits the fourth place; e is dropped.
        assertEquals(4, grid.getDataSize());
        assertEquals(View.GONE, grid.getChildAt(3).findViewById(R.id.tv_add).getVisibility());
        // The grid removes b, at index 1, by itself; the callback only records it, leaving a, c,
        // d.
        grid.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        layout(grid);
        assertEquals(3, grid.getDataSize());
        assertEquals("d", grid.getData().get(2).getPreviewUrl());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.tv_add).getVisibility());
        assertEquals(Arrays.asList("pick 1", "see b", "delete 1", "3/4"), told);
    }

    private static ImageView star(RatingBar bar, int index) {
        return (ImageView) bar.getChildAt(index);
    }

    private static boolean shows(ImageView star, int drawable) {
        // Drawables loaded from one resource share their ConstantState through the resource cache,
        // so equal states identify the resource without comparing pixels.
        return star.getDrawable().getConstantState().equals(star.getContext().getDrawable(drawable).getConstantState());
    }

    private static List<PictureUploadItem> items(String... paths) {
        List<PictureUploadItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(new PictureUploadItem(path));
        }
        return items;
    }

    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** Presses at the first x, moves through the others 50 ms apart, and lifts at the last. */
    private static void drag(View view, float... xs) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // For 900, 700, 400, 100: press at 0 ms, moves at 50, 100 and 150 ms, lift at 200 ms,
            // all at y = 100.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50 * i, action, xs[i], 100, 0));
        }
        long end = start + 50 * xs.length;
        view.dispatchTouchEvent(MotionEvent.obtain(start, end, MotionEvent.ACTION_UP, xs[xs.length - 1], 100, 0));
    }

    /** Taps the item below the middle one: the wheel moves on by one. */
    private static void tapNext(View wheel) {
        // 32 dp below the middle in pixels: at density 2 on a 300 px tall wheel, y = 150 + 64 =
        // 214.
        float y = wheel.getHeight() / 2f + 32 * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
