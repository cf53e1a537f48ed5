/*
 * Result holder carrying an error model, per-period money entries, four money totals as doubles,
 * and bill parameters.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrderPendingInfoResult {
    public ErrorModel error;
    public List<PeriodMoneyInfoModel> periodMoneyInfoList;
    public double totalMoney;
    public double relationMoney;
    public double unRelationMoney;
    public double useableCredit;
    public BillParametersModel billParameters;
}
