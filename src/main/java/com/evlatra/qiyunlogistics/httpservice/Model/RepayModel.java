/*
 * Serializable repayment row: bill codes, dates as text, money amounts, and int codes for overdue,
 * method and state. repayMethod is a primitive int, so it cannot be null and stays 0 until set.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class RepayModel implements Serializable {
    public String repayBillCode;
    public String repayDate;
    public double creditMoney;
    /**
     * 产生利息
     */
    public double creditInterest;
    public double processingFee;
    public String orderBillCode;
    public double totalMoney;
    public String payDate;
    public String interestFreeEndDate;
    public int isOverdue;
    /**
     * 0或null为储蓄，1为授信
     */
    public int repayMethod;
    public int repayState;
}
