/*
 * Payment view of one order: dates, driver, method and state as strings; total, offline and credit
 * amounts as doubles; and two int flags, IsTurnToUnrelation and isWarnning.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderPaymentModel {

    public String paymentDate;
    public String driverName;
    public String driverPhone;
    public String payMethod;
    public String paymentState;
    public double totalMoney;
    public double offlineMoney;
    public double creditMoney;
    public String remark;
    public String orderTime;
    public String orderBillCode;
    public String realEndDate;
    public String orderID;

    public int IsTurnToUnrelation;
    public int isWarnning;


}
