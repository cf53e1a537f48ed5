package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 用户授信信息
 */
public class AdvanceInfos implements Serializable {
	/**
	 * 是否工资授信
	 */
	public int IsCreditEnable;
	/**
	 * 是否其他授信
	 */
	public int IsOtherEnable;
	/**
	 * 工资授信最大核减金额
	 */
	public double MaxRelationReduceCredit;
	/**
	 * 其他授信最大核减金额
	 */
	public double MaxOtherReduceCredit;
}
