/*
 * Bill detail result combining a summary, usage entries and repayment entries with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrgBillDetailResult {
    public ErrorModel error;
    /**
     * 简单对账单信息
     */
    public BillSummaryInfoModel billSummaryInfo;
    /**
     * 额度使用情况明细
     */
    public List<BillUseInfoModel> billUseInfoList;
    /**
     * 还款详情
     */
    public List<BillRepayInfoModel> billRepayInfoList;
}
