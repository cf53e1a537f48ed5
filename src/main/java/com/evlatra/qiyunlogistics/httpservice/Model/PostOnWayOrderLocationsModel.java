/*
 * One start or end address of an in-transit order, with region IDs and names, a contact, a plan
 * date and coordinates; only Lat and Lng are numeric, while IsSMS, SortID and AddType are strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOnWayOrderLocationsModel {

  public String AddType;

  public String Address;

  public String CityID;

  public String CityName;

  public String DistrictID;

  public String DistrictName;

  public String InputDate;

  public String InputUID;

  public String IsSMS;

  public String Lanker;

  public double Lat;

  public double Lng;

  public String ORGName;

  public String OrderAddressID;

  public String OrderID;

  public String PlanDate;

  public String Phone;

  public String ProvinceID;

  public String ProvinceName;

  public String SortID;

  public String Tel;

}
