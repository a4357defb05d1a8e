/*
 * Fills item_find rows with a store's icon, name, distance, address and price, and gives each row
 * a phone icon that calls that store's own number. Distance comes from DistanceCalculator, using
 * the store's coordinates and the static location held in CityConfig at bind time. A tap opens a
 * TelephoneDialog with the store's tel. Confirming requests CALL_PHONE through EasyPermission,
 * then either dials or shows a toast.
 */
package com.nordafen.ry.adapter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.model.StoreListBean;
import com.nordafen.ry.util.DistanceCalculator;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<StoreListBean.DataBean, BaseViewHolder> {

    public FindAdapter(){
        super(R.layout.item_find);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataBean item) {

        ImageView iv = helper.getView(R.id.iv);

        Glide.with(mContext).load("https://api.rentals.example/"+item.getIcon()).into(iv);
        helper.setText(R.id.tv_name,item.getName());
        // Arguments are the store's longitude and latitude, then CityConfig's longitude and
        // latitude. The result gets "km" appended, so a return of 2.5 shows as "距您：2.5km".
        helper.setText(R.id.distance_tv,"距您："+ DistanceCalculator.calculateDistance(item.getLongitude(),item.getLatitude(), CityConfig.longitude,CityConfig.latitude)+"km");
        helper.setText(R.id.tv_address,item.getAddress());

        String price = item.getMinPrice();
        // The tip and the price text depend on the same StringUtils.isEmpty(minPrice) test. When it is true,
        // the tip is hidden and "已售罄" replaces the price.
        helper.setVisible(R.id.tv_price_tip,!StringUtils.isEmpty(item.getMinPrice()));
        helper.setText(R.id.tv_price,StringUtils.isEmpty(item.getMinPrice())?"已售罄":price);
        // The lambda captures this row's item, so a recycled view always calls the store it was
        // last bound to.
        helper.getView(R.id.send_phone_iv).setOnClickListener(v -> {
            showCallDialog(item, v);
        });
    }

    /**
     * The number travels with the store bean rather than a shared field, so each row's dialog and
     * call use that row's tel.
     */
    private void showCallDialog(StoreListBean.DataBean bean,View view){
        TelephoneDialog dialog = new TelephoneDialog(mContext);
        dialog.show();
        dialog.setTelText(bean.getTel());
        dialog.setListener(() -> requestCallPermission(bean));
    }

    /**
     * ACTION_CALL needs the CALL_PHONE runtime permission, so the dial intent is started only in
     * the grant callback. Denial shows a toast and places no call.
     */
    private void requestCallPermission(StoreListBean.DataBean store){
        EasyPermission easyPermission = EasyPermission.build();
        easyPermission.mPerms(Manifest.permission.CALL_PHONE);
        easyPermission.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo("乐居需要电话权限","乐居需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));
        easyPermission.mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // The tel is read again here from the same bean the dialog displayed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + store.getTel()));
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
