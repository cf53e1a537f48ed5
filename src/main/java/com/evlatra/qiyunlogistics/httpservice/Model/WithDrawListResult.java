/*
 * Response holding a page of withdrawal records, the paging state, a message and an error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class WithDrawListResult {

    public PagePara pagePara;
    public int Message;
    public List<WithdrawModel> accountRecord;
    public ErrorModel error;
}
