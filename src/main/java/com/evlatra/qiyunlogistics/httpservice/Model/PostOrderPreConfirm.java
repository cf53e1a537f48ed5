/*
 * Result of an order pre-confirmation check, carrying credit state, borrowing data, money limits
 * and several flags. Most flags are int codes rather than booleans; IsAbnormalOrder is the only
 * boolean.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostOrderPreConfirm {
    public ErrorModel       error;
    /**
     * 0 正常
     * 1 临时授信
     * 2 锁定
     * 3 紧急锁定
     * 4 全部锁定
     */
    public int CreditState;
    /**
     * Borrowing details, paired with the document URL on the next line.
     */
    public BorrowingInfo borrowingInfo;
    public String borrowingPdfUrl;    //借款借据pdf文件url

    //额度分配错误
    public int IsMarginError;

    /**
     * 实际可以拿出来使用的剩余额度
     */
    public double RelationMoney;

    //支付密码状态
    public int PassWordValue;

    //是否是异常订单，true是
    public boolean IsAbnormalOrder;
    //如果IsAbnormalOrder==true，AbnormalInfo给出提示异常描述
    public String AbnormalInfo;

    public int IsOrderRiskWarning;

    /**
     * -1 不需要
     */
    public int IsNeedCreateBorrowing;

    public int UnFinishedChargeNum;

    //暂停授信原因
    public String ReasonForSuspensionOfCredit;

    //当前最多可再支付额度
    public double TodayMaxRemainPayMoney;
}
