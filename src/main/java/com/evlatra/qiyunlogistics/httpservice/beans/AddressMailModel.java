package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

/**
 * 邮寄地址
 */

public class AddressMailModel implements Serializable{


    /**
     * postAddressId : 地址id  string
     * address : 详细地址     string
     * provinceId : 省id   string
     * cityId : 市id             string
     * districtId : 区id   string
     * postcode : 邮编       string
     * linker : 收件人  string
     * phone : 电话    string
     * tel : 手机    string
     * isDefault : 是否默认    int   1 默认  0 非默认
     */

    public String postAddressId;
    public String address;
    public String provinceId;
    public String cityId;
    public String districtId;
    public String postcode;
    public String linker;
    public String phone;
    public String tel;
    /**
     * 1 marks the default address and 0 a non-default one.
     */
    public int isDefault;

    public String cityName;
    /**
     * isEnable and the three name fields are extra keys not listed in the comment above.
     */
    public int isEnable;
    public String provinceName;
    public String districtName;
}
