/*
 * Reply with a numeric code and text describing what the app should show.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GetOrgAuthenticateAndCreditInfoResult {
   public  ErrorModel error;
   public int appShowOrgAuthenticateAndCreditCode;
   public String appShowOrgAuthenticateAndCreditDescription;
}
