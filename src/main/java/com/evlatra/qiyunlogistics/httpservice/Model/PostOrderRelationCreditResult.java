/*
 * Result of a credit lookup, with credit amounts as doubles, three PreChargeInfo blocks, a
 * shipment state and an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderRelationCreditResult {
    public double ParentCredit;
    public double MaxSingleCredit;
    public double MaxSelfCredit;
    public double MaxDriverCredit;
    public double UsedSelfCredit;
    public double DistinctCredit;
    public double DriverCredit;
    public double OrderUsedCredit;
    public int IsMarginNotPaid;
    /**
     * The receipt, delivery and advance blocks share one PreChargeInfo shape of enable flags and
     * reduction caps.
     */
    public PreChargeInfo ReceiptInfos;
    public PreChargeInfo DeliveryInfos;
    public PreChargeInfo AdvanceInfos;
    public ErrorModel error;
    public double RelationCredit;
    public int  ShipmentState;
    public double TotalCredit;
    public double bondCredit;
}
