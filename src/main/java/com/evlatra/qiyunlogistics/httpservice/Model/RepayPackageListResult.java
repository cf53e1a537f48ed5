/*
 * Paged result listing CreditPackageModel entries with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class RepayPackageListResult {
    public ErrorModel error;
    public PagePara PagePara;
    public List<CreditPackageModel> repayPackageList;
}
