/*
 * Credit usage result combining period detail entries with an overall credit information model and
 * an error model.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostOrgBillUseInfoResult {
    /**
     * 响应信息
     */
    public ErrorModel error;
    /**
     * 额度账期列表：默认默认按照releaseDate字段排序
     * 返回账期的主要信息
     */
    public List<PeriodDetailModel> periodDetailList;
    /**
     * 授信提要信息
     * 对梳理授信信息进行相关的统计计算
     */
    public OrderCreditInfoModel orderCreditInfo;
}
