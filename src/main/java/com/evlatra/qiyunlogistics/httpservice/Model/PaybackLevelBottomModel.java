package com.evlatra.qiyunlogistics.httpservice.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Second-level row of the repayment list; implements MultiItemEntity so the adapter can pick its row layout.
 */
public class PaybackLevelBottomModel implements MultiItemEntity, Serializable {

    public String OrderCreditID;

    public String OrderID;

    public String OrderBillCode;

    public String CityNameStart;

    public String CityNameEnd;

    public String CarrierName;

    public double CreditMoney;

    public String CreditDate;

    public double CreditInterest;

    public String CustomerName;

    public int OrderShipmentState;
    /*
    状态 State 2 审核中，1 待还款，0还款中，-2 还款失败，-1还款成功
    */
    public int State;

    //是否被选中
    public boolean IsChecked;

    //底层点击第几个
    public int num;

    //当前在第几层 下标
    public int parentNum;

    //类型0主标题，1类型1
    @Override
    public int getItemType() {
        // Always 1, the type for a detail row; the top rows return 0.
        return 1;
    }
}
