package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * 申请新油卡进度
 */

public class CardApplyProgressBean {

    /**
     * secondarycardApplicationTime : 进度时间
     * secondarycardApplicationStateName	 : 进度名称
     * detailDescription : 进度详细描述
     * shortDescription : 进度简短描述
     */

    public String secondarycardApplicationTime;
    public String secondarycardApplicationStateName;
    public String detailDescription;
    public String shortDescription;


}
