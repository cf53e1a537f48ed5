/*
 * One interest amount and its date, both kept as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class BillInterestDetailModel {
    public String interest;
    public String interestDate;
}
