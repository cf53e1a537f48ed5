package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 优惠券列表数据
 *
 * @param <T> 列表项类型
 */

public class CouponListDataBean<T> extends ListDataBean<T> {

    /**
     * The counts and totals are strings here, unlike the numeric ones in CouponListResult.
     */
    public String couponCount;//    couponCount：可用优惠券个数 int
    public String couponTotalBalance;//couponTotalBalance：总可用余额 decimal
    public String couponTotalMoney;//couponTotalMoney：总面额 decimal

    
}
