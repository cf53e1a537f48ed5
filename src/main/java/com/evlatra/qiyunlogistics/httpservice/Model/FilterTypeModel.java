/*
 * Names a filter group and lists its FilterItemModel options.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class FilterTypeModel {
    public String enumName;
    public String description;
    public List<FilterItemModel> enumItemList;
}
