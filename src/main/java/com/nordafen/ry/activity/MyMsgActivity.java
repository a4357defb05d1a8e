/*
 * Shows the current user's messages in a pull-to-refresh list. initView builds the adapter with an
 * empty-state view and starts a refresh. Each refresh posts the user id to "/je/msg/list" and
 * replaces the list with the parsed result. Tapping an unread message first posts "/je/msg/read";
 * on success it marks the message read, posts a bus event and opens RenewActivity. A read message
 * opens RenewActivity at once.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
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
import com.nordafen.ry.model.MsgList;
import com.nordafen.ry.model.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

public class MyMsgActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.footer_view)
    View footerView;

    /**
     * Shared by loadMessages, the item click handler and markReadAndOpen; its data list is what
     * click positions index into.
     */
    private MsgAdapter adapter;

    /**
     * ClickGuard.canClick gates the launch, and a call it rejects starts nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, MyMsgActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的消息");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        // The adapter shows this view whenever it holds no rows, so it is set before any data
        // arrives; showEmptyView then fills in the empty-state image and text.
        adapter.setEmptyView(createEmptyView());
        showEmptyView();
        recycleView.setAdapter(adapter);
        //加载数据
        refreshLayout.autoRefresh();
        bindListeners();
    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        User user = CryptoUtils.getCurrentUser();
        // With no current user, no request is sent and the refresh ends at once.
        if (user == null) {
            refreshLayout.finishRefresh();
            return;
        }
        String userId = user.getData().getUserId();

        params.put("userId", userId);
        // Only the user id is sent, so each refresh reloads the whole list rather than a page of
        // it.
        api.post("/je/msg/list", params, new HttpCallback<String>() {
            @Override
            public void onError(int errCode, String msg) {
                // isDestroyed keeps the callback from touching views after the activity is gone;
                // on error the previous rows stay as they were.
                if (!isDestroyed) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (!isDestroyed) {
                    // The parsed list replaces the adapter data wholesale, so a refresh never
                    // appends; the refresh indicator stops only after that.
                    MsgList msgList = GsonUtils.fromJson(str, MsgList.class);
                    List<MsgList.DataBean> data = msgList.getData();
                    //更新RecycleView
                    adapter.setNewData(data);
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void bindListeners() {
        //隐藏底部视图
        footerView.setVisibility(View.GONE);

        // Every pull calls loadMessages.
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMessages();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from this.adapter rather than the lambda's adapter parameter; position indexes its
        // current data.
        MsgList.DataBean bean = this.adapter.getData().get(position);
        // Unread is the same literal string the adapter checks for its dot, so a null state
        // opens directly like a read one.
        if ("未读".equals(bean.getMsgRead())) {
            markReadAndOpen(bean);
        } else {
            // Read messages open RenewActivity directly with lease id, store name, room name and
            // room id extras; markReadAndOpen sends the same four.
            Intent intent = new Intent(activity, RenewActivity.class);
            intent.putExtra("leaseId", bean.getLeaseId());
            intent.putExtra("storename", bean.getStoreName());
            intent.putExtra("roomname", bean.getRoomName());
            intent.putExtra("roomId", bean.getRoomId());
            startActivity(intent);
        }
    }

    private void markReadAndOpen(MsgList.DataBean bean) {
        HashMap<String, String> params = new HashMap<>();
        User user = CryptoUtils.getCurrentUser();
        // With no current user the tap does nothing at all, not even the screen change.
        if (user == null) {
            return;
        }
        String userId = user.getData().getUserId();
        params.put("userId", userId);
        params.put("msgId", bean.getMsgId());
        // RenewActivity opens only after the server accepts the read; on error nothing happens.
        api.post("/je/msg/read", params, new HttpCallback<String>() {
            @Override
            public void onError(int errCode, String msg) {

            }

            @Override
            public void onSuccess(String response) {
                // The local flag update makes convert hide the dot on rebind without reloading the
                // list.
                bean.setMsgRead("已读");
                adapter.notifyDataSetChanged();
                //发送消息广播
                BusUtils.post("notify_login_refreshmsg");
                Intent intent = new Intent(activity, RenewActivity.class);
                intent.putExtra("leaseId", bean.getLeaseId());
                intent.putExtra("storename", bean.getStoreName());
                intent.putExtra("roomname", bean.getRoomName());
                intent.putExtra("roomId", bean.getRoomId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        // The back arrow behaves like the system back button.
        onBackPressed();
    }

    /**
     * 设置数据为空默认显示样式
     */
    private void showEmptyView() {
        // Sets the icon and text of the empty state shown when the adapter has no rows.
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有消息呦！");
    }

    /**
     * Binds one item_msg_list row per message.
     */
    private class MsgAdapter extends BaseQuickAdapter<MsgList.DataBean, BaseViewHolder> {
        public MsgAdapter() {
            super(R.layout.item_msg_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgList.DataBean msg) {
            // Store and room names are joined without a separator; for example, "StoreA" and "101"
            // give "StoreA101".
            helper.setText(R.id.tv_store, msg.getStoreName() + msg.getRoomName());
            helper.setText(R.id.tv_desc, msg.getText());
            // The dot shows only for the exact string "未读"; any other value, null included, hides
            // it.
            helper.setVisible(R.id.dot, "未读".equals(msg.getMsgRead()));
        }
    }
}
