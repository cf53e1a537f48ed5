/*
 * Holds business licence fields taken from recognition results and cleans each one as it is set.
 * Every setter turns the recognised placeholder 无 into empty text and stores anything else
 * unchanged, so a field set through its setter never holds that placeholder.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 营业执照信息类
 *
 */
public class BusinessLicenceModel implements Serializable {
    /**
     * 分数
     */
    public String securityNumber = "";

    /**
     * 营业执照号
     */
    public String licenceCode = "";

    /**
     * 公司名字
     */
    public String companyName = "";

    /**
     * 经营场所
     */
    public String address = "";

    /**
     * 法定代表人
     */
    public String legal = "";


    /**
     * 登记编号
     */
    public String licenceNumber;

    /**
     * 识别结果为“无”时，按空字符串处理
     */
    final static String orcnull = "无";

    /**
     * 设置公司名字
     */
    public void setCompanyName(String companyName) {
        // Calls equals on the argument, so a null value throws NullPointerException; the same
        // holds for every setter here.
        if (companyName.equals(orcnull)) {
            this.companyName = "";
        } else {
            this.companyName = companyName;
        }
    }

    /**
     * 公司法人
     */
    public void setLegal(String legal) {
        if (legal.equals(orcnull)) {
            this.legal = "";
        } else {
            this.legal = legal;
        }
    }

    /**
     * 设置公司地址
     */
    public void setAddress(String address) {
        if (address.equals(orcnull)) {
            this.address = "";
        } else {
            this.address = address;
        }
    }

    /**
     * 设置公司的营业执照码
     */
    public void setLicenceCode(String licenceCode) {
        if (licenceCode.equals(orcnull)) {
            this.licenceCode = "";
        } else {
            this.licenceCode = licenceCode;
        }

    }

    /**
     * 设置登记编号
     */
    public void setLicenceNumber(String licenceNumber) {
        // licenceNumber has no initial value, so unlike the other fields it stays null until this
        // setter runs. For example, passing 无 leaves it as empty text.
        if(licenceNumber.equals(orcnull)) {
            this.licenceNumber = "";
        } else {
            this.licenceNumber = licenceNumber;
        }

    }

    /**
     * 设置社会保证编号
     */
    public void setSecurityNumber(String securityNumber) {
        // Writing the public field directly skips this check; only the setter maps 无 to empty
        // text.
        if (securityNumber.equals(orcnull)) {
            this.securityNumber = "";
        } else {
            this.securityNumber = securityNumber;
        }

    }
}
