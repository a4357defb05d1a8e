/*
 * Robolectric tests of reservations: the list with each row's pay state and the screen it opens,
 * one reservation's details and its pay channels, and payment through the Alipay PayTask class.
 * The test drives PayTask with a static paid flag and reads the last order string it was given.
 * The server's notify endpoint is then called with that order number to settle it, and the detail
 * and list are checked again. The openList and openDetail helpers wait for loaded data before
 * returning, so callers always work on filled screens.
 */
package com.nordafen.ry.booking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.OrderDetailActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.network.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.crtamg.www.rongyu.R;

/** Reservations: the list and its targets, one reservation's details, channels and payment. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest extends AppTestBase {

    @Test
    public void myReservationsWithTheirPayStatesOpenTheirScreens() {
        signIn();
        OrderListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Newest first: RS2 waits for its deposit; RS1 (paid, "DQY") waits for its lease to be signed.
        assertEquals("待支付", status(rows, 0));
        assertEquals("待签约", status(rows, 1));
        // The awaiting-signing row opens the lease confirmation with its lease id instead of the
        // reservation detail.
        click(row(rows, 1));
        assertEquals("L2", next(list, RentConfirmActivity.class).getStringExtra("leaseId"));
        click(row(rows, 0));
        Intent detail = next(list, OrderDetailActivity.class);
        assertEquals("RS2", detail.getStringExtra("reservationId"));
        assertEquals("S2", detail.getStringExtra("storeId"));
    }

    @Test
    public void anUnpaidReservationOffersTheStoresChannels() {
        signIn();
        Activity detail = openDetail("RS2");
        // Each value is passed as the assertion message, so a failure names the missing text.
        for (String shown : new String[]{"融寓·福田中心店", "1栋1203", "张三", "13800000000", "李四", "500.00元", "2027-01-10", "2026-12-31"}) {
            assertTrue(shown, texts(detail).contains(shown));
        }
        assertEquals("预定支付", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ali).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wx).getVisibility());
        // 天河体育中心店 takes Alipay only.
        call("/aliPay/payDeposit", "userId", "U1", "roomID", "R301", "reservationName", "张三", "stayName", "张三",
                "stayDate", "2027-02-01");
        OrderListActivity list = openList();
        click(row(list.findViewById(R.id.recyclerView), 0));
        Activity tianhe = openNext(list, OrderDetailActivity.class);
        // Awaited because the store's channels arrive after the screen opens; only the Alipay row
        // may stay visible.
        await(() -> tianhe.findViewById(R.id.ll_wx).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tianhe.findViewById(R.id.ll_ali).getVisibility());
    }

    @Test
    public void alipaySaysUnpaidThenPaidShowsThePaidReservation() throws Exception {
        signIn();
        Activity detail = openDetail("RS2");
        click(detail, R.id.tv_pay);
        // Before setPaid, the Alipay result is the user-cancelled one: a toast appears and the pay
        // panel stays.
        await(() -> "用户中途取消".equals(lastToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
        // From here the Alipay stub reports success, and the screen must hide the pay panel and
        // switch its title to the details view.
        PayTask.setPaid(true);
        click(detail, R.id.tv_pay);
        await(() -> detail.findViewById(R.id.ll_pay).getVisibility() == View.GONE);
        assertEquals("预定详情", text(detail, R.id.tv_title));
        // The gateway's notify of the order the SDK was handed settles it on the server.
        Matcher order = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(URLDecoder.decode(PayTask.lastOrder(), StandardCharsets.UTF_8));
        assertTrue(order.find());
        // Sending that number to the notify endpoint must return PAID, after which a new detail
        // screen and the list both show the reservation as paid.
        assertEquals("PAID", new JSONObject(call("/notify/pay", "orderNo", order.group(1))).getJSONObject("data").getString("status"));
        Activity again = openDetail("RS2");
        assertEquals("预定详情", text(again, R.id.tv_title));
        assertEquals(View.GONE, again.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("已支付", status(openList().findViewById(R.id.recyclerView), 0));
    }

    @Test
    public void weChatNotInstalledSaysSo() {
        signIn();
        Activity detail = openDetail("RS2");
        click(detail, R.id.ll_wx);
        click(detail, R.id.tv_pay);
        assertEquals("没有安装微信", lastToast());
    }

    private static OrderListActivity openList() {
        OrderListActivity list = open(OrderListActivity.class);
        // The list's auto refresh starts only after SmartRefreshLayout's delay, so the looper is
        // advanced by that much before waiting for more than one row.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SmartRefreshLayout.AUTO_REFRESH_DELAY));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() > 1);
        return list;
    }

    private static Activity openDetail(String reservationId) {
        // The store id is fixed here, so this helper only opens reservations of that one store.
        Activity detail = open(OrderDetailActivity.class, "storeId", "S2", "reservationId", reservationId);
        await(() -> texts(detail).contains("李四"));
        return detail;
    }

    private static String status(RecyclerView rows, int position) {
        return text(row(rows, position), R.id.tv_status);
    }
}
