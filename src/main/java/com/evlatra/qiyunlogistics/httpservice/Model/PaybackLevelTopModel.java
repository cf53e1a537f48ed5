/*
 * Group row of an expandable repayment list whose children are PaybackLevelBottomModel rows, with
 * totals and separate checked totals held as doubles.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PaybackLevelTopModel extends AbstractExpandableItem<PaybackLevelBottomModel> implements MultiItemEntity {

    /**
     * 天数
     */
    public int ToRepayDate;

    public double TotalMoney;

    public double CreditMoney;

    /**
     * 砍头息费用
     */
    public double Interest;

    public boolean IsChecked;

    /**
     * This list is separate from the child list kept by the expandable base class, and this class
     * copies nothing between the two.
     */
    public List<PaybackLevelBottomModel> subList;

    public double CheckedTotalMoney;

    public double CheckedCreditMoney;

    public double CheckedInterest;

    //所属层  下标
    public int num;
    //0主标题，
    @Override
    public int getItemType() {
        // Returns 0 while PaybackLevelBottomModel returns 1, which lets a multi-type adapter tell
        // group rows from detail rows.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 places these rows at the outermost tier of the expandable hierarchy.
        return 0;
    }

}
