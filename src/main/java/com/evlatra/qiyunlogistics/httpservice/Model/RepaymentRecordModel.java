/*
 * Repayment list entry. TotalMoney is a boxed Double that may be null, unlike the int RepayState.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RepaymentRecordModel {
    public String RepayBillCode;
    public String RepayDate;
    public Double TotalMoney;
    public String RepayMethod;
    public String PayDate;
    public int RepayState;
}
