/*
 * List of PeriodMoneyInfoModel period options together with an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostAllBillPeriodsResult {

    public List<PeriodMoneyInfoModel> periodMoneyInfoList;

    public ErrorModel error;
}
