/*
 * Map data for one in-transit order: tracking nodes, the truck's last location, start and end
 * address lists, abnormal order IDs and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOnWayOrderLocationsResult {

    /**
     * 订单跟踪节点
     */
    public List<OrderTranNodeLatLon> OrderTranNodeList;

    public TruckLastLocationModel TruckLastLocation;

    public List<PostOnWayOrderLocationsModel> StartAdressList;

    public List<PostOnWayOrderLocationsModel> EndAdressList;

    /**
     * 异常订单编号
     */
    public List<String> OrderAbnormalLocationInfoList;

    public ErrorModel error;

    /**
     * A separate inner type from the TruckLastLocationModel of the same name in
     * PostDriverLastWeekLocationResult, although the fields match.
     */
    public class TruckLastLocationModel{
        public String Address;
        public String LocationTime;
        public double Lat;
        public double Lng;
    }
}
