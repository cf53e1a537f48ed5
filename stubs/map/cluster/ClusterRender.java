// Stand-in for AMap's marker-cluster demo code (not a library): draws a cluster's marker background.
package map.cluster;

import android.graphics.drawable.Drawable;

public interface ClusterRender {

    Drawable getDrawable(Cluster cluster);
}
