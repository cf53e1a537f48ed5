/*
 * Serializable driver and order record: order ids, driver and truck details, cities, item summary,
 * distance and time strings, last latitude and longitude, add time, location text and an int
 * shipment state.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class OnwayDriverModel implements Serializable {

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
    public String WayDistance;
    public double LastLat;
    public double LastLng;
    public String WayTime;
    public String AddTime;
    public String Location;
    public int ShipmentState;


}
