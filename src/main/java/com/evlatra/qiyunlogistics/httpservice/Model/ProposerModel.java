/*
 * Serializable party record for a person or company, with contact data, license code and type, and
 * the last use date as text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class ProposerModel implements Serializable {
    public String ID;
    public String name;
    public int type;//0个人 1企业
    public String linker;
    public String address;
    public String phone;
    public String licenseCode;//身份证号、统一社会信码
    public String email;
    public String lastUseDate;

    public int licenseType;//证件类型
}
