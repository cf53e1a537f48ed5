/*
 * Paged query for a driver's past orders, filtered by driverID and truckId.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostDriverHistoryOrderListRequest {

    public String driverID;

    public String truckId;

    public PagePara pagePara;

}
