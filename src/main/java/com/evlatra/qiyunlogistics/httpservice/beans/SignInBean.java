package com.evlatra.qiyunlogistics.httpservice.beans;

/**
 * isSign 2 means already signed in and is a separate result from an error.
 */
public class SignInBean {


    public String dayIntegral;
    public int isSign;  // 0：成功  1 出错 2：已经签到


}
