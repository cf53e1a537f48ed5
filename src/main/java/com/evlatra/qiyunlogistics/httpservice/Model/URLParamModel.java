/*
 * Pairs an order ID with an organization relation ID.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class URLParamModel {
	public String OrderID;//订单ID
	public String ORGRelationID;//发布订单ID
}
