/*
 * Serializable order record: ids, parties, money values kept partly as doubles and partly as
 * strings, dates as text, start and end contacts and coordinates, and nested orders of the same
 * type in SubOrderList. Its only method turns the int ShipmentState into an Android string
 * resource id for display. When the order is serialized, the SubOrderList elements go with it,
 * recursively down each level.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.evlatra.qiyunlogistics.R;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

    public int id;
    public String ChildOrderBillCode;
    public String OrderID;
    public String OrderBillCode;
    public String DeliveryMoneyState;
    public String AdvanceMoneyState;
    public String CarrierName;
    public String CarrierID;
    public String TruckCode;
    public int OrderType;//订单类型 1校企 2货运圈
    public String OrderDate;
    public String CityNameStart;
    public String CityNameEnd;
    public String StartPlanDate;
    public String EndPlanDate;
    public String DriverPhone;
    public String Driver;
    public String State;
    public int OrderState;
    public String ORGID;
    public String ORGName;
    public int ShipmentState;
    /**
     * getShipmentStateString reads only ShipmentState; NewShipmentState plays no part in that
     * lookup.
     */
    public int NewShipmentState;
    public String InputUID;
    public String InputDate;
    public String Parent_ID;
    public String OrderRemark;

    public String ReceiptMoneyState;
    public String ReceiptMoney;
    public String TruckID;
    public String DriverID;
    public String DueType;
    public double AdvanceMoney;
    public double RelationMoney;
    public String DeliveryMoney;
    public String StartAddress;
    public String EndAddress;
    public String RealStartDate;
    public String RealEndDate;
    public String StartDate;
    public String EndDate;
    public int UnfinishedChargeNums;
    public String CargoName;
    //{0:"不需要回单,10",1:"纸质回单,20",2:"电子回单,30",3:"纸质＋电子回单,40"}

    public int ReceiptType;
    public String CarriageStatus;
    public int IsSendNetworkPlatform;
    public String ReceiptCode;
    public String ChargeMoney;
    public String OrderMoney;
    public String VouchType;
    public String OrderAddEndID;
    public String OrderAddStartID;

    public String OfflinePayment;
    public String OnlinePayment;
    public String TransActionMoney;
    public double TotalMoney;

    public String selfCustomerName;

    public String ProvinceNameStart;
    public String AddressStart;
    public String ORGNameStart;
    public String PhoneStart;
    public String TelStart;
    public String LankerStart;
    public String LatStart;
    public String LngStart;

    public String ProvinceNameEnd;
    public String AddressEnd;
    public String ORGNameEnd;
    public String PhoneEnd;
    public String TelEnd;
    public String LankerEnd;
    public String LatEnd;
    public String LngEnd;

    /**
     * Stays null until assigned, so check it before iterating; each element is a full OrderModel
     * that can hold its own SubOrderList.
     */
    public List<OrderModel> SubOrderList;

    // Maps the shipment state code to its display string resource
    public int getShipmentStateString() {
        // This 0 is never returned, because every branch, including the final else, assigns a
        // resource id.
        int result = 0;
        if (ShipmentState == 100) {
            result = R.string.state_shipmentstate_100;
        } else if (ShipmentState == 101) {
            result = R.string.state_shipmentstate_101;
        } else if (ShipmentState == 200) {
            result = R.string.state_shipmentstate_200;
        } else if (ShipmentState == 255) {
            result = R.string.state_shipmentstate_255;
        } else if (ShipmentState == 300) {
            result = R.string.state_shipmentstate_300;
        } else if (ShipmentState == 103) {
            result = R.string.state_shipmentstate_103;
        } else if (ShipmentState == 104) {
            result = R.string.state_shipmentstate_104;
        } else if (ShipmentState == 105) {
            result = R.string.state_shipmentstate_105;
        } else if (ShipmentState == 106) {
            result = R.string.state_shipmentstate_106;
        } else {
            result = R.string.state_unkown;
        }

        return result;

    }


}
