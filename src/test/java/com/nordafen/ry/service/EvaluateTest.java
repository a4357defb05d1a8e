/*
 * Drives the evaluation screens through Robolectric: the list with its all, pending and done tabs,
 * the rating form reached from a pending row, and the read-only details reached from a done row.
 * Each test first signs in through evaluations(), which waits until the all tab shows a done row,
 * so the server's two evaluations are on screen before any tap: EV1 is pending and EV2 is done.
 * The helpers star and labels at the end tap one star of a rating bar and read the four label
 * texts.
 */
package com.nordafen.ry.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.nordafen.ry.activity.EvaluateActivity;
import com.nordafen.ry.activity.EvaluateEditActivity;
import com.nordafen.ry.activity.EvaluateInfoActivity;
import com.nordafen.ry.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Evaluations: the lists, evaluating, an evaluation's details. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends ScreenTestBase {

    /**
     * The texts of one pending row, in view order; each tab's page is compared against these two
     * strings or their concatenation.
     */
    private static final String PENDING = "融寓·南山科技园店A栋0608\n待评价\n2026-01-01 至 2027-06-30\n立即评价\n";
    private static final String DONE = "融寓·南山科技园店A栋0608\n已评价\n2025-01-01 至 2025-12-31\n查看评价\n";

    private EvaluateActivity evaluations() {
        signIn();
        EvaluateActivity list = open(EvaluateActivity.class);
        // Returns only once the all page shows a done row's button, so callers never read a page
        // that has not loaded.
        await(() -> tab(list, 0).contains("查看评价"));
        return list;
    }

    @Test
    public void tabsByStateOpenTheFormOrTheDetails() {
        EvaluateActivity list = evaluations();
        assertTrue(texts(list).startsWith("返回\n评价列表\n全部评价\n待评价\n已评价\n"));
        // The all tab lists the pending row above the done one; the pending and done tabs each
        // show only their own row.
        assertEquals(PENDING + DONE, tab(list, 0));
        assertEquals(PENDING, tab(list, 1));
        assertEquals(DONE, tab(list, 2));
        // Back on the all page, the pending row carries EV1 and the done row EV2, as the two
        // intents below show.
        tab(list, 0);
        clickText(list, "立即评价");
        assertEquals("EV1", next(list, EvaluateEditActivity.class).getStringExtra("id"));
        clickText(list, "查看评价");
        assertEquals("EV2", next(list, EvaluateInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void ratingsSetTheirLabelsAndTheAverageThenTheListShowsItDone() {
        EvaluateActivity list = evaluations();
        tab(list, 1);
        clickText(list, "立即评价");
        EvaluateEditActivity edit = openNext(list, EvaluateEditActivity.class);
        // Star index i gives a rating of i + 1 here, so bars 2, 3 and 4 get 2, 4 and 3.
        star(edit, R.id.ratingBar2, 1);
        star(edit, R.id.ratingBar3, 3);
        star(edit, R.id.ratingBar4, 2);
        // The first label belongs to the average bar and the others to bars 2 to 4; 2 stars give
        // the lowest label shown here, while 3 and 4 stars give the next two.
        assertEquals("一般 差 满意 一般", labels(edit));
        // Bar 1 shows the average of the other three: (2 + 4 + 3) / 3 = 3.
        assertEquals(3f, ((RatingBar) edit.findViewById(R.id.ratingBar1)).getRatingNumber(), 0);
        star(edit, R.id.ratingBar4, 4);
        assertEquals("满意 差 满意 非常满意", labels(edit));
        // Raising bar 4 to 5 gives (2 + 4 + 5) / 3 = 11/3, about 3.67, compared with no tolerance;
        // the average's label moves up to the one for 4 stars.
        assertEquals(11 / 3f, ((RatingBar) edit.findViewById(R.id.ratingBar1)).getRatingNumber(), 0);

        click(edit, R.id.tv_ok);
        await(edit::isFinishing);
        // Once the form is sent, the pending tab falls back to its empty-list text.
        await(() -> tab(list, 1).equals("您还没有评价呦！\n"));
        // The done tab now lists EV1 above EV2, and EV1 keeps the pending row's lease period; the
        // replace calls turn DONE's period into that one.
        assertEquals(DONE.replace("2025", "2026").replace("2026-12-31", "2027-06-30") + DONE, tab(list, 2));

        // Its details: the ratings sent, and no remark row for no remark.
        clickText(list, "查看评价");
        EvaluateInfoActivity info = openNext(list, EvaluateInfoActivity.class);
        await(() -> labels(info).equals("满意 差 满意 非常满意"));
        // Bar 2 shows the 2 stars that the form sent.
        assertEquals(2f, ((RatingBar) info.findViewById(R.id.ratingBar2)).getRatingNumber(), 0);
        assertEquals(View.GONE, info.findViewById(R.id.remark_rl).getVisibility());
    }

    /** A page whose view is rebuilt, as a pager rebuilds a page that it let go, loads again and hears of evaluations. */
    @Test
    public void aRebuiltPageLoadsAgainAndHearsOfEvaluations() {
        EvaluateActivity list = evaluations();
        // The pager's first fragment: detach destroys its view and attach creates it again, and
        // commitNow runs each step at once.
        Fragment all = ((FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        list.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        list.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        await(() -> texts(all.getView()).equals(PENDING + DONE));
        // The evaluation is made on the server directly, so the page can learn of it only through
        // the bus event posted next.
        call("/je/evaluate/upDateEvaluate", "evaluateId", "EV1", "phone", PHONE,
                "totalScore", "4", "jzScore", "4", "cpScore", "4", "fwScore", "4");
        BusUtils.post("up_evaluate");
        // Only a reload after the event can remove EV1's pending button from the rebuilt view.
        await(() -> !texts(all.getView()).contains("立即评价"));
    }

    @Test
    public void detailsAreReadOnlyWithTheRemark() {
        EvaluateActivity list = evaluations();
        clickText(list, "查看评价");
        EvaluateInfoActivity info = openNext(list, EvaluateInfoActivity.class);
        // The remark text arriving marks the details as loaded.
        await(() -> texts(info).contains("管家很负责"));
        RatingBar[] bars = {info.findViewById(R.id.ratingBar1), info.findViewById(R.id.ratingBar2),
                info.findViewById(R.id.ratingBar3), info.findViewById(R.id.ratingBar4)};
        // The bars show the stored ratings, halves included.
        assertEquals("4.5 5.0 4.0 4.5", bars[0].getRatingNumber() + " " + bars[1].getRatingNumber() + " "
                + bars[2].getRatingNumber() + " " + bars[3].getRatingNumber());
        // Only the first three labels are checked: 4.5 and 5 both give the top label, and 4 gives
        // the next one.
        assertTrue(labels(info).startsWith("非常满意 非常满意 满意 "));
        // Tapping bar 2's first star leaves it at 5, so the bars take no input here.
        star(info, R.id.ratingBar2, 0);
        assertEquals(5f, bars[1].getRatingNumber(), 0);
        assertEquals(View.GONE, info.findViewById(R.id.remark_et).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_ok).getVisibility());
    }

    /**
     * Taps the star child at index of the given rating bar; callers check the rating this gives.
     */
    private static void star(Activity screen, int bar, int index) {
        ((RatingBar) screen.findViewById(bar)).getChildAt(index).performClick();
    }

    /**
     * Joins the four label texts with single spaces, the average bar's label first, in the form
     * the tests compare.
     */
    private static String labels(Activity screen) {
        int[] ids = {R.id.bar_tv1, R.id.bar_tv2, R.id.bar_tv3, R.id.bar_tv4};
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
        }
        return out.toString();
    }
}
