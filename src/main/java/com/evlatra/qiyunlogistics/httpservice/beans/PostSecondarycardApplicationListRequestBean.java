package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSecondarycardApplicationListRequestBean {
    /**
     * Leaving it empty or sending 0,1 selects both states.
     */
    public String oilcardState;//0,1:全部，非必填;0:申请中;1:审核失败
    /**
     * Several types are joined with commas into one string.
     */
    public String oilcardType;//油卡类型 0:中石油 1:中石化 2加油站,多种用逗号分隔
    public String applicationStartTime;  //申请开始时间，时间格式，非必填
    public String applicationEndTime;//申请截止时间，时间格式，非必填
    public PageParaBean pageBean;


}
