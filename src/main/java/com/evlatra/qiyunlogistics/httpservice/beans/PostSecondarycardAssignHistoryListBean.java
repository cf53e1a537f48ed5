/*
 * Pairs card, driver and truck strings with one typed page of entries.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSecondarycardAssignHistoryListBean<T> {

    public String secondarycardNo;  //油卡号
    public String driverName; //司机名称
    public String truckCode; //车牌号
    public PageBean<T> pageBean;



}
