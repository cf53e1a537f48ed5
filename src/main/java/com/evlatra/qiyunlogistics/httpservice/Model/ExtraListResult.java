/*
 * Reply listing order charge records as ExtraModel, with end marker and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class ExtraListResult {
   public List<ExtraModel> OrderChargeList;
    public int Message;
    public ErrorModel error;
}
