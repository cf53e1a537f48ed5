/*
 * Repayment data made of CreditSummaryList group rows plus nine bottom-row lists named by day
 * ranges from today to overdue, along with an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PaybackResult {
    /**
     * Holds the group rows; nothing in this class links them to the bucket lists below.
     */
    public List<PaybackLevelTopModel> CreditSummaryList;
    public List<PaybackLevelBottomModel> todayDetailList;
    public List<PaybackLevelBottomModel> tomorrowDetailList;
    public List<PaybackLevelBottomModel> day3DetailList;
    public List<PaybackLevelBottomModel> day4DetailList;
    public List<PaybackLevelBottomModel> day5DetailList;
    public List<PaybackLevelBottomModel> day6DetailList;
    public List<PaybackLevelBottomModel> weekDetailList;
    public List<PaybackLevelBottomModel> overAWeekDetailList;
    public List<PaybackLevelBottomModel> overdueDetailList;

    public ErrorModel error;

}
