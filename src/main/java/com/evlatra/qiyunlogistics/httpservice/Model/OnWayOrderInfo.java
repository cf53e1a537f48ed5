package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * Serializable order summary: ids, bill code, start and end cities with their ids, an int shipment
 * state and the arrival time as text.
 */
public class OnWayOrderInfo implements Serializable {

    public String orderId;
    public String orderBillCode;
    public String customerId;
    public String startCity;
    public String endCity;
    public String startCityId;
    public String endCityId;
    public int shipmentState;
    public String realArrivalTime;


}
