/*
 * Reply with one page of self-built customers; it has three separate SelfCustomerModel list
 * fields, so readers must check which one is filled.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetOrgCustomerListResult {

    public List<SelfCustomerModel> SelfCustomerList;
    public List<SelfCustomerModel> selfCustomerList;
    public List<SelfCustomerModel> CustomerList;
    public PagePara   PagePara;

    public ErrorModel error;

}
