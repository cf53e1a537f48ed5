/*
 * Wraps a UserInfoModel with integer flags for credit, both blacklists, transport permit and
 * password update, plus an error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class UserInfoResult {
    public int Message;
    public int isCredit;
    public int BlackListState;
    public int LegalBlackListState;//法人黑名单
    public int orgRoadTransportPermitState;//道路运输许可
    public UserInfoModel userInfo;
    public int PassWordUpdate;
    public String SalerPhone;//我的客户经理手机号

    public ErrorModel error;
}
