/*
 * Holds a list of mailing addresses, each an AddressMailModel.
 */
package com.evlatra.qiyunlogistics.httpservice.beans;

import java.util.List;

public class AddressMailListResult {

    public List<AddressMailModel> postAddressList;

}
