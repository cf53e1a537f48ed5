/*
 * Filters a paged card detail list by card number, driver name, phone and type.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostOilSecondarycardDetailListRequestBean {
    public String secondarycardNo; //子卡号即油卡号  字符串
    public String driverName;
    public String driverPhone;
    public String oilcardType;  //油卡类型  0:中石油 1:中石化
    public PageParaBean pageBean;
}
