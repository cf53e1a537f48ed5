/*
 * Serializable order position; coordinates appear under both lat/lng and Lat/Lng, which Java
 * treats as four separate fields.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class OrderLocationModel implements Serializable {

    public double lng;
    public String OrderID;
    public String AddTime;
    public double lat;
    public String ID;
    public String locationTime;
    public double Lat;
    public double Lng;
}
