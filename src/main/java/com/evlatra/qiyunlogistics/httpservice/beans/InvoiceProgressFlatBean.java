package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class InvoiceProgressFlatBean {


    /**
     * expressSerial : 邮寄单号   string
     * expressUrl : 跟踪地址    string
     * invoiceProcess : []
     */

    public String expressSerial;
    public String expressUrl;
    public List<InvoiceProgressBean> invoiceProcess;

}
