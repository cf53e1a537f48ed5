/*
 * Serializable order line item: ids, item money and price as doubles, quantity and weight as
 * strings, cargo name, category and specification, and sort ids with start and end address ids.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class OrderDetailModel implements Serializable {
    public String ItemID;
    public String OrderID;
    public String ID;
    public double ItemMoney;
    public double Price;
    public String Quantity;
    public String Remark;
    public String Unit;
    public String Weight;
    public String CargoName;
    public String CargoCategory;

    public String Specification;

    public String CargoCategoryID;

    public int AddStartSortID;
    public int AddEndSortID;
    public int SortID;
    public String OrderAddEndID;
    public String OrderAddStartID;

}
