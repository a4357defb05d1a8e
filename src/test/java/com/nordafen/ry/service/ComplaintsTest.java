/*
 * Checks the complaints and suggestions screens against the test server's seeded data: the list
 * grouped by day, the two forms that send new entries, their detail screens and the picture
 * viewer. Both forms follow the same flow, exercised through pickRoom and send. The form loads the
 * tenant's rooms (and, for complaints, the types), and a room is chosen in a popup. The text is
 * kept within a 200-character count, pictures may be added, and sending shows a success dialog
 * whose confirm closes the form while the list reloads. Two tests close a form while its loads are
 * still pending, and they pass only if nothing throws afterwards.
 */
package com.nordafen.ry.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.crtamg.www.rongyu.R;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.nordafen.ry.activity.AddComplainActivity;
import com.nordafen.ry.activity.AddSuggestActivity;
import com.nordafen.ry.activity.ComplainActivity;
import com.nordafen.ry.activity.ComplaintDescribeActivity;
import com.nordafen.ry.activity.SeeImageActivity;
import com.nordafen.ry.activity.SuggestDescribeActivity;
import com.nordafen.ry.widget.OrderSeeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Complaints and suggestions: the list, making them, their details. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest extends ScreenTestBase {

    @Test
    public void listGroupsByDateAndOpensEachKind() {
        Activity list = list();
        // Newest day first, both suggestions of 11-30 under it, each with its state in its colour.
        assertTrue(texts(list).contains("投诉与建议\n2026-11-30\n您于2026-11-30 09:40:00为我们提供了宝贵的建议，快来查看我们的反馈结果吧！\n待处理\n"
                + "您于2026-11-30 08:10:00为我们提供了宝贵的建议，快来查看我们的反馈结果吧！\n已处理\n"
                + "2026-10-12\n您于2026-10-12 20:15:00为我们提供了宝贵的投诉"));
        // The state colours are exact ARGB ints, one for pending and another for handled.
        assertEquals(0xFFD2B181, findContaining(list.getWindow().getDecorView(), "待处理").getCurrentTextColor());
        assertEquals(0xFF969E75, findContaining(list.getWindow().getDecorView(), "已处理").getCurrentTextColor());

        clickText(list, "宝贵的投诉");
        // Each row passes its entry id as id. Complaints open ComplaintDescribeActivity and
        // suggestions open SuggestDescribeActivity.
        assertEquals("CP1", next(list, ComplaintDescribeActivity.class).getStringExtra("id"));
        clickText(list, "09:40:00为我们提供了宝贵的建议");
        assertEquals("CP2", next(list, SuggestDescribeActivity.class).getStringExtra("id"));
    }

    @Test
    public void complaintWithPicturesIsSentAndListed() throws Exception {
        Activity list = list();
        clickText(list, "我要投诉");
        AddComplainActivity add = openNext(list, AddComplainActivity.class);
        // Waits for both the types and the rooms, since they load separately.
        await(() -> texts(add).contains("卫生环境") && texts(add).contains("A栋0608"));
        assertTrue(texts(add).contains("服务态度\n维修质量\n卫生环境\n噪音扰民\n其他\n"));
        clickText(add, "卫生环境");
        // Position 1 is the second of the tenant's three rooms.
        pickRoom(add, 1);

        // The counter follows the text, and reaching 200 says so; a blank text is refused.
        EditText text = add.findViewById(R.id.description_et);
        // Setting 199 characters and then appending one makes the text watcher see the count reach
        // 200, which updates the counter and toasts the limit.
        text.setText(repeat('x', 199));
        text.append("x");
        idle();
        assertEquals("200/200", text(add, R.id.id_editor_detail_font_count));
        assertEquals("您已达上线（200字）", lastToast());
        // Whitespace alone counts as blank, so sending is refused and no success dialog appears.
        text.setText("   ");
        click(add, R.id.tv_ok);
        assertEquals("请你输入投诉内容", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        text.setText("晚上十点后楼道灯不亮");
        // The counter counts characters, so this ten-character sentence reads 10/200.
        assertEquals("10/200", text(add, R.id.id_editor_detail_font_count));

        // Pictures: the permission first, then the picker; the grid shows them with their count.
        RecyclerView grid = add.findViewById(R.id.pic);
        // Clearing the picker's static listener first lets the test see that tapping the add cell
        // before permission is granted opens no picker.
        PictureSelectionConfig.listener = null;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertNull(PictureSelectionConfig.listener);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The add cell asks for write storage, read storage and the camera in one request.
        assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Grants the permissions in the shadow, then delivers request code 1024 with all three
        // granted, which lets the picker open.
        add.onRequestPermissionsResult(1024, perms, new int[]{0, 0, 0});
        // Three pictures of widths 4, 6 and 8. The grid allows 4 and keeps an add cell, hence 4
        // items and 3/4.
        pick(image("a", 4), image("b", 6), image("c", 8));
        assertEquals("3/4", text(add, R.id.pic_count_tv));
        assertEquals(4, grid.getAdapter().getItemCount());
        // Deleting position 2, picture c, leaves a and b, so the count reads 2/4.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("2/4", text(add, R.id.pic_count_tv));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping b hands the viewer a list holding b alone.
        assertEquals(Arrays.asList(image("b", 6)), next(add, SeeImageActivity.class).getStringArrayListExtra("images"));

        send(add, "投诉成功");
        // Once the form closes, the list reloads and shows the new complaint as pending.
        await(() -> texts(list).contains("宝贵的投诉，快来查看我们的反馈结果吧！\n待处理"));
        // Its detail holds the type, the text and both pictures, and no reply yet.
        clickText(list, "宝贵的投诉");
        ComplaintDescribeActivity detail = openNext(list, ComplaintDescribeActivity.class);
        await(() -> texts(detail).contains("卫生环境\n晚上十点后楼道灯不亮"));
        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // There is no reply yet, so the feedback block stays GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.feedback_ll).getVisibility());
        // The viewer fetches them from the server and saves the shown one, a, as it was uploaded.
        click(pictures.findViewHolderForAdapterPosition(1).itemView);
        SeeImageActivity see = openNext(detail, SeeImageActivity.class);
        // Although position 1 was tapped, the viewer opens on 1/2, and the saved file turns out to
        // be a.
        assertEquals("1/2", text(see, R.id.position));
        click(see, R.id.right_tv);
        await(() -> lastToast() != null && lastToast().contains("保存"));
        // The toast carries the saved path after a fixed prefix; removing the prefix and reading
        // the image width tells which picture was saved.
        assertEquals(4, ImageIO.read(new File(lastToast().replace("图片已保存至", ""))).getWidth());
    }

    @Test
    public void complaintFormClosedBeforeItsListsComeIsQuiet() {
        signIn();
        // A slow server: it answers only once the screen is closed.
        synchronized (server) {
            Robolectric.buildActivity(AddComplainActivity.class).setup().destroy();
        }
        settle();
    }

    @Test
    public void complaintFormOpensWhenThereAreNoComplaintTypes() {
        signIn();
        table("complaintTypes").clear();
        AddComplainActivity add = open(AddComplainActivity.class);
        // With the type table emptied, the flow layout holds no type chips, yet the form still
        // opens.
        assertEquals(0, ((ViewGroup) add.findViewById(R.id.flowLayout)).getChildCount());
    }

    @Test
    public void suggestionIsSentAndListed() {
        Activity list = list();
        clickText(list, "我要建议");
        AddSuggestActivity add = openNext(list, AddSuggestActivity.class);
        await(() -> texts(add).contains("A栋0608"));
        // Position 2 is the third of the tenant's three rooms.
        pickRoom(add, 2);
        click(add, R.id.tv_ok);
        assertEquals("请你输入建议内容", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) add.findViewById(R.id.description_et)).setText("希望增加共享洗衣机");
        assertEquals("9/200", text(add, R.id.id_editor_detail_font_count));
        send(add, "建议成功");
        // After sending, the new suggestion appears above the seeded newest day, so it has been
        // grouped under a newer day.
        await(() -> texts(list).indexOf("宝贵的建议") < texts(list).indexOf("2026-11-30"));
    }

    @Test
    public void suggestionPageClosedBeforeItsRoomsComeIsLeftAlone() {
        signIn();
        // Left before the main looper has run, so before the rooms can come.
        Robolectric.buildActivity(AddSuggestActivity.class).create().start().resume().pause().stop().destroy();
        // settle runs the work queued before destroy; the test passes if that raises nothing.
        settle();
    }

    @Test
    public void complaintDetailShowsTypeTextPicturesAndReply() {
        signIn();
        ComplaintDescribeActivity detail = open(ComplaintDescribeActivity.class, "id", "CP1");
        await(() -> texts(detail).contains("噪音扰民"));
        assertTrue(texts(detail).contains("楼上夜间噪音较大"));
        assertTrue(texts(detail).contains("已联系楼上住户，感谢您的反馈"));
        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The viewer is handed the picture's full address exactly as the server returned it.
        assertEquals(Arrays.asList("https://img.example/img/complaint_cp1.jpg"),
                next(detail, SeeImageActivity.class).getStringArrayListExtra("images"));
    }

    @Test
    public void suggestionDetailShowsTextAndReplyWhenThereIsOne() {
        signIn();
        SuggestDescribeActivity answered = open(SuggestDescribeActivity.class, "id", "CP3");
        await(() -> texts(answered).contains("建议延长健身房开放时间"));
        assertTrue(texts(answered).contains("已延长至晚上十一点"));
        SuggestDescribeActivity waiting = open(SuggestDescribeActivity.class, "id", "CP2");
        await(() -> texts(waiting).contains("建议在一楼大堂增加快递柜"));
        // CP2 has no reply, so its feedback block is GONE.
        assertEquals(View.GONE, waiting.findViewById(R.id.feedback_ll).getVisibility());
    }

    @Test
    public void picturesPageSaveTheShownOneAndGoBack() throws Exception {
        Activity host = open(Activity.class);
        // start is the viewer's own launcher; openNext then catches the intent it fires and opens
        // the screen.
        SeeImageActivity.start(host, Arrays.asList(image("a", 4), image("b", 6)));
        SeeImageActivity see = openNext(host, SeeImageActivity.class);
        TextView position = see.findViewById(R.id.position);
        assertEquals("1/2", position.getText().toString());
        ((ViewPager) see.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        // Paging to the second picture moves the label from 1/2 to 2/2.
        assertEquals("2/2", position.getText().toString());
        see.findViewById(R.id.right_tv).performClick();
        await(() -> lastToast() != null);
        String saved = lastToast().replace("图片已保存至", "");
        // The saved file is 6 wide, so the page being shown, b, was saved and not the first one.
        assertEquals(6, ImageIO.read(new File(saved)).getWidth());
        see.findViewById(R.id.back_iv).performClick();
        idle();
        // The back icon finishes the viewer.
        assertTrue(see.isFinishing());
    }

    private Activity list() {
        signIn();
        Activity list = open(ComplainActivity.class);
        // Waits for the oldest seeded day, which is listed last, so the whole list has loaded.
        await(() -> texts(list).contains("2026-10-12"));
        return list;
    }

    /** Picks a room in the popup of the tenant's rooms; the form then shows it. */
    private static void pickRoom(Activity form, int position) {
        click(form, R.id.date_rl);
        // The popup's list holds the tenant's three rooms.
        RecyclerView rooms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        assertEquals(3, rooms.getAdapter().getItemCount());
        rooms.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The form's tv_name then shows exactly the tapped row's text.
        assertEquals(((TextView) rooms.findViewHolderForAdapterPosition(position).itemView).getText(), text(form, R.id.tv_name));
    }

    /** Sends the form: the success dialog says so, and confirming it closes the form. */
    private static void send(Activity form, String success) {
        click(form, R.id.tv_ok);
        // The success dialog is an OrderSeeDialog; confirming it with its tv_ok has to finish the
        // form.
        await(() -> showing(OrderSeeDialog.class) != null);
        Dialog done = showing(OrderSeeDialog.class);
        assertNotNull(findContaining(done.getWindow().getDecorView(), success));
        done.findViewById(R.id.tv_ok).performClick();
        assertTrue(form.isFinishing());
    }
}
