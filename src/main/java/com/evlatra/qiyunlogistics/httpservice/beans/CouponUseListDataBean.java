package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 优惠券使用记录BEAN
 *
 * @param <T>
 */

public class CouponUseListDataBean<T> extends ListDataBean<T> {


    /**
     * couponNum : 使用优惠券数量   int
     * totalUsedMoney : 抵扣总金额   decimal
     */

    public String couponNum;
    /**
     * totalUsedMoney is a float here, while CouponUseListResult uses a Double.
     */
    public float totalUsedMoney;


}
