/*
 * Holds one OnWayTruckInfo for the truck together with an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostCarLocationResult {
    public ErrorModel error;

    public OnWayTruckInfo truckInfo;
}
