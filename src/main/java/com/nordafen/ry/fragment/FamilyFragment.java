/*
 * Builds a tenant's home screen for rented rooms. Each resume or pull to refresh loads the
 * logged-in user's rooms and shows the selected room in the title. It then asks the server for
 * that room's contract state and for per-feature flags that switch the menu icons between two
 * drawables. The selected room is the shared roomIndex into roomList and roomNames, and picking
 * another room in the title popup reruns the contract and icon requests. Menu taps first demand a
 * login, then pass through the contractSigned gate, and most open an activity for the selected
 * room after checking its status.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.ComplainActivity;
import com.nordafen.ry.activity.ContactListActivity;
import com.nordafen.ry.activity.EvaluateActivity;
import com.nordafen.ry.activity.HydropowerActivity;
import com.nordafen.ry.activity.LockDetailActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.RenewActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.activity.RepairActivity;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.HouseCatTips;
import com.nordafen.ry.model.ReserveData;
import com.nordafen.ry.widget.HomePopup;
import com.nordafen.ry.widget.MyDialog;
import com.nordafen.ry.widget.OrderSeeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家页面
 */
public class FamilyFragment extends BaseFragment {
    @BindView(R.id.bx_iv)
    ImageView bxIv;

    @BindView(R.id.ht_iv)
    ImageView htIv;

    @BindView(R.id.pj_iv)
    ImageView pjIv;

    @BindView(R.id.ts_iv)
    ImageView tsIv;

    @BindView(R.id.ms_iv)
    ImageView msIv;

    @BindView(R.id.sd_iv)
    ImageView sdIv;

    @BindView(R.id.jf_iv)
    ImageView jfIv;

    @BindView(R.id.cat_tips_iv)
    ImageView catTipsIv;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One label per room, store name followed by room name, in roomList order, so a position
     * picked in the title popup addresses the same room in both lists.
     */
    private List<String> roomNames;
    private List<ReserveData.DataBean> roomList;
    /**
     * Selected room, an index into both roomList and roomNames. It survives a reload while still
     * in range and is read by the menu handlers and request builders.
     */
    private int roomIndex = 0;
    /**
     * Kept so checkLogin can skip opening a second login dialog while this one is still showing.
     */
    private MyDialog dialog;
    /**
     * Gate for the menu in onViewClicked. It starts open and updateContractState reopens it; only
     * a later successful contract reply with a status other than "1" closes it.
     */
    private boolean contractSigned = true;   // 是否签署合同

    /**
     * Opens rent confirmation for the selected room with isContract fixed to "0". It does nothing
     * while no room is loaded.
     */
    private void startRentConfirm() {
        if (roomList != null && roomList.size() > 0) {
            ReserveData.DataBean dataBean = roomList.get(roomIndex);
            Intent intent = new Intent(context, RentConfirmActivity.class);
            intent.putExtra("leaseId", dataBean.getLeaseId());
            intent.putExtra("leaseType", dataBean.getLeaseType());
            intent.putExtra("isContract", "0");
            intent.putExtra("storename", dataBean.getStoreName());
            intent.putExtra("roomname", dataBean.getRoomName());
            startActivity(intent);
        }
    }

