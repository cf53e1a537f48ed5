package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

/**
 * 消费记录  交易记录
 */

public class ConsumeRecordBean  implements Serializable{


    /**
     * tradeTime : 时间           string
     * tradeType : 类型          int
     * oilType : 油品           string
     * oilPrice : 油价          decimal
     * oilNum : 油量          decimal
     * money : 金额            decimal
     * oilcardType : 卡类型   int
     * secondarycardNo : 二次审核卡号   string
     * oilAddress : 油站地址     string
     */

    public String tradeTime;
    /**
     * The comment lists tradeType as int, but it is kept as a string.
     */
    public String tradeType;
    public String oilType;
    public float oilPrice;
    public float oilNum;
    public float money;
    public int oilcardType;
    public String secondarycardNo;
    public String oilAddress;


}
