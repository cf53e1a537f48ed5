/*
 * Interest result: one summary model plus a list of interest detail entries.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrgBillInterestResult {
    public ErrorModel error;
    public BillInterestInfoModel billInterestInfo;
    public List<BillInterestDetailModel> billInterestDetailList;
}
