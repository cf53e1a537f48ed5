package com.evlatra.qiyunlogistics.httpservice.beans;

public class SignInInfoBean {
    public String todayIntegral;
    public String tomorrowIntegral;
    public String lastMonthIntegral;   //	上月签到奖励积分
    /**
     * Uses 1 and 2 here, while isSign uses 0 and 1.
     */
    public int isShow;    //  是否显示  1.显示,2.不显示
    public int showType;    //  显示类型  1.签到后显示,2.任何时候都显示
    public int isSign;    //  今日签到状态  0.未签到,1.已签到
    /**
     * The integral values are strings because they keep a sign, such as -5.
     */
    public String diverIntegral;   //	本月司机积分(有正负号)
    public String oilIntegral;  //	本月油品积分(有正负号)


}
