/*
 * One position: longitude and latitude as doubles, address and time text, and province, city and
 * district ids with their names.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OnWayLocationInfo {

    public double lng;
    public double lat;
    public String address;
    public String locationTime;
    public String ProvinceID;
    public String ProvinceName;
    public String CityID;
    public String CityName;
    public String DistrictID;
    public String DistrictName;

}
