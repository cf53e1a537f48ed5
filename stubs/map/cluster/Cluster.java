// Stand-in for AMap's marker-cluster demo code (not a library): the items grouped under one marker.
package map.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * selected, onWay and truckId describe the cluster for its renderer and its callers: onWay and
 * truckId come from the first item, selected is true when the overlay's selected item is in it.
 */
public class Cluster {

    public boolean selected;
    public boolean onWay;
    public String truckId;

    private final LatLng centerLatLng;
    private final List<ClusterItem> clusterItems = new ArrayList<ClusterItem>();
    private Marker marker;

    /**
     * The cluster sits at the position of the item that started it.
     */
    Cluster(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    public int getClusterCount() {
        return clusterItems.size();
    }

    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }
}
