package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Credit data for an order; the note above gives sample field values.
 */
public class OrderCreditInfoModel {

    /**
     *  "creditMoney": 10000, //额度
     * 	"packagePaymentDate": "2020-09-01", //打包日期
     * 	"totalMoney": 10000,  //总费用
     * 	"installmentFee": 10,  //手续费
     * 	"orderBillCode": "2133"  //订单编号
     */

    public double creditMoney;
    public String packagePaymentDate;
    public double totalMoney;

    public double installmentFee;
    public String orderBillCode;
}
