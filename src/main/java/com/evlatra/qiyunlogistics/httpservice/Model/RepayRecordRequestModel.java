/*
 * Request pairing a payment order ID with a repay method, both as Strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RepayRecordRequestModel {
    public String UnionPayOrderID;
    public String RepayMethod;
}
