package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 子账户信息
 */

public class AccountInfoBean {


    /**
     * oilcardType : 类型   int  decimal
     * oilAccountMoney : 余额  float decimal
     * oilcardNum : 卡数量  int
     */

    public int oilcardType;
    /**
     * Balance is a float, so cents may not be exact; format it before display.
     */
    public float oilAccountMoney;
    public int oilcardNum;


}
