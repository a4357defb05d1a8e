/*
 * Shows the current user's repair reports for one state as a list. newInstance stores the state
 * under "type", and initView reads it, sets up the adapter with an empty view and requests the
 * list. Tapping a row opens RepairDetailActivity with that report's getMaintainId value. A
 * "refresh_repair" bus event triggers a new request.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.RepairDetailActivity;
import com.nordafen.ry.adapter.RepairAdapter;
import com.nordafen.ry.model.ReportListBean;
import com.nordafen.ry.util.CryptoUtils;

import java.util.HashMap;
import java.util.List;

public class RepairFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private RepairAdapter adapter;
  private String reportType;

  private void loadReportList() {
    HashMap<String, String> params = new HashMap<>();
    params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
    // reportType, read from the "type" argument in initView, is sent as the state parameter.
    params.put("state", reportType);
    httpClient.postRequest("/je/repairreport/getReportList", params, new HttpCallback<String>() {
      @Override
      public void onSuccess(String data) {
        // Skips responses that arrive after onDestroyView has run.
        if (destroyed) {
          return;
        }
        ReportListBean reportList =
            GsonUtils.fromJson(data, ReportListBean.class);
        // setNewData replaces every row; an empty result shows the empty view attached in
        // initView.
        adapter.setNewData(reportList.getData());
      }

      @Override
      public void onFailure(int code, String message) {
      }
    });
  }

  private void initListeners() {
    adapter.setOnItemClickListener(
        (adapter, view, position) -> onItemClicked(adapter, view, position));
  }

  private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    List<ReportListBean.ReportListData> data = adapter.getData();
    ReportListBean.ReportListData item = data.get(position);
    RepairDetailActivity.start(context, item.getMaintainId());
  }

  public static RepairFragment newInstance(String type) {
    RepairFragment fragment = new RepairFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_recycler;
  }

  @Override
  protected void initView(View rootView) {
    Bundle args = getArguments();
    // Requires creation through newInstance; without arguments args is null and this line throws.
    reportType = args.getString("type");
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new RepairAdapter();
    // The empty view must exist before showEmptyState writes into emptyImage and emptyText.
    adapter.setEmptyView(createEmptyView());
    showEmptyState();
    recyclerView.setAdapter(adapter);
    loadReportList();
    initListeners();
  }

  private void showEmptyState() {
    emptyImage.setImageResource(R.drawable.ic_empty_msg);
    emptyText.setText("您还没有维修记录呦！");
  }

  /**
   * BusUtils calls this for the "refresh_repair" tag only while the fragment is registered, which
   * is between onViewCreated and onDestroyView.
   */
  @BusUtils.Bus(tag = "refresh_repair")
  public void onEvent() {
    // recyclerView is null whenever the view is not bound, so an event outside that window does
    // nothing.
    if (recyclerView != null) {
      loadReportList();
    }
  }
}