    /**
     * Builds a fresh two-button dialog on each call and keeps it in dialog. Cancel posts the
     * "main_jump" bus event and confirm opens login. Either way the dialog then closes, since
     * dismiss follows the switch. A touch outside does not close it.
     */
    private void showLoginDialog() {
        dialog = new MyDialog(getContext(), 2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText("您还没有登录");
        dialog.setButtonTexts("登录", "取消");
        dialog.show();
        dialog.setListener(id -> {
            switch (id) {
                case R.id.my_dialog_cancel:
                    BusUtils.post("main_jump");
                    break;
                case R.id.my_dialog_ok:
                    LoginActivity.start(context);
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * Asks the server whether the lease of dataBean has a signed contract and sets contractSigned
     * from the reply. The room is captured so both callbacks can compare it with the room selected
     * when the reply arrives. It needs a logged-in user, since the user id is read without a null
     * check.
     */
    private void checkContract(ReserveData.DataBean dataBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("leaseId", dataBean.getLeaseId());
        httpClient.request("/je/app/queryContract", params, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                // A failed query never blocks the menu. Only a successful response can close the
                // gate. An answer for a room that is no longer selected is dropped.
                if (roomList.indexOf(dataBean) != roomIndex) return;
                contractSigned = true;
            }

            @Override
            public void onSuccess(String data) {
                if (roomList.indexOf(dataBean) != roomIndex) return;
                try {
                    JSONObject json = new JSONObject(data);
                    String status = json.optString("data");
                    // Only the exact string "1" in "data" opens the gate. A missing field reads as
                    // an empty string through optString and closes it, as does any other value.
                    contractSigned = "1".equals(status);
                } catch (JSONException e) {
                    // Unparsable JSON leaves contractSigned as it was, which after
                    // updateContractState is open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the device ids of roomId and opens the lock page for type 2, or the water and power
     * page for any other type (onViewClicked passes 1 for that). A missing id ends in a toast
     * instead of a page.
     */
    private void openDeviceDetail(int type, String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        // Lease and names are those of the room selected when the request is sent, the room of
        // roomId.
        ReserveData.DataBean dataBean = roomList.get(roomIndex);
        httpClient.request("/je/app/appQuipmentInfo", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject jsonObject = json.getJSONObject("data");
                    // Example: type 2 with data holding "lockId" opens LockDetailActivity. Type 1
                    // with both "watersId" and "electricId" opens HydropowerActivity with both ids
                    // plus the captured lease and names.
                    if (2 == type) {
                        // 2门锁 跳转到门锁详情页面
                        if (jsonObject.has("lockId")) {
                            String lockId = jsonObject.getString("lockId");
                            Intent intent = new Intent(getContext(), LockDetailActivity.class);
                            intent.putExtra("lockId", lockId);
                            intent.putExtra("roomId", roomId);
                            startActivity(intent);
                        } else {
                            showToast("该房间无智能门锁");
                        }
                    } else {
                        // 1水电 跳转到水电详情页面
                        Intent intent = new Intent(getContext(), HydropowerActivity.class);
                        intent.putExtra("roomId", roomId);

                        if (jsonObject.has("watersId")) {
                            String watersId = jsonObject.getString("watersId");
                            // Both ids are read with getString, so a "watersId" without an
                            // "electricId" throws and lands in the catch below, and no page opens
                            // but a message. A missing "data" object takes the same path.
                            String electricId = jsonObject.getString("electricId");
                            intent.putExtra("watersId", watersId);
                            intent.putExtra("electricId", electricId);
                            intent.putExtra("leaseId", dataBean.getLeaseId());
                            intent.putExtra("storename", dataBean.getStoreName());
                            intent.putExtra("roomname", dataBean.getRoomName());
                            startActivity(intent);
                        } else {
                            showToast("暂时没有水电");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast matches the requested type, so a parse failure reads to the user
                    // like an absent device.
                    showToast(2 == type ? "该房间无智能门锁" : "暂时没有水电");
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Requests the flags for the selected room and lease, then repaints the cat icon and the seven
     * menu icons. It needs a non-empty roomList, and both callers reach it only once a room
     * exists. Without a logged-in user it returns before any request.
     */
    private void loadCatTips() {
        HashMap<String, String> params = new HashMap<>();
        if (CryptoUtils.getCurrentUser() == null) return;
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        ReserveData.DataBean dataBean = roomList.get(roomIndex);
        params.put("roomId", dataBean.getRoomId());
        params.put("leaseId", dataBean.getLeaseId());
        httpClient.request("/je/cat/payInformation", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!destroyed) {
                    HouseCatTips catTips = GsonUtils.fromJson(data, HouseCatTips.class);
                    HouseCatTips.DataBean tips = catTips.getData();
                    // The cat icon is reset to ic_zc first, so a "DQY" room or an empty list shows
                    // it whatever an earlier reply set. The status tested is that of the room
                    // selected when this reply arrives, not when it was requested. Otherwise
                    // water, power, room or other flags win over the lock flag: water 0,
                    // electricity 0, room 0, other 0 and doorLock 1 give ic_ms.
                    catTipsIv.setImageResource(R.drawable.ic_zc);
                    if (roomList != null && roomList.size() > 0 && !"DQY".equals(roomList.get(roomIndex).getStatus())) {
                        if (1 == tips.getWater() || 1 == tips.getElectricity() || 1 == tips.getRoom() || 1 == tips.getOther()) {
                            catTipsIv.setImageResource(R.drawable.ic_sd);
                        } else if (1 == tips.getDoorLock()) {
                            catTipsIv.setImageResource(R.drawable.ic_ms);
                        } else {
                            catTipsIv.setImageResource(R.drawable.ic_zc);
                        }
                    }
                    // Each menu icon below is chosen on its own: its b_ drawable when its flag
                    // test finds 1, its t_ drawable otherwise.
                    if (1 == tips.getWater() || 1 == tips.getElectricity()) {
                        sdIv.setImageResource(R.drawable.b_17);
                    } else {
                        sdIv.setImageResource(R.drawable.t_17);
                    }
                    if (1 == tips.getDoorLock()) {
                        msIv.setImageResource(R.drawable.b_20);
                    } else {
                        msIv.setImageResource(R.drawable.t_20);
                    }
                    // The jf icon lights for any of four flags, so a water or power flag alone
                    // highlights both it and the sd icon.
                    if (1 == tips.getOther() || 1 == tips.getRoom() || 1 == tips.getWater() || 1 == tips.getElectricity()) {
                        jfIv.setImageResource(R.drawable.b_18);
                    } else {
                        jfIv.setImageResource(R.drawable.t_18);
                    }
                    if (1 == tips.getComplaint()) {
                        tsIv.setImageResource(R.drawable.b_19);
                    } else {
                        tsIv.setImageResource(R.drawable.t_19);
                    }
                    if (1 == tips.getEvaluate()) {
                        pjIv.setImageResource(R.drawable.b_23);
                    } else {
                        pjIv.setImageResource(R.drawable.t_23);
                    }
                    if (1 == tips.getReport()) {
                        bxIv.setImageResource(R.drawable.b_21);
                    } else {
                        bxIv.setImageResource(R.drawable.t_21);
                    }
                    if (1 == tips.getContract()) {
                        htIv.setImageResource(R.drawable.b_22);
                    } else {
                        htIv.setImageResource(R.drawable.t_22);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Loads the user's rooms, rebuilds both lists, restores the selection and chains the contract
     * and icon requests for it. Both callbacks end the pull-to-refresh animation. An empty list
     * leaves the title, gate and icons as they were.
     */
    private void loadRooms() {
        HashMap<String, String> params = new HashMap<>();
        params.put("style", "0");
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("/je/app/queryUserRooms", params, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String data) {
                ReserveData dataInfo = GsonUtils.fromJson(data, ReserveData.class);
                roomList = dataInfo.getData();
                roomNames = new ArrayList<>();
                for (int i = 0; i < roomList.size(); i++) {
                    ReserveData.DataBean dataBean = roomList.get(i);
                    roomNames.add(dataBean.getStoreName() + dataBean.getRoomName());
                }
                if (roomNames.size() > 0) {
                    llTitle.setVisibility(View.VISIBLE);
                    // Example: with roomIndex 2 and a reply of two rooms, 2 is out of range, so
                    // the selection falls back to room 0 instead of failing on get.
                    if (roomNames.size() > roomIndex) {
                        tvName.setText("房号: " + roomList.get(roomIndex).getRoomName());
                    } else {
                        // 选中的房间已不存在，回到第一间
                        roomIndex = 0;
                        tvName.setText("房号: " + roomList.get(0).getRoomName());
                    }

                    // 合同状态
                    updateContractState();
                    // 具体的猫咪TIPS
                    loadCatTips();
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Returns the display height in pixels. From API 17 up, getRealMetrics includes the system
     * bars; below that only the app area is measured. The fragment must be attached, because
     * getActivity() is used without a check.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getMetrics(dm);
        } else {
            display.getRealMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * A pull to refresh goes through handleRefresh, which reruns the onResume loading.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(refresh -> handleRefresh(refresh));
    }

    /**
     * Reopens the gate for the selected room. It queries the contract only for status "SXZ" with a
     * lease date after a fixed cutoff. The reset to true runs right after the query is issued, so
     * the gate closes only if a reply handled after this point reports unsigned. Other rooms are
     * never queried and stay open.
     */
    private void updateContractState() {
        if (roomList != null && roomList.size() > 0) {
            ReserveData.DataBean dataBean = roomList.get(roomIndex);
            String state = dataBean.getStatus();  // 状态
            // diff is the lease date minus the cutoff, in milliseconds. Only a strictly positive
            // value, a lease day after the cutoff day, triggers the query.
            long diff = TimeUtils.string2Millis(dataBean.getLeaseDate(), "yyyy-MM-dd") - TimeUtils.string2Millis("2021-09-05", "yyyy-MM-dd");
            if ("SXZ".equals(state) && diff > 0) {
                checkContract(dataBean);
            }
            contractSigned = true;
        }
    }

    /**
     * Shows the login prompt when nobody is logged in, unless the prompt from an earlier call is
     * still on screen.
     */
    private void checkLogin() {
        // 未登录
        if (CryptoUtils.getCurrentUser() == null) {
            if (dialog != null && dialog.isShowing()) return;
            showLoginDialog();
        }
    }

    /**
     * Reruns onResume, which calls loadRooms for a logged-in user or ends the refresh at once.
     */
    private void handleRefresh(RefreshLayout refresh) {
        onResume();
    }

    /**
     * Picks a layout by the screen height, each branch taking the first bound the height does not
     * exceed. Example: 2400 px falls into the 2560 layout, and 2000 px into the 1920 layout, which
     * also serves heights up to 2160 and anything above 3840.
     */
    @Override
    protected int getLayoutId() {
        int height = getScreenHeight();
        if (height <= 1280) {
            return R.layout.fragment_family1280;
        } else if (height <= 1920) {
            return R.layout.fragment_family1920;
        } else if (height <= 2160) {
            return R.layout.fragment_family1920;
        } else if (height <= 2340) {
            return R.layout.fragment_family2340;
        } else if (height <= 2560) {
            return R.layout.fragment_family2560;
        } else if (height <= 2772) {
            return R.layout.fragment_family2772;
        } else if (height <= 3840) {
            return R.layout.fragment_family3840;
        }
        return R.layout.fragment_family1920;
    }

    /**
     * Hides the title until loadRooms finds at least one room, prompts for login if needed and
     * wires pull to refresh. Loading the rooms waits for onResume.
     */
    @Override
    protected void initView(View view) {
        llTitle.setVisibility(View.GONE);
        checkLogin();
        setupRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加载房间
        if (CryptoUtils.getCurrentUser() != null) {
            loadRooms();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.complain_rl, R.id.contact_rl, R.id.evaluate_rl, R.id.hydropower_rl, R.id.ll_title1, R.id.tv_name, R.id.lock_rl, R.id.maintain_rl, R.id.repair_rl})
    public void onViewClicked(View view) {
        if (CryptoUtils.getCurrentUser() == null) {
            showLoginDialog();
            return;
        }
        if (view.getId() == R.id.ll_title1 || view.getId() == R.id.tv_name || contractSigned) {
            switch (view.getId()) {
                // Complaints open without any room. The other room targets show a toast when
                // roomList is empty.
                case R.id.complain_rl:
                    ComplainActivity.start(context);
                    break;
                case R.id.contact_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        // Opening the contact list is gated by ClickGuard.canClick().
                        if (ClickGuard.canClick()) {
                            ReserveData.DataBean dataBean = roomList.get(roomIndex);
                            Intent intent = new Intent(getContext(), ContactListActivity.class);
                            intent.putExtra("roomId", dataBean.getRoomId());
                            intent.putExtra("storename", dataBean.getStoreName());
                            intent.putExtra("roomname", dataBean.getRoomName());
                            startActivity(intent);
                        }
                    } else {
                        showToast("暂时没有签约");
                    }
                    break;
                case R.id.evaluate_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        EvaluateActivity.start(context);
                    } else {
                        showToast("暂时没有签约");
                    }
                    break;
                case R.id.hydropower_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        ReserveData.DataBean dataBean = roomList.get(roomIndex);
                        String state = dataBean.getStatus();  // 状态
                        // Water and power, lock and repair share this check: status "DQY", "TZWC"
                        // or "YJS", or an empty lease id, stops at a toast.
                        if ("DQY".equals(state) || "TZWC".equals(state) || "YJS".equals(state) || TextFormatter.isEmpty(dataBean.getLeaseId())) {
                            showToast("您当前还未入住，入住后可查看");
                            return;
                        }
                        openDeviceDetail(1, dataBean.getRoomId());
                    } else {
                        showToast("暂时没有签约");
                    }
                    break;
                case R.id.ll_title1:
                case R.id.tv_name:
                    // The popup lists roomNames and reports a position, which also indexes
                    // roomList because both lists share the same order.
                    if (roomNames != null && roomNames.size() != 0) {
                        HomePopup popupWindow = new HomePopup(getActivity(), roomNames);
                        popupWindow.setWidth(ResUtils.getScreenWidth() / 2);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.showAsDropDown(llTitle, 0, 0);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setItemClickListener(new HomePopup.ItemClickListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Picking the current room again changes nothing and skips the
                                // contract and icon requests.
                                if (index == roomIndex) {
                                    roomIndex = index;
                                    return;
                                }
                                roomIndex = index;
                                tvName.setText("房号: " + roomList.get(roomIndex).getRoomName());

                                // 合同状态
                                updateContractState();
                                // 具体的猫咪TIPS
                                loadCatTips();
                            }
                        });
                    }
                    break;
                case R.id.lock_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        ReserveData.DataBean dataBean = roomList.get(roomIndex);
                        String state = dataBean.getStatus();  // 状态
                        if ("DQY".equals(state) || "TZWC".equals(state) || "YJS".equals(state) || TextFormatter.isEmpty(dataBean.getLeaseId())) {
                            showToast("您当前还未入住，入住后可查看");
                            return;
                        }
                        openDeviceDetail(2, dataBean.getRoomId());
                    } else {
                        showToast("暂时没有签约");
                    }
                    break;
                case R.id.maintain_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        ReserveData.DataBean dataBean = roomList.get(roomIndex);
                        String state = dataBean.getStatus();  // 状态
                        // Renewal stops only for a "DQY" room with lease type "XINQ". Other "DQY",
                        // "TZWC" or "YJS" rooms and empty lease ids still reach RenewActivity.
                        if ("DQY".equals(state) && "XINQ".equals(dataBean.getLeaseType())) {
                            showToast("您当前还未入住，入住后可查看");
                            return;
                        }
                        if (ClickGuard.canClick()) {
                            Intent intent = new Intent(getContext(), RenewActivity.class);
                            intent.putExtra("leaseId", dataBean.getLeaseId());
                            intent.putExtra("storename", dataBean.getStoreName());
                            intent.putExtra("roomname", dataBean.getRoomName());
                            intent.putExtra("roomId", dataBean.getRoomId());
                            startActivity(intent);
                        }
                    } else {
                        showToast("暂时没有续费");
                    }
                    break;
                case R.id.repair_rl:
                    if (this.roomList != null && this.roomList.size() > 0) {
                        ReserveData.DataBean dataBean = roomList.get(roomIndex);
                        String state = dataBean.getStatus();  // 状态
                        if ("DQY".equals(state) || "TZWC".equals(state) || "YJS".equals(state) || TextFormatter.isEmpty(dataBean.getLeaseId())) {
                            showToast("您当前还未入住，入住后可查看");
                            return;
                        }
                        RepairActivity.start(context, this.roomList.get(roomIndex).getLeaseId(),
                                this.roomList.get(roomIndex).getStoreName(), this.roomList.get(roomIndex).getRoomName());
                    } else {
                        showToast("您当前还未入住");
                    }
                    break;
            }
        } else {
            // 合同弹窗
            OrderSeeDialog orderSeeDialog = new OrderSeeDialog(context, R.drawable.ic_msg_success, "您有合同待补签,如已签署请稍后下拉刷新");
            orderSeeDialog.show();
            orderSeeDialog.setListener(() -> startRentConfirm());
        }
    }
}
