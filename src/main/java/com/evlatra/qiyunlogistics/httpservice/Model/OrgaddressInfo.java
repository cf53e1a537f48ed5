package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * Serializable address record; the fields after the local supplement marker are filled on the
 * client and not in the other fields' block.
 */
public class OrgaddressInfo implements Serializable {
    /**
     * 地址编号
     */
    public String OrderAddressID;
    /**
     * 单位地址编号
     */
    public String ORGAddressID;
    /**
     * 单位编号
     */
    public String ORGID;
    /**
     * 用户编号
     */
    public String UserID;
    /**
     * 获取方式 0编辑 1导入 2删除
     */
    public int AddType;
    /**
     * 设置类型 0为地址簿 1为发货地址 2为收货地址
     */
    public int AddSetStyle;
    /**
     * 省份编号
     */
    public String ProvinceID;
    /**
     * 省份名称
     */
    public String ProvinceName;
    /**
     * 城市编号
     */
    public String CityID;
    /**
     * 城市名称
     */
    public String CityName;
    /**
     * 区域编号
     */
    public String DistrictID;
    /**
     * 区域名称
     */
    public String DistrictName;
    /**
     * 小区名称
     */
    public String CommunityName;
    /**
     * 门牌号
     */
    public String HouseNumber;
    /**
     * 详细地址
     */
    public String Address;
    /**
     * 发货人
     */
    public String Lanker;
    /**
     * 手机号码
     */
    public String Phone;
    /**
     * 固定电话
     */
    public String Tel;
    /**
     * 经度
     */
    public double Lng;
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 是否默认
     */
    public int IsDefault;
    /**
     * 录入人Id
     */
    public String InputUID;
    /**
     * 单位名称
     */
    public String ORGName;
    /**
     * 获取方式
     */
    public String AddTypeTxt;

    /*本地补充字段*/

    /**
     * 是否地址簿中的地址 0不是 1是
     */
    public int IsDefaultAddress;

    /**
     * 录入时间
     */
    public String InputDate;

    /**
     * 预计时间
     */
    public String PlanDate;


}
