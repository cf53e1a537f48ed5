/*
 * Request body carrying a single TruckrelationModel in Truckrelation.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class DeleteOwnCarRequest {
        public   TruckrelationModel   Truckrelation;
}
