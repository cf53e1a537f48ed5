/*
 * One page of RepayRecordModel entries with its PagePara and an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PayBackRecordResult {
    public PagePara pagePara;

    public List<RepayRecordModel> repayRecord;

    public ErrorModel error;
}
