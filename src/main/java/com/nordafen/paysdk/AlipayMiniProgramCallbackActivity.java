/*
 * Receives the result of an Alipay mini-program payment as a URI on the launching intent and reads
 * its errCode and errStr query parameters. It maps errCode to a Chinese status message through a
 * table, logs the outcome and closes. onCreate must fill statusMessages before handlePayResult
 * runs, or every lookup falls back to the "not found" text. If reading the URI throws, an error
 * dialog stays up and the activity closes only when its button is pressed; otherwise it finishes
 * at once.
 */
package com.nordafen.paysdk;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * 支付宝小程序支付回调页面
 */
public class AlipayMiniProgramCallbackActivity extends AppCompatActivity {

    /**
     * Holds the error dialog built by showErrorDialog so dismissDialogAndFinish can close it
     * before finishing; it stays null when no error occurred.
     */
    private AlertDialog dialog;

    /**
     * Keys are the four-digit codes added by initStatusMessages, matched against the trimmed
     * errCode.
     */
    HashMap<String, String> statusMessages = new HashMap<>();

    /**
     * 关闭Dialog并关闭当前Activity
     */
    private void dismissDialogAndFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * 根据状态码，获取状态信息
     */
    private String getStatusMessage(String errCode) {
        // Only non-empty codes are trimmed; a null errCode reaches the lookup unchanged, finds no
        // entry and yields the fallback text. For example, " 1000 " becomes "1000" and returns the
        // user-cancelled message, while "5555" returns "状态不存在".
        if (!TextUtils.isEmpty(errCode)) {
            errCode = errCode.trim();
        }
        String message = statusMessages.get(errCode);
        if (TextUtils.isEmpty(message)) {
            return "状态不存在";
        } else {
            return message;
        }
    }

    /**
     * 解析支付宝支付结果并提示
     */
    private void handlePayResult() {
        if (getIntent() != null) {
            try {
                Uri url = getIntent().getData();
                // When the intent has no data URI, url is null and this call throws, so the catch
                // shows the error dialog instead of logging a result.
                Log.e("mytag", "url：" + url.toString());
                String errCode = url.getQueryParameter("errCode");
                String errStr = url.getQueryParameter("errStr");
                String result = "支付结果 ===》 errCode = " + errCode + " ------ errStr = " + errStr + "\n 支付状态 ---> " + getStatusMessage(errCode);
                Log.e("mytag", "支付结果：" + result);
            } catch (Exception e) {
                e.getStackTrace();
                showErrorDialog(e.getMessage());
                // Returning here keeps the activity open behind the dialog; its OK button later
                // calls dismissDialogAndFinish.
                return;
            }
        } else {
            Log.e("mytag", "支付结果：" + "未收到结果URI");
        }
        // Reached after a parsed result or a missing intent, so the screen closes without showing
        // anything to the user.
        dismissDialogAndFinish();
    }

    /**
     * 初始化状态码
     */
    private void initStatusMessages() {
        String successMessage = "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。";
        // 数据初始化
        statusMessages.put("0000", successMessage);
        statusMessages.put("1000", "用户取消支付");
        statusMessages.put("1001", "参数错误");
        statusMessages.put("1002", "网络连接错误");
        statusMessages.put("1003", "支付客户端未安装");
        statusMessages.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        statusMessages.put("2002", "订单号重复");
        statusMessages.put("2003", "订单支付失败");
        statusMessages.put("9999", "其他支付错误");
    }

    /**
     * 解析错误弹窗
     */
    private void showErrorDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(AlipayMiniProgramCallbackActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialogAndFinish();
                    }
                });
                // Kept in the field so dismissDialogAndFinish can dismiss it; outside touches
                // cannot cancel it, leaving the button as the only way out.
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_mini_program_callback);
        initStatusMessages();
        handlePayResult();
    }
}
