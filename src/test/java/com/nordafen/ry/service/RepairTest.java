/*
 * Drives the repair screens of lease L1: the list with its all, pending, in-progress and done
 * tabs, a repair's detail, and the report form with its checks, pictures and sending. Each test
 * starts from repairs(), which signs in, opens the list with the lease, store and room extras, and
 * waits for the done repair to load. The report test then sends a report and checks that the list,
 * still open behind the form, shows it as pending.
 */
package com.nordafen.ry.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.activity.RepairActivity;
import com.nordafen.ry.activity.RepairDetailActivity;
import com.nordafen.ry.activity.RepairEditActivity;
import com.nordafen.ry.activity.SeeImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Repairs: the lists by state, a report's detail, reporting one. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends ScreenTestBase {

    /**
     * Store and room names passed in as extras and expected back on the detail and the report
     * form.
     */
    private static final String STORE = "融寓·南山科技园店";
    private static final String ROOM = "A栋0608";

    /** The repairs of the tenant's lease L1, opened as the family tab opens them. */
    private RepairActivity repairs() {
        signIn();
        RepairActivity repairs = open(RepairActivity.class, "leaseId", "L1", "storeName", STORE, "roomName", ROOM);
        // The server's one repair is done, so this text appears only once the list has loaded.
        await(() -> tab(repairs, 0).contains("已完成"));
        return repairs;
    }

    @Test
    public void repairsByStateOpenTheirDetailAndTheReportForm() {
        RepairActivity repairs = repairs();
        assertTrue(texts(repairs).startsWith("返回\n维修列表\n报修\n全部\n待维修\n维修中\n已完成\n"));
        // The all tab and the done tab hold that one repair; the pending and in-progress tabs show
        // the empty-list text.
        assertEquals("地址：深圳市南山区科技园南路18号A栋0608\n已完成\n联系电话：075586000001\n", tab(repairs, 0));
        assertEquals("您还没有维修记录呦！\n", tab(repairs, 1));
        assertEquals("您还没有维修记录呦！\n", tab(repairs, 2));
        assertTrue(tab(repairs, 3).contains("地址：深圳市南山区科技园南路18号A栋0608\n已完成"));

        tab(repairs, 0);
        // Tapping the row by its address label opens the detail.
        clickText(repairs, "地址：");
        RepairDetailActivity detail = openNext(repairs, RepairDetailActivity.class);
        // The worker's name arriving marks the detail as loaded before its fields are read.
        await(() -> texts(detail).contains("王师傅"));
        for (String shown : new String[]{STORE, ROOM, "2026-09-02 10:00:00", PHONE, "075586000001", "卫生间水龙头漏水"}) {
            assertTrue(shown, texts(detail).contains(shown));
        }
        clickText(repairs, "报修");
        Intent report = next(repairs, RepairEditActivity.class);
        // The report form gets the same lease, store and room that the list was opened with.
        assertEquals(Arrays.asList("L1", STORE, ROOM), Arrays.asList(report.getStringExtra("leaseId"),
                report.getStringExtra("storeName"), report.getStringExtra("roomName")));
    }

    @Test
    public void reportIsCheckedSentAndListed() {
        RepairActivity repairs = repairs();
        clickText(repairs, "报修");
        RepairEditActivity edit = openNext(repairs, RepairEditActivity.class);
        EditText phone = edit.findViewById(R.id.edt_tel);
        EditText text = edit.findViewById(R.id.description_et);
        // The phone field starts with the signed-in phone.
        assertEquals(PHONE, phone.getText().toString());
        assertTrue(texts(edit).contains(STORE + "\n房间\n" + ROOM));

        // The phone is checked first, then the text; the server refuses a phone that is no number.
        phone.setText(" ");
        click(edit, R.id.tv_ok);
        assertEquals("请你输入手机号", lastToast());
        // A short number passes the form's own check, so the description check comes next.
        phone.setText("1380000");
        click(edit, R.id.tv_ok);
        assertEquals("请你输入问题描述", lastToast());
        // No dialog has shown, so both refusals so far came from the form itself.
        assertNull(ShadowDialog.getLatestDialog());
        text.setText("空调不制冷");
        // The counter counts the description's five characters against a limit of 200.
        assertEquals("5/200", text(edit, R.id.id_editor_detail_font_count));
        click(edit, R.id.tv_ok);
        await(() -> "手机号格式不正确".equals(lastToast()));
        // A refused report keeps the form open.
        assertFalse(edit.isFinishing());

        // Pictures, with the permission held already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = edit.findViewById(R.id.pic);
        // Before any picture is chosen, position 0 is the add cell; pick then hands two pictures
        // to the screen's listener.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(image("a", 4), image("b", 6));
        assertEquals("2/4", text(edit, R.id.pic_count_tv));
        // Pictures come before the add cell, so position 0 is now picture a, and deleting it
        // leaves b.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("1/4", text(edit, R.id.pic_count_tv));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The remaining picture opens the viewer with b's path alone; image rewrites the same file
        // and returns the same path.
        assertEquals(Arrays.asList(image("b", 6)), next(edit, SeeImageActivity.class).getStringArrayListExtra("images"));

        phone.setText("13900000000");
        click(edit, R.id.tv_ok);
        await(() -> "提交成功".equals(lastToast()));
        assertTrue(edit.isFinishing());
        // The list behind the form reloads and shows the new report in the pending tab and at the
        // top of the all tab.
        await(() -> tab(repairs, 1).contains("待维修"));
        assertTrue(tab(repairs, 0).startsWith("地址：深圳市南山区科技园南路18号A栋0608\n待维修\n"));
    }
}
