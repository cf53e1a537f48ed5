/*
 * Detailed organization and relation record for a user. It covers contact data, credit,
 * authentication states, truck types, relation IDs and order totals, plus an integer message and
 * an error. Credit amounts arrive as text, but order totals are doubles.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class UserDetailResult {
    public String InputUID;
    public String ORGID;
    public String ORGName;
    public String ORGRole;
    public String LogoUrl;
    public String RightUserName;
    public String BusinessAddress;// "",
    public String Tel;
    public String Phone;
    public String TotalCreditMoney;// 2000,
    public String CarrierID;// "T9Dm6Kw3",
    public String CustomerName;
    public String CreditMoney;// "0",
    public int State;
    public String CustomerID;
    public int OrgAuthenticationState;// 1,
    public int OrgAuthState;// 1,
    public int AddState;// 0,
    public String TruckItem;// "快递员/长途/短途/长途自卸",
    public String ORGRelationID;// "0t7sBw36",
    public String ORGRelationState;// "3",
    public String RelationORGID;// "1Vk28oj7",
    public String Remark;// "",

    /**
     * The order count is text while the two order totals below are doubles. Totals can be added
     * directly, but the count must be parsed first.
     */
    public String orderNum ;//1",
    public double  totalOrderCreditMoney;// 100,
    public double totalOrderMoney;// 100,
    public String relationStartDate ;//"2017-08-14",
    public String InputDate ;//2017-08-10",
    public String TruckRelationID ;//"BUGspC69"
    public int Message;
    public ErrorModel error;

}
