package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 积分记录
 */

public class IntegralRecordBean {


    /**
     * integral : 积分值  int
     * logTime : 时间   string
     * remarkp : 积分增加描述   string
     * integralTypeName : 积分消费描述   string
     * integralType  1 消费 2其他
     */

    public int integral;
    public String logTime;
    public String remarkp;
    public String integralTypeName;
    /**
     * 1 is consumption and 2 is other, while the request uses 2 and 3; the codes are not shared.
     */
    public int integralType;

}
