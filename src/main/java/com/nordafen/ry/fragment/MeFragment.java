package com.nordafen.ry.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.AboutActivity;
import com.nordafen.ry.activity.DoorDetailActivity;
import com.nordafen.ry.activity.DoorMoreActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MyMsgActivity;
import com.nordafen.ry.activity.MySeeListActivity;
import com.nordafen.ry.activity.MyTicketActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.PersonInfoActivity;
import com.nordafen.ry.activity.SettingsActivity;
import com.nordafen.ry.adapter.RoomsAdapter;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.HomeList;
import com.nordafen.ry.bean.MineNumTip;
import com.nordafen.ry.model.User;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    private RoomsAdapter roomsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View rootView) {
        initRooms();
    }

    @BusUtils.Bus(tag = "notify_login_refreshmsg")
    public void onBusRefresh() {
        loadUnreadCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshUserInfo();

    }

    // 根据登录状态刷新头部信息
    private void refreshUserInfo() {
        User user = CryptoUtils.getCurrentUser();
        if (user == null) {
            tvName.setText("登录/注册");
            ivHead.setImageResource(R.drawable.ic_head);
        } else {
            tvName.setText(user.getData().getTel());
            loadUser();
            loadMineNumTip();
            loadUnreadCount();
        }
    }

    //统计
    private void loadMineNumTip(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());

        httpClient.request("/je/app/appMyHome", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!destroyed) {
                    MineNumTip mineNumTip = GsonUtils.fromJson(result, MineNumTip.class);
                    mineNumTip.getData();
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {

            }
        });
    }

    //用户信息
    private void loadUser(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("/je/app/appGetUser", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!destroyed) {
                    User user = GsonUtils.fromJson(result, User.class);
                    // An answer without the user keeps the stored one, and so the login.
                    if (user == null || user.getData() == null) return;
                    CryptoUtils.saveCurrentUser(user);
                    tvName.setText(user.getData().getTel());
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {

            }
        });
    }

    private void loadUnreadCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("/je/msg/unread", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!destroyed) {
                    try {
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        int msgNum = 0;
                        if (data.has("msgNum")) {
                            msgNum = data.getInt("msgNum");
                        }
                        if (msgNum == 0) {
                            ivMsg.setImageResource(R.drawable.ic_me_message);
                        } else {
                            ivMsg.setImageResource(R.drawable.ic_me_message_dot);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {

            }
        });
    }

    private void initRooms() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        roomsAdapter = new RoomsAdapter();
        recyclerView.setAdapter(roomsAdapter);

        String portalData = SPUtils.getInstance().getString("appPortalData");
        HomeList list = GsonUtils.fromJson(portalData, HomeList.class);
        if (list == null) {
            return;
        }
        HomeList.DataBean data = list.getData();
        List<HomeList.DataBean.DoorBean> datas = new ArrayList<>();
        if (data.getDoorModels() == null) {
            return;
        }
        for (int i = 0; i < data.getDoorModels().size(); i++) {
            if (i < 2) {
                datas.add(data.getDoorModels().get(i));
            }
        }
        roomsAdapter.setNewData(datas);
        roomsAdapter.setOnItemClickListener(this::onRoomItemClick);

    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeList.DataBean.DoorBean item = (HomeList.DataBean.DoorBean) adapter.getData().get(position);
        DoorDetailActivity.launch(context, item.getDoorModelId());
    }

    /**
     * 拨打客服电话
     */
    private void requestCallPermission() {
        EasyPermission easyPermission = EasyPermission.build();
        easyPermission.mPerms(Manifest.permission.CALL_PHONE);
        easyPermission.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo("示例应用需要电话权限", "示例应用需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));
        easyPermission.mResult(new com.zyq.easypermission.EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                //直接拨打客服电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                context.startActivity(intent);
            }
            @Override
            public void onPermissionsDismiss(int requestCode, List<String> permissionName) {
                super.onPermissionsDismiss(requestCode, permissionName);
                //申请失败，提示授权
                showToast("请授予权限，才能拨打电话");
            }
        });
        easyPermission.requestPermission();
    }

    @OnClick({R.id.rl_info, R.id.rl_setting, R.id.rl_order, R.id.rl_see, R.id.rl_ticket, R.id.rl_about, R.id.iv_msg, R.id.rl_service_tel,R.id.wx_rl,R.id.door_more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg: // 消息
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                MyMsgActivity.start(context);
                break;
            case R.id.rl_info: // 个人信息
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                PersonInfoActivity.start(context);
                break;
            case R.id.rl_setting: // 设置
                SettingsActivity.start(context);
                break;
            case R.id.rl_order: // 订单
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                OrderListActivity.start(context);
                break;
            case R.id.rl_see: // 我的预约
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                MySeeListActivity.start(context);
                break;
            case R.id.door_more_tv: // 热门房屋
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                DoorMoreActivity.start(context);
                break;
            case R.id.rl_ticket: // 我的优惠券
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                    return;
                }
                MyTicketActivity.start(context);
                break;
            case R.id.rl_service_tel: // 客服电话
                TelephoneDialog dialog = new TelephoneDialog(context);
                dialog.show();
                dialog.setTelText("4000000000");
                dialog.setListener(() -> {
                    requestCallPermission();

                });
                break;
            case R.id.rl_about: // 关于我们
                AboutActivity.launch(context);
                break;
            case R.id.wx_rl:
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(context);
                }else{
                    showToast("功能待开放！");
                }
                break;
            default:
                break;
        }
    }


}
