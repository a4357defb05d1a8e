/*
 * Shows repair reports with address, contact phone, picture and a state badge, and offers a call
 * row on some of them. The state picks the badge text, the badge background and whether
 * call_phone_ll shows. A tap on that row opens a TelephoneDialog for the report's gjPhone.
 * Confirming requests CALL_PHONE through EasyPermission before dialing, or shows a toast if
 * refused.
 */
package com.nordafen.ry.adapter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.ReportListBean;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<ReportListBean.ReportListData, BaseViewHolder> {

    public RepairAdapter(){
        super(R.layout.item_repair);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.ReportListData item) {
        helper.setText(R.id.roomName_tv,"地址："+item.getAddress());

        // Captured once per bind, so the click lambda always dials the number of the report this
        // row was last bound to.
        final String gjPhone = item.getGjPhone();
        helper.setText(R.id.tv_phone,"联系电话："+item.getGjPhone());

        ImageView ivImage = helper.getView(R.id.iv);
        Glide.with(mContext).load("https://api.rentals.example/"+item.getDoorModeUrl()).into(ivImage);

        String status = item.getState();
        // Both "待维修" and "维修中" keep the call row visible, since setGone with true means VISIBLE,
        // using status2 and status3 badges. Any other state, null included, is displayed as "已完成"
        // with status1 and the call row gone. Every branch sets all three properties because
        // recycled rows keep their previous state.
        if("待维修".equals(status)){
            helper.setText(R.id.tv_status,"待维修");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.ic_contract_status2);
            helper.setGone(R.id.call_phone_ll,true);
        }else if("维修中".equals(status)){
            helper.setText(R.id.tv_status,"维修中");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.ic_contract_status3);
            helper.setGone(R.id.call_phone_ll,true);
        }else{
            helper.setText(R.id.tv_status,"已完成");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.ic_contract_status1);
            helper.setGone(R.id.call_phone_ll,false);
        }

        helper.getView(R.id.call_phone_ll).setOnClickListener(v -> {
            showCallDialog(gjPhone, v);
        });
    }

    private void showCallDialog(String phone,View view){
        TelephoneDialog dialog = new TelephoneDialog(mContext);
        dialog.show();
        dialog.setTelText(phone);
        dialog.setListener(() -> requestCallPermission(phone));
    }

    /**
     * ACTION_CALL places the call directly, so it is started only from the grant callback. A
     * refusal ends in a toast and no call.
     */
    private void requestCallPermission(String phone){
        EasyPermission easyPermission = EasyPermission.build();
        easyPermission.mPerms(Manifest.permission.CALL_PHONE);
        easyPermission.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo("乐居需要电话权限","乐居需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));
        easyPermission.mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                mContext.startActivity(intent);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> refusePermission) {
                super.onPermissionsDismiss(requestCode, refusePermission);
                ToastUtils.showShort("请授予权限，才能拨打电话");
            }
        });
        easyPermission.requestPermission();
    }
}
