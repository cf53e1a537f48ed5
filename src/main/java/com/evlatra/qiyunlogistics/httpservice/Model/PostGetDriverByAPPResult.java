/*
 * Returns one CarSourceModel as DriverTruck together with an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class PostGetDriverByAPPResult {
   public ErrorModel error;

   public CarSourceModel DriverTruck;
}
