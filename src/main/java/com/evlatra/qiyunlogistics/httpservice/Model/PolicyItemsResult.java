/*
 * Data for building an insurance application: category and packing choices, item names, and the
 * order's bill code, dates, addresses and truck.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyItemsResult implements Serializable {

    public ErrorModel error;

    public List<CategoryModel> categoryList;

    public List<PolicyGoodsPackingModel> packingList;

    /**
     * Declared as ArrayList, unlike the two List fields above.
     */
    public ArrayList<String> itemList;

    public String orderBillCode;

    public String orderEndDate;

    public String orderStartDate;

    public String endAddress;

    public String startAddress;

    public String truckCode;

}
