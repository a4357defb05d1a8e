/*
 * Shows the account page: a header with the user's phone number, four counters and an
 * unread-message badge, a four-row menu list, and links to other screens. Each time the page
 * becomes visible, through onResume or by being shown again after a hide, updateUserInfo reads the
 * stored user from CryptoUtils. With no stored user it resets the header to the logged-out state;
 * otherwise it starts three independent requests whose callbacks fill in the name, the counters
 * and the badge. The menu rows and the name and info entries check the stored user first and send
 * a logged-out user to LoginActivity. Logout clears the stored user only after the server accepts
 * the request.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.nordafen.ry.activity.AboutActivity;
import com.nordafen.ry.activity.AgreementActivity;
import com.nordafen.ry.activity.HydropowerActivity;
import com.nordafen.ry.activity.LockDetailActivity;
import com.nordafen.ry.activity.LoginActivity;
import com.nordafen.ry.activity.MycollectActivity;
import com.nordafen.ry.activity.MyfootActivity;
import com.nordafen.ry.activity.MyMsgActivity;
import com.nordafen.ry.activity.MySeeListActivity;
import com.nordafen.ry.activity.OrderListActivity;
import com.nordafen.ry.activity.PersonInfoActivity;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.bean.MineNumTip;
import com.nordafen.ry.model.User;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.MyDialog;
import com.nordafen.ry.widget.BottomSpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields are filled by MineFrag_ViewBinding when onCreateView calls ButterKnife.bind,
 * and they are null before that call.
 */
