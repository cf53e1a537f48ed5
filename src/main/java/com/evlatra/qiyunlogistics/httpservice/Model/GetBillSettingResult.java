/*
 * Reply with the usable period numbers and the daily, monthly and pay fee rates, all as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetBillSettingResult {

     public List<String> useablePeriodNumList;
    public String creditDailyRate;//日利率
    public String monthlyInterestRate;// 月费率
    public String creditPayFeeRate;

    public ErrorModel error;

}
