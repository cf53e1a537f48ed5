/*
 * Serializable record of one account transaction, used as the row type of
 * TransactionRecordListResult. It keeps IDs, names and dates as text, and the frozen, transaction
 * and credit amounts as primitive doubles. A missing amount therefore reads as 0.0, never as null.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

/**
 * 交易记录,用于账户 根据历史账期，出账结算日查询详情
 */

public class TransactionrecordModel implements Serializable {

    public int RecordType;//     "RecordType":1,
    public String ID;//    "ID":"pj7w56s8",
    public String ORGID;//    "ORGID":"3Aq1iun9",
    public String ORGName;
    public String EventID;//    "EventID":"5yw49l1l",
    /**
     * InputDate carries date and time, as in the sample value, while OrderDate holds only the day.
     * The two strings are in different formats and cannot be compared as text.
     */
    public String InputDate;//    "InputDate":"2017-07-21T16:59:49",
    public String Content;
    public String InputterID;//    "InputterID":"sa",
    public double FrozenMoney;//    "FrozenMoney":0.00,
    public String OrderBillCode;//    "OrderBillCode":"LJ0440217F2A4ED9EE",
    public double Money;//    "Money":9.00,
    public double CreditMoney;//    "CreditMoney":9.00,
    public double TotalCreditMoney;//    "TotalCreditMoney":193276.38,
    public String CarrierName;
    public String RecordShortName;//    "RecordShortName":"交易",
    public String RecordName;//    "RecordName":"平台交易",
    public String OrderDate;//    "OrderDate":"2017-07-21"
}
