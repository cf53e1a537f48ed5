package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

/**
 * Serializable so a card can be passed along whole; balance and distributeMoney are boxed Doubles
 * and may be null.
 */
public class OilSecondaryCardBean implements Serializable {
    public String secondarycardId;  //子卡编号
    public String secondarycardNo;  // 子卡号即油卡号
    public String truckCode;    // 车牌号
    public String driverName; // 司机名
    public String driverPhone; // 司机电话
    public String oilcardType;  // 油卡类型
    public Double balance; // 余额
    public Double distributeMoney; // 分配金额
    /**
     * Starts at 0 in every new instance and is kept only in the client, as a selection state.
     */
    public int checkState = 0;  //选择状态
    public int cardState;  //子卡状态  0：禁用 1：启用



}
