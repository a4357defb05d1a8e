/*
 * Shows a room's utility billing: a pending-charge summary and the bill history of one lease,
 * chosen from the user's leases on that room. initView reads the arguments set by newInstance and
 * starts two independent requests. The unsettled request fills the summary, while the lease
 * request builds the period list, finds the lease matching leaseId, stores its leaseCode and only
 * then loads the bill list, which needs that code. Picking a period in the drop-down popup updates
 * leaseCode and leaseId and reloads the list. Rows with an unpaid bill offer a button that opens
 * SignPayActivity with the current leaseId and that bill.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.HydropowerHistory;
import com.nordafen.ry.model.HydropowerList;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.RenewDatePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 水电费账单
 */
public class HydropowerFragment extends BaseFragment {

  @BindView(R.id.tv_price_total)
  TextView tvPriceTotal;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.rc_btm)
  RecyclerView rcBtm;
  @BindView(R.id.type_tv)
  TextView typeTv;
  @BindView(R.id.tv_date_list)
  TextView tvDateList;
  @BindView(R.id.date_rl)
  RelativeLayout dateRl;

  /**
   * Sent as the style parameter and compared with "1" to choose water or electricity units and
   * labels.
   */
  private String type;
  private String roomId;
  /**
   * Sent as the code parameter of the unsettled-charge request only.
   */
  private String equipId;
  /**
   * Starts as the lease to show; it is replaced when a period is picked and passed on to
   * SignPayActivity.
   */
  private String leaseId;
  private String storeName;
  private String roomName;
  /**
   * Kept in the same order as dateList, so a popup position indexes both lists.
   */
  private List<ContractDetail.DataBean> contracts;

  private BaseQuickAdapter adapter;
  /**
   * Null until a contract matching leaseId is found; loadBillList sends whatever value it holds.
   */
  private String leaseCode;
  private List<HydropowerList.DataBean> bills;
  /**
   * Stays null until contracts load with at least one entry, which keeps the popup from opening
   * before then.
   */
  private List<String> dateList;

  /**
   * The keys here must match the ones initView reads, including the lower-case equipid, storename
   * and roomname.
   */
  public static HydropowerFragment newInstance(String type, String roomId, String equipId, String leaseId, String storeName, String roomName) {
    HydropowerFragment fragment = new HydropowerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    bundle.putString("roomId", roomId);
    bundle.putString("equipid", equipId);
    bundle.putString("leaseId", leaseId);
    bundle.putString("storename", storeName);
    bundle.putString("roomname", roomName);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * getArguments() is read without a null check, so the fragment must be created through
   * newInstance.
   */
  @Override protected void initView(View view) {
    type = getArguments().getString("type");
    roomId = getArguments().getString("roomId");
    equipId = getArguments().getString("equipid");
    leaseId = getArguments().getString("leaseId");
    storeName = getArguments().getString("storename");
    roomName = getArguments().getString("roomname");

    rcBtm.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new BillAdapter();
    rcBtm.setAdapter(adapter);
    // The two requests fill different views, so their completion order does not matter.
    loadUnsettledBill();
    loadContracts();
  }

  private void loadUnsettledBill() {
    final HashMap<String, String> map = new HashMap<>();
    map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
    map.put("style", type);//1：水，其他：电
    map.put("code", equipId);
    map.put("roomId", roomId);

    httpClient.request("/je/hydropower/getUnsettledData", map, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        HydropowerHistory history = GsonUtils.fromJson(result, HydropowerHistory.class);
        HydropowerHistory.DataBean bean = history.getData();
        tvPriceTotal.setText("¥" + bean.getTotalPrice());
        // "1" selects water, shown in tons. Any other value, including null, is treated as
        // electricity.
        String unit = "1".equals(type) ? "吨" : "度";
        typeTv.setText("1".equals(type) ? "用水量：" : "用电量：");
        // A usage of 12 with type "1" shows 12吨; with any other type it shows 12度.
        tvCount.setText(bean.getUsage() + unit);
        tvDate.setText(bean.getStartDate() + "至今日待结算");
      }

      // Failures are ignored, so the summary keeps whatever the layout shows.
      @Override public void onError(int code, String msg) {

      }
    });
  }

  /**
   * Requests the history for the current style, room and leaseCode, and replaces the adapter's
   * rows with the result.
   */
  private void loadBillList() {
    final HashMap<String, String> map = new HashMap<>();
    map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
    map.put("style", type);
    map.put("roomId", roomId);
    map.put("leaseCode", leaseCode);
    httpClient.request("/je/app/appHydropHistBill", map, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        HydropowerList list = GsonUtils.fromJson(result, HydropowerList.class);
        bills = list.getData();
        adapter.setNewData(bills);
      }

      // The bills of another period are not left under the chosen one.
      @Override public void onError(int code, String msg) {
        adapter.setNewData(null);
        showToast(msg);
      }
    });
  }

  private void loadContracts() {
    final HashMap<String, String> map = new HashMap<>();
    map.put("roomId", roomId);
    map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
    httpClient.request("/je/app/queryLeaseByUserIdAndRoomId", map, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        ContractDetail detail = GsonUtils.fromJson(result, ContractDetail.class);
        contracts = detail.getData();
        // With no contracts nothing changes: the range label keeps its layout visibility and
        // dateList stays null.
        if (contracts.size() > 0) {
          tvDateList.setVisibility(View.VISIBLE);
          // The label starts with the first contract's range, whichever contract matches leaseId.
          tvDateList.setText(contracts.get(0).getStartDate() + "至" + contracts.get(0).getEndDate());
          dateList = new ArrayList<>();
          // Each contract adds one range. For example, with three contracts where the second has
          // leaseId, there are three entries, leaseCode comes from the second, and one bill
          // request is made. Every matching contract starts its own request and leaseCode ends as
          // the last match; with no match, no bill list is loaded.
          for (int i = 0; i < contracts.size(); i++) {
            dateList.add(contracts.get(i).getStartDate() + "至" + contracts.get(i).getEndDate());
            if (leaseId.equals(contracts.get(i).getLeaseId())) {
              leaseCode = contracts.get(i).getLeaseCode();
              loadBillList();
            }
          }
        }
      }

      @Override public void onError(int code, String msg) {

      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_hydropower;
  }

  /**
   * Opens a drop-down of lease periods as wide as the date row, and reloads the bills for the one
   * chosen.
   */
  @OnClick(R.id.date_rl)
  public void onViewClicked() {
    if (dateList == null || dateList.size() == 0) return;
    RenewDatePopup pop = new RenewDatePopup(getActivity(), dateList);
    pop.setWidth(dateRl.getWidth());
    pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    pop.showAsDropDown(dateRl, 0, 0);
    pop.setOutsideTouchable(true);
    pop.setOnDateSelectedListener(new RenewDatePopup.OnDateSelectedListener() {
      @Override public void onDateSelected(int p) {
        tvDateList.setText(dateList.get(p));
        // Position p indexes contracts because both lists were filled in one loop in the same
        // order.
        leaseCode = contracts.get(p).getLeaseCode();
        // leaseId is updated too, so a later payment opens for the selected lease.
        leaseId = contracts.get(p).getLeaseId();
        loadBillList();
      }
    });
  }

  /**
   * An inner class, so rows read the fragment's current type, leaseId, storeName and roomName at
   * bind or click time.
   */
  private class BillAdapter extends BaseQuickAdapter<HydropowerList.DataBean, BaseViewHolder> {

    public BillAdapter() {
      super(R.layout.item_hydropower_btm);
    }

    @Override protected void convert(BaseViewHolder helper, HydropowerList.DataBean item) {
      helper.setText(R.id.tv_start, item.getStartDate());
      helper.setText(R.id.tv_end, item.getEndDate());
      helper.setText(R.id.tv_price, item.getPrice());

      // Only the two exact style strings change the row; any other value leaves visibility and the
      // price label as a reused row last had them.
      String style = item.getStyle();
      // setGone(id, true) shows the view and false hides it, so paid bills show the status and
      // hide the pay button, and unpaid bills do the reverse.
      if (style.equals("已支付")) {
        helper.setGone(R.id.tv_status, true);
        helper.setGone(R.id.tv_go, false);
        helper.setText(R.id.tv_tip_price, "1".equals(type) ? "缴纳水量：¥：" : "缴纳电量：¥：");
      } else if (style.equals("未支付")) {
        helper.setGone(R.id.tv_status, false);
        helper.setGone(R.id.tv_go, true);
        helper.setText(R.id.tv_tip_price, "需缴费用：¥：");
      }
      // Set on every bind so a reused row's button acts on its current item; for paid bills the
      // button is hidden.
      helper.getView(R.id.tv_go).setOnClickListener(v -> {
        openSignPay(item, v);
      });
    }

    /**
     * Sends leaseId as it is at click time, which is the last period picked in the popup.
     */
    private void openSignPay(HydropowerList.DataBean item, View v) {
      Intent intent = new Intent(getContext(), SignPayActivity.class);
      intent.putExtra("leaseId", leaseId);
      intent.putExtra("hydropower", item);
      intent.putExtra("storename",storeName);
      intent.putExtra("roomname",roomName);
      startActivity(intent);
    }
  }
}
