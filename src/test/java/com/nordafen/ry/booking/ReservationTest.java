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

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void myReservationsWithTheirPayStatesOpenTheirScreens() {
        signIn();
        OrderListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Newest first: RS2 waits for its deposit; RS1 (paid, "DQY") waits for its lease to be signed.
        assertEquals("待支付", status(rows, 0));
        assertEquals("待签约", status(rows, 1));
        row(rows, 1).performClick();
        Intent confirm = shadowOf(list).getNextStartedActivity();
        assertEquals(RentConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("L2", confirm.getStringExtra("leaseId"));
        row(rows, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RS2", detail.getStringExtra("reservationId"));
        assertEquals("S2", detail.getStringExtra("storeId"));
    }

    @Test
    public void anUnpaidReservationOffersTheStoresChannels() {
        signIn();
        Activity detail = openDetail("RS2");
        for (String shown : new String[]{"融寓·福田中心店", "1栋1203", "张三", "13800000000", "李四", "500.00元", "2027-01-10", "2026-12-31"}) {
            assertTrue(shown, texts(detail).contains(shown));
        }
        assertEquals("预定支付", title(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ali).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wx).getVisibility());
        // 天河体育中心店 takes Alipay only.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "U1");
        map.put("roomID", "R301");
        map.put("reservationName", "张三");
        map.put("stayName", "张三");
        map.put("stayDate", "2027-02-01");
        post("/aliPay/payDeposit", map);
        OrderListActivity list = openList();
        row(list.findViewById(R.id.recyclerView), 0).performClick();
        Activity tianhe = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> tianhe.findViewById(R.id.ll_wx).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tianhe.findViewById(R.id.ll_ali).getVisibility());
    }

    @Test
    public void alipaySaysUnpaidThenPaidShowsThePaidReservation() throws Exception {
        signIn();
        Activity detail = openDetail("RS2");
        detail.findViewById(R.id.tv_pay).performClick();
        await(() -> "用户中途取消".equals(lastToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
        PayTask.setPaid(true);
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.tv_pay).performClick();
        await(() -> detail.findViewById(R.id.ll_pay).getVisibility() == View.GONE);
        assertEquals("预定详情", title(detail));
        // The gateway's notify of the order the SDK was handed settles it on the server.
        Matcher order = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(URLDecoder.decode(PayTask.lastOrder(), StandardCharsets.UTF_8));
        assertTrue(order.find());
        HashMap<String, String> notify = new HashMap<>();
        notify.put("orderNo", order.group(1));
        assertEquals("PAID", new JSONObject(post("/notify/pay", notify)).getJSONObject("data").getString("status"));
        Activity again = openDetail("RS2");
        assertEquals("预定详情", title(again));
        assertEquals(View.GONE, again.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("已支付", status(openList().findViewById(R.id.recyclerView), 0));
    }

    @Test
    public void weChatNotInstalledSaysSo() {
        signIn();
        Activity detail = openDetail("RS2");
        detail.findViewById(R.id.ll_wx).performClick();
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.tv_pay).performClick();
        assertEquals("没有安装微信", lastToast());
    }

    private static OrderListActivity openList() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SmartRefreshLayout.AUTO_REFRESH_DELAY));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() > 1);
        return list;
    }

    private static Activity openDetail(String reservationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("storeId", "S2").putExtra("reservationId", reservationId);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> texts(detail).contains("李四"));
        return detail;
    }

    private static String status(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_status)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String post(String path, HashMap<String, String> params) {
        String[] answer = {null};
        HttpManager.getInstance(null).post(path, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }
}
