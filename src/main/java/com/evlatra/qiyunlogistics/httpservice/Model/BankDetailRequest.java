package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 银行卡详情请求
 */

public class BankDetailRequest {

    /**
     * 银行卡id
     */
    public String BankAccountID;
}
