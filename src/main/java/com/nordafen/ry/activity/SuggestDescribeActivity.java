/*
 * Shows one suggestion and any reply to it. initView reads the complaint id that start passed
 * under the key "id" and sends it to the suggest-info endpoint. On success the remark and feedback
 * are written into the text views, and the reply block is hidden when the feedback is empty. A
 * loading indicator is shown while the request runs, and both callbacks skip UI work once the
 * activity is destroyed.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.SuggestInfoBean;
import com.nordafen.ry.util.ClickGuard;

import java.util.HashMap;

public class SuggestDescribeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    private String complaintId;

    /**
     * Does nothing when ClickGuard.canClick() returns false. The id goes into the "id" extra that
     * initView reads.
     */
    public static void start(Context context, String complaintId) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, SuggestDescribeActivity.class);
            intent.putExtra("id", complaintId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_describe;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("建议描述");
        // This is null if the activity was started without the extra, and it is then sent to the
        // server as is.
        complaintId = getIntent().getStringExtra("id");
        loadSuggestInfo();
    }

    private void loadSuggestInfo() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("complaintId", complaintId);
        api.request("/je/complaintandsuggest/getSuggestInfo", params, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                if (!isDestroyed) {
                    // An error only dismisses the loading indicator, so the text views stay empty.
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    hideLoading();
                    SuggestInfoBean result = GsonUtils.fromJson(data, SuggestInfoBean.class);
                    showSuggest(result.getData());
                }
            }
        });
    }

    private void showSuggest(SuggestInfoBean.SuggestInfoData data) {
        remarkTv.setText(data.getRemark());//反馈内容
        // An empty or null reply hides the reply block. The feedback text is still set on the next
        // line in either case, and nothing here makes the block visible again.
        if (TextUtils.isEmpty(data.getFeedback())){
            feedbackLl.setVisibility(View.GONE);
        }
        feedbackTv.setText(data.getFeedback());//回复的建议
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

}
