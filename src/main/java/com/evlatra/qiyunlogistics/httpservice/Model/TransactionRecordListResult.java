/*
 * Groups one page of transaction records with the paging state and any error reported with them.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class TransactionRecordListResult {
    public PagePara pagePara;//    "PagePara":{"PageIndex":2,"PageCount":2,"PageSize":5,"RecordCount":10, "SortField":"", "SortType":"",},
    public List<TransactionrecordModel> Transactionrecord;
    public ErrorModel error;
}
