// Stand-in for the AMap search SDK's DriveRouteResult (a remote service; the replacement computes from the given points): the planned drive paths.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {

    private List<DrivePath> paths = new ArrayList<DrivePath>();
    private RouteSearch.DriveRouteQuery driveQuery;

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return driveQuery;
    }

    public void setDriveQuery(RouteSearch.DriveRouteQuery driveQuery) {
        this.driveQuery = driveQuery;
    }
}
