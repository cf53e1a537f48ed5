/*
 * Holds a single organization ID string.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class TruckInfo {
    public String ORGID;//编码
}
