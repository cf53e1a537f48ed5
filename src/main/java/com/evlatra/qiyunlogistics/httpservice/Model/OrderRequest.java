/*
 * Order query parameters: search text, organisation, customer and user ids, order ids, paging, an
 * int order type, the shipment state as a string and an int order state.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrderRequest {

    public String query;//搜索词，可以是合同编号、车牌、联系人、司机等
    public String OrgID;//除了 按客户查询 需要包含客户ID(CustomerID)，其他所有不需要用到OrgID 字段
    public String CustomerID;//按承运商查询
    public PagePara PagePara;
    public String OrderID;
    public String OrderBillCode;
    public String UserID;

    public int OrderType;

    public String ShipmentState;

    /**
     * OrderState : 1 锁车 0 不用传
     */

    public int OrderState;

}
