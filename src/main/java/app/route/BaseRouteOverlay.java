/*
 * Base for route overlays on an AMap map. It holds the map, the start and end points and the
 * markers that subclasses fill in, turns a route type into a line colour, and adds an end marker
 * and polylines. Subclasses must set map, startPoint and endPoint before calling addEndMarker or
 * addPolyline, because both read these fields directly.
 */
package app.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.evlatra.qiyunlogistics.R;

import java.util.ArrayList;
import java.util.List;

public class BaseRouteOverlay {

    private Context appContext;

    public BaseRouteOverlay(Context context) {
        this.appContext = context;
    }

    protected AMap map;
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected boolean markersVisible = true;
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;

    /**
     * Null is ignored. After drawing, the options get an empty point list, so drawing the same
     * options object again shows none of the old points, and later add calls start a fresh line.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        map.addPolyline(options);
        options.setPoints(new ArrayList<LatLng>());
    }




    /**
     * Only route types 0 and 2 get a marker, placed at endPoint with the shared icon, and its
     * fixed title is then replaced by endTitle. Any other type adds nothing and leaves endMarker
     * unchanged.
     */
    protected void addEndMarker(int routeType,String startTitle,String endTitle) {
        MarkerOptions options2 = null;
        switch (routeType) {
            case 0:
                options2 = new MarkerOptions()
                        .position(endPoint).icon(createIcon())
                        .title("终点");
                endMarker = map.addMarker(options2);

                endMarker.setTitle(endTitle);
                break;
            case 2:
                options2 = new MarkerOptions()
                        .position(endPoint).icon(createIcon())
                        .title("终点");
                endMarker = map.addMarker(options2);

                endMarker.setTitle(endTitle);
                break;

            default:
                break;
        }
    }

    /**
     * Types 0 and 1 and any unknown value use the blue colour; only type 2 is drawn grey.
     */
    protected int getRouteColor(int routeType) {
        int color = 0;
        switch (routeType) {
            case 0:
                color = Color.parseColor("#537edc");
                break;
            case 1:
                color = Color.parseColor("#537edc");
                break;
            case 2:
                color = Color.parseColor("#cccccc");
                break;
            default:
                color = Color.parseColor("#537edc");
                break;
        }
        return color;
    }



    protected BitmapDescriptor createIcon() {
        int markId =R.mipmap.logo_gps_direction_black;
        return BitmapDescriptorFactory.fromResource(markId);
    }


    /**
     * The flag is stored even when the list is empty. Errors are printed, not thrown.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            markersVisible = visible;
            if (markers == null || markers.size() <= 0) {
                return;
            }
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).setVisible(visible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
