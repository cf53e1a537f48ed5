/*
 * Holds a credit-limit reply as public fields: most credit amounts are strings, the three relation
 * money limits and RelationCredit are doubles, three AdvanceInfos objects carry loading, unloading
 * and advance-payment details, and error carries any failure.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class ChargeRelationCreditResult implements Serializable {

    public String DriverCredit;

    public String DistinctCredit;

    public String ParentCredit;

    public String MaxSelfCredit;

    public String UsedSelfCredit;

    public double MaxAddRelationMoney ;

    public double MaxReduceRelationMoney;

    public double MaxReduceUnrelationMoney;

    public double RelationCredit;

    public String ShipmentState ;//订单状态 0 待签收 1 已签收 STR

    public String OrderUsedCredit;

    public String MaxDriverCredit;

    public String MaxSingleCredit;

    // 装货凭证明细
    public AdvanceInfos DeliveryInfos;

    // 卸货凭证明细
    public AdvanceInfos ReceiptInfos;

    // 预付款明细情况
    public AdvanceInfos AdvanceInfos;

    public String TotalCredit;


    public ErrorModel error;

}
