/*
 * Response holding an error block, one page of fund records and its paging info.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 获取用户我的账户 资金记录 出力参数
 */

public class AccountRecordListResult {

    public ErrorModel error;

    public List<AccountRecordModel> accountRecord;//我的账户信息

    public PagePara pagePara;	//分页信息
}
