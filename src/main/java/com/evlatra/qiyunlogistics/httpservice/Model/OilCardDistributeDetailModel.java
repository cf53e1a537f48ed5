/*
 * Declares nothing, neither fields nor methods, so an instance holds no values.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class OilCardDistributeDetailModel {

}
