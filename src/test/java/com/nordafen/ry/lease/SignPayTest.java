/*
 * Drives SignPayActivity through its three scenes, against the server reached by AppTestBase's
 * helpers (signIn, call, open, await, settle). The scene follows the extras: L2's lease extras for
 * signing, a "list" of renewal bills for renewal, or a "hydropower" bill for water and power. A
 * test calls PayTask.setPaid(true) before a payment meant to succeed. Then paid() takes the order
 * number from the last order and posts it to /notify/pay, the way the gateway reports a payment,
 * and returns the success dialog. weChatAnswers instead delivers a WeChat PayResp to the entry
 * activity that the manifest resolves.
 */
package com.nordafen.ry.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.activity.RenewActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.activity.RentSignActivity;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.model.HydropowerList;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.nordafen.ry.widget.MyDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.nordafen.ry.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import cn.com.crtamg.www.rongyu.R;

/** Paying (SignPayActivity) in its three scenes: signing, renewal, water and power. */
@RunWith(RobolectricTestRunner.class)
public class SignPayTest extends AppTestBase {

    /**
     * Each array is a flat run of key, value pairs of intent extras. L2 carries leaseType XINQ for
     * the signing scene. L1 carries no leaseType, so each test that uses it adds either a "list"
     * or a "hydropower" extra.
     */
    private static final String[] L2 = {"leaseId", "L2", "leaseType", "XINQ", "storename", "融寓·福田中心店", "roomname", "1栋0801"},
            L1 = {"leaseId", "L1", "storename", "融寓·南山科技园店", "roomname", "A栋0608"};

    @Test
    public void theFirstBillOfASignedLeaseUnpaidThenPaidClosesTheSigningScreens() {
        signIn();
        // The hand seal is uploaded first, so L2 already counts as signed when its first bill is
        // paid.
        call("/je/signature/handSeals", "userId", "U1", "leaseId", "L2", "imgBase64", "iVBORw0KGgo=", "width", "400", "height", "150");
        // The confirmation and signing screens are opened under the pay screen, so the test can
        // check that a successful payment finishes all three.
        Activity confirm = open(RentConfirmActivity.class, L2), sign = open(RentSignActivity.class, L2);
        SignPayActivity pay = open(SignPayActivity.class, L2);
        // The total of 21900.00 matches the two lines below: the 3200 deposit plus the 19200 rent,
        // less the 500 already paid as 定金.
        await(() -> "21900.00".equals(text(pay, R.id.tv_price)));
        assertEquals("签约支付", text(pay, R.id.tv_title));
        assertEquals("¥ 3200(定金抵500元)", text(pay, R.id.tv_earnest));
        assertEquals("¥ 19200(含管理费600)", text(pay, R.id.tv_rent));
        // The store takes both.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_ali).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_wx).getVisibility());
        // Unpaid by Alipay (the screen says why), then by WeChat: no success, the screen stays.
        click(pay.findViewById(R.id.tv_pay));
        // Alipay is the method chosen at first, and setPaid has not been called yet, so this
        // payment fails and its toast carries Alipay's cancel reason.
        await(() -> "支付宝回调：用户中途取消".equals(lastToast()));
        ShadowToast.reset();
        // With WeChat chosen, an unpaid attempt leaves no toast, no dialog and the screen still
        // open.
        click(pay.findViewById(R.id.ll_wx));
        click(pay.findViewById(R.id.tv_pay));
        settle();
        assertEquals(null, lastToast());
        assertEquals(null, showing(MyDialog.class));
        assertFalse(pay.isFinishing());
        // Paid by Alipay: the gateway tells the server, the screen shows its success.
        click(pay.findViewById(R.id.ll_ali));
        // Alipay payments succeed from here on, so paid() can wait for the dialog.
        PayTask.setPaid(true);
        MyDialog success = paid(pay);
        click(success.findViewById(R.id.my_dialog_ok));
        // The dialog's OK closes the pay screen together with the confirmation and signing screens
        // beneath it.
        assertTrue(pay.isFinishing() && confirm.isFinishing() && sign.isFinishing());
        // The notify sent by paid() is what makes the server record L2's signStatus as 1.
        assertTrue(call("/je/app/appUserReserveData", "leaseId", "L2").contains("\"signStatus\":1"));
    }

