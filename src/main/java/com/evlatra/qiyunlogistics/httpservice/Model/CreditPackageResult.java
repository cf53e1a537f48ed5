/*
 * Reply with one page of CreditPackageModel entries, paging state and any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class CreditPackageResult {
    public  PagePara PagePara;
    public  List<CreditPackageModel> creditPackageDetailList;
    public ErrorModel error;
}
