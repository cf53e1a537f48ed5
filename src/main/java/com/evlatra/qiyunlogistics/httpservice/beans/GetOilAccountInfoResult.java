package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

/**
 * 获取 账户信息
 */

public class GetOilAccountInfoResult {


    /**
     * unassignMoney : 未指派金额  decimal
     * accountMoney : 总金额   decimal
     * subAccountInfo : []  子账户类
     * oilCouponCount : 优惠券数量  int
     * oilCouponMoney : 优惠券可用面额     decimal
     * invoiceValue : 可开发票面额     decimal
     * invoiceInfo : 开票规则     string
     */

    public float unassignMoney;
    public float accountMoney;
    public List<AccountInfoBean> subAccountInfo;
    public int oilCouponCount;
    public float oilCouponMoney;
    public float invoiceValue;
    public String invoiceInfo;


}
