/*
 * Collects a repair report made of a phone number, a description and up to four photos, then posts
 * it to the server. The picture widget's add button asks for storage and camera permissions and,
 * once they are granted, opens the gallery picker. Picked images replace the pictures list and
 * update the count label. The OK button trims and checks the phone and description, then
 * submitReport encodes each compressed photo as a base64 data URI and sends everything with the
 * lease id. On success it posts a refresh_repair bus event, shows a toast and closes the screen.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.ImageLoader;
import com.nordafen.ry.util.Base64Utils;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.PhotoData;
import com.nordafen.ry.model.PictureModel;
import com.nordafen.ry.widget.pictureupload.PictureUploadView;
import com.nordafen.ry.widget.pictureupload.PictureUploadCallback;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报修编辑
 */
public class RepairEditActivity extends BaseActivity {
    /**
     * Reused for each picker result: cleared and refilled with the new selection before being
     * handed to mPic.
     */
    private List<PictureModel> pictures = new ArrayList<>();
    /**
     * Set when the description reaches 199 characters, so the limit toast fires once per climb to
     * 200.
     */
    private boolean limitWarned;
    private int wordCount;
    private String leaseId;
    /**
     * phone and remark are filled in onViewClicked just before submitReport reads them.
     */
    private String phone;
    private String remark;
    private String storeName;
    private String roomName;

    // 权限请求
    private EasyPermission permissionRequest;

