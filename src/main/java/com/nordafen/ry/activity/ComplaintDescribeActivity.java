/*
 * Shows one complaint's details, looked up by the id passed in the launching intent. initView
 * reads the id, sets up a horizontal image strip and calls loadDetail. loadDetail shows a loading
 * indicator, posts the id to the server and, on success, passes the parsed data to showDetail.
 * showDetail fills the type name, remark, images and feedback, hiding the feedback block when
 * there is no feedback text. Tapping an image opens the image viewer with all of this complaint's
 * images.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.model.ComplaintInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplaintDescribeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.typeName_tv)
    TextView typeNameTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    private BaseQuickAdapter adapter;
    private String complaintId;

    /**
     * The id travels under the "id" extra, which initView reads back; nothing opens when
     * ClickGuard.canClick() is false.
     */
    public static void start(Context context, String id) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, ComplaintDescribeActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("问题描述");
        complaintId = getIntent().getStringExtra("id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each item is a stored image path. The thumbnail address is the fixed image host prefix
        // plus that path, the same form onItemClick hands to the viewer.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(mContext).load("https://img.example/" + item).into((ImageView) helper.getView(R.id.iv));
            }
        };
        recyclerView.setAdapter(adapter);
        // Clicks are forwarded to onItemClick along with the adapter that holds the image paths.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        loadDetail();
    }


    /**
     * Both callbacks hide the loading indicator only while the screen still exists. A failure does
     * nothing else, so the detail fields stay empty.
     */
    private void loadDetail() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("complaintId", complaintId);
        api.request("/je/complaintandsuggest/getComplaintInfo", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    hideLoading();
                    ComplaintInfoBean bean = GsonUtils.fromJson(data, ComplaintInfoBean.class);
                    showDetail(bean.getData());
                }
            }
        });

    }

    /**
     * position is not used. Tapping any image hands the full image list of this complaint to the
     * viewer, at the addresses the thumbnails load.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> list = new ArrayList<>();
        for (Object item : adapter.getData()) list.add("https://img.example/" + item);
        SeeImageActivity.start(activity, list);
    }


    /**
     * The feedback block is hidden when the feedback is null or empty, per TextUtils.isEmpty. The
     * text is set either way, so empty text lands in a hidden view.
     */
    private void showDetail(ComplaintInfoBean.DataBean bean) {
        typeNameTv.setText(bean.getTypeName());
        remarkTv.setText(bean.getRemark());
        adapter.setNewData(bean.getImages());
        if(TextUtils.isEmpty(bean.getFeedback())){
            feedbackLl.setVisibility(View.GONE);
        }
        feedbackTv.setText(bean.getFeedback());
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_describe;
    }
}
