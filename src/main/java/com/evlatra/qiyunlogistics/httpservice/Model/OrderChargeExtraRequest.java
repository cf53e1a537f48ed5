/*
 * Wraps a single OrderChargeInfo in a field of the same name.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderChargeExtraRequest {

    public OrderChargeInfo OrderChargeInfo;

}
