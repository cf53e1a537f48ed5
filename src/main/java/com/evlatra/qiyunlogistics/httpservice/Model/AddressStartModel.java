package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 发货地址
 */

public class AddressStartModel {
	/**
	 * 用户
	 */
	public String Lanker;
	/**
	 * 订单信息id
	 */
	public String OrderID;
	/**
	 * 订单地址信息id
	 */
	public String OrderAddEndID;
	/**
	 * 排序id
	 */
	public String SortID;
	/**
	 * 地址
	 */
	public String Address;

	/**
	 * 计划提货时间
	 */
	public String StartPlanDate;
	/**
	 * 最晚提货时间
	 */
	public String EndPlanDate;
	/**
	 * 到达时间
	 */
	public String PlanDate;
	/**
	 * 出发时间
	 */
	public String EndDate;
	/**
	 * 省份
	 */
	public String ProvinceID;
	/**
	 * 省份名称
	 */
	public String ProvinceName;
	/**
	 * 地级市（区）
	 */
	public String CityID;
	/**
	 * 地级市（区）名称
	 */
	public String CityName;
	/**
	 * 县（县级市）
	 */
	public String DistrictID;
	/**
	 * 县（县级市）名字
	 */
	public String DistrictName;
	/**
	 * 小区id
	 */
	public String CommunityID;
	/**
	 * 小区名称
	 */
	public String CommunityName;
	/**
	 * 门牌号
	 */
	public String HouseNumber;
	/**
	 * 发料人姓名
	 */
	public String ORGName;
	/**
	 * 发货人手机
	 */
	public String Phone;
	/**
	 * 发货人座机
	 */
	public String Tel;
	/**
	 * 录入日期
	 */
	public String InputDate;
	/**
	 * 录入人员编号
	 */
	public String InputUID;
	/**
	 * 是否预约送货 1 是 0否
	 */
	public String AddType;
	/**
	 * Longitude as text. It is paired with Lat and both are strings here, unlike the double
	 * coordinates in CarSourceModel.
	 */
	public String Lng;
	/**
	 * 经纬度
	 */
	public String Lat;
}
