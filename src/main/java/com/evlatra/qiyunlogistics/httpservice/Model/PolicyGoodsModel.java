/*
 * One insured goods line, in which insuranceAmount is a string while insuranceFee is a double.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PolicyGoodsModel {

    public String categoryName;
    public String insuranceAmount;
    public double insuranceFee;
    public String mainRiskName;
    public String name;
    public String packingName;
}
