/*
 * SMS code request of six Strings, filled by its one constructor.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class SmsVerifyCodeRequest {
    public String Mobile;
    public String CodeType;
    public String Ticket;
    public String AccountType;
    public String Role;
    public String RandStr;

    /**
     * All six parameters are Strings copied in order, so swapping two arguments still compiles but
     * sends wrong values. For example, passing Role before AccountType exchanges the two.
     */
    public SmsVerifyCodeRequest(String Mobile, String CodeType, String Ticket,
                                String AccountType,String Role,String RandStr) {
        this.Mobile = Mobile;
        this.CodeType = CodeType;
        this.Ticket = Ticket;
        this.AccountType = AccountType;
        this.Role = Role;
        this.RandStr = RandStr;
    }
}
