/*
 * Wraps one OrderChargeInfo as the body of a charge request.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderChargeRequest {

public OrderChargeInfo OrderChargeInfo;
}
