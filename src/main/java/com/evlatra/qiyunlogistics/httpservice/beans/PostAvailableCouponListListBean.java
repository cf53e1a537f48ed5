/*
 * Serializable holder for two available-coupon counts and the list of CouponModel entries.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

import java.io.Serializable;
import java.util.List;

public class PostAvailableCouponListListBean implements Serializable {

    public int availableCouponSceneNum;
    public int availableCouponTypeNum;
    public List<CouponModel> availableCouponList;


}
