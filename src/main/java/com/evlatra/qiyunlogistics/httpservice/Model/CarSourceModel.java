/*
 * One vehicle-source entry from a driver or carrier list, Serializable so the whole record can be
 * passed along. It bundles driver, company, location and credit fields with two truck lists,
 * relation fields and a local isChecked flag. Counts and money are held as text, while coordinates
 * are doubles.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 车源信息和父级界面
 */

public class CarSourceModel implements Serializable {
    /**
     * 车源人名字
     */
    public String DriverName;
    /**
     * 承运方信息
     */
    public String CarrierID;
    /**
     * 司机ID
     */
    public String DriverID;
    /**
     * 状态
     */
    public String State;
    /**
     * 授信审核状态
     */
    public String AddState;
    /**
     * 录入人员编号
     */
    public String InputUID;
    /**
     * 录入日期
     */
    public String InputDate;
    /**
     * 货主信息
     */
    public String ORGID;
    /**
     * 企业名字
     */
    public String ORGName;
    /**
     * 客户id
     */
    public String CustomerID;
    /**
     * 企业联系人
     */
    public String CustomerName;
    /**
     * 企业联系号码
     */
    public String Tel;
    /**
     * 企业联系方式
     */
    public String Phone;
    /**
     * 经度
     */
    public double Lng;
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 车辆信息
     */
    public List<TruckInfoModel> TruckList;
    /**
     * 车辆信息
     */
    public List<TruckInfoModel> TruckItemList;
    /**
     * 司机头像
     */
    public String ImgUser;
    /**
     * 联系人姓名
     */
    public String RightUserName;
    /**
     * 跟平台联系人订单数
     */
    public String AddDaysCount;
    /**
     * 订单合作数
     */
    public String CooperationCount;
    /**
     * 跟各平台交易总金额
     */
    public String TotalCreditMoney;
    /**
     * 车辆来源：1本平台授信车辆，0其他平台授信车辆
     */
    public boolean IsOwn;
    /**
     * 是否为客户自己的车辆
     */
    public boolean isCustomer;
    /**
     * 授信金额
     */
    public String CreditMoney;
    /**
     * 图片地址
     */
    public String ImgUrl;
    /**
     * 最后一次定位位置
     */
    public String LastLocation;


    /**
     * Defaults to false; most other fields have no initial value, so unset strings stay null and
     * numbers stay zero.
     */
    public boolean isChecked = false;

    /**
     * Plain boolean, so a missing value reads as false.
     */
    public boolean IsDel;
    /**
     * 认证状态
     */
    public String OrgAuthenticationState;
    public String LastLocationDate;
    public String IMGICURL3;

    public String ORGRole;
    public String ORGRelationID;
    /**
     * Kept as text here, unlike the int ORGRelationState in the carrier model; 0 means off and 1
     * means on.
     */
    public String ORGRelationState;//0不启用，1启用

}
