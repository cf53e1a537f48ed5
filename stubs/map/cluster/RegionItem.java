// Stand-in for AMap's marker-cluster demo code (not a library): a truck's point on the cluster map.
package map.cluster;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final boolean onWay;
    private final boolean selected;
    private final String truckId;

    public RegionItem(LatLng position, String title, boolean onWay, boolean selected, String truckId) {
        this.position = position;
        this.title = title;
        this.onWay = onWay;
        this.selected = selected;
        this.truckId = truckId;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnWay() {
        return onWay;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTruckId() {
        return truckId;
    }
}
