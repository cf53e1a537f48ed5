/*
 * One unpaid bill row, with the payee organization, carrier, driver, item and due details. Money
 * is a boxed Double and may be null, while TransMoney arrives as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 账务管理-未付账单
 */
public class UnpaidModel {
    public String ParentORGID;// "0",
    public String ParentORGName;// "平台",
    /**
     * Boxed, so reading it into a primitive double when the value is absent throws
     * NullPointerException; check for null first.
     */
    public Double Money;// 602,
    public String OrderBillCode;
    public String CarrierName;
    public boolean IsDelayed;// false
    public String DriverName;
    public String AutoPayDate;//":"2017-11-09",
    public String TransMoney;//":1, 运费

    public String OrderFinanceID;
    public String OrderID;
    public String OtherChargeNums;// null,

    public String City;// "市辖区",
    public String DueType;// "先款",
    public String ItemName;
    public String ItemQuantity;
    public String ItemUnit;// "个"

}
