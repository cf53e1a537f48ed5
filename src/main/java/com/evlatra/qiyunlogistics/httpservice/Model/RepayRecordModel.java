/*
 * Serializable repayment confirmation record with money amounts, account and order IDs, and an int
 * State. toStateString turns State into a localized label using Android string resources.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import android.content.res.Resources;

import com.evlatra.qiyunlogistics.R;

import java.io.Serializable;

public class RepayRecordModel implements Serializable {
    /** State 还款确认状态*/
    public int State;
    /** RepayMoney 还款金额*/
    public double RepayMoney;
    /** CounterMoney 反结还款*/
    public double CounterMoney;
    /** UserID */
    public String UserID;
    /** ORGID*/
    public String ORGID;
    /** BankAccountID 开户行*/
    public String BankAccountID;
    /** BankAccountNum 账户*/
    public String BankAccountNum;
    /** OrderRepayID 订单ID*/
    public String OrderRepayID;
    /** UnionPayOrderID 转账凭条ID*/
    public String UnionPayOrderID;
    /** RepayMethod 还款方式*/
    public int RepayMethod;

    public String TxnTime;
    public String RepayDate;

    public String OrderID;
    /** OfflineID 还款凭条ID*/
    public String OfflineID;
    /** Remark */
    public String Remark;


    /**
     * Looks up R.string.stat0 to stat6 through res for State 0 to 6, so the caller must pass
     * non-null Resources for those states.
     */
    public String toStateString(Resources res){
        // Each case returns directly, so no break statements are needed and no case falls into the
        // next.
        switch (State){
            case 0:
                return res.getString(R.string.stat0);

            case 1:
                return res.getString(R.string.stat1);

            case 2:
                return res.getString(R.string.stat2);


            case 3:
                return res.getString(R.string.stat3);

            case 4:
                return res.getString(R.string.stat4);

            case 5:
                return res.getString(R.string.stat5);

            case 6:
                return res.getString(R.string.stat6);

            // Any other State returns "" without touching res, so this branch still works when res
            // is null.
            default:
                return "";
        }

    }
}
