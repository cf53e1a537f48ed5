package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class CouponListResult {

    /**
     * couponCount : 优惠个数   int
     * couponTotalBalance  : 总余额   decimal
     * couponTotalMoney  : 总面额   decimal
     * couponList : []
     * pageBean : {"pageIndex":"当前页","pageSize":"分页条数","totalPage":"总页数","totalCount":"总数"}     分页
     */

    public int couponCount;
    /**
     * Boxed Doubles are null when the response leaves them out.
     */
    public Double couponTotalBalance;
    public Double couponTotalMoney;
    public List<CouponModel> couponList;
    public PageParaBean pageBean;


}
