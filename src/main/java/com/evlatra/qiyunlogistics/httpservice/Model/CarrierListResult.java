package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

/**
 * 承运方信息
 */

public class CarrierListResult {
    /**
     * 错误信息
     */
    public ErrorModel error;
    /**
     * 大于等于0正常
     */
    public int Message;
    /**
     * 企业ID
     */
    public String ORGID;
    /**
     * 承运方信息
     */
    public List<CarrierModel> OrrItem;
    /**
     * 分页信息
     */
    public PagePara pagePara;
}
