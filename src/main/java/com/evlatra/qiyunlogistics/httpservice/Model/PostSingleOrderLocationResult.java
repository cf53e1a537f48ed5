/*
 * Tracking result for one order: location points, start and end city names and times, truck and
 * driver data, and shipment and VIP codes.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostSingleOrderLocationResult {
   public List<OrderLocationModel> orderLocationList;
   public String endCityName;
   public String startCityName;
   public String orderStartTime;
   public String orderEndTime;
   public String truckCode;
   public String truckCodeType;
   public String driverName;
   public int  shipmentState;
   public int  isVIP;
   /**
    * The end and start addresses reuse the same location model as the list entries.
    */
   public OrderLocationModel  endAddressLocation;
   public OrderLocationModel  startAddressLocation;
   public ErrorModel error;
}
