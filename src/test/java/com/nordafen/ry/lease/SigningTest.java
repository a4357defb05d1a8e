/*
 * Walks a lease through RentConfirmActivity, SmsAuthorActivity and RentSignActivity against the
 * server, using AppTestBase's helpers. L2 is a new XINQ lease still to be paid, L3 a lease in
 * force whose contract is unsigned (isContract 0), and L1 an XUQ lease. signed() takes a signing
 * screen as far as the tenant's confirmed signature and returns it. signStatus() then reads the
 * contract state back from the server. The failure tests point HttpManager's base URL at the
 * server's /down path, which answers 404, for the one request that should fail.
 */
package com.nordafen.ry.lease;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.activity.RentSignActivity;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.activity.SmsAuthorActivity;
import com.nordafen.ry.activity.WebActivity;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.nordafen.ry.model.User;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.CryptoUtils;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import cn.com.crtamg.www.rongyu.R;

/** Signing a lease: the bill confirmation, the SMS check and the signing screen. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest extends AppTestBase {

    /**
     * A flat list of key, value extras for the new lease, which still goes on to payment.
     */
    private static final String[] L2 = {"leaseId", "L2", "leaseType", "XINQ", "storename", "融寓·福田中心店", "roomname", "1栋0801"};
    /**
     * The same layout for the lease in force. isContract "0" marks its contract as not yet signed.
     */
    private static final String[] L3 = {"leaseId", "L3", "leaseType", "XINQ", "isContract", "0", "storename", "融寓·南山科技园店", "roomname", "B栋0205"};

    @Test
    public void theBillConfirmationShowsTheLeaseAndItsBillsThenOpensSigning() {
        signIn();
        RentConfirmActivity confirm = open(RentConfirmActivity.class, L2);
        RecyclerView bills = confirm.findViewById(R.id.recycleView);
        // Waits until the list has exactly one bill row and the top price reads 3200元.
        await(() -> bills.getChildCount() == 1 && "3200元".equals(text(confirm, R.id.tv_price)));
        assertEquals("2027-01-01 2027-12-31", text(confirm, R.id.tv_start) + " " + text(confirm, R.id.tv_end));
        View bill = bills.getChildAt(0);
        assertEquals("房租：19200元  ", text(bill, R.id.tv_rent));
        assertEquals("(含管理费600元)\n(2027-01-01至2027-06-30)", text(bill, R.id.tv_rent1));
        assertEquals("(定金抵500元)", text(bill, R.id.tv_deposit1));
        // The first bill starts open; its arrow folds it and opens it again.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_btm).getVisibility());
        // The arrow toggles the bill's lower part between VISIBLE and GONE. Row 0 is looked up
        // again after each click rather than reusing the earlier view.
        click(bill.findViewById(R.id.ll_right));
        assertEquals(View.GONE, bills.getChildAt(0).findViewById(R.id.ll_btm).getVisibility());
        click(bills.getChildAt(0).findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, bills.getChildAt(0).findViewById(R.id.ll_btm).getVisibility());
        // A bill with neither rent nor deposit, bound to the same row, shows neither.
        BaseQuickAdapter adapter = (BaseQuickAdapter) bills.getAdapter();
        // Adds a second bill whose data list is empty. It is then bound into row 0's holder at
        // position 1, so the visible row shows that bill.
        adapter.addData(Collections.singletonList(GsonUtils.fromJson("{text:'水电费',data:[]}", RentConfirmBtmBean.DataBeanX.class)));
        adapter.bindViewHolder(bills.getChildViewHolder(bills.getChildAt(0)), 1);
        assertEquals(View.GONE, bills.getChildAt(0).findViewById(R.id.ll_rent).getVisibility());
        assertEquals(View.GONE, bills.getChildAt(0).findViewById(R.id.ll_deposit).getVisibility());
        // Not signed yet: straight to signing.
        click(confirm.findViewById(R.id.tv_go));
        // A lease not signed yet sends tv_go straight to RentSignActivity, which still carries
        // leaseType.
        assertEquals("XINQ", next(confirm, RentSignActivity.class).getStringExtra("leaseType"));
    }

    @Test
    public void theBillConfirmationClosedBeforeItsAnswersIsLeftAlone() {
        signIn();
        // Left before the main looper has run, so before the lease and its bills can come.
        Robolectric.buildActivity(RentConfirmActivity.class, intent(RentConfirmActivity.class, L2)).create().start().resume().pause().stop().destroy();
        settle();
    }

    @Test
    public void aSignedLeaseGoesThroughTheSmsCheckOrTheIdentityPage() {
        signIn();
        // L1's lease, of type XUQ, is already signed, and its price reads 2600元.
        RentConfirmActivity confirm = open(RentConfirmActivity.class, "leaseId", "L1", "leaseType", "XUQ", "storename", "融寓·南山科技园店", "roomname", "A栋0608");
        await(() -> "2600元".equals(text(confirm, R.id.tv_price)));
        settle();
        click(confirm.findViewById(R.id.tv_go));
        assertEquals("L1", next(confirm, SmsAuthorActivity.class).getStringExtra("leaseId"));
        // A tenant whose identity is not checked yet goes to the e-sign service's page.
        User unchecked = GsonUtils.fromJson(GsonUtils.toJson(CryptoUtils.getCurrentUser()).replace("\"authStatus\":\"1\"", "\"authStatus\":\"0\""), User.class);
        CryptoUtils.saveCurrentUser(unchecked);
        click(confirm.findViewById(R.id.tv_go));
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(server.url() + "/files/sign/U1", next(confirm, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void theSmsCheckSendsACodeAndRefusesAWrongOne() {
        signIn();
        SmsAuthorActivity sms = open(SmsAuthorActivity.class, L2);
        // The phone number is shown with its middle four digits hidden.
        assertEquals("138****0000", text(sms, R.id.tv_num));
        click(sms.findViewById(R.id.tv_ok));
        // An empty code is refused with a toast before any code is requested.
        assertEquals("请填写验证码", lastToast());
        View send = sms.findViewById(R.id.tv_vcode);
        click(send);
        // The server keeps the last code it sent to PHONE, which lets the test read it.
        await(() -> server.lastCode(PHONE) != null);
        assertFalse(send.isEnabled());
        // Idling the looper for 60 seconds runs out the resend countdown, so the button is enabled
        // again and reads 再次发送.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("再次发送", text(sms, R.id.tv_vcode));
        assertTrue(send.isEnabled());
        String code = server.lastCode(PHONE);
        EditText edit = sms.findViewById(R.id.edt_vcode);
        // Picks a code that is surely wrong: 111111 when the real code is 000000, otherwise
        // 000000.
        edit.setText(code.equals("000000") ? "111111" : "000000");
        click(sms.findViewById(R.id.tv_ok));
        await(() -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
        edit.setText(code);
        click(sms.findViewById(R.id.tv_ok));
        // The right code finishes the SMS screen, which opens signing with the room name passed
        // on.
        await(() -> sms.isFinishing());
        assertEquals("1栋0801", next(sms, RentSignActivity.class).getStringExtra("roomname"));
    }

    @Test
    public void signingALeaseToPayOpensThePayment() {
        signIn();
        RentSignActivity sign = signed(L2);
        // L2 still has its first bill to pay, so after signing the button reads 去支付.
        assertEquals("去支付", text(sign, R.id.tv_go));
        click(sign.findViewById(R.id.tv_go));
        await(() -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals("XINQ", next(sign, SignPayActivity.class).getStringExtra("leaseType"));
    }

    @Test
    public void signingALeaseInForceCompletesItsContract() {
        signIn();
        RentSignActivity sign = signed(L3);
        // The lease in force has nothing to pay, so the button reads 完成. Tapping it returns to
        // MainActivity, and the server then reports the contract as signed.
        assertEquals("完成", text(sign, R.id.tv_go));
        click(sign.findViewById(R.id.tv_go));
        await(() -> sign.isFinishing());
        next(sign, MainActivity.class);
        assertEquals("1", signStatus("L3"));
    }

    @Test
    public void aFailedUploadOrSigningSaysSoAndStays() {
        signIn();
        RentSignActivity sign = signed(L3);
        View go = sign.findViewById(R.id.tv_go);
        // The signature's upload meets a server error: nothing is signed, though the server is
        // back for what would follow.
        HttpManager.setBaseUrl(server.url() + "/down");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        go.performClick();
        HttpManager.setBaseUrl(server.url());
        settle();
        assertEquals("服务器错误(404)", lastToast());
        assertEquals("0", signStatus("L3"));
        // Again: the upload goes through, and the signing meets the server error.
        ShadowToast.reset();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        go.performClick();
        // This time the address is switched only after the click, so the upload reaches the real
        // server and the signing request that follows gets the 404.
        HttpManager.setBaseUrl(server.url() + "/down");
        settle();
        assertEquals("服务器错误(404)", lastToast());
        // After the failed signing, the screen neither finishes nor opens another screen.
        assertFalse(sign.isFinishing());
        assertNull(shadowOf(sign).getNextStartedActivity());
    }

    @Test
    public void closingTheSigningScreenWhileItLoadsIsQuiet() {
        signIn();
        // A slow server: it answers only once the screen is closed.
        synchronized (server) {
            Robolectric.buildActivity(RentSignActivity.class, intent(RentSignActivity.class, L2)).setup().destroy();
        }
        settle();
    }

    /** The server's "1" for a signed contract of the tenant's lease, else "0". */
    private static String signStatus(String leaseId) {
        // Extracts the single digit after "data":, quoted or not. For example, {"data":"1"} gives
        // "1" and {"data":0} gives "0". If there is no match, the whole body is returned.
        return call("/je/app/queryContract", "userId", "U1", "leaseId", leaseId).replaceAll(".*\"data\":\"?(\\d)\"?.*", "$1");
    }

    /** The signing screen once its seal and PDF came and the tenant signed on the pad. */
    private static RentSignActivity signed(String... extras) {
        RentSignActivity sign = open(RentSignActivity.class, extras);
        PDFView pdf = sign.findViewById(R.id.pdfView);
        ImageView seal = sign.findViewById(R.id.iv_official);
        // Waits until the PDF has been parsed and the official seal image has loaded. Only then
        // does the button offer 签字.
        await(() -> pdf.getDocumentMeta() != null && seal.getDrawable() != null);
        assertEquals("签字", text(sign, R.id.tv_go));
        click(sign.findViewById(R.id.tv_go));
        PopupWindow popup = shadowOf(sign.getApplication()).getLatestPopupWindow();
        View pad = popup.getContentView().findViewById(R.id.signaturePad);
        // OK stays disabled until the pad has received a stroke.
        assertFalse(popup.getContentView().findViewById(R.id.tv_ok).isEnabled());
        // Draws one stroke. It goes down at (20,20), then makes nine moves of +15 x and +8 y every
        // 20 ms, reaching (155,92). It lifts at (160,100) at 200 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i < 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 160, 100, 0));
        shadowOf(sign.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertFalse(popup.isShowing());
        // Once the signature is confirmed, 重签 appears and the button moves past 签字 to the caller's
        // next step (去支付 or 完成).
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_sign_again).getVisibility());
        assertNotEquals("签字", text(sign, R.id.tv_go));
        return sign;
    }
}
