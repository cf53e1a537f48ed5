/*
 * Carries one organisation bill repayment record, with the money amounts held as strings and the
 * repayment state held as an int code that getBillRepayStateStr turns into a display label.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OrgBillRepayInfoModel {
    /**
     * 机构还款编号
     */
    public String billRepayID;

    /**
     * 对账单号
     */
    public String billMonth;

    /**
     * 还款状态
     */
    public int billRepayState;

    /**
     * 应还款时间
     */
    public String repayDate;

    /**
     * 还款金额
     */
    public String repayMoney;

    /**
     * 还款流水号
     */
    public String billRepaySerial;

    /**
     * 未还款金额
     */
    public String unpaidMoney;

    /**
     * 状态名称
     */
    public String billRepayStateName;

    /**
     * Codes 0, 1, 100 and 200 each return a fixed label, and any other code, such as 2, returns an
     * empty string; billRepayStateName is not read here.
     */
    public String getBillRepayStateStr() {
        switch (billRepayState) {
            case 0:
                return "还款中";
            case 1:
                return "核销中";
            case 100:
                return "还款成功";
            case 200:
                return "还款失败";
            default:
                return "";
        }
    }
}
