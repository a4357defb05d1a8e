/*
 * Shows a payment screen for one of three kinds of bill and sends the chosen bills to Alipay or
 * WeChat Pay. initView reads the lease and bill extras from the Intent and asks the server which
 * channels the store accepts. showPayInfo then picks the scene: a renewal bill list, a single
 * utility bill, or, when neither extra is present, the signing bills fetched from the server. The
 * scene and the comma-joined orderIds it builds are the shared state the pay button later reads to
 * pick one of four request methods. Alipay results come back through payHandler and, like onEvent,
 * reach showPaySuccess, which posts a BusUtils tag and closes the activity.
 */
package com.nordafen.ry.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.HydropowerList;
import com.nordafen.ry.model.PayResult;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.nordafen.ry.model.SignPayBean;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//签约支付界面
public class SignPayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_earnest)
    TextView tvEarnest;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_ali)
    RelativeLayout llAli;
    @BindView(R.id.ll_wx)
    RelativeLayout llWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Sent with every server request here, including the channel check and the first-bill lookup.
     */
    private String leaseId;
    /**
     * roomName and storeName come from the Intent and are only forwarded as request parameters.
     */
    private String roomName;
    private String storeName;
    /**
     * When non-null this selects the renewal scene, and it takes priority over hydropowerBean.
     */
    private List<RentConfirmBtmBean.DataBeanX.DataBean> bills;//支付的账单
    /**
     * Selects the utility scene only when bills is null.
     */
    private HydropowerList.DataBean hydropowerBean;//水电支付
    /**
     * Starts at 1, so Alipay is the selected channel until the user taps the WeChat row; the value
     * is also sent as the style parameter.
     */
    private int payChannel = 1;//1支付宝，2微信
    /**
     * Stays 0 until showPayInfo, called from initView, sets 1, 2 or 3; onViewClicked and
     * showPaySuccess both branch on it.
     */
    private int payScene = 0;//1续费、2水电、3签约、
    /**
     * Comma-separated order ids sent as the orderId parameter; built by showPayInfo for scenes 1
     * and 2 and by loadFirstBill for scene 3.
     */
    private StringBuilder orderIds;//账单拼装id
    /**
     * Read from the Intent only in the signing scene; the two signing pay requests send it, and
     * loadFirstBill uses it to pick the deposit label.
     */
    private String leaseType;
    /**
     * Created lazily on the first WeChat response and registered with that response's appid; later
     * payments reuse the same instance.
     */
    public IWXAPI wxApi;


    /**
     * Reads every Intent extra before loadPayChannels and showPayInfo run, because both use
     * leaseId and showPayInfo branches on whether bills and hydropowerBean are null.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        leaseId = getIntent().getStringExtra("leaseId");
        bills = (List<RentConfirmBtmBean.DataBeanX.DataBean>) getIntent().getSerializableExtra("list");
        hydropowerBean = (HydropowerList.DataBean) getIntent().getSerializableExtra("hydropower");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");
        loadPayChannels();
        showPayInfo();
    }

    /**
     * Public, and delegates directly to showPaySuccess, so calling it ends with this screen
     * finishing once the user presses a dialog button.
     */
    public void onEvent() {
        showPaySuccess();
    }

    //点击事件
    @OnClick({R.id.ll_ali, R.id.ll_wx, R.id.tv_pay, R.id.back_iv})
    public void onViewClicked(View view) {
        // Channel taps swap the highlighted background and check icon between the two rows. The
        // pay tap combines payChannel with payScene: scene 3 goes to the payBill requests, and
        // scenes 1 and 2 go to the payOtherBill ones.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_ali:
                llAli.setBackgroundResource(R.drawable.ic_pay_bg_pre);
                ivAli.setImageResource(R.drawable.ic_pay_cb_active);
                llWx.setBackgroundResource(R.drawable.ic_pay_bg);
                ivWx.setImageResource(R.drawable.ic_pay_cb_normal);
                payChannel = 1;
                break;
            case R.id.ll_wx:
                llAli.setBackgroundResource(R.drawable.ic_pay_bg);
                ivAli.setImageResource(R.drawable.ic_pay_cb_normal);
                llWx.setBackgroundResource(R.drawable.ic_pay_bg_pre);
                ivWx.setImageResource(R.drawable.ic_pay_cb_active);
                payChannel = 2;
                break;
            case R.id.tv_pay:
                // For example, WeChat selected (2) in the utility scene (2) calls
                // requestWeChatPayOther.
                if (1 == payChannel) {
                    if (3 == payScene) {//签约支付
                        requestAliPay();
                    } else {//其他支付
                        requestAliPayOther();
                    }
                } else if (2 == payChannel) {
                    if (3 == payScene) {//签约支付
                        requestWeChatPay();
                    } else {//其他支付
                        requestWeChatPayOther();
                    }
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    //加载当前门店支持的支付方式
    private void loadPayChannels() {
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        api.post("/je/app/checkStoreAliWechat", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s).getJSONObject("data");
                    // Each row is shown only when its flag is the string "1"; any other value
                    // hides it. On a JSON error or a failed request, both rows keep their current
                    // visibility.
                    llAli.setVisibility("1".equals(object.getString("pay")) ? View.VISIBLE : View.GONE);
                    llWx.setVisibility("1".equals(object.getString("wxpay")) ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //展示支付信息
    private void showPayInfo() {
        // Renewal scene: one display line per bill, and a total of each price minus its
        // breaksPrice across all bills.
        if (bills != null) {//续费支付
            payScene = 1;
            tvTitle.setText("续费支付");
            llTop.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            List<String> infos = new ArrayList<>();
            orderIds = new StringBuilder();
            double total = 0;
            for (int i = 0; i < bills.size(); i++) {
                RentConfirmBtmBean.DataBeanX.DataBean bean = bills.get(i);
                // The last id gets no trailing comma, so bills with ids A, B and C give "A,B,C".
                if (i != bills.size() - 1) {
                    orderIds.append(bean.getOrderId() + ",");
                } else {
                    orderIds.append(bean.getOrderId());
                }
                // Empty amounts are skipped rather than parsed. breaksPrice is subtracted for
                // every bill style, not only the deposit: deposit 1000 with breaksPrice 200, plus
                // rent 500, gives 1000 - 200 + 500 = 1300.
                if (!TextFormatter.isEmpty(bean.getPrice())) {
                    total += Double.parseDouble(bean.getPrice());
                }
                if (!TextFormatter.isEmpty(bean.getBreaksPrice())) {
                    total -= Double.parseDouble(bean.getBreaksPrice());
                }
                String info;
                if ("押金".equals(bean.getStyle())) {//押金类型
                    info = bean.getStyle() + "：" + bean.getPrice() + "元";
                    // The deposit note appears only when breaksPrice is non-empty and not the
                    // string "0".
                    if (!TextFormatter.isEmpty(bean.getBreaksPrice()) && !"0".equals(bean.getBreaksPrice())) {
                        info += "(定金抵" + bean.getBreaksPrice() + "元)";
                    }
                } else if ("租金".equals(bean.getStyle())) {//租金类型
                    info = bean.getStyle() + "：" + bean.getPrice() + "元";
                    if (!TextFormatter.isEmpty(bean.getManagementPrice())) {
                        info += "(含管理费" + bean.getManagementPrice() + "元)";
                    }
                } else {//其他类型
                    info = bean.getStyle() + "：" + bean.getPrice() + "元";
                }
                infos.add(info);
            }
            // Always shows two decimals, so a total of 1300 is displayed as 1300.00.
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String totalAmount = df.format(total);
            tvPrice.setText(totalAmount);
            // Each row only displays one of the info strings prepared above.
            recyclerView.setAdapter(new BaseQuickAdapter(R.layout.item_renew_pay, infos) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    helper.setText(R.id.tv, (String) item);
                }
            });
        } else if (hydropowerBean != null) {//水电费支付
            // Utility scene: a single bill, so orderIds holds one id with no comma and the total
            // is just its price.
            payScene = 2;
            tvTitle.setText("水电支付");
            llTop.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            List<String> infos = new ArrayList<>();
            orderIds = new StringBuilder();
            orderIds.append(hydropowerBean.getOrderId());
            double total = 0;
            if (!TextFormatter.isEmpty(hydropowerBean.getPrice())) {
                total += Double.parseDouble(hydropowerBean.getPrice());
            }
            String info = hydropowerBean.getOrderType() + "：" + hydropowerBean.getPrice() + "元";
            infos.add(info);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String totalAmount = df.format(total);
            tvPrice.setText(totalAmount);
            recyclerView.setAdapter(new BaseQuickAdapter(R.layout.item_renew_pay, infos) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    helper.setText(R.id.tv, (String) item);
                }
            });
        } else {//签约支付
            // Signing scene: amounts and orderIds arrive asynchronously from loadFirstBill, so the
            // price views stay unfilled until that request succeeds.
            payScene = 3;
            leaseType = getIntent().getStringExtra("leaseType");
            loadFirstBill();
            tvTitle.setText("签约支付");
        }
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * results posted from the Alipay worker thread are handled on the UI thread, where the dialog
     * and toasts run.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            String alipayResult = result.getResult();
            String resultStatus = result.getResultStatus();
            // Only resultStatus "9000" counts as success. Any other status is logged, shown as a
            // toast when the result text is non-empty, and leaves the activity open.
            if (TextUtils.equals(resultStatus, "9000")) {
                showPaySuccess();
            } else {
                LogUtils.e("支付宝回调：" + alipayResult);
                if (!TextFormatter.isEmpty(alipayResult)) {
                    showToast("支付宝回调：" + alipayResult);
                }
            }
        }
    };

    //显示缴费成功弹窗
    private void showPaySuccess() {
        // Touching outside does not dismiss the dialog, so the flow ends through one of its
        // buttons, and both buttons behave the same.
        MyDialog dialog = new MyDialog(this, 2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText("支付成功");
        dialog.setButtonTexts("确定", "取消");
        dialog.show();
        dialog.setListener(new MyDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // Either button dismisses the dialog, posts the scene's tag if it has one, and
                // then finishes this screen.
                dialog.dismiss();
                // Scenes 3 and 1 each pass their own tag to BusUtils.post; scene 2 passes none.
                if (3 == payScene) {//签约
                    BusUtils.post("finish_rent");
                }
                if (1 == payScene) {
                    BusUtils.post("renew_right_refresh");
                }
                finish();
            }
        });
    }


    /**
     * Signing-scene Alipay request: the server returns the signed order string that PayTask needs.
     * Unlike requestAliPayOther, it also sends leaseType and posts to payBill.
     */
    private void requestAliPay() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        params.put("platform", String.valueOf(1));
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("style", String.valueOf(payChannel));//支付方式
        params.put("orderId", orderIds.toString());
        params.put("storeName", storeName);
        params.put("roomName", roomName);
        params.put("leaseType", leaseType);
        api.post("/aliPay/payBill", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // hideLoading runs before parsing, so a malformed response still clears the
                    // spinner and toasts the exception message.
                    hideLoading();
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String signature = data.getString("signature");
                    //调起支付宝支付界面
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(SignPayActivity.this);
                        Map<String, String> result = alipay.payV2(signature, true);
                        Message msg = new Message();
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    };
                    // payV2 blocks until the Alipay flow returns, so it runs on a new thread and
                    // hands its result map to payHandler.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request only clears the loading state; unlike the WeChat requests, no
                // toast is shown.
                hideLoading();
            }
        });
    }

    /**
     * Alipay request for renewal and utility bills. It sends the same parameters as requestAliPay
     * except leaseType, posts to payOtherBill, and uses the same thread-and-handler hand-off.
     */
    private void requestAliPayOther() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        params.put("platform", String.valueOf(1));
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("style", String.valueOf(payChannel));//支付方式
        params.put("orderId", orderIds.toString());
        params.put("storeName", storeName);
        params.put("roomName", roomName);
        api.post("/aliPay/payOtherBill", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String signature = data.getString("signature");
                    //调起支付宝支付界面
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(SignPayActivity.this);
                            Map<String, String> result = alipay.payV2(signature, true);
                            Message msg = new Message();
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * WeChat request for renewal and utility bills. The server returns the fields of a PayReq,
     * which is then handed to the WeChat app.
     */
    private void requestWeChatPayOther() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        params.put("platform", String.valueOf(1));
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("style", String.valueOf(payChannel));//支付方式
        params.put("orderId", orderIds.toString());
        params.put("storeName", storeName);
        params.put("roomName", roomName);
        api.post("/weiXinPay/payOtherBill", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String appId = data.getString("appid");
                    String partnerid = data.getString("partnerid");
                    String wxPackage = data.getString("wx_package");
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");
                    String sign = data.getString("sign");
                    // Only the first response creates and registers wxApi, so an appid in a later
                    // response is not registered again.
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(activity, null);
                        wxApi.registerApp(appId);
                    }
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = partnerid;
                    req.packageValue = wxPackage;
                    req.prepayId = prepayid;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    // sendReq only reports whether the request was handed to WeChat. That flag is
                    // logged, and the payment outcome is not handled in this method.
                    boolean sendReq = wxApi.sendReq(req);
                    LogUtils.e("发送" + sendReq);
                } catch (JSONException e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Fetches the signing bills and expects data to hold at least two entries: index 0 is the
     * deposit shown in tvEarnest and index 1 is the rent shown in tvRent. orderIds becomes
     * "depositId,rentId".
     */
    private void loadFirstBill() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        api.post("/je/app/firstBill", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Returns early if the activity was destroyed while the request ran, so no view is
                // touched after teardown.
                if (isDestroyed) return;
                hideLoading();
                //解析
                SignPayBean signPayBean = GsonUtils.fromJson(s, SignPayBean.class);
                List<SignPayBean.DataBean> data = signPayBean.getData();
                orderIds = new StringBuilder();
                SignPayBean.DataBean bond = data.get(0);
                tvEarnest.setText("¥ " + bond.getPrice());

                // The deposit note needs a non-empty breaksPrice that is not "0" and a non-null
                // leaseType. "XINQ" gets the first label, and any other lease type gets the
                // renewal label.
                if (!TextFormatter.isEmpty(bond.getBreaksPrice()) && !"0".equals(bond.getBreaksPrice()) && leaseType != null) {
                    String depositLabel = "";
                    if (leaseType.equals("XINQ")) {
                        depositLabel = "定金抵";
                    } else {
                        depositLabel = "续签原押金抵";
                    }
                    tvEarnest.setText(tvEarnest.getText() + "(" + depositLabel + bond.getBreaksPrice() + "元)");
                }
                orderIds.append(bond.getOrderId());

                SignPayBean.DataBean rent = data.get(1);
                String rentText = "¥ " + rent.getPrice();

                if (!TextFormatter.isEmpty(rent.getManagementPrice())) {
                    rentText += "(含管理费" + rent.getManagementPrice() + ")";
                }
                tvRent.setText(rentText);
                orderIds.append("," + rent.getOrderId());
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                double total = 0;
                if (!TextFormatter.isEmpty(bond.getPrice())) {
                    total += Double.parseDouble(bond.getPrice());
                }
                // The total subtracts breaksPrice even when leaseType is null and no note was
                // shown. For example, deposit 2000 with breaksPrice 500, plus rent 1500, gives
                // 3000.00.
                if (!TextFormatter.isEmpty(bond.getBreaksPrice())) {//定金抵无需加入
                    total -= Double.parseDouble(bond.getBreaksPrice());
                }
                if (!TextFormatter.isEmpty(rent.getPrice())) {
                    total += Double.parseDouble(rent.getPrice());
                }
                String priceTotal = df.format(total);
                tvPrice.setText(priceTotal);
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed) return;
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Signing-scene WeChat request: the same flow as requestWeChatPayOther, but it posts to
     * payBill and adds leaseType.
     */
    private void requestWeChatPay() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        params.put("platform", String.valueOf(1));
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("style", String.valueOf(payChannel));//支付方式
        params.put("orderId", orderIds.toString());
        params.put("storeName", storeName);
        params.put("roomName", roomName);
        params.put("leaseType", leaseType);
        api.post("/weiXinPay/payBill", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    hideLoading();
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String appId = data.getString("appid");
                    String partnerid = data.getString("partnerid");
                    String wxPackage = data.getString("wx_package");
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");
                    String sign = data.getString("sign");
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(activity, null);
                        wxApi.registerApp(appId);
                    }
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = partnerid;
                    req.packageValue = wxPackage;
                    req.prepayId = prepayid;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    boolean sendReq = wxApi.sendReq(req);
                    LogUtils.e("发送" + sendReq);
                } catch (JSONException e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Returns the layout whose views SignPayActivity_ViewBinding looks up; each bound id must
     * exist in it, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_pay;
    }


}
