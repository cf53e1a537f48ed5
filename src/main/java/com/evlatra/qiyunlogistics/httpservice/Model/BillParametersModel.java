/*
 * Credit billing parameters: the daily and fee rates, a low-credit flag with its message, the
 * allowed period counts and the monthly rate.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class BillParametersModel {
    public double creditDailyRate;
    public double creditPayFeeRate;
    /**
     * 是否是订单授信金额过低
     */
    public int isOrderCreditTooSmall;
    /**
     * 提示信息
     */
    public String orderCreditTooSmallMessage;
    /**
     * 订单授信金额过低，才会提供这个月还期数：12、12、18类
     */
    public List<String> useablePeriodNumList;
    /**
     * 月利率
     */
    public String monthlyInterestRate;
}
