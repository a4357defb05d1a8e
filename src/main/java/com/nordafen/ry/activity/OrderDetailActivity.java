/*
 * Shows one reservation and, when the server marks it as awaiting payment, lets the user pay its
 * deposit by Alipay or WeChat Pay. initView reads the ids from the intent and calls
 * loadOrderDetail, whose response fills the views and sets orderData and storeId. checkPayChannels
 * and both pay methods rely on those fields, so they only work after that response has arrived.
 * onViewClicked switches payType between the two channels and starts the chosen payment. An Alipay
 * success reported through payHandler, or a call to onEvent, returns the screen to its detail
 * state with the pay panel hidden.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.OrderDetail;
import com.nordafen.ry.model.PayResult;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_date_comein)
    TextView tvDateComein;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.ll_ali)
    RelativeLayout llAli;
    @BindView(R.id.ll_wx)
    RelativeLayout llWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    /**
     * Starts with the value from the intent, but is replaced by the order's own store id once
     * details load. That later value is the one checkPayChannels and the pay requests send.
     */
    private String storeId;
    private String reservationId;
    private OrderDetail.DataBean orderData;
    /**
     * 1 selects Alipay and 2 selects WeChat. It starts at 1, drives the tv_pay branch, and is also
     * sent to the server as the style parameter.
     */
    private int payType = 1;
    /**
     * Created lazily by payByWeChat and then reused, so registerApp runs only for the first WeChat
     * payment in this activity.
     */
    private IWXAPI wxApi;

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and can touch views. payByAlipay's worker thread posts the SDK result map here as msg.obj.
     */
    Handler payHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult=new PayResult((Map<String,String>)msg.obj);
            String resultInfo=payResult.getResult();
            String resultStatus=payResult.getResultStatus();
            // Only result status "9000" switches to the detail state. Any other status logs the
            // result text and shows it as a toast when it is non-empty.
            if(TextUtils.equals(resultStatus, "9000")){
                showDetailState();
            }else {
                LogUtils.e("支付宝回调："+resultInfo);
                if(!TextFormatter.isEmpty(resultInfo)){
                    showToast(resultInfo);
                }
            }
        }
    };

    /**
     * Fetches the reservation for the current user. On success it fills every detail view; when
     * the order's payType is "1", it also queries the store's channels, retitles the screen for
     * payment and shows the pay panel. On failure nothing changes, so the screen keeps its initial
     * title and empty fields.
     */
    private void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser ().getData().getUserId());
        params.put("reservationId", reservationId);

        api.request("/je/app/v1/reserveInfo", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OrderDetail orderDetail = GsonUtils.fromJson(result, OrderDetail.class);
                orderData = orderDetail.getData();
                // Assigned before checkPayChannels further down, which reads storeId.
                storeId = orderData.getStoreId();
                tvStoreName.setText(orderData.getName());
                tvRoomName.setText(orderData.getRoomName());
                tvBookName.setText(orderData.getReservationName());
                tvMobile.setText(orderData.getReservationTel());
                tvRenter.setText(orderData.getStayName());
                tvPrice.setText(orderData.getReservationPrice() + "元");
                tvDate.setText(orderData.getReservationDate());
                tvDateComein.setText(orderData.getStayDate());
                tvDeadline.setText(orderData.getEffectiveTime());

                // This payType is the order's field from the server, not the local channel
                // selection kept in this class.
                if (orderData.getPayType().equals("1")) {
                    //查询支付方式
                    checkPayChannels();
                    tvTitle.setText("预定支付");
                    llPay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Asks the server to create the deposit payment for the loaded order. The response carries a
     * signed order string in data.signature, which is passed unchanged to the Alipay SDK.
     */
    private void payByAlipay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomID", orderData.getRoomId());
        params.put("storeId", storeId);
        params.put("style", String.valueOf(payType));
        params.put("platform", "1");
        params.put("reservationName", orderData.getReservationName());
        params.put("reservationId", orderData.getReservationId());
        params.put("tel", CryptoUtils.getCurrentUser ().getData().getTel());
        params.put("stayName", orderData.getStayName());
        params.put("stayDate", orderData.getStayDate());
        params.put("validDate", orderData.getEffectiveTime());
        params.put("userId", CryptoUtils.getCurrentUser ().getData().getUserId());

        api.request("/aliPay/payDeposit", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    final String signature = data.getString("signature");
                    // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
                    // thread and hands its result to payHandler instead of touching views itself.
                    Runnable payRunnable=new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay=new PayTask(OrderDetailActivity.this);
                            Map<String,String>resultMap=alipay.payV2(signature,true);
                            Message msg=new Message();
                            msg.obj=resultMap;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread=new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Reads which channels the store has enabled: each of "pay" and "wxpay" shows its row only
     * when it equals "1". The keys are read in order, so if "wxpay" is missing, the Alipay row has
     * already been set and the WeChat row keeps its layout visibility.
     */
    private void checkPayChannels() {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        api.request("/je/app/checkStoreAliWechat", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String ali = data.getString("pay");
                    llAli.setVisibility("1".equals(ali) ? View.VISIBLE : View.GONE);
                    String wx = data.getString("wxpay");
                    llWx.setVisibility("1".equals(wx) ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sends the same request fields as payByAlipay, but to the WeChat endpoint. The response's
     * data object carries the signed fields, which are copied one to one into a PayReq.
     */
    private void payByWeChat() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomID", orderData.getRoomId());
        params.put("storeId", storeId);
        params.put("style", String.valueOf(payType));
        params.put("platform", "1");
        params.put("reservationName", orderData.getReservationName());
        params.put("reservationId", orderData.getReservationId());
        params.put("tel", CryptoUtils.getCurrentUser ().getData().getTel());
        params.put("stayName", orderData.getStayName());
        params.put("stayDate", orderData.getStayDate());
        params.put("validDate", orderData.getEffectiveTime());
        params.put("userId", CryptoUtils.getCurrentUser ().getData().getUserId());

        api.request("/weiXinPay/payDeposit", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject wxPayParam = jsonObject.getJSONObject("data");
                    String appId=wxPayParam.getString("appid");
                    String partnerId=wxPayParam.getString("partnerid");
                    String packageValue=wxPayParam.getString("wx_package");
                    String prepayId=wxPayParam.getString("prepayid");
                    String nonceStr=wxPayParam.getString("noncestr");
                    String timeStamp=wxPayParam.getString("timestamp");
                    String sign=wxPayParam.getString("sign");

                    // The app id comes from the server response, so the API can't be registered
                    // until the first response arrives.
                    if(wxApi == null) {
                        wxApi= WXAPIFactory.createWXAPI(OrderDetailActivity.this, null);
                        wxApi.registerApp(appId);
                    }
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.packageValue = packageValue;
                    request.prepayId = prepayId;
                    request.nonceStr= nonceStr;
                    request.timeStamp= timeStamp;
                    request.sign= sign;
                    // sendReq only reports whether the request was handed to WeChat, and that flag
                    // is just logged. The payment's outcome does not come back through this
                    // method.
                    boolean isSuccess=wxApi.sendReq(request);
                    LogUtils.e("发送"+isSuccess);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * The shared end state after a payment: the detail title with the pay panel hidden.
     */
    private void showDetailState() {
        tvTitle.setText("预定详情");
        llPay.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("预定详情");
        storeId = getIntent().getStringExtra("storeId");
        reservationId = getIntent().getStringExtra("reservationId");
        //订单详情
        loadOrderDetail();
    }

    /**
     * Returns true when the WeChat SDK reports the app as installed. Otherwise it scans every
     * installed package for com.tencent.mm and returns true on a match, or false when there is
     * none or the list is null.
     */
    public boolean isWeChatInstalled(Context context) {
        IWXAPI wxApi= WXAPIFactory.createWXAPI(OrderDetailActivity.this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {//如果没有安装直接查询手机中的微信，如果存在返回true，否则false
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pn = packageInfos.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Has the same effect as an Alipay success: it switches to the detail state.
     */
    public void onEvent() {
        showDetailState();
    }

    @OnClick({R.id.ll_ali, R.id.ll_wx, R.id.back_iv, R.id.tv_pay})
    public void onViewClicked(View view) {
        // ll_ali and ll_wx only restyle the two rows and set payType; tv_pay then acts on the last
        // choice. WeChat payment starts only after isWeChatInstalled confirms the app; otherwise a
        // toast is shown.
        switch (view.getId()) {
            case R.id.ll_ali:
                llAli.setBackgroundResource(R.drawable.ic_pay_bg_pre);
                ivAli.setImageResource(R.drawable.ic_pay_cb_active);
                llWx.setBackgroundResource(R.drawable.ic_pay_bg);
                ivWx.setImageResource(R.drawable.ic_pay_cb_normal);
                payType = 1;
                break;
            case R.id.ll_wx:
                llAli.setBackgroundResource(R.drawable.ic_pay_bg);
                ivAli.setImageResource(R.drawable.ic_pay_cb_normal);
                llWx.setBackgroundResource(R.drawable.ic_pay_bg_pre);
                ivWx.setImageResource(R.drawable.ic_pay_cb_active);
                payType = 2;
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_pay:
                if (1 == payType) {
                    payByAlipay();
                } else if (2 == payType) {
                    boolean installed = isWeChatInstalled(activity);
                    if (installed) {
                        payByWeChat();
                    } else {
                        showToast("没有安装微信");
                    }
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }
}
