/*
 * Serializable holder of a nominal carrier's name, invoice account and bank details, an
 * organisation id and two int flags.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class NominalCarrierModel implements Serializable {

    public int NetworkPlantformType;
    public int HideNewOilTollFeeMoney;
    public String NominalCarrierName;
    public String InvoiceAccountName;
    public String InvoiceAccountNum;
    public String InvoiceBankName;
    public String ORGID;

}
