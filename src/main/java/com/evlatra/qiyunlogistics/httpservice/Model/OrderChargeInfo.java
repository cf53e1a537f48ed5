/*
 * One charge on an order: order id, type, amount, remark, pay type, style and input date, all held
 * as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderChargeInfo {

    public String OrderID;
    public String ChargeType;
    public String ChargeMoney;
    public String ChargeRemark;//(字符型)
    public String OrderChargePayType;
    public String ChargeStyle;
    public String InputDate;


}
