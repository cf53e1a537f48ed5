/*
 * Serializable self-service customer record with license code, contact data, org and customer IDs
 * and names, type and input date. Every field is a String.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class SelfCustomerModel implements Serializable{

    public String businessLicenseCode;
    public String address;
    public String linker;
    public String phone;
    public String orgID;
    public String orgName;
    public String customerType;
    public String input_date;
    public String selfCustomerId;
    public String selfCustomerName;
}
