package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class AppContinuousSignIntegralResult {


    /**
     * signDays : 已连续签到天数   int
     * integral : 已签到获得积分   int
     * expiredDate : 积分到期日
     * endDate : 周期结束日期
     * signList : [{"data":"签到日期","state": "签到状态（1今日签到，0已签到，2未签到）","integral":"签到积分"}]
     */

    public String signDays;
    public String integral;
    public String expiredDate;
    public String endDate;
    public List<SignInBean> signList;


}
