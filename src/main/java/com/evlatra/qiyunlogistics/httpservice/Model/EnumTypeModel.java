/*
 * Names an enum and lists its EnumItemModel choices.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class EnumTypeModel {
    public String EnumName;
    public List<EnumItemModel> EnumItemList;
}
