/*
 * Shows the signed-in user's complaints and suggestions as a list of dated groups, each with its
 * own nested list of entries. initView sets up the outer list with an empty placeholder, then
 * loadComplaints posts the user id to the server and replaces the adapter data with the parsed
 * groups. A bus event tagged "refresh_complain" reloads the list. The header buttons go back or
 * open the add-complaint and add-suggestion screens, and tapping an entry opens a detail screen
 * chosen by the entry's type.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.ComplaintAndSuggestBean;
import com.nordafen.ry.model.User;

import java.util.HashMap;

public class ComplainActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    private ComplainAdapter complainAdapter;

    /**
     * ClickGuard.canClick() decides whether the screen opens; when it returns false the call does
     * nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, ComplainActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("投诉与建议");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        complainAdapter = new ComplainAdapter();
        // The adapter shows this placeholder whenever its data is empty, including before the
        // first response arrives; showEmptyView then sets its picture and message.
        complainAdapter.setEmptyView(createEmptyView());
        showEmptyView();
        recycleView.setAdapter(complainAdapter);

        initData();
        loadComplaints();
    }

    private void showEmptyView() {
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有投诉与建议呦！");
    }

    /**
     * Subscriber for the "refresh_complain" bus tag; the null check skips the reload when the
     * bound list view is not set.
     */
    @BusUtils.Bus(tag = "refresh_complain")
    public void onEvent() {
        if (recycleView != null) {
            loadComplaints();
        }
    }


    /**
     * With no current user the method returns before any request, leaving the list as it is. On
     * success the response JSON is parsed into ComplaintAndSuggestBean and its groups replace all
     * adapter data. The isDestroyed check keeps the adapter from being touched after the screen is
     * gone. A failure only shows the server message as a toast.
     */
    private void loadComplaints() {
        HashMap<String, String> map = new HashMap<>();
        User user = CryptoUtils.getCurrentUser();
        if (user == null) {
            return;
        }
        map.put("userId", user.getData().getUserId());
        api.request("/je/complaintandsuggest/getComplaintAndSuggest", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    ComplaintAndSuggestBean bean = GsonUtils.fromJson(data, ComplaintAndSuggestBean.class);
                    complainAdapter.setNewData(bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * One handler serves the three bound buttons, and the clicked view's id selects the action.
     */
    @OnClick({R.id.back_iv, R.id.add_complaint_tv, R.id.add_suggest_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.add_complaint_tv:
                AddComplainActivity.launch(activity);
                break;
            case R.id.add_suggest_tv:
                AddSuggestActivity.start(activity);
                break;
            default:

        }
    }

    private void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain;
    }

    /**
     * Each outer row is one group from the response, showing its date above a nested vertical list
     * built from that group's own entries.
     */
    private class ComplainAdapter extends BaseQuickAdapter<ComplaintAndSuggestBean.ComplaintAndSuggest, BaseViewHolder> {

        public ComplainAdapter() {
            super(R.layout.item_complain);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComplaintAndSuggestBean.ComplaintAndSuggest item) {

            helper.setText(R.id.date_tv, item.getDate());
            // A new layout manager and child adapter are created each time a row is bound, so a
            // recycled row always shows the entries of the group now bound to it.
            RecyclerView recyclerview = helper.getView(R.id.recycler);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter adapter = new BaseQuickAdapter<ComplaintAndSuggestBean.ComplaintAndSuggest.ComplaintAndSuggestData, BaseViewHolder>(R.layout.item_complain_child, item.getList()) {
                @Override
                protected void convert(BaseViewHolder child, ComplaintAndSuggestBean.ComplaintAndSuggest.ComplaintAndSuggestData data) {

                    // type "0" is a complaint, anything else a suggestion
                    if ("0".equals(data.getType())) {

                        child.setText(R.id.content_tv, "您于" + data.getReportTime() + "为我们提供了宝贵的投诉，快来查看我们的反馈结果吧！");
                    } else {

                        child.setText(R.id.content_tv, "您于" + data.getReportTime() + "为我们提供了宝贵的建议，快来查看我们的反馈结果吧！");
                    }
                    // Only the exact state text "已处理" gets the first color; any other state text
                    // is shown as given, in the second color.
                    if ("已处理".equals(data.getState())) {
                        child.setText(R.id.state_tv, "已处理");
                        child.setTextColor(R.id.state_tv, Color.parseColor("#969E75"));//绿色
                    } else {
                        child.setText(R.id.state_tv, data.getState());
                        child.setTextColor(R.id.state_tv, Color.parseColor("#D2B181"));
                    }
                    // Type "0" opens the complaint detail screen and any other type opens the
                    // suggestion detail screen; both receive the entry's complaint id.
                    child.itemView.setOnClickListener(view -> {
                        if ("0".equals(data.getType())) {
                            ComplaintDescribeActivity.start(mContext, data.getComplaintId());
                        } else {
                            SuggestDescribeActivity.start(mContext, data.getComplaintId());
                        }
                    });
                }
            };
            recyclerview.setAdapter(adapter);


        }
    }
}
