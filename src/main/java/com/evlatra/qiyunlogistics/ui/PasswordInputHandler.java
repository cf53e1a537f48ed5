/*
 * Turns a typed payment password into a settlement call. onComplete starts the request chain,
 * PayRequestMapper builds the pay request from a server random string, and PayResultObserver
 * handles the reply; both read this handler's activity, order and borrow flag.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;

class PasswordInputHandler implements PayPsdInputView.LengthListener {
        final TransDetailActivity activity;
        final OrderSummaryModel model;
        final String borrowFlag;

        PasswordInputHandler(TransDetailActivity activity, OrderSummaryModel model, String borrowFlag) {
            this.activity = activity;
            this.model = model;
            this.borrowFlag = borrowFlag;
        }

        @Override
        public void onComplete(String psd) {
            // The random string is fetched first, and flatMap chains the pay call after it, so
            // every password attempt makes two requests in sequence under one progress subscriber.
            activity.orderApi.getRandomString()
                    .flatMap(new PayRequestMapper(this, psd))
                    .subscribe(new ProgressSubscriber(new PayResultObserver(this), activity, true, false));
        }

        @Override
        public void onLengthChanged(int psdLength) {
        }
    }
