package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * One credit record; recordType uses 1 and 2 here while the list request filters with 0 and 1.
 */
public class OilLoanCreditModel {

    public int recordType;  //1:充值 2: 分配
    public String assignId;  //第三方id
    public double money;
    public String recordTime;
    public int recordStatus;//0 ：成功 1： 失败


}
