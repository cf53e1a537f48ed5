package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 通用参
 */

public class GeneralRequestBean {


    /**
     * userId : 用户id  string
     * orgId : J5j28U52
     * isDefault : 0
     * applicationId : SKsHK5B5
     * postAddressId : v94EIVpm
     *
     * couponType : 类型
     * applicableScene : 场景  int
     * amountUsed : 已使用金额
     * secondarycardId : 二次审核id
     */

    public String userId;
    public String orgId;
    public String isDefault;
    public String applicationId;
    public String postAddressId;

    public String couponType;
    public String applicableScene;
    /**
     * The only boxed numeric field here; it stays null unless set.
     */
    public Double amountUsed;
    public String secondarycardApplicationId;
    public String secondarycardId;
    public String applicationNumber;
    public String oilcardType;

    public String cardState;
    public String assignId;
    public String assignSerial;
    public String assignMoney;
    /**
     * invoiceId : 发票id
     */
    public String invoiceId;

}
