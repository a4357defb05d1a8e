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

    private static final String STORE = "融寓·南山科技园店";
    private static final String ROOM = "A栋0608";

    /** The repairs of the tenant's lease L1, opened as the family tab opens them. */
    private RepairActivity repairs() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class)
                .putExtra("leaseId", "L1").putExtra("storeName", STORE).putExtra("roomName", ROOM);
        RepairActivity repairs = open(RepairActivity.class, intent);
        await(() -> tab(repairs, 0).contains("已完成"));
        return repairs;
    }

    @Test
    public void repairsByStateOpenTheirDetailAndTheReportForm() {
        RepairActivity repairs = repairs();
        assertTrue(texts(repairs).startsWith("返回\n维修列表\n报修\n全部\n待维修\n维修中\n已完成\n"));
        assertEquals("地址：深圳市南山区科技园南路18号A栋0608\n已完成\n联系电话：075586000001\n", tab(repairs, 0));
        assertEquals("您还没有维修记录呦！\n", tab(repairs, 1));
        assertEquals("您还没有维修记录呦！\n", tab(repairs, 2));
        assertTrue(tab(repairs, 3).contains("地址：深圳市南山区科技园南路18号A栋0608\n已完成"));

        tab(repairs, 0);
        click(repairs, "地址：");
        RepairDetailActivity detail = next(repairs, RepairDetailActivity.class);
        await(() -> texts(detail).contains("王师傅"));
        for (String shown : new String[]{STORE, ROOM, "2026-09-02 10:00:00", PHONE, "075586000001", "卫生间水龙头漏水"}) {
            assertTrue(shown, texts(detail).contains(shown));
        }
        guard();
        click(repairs, "报修");
        Intent report = started(repairs, RepairEditActivity.class);
        assertEquals(Arrays.asList("L1", STORE, ROOM), Arrays.asList(report.getStringExtra("leaseId"),
                report.getStringExtra("storeName"), report.getStringExtra("roomName")));
    }

    @Test
    public void reportIsCheckedSentAndListed() {
        RepairActivity repairs = repairs();
        click(repairs, "报修");
        RepairEditActivity edit = next(repairs, RepairEditActivity.class);
        EditText phone = edit.findViewById(R.id.edt_tel);
        EditText text = edit.findViewById(R.id.description_et);
        assertEquals(PHONE, phone.getText().toString());
        assertTrue(texts(edit).contains(STORE + "\n房间\n" + ROOM));

        // The phone is checked first, then the text; the server refuses a phone that is no number.
        phone.setText(" ");
        edit.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("请你输入手机号", toast());
        phone.setText("1380000");
        edit.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("请你输入问题描述", toast());
        assertNull(ShadowDialog.getLatestDialog());
        text.setText("空调不制冷");
        assertEquals("5/200", text(edit, R.id.id_editor_detail_font_count));
        edit.findViewById(R.id.tv_ok).performClick();
        await(() -> "手机号格式不正确".equals(toast()));
        assertFalse(edit.isFinishing());

        // Pictures, with the permission held already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = edit.findViewById(R.id.pic);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(image("a", 4), image("b", 6));
        assertEquals("2/4", text(edit, R.id.pic_count_tv));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("1/4", text(edit, R.id.pic_count_tv));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList(image("b", 6)), started(edit, SeeImageActivity.class).getStringArrayListExtra("images"));

        phone.setText("13900000000");
        edit.findViewById(R.id.tv_ok).performClick();
        await(() -> "提交成功".equals(toast()));
        assertTrue(edit.isFinishing());
        await(() -> tab(repairs, 1).contains("待维修"));
        assertTrue(tab(repairs, 0).startsWith("地址：深圳市南山区科技园南路18号A栋0608\n待维修\n"));
    }
}
