/*
 * Receives the driving-route result of the search started by the activity's searchDriveRoute. With
 * code 1000 and a non-null path list, RoutePointsEmitter collects the route on a computation
 * thread and RouteDrawObserver draws it on the main thread. Any other outcome closes the progress
 * dialog and shows a toast. The start, end and via points are only carried along for the final
 * camera fit.
 */
package com.evlatra.qiyunlogistics.ui;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.map.AMapErrorHandler;

import java.util.List;

class DriveRouteListener implements RouteSearch.OnRouteSearchListener {
    final LatLng startLatLng;
    final LatLng endLatLng;
    /**
     * Raw list of LatLng via points, handed unchanged to drawRouteAndFit, which null-checks it.
     */
    final List viaPoints;
    final OnwayTruckTrajectoryNewActivity activity;

    DriveRouteListener(OnwayTruckTrajectoryNewActivity activity, LatLng startLatLng, LatLng endLatLng, List viaPoints) {
        this.activity = activity;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.viaPoints = viaPoints;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // 在后台线程收集路线点，再回到主线程绘制
                Observable.create(new RoutePointsEmitter(this, result))
                    .subscribeOn(Schedulers.computation())
                    .unsubscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RouteDrawObserver(this));
            } else {
                // Code 1000 with a null result or null path list is treated like an empty search
                // and gets the no_result toast.
                activity.progressDialog.dismiss();
                AMapErrorHandler.showToast(activity, R.string.no_result);
            }
        } else {
            // Every other code closes the dialog first; 1800 gets the no_result text and the rest
            // go to AMapErrorHandler.showAMapError.
            activity.progressDialog.dismiss();
            if (errorCode == 1800) {
                AMapErrorHandler.showToast(activity, R.string.no_result);
            } else {
                AMapErrorHandler.showAMapError(activity, errorCode);
            }
        }
    }

    /**
     * searchDriveRoute only issues driving searches with this listener, so the other route types
     * are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {}

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {}

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {}
}
