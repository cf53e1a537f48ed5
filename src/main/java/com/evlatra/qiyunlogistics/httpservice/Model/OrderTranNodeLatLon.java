/*
 * One transport node position: province, city and district names, address text, and latitude and
 * longitude as doubles.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderTranNodeLatLon {

    public String ProvinceName;
    public String CityName;
    public String DistrictName;
    public String Address;
    public double Lat;
    public double Lng;

}
