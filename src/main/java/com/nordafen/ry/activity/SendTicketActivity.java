/*
 * Collects invoice details and posts them to the server. initView reads the total amount and an
 * invoice-items string from the launching intent and sets up a two-entry type list. Tapping the
 * type row shows a dropdown whose choice updates invoiceType and shows or hides the company block.
 * Tapping commit checks the inputs required for the chosen type, then submitInvoice sends them. A
 * successful post returns RESULT_OK to the caller and closes the screen, while a failure only
 * shows the server's message.
 */
package com.nordafen.ry.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.HomePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendTicketActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_isCorporation)
    LinearLayout llIsCorporation;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ed_CompanyTitle)
    AppCompatEditText edCompanyTitle;
    @BindView(R.id.ed_CompanyNumber)
    AppCompatEditText edCompanyNumber;
    @BindView(R.id.ed_CompanyAddress)
    AppCompatEditText edCompanyAddress;
    @BindView(R.id.ed_CompanyTelephone)
    AppCompatEditText edCompanyTelephone;
    @BindView(R.id.ed_CompanyBank)
    AppCompatEditText edCompanyBank;
    @BindView(R.id.ed_CompanyBankAccount)
    AppCompatEditText edCompanyBankAccount;
    @BindView(R.id.ed_remark)
    AppCompatEditText edRemark;
    @BindView(R.id.ed_email)
    AppCompatEditText edEmail;
    /**
     * One-based type sent to the server: 1 for the first list entry, 2 for the second. It starts
     * at 1, matching the first entry, so commit skips the company checks until the second entry is
     * picked.
     */
    private int invoiceType = 1;
    private List<String> typeNames;
    private double totalAmount;
    private String invoiceItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_ticket;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("开发票");
        // Defaults to 0 when the intent has no "account" extra. The double is concatenated as is,
        // so 12.5 shows as 12.5 and 100 shows as 100.0; the same text is sent in the request.
        totalAmount = getIntent().getDoubleExtra("account", 0);
        // Null if the extra is absent; it goes into the request map unchanged.
        invoiceItems = getIntent().getStringExtra("data");
        typeNames = new ArrayList<>();
        typeNames.add("个人");
        typeNames.add("公司");
        tvAccount.setText("总金额 " + totalAmount + "元");
        initListeners();
    }

    /**
     * Takes the dropdown index. For example, index 1 gives invoiceType 2, shows the company block
     * and sets the label to the second name. Any index other than 0 shows the block.
     */
    private void selectInvoiceType(int position) {
        invoiceType = position + 1;
        if (position == 0) {
            llIsCorporation.setVisibility(View.GONE);
        } else {
            llIsCorporation.setVisibility(View.VISIBLE);
        }
        tvType.setText(typeNames.get(position));
    }

    /**
     * Every field is sent whatever the type, so for type 1 the company entries carry whatever the
     * hidden edit texts hold, possibly empty strings. Values are trimmed here, while the checks in
     * onViewClicked test the untrimmed text, so input of only spaces passes and is sent as an
     * empty string.
     */
    private void submitInvoice() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("YHFP_TTLX", String.valueOf(invoiceType));
        map.put("YHFP_GSMC", edCompanyTitle.getText().toString().trim());
        map.put("YHFP_GSSH", edCompanyNumber.getText().toString().trim());
        map.put("YHFP_GSDZ", edCompanyAddress.getText().toString().trim());
        map.put("YHFP_GSDH", edCompanyTelephone.getText().toString().trim());
        map.put("YHFP_GSKHX", edCompanyBank.getText().toString().trim());
        map.put("YHFP_KHXZH", edCompanyBankAccount.getText().toString().trim());
        map.put("YHFP_BZ", edRemark.getText().toString().trim());
        map.put("YHFP_YX", edEmail.getText().toString().trim());
        map.put("YHFP_ZJE", String.valueOf(totalAmount));
        map.put("YHFP_FPMX", invoiceItems);
        // setResult runs before finish so that RESULT_OK is delivered to the launching screen.
        api.post("/je/app/billTicket/saveTicket", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    private void initListeners() {
    }


    @OnClick({R.id.back_iv, R.id.rl_type, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.rl_type:
                // A new popup is built on every tap and sized to the type row's width; picking an
                // item passes its index to selectInvoiceType.
                HomePopup popup = new HomePopup(this, typeNames);
                popup.setWidth(rlType.getWidth());
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.showAsDropDown(rlType, 0, 0);
                popup.setOutsideTouchable(true);
                popup.setContentBackground(R.color.white);
                popup.setItemClickListener(position -> {
                    selectInvoiceType(position);
                });
                break;
            case R.id.tv_commit:
                // Company fields are required only when a type other than 1 is selected. The
                // checks run in order and stop at the first empty field, showing that field's
                // message.
                if (invoiceType != 1) {
                    if (TextUtils.isEmpty(edCompanyTitle.getText())) {
                        showToast("请你输入公司抬头");
                        return;
                    }
                    if (TextUtils.isEmpty(edCompanyNumber.getText())) {
                        showToast("请你输入公司税号");
                        return;
                    }
                    if (TextUtils.isEmpty(edCompanyAddress.getText())) {
                        showToast("请你输入公司地址");
                        return;
                    }
                    if (TextUtils.isEmpty(edCompanyTelephone.getText())) {
                        showToast("请你输入公司电话");
                        return;
                    }
                    if (TextUtils.isEmpty(edCompanyBank.getText())) {
                        showToast("请你输入公司开户行");
                        return;
                    }
                    if (TextUtils.isEmpty(edCompanyBankAccount.getText())) {
                        showToast("请你输入开户行账号");
                        return;
                    }
                }
                // The email is required for every type and is checked after the company fields.
                if (TextUtils.isEmpty(edEmail.getText())) {
                    showToast("请你输入接受发票电子邮箱");
                    return;
                }
                submitInvoice();
                break;
        }
    }
}
