package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 积分任务 bean
 */

public class IntegralTaskBean {

    /**
     * integral : 积分值 已得 string
     * isCheck : 是否完成 int
     * integralName : 任务名称 string
     * remark : 备注  string
     * integralType : 积分类型 int  1签到 2下单
     */

    public String integral;
    public int isCheck;
    public String integralName;
    public String remark;
    /**
     * 1 is sign-in and 2 is ordering.
     */
    public int integralType;

}
