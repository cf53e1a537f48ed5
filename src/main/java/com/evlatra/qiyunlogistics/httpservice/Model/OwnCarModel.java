/*
 * Describes one car-owning relation between organisations and its trucks; most fields, including
 * money amounts and states, are strings, and the trucks arrive as one TruckItem plus two lists.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

public class OwnCarModel implements Serializable {

    public String AddState;
    public String CarrierID;
    public String CreditMoney;
    public String CustomerID;
    public String CustomerName;
    public String ImgUrl;
    public String IMGICURL3;
    public String ImgUser;
    public String InputDate;
    public String InputUID;
    public boolean IsDel;
    public boolean IsOwn;
    /**
     * 拥车单位编号
     */
    public String ORGID;
    public String ORGName;
    /**
     * 单位在运力关系里的身份 0:贷款合作方，1：运力合作方 2：运力物流单位
     */
    public String ORGRole;
    public String ORGRelationState;
    public String OrgAuthenticationState;
    public String Phone;
    public String RelationORGID;
    /**
     * 在对方单位，对方负责人的姓名
     */
    public String RightUserName;
    public String State;
    public String Tel;
    public String TotalCreditMoney;
    public String TruckRelationID;

    /**
     * TruckItem, TruckItemList and TruckItemMoreList are independent fields, and nothing in this
     * class keeps them consistent with each other.
     */
    public TruckInfoModel TruckItem;

    public List<TruckInfoModel> TruckItemList;

    public List<TruckInfoModel> TruckItemMoreList;

    /**
     * 内部员工
     */
    public boolean isCustomer;


    /**
     * Starts true, so a newly created entry counts as selected until code clears it.
     */
    public boolean isChecked = true;

}
