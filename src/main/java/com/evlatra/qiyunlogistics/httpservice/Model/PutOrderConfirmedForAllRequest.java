/*
 * Confirmation request with order IDs, a pay password, a borrowing flag and an unrelated-pay
 * choice. Its one constructor fills it for a single order.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.ArrayList;
import java.util.List;

public class PutOrderConfirmedForAllRequest {
    public List<String> OrderID;

    /**
     * 交易密码
     */
    public String PayPassword;

    /**
     * -1 不需要借据
     */
    public String IsNeedCreateBorrowing;

    /**
     * 是否不关联支付
     */
    public Boolean IsUnrelationPay;

    /**
     * 一键确认单个运单
     */
    public PutOrderConfirmedForAllRequest(String ID, Boolean IsUnrelationPay, String PayPassword, String IsNeedCreateBorrowing) {
        this.IsUnrelationPay = IsUnrelationPay;
        this.PayPassword = PayPassword;
        this.IsNeedCreateBorrowing = IsNeedCreateBorrowing;
        // Each instance gets a new one-element list. A null ID is kept as a null element, because
        // ArrayList accepts nulls.
        OrderID = new ArrayList<>();
        OrderID.add(ID);
    }
}
