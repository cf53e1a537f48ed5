/*
 * Serializable latest-location record for an order: order, driver and truck details, cities, item
 * summary, relation state, an OrderLocationModel, a Trannode and a location name.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class OrderLastLocationInfo implements Serializable {

    public String OrderID;
    public String OrderBillCode;
    public String DriverPhone;
    public String DriverName;
    public String TruckCode;
    public String TruckID;
    public String TruckCodeType;
    public String StartCityName;
    public String EndCityName;
    public String ItemInfo;
    public String TruckRelationState;
    public OrderLocationModel orderLocation;
    public Trannode trannode;

    public String locationName;


}
