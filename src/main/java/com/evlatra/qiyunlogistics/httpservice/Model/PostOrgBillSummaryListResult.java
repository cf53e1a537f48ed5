package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * Paged bill list; the comment below gives the row fields and their order.
 */
public class PostOrgBillSummaryListResult {
    public ErrorModel error;
    public PagePara pagePara;
    /**
     * 出参：账单列表
     * 返回账单的主要信息
     * 账单的根据字段：BillSummaryMonth账期时间字段倒序排列
     * 查询参数：
     BillSummaryID          账单ID
     UserID                 用户ID
     ORGID                  租户ID
     BillSummaryMonth       账期时间
     BillSummaryState       账单状态
     Unit                   商家单位
     RepayTotalMoney        还款总金额
     UsedOrderMoney         使用总金额
     TotalInterestMoney     利息总金额
     BillSummaryCode        下单账单编号
     BillSummaryRepayCode   还款单编号
     repayDate              预估还款时间
     payDate                实际还款时间
     UsedOrderNum           本期订单数
     DeptName               数据看板
     */
    public List<BillSummaryInfoModel> billSummaryList;
}
