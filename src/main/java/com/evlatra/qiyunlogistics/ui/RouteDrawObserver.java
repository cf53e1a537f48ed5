/*
 * Takes the single signal from RoutePointsEmitter on the main thread, shows totalDistance divided
 * by 1000, then draws the collected points and fits the camera through drawRouteAndFit; an error
 * only closes the progress dialog.
 */
package com.evlatra.qiyunlogistics.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RouteDrawObserver implements Observer<Object> {
    final DriveRouteListener listener;

    RouteDrawObserver(DriveRouteListener driveRouteListener) {
        listener = driveRouteListener;
    }

    @Override
    public void onError(Throwable t) {
        listener.activity.progressDialog.dismiss();
    }

    @Override
    public void onNext(Object object) {
        listener.activity.showTotalDistance(listener.activity.totalDistance/1000);
        listener.activity.drawRouteAndFit(listener.startLatLng, listener.endLatLng, listener.viaPoints);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
