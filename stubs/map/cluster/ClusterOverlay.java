// Stand-in for AMap's marker-cluster demo code (not a library): groups the map's points by on-screen distance at the current zoom into Clusters, one marker each.
package map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An item joins the first cluster whose centre lies within clusterSize pixels (in metres at the
 * current scale), else it starts a new cluster at its own position. A single-item cluster's
 * marker keeps the item's own LatLng. Clusters are rebuilt after every camera move; the overlay
 * takes the map's camera-change and marker-click listeners.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    private final AMap map;
    private final Context context;
    private final List<ClusterItem> clusterItems;
    private final int clusterSize;
    private final List<Cluster> clusters = new ArrayList<Cluster>();
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;
    private CameraChangeListener cameraChangeListener;
    private int selectedIndex = -1;
    private boolean destroyed;

    /**
     * @param clusterItems copied; indexes of setSelectedIndex refer to this order
     * @param clusterSize cluster radius in screen pixels
     */
    public ClusterOverlay(AMap map, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        this.map = map;
        this.context = context;
        this.clusterItems = clusterItems == null ? new ArrayList<ClusterItem>() : new ArrayList<ClusterItem>(clusterItems);
        this.clusterSize = clusterSize;
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        assignClusters();
    }

    public void setClusterRenderer(ClusterRender render) {
        this.clusterRender = render;
        refreshIcons(true);
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        this.clusterClickListener = listener;
    }

    public void setOnCameraChangeListener(CameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /**
     * Marks the item at index (in the order given to the constructor) as selected and redraws the
     * markers whose state changed; -1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        refreshIcons(false);
    }

    /**
     * Removes the overlay's markers and gives the map's listeners back.
     */
    public void onDestroy() {
        destroyed = true;
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        clusters.clear();
        map.setOnCameraChangeListener(null);
        map.setOnMarkerClickListener(null);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * Regroups at the new zoom, then tells the listener the selected item's new marker (null when
     * nothing is selected) and the zoom.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (destroyed) {
            return;
        }
        assignClusters();
        CameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            Cluster selected = selectedCluster();
            listener.onMarkerChanged(selected == null ? null : selected.getMarker());
            listener.onCameraChangeFinish(position, position.zoom);
        }
    }

    /**
     * A tap on a cluster marker: a single-item cluster becomes the selected one; the listener
     * hears onClusterClick, then onClusterSelected for a single item. Markers that are not the
     * overlay's are left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null || !(marker.getObject() instanceof Cluster)) {
            return false;
        }
        Cluster cluster = (Cluster) marker.getObject();
        boolean single = cluster.getClusterCount() == 1;
        if (single) {
            selectedIndex = indexOf(cluster.getClusterItems().get(0));
            refreshIcons(false);
        }
        ClusterClickListener listener = clusterClickListener;
        if (listener != null) {
            listener.onClusterClick(marker, cluster.getClusterItems());
            if (single) {
                listener.onClusterSelected(cluster);
            }
        }
        return true;
    }

    /**
     * Regrouping runs on the calling thread and covers every item, not only those inside the
     * visible region. AMap's demo overlay regroups on a background thread and adds markers only
     * for clusters on screen.
     */
    private void assignClusters() {
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        clusters.clear();
        double distance = map.getScalePerPixel() * clusterSize;
        for (ClusterItem item : clusterItems) {
            LatLng position = item.getPosition();
            if (position == null) {
                continue;
            }
            Cluster target = null;
            for (Cluster cluster : clusters) {
                if (AMapUtils.calculateLineDistance(cluster.getCenterLatLng(), position) < distance) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                target = new Cluster(position);
                clusters.add(target);
            }
            target.addClusterItem(item);
        }
        for (Cluster cluster : clusters) {
            updateState(cluster);
            LatLng center = cluster.getCenterLatLng();
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.getClusterCount() == 1 ? center : new LatLng(center.latitude, center.longitude, false))
                    .icon(createIcon(cluster));
            Marker marker = map.addMarker(options);
            marker.setObject(cluster);
            cluster.setMarker(marker);
        }
    }

    private void refreshIcons(boolean all) {
        for (Cluster cluster : clusters) {
            boolean wasSelected = cluster.selected;
            updateState(cluster);
            if ((all || wasSelected != cluster.selected) && cluster.getMarker() != null) {
                cluster.getMarker().setIcon(createIcon(cluster));
            }
        }
    }

    private void updateState(Cluster cluster) {
        ClusterItem first = cluster.getClusterItems().get(0);
        if (first instanceof RegionItem) {
            cluster.onWay = ((RegionItem) first).isOnWay();
            cluster.truckId = ((RegionItem) first).getTruckId();
        }
        boolean selected = false;
        for (ClusterItem item : cluster.getClusterItems()) {
            if ((item instanceof RegionItem && ((RegionItem) item).isSelected())
                    || (selectedIndex >= 0 && selectedIndex < clusterItems.size() && clusterItems.get(selectedIndex) == item)) {
                selected = true;
                break;
            }
        }
        cluster.selected = selected;
    }

    private Cluster selectedCluster() {
        if (selectedIndex < 0 || selectedIndex >= clusterItems.size()) {
            return null;
        }
        ClusterItem item = clusterItems.get(selectedIndex);
        for (Cluster cluster : clusters) {
            for (ClusterItem member : cluster.getClusterItems()) {
                if (member == item) {
                    return cluster;
                }
            }
        }
        return null;
    }

    private int indexOf(ClusterItem item) {
        for (int i = 0; i < clusterItems.size(); i++) {
            if (clusterItems.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The renderer's drawable as background, with the item count written on it for more than one
     * item; the default marker without a renderer.
     */
    private BitmapDescriptor createIcon(Cluster cluster) {
        // A new descriptor is built on every call. AMap's demo overlay caches the icons it builds,
        // keyed by item count.
        Drawable drawable = clusterRender == null ? null : clusterRender.getDrawable(cluster);
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        if (cluster.getClusterCount() > 1) {
            textView.setText(String.valueOf(cluster.getClusterCount()));
        }
        textView.setBackgroundDrawable(drawable);
        return BitmapDescriptorFactory.fromView(textView);
    }

    public interface CameraChangeListener {
        /**
         * After a camera move: the marker that now holds the selected item, or null.
         */
        void onMarkerChanged(Marker marker);

        void onCameraChangeFinish(CameraPosition position, float zoom);
    }
}
