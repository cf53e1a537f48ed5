/*
 * Request body carrying a single TruckInfoModel in truckInfo.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class DeleteTruckInfoRequest {
    public    TruckInfoModel  truckInfo;
}
