package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Fuel sub-account figures; amounts are floats, so they can carry rounding error.
 */
public class SubaccountInfoModel {
    /**
     * OilcardType 副卡类型
     * OilcouponCount 电子油劵数量
     * OilcouponMoney 电子油劵总面额
     * OilaccountMoney 剩余额度
     * InvoiceValue 发票额度
     */
    public int OilcardType;
    /**
     * Card number; the block comment above does not list it.
     */
    public int OilcardNum;
    public int OilcouponCount;
    public float OilcouponMoney;
    public float OilaccountMoney;
    public float InvoiceValue;

}
