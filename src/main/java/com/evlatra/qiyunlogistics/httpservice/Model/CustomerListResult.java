/*
 * Reply with one page of customers in OrrItem, the new-customer count as a string, paging state,
 * end marker and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class CustomerListResult {
    public String ORGID;//当前用户OrgID
    public String AddingCount;//新增客户数目
    public List<CustomerModel> OrrItem;
    public PagePara pagePara;
    public int Message;
    public ErrorModel error;

}
