package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 银行卡信息
 */

public class BankAccountModel {
	/**
	 * 银行卡id
	 */
	public String BankAccountID;
	/**
	 * 账户名称
	 */
	public String AccountName;
	/**
	 * 企业id
	 */
	public String ORGID;
	/**
	 * 银行id
	 */
	public String BankID;
	/**
	 * 银行名称
	 */
	public String BankName;
	/**
	 * 银行卡号
	 */
	public String BankAccountNum;
	/**
	 * 银行卡后四位
	 */
	public String BankAccountNumRgtpd;
	/**
	 * 是否默认 1 是 0 否
	 */
	public String IsDefault;
	/**
	 * 卡类别 0 储蓄卡 1 信用卡 4 支付宝 5 微信
	 */
	public String BankType;
	/**
	 * 支行名称
	 */
	public String BranchName;
	/**
	 * Sort key supplied by the server.
	 */
	public String SortID;
	/**
	 * Logo URLs. The App variant is the one meant for the mobile client.
	 */
	public String BankLogoUrl;
	public String AppBankLogoUrl;
}
