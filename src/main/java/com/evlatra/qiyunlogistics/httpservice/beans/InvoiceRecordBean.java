package com.evlatra.qiyunlogistics.httpservice.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 发票记录 bean
 */

public class InvoiceRecordBean implements MultiItemEntity, Serializable {


    /**
     * invoiceId	 : 发票id    string
     * title : 标题      string
     * applicationTime : 申请时间     string
     * invoiceState : 状态        int  0待审批1待受理2已受理3已开票4已寄出5已签收 6已驳回7无需审批
     * money : 金额         decimal
     * invoiceInfo : 发票信息描述    string
     * invoiceType : 类型            int  1普票2专票
     */
    public float invoiceValue;
    public float money;
    public String invoiceInfo;
    public String announcementContent;
    public String title;
    public int invoiceType;
    public String invoiceId;
    public String applicationTime;
    /**
     * State codes 0 to 7 as listed above; 6 is rejected.
     */
    public int invoiceState;

    /**
     * The item type is 2 unless changed; the list adapter picks the row layout from it.
     */
    public int type = 2;

    /**
     * Returns the type field, so changing type moves this item to another layout.
     */
    @Override
    public int getItemType() {
        return type;
    }


}
