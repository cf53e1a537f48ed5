package com.evlatra.qiyunlogistics.httpservice.beans;

public class CouponUseModel {

    /**
     * couponType : 类型 int
     * applicableScenefg: 使用场景	 int/1交易 2平台优惠券/交
     * assignSerialNumber:  指派号 string
     * inputDate:  使用时间  string
     * assignState:  状态   int
     */
    public int couponType;
    /**
     * 1 means transaction and 2 means platform coupon.
     */
    public int applicableScenefg;
    public String assignSerialNumber;
    public String inputDate;
    public int assignState;
    public Double money;


}
