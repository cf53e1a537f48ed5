package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 添加车辆接口
 */

public class AddTruckInfoRequest {

    /**
     * 车辆信息
     */
    public TruckInfoModel truckInfo;
}
