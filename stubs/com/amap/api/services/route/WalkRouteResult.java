// Stand-in for the AMap search SDK's WalkRouteResult (a remote service; the replacement plans drive routes only, so none is produced).
package com.amap.api.services.route;

/**
 * Empty here; the SDK's WalkRouteResult also carries the walk paths.
 */
public class WalkRouteResult extends RouteResult {
}
