// Stand-in for ChinaUMS UnifyPay's UnifyPayListener: receives the result code and text of a payment.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
