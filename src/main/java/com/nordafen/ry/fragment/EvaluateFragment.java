/*
 * Shows the current user's evaluations for one state in a vertical list. newInstance stores the
 * state in the arguments, and initView reads it back, sets up the list and empty placeholder, then
 * posts the user id and state to the evaluation-list endpoint. A successful JSON reply replaces
 * the adapter's data. A bus event tagged up_evaluate repeats the request so other screens can
 * trigger a refresh.
 */
package com.nordafen.ry.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.adapter.EvaluateAdapter;
import com.nordafen.ry.model.EvaluateListBean;
import com.nordafen.ry.util.CryptoUtils;

import java.util.HashMap;

public class EvaluateFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Sent as the "state" parameter; it is only set once initView reads the arguments.
     */
    private String type;
    private EvaluateAdapter adapter;

    private void loadEvaluateList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("state", type);
        httpClient.postRequest("/je/evaluate/getEvaluateList", params, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the fragment is gone, so the adapter is left
                // untouched in that case.
                if (destroyed) return;
                EvaluateListBean bean = GsonUtils.fromJson(data, EvaluateListBean.class);
                // setNewData replaces the whole list rather than appending, so each reload shows
                // only the latest reply.
                adapter.setNewData(bean.getData());
            }
        });
    }


    public static EvaluateFragment newInstance(String type) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyView() {
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有评价呦！");
    }

    @Override
    protected void initView(View root) {
        type = getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new EvaluateAdapter();
        adapter.setEmptyView(createEmptyView());
        // Sets the placeholder's icon and text, which the adapter shows while the list is empty.
        showEmptyView();
        recyclerView.setAdapter(adapter);
        loadEvaluateList();

        initListeners();
    }

    @BusUtils.Bus(tag = "up_evaluate")
    public void onEvent() {
        // A null recyclerView means the views are not bound or were already unbound, so the reload
        // is skipped.
        if (recyclerView != null) loadEvaluateList();
    }

    private void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }
}
