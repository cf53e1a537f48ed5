/*
 * One cargo line: name, quantity, unit and specification as text, a category and a numeric weight.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OnWayOrderItemModel {


    public String name;
    public String num;
    public String unit;
    public String specification;
    //货物分类
    public String CargoCategory;
    public double Weight;



}
