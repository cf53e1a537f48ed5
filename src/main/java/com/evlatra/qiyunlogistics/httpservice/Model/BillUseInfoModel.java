/*
 * One credit spending record tied to an order, with its amount, fee and installment position. For
 * example, period 4 of 12 applies when isInstallment is 1; any other value marks no installment.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class BillUseInfoModel {
    public String orderID;
    /**
     * 订单的运单号
     */
    public String orderBillCode;
    /**
     * 消费日期
     */
    public String billDate;
    /**
     * 消费金额
     */
    public double creditMoney;
    /**
     * 本次消费金额+分期手续费
     */
    public double creditAndInstallmentFee;
    /**
     * 终总金额
     */
    public double useTotalMoney;
    /**
     * 是否分期标记(1为分期；其他为不分期)
     */
    public int isInstallment;
    /**
     * 当前期数
     */
    public int currentPeriodNum;
    /**
     * 总期数
     */
    public int totalPeriodNum;
    /**
     * 分期手续费
     */
    public String installmentFee;
}
