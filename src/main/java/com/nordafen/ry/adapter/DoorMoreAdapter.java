/*
 * Fills item_doormodel_list rows with a model's name, bearing, price range and a center-cropped
 * icon loaded by Glide, and wires a phone icon to a call flow. A tap on the icon opens a
 * TelephoneDialog that shows the adapter-wide number. Confirming asks for CALL_PHONE through
 * EasyPermission and then either dials that number or shows a toast. The number comes from
 * setPhone.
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.DoorModelList;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

public class DoorMoreAdapter extends BaseQuickAdapter<DoorModelList.DataBean, BaseViewHolder> {
    public DoorMoreAdapter() {
        super(R.layout.item_doormodel_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorModelList.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.bearing_tv,"朝"+item.getBearing());
        // In this library's setGone, false means GONE, so every row hides the phone icon, while
        // its listener is still attached below.
        helper.setGone(R.id.send_phone_iv,false);
        // For example, a min of 1200 and a max of 1800 show as "1200-1800".
        helper.setText(R.id.tv_price,item.getMinPrice()+"-"+item.getMaxPrice());


        ImageView iv = helper.getView(R.id.iv);
        RequestOptions opt = new RequestOptions().centerCrop();
        Glide.with(mContext)
                .load("https://api.rentals.example/" + item.getIco())
                .apply(opt)
                .into(iv);

        helper.getView(R.id.send_phone_iv).setOnClickListener(v -> {
            showCallDialog(v);
        });
    }

    /**
     * One number is shared by every row. It is read when the dialog opens and again when
     * permission is granted, so calling setPhone in between changes which number is dialed.
     */
    private String phone;
    private void showCallDialog(View view){
        TelephoneDialog dialog = new TelephoneDialog(mContext);
        dialog.show();
        dialog.setTelText(phone);
        dialog.setListener(() -> requestCallPermission());
    }

    /**
     * ACTION_CALL dials without a further prompt, so the intent starts only from the grant
     * callback. A refusal ends in the toast and no call.
     */
    private void requestCallPermission(){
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

    public void setPhone(String phone){
        this.phone = phone;
    }
}
