/*
 * Applies the threading used for API calls: subscription and disposal happen on the io scheduler,
 * and results are delivered on the Android main thread.
 */
package com.evlatra.qiyunlogistics.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                //关闭订阅
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
