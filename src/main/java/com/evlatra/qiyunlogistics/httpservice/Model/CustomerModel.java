/*
 * Describes one customer or carrier row; money amounts and IDs are strings, while auth, relation,
 * state and AddState codes are ints, unlike the string codes in ChooseDriverModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class CustomerModel implements Serializable {
    public String CreditMoney ;
    public String TotalCreditMoney ;
    public String CustomerID ;
    public String CustomerName ;
    public String InputDate ;
    public String InputUID ;
    public String Tel ;
    public String ORGID;//当前未用户OrgID
    public String CarrierID; //承运商
    public String TruckItem; ;
    public String ORGName;
    public int OrgAuthState;//1有认证；
    public int OrgAuthenticationState;
    public String RightUserName;
    public String ORGRelationID;
    public int ORGRelationState;
    public String RelationORGID;
    public int State;
    public String newCustomerNum;
    public int AddState;
    public String TruckRelationID;
    public String ORGRole;
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean isFirst = false;

}
