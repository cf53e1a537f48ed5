package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * Serializable. The numbers are noted in the spec as int or decimal but are held here as strings,
 * so parse them before doing maths.
 */
public class GoodsModel implements Serializable{

//	ID: ID	可为空 string
//	当前货物ID p string
//	ORGID: 当前用户OrgID p string
//	GoodsName: 货物名称	p string
//	Unit: 货物单位	p int
//	Price: 货物价格	p decimal
//	"IsDefault": 是否默认	p int
//	"ConversionRate": 与结算标准转换率	p decimal
//	Specification 规格	s string
//	SettlementUnit 结算单位
//	SettlementPrice 结算价格

    public String ID; //3	当前货物ID p string
    public String ORGID; //2	当前用户OrgID p string
    public String GoodsName; //8	货物名称	p string
    public String Unit; //1/2	货物单位	p int
    public String Price; //500	货物价格	p decimal

    public String
            IsDefault; //1 0	是否默认	p int
    public String ConversionRate; //2

    public   String  Specification; //1/袋	//	规格	s string
    public   String  SettlementUnit; //1/件  	//	结算单位
    public   String  SettlementPrice; //500	//结算价格

}
