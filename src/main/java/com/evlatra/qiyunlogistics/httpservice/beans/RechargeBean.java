package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

/**
 * Serializable so a record can be passed whole; rechargeMoney is a float and may lose precision.
 */
public class RechargeBean implements Serializable {

    public String rechargeSerial;   //充值流水号
    public float rechargeMoney;  //充值金额
    public int rechargeType;  //充值类型 0:UE 付款   1:线下转账
    public String rechargeStartTime;  //充值开始时间
    public int rechargeMoneyState; //充值状态  1：审核中   2 审核通过  3: 审核不通过
    public String denialReason; //驳回理由  ，非必须

}
