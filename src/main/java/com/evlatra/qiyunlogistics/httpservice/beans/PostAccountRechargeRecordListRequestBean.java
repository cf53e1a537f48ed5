package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * The state codes start at 1, while the type codes start at 0.
 */
public class PostAccountRechargeRecordListRequestBean {
    public String rechargeStartTime;
    public String rechargeEndTime;
    public String rechargeType;  //充值类型 0:UE付款 1： 线下转账
    public String rechargeMoneyState; //充值状态   1：审核中   2 审核通过  3: 审核不通过
    public PageParaBean pageBean;



}
