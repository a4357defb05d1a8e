/*
 * Lets the user rate on four star bars and add a free-text remark, then submits an evaluation and
 * closes. Bars 2 to 4 are detail ratings: each change first recomputes bar 1 as their average and
 * then updates that bar's own label. Bar 1's listener maps its value to a label by ranges. The
 * submit button sends the four scores, the trimmed remark, the current user's phone, the
 * evaluateId from the launch intent and the current time. On success it posts "up_evaluate" and
 * finishes.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.RatingBar;

import java.util.HashMap;

public class EvaluateEditActivity extends BaseActivity {

    @BindView(R.id.bar_tv1)
    TextView barTv1;

    @BindView(R.id.bar_tv2)
    TextView barTv2;

    @BindView(R.id.bar_tv3)
    TextView barTv3;

    @BindView(R.id.bar_tv4)
    TextView barTv4;
    private String evaluateId;

    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;

    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;

    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;

    @BindView(R.id.ratingBar4)
    RatingBar ratingBar4;

    @BindView(R.id.remark_et)
    EditText remarkEt;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private void initRatingListeners() {
        this.ratingBar1.setOnRatingChangeListener(rating -> updateBar1Label(rating));
        this.ratingBar2.setOnRatingChangeListener(rating -> updateBar2Label(rating));
        this.ratingBar3.setOnRatingChangeListener(rating -> updateBar3Label(rating));
        this.ratingBar4.setOnRatingChangeListener(rating -> updateBar4Label(rating));
    }

    /**
     * Uses upper-bound ranges because bar 1 receives the fractional average. For example, 4, 4 and
     * 3 give 3.67, which is above 3 and at most 4, so it gets the fourth label. Anything up to 1,
     * including 0, gets the first label, and a value above 5 leaves the text unchanged.
     */
    private void updateBar1Label(float rating) {
        if (rating <= 1.0f) {
            this.barTv1.setText("很差");
            return;
        }
        if (rating <= 2.0f) {
            this.barTv1.setText("差");
            return;
        }
        if (rating <= 3.0f) {
            this.barTv1.setText("一般");
            return;
        }
        if (rating <= 4.0f) {
            this.barTv1.setText("满意");
        } else if (rating <= 5.0f) {
            this.barTv1.setText("非常满意");
        }
    }

    private void updateBar2Label(float rating) {
        // The average is refreshed before the label. The labels below match exact whole values
        // only, so a fractional rating leaves the text as it was.
        updateOverallRating();
        if (rating == 1.0f) {
            this.barTv2.setText("很差");
            return;
        }
        if (rating == 2.0f) {
            this.barTv2.setText("差");
            return;
        }
        if (rating == 3.0f) {
            this.barTv2.setText("一般");
            return;
        }
        if (rating == 4.0f) {
            this.barTv2.setText("满意");
        } else if (rating == 5.0f) {
            this.barTv2.setText("非常满意");
        }
    }

    private void updateBar3Label(float rating) {
        updateOverallRating();
        if (rating == 1.0f) {
            this.barTv3.setText("很差");
            return;
        }
        if (rating == 2.0f) {
            this.barTv3.setText("差");
            return;
        }
        if (rating == 3.0f) {
            this.barTv3.setText("一般");
            return;
        }
        if (rating == 4.0f) {
            this.barTv3.setText("满意");
        } else if (rating == 5.0f) {
            this.barTv3.setText("非常满意");
        }
    }

    private void updateBar4Label(float rating) {
        updateOverallRating();
        if (rating == 1.0f) {
            this.barTv4.setText("很差");
            return;
        }
        if (rating == 2.0f) {
            this.barTv4.setText("差");
            return;
        }
        if (rating == 3.0f) {
            this.barTv4.setText("一般");
            return;
        }
        if (rating == 4.0f) {
            this.barTv4.setText("满意");
        } else if (rating == 5.0f) {
            this.barTv4.setText("非常满意");
        }
    }

    // The overall rating is the average of the three detail ratings
    private void updateOverallRating() {
        // Example: detail ratings 4, 5 and 3 sum to 12, giving 4.0. Dividing by 3.0f keeps
        // fractions, so 4, 5 and 4 give 13/3 ≈ 4.33.
        this.ratingBar1.setStar((this.ratingBar2.getRatingNumber() + this.ratingBar3.getRatingNumber() + this.ratingBar4.getRatingNumber()) / 3.0f);
    }

    /**
     * The id extra becomes evaluateId, which the submission sends back. Nothing starts while
     * ClickGuard.canClick() returns false.
     */
    public static void start(Context context, String id) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, EvaluateEditActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    private void submitEvaluate() {
        // Scores are sent as String.valueOf of the float rating, so a rating of 4 goes out as
        // "4.0". Bar 1 sends whatever average it last received.
        String totalScore = String.valueOf(this.ratingBar1.getRatingNumber());
        String jzScore = String.valueOf(this.ratingBar2.getRatingNumber());
        String cpScore = String.valueOf(this.ratingBar3.getRatingNumber());
        String fwScore = String.valueOf(this.ratingBar4.getRatingNumber());
        String remark = this.remarkEt.getText().toString().trim();
        HashMap<String, String> hashMap = new HashMap<>();
        // The phone is read through a chain of calls on the stored current user, so that user and
        // its data must be present when submitting.
        hashMap.put("phone", CryptoUtils.getCurrentUser().getData().getTel());
        hashMap.put("totalScore", totalScore);
        hashMap.put("jzScore", jzScore);
        hashMap.put("cpScore", cpScore);
        hashMap.put("fwScore", fwScore);
        hashMap.put("remark", remark);
        hashMap.put("evaluateId", this.evaluateId);
        hashMap.put("evaluateTime", TimeUtils.getNowString());
        // The loading indicator stays up until a callback hides it. If the activity is destroyed
        // first, both callbacks return without touching it.
        showLoading();
        this.api.request("/je/evaluate/upDateEvaluate", hashMap, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                if (EvaluateEditActivity.this.isDestroyed) {
                    return;
                }
                // On failure the screen stays open with its input intact, so the user can submit
                // again.
                EvaluateEditActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (EvaluateEditActivity.this.isDestroyed) {
                    return;
                }
                EvaluateEditActivity.this.hideLoading();
                // The bus event is posted before finish(), so BusUtils subscribers for the
                // "up_evaluate" tag are told of the update.
                BusUtils.post("up_evaluate");
                EvaluateEditActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.tv_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else {
            if (id != R.id.tv_ok) {
                return;
            }
            submitEvaluate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_edit;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        this.tvTitle.setText("问题描述");
        // A missing extra leaves evaluateId null, and submitEvaluate sends it as it is.
        this.evaluateId = getIntent().getStringExtra("id");
        initRatingListeners();
    }
}
