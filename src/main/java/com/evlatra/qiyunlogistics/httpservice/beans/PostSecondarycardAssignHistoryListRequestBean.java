package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSecondarycardAssignHistoryListRequestBean {
public String oilcardType; //油卡类型 0:中石油 1:中石化 2：站,多种用逗号隔开
/**
 * Uses 0 and 1 for states, unlike the four-value assignState in results.
 */
public String assignState; //申请状态   0:申请中   1:申请失败   ，多个用逗号隔开，非必填
public String secondarycardNo;  //油卡号
public String assignStartTime;  //申请开始时间
public String assignEndTime; //申请结束时间
    public PageParaBean pageBean;
}
