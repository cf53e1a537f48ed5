package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 请求授信
 */

public class ApplyCreditRequest {
    /**
     * 企业名称(必填)
     */
    public String ORGName;
    /**
     * 省份编号（添加之前，要先校验是否存在该省）
     */
    public String ProvinceID;
    /**
     * 城市编号（必填）   添加之前，要先校验是否存在该城市
     */
    public String CityID;
    /**
     * 地区编号   添加之前，要先校验是否存在该地区
     */
    public String DistrictID;
    /**
     * 企业统一信用代码(长度15或18位)
     */
    public String ICCode;
    /**
     * 法人代表
     */
    public String LegalPerson;
    /**
     * 联系人(选填)     企业联系人
     */
    public String ContactPerson;
    /**
     * 联系电话(必填)     企业联系电话
     */
    public String Tel;
    /**
     * 经营地址
     */
    public String BusinessAddress;
    /**
     * 注册地址
     */
    public String RegistAddress;
    /**
     * 经营规模   选填  企业经营规模:100人以内，100-200人
     */
    public String BusinessScale;
    /**
     * 所属行业   选填
     */
    public String IndustryAssociation;
    /**
     * 申请人数（取值参看 "系统设置“中的授信用户属性 ，不填默认为 0）
     */
    public int Applyer;
    /**
     * 月收入（选填，不填默认为0） 人均月收入
     */
    public Double NetProfit;
    /**
     * 婚姻状况（选填   不填默认为0） 0:正常 1:结婚
     */
    public int MarriageState;
    /**
     * 推荐人（选填）  企业推荐人
     */
    public String Referrer;
    /**
     * 邮箱 （必填）  申请企业的邮箱
     */
    public String OrgEmail;
    /**
     * 邮箱验证，仅在开启企业邮箱验证时需要用到    邮箱接受到的验证码（通过验证邮箱接口获取）
     */
    public String OrgEmailCode;
    /**
     * !!!!!!!!!!!!!!!!!!!!!重要字段!!!!!!!!!!!!!!!!!!!!!!     机构授权码
     */
    public String OrgAuthenticationCode;
    /**
     * 发起机构ID   本字段在业务方有多个客户企业合同主体时才需要填，不需要时不管
     */
    public String ORGID;
    /**
     * 事件通知地址所需字段，跳转地址设置，默认为1，固定即可
     */
    public String BackUrlType = "1";
}
