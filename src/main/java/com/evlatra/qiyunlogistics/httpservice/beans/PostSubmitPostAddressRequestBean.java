package com.evlatra.qiyunlogistics.httpservice.beans;

public class PostSubmitPostAddressRequestBean {

    /**
     * Left empty to add a new address; when set, the address with that id is changed.
     */
    public String postAddressId; //邮寄地址Id，如果是新增，传空
    public String provinceId;  //省ID
    public String cityId;  //市ID
    public String districtId; //区划ID
    public String address;  //具体地址，街道，门牌号，县
    public String phone; //手机号
    /**
     * Only one of phone and tel needs to be filled in.
     */
    public String tel;  //固定电话,和手机号 填一个就可以
    public String linker;  //姓名
    public int isDefault; //是否为默认，1:默认，0:非默认
    public String postcode;  //邮编 ，非必须
    /**
     * Set to 1 by default, so each new instance is sent as enabled unless changed.
     */
    public int isEnable=1;


}
