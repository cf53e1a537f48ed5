/*
 * Reply with account money totals as floats and a list of sub-account details, plus error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetPropertyInfoResult {
     public float AccountMoney;//账号总金额
     public float UnassignMoney;//未封账的金额
     public   List<SubaccountInfoModel>   SubaccountInfo;
     public ErrorModel error;
}
