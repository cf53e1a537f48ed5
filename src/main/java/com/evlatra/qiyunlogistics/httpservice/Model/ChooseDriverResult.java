/*
 * Carries one page of ChooseDriverModel rows, with ORGID and paging state.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class ChooseDriverResult {

    public List<ChooseDriverModel> OrrItem;

    public String ORGID;
    public PagePara pagePara;

}
