package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 注销返回数据
 */

public class AccountCancelResult {
	/**
	 * 服务器错误信息
	 */
	public ErrorModel error;

	/**
	 * 错误信息，真正的错误信息可能有多个
	 */
	public List<String> ErrorList;


}
