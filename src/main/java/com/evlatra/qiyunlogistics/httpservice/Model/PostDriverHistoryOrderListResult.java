/*
 * Page of a driver's past orders with paging and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

public class PostDriverHistoryOrderListResult implements Serializable {

   public List<DriverHistoryOrder> driverHistoryOrderList;

    public PagePara pagePara;

    public ErrorModel error;

    /**
     * Non-static inner class, so each DriverHistoryOrder holds a reference to an enclosing result
     * and cannot be created without one; isChecked starts false.
     */
    public class DriverHistoryOrder{

        public String orderBillCode;

        public String orderEndCity;

        public String orderFinishDate;

        public String orderID;

        public String orderReceiveDate;

        public int orderShipmentState;

        public String orderStartCity;

        public boolean isChecked = false;

        public OnWayTruckInfo truckInfo;

    }
}
