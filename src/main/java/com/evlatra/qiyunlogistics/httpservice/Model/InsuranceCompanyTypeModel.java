package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * Holds a short key and the full name.
 */
public class InsuranceCompanyTypeModel {

    public String Key;// "Key": "人保",
    public String Value;// "Value": "中国人民财产保险股份有限公司"
}
