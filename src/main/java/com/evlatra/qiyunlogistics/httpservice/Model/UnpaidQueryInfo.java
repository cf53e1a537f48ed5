package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Query filter for unpaid bills; the comment lists the FinanceType codes, with 2 and 4 both marked
 * 收货人.
 */
public class UnpaidQueryInfo {
    /*"QueryInfo":{"carrier":"",          运输公司
            "orderbillcode":"",         订单号
            "FinanceType":"1"}}"        */
    public String carrier;
    public String orderbillcode;
    /*
    0 求运宝
    1 司机
    2 收货人
    4 收货人
    */
    public String FinanceType;
    public String Phone;
}
