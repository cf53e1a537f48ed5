/*
 * Result returning the created order's bill code and ID together with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderResult {
    public ErrorModel error;
    /**
     * 运单号
     */
    public String OrderBillCode;
    /**
     * 运单id
     */
    public String OrderID;
}
