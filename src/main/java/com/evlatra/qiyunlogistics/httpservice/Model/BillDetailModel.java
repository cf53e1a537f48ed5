/*
 * One row in a multi-type bill list; getItemType hands the row's type to the list adapter, which
 * picks the row layout from it.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillDetailModel implements MultiItemEntity {
    public static final int TYPE_REPAY = 0;
    public static final int TYPE_INTEREST = 1;
    public static final int TYPE_USER = 2;
    /**
     * Should hold one of the TYPE_ constants above.
     */
    public int type;
    public BillUseInfoModel BillUseInfo;
    public BillRepayInfoModel BillRepayInfo;
    public String billSummaryID;
    public double totalInterest;
    public int firstUsePosition;

    @Override
    public int getItemType() {
        return type;
    }
}
