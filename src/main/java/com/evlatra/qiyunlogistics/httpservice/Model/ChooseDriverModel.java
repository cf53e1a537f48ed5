/*
 * Describes one driver or carrier row for picking; almost every value, including credit amounts,
 * dates and state codes, is a string, and TruckItemList holds the linked trucks.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

public class ChooseDriverModel implements Serializable {
    public String CreditMoney ;
    public String TotalCreditMoney ;
    public String CustomerID ;
    public String CustomerName ;
    public String ORGRelationID ;
    public String ORGName ;
    public String Phone ;
    public String AddState ;
    public String InputDate ;
    public String TruckItem ;
    public String InputUID ;
    public String Tel ;
    /**
     * A string here, while CustomerModel keeps OrgAuthState as an int.
     */
    public String OrgAuthState ;
    public String ORGID;
    public String CarrierID;
    public String TruckRelationID ;
    public String ORGRole ;
    public String RelationORGID ;
    public String ORGRelationState;
    public String OrgAuthenticationState;
    public String State;

   public List<TruckInfoModel> TruckItemList;
   /**
    * Compare as strings, such as "6", not as numbers.
    */
   public String ICState;   //刷的IC卡状态   6取消 1已刷 0未刷
}
