/*
 * Serializable pair of a packing ID and its display name.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class PolicyGoodsPackingModel implements Serializable {
    public String packingID;
    public String packingName;
}
