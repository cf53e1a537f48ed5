// Stand-in for AMap's marker-cluster demo code (not a library): a point that ClusterOverlay groups.
package map.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();
}
