/*
 * One row of an invoice list shown by a multi-type adapter; getItemType returns type, which the
 * constructor sets to 2, so another layout needs type changed afterwards.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// 发票账单
public class InvoiceModel implements MultiItemEntity {

    public int type ;

    public float invoiceValue;
    public String Date ;
    public String announcementContent;
    public String invoiceInfo;

    public InvoiceModel(){
        type = 2;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
