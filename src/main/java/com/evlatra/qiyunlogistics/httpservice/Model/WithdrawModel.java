/*
 * One account record row. Money and dates arrive as text, and the integer RecordType tells a
 * recharge from a withdrawal.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class WithdrawModel {
    public String UserID;
    public  String RecordDate;//提现记录2017-05-16 18:47:06
    public  String BankID;//   提现的银行账号，用于查询银行名称
    /**
     * Text, so it must be parsed before any arithmetic.
     */
    public  String Money;//4545
    public  String Content;// 首次提现添加账户测试
    public  String StateName;//提现失败
    public  String RecordTypeText;//未通过
    public  String AccoutRecordID;//xrEIO2yS
    public  String EventID;//sx3xd359
    public  String ORGID;//zPvZc12P"
    public  String Logo;

    public  int RecordType;//        提现记录 1充值2提现
}
