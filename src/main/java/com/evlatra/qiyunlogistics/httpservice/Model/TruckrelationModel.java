/*
 * Links a truck code to a carrier through a truck relation ID.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class TruckrelationModel {

    public String TruckRelationID;
    public String CarrierID;

    public String TruckCode;
}
