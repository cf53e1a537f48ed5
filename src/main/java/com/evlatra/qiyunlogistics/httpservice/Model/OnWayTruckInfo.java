/*
 * Describes a truck in transit: vehicle and driver details, its list of orders, and a position.
 * The position exists twice, as the lat, lng, address and lastLocationTime group and as the
 * truck-prefixed string fields. Calling useTruckInfo overwrites the first group with the
 * truck-prefixed values, but only when both truck coordinates are present and non-zero.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.evlatra.qiyunlogistics.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class OnWayTruckInfo implements Serializable {

    public String carrigeType;
    public String carrigeLength;
    public String maxCube;
    public String maxLoad;
    public String driverName;
    public String driverPhone;
    public String driverId;
    public String truckCode;
    public String truckCodeType;
    public int isOnway;
    public String truckId;
    public List<OnWayOrderInfo> orderInfoList;

    public String address;
    public String lastLocationTime;
    public double lat;
    public double lng;

    public String truckLat;
    public String truckLng;
    public String truckAddress;
    public String truckLastLocationTime;


    // Copies the truck's own position into the shared location fields when both coordinates are set and non-zero
    public void useTruckInfo(){
        try {
            // Both strings are parsed inside the check, before any assignment, so a non-numeric
            // value throws NumberFormatException into the catch and leaves every field unchanged.
            // Example: truckLat "31.2" and truckLng "121.5" set lat 31.2 and lng 121.5, while "0"
            // or "0.0" in either one skips the copy.
            if (truckLat!=null&&!truckLat.equals("")&&Double.valueOf( truckLat)!=0&&truckLng!=null&&!truckLng.equals("")&&Double.valueOf(truckLng)!=0) {
                this.lat = Double.valueOf( truckLat);
                this.lng =  Double.valueOf(truckLng);
                this.lastLocationTime = StringUtils.safeString(truckLastLocationTime);
                this.address = StringUtils.safeString(truckAddress);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
