package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

public class CouponModel implements Serializable {


    /**
     * orgCouponId : 优惠券id     string
     * totalMoney : 总面额    decimal
     * balance : 余额     decimal
     * couponType : 类型      int
     * expiredTime : 到期时间   string
     * amountUsed : 已使用金额     decimal
     * amountUsedState : 金额使用状态    int  0未使用 1部分使用2 全部使用
     * couponState : 券状态      int     1未生效2正常3已停用4无效
     * addTime : 指派时间    string
     * usageLimit : 使用门槛  int
     * applicableScene : 使用条件      int  1交易账户  2交易账户+子账户
     * couponSerial : 优惠券编号  string
     */
    public String orgCouponId;
    public Double totalMoney;
    public Double balance;
    public int couponType;
    public String expiredTime;
    public Double amountUsed;
    public int amountUsedState;
    public int couponState;
    public String addTime;
    public int usageLimit;
    public int applicableScene;
    public String couponSerial;
    /**
     * Local selection state for the list UI; it starts false for parsed items.
     */
    public Boolean isChecked=false;

}
