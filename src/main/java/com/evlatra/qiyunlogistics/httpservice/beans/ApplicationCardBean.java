package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 申请油卡
 */

public class ApplicationCardBean {

    /**
     * oilcardType : 类型   int  decimal
     * secondarycardId : 二次审核 申请记录id   string
     * secondarycardNo : 卡号    string
     */
    public int oilcardType;
    public String secondarycardId;
    public String secondarycardNo;


}
