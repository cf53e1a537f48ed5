package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 获取APP最新版本信息
 */

public class AppVersionResponseModel {
	/**
	 * id
	 */
	public String ID;
	/**
	 * 版本名称
	 */
	public String Name;
	/**
	 * 版本描述
	 */
	public String Comment;
	/**
	 * 平台类型
	 */
	public String Platform;
	/**
	 * 最新版本下载路径
	 */
	public String Url;
	/**
	 * 最新版本号
	 */
	public String AppVersion;
	/**
	 * 是否启用
	 */
	public String Enable;
	/**
	 * 最新更新时间
	 */
	public String UpdateTime;
}
