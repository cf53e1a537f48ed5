/*
 * Body for paying several finance bills at once: OrderFinanceIDList names the bills, and the
 * amount, serial number, pay method and wallet password are all strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OtherFinancePaymentRequest {
    /**
     * 收费支付方式 0->ios内购 1->网银支付
     */
    public String FinancePayMethod;

    /**
     * 账单编号
     */
    public List<String> OrderFinanceIDList;

    /**
     * 钱包密码
     */
    public String PayPassword;

    /**
     * 金额
     */
    public String Money;

    /**
     * 支付流水号
     */
    public String OrderPaymentCode;
}
