package com.evlatra.qiyunlogistics.viewmodel;

import android.arch.lifecycle.k;

import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;

/**
 * Holds the order detail result for the transport screen alongside the inherited message data.
 */
public class TransViewModel extends BaseViewModel {
    private k<OrderDetailResult> orderDetailData = new k<>();
}
