package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * Type codes here are 01, 02 and 03, unlike the 0-based codes in the request beans.
 */
public class OilSubaccountInfoBean {
    public int oilcardNum;  //油卡数
    public int oilcardType;  //油卡类型  01：中石油 02:中石化  03：加油站
    public Double oilAccountMoney;  //油子账户余额

}
