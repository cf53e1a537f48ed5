/*
 * Reply with two fee rates as doubles, plus any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class FeeDateResult {

    public double FeeRate;
    public double NewNetworkPlatformFeeRate;
    public  ErrorModel error;

}
