/*
 * Response with a page of unpaid bills, the paging state, a message and any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class UnpaidResult {
    public String Message;
    public List<UnpaidModel> OrderFinanceList;
    public PagePara PagePara;
    public ErrorModel error;
}
