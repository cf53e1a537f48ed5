/*
 * Carries an organisation's certification data as strings: business licence and legal person
 * details, state codes, and image fields that mostly come as a content string paired with a file
 * name or URL.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostORGAuthenticationRequest {

    /**
     * 营业执照号
     */
    public String BusinessLicenseCode;
    /**
     * Held as a string, like every other date in this class.
     */
    public String InputDate;
    //这是后台录入用户的ID
    public String InputUID;
    //法人身份证号
    public String LegalPersonICCode;
    public String LegalPersonName;

    //    0：等待认证，1：认证中，2：认证通过， 3：认证失败，4：认证过期
    public String OrgAuthenticationState;
    /**
     * The organisation's phone, kept apart from LegalPersonPhone.
     */
    public String Phone;
    public String Remark;
    /**
     * This is a separate field from OrgAuthenticationState above, and both hold their codes as
     * strings.
     */
    public String State;
    //这是请求网络用的ORGID
    public String ORGID;
    /**
     * 法人身份证过期时间
     */
    public String LegalPersonICExpirationDate;

    /**
     * 营业地址
     */
    public String BusinessAddress;

    /**
     * 有效期
     */
    public String OrgExpirationDate;

    /**
     * 头像地址
     */
    public String LogoUrl;

    /**
     * 法人电话
     */
    public String LegalPersonPhone;

    /**
     * 营业执照照片以流的形式上传
     */
    public String BusinessLicenseImgString;

    /**
     * 头像文件名
     */
    public String LogoUrlFileName;
    /**
     * 法人手持身份证反面
     */
    public String LegalPersonICImgBackString;

    /**
     * 营业执照照片
     */
    public String BusinessLicenseImgName;

    /**
     * 法人手持身份证正面
     */
    public String LegalPersonICImgFrontString;

    /**
     * 法人手持身份证反面
     */
    public String LegalPersonICImgBackName;

    /**
     * 头像地址
     * LocalURL
     */
    public String LogoUrlString;

    /**
     * 法人手持身份证正面
     */
    public String LegalPersonICImgFrontName;

    /**
     * 营业执照照片的URL
     */
    public String BusinessLicenseImg;

    /**
     * 角色界别
     */
    public String ORGRole;

    /**
     * 法人身份证照片正面
     */
    public String LegalPersonICImgFront;

    /**
     * 法人身份证照片反面
     */
    public String LegalPersonICImgBack;

    /**
     * 审核备注
     */
    public String OrgAuthenticationRemark;

    /**
     * 企业名称
     */
    public String ORGName;
}
