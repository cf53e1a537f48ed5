/*
 * Pairs a card id with a driver and a truck, all held as strings, including the state code.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostBindSecondarycardWithUserBean {

    public String driverUserId;
    public String truckId;
    public String secondarycardId;
    public String truckCode;  //车牌号
    public String driverName;
    public String driverPhone;
    public String cardState;  //状态 1：启用

}
