package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 获取用户我的账户 资金记录 入力参数
 */

public class AccountRecordListRequest {

    /**
     * 开始日期时间
     */
    public String StartTime;
    /**
     * 结束日期时间
     */
    public String EndTime;

    /**
     * Paging settings for the request. The result returns its own pagePara.
     */
    public PagePara pagePara;	//分页信息
    /**
     * 资金记录状态
     * 入账
     * 出账
     */
    public String StateName;

    /**
     * Sent to the server as a plain int. Its meaning is defined server-side.
     */
    public int UserType;

    /**
     * 记录表示
     * 冻结流水 4
     * 流水 1
     * 解冻流水 2
     */
    public String RecordType;
}
