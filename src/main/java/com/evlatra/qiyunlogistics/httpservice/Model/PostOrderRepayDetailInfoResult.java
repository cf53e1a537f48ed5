/*
 * Repayment detail result for one order: amounts, interest, the interest-free end date as text,
 * and a list of dated repayment records.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderRepayDetailInfoResult {
    public ErrorModel error;
    public String orderBillCode;
    /**
     * 订单金额
     */
    public double creditMoney;
    /**
     * 到期免息还金额
     */
    public double repayMoney;
    /**
     * 不免息还款日
     */
    public String interestFreeEndDate;
    /**
     * 产生额度利息
     */
    public double creditInterest;
    /**
     * 还款记录
     */
    public List<RepayDateModel> repayLogList;
}
