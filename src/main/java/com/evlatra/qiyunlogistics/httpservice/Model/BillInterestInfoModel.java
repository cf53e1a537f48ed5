/*
 * Interest summary: query date, total interest and interest rate.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class BillInterestInfoModel {
    public String queryDate;
    public double totalInterest;
    public double interestRate;
}
