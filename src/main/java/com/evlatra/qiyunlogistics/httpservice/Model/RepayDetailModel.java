/*
 * Repayment detail row with IDs, route names, dates as text, money amounts, and an int State that
 * getStateString turns into a label.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class RepayDetailModel {
    public String ORGID;
    public String UserID;
    public String OrderRepayID;
    public String OrderCreditID;
    public String StartDistrictName;
    public String EndDistrictName;
    public String CargoName;
    public String OrderAddStartID;
    public String OrderAddEndID;
    public String OrderDate;
    public String CreditDate;
    public String ShouldRepayTime;
    public double CreditMoney;
    public double CreditInterest;
    public double Quantity;
    public String Unit;
    public String OrderID;
    public String OrderBillCode;
    public String ORGName;
    public int State;


    /**
     * Maps State to its Chinese label through the switch; for example, State 2 gives "还款超时". Each
     * case sets the label once and breaks.
     */
    public String getStateString() {
        // Starts empty, so any State outside 0 to 6 matches no case and returns "".
        String stateStr = "";
        switch (State) {
            case 0:
                stateStr = "待确认";
                break;
            case 1:
                stateStr = "还款成功";
                break;
            case 2:
                stateStr = "还款超时";
                break;
            case 3:
                stateStr = "撤销还款";
                break;
            case 4:
                stateStr = "退货";
                break;
            case 5:
                stateStr = "其他";
                break;
            case 6:
                stateStr = "线下还款失败";
                break;
        }
        return stateStr;
    }

    /**
     * 还款状态
     * 0 待确认
     * 1 还款成功
     * 2 还款超时
     * 3 撤销还款
     * 4 退货
     * 5 其他
     * 6 线下还款失败
     */
}
