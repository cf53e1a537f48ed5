// Replacement for the AMap search SDK's GeocodeSearch (a remote service): reverse geocoding answers an address built from the coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * There is no gazetteer here, so the formatted address names the point by its coordinates, e.g.
 * "北纬31.230416° 东经121.473701°". The answer reaches the listener on the main looper with code
 * 1000; a query without a point answers 1901 (invalid parameter) with no result.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The address is built at once on the calling thread, and only the listener call waits for
        // the main looper; the SDK instead sends the query to its remote service off the calling
        // thread.
        final RegeocodeResult result = reverseGeocode(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener target = listener;
                if (target != null) {
                    target.onRegeocodeSearched(result, result == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeResult reverseGeocode(RegeocodeQuery query) {
        if (query == null || query.getPoint() == null) {
            return null;
        }
        LatLonPoint point = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(String.format(Locale.US, "%s%.6f° %s%.6f°",
                point.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(point.getLatitude()),
                point.getLongitude() < 0 ? "西经" : "东经", Math.abs(point.getLongitude())));
        return new RegeocodeResult(query, address);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
