package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * IsVIP is noted as 0 meaning activated, the reverse of the usual flag sense.
 */
public class GetAppOrgStateResult {

    public int IsVIP;//0开通1 未开通
    public String VIPExpiredDate;//到期时间
    public String SalerPhone;//客户专员联系
    public int OrgAuthState;//0 未认证 1 等待认证 2 已认证  3 认证失败
    public int OilLoanState;   //0未签约。1已签约
    public int IsBlack;//0否，1是
    public ErrorModel error;

}
