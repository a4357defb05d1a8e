/*
 * Copies three known entries, resultStatus, result and memo, from the string map given to the
 * constructor and formats them in toString.
 */
package com.nordafen.ry.model;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }

        // Keys are matched exactly with TextUtils.equals and any other key is ignored. For
        // example, the map {memo=x, extra=y} sets only memo to x.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // With resultStatus A, memo null and result B, this returns
        // resultStatus={A};memo={null};result={B}.
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }
}
