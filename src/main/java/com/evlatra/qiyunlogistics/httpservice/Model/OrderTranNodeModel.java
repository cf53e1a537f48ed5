/*
 * Holds one tracking node of an order as public fields with no behaviour; shipmentState is the
 * only numeric field, and the IDs, times, address and NodeEnum are all strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderTranNodeModel {
    public String OrderID;
    public String ID;
    public String UserID;
    public String ORGID;
    public String NodeName;
    public String Remark;
    public String AddTime;
    /**
     * 运单状态
     */
    public int shipmentState;
    /**
     * 节点发生的时间
     */
    public String nodeTime;
    /**
     * 状态名称
     */
    public String shipmentStateName;
    /**
     * 节点地点
     */
    public String Address;

    public String NodeEnum;
    //订单跟踪详细信息，当订单批量收货只收货一部分的时候用到，
    //这里是未完成部分货物信息。
    public String detailInfo;
}
