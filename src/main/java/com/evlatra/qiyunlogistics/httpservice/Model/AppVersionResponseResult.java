package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 获取APP最新版本信息
 */

public class AppVersionResponseResult {
	/**
	 * 错误信息
	 */
	public ErrorModel error;
	/**
	 * 返回状态
	 */
	public int Message;
	/**
	 *版本信息
	 */
	public List<AppVersionResponseModel> AppVersionResponse;

}
