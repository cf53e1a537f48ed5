/*
 * Request wrapper nesting one bank-card id request under bankAccount.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class BankDetailRequestOut {
	public BankDetailRequest bankAccount;
}
