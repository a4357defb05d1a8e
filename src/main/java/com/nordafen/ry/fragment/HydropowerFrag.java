/*
 * Shows water or electricity billing for one room: the amount still awaiting settlement, past
 * bills for a selected lease, and a lease picker. Callers set style, room, code, lease id and
 * names through the setters before the view is created, since initView builds its request
 * parameters from them at once. initView starts the unsettled-amount and lease requests; the lease
 * response fills the picker text and, when a lease matches leaseId, fetches its bills, as do each
 * onResume and each picker choice. Tapping an unpaid bill opens SignPayActivity with that bill and
 * the store and room names.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.SignPayActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.HydropowerHistory;
import com.nordafen.ry.model.HydropowerList;
import com.blankj.utilcode.util.LogUtils;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.RenewDatePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HydropowerFrag extends BaseFragment {


  @BindView(R.id.recycleview_top)
  RecyclerView recycleviewTop;
  @BindView(R.id.recycleview_btm)
  RecyclerView recycleviewBtm;
  @BindView(R.id.tv_price_total)
  TextView tvPriceTotal;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.tv_date_list)
  TextView tvDateList;

  private List<HydropowerList.DataBean> dataList;
  private com.zhy.adapter.recyclerview.CommonAdapter<HydropowerList.DataBean> adapter;
  /**
   * 1 selects water labels and the 吨 unit; any other value gives electricity labels and the 度
   * unit.
   */
  private int style;
  private String roomId;
  private String code;
  private String leaseId;
  private String storeName;
  private String roomName;
  private List<ContractDetail.DataBean> contractList;
  /**
   * Null until a lease response matches leaseId or the user picks a lease, and sent as it stands
   * with each history request.
   */
  private String leaseCode;
  /**
   * Built in the same order as contractList, so a picker position indexes both lists.
   */
  private List<String> dateOptions;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    // Inflated without a parent; ButterKnife then fills the @BindView fields and wires
    // tv_date_list to onViewClicked.
    View v = inflater.inflate(R.layout.frag_hydropower, null);
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  protected void initView(View rootView) {
    dataList = new ArrayList<>();
    recycleviewBtm.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter keeps dataList itself, so later loads must change that list in place and then
    // notify.
    adapter = new com.zhy.adapter.recyclerview.CommonAdapter<HydropowerList.DataBean>(getContext(), R.layout.item_hydropower_btm, dataList) {
      @Override
      protected void convert(ViewHolder holder, HydropowerList.DataBean bean,
          int position) {
        //开始日期
        holder.setText(R.id.tv_start, bean.getStartDate());
        //结束日期
        holder.setText(R.id.tv_end, bean.getEndDate());
        //用量tip
        holder.setText(R.id.tv_tip_count, 1 == style ? "用水量：" : "用电量：");
        //用量
        String unit = 1==style?"吨":"度";
        // For example style 1 and dosage 12 show 12吨.
        holder.setText(R.id.tv_count, bean.getDosage()+unit);
        //账单金额
        holder.setText(R.id.tv_price, "账单金额："+bean.getPrice()+"元");
        //支付状态
        //已支付 未支付
        TextView view = holder.getView(R.id.tv_status);
        // From here on style is this bill's payment status string, shadowing the fragment's int
        // style used above; any status other than the two handled values leaves tv_status
        // untouched.
        String style = bean.getStyle();
        if (style.equals("已支付")) {
          view.setEnabled(false);
          holder.setTextColor(R.id.tv_status,ResUtils.getColor(R.color.text_gray_color));
          holder.setText(R.id.tv_status, "已支付");
          view.setBackground(
                  ResUtils.getDrawable(R.drawable.bg_white_border_gray_corner_5));
        } else if (style.equals("未支付")){
          view.setEnabled(false);
          holder.setTextColor(R.id.tv_status,ResUtils.getColor(R.color.white));
          holder.setText(R.id.tv_status, "去支付");
          view.setBackground(ResUtils.getDrawable(R.drawable.bg_maincolor_corner_5));
        }




      }
    };
    recycleviewBtm.setAdapter(adapter);
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        return false;
      }

      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Paid bills are ignored; any other status opens payment with the bill and identifiers put
        // into the intent extras.
        if (dataList.get(i).getStyle().equals("已支付")) {
          return;
        }
        Intent intent = new Intent(getContext(), SignPayActivity.class);
        intent.putExtra("leaseId",leaseId);
        intent.putExtra("hydropower",dataList.get(i));
        intent.putExtra("storename",storeName);
        intent.putExtra("roomname",roomName);
        startActivity(intent);
      }
    });
    //请求待结算数据
    loadUnsettledData();
    // Created before loadContracts because its success callback clears and refills this list.
    contractList = new ArrayList<>();
    loadContracts();
  }

  /**
   * Fetches the not-yet-settled amount for this room and shows the total price, the usage with the
   * style's unit, and a line running from the start date to today awaiting settlement; failures
   * leave the text views unchanged.
   */
  private void loadUnsettledData() {
    HashMap<String, String> params = new HashMap<>();
    params.put("userId",CryptoUtils.getCurrentUser().getData().getUserId());
    params.put("style", style+"");
    params.put("code", code);
    params.put("roomId", roomId);
    httpClient.request("http://api.example:8090/je/hydropower/getUnsettledData", params, new HttpCallback<String>() {
      @Override
      public void onSuccess(String result) {
        HydropowerHistory data = GsonUtils.fromJson(result, HydropowerHistory.class);
        HydropowerHistory.DataBean dataBean = data.getData();
        tvPriceTotal.setText(dataBean.getTotalPrice()+"元");
        String unit = 1==style?"吨":"度";
        LogUtils.d("水电"+style+":"+dataBean.getUsage());
        tvCount.setText((1==style?"用水量：":"用电量：")+dataBean.getUsage()+unit);
        tvDate.setText(dataBean.getStartDate()+"至今日待结算");
      }

      @Override
      public void onFailure(int code, String result) {

      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_hydropower;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so bills are fetched again after returning from payment; on the first
    // resume leaseCode may still be null because the lease response has not arrived.
    loadHistoryBill();
  }

  private void loadHistoryBill() {
    HashMap<String, String> params = new HashMap<>();
    params.put("userId",CryptoUtils.getCurrentUser().getData().getUserId());
    params.put("style", style+"");
    params.put("roomId", roomId);
    params.put("leaseCode", leaseCode);
    httpClient.request("http://api.example:8090/je/app/appHydropHistBill", params, new HttpCallback<String>() {
      @Override
      public void onSuccess(String result) {
        HydropowerList data = GsonUtils.fromJson(result, HydropowerList.class);
        // Clearing and refilling instead of assigning a new list keeps the adapter pointing at the
        // list it draws from.
        dataList.clear();
        dataList.addAll(data.getData());
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFailure(int code, String result) {

      }
    });

  }

  /**
   * 获取租约信息
   */
  private void loadContracts() {
    HashMap<String, String> params = new HashMap<>();
    params.put("roomId",roomId);
    params.put("userId",CryptoUtils.getCurrentUser().getData().getUserId());
    httpClient.request("http://api.example:8090/je/app/queryLeaseByUserIdAndRoomId", params, new HttpCallback<String>() {
      @Override
      public void onSuccess(String result) {
        ContractDetail contractDetail = GsonUtils.fromJson(result, ContractDetail.class);
        List<ContractDetail.DataBean> data = contractDetail.getData();
        contractList.clear();
        contractList.addAll(data);
        // An empty lease list leaves tv_date_list and dateOptions as they were, so the picker
        // stays inactive if it was never filled.
        if (contractList.size()>0) {

          tvDateList.setVisibility(View.VISIBLE);
          // The visible text shows the first lease, even when a later one matches leaseId and its
          // bills are the ones loaded.
          tvDateList.setText("租期:"+contractList.get(0).getStartDate()+"至"+contractList.get(0).getEndDate());
          //租期选择配置

          dateOptions = new ArrayList<>();
          for (int i = 0; i < contractList.size(); i++) {
            dateOptions.add("租期:"+contractList.get(i).getStartDate()+"至"+contractList.get(i).getEndDate());
            // Requires leaseId to be set and non-null; each matching lease sets leaseCode and
            // triggers a history load.
            if (leaseId.equals(contractList.get(i).getLeaseId())) {
              leaseCode = contractList.get(i).getLeaseCode();
              //请求账单详情
              loadHistoryBill();
            }
          }

        }

      }

      @Override
      public void onFailure(int code, String result) {

      }
    });
  }



  /**
   * Setters affect only requests made after they are called; initView reads roomId, code, style
   * and leaseId immediately.
   */
  public void setStyle(int style) {
    this.style = style;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setLeaseId(String leaseId) {
    this.leaseId = leaseId;
  }

  public void setNames(String storeName, String roomName) {
    this.storeName = storeName;
    this.roomName = roomName;
  }
  @OnClick(R.id.tv_date_list)
  public void onViewClicked() {
    // Does nothing until a lease response has filled dateOptions with at least one entry.
    if (dateOptions==null||dateOptions.size()==0) {
      return;
    }
    RenewDatePopup popup = new RenewDatePopup(getActivity(), dateOptions);
    // The popup matches the text view's width and drops down directly beneath it.
    popup.setWidth(tvDateList.getWidth());
    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popup.showAsDropDown(tvDateList,0,0);
    popup.setOutsideTouchable(true);
    popup.setOnDateSelectedListener(new RenewDatePopup.OnDateSelectedListener() {
      @Override
      public void onDateSelected(int pos) {
        tvDateList.setText(dateOptions.get(pos));
        // pos indexes contractList directly because dateOptions was built in the same order; the
        // chosen lease's bills then replace the list.
        leaseCode = contractList.get(pos).getLeaseCode();
        //请求账单详情
        loadHistoryBill();
      }
    });
  }
}
