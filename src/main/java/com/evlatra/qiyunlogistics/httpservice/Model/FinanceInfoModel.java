/*
 * Holds one finance record's amount, type, payment mode, auto-pay date and state, and maps the
 * type code to a string resource for display.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.evlatra.qiyunlogistics.R;

public class FinanceInfoModel {
    /**
     * 账单金额
     */
    public double Money;

    /**
     * 17-按订单核算往来 10: 往来-业务费   20: 往来-装卸费  30:往来-其他费用
     */
    public int FinanceType;

    /**
     * 0:未支付  10: 货到付款 20:票据到付款
     */
    public int FinancePayType;

    /**
     * 自动支付日期
     */
    public String AutoPayDate;

    /**
     * 往来账单状态 0:新录入  1:完成
     */
    public int FinanceState;


    /**
     * Returns a string resource ID, not text: codes 10, 20 and 30 map to their resources, while
     * any other code, including 17, returns 0, which getString cannot resolve, so check for 0
     * first.
     */
    public int getFinanceTypeString() {
        int p = 0;
        switch (FinanceType) {
            case 10:
                p = R.string.finance_type_10;
                break;
            case 20:
                p = R.string.finance_type_20;
                break;
            case 30:
                p = R.string.finance_type_30;
                break;
        }
        return p;
    }

}
