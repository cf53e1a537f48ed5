/*
 * Cargo line with goods name, number, unit and specification, all as strings.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OnwayGoodsModel {

    public String goodsName;
    public String number;
    public String unit;
    public String specification;

}
