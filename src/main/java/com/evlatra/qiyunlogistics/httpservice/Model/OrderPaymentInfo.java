/*
 * Payment record for an order: truck, carrier and customer details, money values and dates all as
 * strings, an int package state, and start and end address text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderPaymentInfo {

    public String TruckCode;
    public String CarrierPhone;
    public String CarrierName;
    public String OrderBillCode;
    public String TotalMoney;
    public String RelationMoney;
    public String PlanPayDate;
    public String PayDate;
    public String PackDate;
    public String OrderID;
    public String CustomerID;
    public String CustomerName;
    public int PackageState;
    public String EndAddressInfo;
    public String StartAddressInfo;

}
