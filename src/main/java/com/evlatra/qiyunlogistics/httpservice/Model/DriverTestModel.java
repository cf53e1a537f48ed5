/*
 * Has no fields or methods, so an instance holds no data.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class DriverTestModel {
}
