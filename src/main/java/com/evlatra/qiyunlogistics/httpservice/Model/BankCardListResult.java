package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 获取银行卡信息列表
 */

public class BankCardListResult {
    /**
     * 错误信息
     */
    public ErrorModel error;
    /**
     * 正常为0
     */
    public int Message;
    /**
     * 账户信息
     */
    public List<BankAccountModel> bankAccount;
	/**
	 * 分页信息
	 */
	public PagePara pagePara;

}
