/*
 * Reply with the account manager's name and phone, a VIP amount and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GetOrgSalerInfoResult {

     public String name ;   // 客户经理name
     public String phone ;  // 客户经理phone
     public double VIPMoney ;   // VIPMoney
     public ErrorModel error;

}
