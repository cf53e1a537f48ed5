/*
 * Maps the random-string reply either to the pay-confirmation request or to a locally built
 * failure result, so the downstream PayResultObserver gets a CommonResult on both paths instead of
 * a stream error.
 */
package com.evlatra.qiyunlogistics.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.util.CryptoUtil;

class PayRequestMapper implements Function<RandomStringResult, ObservableSource<CommonResult>> {
        final PasswordInputHandler handler;
        final String psd;

        PayRequestMapper(PasswordInputHandler handler, String psd) {
            this.handler = handler;
            this.psd = psd;
        }

        @Override
        public Observable<CommonResult> apply(RandomStringResult result) {
            // ErrorCode 0 means the random string arrived; its code is mixed into the double hash
            // sent to updateOrderConfirmed, with Boolean.FALSE as the second argument and the
            // borrow flag passed through unchanged.
            if (result.error.ErrorCode == 0) {
                // 密码摘要加上服务器返回的随机串后再次摘要
                return handler.activity.orderApi.updateOrderConfirmed(
                        handler.model.OrderID,
                        Boolean.FALSE,
                        CryptoUtil.hash(CryptoUtil.hash(psd) + result.code),
                        handler.borrowFlag);
            }
            // A nonzero code becomes a synthetic result with ErrorCode 1 and the password-error
            // text, so the observer's failure branch clears the pad and toasts that text.
            CommonResult commonResult = new CommonResult();
            ErrorModel error = new ErrorModel();
            error.ErrorCode = 1;
            error.ErrorMsg = handler.activity.getResources().getString(R.string.str_review_password_error);
            commonResult.error = error;

            return Observable.just(commonResult);
        }
    }