    @BindView(R.id.pic_count_tv)
    TextView picCountTv;
    @BindView(R.id.pic)
    PictureUploadView<PictureModel> mPic;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.storeName_tv)
    TextView storeNameTv;
    @BindView(R.id.roomName_tv)
    TextView roomNameTv;

    private void initPictureUpload() {
        mPic.setMaxColumn(4);
        mPic.setPicUploadCallback(new PictureUploadCallback<PictureModel>() {
            @Override
            public void onAddClick(int requestCode, List datas) {
                // The widget's requestCode is passed on as the picker's maximum selection count.
                requestPermissions(requestCode);
            }

            @Override
            public void onDeleteClick(int requestCode, List datas) {
                // The label shows the size minus one for the item being removed, e.g. 3 pictures
                // give "2/4".
                picCountTv.setText(mPic.getDataSize() - 1 + "/4");
            }

            @Override
            public void onItemClick(int tag, PictureModel pictureModel, List<PictureModel> datas) {
                if (datas.size() > 0) {
                    List<String> images = new ArrayList<>();
                    // Only the tapped image, at index tag, is passed to the viewer.
                    images.add(datas.get(tag).getPreviewUrl());
                    SeeImageActivity.start(activity, images);
                }
            }
        });
    }

    private void submitReport() {
        HashMap<String, String> params = new HashMap<>();
        List<PictureModel> pictures = mPic.getData();
        List<PhotoData> photoList = new ArrayList<>();
        for (PictureModel item : pictures) {
            // Uses getCompressPath, which relies on isCompress(true) in openPictureSelector; each
            // entry is prefixed as a JPEG data URI.
            String base64 = "data:image/jpeg;base64," + Base64Utils.readFileAsBase64(item.getLocalMedia().getCompressPath());
            PhotoData photoData = new PhotoData();
            photoData.setData(base64);
            photoList.add(photoData);
        }

        showLoading();

        params.put("leaseId", leaseId);
        params.put("phone", phone);
        params.put("remark", remark);
        // With no photos the list serializes to "[]", so pictures are optional for a report.
        params.put("pic", GsonUtils.toJson(photoList));

        api.request("/je/repairreport/addReportInfo", params, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String e) {
                if (isDestroyed) return;
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                if (isDestroyed) return;
                hideLoading();

                // Posts refresh_repair to BusUtils subscribers, then closes this screen.
                BusUtils.post("refresh_repair");
                showToast("提交成功");
                finish();
            }
        });
    }

    /**
     * Builds a new EasyPermission request on each call and keeps it in permissionRequest, which
     * onNewIntent reuses; the picker opens only from onPermissionsAccess.
     */
    private void requestPermissions(final int maxSelectNum) {
        com.zyq.easypermission.bean.PermissionAlertInfo rationale = new com.zyq.easypermission.bean.PermissionAlertInfo(
                "本应用需要申请摄像头及文件读写权限",
                "本应用需要申请摄像头拍摄及读写权限，以便您能读取相册图片；通过拍照更换您帐号的头像；拍照上传一些需要的资料信息。拒绝或取消授权将影响以上功能，不影响使用其他服务");
        permissionRequest = EasyPermission.build();
        // The request code is fixed at 1024. The caller's value reaches the picker only through
        // the captured maxSelectNum.
        permissionRequest.mRequestCode(1024);
        permissionRequest.mAlertInfo(rationale);
        permissionRequest.setAutoOpenAppDetails(true);
        permissionRequest.mPerms("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        permissionRequest.mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // 开启相册
                openPictureSelector(maxSelectNum);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> rejectPermisstions) {
                super.onPermissionsDismiss(requestCode, rejectPermisstions);
                showToast("你没有打开存储权限");
            }
        });
        permissionRequest.requestPermission();
    }

    private void openPictureSelector(int maxSelectNum) {
        // 配置图片选择器，选择结果加入上传控件
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        // maxSelectNum comes from the upload widget's requestCode and caps how many images one
        // pick may return.
        selectionModel.maxSelectNum(maxSelectNum);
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
        // Compression must stay on, because submitReport reads each item's compress path.
        selectionModel.isCompress(true);
        selectionModel.isGif(false);
        selectionModel.minimumCompressSize(50);
        selectionModel.synOrAsy(true);

        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> selectedList) {
                // Clearing first leaves the pictures list holding only the latest pick.
                pictures.clear();
                for (int i = 0; i < selectedList.size(); i++) {
                    LocalMedia media = selectedList.get(i);
                    PictureModel pictureModel = new PictureModel(media);
                    pictures.add(pictureModel);
                }
                mPic.setAddData(pictures);
                picCountTv.setText(mPic.getDataSize() + "/4");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void start(Context context, String leaseId, String storeName, String roomName) {
        if (!ClickGuard.canClick()) return;

        Intent intent = new Intent(context, RepairEditActivity.class);
        intent.putExtra("leaseId", leaseId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @OnTextChanged(value = {R.id.description_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Counts characters after each change and shows them against 200, e.g. "12/200".
        wordCount = editable.length();
        idEditorDetailFontCount.setText(wordCount + "/200");

        // Typing from 198 to 199 arms the flag, and the next character, reaching 200, shows the
        // toast once and disarms it; pasting straight from below 199 to 200 shows nothing.
        if (wordCount == 199) {
            limitWarned = true;
        }

        if (wordCount == 200 && limitWarned) {
            ToastUtils.showShort("您已达上线（200字）");
            limitWarned = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_edit;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("维修单填写");

        leaseId = getIntent().getStringExtra("leaseId");
        storeName = getIntent().getStringExtra("storeName");
        roomName = getIntent().getStringExtra("roomName");

        // Prefills the phone box with the signed-in user's tel from CryptoUtils.getCurrentUser();
        // the user can still edit it.
        edtTel.setText(CryptoUtils.getCurrentUser().getData().getTel());
        storeNameTv.setText(storeName);
        roomNameTv.setText(roomName);

        initPictureUpload();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EasyPermissionHelper.getInstance().updateTopActivity(activity);
        // 重新请求
        permissionRequest.requestPermission();
    }

    @OnClick({R.id.back_iv, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // Both values are trimmed, so input made only of spaces counts as empty.
                phone = edtTel.getText().toString().trim();
                remark = descriptionEt.getText().toString().trim();

                // The phone is checked before the description; only the first missing one is
                // reported, and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请你输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    showToast("请你输入问题描述");
                    return;
                }

                submitReport();
                break;
        }
    }
}
