/*
 * Reply listing the order lines of a credit package, plus any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class CreditPackageDetailResult {
    public ErrorModel error;
    public List<CreditPackageDetailModel> creditPackageDetailLists;
}
