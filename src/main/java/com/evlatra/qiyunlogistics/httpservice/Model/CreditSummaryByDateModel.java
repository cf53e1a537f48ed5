/*
 * Groups credit bills falling on the same day: the summary fields combine that day's orders, and
 * creditPackageDetailList holds the individual bill lines.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class CreditSummaryByDateModel {
    public String orderNums;  // 	叠加账单天内订单号
    public String interestFreeEndDate;   // 叠加账单天内免息截止日期
    public String payDate ; // 	叠加账单天内预计回款日期
    public double totalMoney ; // 	叠加账单天内金额叠加总额

    public List<CreditPackageDetailListModel> creditPackageDetailList ;

}
