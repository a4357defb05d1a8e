/*
 * Runs the complaint form. On start it fetches the complaint types into a tag list and the user's
 * rooms into a drop-down, sets up a picture grid of up to four images and counts the description
 * against 200 characters. The default first tag and any tag click set complaintType and typeName,
 * and the drop-down sets selectedRoomIndex. On submit the trimmed description must be non-empty.
 * Each picked image's compressed file is Base64-encoded into a data URI, and the fields are posted
 * with the chosen room's storeId. Adding pictures first requests storage and camera permissions,
 * then opens the gallery picker.
 */
package com.nordafen.ry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.nordafen.ry.model.ComplaintTypeBean;
import com.nordafen.ry.model.PhotoData;
import com.nordafen.ry.model.PictureModel;
import com.nordafen.ry.model.ReserveData;
import com.nordafen.ry.model.User;
import com.nordafen.ry.util.Base64Utils;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ImageLoader;
import com.nordafen.ry.widget.HomePopup;
import com.nordafen.ry.widget.OrderSeeDialog;
import com.nordafen.ry.widget.pictureupload.PictureUploadCallback;
import com.nordafen.ry.widget.pictureupload.PictureUploadView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddComplainActivity extends BaseActivity {
    /**
     * Length of the description after the latest change.
     */
    private int descriptionLength;
    /**
     * Armed when the length hits 199 and cleared after the limit toast. Typing from 199 to 200
     * therefore toasts once, but pasting straight past 199 shows no toast unless the flag was
     * already armed.
     */
    private boolean maxLengthToasted;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_complaint;
    }

    /**
     * Set by loadComplaintTypes; tag positions index into this list.
     */
    private List<ComplaintTypeBean.DataBean> complaintTypes;

    /**
     * Index into storeList and roomNames, which are built in the same order. It starts at the
     * first room.
     */
    private int selectedRoomIndex = 0;


    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.date_rl)
    RelativeLayout dateRl;

    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.pic)
    PictureUploadView<PictureModel> mPic;
    @BindView(R.id.pic_count_tv)
    TextView picCountTv;
    private List<ReserveData.DataBean> storeList;
    /**
     * One display name per storeList entry at the same index: storeName followed by roomName.
     */
    private List<String> roomNames;


    /**
     * complaintType and typeName stay null until the types load or a tag is clicked, and are
     * posted as they stand.
     */
    private String complaintType;
    private String typeName;
    /**
     * Trimmed description, captured when tv_ok is clicked.
     */
    private String remark;


    /**
     * Starts the form only when ClickGuard.canClick() allows it; otherwise the call does nothing.
     */
    public static void launch(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, AddComplainActivity.class));
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我要投诉");
        // Caps the picture grid at four items, matching the "/4" counters.
        mPic.setMaxSize(4);
        //加载投诉类型
        loadComplaintTypes();
        //获取门店信息
        loadUserRooms();
        initPictureUpload();
        initTagListener();

    }

    // 输入框监听
    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Example: the 199th character arms maxLengthToasted, and the 200th shows the toast once
        // and disarms it. Deleting back to 199 arms it again.
        descriptionLength = editable.length();
        // The counter reads, for example, "57/200".
        idEditorDetailFontCount.setText(descriptionLength + "/200");
        if (descriptionLength == 200 - 1) {
            maxLengthToasted = true;
        }
        if (descriptionLength == 200 && maxLengthToasted) {
            ToastUtils.showShort("您已达上线（200字）");
            maxLengthToasted = false;
        }
    }

    @OnClick({R.id.back_iv, R.id.date_rl, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.date_rl:
                // With no rooms loaded, or none returned, the click does nothing.
                if (roomNames == null || roomNames.size() == 0) {
                    return;
                }
                // The popup takes dateRl's width and drops down directly under it.
                HomePopup popup = new HomePopup(this, roomNames);
                popup.setWidth(dateRl.getWidth());
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.showAsDropDown(dateRl, 0, 0);
                popup.setOutsideTouchable(true);
                popup.setItemClickListener(new HomePopup.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Both branches store the position; only a change of room rewrites tvName.
                        if (position == selectedRoomIndex) {  // 检查是否已经选中
                            selectedRoomIndex = position;
                        } else {
                            selectedRoomIndex = position;
                            tvName.setText(roomNames.get(position));
                        }

                    }
                });
                break;
            case R.id.tv_ok:
                // Whitespace-only input counts as empty after trim.
                remark = descriptionEt.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showToast("请你输入投诉内容");
                } else {
                    submitComplaint();
                }

                break;
        }
    }

    private void submitComplaint() {
        HashMap<String, String> map = new HashMap<>();
        User user = CryptoUtils.getCurrentUser();
        // Returns before showLoading, so no loading indicator is left open.
        if (user == null) return;
        // 获取已选择的图片
        List<PictureModel> data = mPic.getData();
        List<PhotoData> photosData = new ArrayList<>();
        for (PictureModel pictureModel : data) {
            // Every image gets the "data:image/jpeg;base64," prefix, whatever its format.
            String fileBase64 = Base64Utils.readFileAsBase64(pictureModel.getLocalMedia().getCompressPath());
            String base64 = "data:image/jpeg;base64," + fileBase64;
            PhotoData photoData = new PhotoData();
            photoData.setData(base64);
            photosData.add(photoData);
        }
        // Loading starts only after all images are encoded. The no-store branch below hides it
        // again before returning.
        showLoading();
        // userId and phone both come from the stored user's data.
        map.put("userId", user.getData().getUserId()); // 用户ID
        if (storeList != null && storeList.size() > 0) {
            // selectedRoomIndex was chosen against roomNames, which mirrors this list index for
            // index.
            map.put("storeId", storeList.get(selectedRoomIndex).getStoreId());
        } else {
            hideLoading();
            showToast("暂时没有签约");
            return;
        }
        map.put("complaintType", complaintType);
        map.put("typeName", typeName);
        map.put("phone", user.getData().getTel());
        map.put("remark", remark); // 投诉内容
        // pic is a JSON array of PhotoData objects, each holding one data URI. With no pictures it
        // serializes as an empty array.
        map.put("pic", GsonUtils.toJson(photosData)); // 投诉图片的 Base64 编码数据

        api.post("/je/complaintandsuggest/addComplaintInfo", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Callbacks return early once the activity is destroyed, so they never touch
                // released views.
                if (isDestroyed) return;
                hideLoading();
                // Posts "refresh_complain" through BusUtils so that subscribers can reload.
                BusUtils.post("refresh_complain");
                OrderSeeDialog dialog = new OrderSeeDialog(activity, R.drawable.ic_msg_success, "投诉成功，我们将尽快为您处理问题，" + "\n" + "敬请期待哦！");
                dialog.show();
                // The page closes only when the dialog's confirm callback fires.
                dialog.setListener(new OrderSeeDialog.OnOrderConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishPage();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // Every failure code leads to the same toast text used when no store exists.
                if (isDestroyed) return;
                hideLoading();
                showToast("暂时没有签约");
            }

            // Lets onConfirm inside the nested listener finish the enclosing activity.
            private void finishPage() {
                finish();
            }
        });
    }

    /**
     * Reused for each picker result: cleared before every fill, then handed to setAddData.
     */
    private List<PictureModel> pictureModels = new ArrayList<>();

    private void initPictureUpload() {
        mPic.setMaxColumn(4);
        mPic.setPicUploadCallback(new PictureUploadCallback<PictureModel>() {

            @Override
            public void onAdd(int maxSize, List<PictureModel> list) {
                // maxSize from the view passes through the permission step to the picker's
                // maxSelectNum.
                requestPermissionsAndPick(maxSize);
            }

            @Override
            public void onItemClick(int position, PictureModel pictureModel, List<PictureModel> list) {
                // 预览
                if (list.size() > 0) {
                    // Only the tapped picture's preview URL goes to SeeImageActivity.
                    List<String> pictureDetail = new ArrayList<>();
                    pictureDetail.add(list.get(position).getPreviewUrl().toString());
                    SeeImageActivity.launch(AddComplainActivity.this.activity, pictureDetail);
                }
            }

            @Override
            public void onDataChanged(int maxSize, List<PictureModel> list) {
                // Shows the data size minus one; for example, a data size of 3 displays "2/4".
                picCountTv.setText(mPic.getDataSize() - 1 + "/4");
            }
        });
    }

    // 加载投诉类型
    private void loadComplaintTypes() {
        // The type request sends an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        api.post("/je/complaintandsuggest/getComplaintType", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isDestroyed) return;
                // An empty list or a failure leaves the tags empty.
                ComplaintTypeBean complaintTypeBean = GsonUtils.fromJson(response, ComplaintTypeBean.class);
                // The list is stored before the adapter is built, because tag clicks look up
                // positions in it.
                complaintTypes = complaintTypeBean.getData();
                setupTagAdapter(complaintTypes); // 设置标签适配器
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure only toasts the message and leaves the tag list unset.
                showToast(message);
            }
        });
    }

    // 加载用户所在门店
    private void loadUserRooms() {
        HashMap<String, String> map = new HashMap<>();
        // style "0" is sent with every room query.
        map.put("style", "0");
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        api.post("/je/app/queryUserRooms", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isDestroyed) return;
                // storeList keeps the server's order, and roomNames is built to match it.
                ReserveData reserveData = GsonUtils.fromJson(response, ReserveData.class);
                storeList = reserveData.getData();
                roomNames = new ArrayList<>();
                for (int i = 0; i < storeList.size(); i++) {
                    ReserveData.DataBean dataBean = storeList.get(i);
                    roomNames.add(dataBean.getStoreName() + dataBean.getRoomName());
                }
                // tvName becomes visible, showing the selected room, only when at least one room
                // exists.
                if (roomNames.size() > 0) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(roomNames.get(selectedRoomIndex));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

    private void initTagListener() {
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 点击标签时更新选中的 type
                typeName = complaintTypes.get(position).getTypeName();
                // position indexes complaintTypes, the same list given to the adapter.
                complaintType = complaintTypes.get(position).getTypeId();
                return false;
            }
        });
    }

    // 设置标签列表
    private void setupTagAdapter(List<ComplaintTypeBean.DataBean> complaintTypes) {
        // Each tag is a TextView inflated from item_complaint_tag and showing the type name.
        TagAdapter<ComplaintTypeBean.DataBean> tagAdapter = new TagAdapter<ComplaintTypeBean.DataBean>(complaintTypes) {
            @Override
            public View getView(FlowLayout parent, int position, ComplaintTypeBean.DataBean type) {
                TextView tvTag = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.item_complaint_tag, parent, false);
                tvTag.setText(type.getTypeName());
                return tvTag;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // With no types there is nothing to preselect, and the defaults stay null.
        if (complaintTypes.isEmpty()) return;
        // Preselects the first tag to match the defaults set below.
        tagAdapter.setSelectedList(0);
        //默认值
        complaintType = complaintTypes.get(0).getTypeId();
        typeName = complaintTypes.get(0).getTypeName();
    }

    /**
     * Last request built by requestPermissionsAndPick; null until the add button first triggers
     * it.
     */
    private EasyPermission permissionRequest;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EasyPermissionHelper.getInstance().updateTopActivity(activity);
        // Runs the stored request again after updateTopActivity receives this activity.
        permissionRequest.requestPermission();
    }

    //选择图片的权限问题
    private void requestPermissionsAndPick(int maxSize) {
        // Title and explanation passed to the helper as the alert info for this request.
        PermissionAlertInfo permissionAlert = new PermissionAlertInfo("融寓需要申请摄像头及文件读写权限",
                "融寓需要申请摄像头拍摄及读写权限，以便您能读取相册图片；通过拍照更换您帐号的头像；拍照上传一些需要的资料信息。拒绝或取消授权将影响以上功能，不影响使用其他服务");
        EasyPermission permissionHelper = EasyPermission.build();
        // Request code 1024 is handed back in both result callbacks.
        permissionHelper.mRequestCode(1024);
        permissionHelper.mAlertInfo(permissionAlert);
        permissionHelper.setAutoOpenAppDetails(true);
        // Asks for storage write, storage read and camera in one request.
        permissionHelper.mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        permissionHelper.mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // The picker opens from onPermissionsAccess with the maxSize passed in by onAdd. onPermissionsDismiss shows the denial
                // toast instead.
                openPictureSelector(maxSize);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> allDenyPermissions) {
                super.onPermissionsDismiss(requestCode, allDenyPermissions);
                showToast("你没有打开存储权限");
            }

        });
        permissionHelper.requestPermission();
        // Assigned after requestPermission() has been called, so onNewIntent reuses the last configured request.
        permissionRequest = permissionHelper;
    }

    //图片选择器
    private void openPictureSelector(int maxSize) {
        // The gallery is limited to images through ofImage().
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        // At most the free slots reported by onAdd, and at least one image.
        selectionModel.maxSelectNum(maxSize);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(3);
        selectionModel.imageEngine(ImageLoader.getInstance());
        selectionModel.isSingleDirectReturn(true);
        selectionModel.selectionMode(2);
        selectionModel.isPreviewImage(true);
        selectionModel.isPreviewVideo(true);
        selectionModel.isWeChatStyle(false);
        selectionModel.videoMaxSecond(60);
        selectionModel.videoQuality(1);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.isEnableCrop(false);
        // submitComplaint later encodes each image from getCompressPath().
        selectionModel.isCompress(true);
        selectionModel.isGif(false);
        selectionModel.minimumCompressSize(50);
        selectionModel.synOrAsy(true);
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            // Cancelling leaves the grid and pictureModels unchanged.
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(List<LocalMedia> result) {
                /*选择结果回调*/
                pictureModels.clear();
                // Wraps each LocalMedia in a PictureModel, keeping the result order.
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia localMedia = result.get(i);
                    PictureModel pictureModel = new PictureModel(localMedia);
                    pictureModels.add(pictureModel);
                }
                mPic.setAddData(pictureModels);
                // Shows the full data size after the add; for example, 2 items display "2/4".
                picCountTv.setText(mPic.getDataSize() + "/4");
            }
        });
    }
}
