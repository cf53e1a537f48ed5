/*
 * Request body wrapping the single bank card to add.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class AddBankAcountRequest {
    /**
     * 添加银行卡信息
     */
    public BankAccountModel BankAccount;
}
