package com.nordafen.ry.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.nordafen.ry.activity.ComplainActivity;
import com.nordafen.ry.activity.ContactListActivity;
import com.nordafen.ry.activity.EvaluateActivity;
import com.nordafen.ry.activity.HydropowerActivity;
import com.nordafen.ry.activity.LockDetailActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.activity.RenewActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.activity.RepairActivity;
import com.nordafen.ry.fragment.FamilyFragment;
import com.nordafen.ry.widget.MyDialog;
import com.nordafen.ry.widget.OrderSeeDialog;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.crtamg.www.rongyu.R;

/** The family tab ("我家") in MainActivity: the login prompt, the rooms and their tips, the re-sign prompt, the tiles. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabTest extends AppTestBase {

    private MainActivity main;
    private View family;

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void signedOutItAsksToLogIn() {
        openTab();
        // A screen 2340 pixels high gets its own layout, with a taller cat.
        assertEquals(630, family.findViewById(R.id.cat_tips_iv).getLayoutParams().height);
        MyDialog prompt = showing(MyDialog.class);
        assertTrue(find(prompt.getWindow().getDecorView(), "您还没有登录") != null);
        click(find(prompt.getWindow().getDecorView(), "取消"));
        assertFalse(prompt.isShowing());
        // Every tile asks again; 登录 opens the login screen.
        click(family.findViewById(R.id.repair_rl));
        MyDialog again = showing(MyDialog.class);
        click(find(again.getWindow().getDecorView(), "登录"));
        next(main, LoginActivity.class);
        assertFalse(again.isShowing());
    }

    @Test
    public void itShowsTheRoomsAndEachRoomsTips() {
        signIn();
        call("/je/repairreport/addReportInfo", "userId", "U1", "leaseId", "L1", "phone", PHONE, "remark", "水龙头漏水");
        openTab();
        await(() -> icon(family.findViewById(R.id.cat_tips_iv)) == R.drawable.ic_sd);
        assertEquals("房号: A栋0608", text(family, R.id.tv_name));
        // R103: water, power and rent due, a complaint and an evaluation waiting, a repair open; the
        // lock fine, the contract signed. Tiles: cat, 水电, 门锁, 缴费, 投诉, 评价, 报修, 合同.
        assertEquals(Arrays.asList(R.drawable.ic_sd, R.drawable.b_17, R.drawable.t_20, R.drawable.b_18, R.drawable.b_19,
                R.drawable.b_23, R.drawable.b_21, R.drawable.t_22), tiles());
        // R104, from the room popup: nothing due but its contract (the complaint is the tenant's).
        pick("融寓·南山科技园店B栋0205", R.id.ht_iv, R.drawable.b_22);
        assertEquals("房号: B栋0205", text(family, R.id.tv_name));
        assertEquals(Arrays.asList(R.drawable.ic_zc, R.drawable.t_17, R.drawable.t_20, R.drawable.t_18, R.drawable.b_19,
                R.drawable.t_23, R.drawable.t_21, R.drawable.b_22), tiles());
        // A lease still to sign keeps the plain cat, though its first bill is due.
        pick("融寓·福田中心店1栋0801", R.id.jf_iv, R.drawable.b_18);
        assertEquals(R.drawable.ic_zc, icon(family.findViewById(R.id.cat_tips_iv)));
    }

    @Test
    public void aLeaseInForceWithoutItsContractAsksToSignIt() {
        signIn();
        openTab();
        pick("融寓·南山科技园店B栋0205", R.id.ht_iv, R.drawable.b_22);
        click(family.findViewById(R.id.contact_rl));
        OrderSeeDialog prompt = showing(OrderSeeDialog.class);
        assertEquals("您有合同待补签,如已签署请稍后下拉刷新", text(prompt.getWindow().getDecorView(), R.id.tv));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The room switch stays open.
        click(family.findViewById(R.id.tv_name));
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
        click(prompt.findViewById(R.id.tv_ok));
        Intent confirm = next(main, RentConfirmActivity.class);
        assertEquals(Arrays.asList("L3", "XINQ", "0", "B栋0205"), Arrays.asList(confirm.getStringExtra("leaseId"),
                confirm.getStringExtra("leaseType"), confirm.getStringExtra("isContract"), confirm.getStringExtra("roomname")));
    }

    @Test
    public void theTilesOpenTheirScreensUnlessTheLeaseStateRefuses() {
        signIn();
        // L3's contract signed elsewhere, so R104 is open.
        call("/je/signature/handSeals", "userId", "U1", "leaseId", "L3", "imgBase64", "iVBORw0KGgo=", "width", "400", "height", "150");
        call("/je/signature/v2/signatureContract", "userId", "U1", "leaseId", "L3");
        openTab();
        await(() -> icon(family.findViewById(R.id.cat_tips_iv)) == R.drawable.ic_sd);
        settle();
        assertEquals("R103", opens(R.id.contact_rl, ContactListActivity.class).getStringExtra("roomId"));
        Intent water = opens(R.id.hydropower_rl, HydropowerActivity.class);
        assertEquals(Arrays.asList("W103", "E103", "L1"), Arrays.asList(water.getStringExtra("watersId"),
                water.getStringExtra("electricId"), water.getStringExtra("leaseId")));
        assertEquals("K103", opens(R.id.lock_rl, LockDetailActivity.class).getStringExtra("lockId"));
        assertEquals("L1", opens(R.id.maintain_rl, RenewActivity.class).getStringExtra("leaseId"));
        assertEquals("L1", opens(R.id.repair_rl, RepairActivity.class).getStringExtra("leaseId"));
        opens(R.id.complain_rl, ComplainActivity.class);
        opens(R.id.evaluate_rl, EvaluateActivity.class);
        // R104 has neither meters nor a lock.
        pick("融寓·南山科技园店B栋0205", R.id.ht_iv, R.drawable.t_22);
        click(family.findViewById(R.id.hydropower_rl));
        await(() -> "暂时没有水电".equals(lastToast()));
        click(family.findViewById(R.id.lock_rl));
        await(() -> "该房间无智能门锁".equals(lastToast()));
        // A new lease still to sign: no water, lock, repairs or renewals; its contracts open.
        pick("融寓·福田中心店1栋0801", R.id.jf_iv, R.drawable.b_18);
        for (int tile : new int[]{R.id.hydropower_rl, R.id.lock_rl, R.id.repair_rl, R.id.maintain_rl}) {
            ShadowToast.reset();
            click(family.findViewById(tile));
            assertEquals("您当前还未入住，入住后可查看", lastToast());
        }
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("R201", opens(R.id.contact_rl, ContactListActivity.class).getStringExtra("roomId"));
    }

    private void openTab() {
        main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_tab_three));
        family = page(main, FamilyFragment.class);
    }

    /** Picks a room in the popup under the room's name, then waits for its tips (a tile's icon) and contract state. */
    private void pick(String room, int tile, int icon) {
        await(() -> text(family, R.id.tv_name).startsWith("房号: "));
        click(family.findViewById(R.id.tv_name));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(find(popup.getContentView(), room));
        assertFalse(popup.isShowing());
        await(() -> icon(family.findViewById(tile)) == icon);
        settle();
    }

    private List<Integer> tiles() {
        List<Integer> icons = new ArrayList<>();
        for (int id : new int[]{R.id.cat_tips_iv, R.id.sd_iv, R.id.ms_iv, R.id.jf_iv, R.id.ts_iv, R.id.pj_iv, R.id.bx_iv, R.id.ht_iv}) {
            icons.add(icon(family.findViewById(id)));
        }
        return icons;
    }

    /** The screen a tile opens (some after the server's answer). */
    private Intent opens(int tile, Class<? extends Activity> type) {
        click(family.findViewById(tile));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, type);
    }
}
