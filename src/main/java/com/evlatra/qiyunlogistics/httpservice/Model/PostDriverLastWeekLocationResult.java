/*
 * A driver's recent track: a list of location points, the truck's last location, a separate
 * Zhongjiao location block, a Type string and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostDriverLastWeekLocationResult {

   public String Type;
   public List<OnWayLocationInfo> locationInfoList;
   public TruckLastLocationModel TruckLastLocation;

   /**
    * 中交位置
    */
   public ZhongjiaoLocationTotalBean ZhongjiaoLocation;

    public ErrorModel error;


    /**
     * Non-static inner class, so an instance needs an enclosing result object.
     */
    public class  TruckLastLocationModel{
        public String Address;
        public double Lat;
        public double Lng;
        public String LocationTime;
    }

    /**
     * Static nested class, so it can be built on its own; Mileage is a double held beside the
     * point list and its first and last points.
     */
    public static class ZhongjiaoLocationTotalBean {
        public double Mileage;
        public List<OnWayLocationInfo> ZhongjiaoLocationList;
        public OnWayLocationInfo ZhongjiaoFirstLocation;
        public OnWayLocationInfo ZhongjiaoLastLocation;
    }


}
