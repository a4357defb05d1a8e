// Stand-in for EasyPermission's EasyAppSettingDialogStyle (githubZYQ): the look and texts of the "open the app's settings" dialog.
package com.zyq.easypermission.bean;

import android.view.Gravity;

public class EasyAppSettingDialogStyle {

    public enum DialogStyle {
        /** Drawn with the values set here. */
        STYLE_CUSTOM
    }

    private int titleGravity = Gravity.START;
    private int titleSize = 17;
    private String titleColor = "#333333";
    private int messageSize = 14;
    private String messageColor = "#666666";
    private int buttonTextSize = 14;
    private String buttonThemeColor = "#1E88E5";
    private String cancelText = "取消";
    private String confirmText = "去设置";

    public EasyAppSettingDialogStyle(DialogStyle style) {
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /** A colour such as "#333333". */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public String getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public int getButtonTextSize() {
        return buttonTextSize;
    }

    public void setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public String getButtonThemeColor() {
        return buttonThemeColor;
    }

    public void setButtonThemeColor(String buttonThemeColor) {
        this.buttonThemeColor = buttonThemeColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
