/*
 * Order reference with id, bill code, and start and end cities, all strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderListForPolicyModel {

    public String orderID;
    public String orderBillCode;
    public String endCity;
    public String startCity;


}
