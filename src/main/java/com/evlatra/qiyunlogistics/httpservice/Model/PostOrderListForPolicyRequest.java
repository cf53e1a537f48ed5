/*
 * Paged lookup of orders for insurance, filtered by bill code.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderListForPolicyRequest {

    public String orderBillCode;

    public PagePara pagePara;
}
