package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 优惠券列表 请求bean
 */

public class CouponListRequest {


    /**
     * couponState : 状态  int
     * dueToTime : 到期时间   string
     * couponType : 类型  int
     * pageBean : 分页
     */

    public String couponState;
    public String dueToTime;
    public String couponType;
    public PageParaBean pageBean;

}
