/*
 * Shows one stored evaluation read-only. start launches it with the evaluation id. initView reuses
 * the edit layout, hides the remark input and OK button, turns off clicking on the four rating
 * bars and calls loadEvaluateInfo. That method posts the id to the evaluate-info endpoint; on
 * success it parses the JSON into EvaluateInfoBean and passes its data to showEvaluateInfo, which
 * sets the stars, word labels and remark. Both callbacks check isDestroyed first, because a reply
 * can arrive after the screen has closed.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.model.EvaluateInfoBean;
import com.nordafen.ry.widget.RatingBar;

import java.util.HashMap;

public class EvaluateInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;
    @BindView(R.id.ratingBar4)
    RatingBar ratingBar4;
    @BindView(R.id.bar_tv1)
    TextView barTv1;
    @BindView(R.id.bar_tv2)
    TextView barTv2;
    @BindView(R.id.bar_tv3)
    TextView barTv3;
    @BindView(R.id.bar_tv4)
    TextView barTv4;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_rl)
    RelativeLayout remarkRl;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Read from the "id" extra in initView and sent as evaluateId; it is null when the extra is
     * missing.
     */
    private String evaluateId;

    /**
     * Nothing is launched when ClickGuard.canClick() returns false, and the caller gets no signal
     * that the tap was ignored.
     */
    public static void start(Context context, String id) {
        if (ClickGuard.canClick()) context.startActivity(new Intent(context, EvaluateInfoActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        // This layout is shared with the editing screen, so its input and submit views are present
        // here and are hidden below rather than left out.
        return R.layout.activity_evaluate_edit;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("评价详情");
        evaluateId = getIntent().getStringExtra("id");
        remarkEt.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);

        // Clicking is turned off on each bar because this screen only shows the loaded scores.
        ratingBar1.setClickable(false);
        ratingBar2.setClickable(false);
        ratingBar3.setClickable(false);
        ratingBar4.setClickable(false);

        loadEvaluateInfo();
    }

    /**
     * Only back is wired; tv_ok is hidden and has no handler here.
     */
    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }


    private void loadEvaluateInfo() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("evaluateId", evaluateId);
        api.request("/je/evaluate/getEvaluateInfo", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure only the loading indicator is removed; the views keep their layout
                // defaults and no retry is made.
                if (!isDestroyed) hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (!isDestroyed) {
                    hideLoading();
                    EvaluateInfoBean bean = GsonUtils.fromJson(result, EvaluateInfoBean.class);
                    showEvaluateInfo(bean.getData());
                }
            }
        });

    }

    private void showEvaluateInfo(EvaluateInfoBean.EvaluateInfoData d) {
        float totalScore = d.getTotalScore();
        float jzScore = d.getJzScore();
        float cpScore = d.getCpScore();
        float fwScore = d.getFwScore();

        ratingBar1.setStar(totalScore);
        ratingBar2.setStar(jzScore);
        ratingBar3.setStar(cpScore);
        ratingBar4.setStar(fwScore);

        // The overall score is matched by ranges, so fractional values still get a label. For
        // example, 3.5 is not ≤ 3 but is ≤ 4, giving "满意". A score of 0 or less gives "很差", and
        // anything above 5 leaves the label's text unchanged.
        if (totalScore <= 1) barTv1.setText("很差");
        else if (totalScore <= 2) barTv1.setText("差");
        else if (totalScore <= 3) barTv1.setText("一般");
        else if (totalScore <= 4) barTv1.setText("满意");
        else if (totalScore <= 5) barTv1.setText("非常满意");

        // The three part scores are compared exactly, so only the whole values 1 to 5 set a label;
        // 4.5 matches no branch and the label keeps its previous text.
        if (jzScore == 1) barTv2.setText("很差");
        else if (jzScore == 2) barTv2.setText("差");
        else if (jzScore == 3) barTv2.setText("一般");
        else if (jzScore == 4) barTv2.setText("满意");
        else if (jzScore == 5) barTv2.setText("非常满意");

        if (cpScore == 1) barTv3.setText("很差");
        else if (cpScore == 2) barTv3.setText("差");
        else if (cpScore == 3) barTv3.setText("一般");
        else if (cpScore == 4) barTv3.setText("满意");
        else if (cpScore == 5) barTv3.setText("非常满意");

        if (fwScore == 1) barTv4.setText("很差");
        else if (fwScore == 2) barTv4.setText("差");
        else if (fwScore == 3) barTv4.setText("一般");
        else if (fwScore == 4) barTv4.setText("满意");
        else if (fwScore == 5) barTv4.setText("非常满意");

        // An empty or null remark hides the whole remark row instead of showing an empty box.
        if (TextUtils.isEmpty(d.getRemark())) remarkRl.setVisibility(View.GONE);
        else remarkTv.setText(d.getRemark());


    }


}
