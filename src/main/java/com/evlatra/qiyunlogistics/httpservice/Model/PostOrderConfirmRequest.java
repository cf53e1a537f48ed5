/*
 * Body for confirming an order, carrying the payment password, an unbind flag, a borrowing flag
 * and the chosen credit period.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderConfirmRequest {

    /**
     * 订单编号
     */
    public String OrderID;

    /**
     * 是否解绑
     */
    public Boolean IsUnrelationPay;

    /**
     * 支付密码
     */
    public String PayPassword;

    public String IsNeedCreateBorrowing;

    /**
     * 金融账期
     */
    public PeriodMoneyInfoModel creditPaymentInfo;

    /**
     * The only constructor stores all five values as given. IsUnrelationPay is a boxed Boolean and
     * may be null. creditPaymentInfo is the caller's own object, not a copy.
     */
    public PostOrderConfirmRequest(String orderID, Boolean isUnrelationPay, String payPassword, String isNeedCreateBorrowing, PeriodMoneyInfoModel creditPaymentInfo) {
        OrderID = orderID;
        IsUnrelationPay = isUnrelationPay;
        PayPassword = payPassword;
        IsNeedCreateBorrowing = isNeedCreateBorrowing;
        this.creditPaymentInfo = creditPaymentInfo;
    }
}
