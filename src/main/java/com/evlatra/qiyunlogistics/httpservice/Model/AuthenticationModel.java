package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 认证信息
 */

public class AuthenticationModel {
    /**
     * 错误信息
     */
    public ErrorModel error;
    /**
     * 企业id
     */
    public String OrgAuthenticationID;

    /**
     * 企业名称
     */
    public String OrgName;

    /**
     * 企业所在地
     */
    public String BusinessAddress;
    /**
     * 营业执照号
     */
    public String BusinessLicenseCode;
    /**
     * 统一社会信用代码
     */
    public String ICCode;
    /**
     * 法人/经营人
     */
    public String PersonName;
    /**
     * 联系人
     */
    public String Linker;
    /**
     * 联系人手机
     */
    public String LinkerPhone;
    /**
     * 联系人邮箱
     */
    public String Email;
    /**
     * 推荐人
     */
    public String Referrer;

    /**
     * 认证状态
     */
    public String OrgAuthenticationState;

    /**
     * 联系电话
     */
    public String Phone;

    /**
     * 真实地址
     */
    public String RealAddress;

    /**
     * 是否真实地址
     */
    public int IsRealAddress;
}
