package com.evlatra.qiyunlogistics.httpservice.Model;

// 客户模块 -> 订单信息
public class CustomerOrderModel {

    public String orderID;
    public String orderBillCode;
    public String orderDate;  // 下单时间
    public String startCity;   // 起始城市
    public String endCity;   // 目的城市

    public String totalMoney;  // 订单金额
    public String creditMoney;  // 授信金额

    public String shipmentState;  //订单状态 0 待签收 1 已签收


}
