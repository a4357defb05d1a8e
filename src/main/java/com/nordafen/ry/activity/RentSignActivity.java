/*
 * Runs the contract signing step for one lease. On start it fetches the seal image and asks the
 * server to generate the contract PDF, which it then downloads and displays. The user draws a
 * signature in a popup; the saved path and size, together with the text then placed on tvGo,
 * decide what the go button does. It either uploads the signature and signs the contract, or
 * uploads it and moves on to payment. Signing success returns to MainActivity, and a finish_rent
 * event closes the screen.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.http.yyb.remote.HttpClient;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.SignAgreementInfoV2;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.widget.SignaturePopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签署电子合同
 */
public class RentSignActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign_again)
    TextView tvSignAgain;
    @BindView(R.id.tv_go)
    TextView tvGo;

    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    private String leaseId;
    private String leaseType;
    private String storeName;
    private String roomName;
    private String isContract;
    /**
     * Path of the last drawn signature file; it is empty until the popup saves one, and the go
     * button refuses to submit while it is empty.
     */
    private String signImagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_sign;
    }

    @Override
    protected void initView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("租约签署");
        leaseId = getIntent().getStringExtra("leaseId");
        leaseType = getIntent().getStringExtra("leaseType");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");
        isContract = getIntent().getStringExtra("isContract");
        // The seal load and the contract load run side by side; neither waits for the other.
        loadSignSeal();
        generateContractPdf();
    }

    /**
     * Closes this screen on a delivered finish_rent event, as RentConfirmActivity does.
     */
    @BusUtils.Bus(tag = "finish_rent")
    public void onEvent() {
        finish();
    }

    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Server path of the generated contract, set by generateContractPdf. It is appended to the
     * download base address and sent back by signContract.
     */
    private String contractPath;

    /**
     * Submits the signed contract using contractPath from generateContractPdf. Success returns to
     * MainActivity and closes this screen; a failure says so and stays for another attempt.
     */
    private void signContract() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        map.put("contractPath", contractPath);
        api.post("/je/signature/v2/signatureContract", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!isDestroyed) {
                    hideLoading();
                    startActivity(new Intent(activity, MainActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Loads the downloaded file into the PDF viewer with a spacing of 18 between pages.
     */
    private void showPdf(File file) {
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.spacing(18);
        configurator.load();
    }

    private void downloadContract(String contractPath) {
        // Fallback used when the external cache directory is unavailable and the call below
        // throws: the app's own cache.
        String destPath = activity.getCacheDir().getAbsolutePath() + "/download/";
        try {
            destPath = activity.getExternalCacheDir().getAbsolutePath() + "/download/";
        } catch (Exception e) {
        }
        showLoading();
        // The file address is the fixed base followed by contractPath, and the file is saved under
        // destPath.
        HttpManager.getInstance(activity).downloadFile("https://contracts.example/" + contractPath, destPath, new HttpClient.DownloadCallback<File>() {
            @Override
            public void onFailure(int code, String msg) {
                // Download callbacks switch to the UI thread before they touch the loading view or
                // show a toast.
                runOnUiThread(() -> {
                    hideLoading();
                    showToast(msg);
                });
            }

            @Override
            public void onSuccess(File data) {
                runOnUiThread(() -> {
                    hideLoading();
                    // pdfView is unbound once the screen is closed.
                    if (isDestroyed) return;
                    showPdf(data);
                });
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    /**
     * Asks the server to build the contract PDF for this user and lease; the answer's data field
     * is the file path, which is then downloaded and shown. A failed request shows nothing.
     */
    private void generateContractPdf() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        api.post("/je/signature/v2/generatorContractPdf", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                // A closed screen downloads nothing.
                if (isDestroyed) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when "data" is absent; if the answer is not
                    // JSON, contractPath keeps its earlier value and the download below still runs
                    // with it.
                    contractPath = jsonObject.optString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                downloadContract(contractPath);
            }
        });
    }

    /**
     * Fetches the signing details for the lease and shows the seal image, which arrives as Base64,
     * in ivOfficial.
     */
    private void loadSignSeal() {
        HashMap<String, String> map = new HashMap<>();
        map.put("leaseId", leaseId);
        api.post("/je/app/v2/signLease", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(String response) {
                // ivOfficial is unbound once the screen is closed.
                if (isDestroyed) return;
                SignAgreementInfoV2.DataBean dataBean = GsonUtils.fromJson(response, SignAgreementInfoV2.class).getData();
                // Only a non-empty seal image is decoded; a bad encoding passes a null bitmap to
                // the view.
                if (null != dataBean && !TextUtils.isEmpty(dataBean.getSeal().getSealImage())) {
                    ivOfficial.setImageBitmap(decodeBase64ToBitmap(dataBean.getSeal().getSealImage()));
                }
            }
        });
    }

    /**
     * Reads the file's bytes and returns them as single-line Base64; an empty path or any read
     * error gives null. NO_WRAP already leaves out line breaks, and the replaceAll removes any
     * that remain.
     */
    public static String encodeFileToBase64(String imagePath) {
        FileInputStream in = null;
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        try {
            in = new FileInputStream(imagePath);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            String encodeBase64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
            encodeBase64Str = encodeBase64Str.replaceAll("(\r\n|\n)", "");
            return encodeBase64Str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Opens the signature popup at the bottom of the window that holds tvTitle. Each saved
     * signature replaces the previous path and size, shows the image, reveals the sign-again
     * button and relabels tvGo, and onViewClicked branches on that label.
     */
    private void showSignPad() {
        SignaturePopupWindow popup = new SignaturePopupWindow(this, new SignaturePopupWindow.OnSignatureSavedListener() {
            @Override
            public void onSigned(String path, int width, int height) {
                signImagePath = path;
                signWidth = width;
                signHeight = height;
                Glide.with(activity).load(signImagePath).into(ivSign);
                tvSignAgain.setVisibility(View.VISIBLE);
                tvSignAgain.setEnabled(true);
                // An isContract of "0" leads to signing only; any other value, including a missing
                // extra, leads to payment.
                if ("0".equals(isContract)) {
                    tvGo.setText("完成");
                } else {
                    tvGo.setText("去支付");
                }
            }
        });
        popup.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
    }

    private int signWidth;
    private int signHeight;

    /**
     * Uploads the signature as Base64, with its width and height sent as decimal strings (600
     * becomes "600"). On success it opens SignPayActivity with the lease extras while this screen
     * stays open; on failure it shows the server message.
     */
    private void submitSealAndPay() {
        showLoading();
        HashMap map = new HashMap();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        map.put("imgBase64", encodeFileToBase64(signImagePath));
        map.put("width", "" + signWidth);
        map.put("height", "" + signHeight);
        api.post("/je/signature/handSeals", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!isDestroyed) {
                    hideLoading();
                    Intent intent = new Intent(RentSignActivity.this, SignPayActivity.class);
                    intent.putExtra("leaseId", leaseId);
                    intent.putExtra("leaseType", leaseType);
                    intent.putExtra("storename", storeName);
                    intent.putExtra("roomname", roomName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Continues to signContract once the upload succeeds; a failed upload says so and signs
     * nothing. The loading view stays up until signContract hides it.
     */
    private void submitSealAndSign() {
        showLoading();
        HashMap map = new HashMap();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        map.put("imgBase64", encodeFileToBase64(signImagePath));
        map.put("width", "" + signWidth);
        map.put("height", "" + signHeight);
        api.post("/je/signature/handSeals", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!isDestroyed) {
                    signContract();
                }
            }
        });
    }

    /**
     * Back closes the screen without signing, and tapping the signature image or the sign-again
     * button reopens the pad.
     */
    @OnClick({R.id.back_iv, R.id.iv_sign, R.id.tv_sign_again, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_sign:
            case R.id.tv_sign_again:
                showSignPad();
                break;
            case R.id.tv_go:
                // The button's current text acts as the state: after a signature it reads 完成 or
                // 去支付, and any other text opens the signature pad instead.
                if ("完成".equals(tvGo.getText().toString())) {
                    if (TextFormatter.isEmpty(signImagePath)) {
                        showToast("请本人签字后再提交");
                        return;
                    }
                    submitSealAndSign();
                } else if ("去支付".equals(tvGo.getText().toString())) {
                    if (TextFormatter.isEmpty(signImagePath)) {
                        showToast("请本人签字后再提交");
                        return;
                    }
                    submitSealAndPay();
                } else {
                    showSignPad();
                }
                break;
        }
    }

    /**
     * Returns null when the string is not valid Base64 or the bytes are not a decodable image.
     */
    public Bitmap decodeBase64ToBitmap(String data) {
        byte[] bytes;
        Bitmap bitmap = null;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
