// Stand-in for the AMap 3D map SDK's marker Animation base (native renderer, not usable on a JVM); markers keep it and play nothing.
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
