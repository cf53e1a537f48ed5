package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Truck list query; the fields listed above travel inside truckInfo.
 */
public class PostTruckListRequest {
    /**
     *         入参
     * TruckCode  车牌号
     * TruckType  车辆类型
     * TruckBodyType   车身类型
     *  PagePara   分页参数
     */
   public TruckInfo truckInfo;
}
