/*
 * Holds a driver's ID and name, both as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class DriverModel {
    public String DriverID ;
    public String Driver ;
}
