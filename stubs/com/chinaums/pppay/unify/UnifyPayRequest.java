// Stand-in for ChinaUMS UnifyPay's UnifyPayRequest: the channel and the order data of a payment.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** "01" WeChat, "03" as the app sends for Alipay. */
    public String payChannel;
    /** The order's JSON, as the merchant's server made it. */
    public String payData;
}
