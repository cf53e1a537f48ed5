/*
 * Carrier partner record, Serializable, pairing company and contact details with relation and
 * credit state. State codes are ints, with meanings given on each field, while money and counts
 * stay text. For example, CreditMoney is text that is null when no record exists and 2 when credit
 * is open.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 承运方信息
 */

public class CarrierModel implements Serializable {
    /**
     * 承运方id
     */
    public String CarrierID;
    /**
     * 录入人员编号
     */
    public String InputUID;
    /**
     * 企业id
     */
    public String ORGID;
    /**
     * 录入日期
     */
    public String InputDate;
    /**
     * 拥有的车辆数
     */
    public String TruckItem;
    /**
     * 车辆状态
     */
    public int State;
    /**
     * 车辆id
     */
    public String TruckRelationID;
    /**
     * 合作伙伴id
     */
    public String RelationORGID;
    /**
     * 客户id
     */
    public String CustomerID;
    /**
     * 企业名字
     */
    public String ORGName;
    /**
     * 企业联系人
     */
    public String CustomerName;
    /**
     * 企业号码
     */
    public String Tel;
    /**
     * 企业联系方式
     */
    public String Phone;
    /**
     * 联系人姓名
     */
    public String RightUserName;
    /**
     * 是否开通授信编号 ，null没记录，2开通
     */
    public String CreditMoney;
    /**
     * 0授信审核中，1授信审核成功，2授信审核失败
     */
    public int AddState;
    /**
     * 联系人关系类别
     */
    public int ORGRole;
    /**
     * 合作总金额
     */
    public String TotalCreditMoney;
    /**
     * 认证状态
     */
    public int OrgAuthenticationState;
    /**
     * 0 未认证 1已认证 2审核不通过 3解除认证
     */
    public int OrgAuthState;
    /**
     * 信用状态：0解约，1加约
     */
    public int ORGRelationState;
    /**
     * Relation id, kept as text like the other ids; it has no initial value, so it stays null
     * until filled.
     */
    public String ORGRelationID;
}
