package com.evlatra.qiyunlogistics.httpservice.beans;

public class CouponUsingRecordRequest {


    /**
     * orgCouponId	 : 优惠券id  string
     * pageBean : 分页
     */
    public String orgCouponId;
    public PageParaBean pageBean;

}
