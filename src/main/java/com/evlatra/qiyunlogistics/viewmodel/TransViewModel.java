/*
 * ViewModel subclass that holds a private LiveData for an order-detail result and inherits the
 * repository and message LiveData from its base.
 */
package com.evlatra.qiyunlogistics.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;

public class TransViewModel extends BaseViewModel {
    private MutableLiveData<OrderDetailResult> orderDetailData = new MutableLiveData<>();
}
