/*
 * Bank entry that prints as its name alone.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 银行信息
 */

public class BankModel {
    /**
     * 银行id
     */
    public String BankID;
    /**
     * 银行名称
     */
    public String BankName = "";
    /**
     * 银行编号
     */
    public String BankCode;

    public String SortID;
    public String BankLogoUrl;
    public String AppBankLogoUrl;

    /**
     * Returns empty text, not null, until BankName is reassigned, since it starts as empty text.
     */
    @Override
    public String toString() {
        // 只显示银行名字
        return BankName;
    }
}
