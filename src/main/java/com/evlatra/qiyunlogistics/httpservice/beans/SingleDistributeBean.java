package com.evlatra.qiyunlogistics.httpservice.beans;

public class SingleDistributeBean {
    public String secondarycardNo;  //油卡号
    public String driverName; //  司机姓名
    /**
     * Two plates are kept because the current trip's truck may not be the driver's own.
     */
    public String driverTruckCode;    //  司机车牌号
    public String truckCode;  //本次车牌号
    public String assignSerial;   //	分配流水号
    public float assignMoney;   //	分配金额
    public String assignTime;   //	分配时间 时间格式


}
