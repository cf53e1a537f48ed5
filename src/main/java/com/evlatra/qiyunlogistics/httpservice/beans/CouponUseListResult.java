package com.evlatra.qiyunlogistics.httpservice.beans;

public class CouponUseListResult {

    /**
     * couponNum : 使用优惠券数量 int
     * totaluseMoney : 抵扣总金额 decimal
     * oilcarduseInfo : 使用记录
     */

    public String couponNum;
    public Double totaluseMoney;
    public CouponUseModel oilcarduseInfo;


}
