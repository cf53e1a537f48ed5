/*
 * Page of OwnCarModel entries in OrrItem, returned with the owning ORGID, a String Message and an
 * ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class OwnCarListResult {
    public String Message;

    public PagePara pagePara;

    public ErrorModel error;

    public String ORGID;

    public List<OwnCarModel> OrrItem;
}
