/*
 * Paged result listing RepaymentRecordModel entries with an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class RepayListResult {
    public ErrorModel error;
    public PagePara PagePara;
    public List<RepaymentRecordModel> RepayList;
}
