// Stand-in for AMap's marker-cluster demo code (not a library): hears taps on cluster markers.
package map.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {

    /**
     * A cluster marker was tapped; clusterItems are the items under it.
     */
    void onClusterClick(Marker marker, List<ClusterItem> clusterItems);

    /**
     * A single-item cluster became the selected one (after onClusterClick).
     */
    void onClusterSelected(Cluster cluster);
}
