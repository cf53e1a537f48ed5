package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;

public class AssignRecordBean  implements Serializable{


    /**
     * applicationTime : 申请时间   string
     * couponMoney : 使用面额 decimal
     * oilcardType : 类型   int
     * assignState	 : 操作状态  int   1未处理2处理4已领卡8已充值
     * assignId : 指派记录id  string
     * assignSerial : 指派编号
     * payMoney : 应付金额  decimal
     * oilloanMoney : 贷款金额  int
     * payType : 支付方式  int  1子账户支付2银行卡支付
     * paySuboilAccountMoney : 子账户支付金额  decimal
     */

    public String applicationTime;
    public float couponMoney;
    public int oilcardType;
    /**
     * Flag-like values 1, 2, 4 and 8; treat them as listed states, not as a bit mask.
     */
    public int assignState;
    public String assignId;
    public String assignSerial;
    public float payMoney;
    /**
     * Loan amount is an int while the other amounts are floats.
     */
    public int oilloanMoney;
    public int payType;
    public float paySuboilAccountMoney;

    
}
