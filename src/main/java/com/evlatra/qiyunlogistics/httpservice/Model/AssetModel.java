package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 个人或企业账号资产
 */

public class AssetModel {
	/**
	 * 授信余额
 	 */
	public String CreditMoney;
	/**
	 * 单次托运金额
	 */
	public String SinglePostalMoney;
	/**
	 * 每日最高托运额
	 */
	public String DailyPostalMoney;
	/**
	 * 冻结金额
	 */
	public String FrozenMoney;
	/**
	 * 最低运费
 	 */
	public String MinPostalCharge;
	/**
	 * 最低托运金额
 	 */
	public String MinPostalNum;
	/**
	 * 开放金额比率
	 */
	public String PostalRate;
	/**
	 * 接口查询企业是否存在
	 */
	public Boolean IsCollect;
	/**
	 * 货源端 OrgId
	 */
	public String ORGID;
	/**
	 * 实际资产
	 */
	public double ORGRemains;
}
