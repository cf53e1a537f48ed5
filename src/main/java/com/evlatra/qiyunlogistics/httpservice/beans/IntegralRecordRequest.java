package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 获取 积分记录
 */

public class IntegralRecordRequest {


    /**
     * startTime : 开始时间   string
     * endTime : 结束时间   string
     * integralType : 积分类型 int   2 消费 3获得
     * pageBean : 分页
     */

    public String startTime;
    public String endTime;
    /**
     * Per the comment, 2 means consumption and 3 means earned.
     */
    public String integralType;
    public PageParaBean pageBean;
}
