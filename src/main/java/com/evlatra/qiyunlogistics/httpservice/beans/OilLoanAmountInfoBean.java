/*
 * Holds four credit-line amount figures, each kept as a double value.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class OilLoanAmountInfoBean {
    public double totalAmount;  //授信总额度（点数）
    public double usingAmount;  //累计点数
    public double usedAmount; //已用点数
    public double useAmount;  //剩余额度。可用了点数
}
