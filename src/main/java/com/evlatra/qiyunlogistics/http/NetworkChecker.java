/*
 * Reports whether the device has an active network that is connected or connecting. It uses the
 * application context taken from the given context, or the app singleton when built without one.
 */
package com.evlatra.qiyunlogistics.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 有网络：true
     * 没有网络：false
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null) {
            return info.isConnectedOrConnecting();
        }

        // Having no active network at all counts as unavailable.
        return false;
    }

    public NetworkChecker(){
        context = QiyunApplication.getInstance() ;
    }

}
