/*
 * Groups in-transit trucks in truckInfoList with an order count string and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OnWayListResult {

    public String orderNums;

    public ErrorModel error;
    public List<OnWayTruckInfo> truckInfoList;

}
