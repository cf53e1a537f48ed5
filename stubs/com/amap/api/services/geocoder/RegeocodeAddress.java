// Stand-in for the AMap search SDK's RegeocodeAddress (a remote service; the replacement answers locally): a formatted address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