    @Test
    public void renewalBillsPaidSwitchTheRenewalsToThePaidTab() {
        signIn();
        // Asks the server for R103's renewal bills of type 1. The first group's bills become the
        // "list" extra, cast to Serializable for putExtra.
        RentConfirmBtmBean due = GsonUtils.fromJson(call("/je/app/appNewRenewQuery", "userId", "U1", "roomId", "R103", "type", "1"),
                RentConfirmBtmBean.class);
        RenewActivity renew = open(RenewActivity.class, intent(RenewActivity.class, L1).putExtra("roomId", "R103"));
        SignPayActivity pay = open(SignPayActivity.class, intent(SignPayActivity.class, L1).putExtra("list", (Serializable) due.getData().get(0).getData()));
        assertEquals("续费支付", text(pay, R.id.tv_title));
        // The renewal scene hides the top deposit and rent breakdown that the signing scene shows.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_top).getVisibility());
        assertEquals("租金：15600元(含管理费600元)", text(pay, R.id.tv));
        assertEquals("15600.00", text(pay, R.id.tv_price));
        assertTrue(pay.findViewById(R.id.tv_price).isShown());
        PayTask.setPaid(true);
        click(paid(pay).findViewById(R.id.my_dialog_ok));
        assertTrue(pay.isFinishing());
        // After a renewal is paid, the renewal screen's pager moves to index 1, its paid tab.
        assertEquals(1, ((ViewPager) renew.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aWaterBillPaidOnceIsRefusedTheSecondTime() {
        signIn();
        // The same intent is kept, so the bill can be opened a second time after it has been paid.
        Intent intent = waterBill();
        RenewActivity renew = open(RenewActivity.class, intent(RenewActivity.class, L1).putExtra("roomId", "R103"));
        SignPayActivity pay = open(SignPayActivity.class, intent);
        assertEquals("水电支付", text(pay, R.id.tv_title));
        assertEquals("水费：45.00元", text(pay, R.id.tv));
        assertEquals("45.00", text(pay, R.id.tv_price));
        assertTrue(pay.findViewById(R.id.tv_price).isShown());
        PayTask.setPaid(true);
        click(paid(pay).findViewById(R.id.my_dialog_ok));
        assertTrue(pay.isFinishing());
        // A paid water bill leaves the renewal pager on index 0, unlike a paid renewal.
        assertEquals(0, ((ViewPager) renew.findViewById(R.id.view_pager)).getCurrentItem());
        // The bill is settled: paying it again is refused.
        SignPayActivity again = open(SignPayActivity.class, intent);
        // The second attempt at the settled bill gets the server's refusal as a toast, and the
        // screen stays open.
        click(again.findViewById(R.id.tv_pay));
        await(() -> "账单已支付，请勿重复支付".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    /** Pays through the screen, settles the order as the gateway would, and returns the success dialog. */
    /** WeChat answers a pay request: the pay screen shows its success on a paid answer only. */
    @Test
    public void weChatsPaidAnswerShowsThePaidDialog() {
        signIn();
        SignPayActivity pay = open(SignPayActivity.class, waterBill());
        // A cancelled answer shows no dialog. Only the ERR_OK answer that follows brings up 支付成功.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(showing(MyDialog.class));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", text(showing(MyDialog.class).getWindow().getDecorView(), R.id.my_dialog_content));
    }

    /** The pay screen of the unpaid water bill of L1. */
    private static Intent waterBill() {
        // Fetches L1's water and power bill history for R103 (style 1) and passes its first entry
        // as the "hydropower" extra.
        HydropowerList water = GsonUtils.fromJson(call("/je/app/appHydropHistBill", "userId", "U1", "roomId", "R103", "leaseCode", "HT20260001",
                "style", "1"), HydropowerList.class);
        return intent(SignPayActivity.class, L1).putExtra("hydropower", water.getData().get(0));
    }

    /** WeChat's answer to a pay request, sent as WeChat sends it to the app's entry (the manifest's alias). */
    private static void weChatAnswers(int errCode) {
        // Packs the PayResp into a bundle and sends it with MMessageActV2 to the package's
        // .wxapi.WXPayEntryActivity, the same path a real WeChat answer takes.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // The send only starts an activity, so the test takes that intent from the shadow
        // application and builds the activity itself.
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The intent names the alias. targetActivity gives the class the alias points to, and that
        // class is the one instantiated.
        String entry = app.getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity;
        try {
            // setup() runs the entry activity's lifecycle with the sent intent, so it handles the
            // response. idle() then lets the pay screen react.
            Robolectric.buildActivity(Class.forName(entry).asSubclass(Activity.class), sent).setup();
        } catch (ClassNotFoundException e) {
            // A target class that cannot be loaded fails the test as an assertion error.
            throw new AssertionError(e);
        }
        idle();
    }

    private static MyDialog paid(SignPayActivity pay) {
        click(pay.findViewById(R.id.tv_pay));
        // Waits until a dialog is showing before sending the notify. The content is checked only
        // after the notify.
        await(() -> showing(MyDialog.class) != null);
        // The recorded order string is URL-decoded, and its out_trade_no value is pulled out by
        // regex. For example, …"out_trade_no":"X"… gives X. If there is no match, replaceAll
        // returns the whole string unchanged, and that whole string is posted.
        String order = URLDecoder.decode(PayTask.lastOrder(), StandardCharsets.UTF_8);
        call("/notify/pay", "orderNo", order.replaceAll(".*\"out_trade_no\":\"([^\"]+)\".*", "$1"));
        MyDialog success = showing(MyDialog.class);
        assertEquals("支付成功", text(success.getWindow().getDecorView(), R.id.my_dialog_content));
        return success;
    }
}
