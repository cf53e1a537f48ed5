package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * One charge record. ChargeType and FinanceType are int codes, and the amounts mix strings and
 * doubles.
 */
public class ExtraModel {
    /* 往来ID */	public String OrderChargeID ;
    /* 往来单号 */public String OrderBillCode ;
    /* 发生时间 */public String InputDate ;
    /* 订单ID */ public String OrderID ;
    /* 订单时间 */ public String OrderStartTime ;
    /* 发货地 */ public String OrderAddress ;
    /* 总运费 */ public String OrderTotleMoney ;
    /* 收费类型 */ public int ChargeType ;// 0改派费；10装卸费；20通知费；30其他费用
    /* 收费方式 */ public String ChargeStyle ;
    /* 收费金额 */  public double ChargeMoney ;
    /* 收费货物 */ public String CargoName ;
    /* 货物单位 */ public String Unit ;
    /* 货物数量 */ public String Quantity ;
    /* 操作人用户 */ public String ORGID ;
    /* 操作人 */ public String ORGName ;
    /* 收费用户 */ public String ObjORGID ;
    /* 收费人 */ public String ObjORGName ;
    /* 状态 */ public String State ;
    /* 往来方向 */ public int FinanceType ;//20 10 30 0

    /**
     * A code of 0 means unpaid, and 10 and 20 set when payment happens relative to withdrawal.
     */
    public int FinancePayType;// 0未支付 10货到先付后提现 20提现后付

    public String AutoPayDate;//往来款自动付款时间

}