public class MineFrag extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_foot)
    TextView tvFoot;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.ll_see)
    LinearLayout llSee;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;

    /**
     * Backs the menu adapter. The index of each entry is the position the click switch in initView
     * handles, so reordering or inserting an entry changes which screen each row opens.
     */
    List<String> menuTitles;
    /**
     * Rebuilt for the host activity every time the page is created or shown again, and only the
     * latest instance is kept.
     */
    ImmersionBar immersionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.frag_mine, null);
        ButterKnife.bind(this, localView);
        immersionBar = ImmersionBar.with(getActivity());
        immersionBar.titleBar(llTitle)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false, 0)
                .init();
        return localView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            immersionBar = ImmersionBar.with(getActivity());
            immersionBar.titleBar(llTitle)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(false, 0)
                    .init();
            updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    /**
     * Picks one of two states from the stored user. Logged out: the header shows the sign-in
     * label, the bottom block is hidden and all four counters read "0", with no request made.
     * Logged in: the cached phone number is shown at once and the three loaders then run. Each
     * loader re-reads the stored user, which is non-null at this point.
     */
    private void updateUserInfo() {
        User user = CryptoUtils.getCurrentUser();
        if (user == null) {//未登录
            tvName.setText("注册/登录");
            llBtm.setVisibility(View.GONE);
            tvFoot.setText("0");
            tvCollect.setText("0");
            tvSee.setText("0");
            tvOrder.setText("0");
        } else {
            tvName.setText(user.getData().getTel());
            llBtm.setVisibility(View.VISIBLE);
            loadUserInfo();
            loadStatistics();
            loadUnreadMsg();
        }

    }

    @Override
    protected void initView(View rootView) {
        menuTitles = new ArrayList<>();
        menuTitles.add("我的预定");
        menuTitles.add("我的水电");
        menuTitles.add("我的门锁");
        menuTitles.add("退出");

        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), R.layout.item_frag_mine, menuTitles) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        };
        recycleview.setAdapter(adapter);
        recycleview.addItemDecoration(new BottomSpaceDecoration(ResUtils.dp2px(20)));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                switch (position) {
                    case 0:
                        if (null == CryptoUtils.getCurrentUser()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(getContext(), OrderListActivity.class));
                        break;
                    case 1:
                        if (null == CryptoUtils.getCurrentUser()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(getContext(), HydropowerActivity.class));
                        break;
                    case 2:
                        if (null == CryptoUtils.getCurrentUser()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(getContext(), LockDetailActivity.class));
                        break;
                    case 3:
                        if (null == CryptoUtils.getCurrentUser()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        logout();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Sends the stored userId to the device-removal endpoint. Only on success does it clear the
     * stored user and open LoginActivity; on failure nothing changes and the user stays logged in.
     * The userId is read without a null check, so callers need a stored user.
     */
    private void logout() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("http://api.example:8090/je/app/v1/delDeviceId", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CryptoUtils.saveCurrentUser(null);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }

            @Override
            public void onFailure(int code, String err) {

            }
        });
    }

    /**
     * Requests the four counters for the stored userId and writes them into the header from the
     * data block of the parsed MineNumTip. A failed request leaves the values shown before.
     */
    private void loadStatistics() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("http://api.example:8090/je/app/appMyHome", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MineNumTip.DataBean bean = GsonUtils.fromJson(result, MineNumTip.class).getData();
                tvFoot.setText(bean.getFootprintNum());
                tvCollect.setText(bean.getCollectionNum());
                tvSee.setText(bean.getSeeNum());
                tvOrder.setText(bean.getReservationNum());
            }

            @Override
            public void onFailure(int code, String err) {

            }
        });
    }

    private void loadUserInfo() {
        // Fetches the user record. When it has data, it replaces the stored user and updates the
        // name line, so later calls to CryptoUtils.getCurrentUser return the refreshed record.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("http://api.example:8090/je/app/appGetUser", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                User user = GsonUtils.fromJson(result, User.class);
                // An answer without the user keeps the stored one, and so the login.
                if (user == null || user.getData() == null) return;
                CryptoUtils.saveCurrentUser(user);
                tvName.setText(user.getData().getTel());
            }

            @Override
            public void onFailure(int code, String err) {

            }
        });
    }

    /**
     * Unlike the other loaders it checks for a stored user itself, because onEvent calls it
     * without any login check. With no user it hides the badge and makes no request.
     */
    private void loadUnreadMsg() {
        HashMap<String, String> map = new HashMap<>();
        User user = CryptoUtils.getCurrentUser();
        if (null == user) {
            tvMsg.setVisibility(View.GONE);
            return;
        }

        map.put("userId", user.getData().getUserId());
        httpClient.request("http://api.example:8090/je/msg/unread", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject data;
                try {
                    data = new JSONObject(result).getJSONObject("data");
                    // A missing msgNum counts as 0. Example: {"data":{"msgNum":3}} shows the badge
                    // with "3", while {"data":{}} hides it. A body without a data object throws
                    // JSONException, which is only logged and leaves the badge as it was.
                    int num = data.has("msgNum") ? data.getInt("msgNum") : 0;
                    if (num == 0)
                        tvMsg.setVisibility(View.GONE);
                    else {
                        tvMsg.setVisibility(View.VISIBLE);
                        tvMsg.setText(num + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String err) {

            }
        });
    }

    @BusUtils.Bus(tag = "notify_login_refreshmsg")
    public void onEvent() {
        loadUnreadMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_exit, R.id.tv_privilege, R.id.tv_agreement, R.id.tv_name, R.id.ll_info, R.id.ll_about,
            R.id.ll_foot, R.id.ll_collect, R.id.ll_see, R.id.ll_order, R.id.iv_msg, R.id.rl_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if (null == CryptoUtils.getCurrentUser()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
                break;
            case R.id.ll_info:
                if (null == CryptoUtils.getCurrentUser()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
                break;
            case R.id.ll_foot:
                //我的足迹
                startActivity(new Intent(getContext(), MyfootActivity.class));
                break;
            case R.id.ll_collect:
                //我的收藏
                startActivity(new Intent(getContext(), MycollectActivity.class));
                break;
            case R.id.ll_see:
                startActivity(new Intent(getContext(), MySeeListActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                final MyDialog dialog = new MyDialog(getContext(), 2);
                dialog.setContentText("确定退出");
                dialog.setButtonTexts("确认", "取消");
                dialog.show();
                // The listener calls logout only for the ok button, and it dismisses the dialog
                // for either button.
                dialog.setListener(new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        if (id == R.id.my_dialog_ok) {
                            logout();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_privilege:
                Intent intent1 = new Intent(getContext(), AgreementActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            // The icon and its surrounding layout both open MyMsgActivity, so a tap anywhere on
            // the message area counts.
            case R.id.iv_msg:
            case R.id.rl_msg:
                startActivity(new Intent(getContext(), MyMsgActivity.class));
                break;
        }
    }
}
