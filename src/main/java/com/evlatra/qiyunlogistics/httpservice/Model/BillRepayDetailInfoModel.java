/*
 * Repayment detail for one bill: amounts, dates, two numeric state codes and the bill summaries
 * behind it. The two getters turn billSummaryState and repayState into display text. They keep no
 * state of their own, and each returns empty text for any code it does not list.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class BillRepayDetailInfoModel {
    /**
     * 账单月份
     */
    public String billMonth;
    /**
     * 账单流水号（账单记录的唯一标识）
     */
    public String billSummaryID;
    /**
     * 账单序号（还款详情的唯一标识）
     */
    public String billRepaySerial;
    /**
     * 账单总金额
     */
    public double billTotalMoney;
    /**
     * 还款日期
     */
    public String repayDate;
    /**
     * 本期应还款金额
     */
    public double repayMoney;
    /**
     * 分期手续费
     */
    public double repayInstallmentFee;
    /**
     * 账单利息
     */
    public double repayInterest;

    /**
     * 账单状态
     *
     * @return 100表示未还清,200表示已还清,201表示无需还款
     */
    public int billSummaryState;
    /**
     * 还款状态
     *
     * @return 还款中0,核销中1,还款成功100,还款失败200
     */
    public int repayState;

    /**
     * 账单状态
     */
    public String repayStateName;
    /**
     * 账单本金额
     */
    public double repayCreditMoney;

    public List<BillSummaryInfoModel> billSummaryInfoList;

    /**
     * 是否已逾期
     */
    public int isOverdue;

    /**
     * 账单状态字符串
     */
    public String getBillSummaryStateStr() {
        String billSummaryStateStr = "";
        // Besides 100, 200 and 201, code 0 also maps to text, meaning not yet billed. For example,
        // 201 gives 无需还款, while 300 falls through and gives empty text.
        switch (billSummaryState) {
            case 100:
                billSummaryStateStr = "未还清";
                break;
            case 200:
                billSummaryStateStr = "已还清";
                break;
            case 201:
                billSummaryStateStr = "无需还款";
                break;
            case 0:
                billSummaryStateStr = "未出账";
                break;
        }
        return billSummaryStateStr;
    }

    /**
     * 还款状态字符串
     */
    public String getRepayStateStr() {
        String repayStateStr = "";
        // Codes 0, 1, 100 and 200 map to text. For example, repayState 1 gives 核销中, and any other
        // value leaves the result empty.
        switch (repayState) {
            case 0:
                repayStateStr = "还款中";
                break;
            case 1:
                repayStateStr = "核销中";
                break;
            case 100:
                repayStateStr = "还款成功";
                break;
            case 200:
                repayStateStr = "还款失败";
                break;
        }

        return repayStateStr;
    }
}
