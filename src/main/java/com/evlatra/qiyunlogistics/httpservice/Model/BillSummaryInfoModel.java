/*
 * One monthly bill summary, Serializable so it can be passed as a single object. Amounts are
 * doubles, while billMonth is text that getBillYear and getBillMonth split through DateUtils.
 * getBillSummaryStateStr turns the state code into display text.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.evlatra.qiyunlogistics.util.DateUtils;

import java.io.Serializable;

public class BillSummaryInfoModel implements Serializable {
    /**
     * 账单月份
     */
    public String billMonth;
    /**
     * 账单流水ID（账单记录的唯一标识）
     */
    public String billSummaryID;
    /**
     * 账单序号（还款详情的唯一标识）
     */
    public String billSerial;
    /**
     * 账单期数
     * <p>
     * 如4/63
     */
    public String billPeriod;
    /**
     * 授信本金额
     */
    public double creditMoney;
    /**
     * 终总费用
     */
    public double totalMoney;
    /**
     * 终未还总费用
     */
    public double unRepayMoney;
    /**
     * 本期应还款金额（本金+手续费+利息）
     */
    public double billTotalMoney;
    /**
     * 本期累计已还款金额
     */
    public double totalRepayMoney;
    /**
     * 本期累计未还款金额
     */
    public double unpaidTotalMoney;
    /**
     * 手续费总金额
     */
    public double installmentFee;
    /**
     * 总期利息（总期利率）
     */
    public double totalInterest;
    /**
     * 还款日（终还款日）
     */
    public String repaymentDate;
    /**
     * 账单状态
     *
     * @return 100表示未还清,200表示已还清,201表示无需还款
     */
    public int billSummaryState;
    /**
     * 如果此时逾期了
     */
    public String isOverDue;

    public String getBillSummaryStateStr() {
        String billSummaryStateStr = "";
        // Same mapping as the repay detail model: 100, 200, 201 and also 0 give text, e.g. 200
        // gives 已还清. Any other code gives empty text.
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
     * Year part of billMonth, as DateUtils extracts it.
     */
    public String getBillYear() {
        return DateUtils.getYearPart(billMonth);
    }

    /**
     * 发账日（账单月份）
     */
    public String getBillMonth() {
        // Returns only the month part from DateUtils, not the whole billMonth text; callers that
        // need the raw value must read the field.
        return DateUtils.getMonthPart(billMonth);
    }
}
