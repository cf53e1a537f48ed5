/*
 * One repayment record: serial, id, amount paid and date.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class BillRepayInfoModel {
    public String billRepaySerial;
    public String billRepayID;
    public double repayMoney;
    public String repayDate;
}
