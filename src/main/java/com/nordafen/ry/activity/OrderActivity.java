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

import com.a.a.d.d;
import com.a.a.d.e;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordafen.ry.callback.HttpCallback;
import com.nordafen.ry.base.BaseActivity;
import com.nordafen.ry.base.MyApplication;
import com.nordafen.ry.bean.HouseDetail;
import com.nordafen.ry.bean.PayResult;
import com.nordafen.ry.utils.HttpUtils;
import com.nordafen.ry.utils.LogUtil;
import com.nordafen.ry.utils.UserManager;
import com.nordafen.ry.utils.StringUtils;
import com.nordafen.ry.utils.ToastUtils;
import com.nordafen.ry.utils.ResUtils;
import com.nordafen.ry.widget.ConfirmDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.c;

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


    int payStyle = 0;//微信=2 支付宝=1
    private String roomId;
    private String storeId;
    private IWXAPI wxApi;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        if (!c.a().b(this))
            c.a().a(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        initTitleBar();

        titleText.setText("房间预定");

        roomId = getIntent().getStringExtra("roomId");

        loadPayMethods();

        //预定日期为一周 填写 起始日期就ok
        String from = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000 + "";
        String end = StringUtils.formatDate(Long.parseLong(from));
        tvEnd.setText(end.replace("-", "/"));

        loadRoomInfo();

        cbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbWx.setChecked(false);
                payStyle = isChecked ? 1:0;
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbAli.setChecked(false);
                payStyle = isChecked ? 2:0;
            }
        });

    }



    //查询门店支持的支付方式,只显示支持的选项
    private void loadPayMethods() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        HttpUtils.request(params, "http://api.example:8090/je/app/checkStoreAliWechat", new HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    JSONObject jsonObject = object.getJSONObject("data");
                    String pay = jsonObject.getString("pay");
                    String wxPay = jsonObject.getString("wxpay");
                    llAli.setVisibility("1".equals(pay)?View.VISIBLE:View.GONE);
                    llWx.setVisibility("1".equals(wxPay)?View.VISIBLE:View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    //获取房间信息
    private void loadRoomInfo() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);

        HttpUtils.request(params, "http://api.example:8090/je/app/appRoomMsg", new HttpCallback() {
            @Override
            public void onSuccess(String success) {
                HouseDetail houseDetail = MyApplication.appConfig.fromJson(success, HouseDetail.class);
                HouseDetail.DataBean data = houseDetail.getData();
                storeId = data.getStoreId();
                tvName.setText(data.getStoreName() + data.getName());
                tvAddress.setText(data.getAddress());
                tvPrice.setText(data.getPrice());
                tvStart.setText(data.getSigningData() + "可入住");
                priceOrder.setText(data.getDeposit() + "元");
                List<String> pic = data.getPic();

                Glide.with(OrderActivity.this).load("http://api.example:8090" + pic.get(0)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ResUtils.dp2px(15), 0, RoundedCornersTransformation.CornerType.ALL))).into(iv);
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }


    @OnClick({R.id.tv_begin, R.id.cb_ali, R.id.cb_wx, R.id.tv_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_begin:

                new com.a.a.b.a_2(this, new e() {
                    @Override
                    public void a(Date date, View v) {

                        LogUtil.log(date.getTime() + ":" + date.getYear() + ":" + date.getMonth() + ":" + date.getDay());
                        String bTime = StringUtils.formatDate(date.getTime());
                        tvBegin.setText(bTime.replace("-", "/"));
                    }
                })
                        .a(new boolean[]{true, true, true, false, false, false})//是否显示
                        .a(ResUtils.getColor(R.color.colorMain))
                        .b(ResUtils.getColor(R.color.text_gray_color))
                        .e(ResUtils.getColor(R.color.black))
                        .d(ResUtils.getColor(R.color.bg_gray))
                        .c(18)
                        .a("年", "月", "日", "", "", "")
                        .a(false)
                        .a(new d() {
                            @Override
                            public void a(Date date) {
                                long time = date.getTime();
                            }
                        })
                        .a()
                        .c();

                break;
            case R.id.tv_ok:
                if (StringUtils.isEmpty(edtNameOrder.getText().toString())
                        || StringUtils.isEmpty(edtNameRent.getText().toString())) {
                    ToastUtils.show("请填全信息");
                } else if (StringUtils.isEmpty(tvBegin.getText().toString())) {
                    ToastUtils.show("请选择入住时间");
                } else if (payStyle == 0) {
                    ToastUtils.show("请选择支付方式");
                } else {

                    if (1 == payStyle) {//执行支付宝
                        payByAlipay();
                    } else if (2 == payStyle) {//执行微信支付
                        payByWechat();
                    }
                }
                break;
        }
    }

    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showPaySuccess();
            } else {
                LogUtil.log("支付宝回调："+resultInfo);
                if (!StringUtils.isEmpty(resultInfo))
                    ToastUtils.show(resultInfo);
            }
        }
    };


    //微信支付成功
    public void onEvent(String msg) {
        if (msg.equals("wx_order_success"))
            showPaySuccess();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        c.a().c(this);
    }

    /**
     * 支付宝支付
     **/
    private void payByAlipay() {

        HashMap<String, String> params = new HashMap<>();
        params.put("roomID", roomId);
        params.put("storeId", storeId);
        params.put("style", payStyle + "");
        params.put("platform", "1");
        params.put("reservationName", edtNameOrder.getText().toString());
        params.put("stayName", edtNameRent.getText().toString());
        params.put("stayDate", tvBegin.getText().toString());
        params.put("validDate", tvEnd.getText().toString());
        params.put("userId", UserManager.getUser().getData().getUserId());

        HttpUtils.request(params, "http://api.example:8090/aliPay/payDeposit", new HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    JSONObject data = jsonObject.getJSONObject("data");
                    final String signature = data.getString("signature");

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderActivity.this);
                            java.util.Map<String, String> result = alipay.payV2(signature, true);
                            Message msg = new Message();
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {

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
        params.put("userId", UserManager.getUser().getData().getUserId());

        HttpUtils.request(params, "http://api.example:8090/weiXinPay/payDeposit", new HttpCallback() {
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
                    String sign = data.getString("sign");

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
                    boolean sendReq = wxApi.sendReq(payReq);
                    LogUtil.log("发送"+sendReq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    //支付成功

    private void showPaySuccess() {
        c.a().d("rooms_list_refresh");
        c.a().d("detail_close");
        final ConfirmDialog dialog = new ConfirmDialog(this, 2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("支付成功,查看详情");
        dialog.setButtonText("查看", "取消");
        dialog.show();
        dialog.setOnDialogButtonListener(new ConfirmDialog.OnDialogButtonListener() {
            @Override
            public void onButtonClick(int type) {
                if (type == R.id.my_dialog_ok) {
                    startActivity(new Intent(OrderActivity.this, OrderlistActivity.class));
                }
                dialog.dismiss();
                finish();
            }
        });
    }
}
