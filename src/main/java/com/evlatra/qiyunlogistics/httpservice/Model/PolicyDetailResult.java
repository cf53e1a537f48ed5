/*
 * Full detail of one insurance policy: dates as strings, amount and fee as doubles, an int state,
 * the insured goods in itemList, the route and truck it covers, and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PolicyDetailResult {
    public ErrorModel error;

    /**
     * 保单生成时间
     */
    public String policyCreateDate;
    /**
     * 保单结束时间
     */
    public String policyEndDate;
    /**
     * 保单保留总价
     */
    public double policyInsuranceAmount;
    /**
     * 保单保险费
     */
    public double policyInsuranceFee;
    /**
     * 保单生效时间
     */
    public String policyStartDate;
    /**
     * 保单状态 0：待生效  10：已生效
     */
    public int policyState;
    /**
     * 被保险人
     */
    public String insuredName;
    /**
     * 投保物品列表
     */
    public List<PolicyGoodsModel> itemList;
    /**
     * 运单编号
     */
    public String orderBillCode;
    /**
     * 投保人
     */
    public String proposerName;
    /**
     * 起始地
     */
    public String startAddress;
    /**
     * 卡车编号
     */
    public String truckCode;
    /**
     * 目的地
     */
    public String endAddress;

    /**
     * 保单保险公司
     */
    public String insuranceCompanyName;
}
