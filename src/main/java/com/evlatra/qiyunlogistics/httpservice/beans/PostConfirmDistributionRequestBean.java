package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

/**
 * Amounts are all strings; payType 7 is meant for zero-amount distributions, which have no means
 * of payment.
 */
public class PostConfirmDistributionRequestBean {
    public String assignTotalMoney; //本次分配金额
    public String couponMoney;  //优惠米额
    public String couponId;
    public String oilLoanMoney;  //油贷分配米额
    public String oilSubAccountMoney;  //油子账户分配米额
    public String payType;  //支付类型 0: 油账户 1: 公转私 2：油贷 3：优惠券 4: 现金 5：uepay 6：其他 7: 没有支付类型（0米额的场景添加这个参数）
    public String oilcardType; //油卡类型 0:中石油 1:中石化 2：站
    public String applicationScene;  //分配场景  1：日常分配；2：奖励活动；3：调度
    /**
     * Each entry carries one card and its own share of the money.
     */
    public List<ConfirmDistributionBean> secondarycardList ;///子卡列表

    /**
     * A non-static inner class, so it cannot be built without an instance of the outer bean.
     */
    public class ConfirmDistributionBean
    {
        public String secondarycardId;  //子卡编号
        /**
         * Whole amounts only, so fractional money is not expected here.
         */
        public String assignEachMoney;  // 金额，整数
    }



}
