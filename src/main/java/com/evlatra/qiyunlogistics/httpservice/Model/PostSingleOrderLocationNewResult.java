/*
 * Paged result of credit summaries grouped by date, with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostSingleOrderLocationNewResult {
    public List<CreditSummaryByDateModel> creditSummaryByDate;
    public ErrorModel error;
    public PagePara pagePara;

}
