/*
 * Books the room whose id arrives in the roomId extra and pays its deposit through Alipay or
 * WeChat Pay. Setup fetches the store's accepted payment methods and the room details, sets the
 * end date a week ahead, and keeps the two payment checkboxes mutually exclusive through payStyle.
 * The confirm button validates the form and hands off to one payment path; both paths send the
 * same booking fields plus storeId, which only the room-details response sets. Alipay results
 * return through payHandler on the main thread and WeChat success through the EventBus onEvent;
 * both end in showPaySuccess, which notifies other screens and offers the order list.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.base.BaseActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.model.HouseDetail;
import com.nordafen.ry.model.PayResult;
import com.nordafen.ry.network.HttpManager;
import com.blankj.utilcode.util.LogUtils;
import com.nordafen.ry.util.CryptoUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.price_order)
    TextView priceOrder;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.edt_name_order)
    EditText edtNameOrder;
    @BindView(R.id.edt_name_rent)
    EditText edtNameRent;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;


    /**
     * 0 means no method is chosen, and the confirm click refuses to pay in that state; only the
     * two checkbox listeners change this value.
     */
    int payStyle = 0;//微信=2 支付宝=1
    /**
     * Read from the intent in initListeners, before either startup request is sent, and included
     * in every request this screen makes.
     */
    private String roomId;
    /**
     * Stays null until loadRoomInfo succeeds; both payment paths send it, so they rely on that
     * response having arrived.
     */
    private String storeId;
    /**
     * Created lazily on the first WeChat payment response and reused after that.
     */
    private IWXAPI wxApi;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every @BindView field is null until then.
        ButterKnife.bind(this);
        // The guard stops a second registration, which EventBus would reject with an exception;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        initTitleBar();

        titleText.setText("房间预定");

        roomId = getIntent().getStringExtra("roomId");

        // Both startup requests run in parallel, and each only touches views when its response
        // arrives.
        loadPayMethods();

        //预定日期为一周 填写 起始日期就ok
        String from = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000 + "";
        // from holds now plus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms as a decimal string; it is
        // parsed back to a long and formatted as yyyy-MM-dd, and the dashes become slashes, so
        // tvEnd shows yyyy/MM/dd.
        String end = TimeUtils.millis2String(Long.parseLong(from), "yyyy-MM-dd");
        tvEnd.setText(end.replace("-", "/"));

        loadRoomInfo();

        cbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked(false) runs the other box's listener at once, which sets payStyle to
                // 0.
                if (isChecked)
                    cbWx.setChecked(false);
                // This assignment comes after unchecking the other box, so it overrides the 0 that
                // box's listener just wrote; checking Alipay therefore leaves payStyle at 1.
                // Unchecking the box directly leaves 0.
                payStyle = isChecked ? 1:0;
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbAli.setChecked(false);
                // Same ordering as the Alipay listener: WeChat ends at 2 after the Alipay box is
                // cleared.
                payStyle = isChecked ? 2:0;
            }
        });

    }



    //查询门店支持的支付方式,只显示支持的选项
    private void loadPayMethods() {

        // The server reports per room whether each payment option is enabled.
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        HttpManager.getInstance(this).request("http://api.example:8090/je/app/checkStoreAliWechat", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    JSONObject jsonObject = object.getJSONObject("data");
                    String pay = jsonObject.getString("pay");
                    String wxPay = jsonObject.getString("wxpay");
                    // Only the string "1" shows a row; any other value hides it. A missing data,
                    // pay or wxpay key throws, so neither row's visibility is changed.
                    llAli.setVisibility("1".equals(pay)?View.VISIBLE:View.GONE);
                    llWx.setVisibility("1".equals(wxPay)?View.VISIBLE:View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    //获取房间信息
    private void loadRoomInfo() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);

        HttpManager.getInstance(this).request("http://api.example:8090/je/app/appRoomMsg", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String success) {
                // The whole response is mapped onto HouseDetail; storeId is saved here for the
                // payment requests, and the other fields only fill the labels.
                HouseDetail houseDetail = GsonUtils.fromJson(success, HouseDetail.class);
                HouseDetail.DataBean data = houseDetail.getData();
                storeId = data.getStoreId();
                tvName.setText(data.getStoreName() + data.getName());
                tvAddress.setText(data.getAddress());
                tvPrice.setText(data.getPrice());
                tvStart.setText(data.getSigningData() + "可入住");
                priceOrder.setText(data.getDeposit() + "元");
                List<String> pic = data.getPic();

                // Only the first picture is loaded; its path is joined to the server host and
                // drawn with 15 dp rounded corners on every corner and a 0 margin.
                if (pic != null && !pic.isEmpty())
                    Glide.with(OrderActivity.this).load("http://api.example:8090" + pic.get(0)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ResUtils.dp2px(15), 0, RoundedCornersTransformation.CornerType.ALL))).into(iv);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }


    @OnClick({R.id.tv_begin, R.id.cb_ali, R.id.cb_wx, R.id.tv_ok})
    public void onViewClicked(View view) {

        // cb_ali and cb_wx are bound to this handler but have no case here, so their clicks do
        // nothing in this switch; the checkbox still toggles and its checked-change listener sets
        // payStyle.
        switch (view.getId()) {
            case R.id.tv_begin:

                // The picker shows only year, month and day; the chosen date is formatted like the
                // end date (yyyy/MM/dd) and later sent as stayDate.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        LogUtils.d(date.getTime() + ":" + date.getYear() + ":" + date.getMonth() + ":" + date.getDay());
                        String bTime = TimeUtils.millis2String(date.getTime(), "yyyy-MM-dd");
                        tvBegin.setText(bTime.replace("-", "/"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})//是否显示
                        .setSubmitColor(ResUtils.getColor(R.color.colorMain))
                        .setCancelColor(ResUtils.getColor(R.color.text_gray_color))
                        .setTextColorCenter(ResUtils.getColor(R.color.black))
                        .setDividerColor(ResUtils.getColor(R.color.bg_gray))
                        .setContentTextSize(18)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                            }
                        })
                        .build()
                        .show();

                break;
            case R.id.tv_ok:
                // Checks run in order (both names, then start date, then payment method), and only
                // the first failure is shown.
                if (StringUtils.isEmpty(edtNameOrder.getText().toString())
                        || StringUtils.isEmpty(edtNameRent.getText().toString())) {
                    ToastUtils.showShort("请填全信息");
                } else if (StringUtils.isEmpty(tvBegin.getText().toString())) {
                    ToastUtils.showShort("请选择入住时间");
                } else if (payStyle == 0) {
                    ToastUtils.showShort("请选择支付方式");
                } else {

                    // payStyle is 1 or 2 here because the 0 case was rejected above.
                    if (1 == payStyle) {//执行支付宝
                        payByAlipay();
                    } else if (2 == payStyle) {//执行微信支付
                        payByWechat();
                    }
                }
                break;
        }
    }

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and can
     * show dialogs and toasts.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // payRunnable is the only sender, so obj is always the map returned by payV2.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showPaySuccess();
            } else {
                LogUtils.d("支付宝回调："+resultInfo);
                // For any status other than 9000, the SDK's result text is shown only when it is
                // non-empty.
                if (!StringUtils.isEmpty(resultInfo))
                    ToastUtils.showShort(resultInfo);
            }
        }
    };


    //微信支付成功
    public void onEvent(String msg) {
        // Every String posted on the default bus reaches this method, including the two that
        // showPaySuccess posts itself; only wx_order_success acts.
        if (msg.equals("wx_order_success"))
            showPaySuccess();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus stops delivering events to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付宝支付
     **/
    private void payByAlipay() {

        HashMap<String, String> params = new HashMap<>();
        // This request names the room as roomID, unlike the roomId key used by the two startup
        // requests.
        params.put("roomID", roomId);
        params.put("storeId", storeId);
        // Carries 1 on this path, since it is only reached when payStyle is 1.
        params.put("style", payStyle + "");
        params.put("platform", "1");
        params.put("reservationName", edtNameOrder.getText().toString());
        params.put("stayName", edtNameRent.getText().toString());
        params.put("stayDate", tvBegin.getText().toString());
        params.put("validDate", tvEnd.getText().toString());
        // The user id comes from the stored current-user record, which is expected to be present
        // at this point.
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());

        HttpManager.getInstance(this).request("http://api.example:8090/aliPay/payDeposit", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    JSONObject data = jsonObject.getJSONObject("data");
                    // The server's signature string is passed unchanged to the SDK as the order to
                    // pay.
                    final String signature = data.getString("signature");

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the payment flow returns a result, so it runs on
                            // a new thread instead of the main thread.
                            PayTask alipay = new PayTask(OrderActivity.this);
                            Map<String, String> result = alipay.payV2(signature, true);
                            Message msg = new Message();
                            msg.obj = result;
                            // The result map goes back to the main thread through payHandler,
                            // because UI work must not happen on the payment thread.
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    // If the data object or the signature key is missing, the catch below shows a
                    // failure toast and no payment thread starts.
                    payThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("支付失败");
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }


    private void payByWechat() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomID", roomId);
        params.put("storeId", storeId);
        params.put("style", payStyle + "");
        params.put("platform", "1");
        params.put("reservationName", edtNameOrder.getText().toString());
        params.put("stayName", edtNameRent.getText().toString());
        params.put("stayDate", tvBegin.getText().toString());
        params.put("validDate", tvEnd.getText().toString());
        // Same booking fields as payByAlipay, with style carrying 2 and a different payment
        // endpoint.
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());

        HttpManager.getInstance(this).request("http://api.example:8090/weiXinPay/payDeposit", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String msg) {

                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String appid = data.getString("appid");
                    String partnerid = data.getString("partnerid");
                    String wx_package = data.getString("wx_package");
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");
                    // All seven fields must be present; any missing key jumps to the catch and
                    // shows the failure toast.
                    String sign = data.getString("sign");

                    // The API object is registered with the appid from the first response; later
                    // payments reuse it without registering again.
                    if (null == wxApi) {
                        wxApi = WXAPIFactory.createWXAPI(OrderActivity.this, null);
                        // 将该app注册到微信
                        wxApi.registerApp(appid);
                    }
                    PayReq payReq = new PayReq();
                    payReq.appId = appid;
                    payReq.partnerId = partnerid;
                    payReq.packageValue = wx_package;
                    payReq.prepayId = prepayid;
                    payReq.nonceStr = noncestr;
                    payReq.timeStamp = timestamp;
                    payReq.sign = sign;
                    // The return value only says whether the request was handed to WeChat; this
                    // activity learns of success only through onEvent.
                    boolean sendReq = wxApi.sendReq(payReq);
                    LogUtils.d("发送"+sendReq);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("支付失败");
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    //支付成功

    private void showPaySuccess() {
        // These two posts also reach this activity's own onEvent, which ignores them.
        EventBus.getDefault().post("rooms_list_refresh");
        EventBus.getDefault().post("detail_close");
        final MyDialog dialog = new MyDialog(this, 2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText("支付成功,查看详情");
        dialog.setButtonTexts("查看", "取消");
        dialog.show();
        // Any button dismisses the dialog and closes this screen; only the OK button first opens
        // the order list. Touching outside the dialog does not close it.
        dialog.setListener(new MyDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int type) {
                if (type == R.id.my_dialog_ok) {
                    startActivity(new Intent(OrderActivity.this, OrderListActivity.class));
                }
                dialog.dismiss();
                finish();
            }
        });
    }
}
