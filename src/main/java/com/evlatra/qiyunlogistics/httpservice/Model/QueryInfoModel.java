package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Query fields used for order lookups.
 */
public class QueryInfoModel {
    /**
     * carrier 承运人
     * DriverCarCode 车型
     * Phone运单优惠劵提示手机号
     * orderbillcode 运单编号
     */

    public String carrier;
    public String DriverCarCode;
    public String Phone;
    public String orderbillcode;

}
