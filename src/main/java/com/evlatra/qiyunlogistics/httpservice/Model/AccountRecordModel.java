package com.evlatra.qiyunlogistics.httpservice.Model;

/**
 * 获取用户我的账户 资金记录
 */

public class AccountRecordModel {

    /**
     * 唯一标识
     */
    public String AccoutRecordID;

    /**
     * 银行账号
     */
    public String BankID;

    /**
     * 组织id
     */
    public String ORGID;

    /**
     * 记录时间
     */
    public String RecordDate;

    /**
     * 事件表
     */
    public String EventTable;

    /**
     * 事件id
     */
    public String EventID;

    /**
     * 记录类型
     * 1 可用余额增加
     * 2 可用余额减少
     * 3 解冻
     * 4 冻结
     * 5 充值
     * 6 提现
     * 7 佣金
     * 8 车源出让
     * 9 运费
     * 10 转账支出
     * 11 货源出让
     * 12 运费充值
     * 13 佣金充值
     * 14 车队服务
     * 15 偿还授信
     */
    public int RecordType;

    /**
     * 记录类型文字
     */
    public String RecordTypeText;

    /**
     * 资金变化
     */
    public Double Money;

    /**
     * 描述
     */
    public String Content;

    /**
     * 用户ID
     */
    public String UserID;

    /**
     * logo图标地址
     */
    public String Logo;
    /**
     * 状态：0可用余额增加；1可用余额减少；2冻结；3解冻；4解冻出账；
     */
    public String StateName;
}
