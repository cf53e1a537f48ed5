package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * The ID fields are strings, and selfCustomerType is "0" for a person and "1" for a company.
 */
public class GetSelfCustomerInfoResult {
    public String selfCustomerId;
    public String selfCustomerType; //自建货主类型  0：个人   1：公司
    public String selfCustomerName;  //自建货主名称
    public String linker;    //	该字段这么命名（判断是 否是个人还是公司）
    public String provicnceName;     //  该字段这么命名
    public String cityName;
    public String districtName;
    public String address;
    public String phone;//	联系人电话
    public String relationStartDate; //		   与该客户的合作起始日

    /**
     * This month's totals, where orderNum is a string.
     */
    public double totalOrderMoney;    //	   本月发货总支出

    public double totalOrderCreditMoney;    //	  其中授信金额(B计划)

    public String orderNum;         // 	本月发货总单量

    public String provinceId;   //省ID
    public String cityId;  //城市ID
    public String districtId;   //区ID

     public ErrorModel error;
}
