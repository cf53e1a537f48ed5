/*
 * Carries the login request values, which the one constructor sets in a single call; the block
 * comment below gives the meanings of the first five fields.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class LoginRequest {
    /*
    * Type           //登录来源
    * LoginName      //登录名
    * Pwd            //密码
    * SmsVerifyCode  //短信验证码
    * CodeType       // 1 短信  2 密码
     * */

    public String Type;
    public String LoginName;
    public String Pwd;
    public String SmsVerifyCode;
    /**
     * CodeType is a String, so the codes 1 and 2 from the comment above are passed as text.
     */
    public String CodeType;
    public String AppID;
    public String Ticket;
    public String Randstr;

    /**
     * Arguments are assigned in declaration order; the AppID parameter shares the field's exact
     * name and hides it, hence this.AppID, while the other parameters start lower-case and so
     * reach the fields unqualified.
     */
    public LoginRequest(String type, String loginName, String pwd, String smsVerifyCode, String codeType, String AppID, String ticket, String randstr) {
        Type = type;
        LoginName = loginName;
        Pwd = pwd;
        SmsVerifyCode = smsVerifyCode;
        CodeType = codeType;
        this.AppID = AppID;
        Ticket = ticket;
        Randstr = randstr;
    }
}
