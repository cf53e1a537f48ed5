// Replacement for the app's own server (not available): tracking (truck GPS points, trucks on the way, order tracks and transport nodes).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Tracking {
    private final ApiServer s;
    private final Store db;

    Tracking(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        // seeded points carry their age ("hoursAgo") so that they stay within the last week
        for (JsonObject p : db.t("locations")) {
            if (p.has("hoursAgo") && !p.has("locationTime")) {
                p.addProperty("locationTime", Json.date(System.currentTimeMillis() - (long) (Json.d(p, "hoursAgo") * 3600 * 1000), "yyyy-MM-dd HH:mm:ss"));
            }
        }
        s.on("POST", "ORD/V2_1/PostAllOnWayTruckInfo", this::onWayTrucks);
        s.on("POST", "ORG/V2_2/PostAllCarsLocationsList", this::allTrucks);
        s.on("POST", "ORD/V2/PostCarLocation", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderId"));
            JsonObject truck = truckOf(o);
            if (truck == null) {
                throw new ApiServer.Fail(1004, "运单尚未指派车辆");
            }
            List<JsonObject> orders = new ArrayList<>();
            orders.add(o);
            return Json.o("truckInfo", truckInfo(truck, orders));
        });
        s.on("POST", "ORD/V2_1/PostOnWayOrderLocations", r -> {
            JsonObject o = s.orders.mine(r, r.s("OrderID"));
            JsonArray nodes = new JsonArray();
            for (JsonObject p : track(o)) {
                nodes.add(Json.o("ProvinceName", Json.s(p, "ProvinceName"), "CityName", Json.s(p, "CityName"),
                        "DistrictName", Json.s(p, "DistrictName"), "Address", Json.s(p, "address"),
                        "Lat", Json.d(p, "lat"), "Lng", Json.d(p, "lng")));
            }
            return Json.o("OrderTranNodeList", nodes, "TruckLastLocation", last(truckOf(o)),
                    "StartAdressList", places(o, "starts"), "EndAdressList", places(o, "ends"),
                    "OrderAbnormalLocationInfoList", new JsonArray());
        });
        s.on("POST", "ORD/V2/PostSingleOrderLocation", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderID"));
            JsonObject truck = truckOf(o);
            JsonArray points = new JsonArray();
            for (JsonObject p : track(o)) {
                points.add(point(o, p));
            }
            List<JsonObject> starts = Json.list(o, "starts");
            List<JsonObject> ends = Json.list(o, "ends");
            return Json.o("orderLocationList", points,
                    "startCityName", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName"),
                    "endCityName", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName"),
                    "orderStartTime", Json.s(o, "RealStartDate"), "orderEndTime", Json.s(o, "RealEndDate"),
                    "truckCode", Json.s(o, "TruckCode").isEmpty() ? Json.s(truck, "TruckCode") : Json.s(o, "TruckCode"),
                    "truckCodeType", Json.s(truck, "TruckCodeType"), "driverName", Json.s(o, "Driver"),
                    "shipmentState", Json.i(o, "ShipmentState"), "isVIP", Json.i(r.org, "isVIP"),
                    "startAddressLocation", starts.isEmpty() ? new JsonObject() : place(o, starts.get(0)),
                    "endAddressLocation", ends.isEmpty() ? new JsonObject() : place(o, ends.get(ends.size() - 1)));
        });
        s.on("POST", "ORG/V2_2/PostDriverLastWeekLocation", r -> {
            JsonObject truck = db.find("trucks", "TruckID", r.s("truckId"));
            if (truck == null) {
                truck = db.find("trucks", "DriverID", r.s("driverId"));
            }
            if (truck == null) {
                throw new ApiServer.Fail(1004, "车辆不存在");
            }
            long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            List<JsonObject> pts = new ArrayList<>();
            for (JsonObject p : points(Json.s(truck, "TruckID"))) {
                if (Json.time(Json.s(p, "locationTime")) >= since) {
                    pts.add(location(p));
                }
            }
            JsonObject zj = Json.o("Mileage", mileage(pts), "ZhongjiaoFirstLocation", pts.isEmpty() ? new JsonObject() : pts.get(0),
                    "ZhongjiaoLastLocation", pts.isEmpty() ? new JsonObject() : pts.get(pts.size() - 1));
            // the points are the driver app's own reports (not the Zhongjiao platform's), newest first
            Collections.reverse(pts);
            zj.add("ZhongjiaoLocationList", Json.arr(pts));
            return Json.o("Type", "0", "locationInfoList", Json.arr(pts), "TruckLastLocation", last(truck), "ZhongjiaoLocation", zj);
        });
        s.on("POST", "ORD/V2_1/PostOrderItemInfo", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderId"));
            JsonArray items = new JsonArray();
            for (JsonObject it : Json.list(o, "items")) {
                items.add(Json.o("name", Json.s(it, "CargoName"), "num", Json.s(it, "Quantity"), "unit", Json.s(it, "Unit"),
                        "specification", Json.s(it, "Specification"), "CargoCategory", Json.s(it, "CargoCategory"),
                        "Weight", Json.d(it, "Weight")));
            }
            return Json.o("orderItemList", items, "IsSendNetworkPlatform", Json.i(o, "IsSendNetworkPlatform"));
        });
        s.on("POST", "ORD/V2_1/PostOrderTransNodeList", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderId"));
            // newest first: the app draws the first node as the current one
            List<JsonObject> nodes = Json.list(o, "nodes");
            Collections.reverse(nodes);
            return Json.o("orderTransNodeList", Json.arr(nodes).deepCopy(), "IsLocationError", points(Json.s(truckOf(o), "TruckID")).isEmpty() ? "1" : "0");
        });
    }

    // ---------------------------------------------------------------- points

    /** The GPS points of a truck, oldest first. */
    List<JsonObject> points(String truckId) {
        return db.all("locations", "TruckID", truckId);
    }

    JsonObject addPoint(String truckId, double lat, double lng, String address, String time) {
        JsonObject p = Json.o("ID", db.id("LOC"), "TruckID", truckId, "lat", lat, "lng", lng, "address", address,
                "locationTime", time == null ? Json.now() : time);
        placeNames(p, address == null ? "" : address);
        return db.add("locations", p);
    }

    /** Province, city and district of a reported address, read from the region catalogue in the order the address names them. */
    private void placeNames(JsonObject p, String address) {
        String rest = address;
        String parent = "1";
        for (String key : new String[]{"ProvinceName", "CityName", "DistrictName"}) {
            JsonObject found = null;
            for (JsonObject reg : db.all("regions", "ParentID", parent)) {
                if (rest.startsWith(Json.s(reg, "Name"))) {
                    found = reg;
                    rest = rest.substring(Json.s(reg, "Name").length());
                    break;
                }
                // a municipality's address does not repeat its city
                if (Json.s(reg, "Name").equals(Json.s(p, "ProvinceName"))) {
                    found = reg;
                }
            }
            if (found == null) {
                return;
            }
            p.addProperty(key, Json.s(found, "Name"));
            parent = Json.s(found, "ID");
        }
    }

    JsonObject truckOf(JsonObject o) {
        JsonObject t = db.find("trucks", "TruckID", Json.s(o, "TruckID"));
        if (t == null) {
            t = db.find("trucks", "TruckCode", Json.s(o, "TruckCode"));
        }
        if (t == null) {
            t = db.find("trucks", "ORGID", Json.s(o, "CarrierID"));
        }
        return t;
    }

    /** The truck's points from the order's departure to its arrival (or now). */
    private List<JsonObject> track(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject truck = truckOf(o);
        if (truck == null || !Json.has(o, "RealStartDate")) {
            return out;
        }
        long from = Json.time(Json.s(o, "RealStartDate"));
        long to = Json.has(o, "RealEndDate") ? Json.time(Json.s(o, "RealEndDate")) : Long.MAX_VALUE;
        for (JsonObject p : points(Json.s(truck, "TruckID"))) {
            long t = Json.time(Json.s(p, "locationTime"));
            if (t >= from - 1000 && (to == Long.MAX_VALUE || t <= to + 1000)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject last(JsonObject truck) {
        List<JsonObject> pts = truck == null ? new ArrayList<JsonObject>() : points(Json.s(truck, "TruckID"));
        if (pts.isEmpty()) {
            return Json.o("Address", "", "LocationTime", "", "Lat", 0, "Lng", 0);
        }
        JsonObject p = pts.get(pts.size() - 1);
        return Json.o("Address", Json.s(p, "address"), "LocationTime", Json.s(p, "locationTime"), "Lat", Json.d(p, "lat"), "Lng", Json.d(p, "lng"));
    }

    private static JsonObject location(JsonObject p) {
        return Json.o("lng", Json.d(p, "lng"), "lat", Json.d(p, "lat"), "address", Json.s(p, "address"),
                "locationTime", Json.s(p, "locationTime"), "ProvinceName", Json.s(p, "ProvinceName"),
                "CityName", Json.s(p, "CityName"), "DistrictName", Json.s(p, "DistrictName"));
    }

    private static JsonObject point(JsonObject o, JsonObject p) {
        return Json.o("ID", Json.s(p, "ID"), "OrderID", Json.s(o, "OrderID"), "AddTime", Json.s(p, "locationTime"),
                "locationTime", Json.s(p, "locationTime"), "lat", Json.d(p, "lat"), "lng", Json.d(p, "lng"),
                "Lat", Json.d(p, "lat"), "Lng", Json.d(p, "lng"));
    }

    private static JsonObject place(JsonObject o, JsonObject a) {
        return Json.o("ID", Json.s(a, "OrderAddressID"), "OrderID", Json.s(o, "OrderID"), "AddTime", Json.s(a, "PlanDate"),
                "locationTime", Json.s(a, "PlanDate"), "lat", Json.d(a, "Lat"), "lng", Json.d(a, "Lng"), "Lat", Json.d(a, "Lat"), "Lng", Json.d(a, "Lng"));
    }

    private static JsonArray places(JsonObject o, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.list(o, key)) {
            JsonObject v = Json.pick(a, new JsonObject(), "Address", "CityID", "CityName", "DistrictID", "DistrictName", "InputDate",
                    "InputUID", "Lanker", "ORGName", "OrderAddressID", "OrderID", "PlanDate", "Phone", "ProvinceID", "ProvinceName", "SortID", "Tel");
            v.addProperty("AddType", String.valueOf(Json.i(a, "AddType")));
            v.addProperty("Lat", Json.d(a, "Lat"));
            v.addProperty("Lng", Json.d(a, "Lng"));
            v.addProperty("IsSMS", "0");
            out.add(v);
        }
        return out;
    }

    /** Kilometres along the points (haversine). */
    static double mileage(List<JsonObject> pts) {
        double km = 0;
        for (int i = 1; i < pts.size(); i++) {
            km += distanceKm(Json.d(pts.get(i - 1), "lat"), Json.d(pts.get(i - 1), "lng"), Json.d(pts.get(i), "lat"), Json.d(pts.get(i), "lng"));
        }
        return Math.round(km * 100) / 100.0;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- trucks

    /** One OnWayTruckInfo: the truck, its last point and the given orders. */
    private JsonObject truckInfo(JsonObject truck, List<JsonObject> orders) {
        JsonObject driver = s.userOf(Json.s(truck, "DriverID"));
        JsonObject lastPoint = last(truck);
        JsonArray infos = new JsonArray();
        boolean onWay = false;
        for (JsonObject o : orders) {
            List<JsonObject> starts = Json.list(o, "starts");
            List<JsonObject> ends = Json.list(o, "ends");
            int st = Json.i(o, "ShipmentState");
            onWay |= st == 103;
            infos.add(Json.o("orderId", Json.s(o, "OrderID"), "orderBillCode", Json.s(o, "OrderBillCode"),
                    "customerId", Json.s(o, "ORGID"), "startCity", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName"),
                    "endCity", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName"),
                    "startCityId", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityID"),
                    "endCityId", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityID"),
                    "shipmentState", st, "realArrivalTime", Json.s(o, "RealEndDate")));
        }
        return Json.o("carrigeType", Json.s(truck, "CarrigeType"), "carrigeLength", Json.s(truck, "CarrigeLength"),
                "maxCube", Json.s(truck, "MaxCube"), "maxLoad", Json.s(truck, "MaxLoad"),
                "driverName", driver == null ? Json.s(truck, "Driver") : Json.s(driver, "UserName"),
                "driverPhone", driver == null ? "" : Json.s(driver, "Phone"), "driverId", Json.s(truck, "DriverID"), "truckCode", Json.s(truck, "TruckCode"),
                "truckCodeType", Json.s(truck, "TruckCodeType"), "isOnway", onWay ? 1 : 0, "truckId", Json.s(truck, "TruckID"),
                "orderInfoList", infos, "address", Json.s(lastPoint, "Address"), "lastLocationTime", Json.s(lastPoint, "LocationTime"),
                "lat", Json.d(lastPoint, "Lat"), "lng", Json.d(lastPoint, "Lng"),
                "truckLat", Json.s(lastPoint, "Lat"), "truckLng", Json.s(lastPoint, "Lng"),
                "truckAddress", Json.s(lastPoint, "Address"), "truckLastLocationTime", Json.s(lastPoint, "LocationTime"));
    }

    /** My orders (sent or carried) that are taken, on the way or arrived (101..106). */
    private List<JsonObject> activeOrders(String orgId) {
        List<JsonObject> out = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            for (JsonObject o : s.orders.visible(orgId, type)) {
                int st = Json.i(o, "ShipmentState");
                if (st >= 101 && st <= 106 && !out.contains(o)) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private JsonElement onWayTrucks(Req r) {
        String q = r.s("queryInfo");
        List<JsonObject> trucks = new ArrayList<>();
        List<List<JsonObject>> ordersOf = new ArrayList<>();
        int orderCount = 0;
        for (JsonObject o : activeOrders(r.orgId())) {
            List<JsonObject> starts = Json.list(o, "starts");
            List<JsonObject> ends = Json.list(o, "ends");
            JsonObject truck = truckOf(o);
            if (truck == null) {
                continue;
            }
            if (r.has("startCityId") && (starts.isEmpty() || !r.s("startCityId").equals(Json.s(starts.get(0), "CityID")))) {
                continue;
            }
            if (r.has("endCityId") && (ends.isEmpty() || !r.s("endCityId").equals(Json.s(ends.get(ends.size() - 1), "CityID")))) {
                continue;
            }
            if (r.has("customerId") && !r.s("customerId").equals(Json.s(o, "ORGID")) && !r.s("customerId").equals(Json.s(o, "selfCustomerId"))) {
                continue;
            }
            if (!q.isEmpty() && !(Json.contains(Json.s(o, "OrderBillCode"), q) || Json.contains(Json.s(truck, "TruckCode"), q)
                    || Json.contains(Json.s(o, "Driver"), q))) {
                continue;
            }
            orderCount++;
            int i = trucks.indexOf(truck);
            if (i < 0) {
                trucks.add(truck);
                ordersOf.add(new ArrayList<JsonObject>());
                i = trucks.size() - 1;
            }
            ordersOf.get(i).add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < trucks.size(); i++) {
            list.add(truckInfo(trucks.get(i), ordersOf.get(i)));
        }
        return Json.o("orderNums", String.valueOf(orderCount), "truckInfoList", list);
    }

    /** Trucks of my accepted relations, my own trucks and the trucks on my orders. */
    Set<JsonObject> relatedTrucks(String orgId) {
        Set<JsonObject> out = new LinkedHashSet<>();
        for (JsonObject rel : db.all("relations", "ORGID", orgId)) {
            if ("active".equals(Json.s(rel, "status"))) {
                out.addAll(db.all("trucks", "ORGID", Json.s(rel, "RelationORGID")));
            }
        }
        for (JsonObject tr : db.all("truckRelations", "ORGID", orgId)) {
            JsonObject t = db.find("trucks", "TruckID", Json.s(tr, "TruckID"));
            if (t != null) {
                out.add(t);
            }
        }
        out.addAll(db.all("trucks", "ORGID", orgId));
        for (JsonObject o : activeOrders(orgId)) {
            JsonObject t = truckOf(o);
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonElement allTrucks(Req r) {
        String q = r.s("queryInfo");
        JsonArray list = new JsonArray();
        List<JsonObject> active = activeOrders(r.orgId());
        for (JsonObject t : relatedTrucks(r.orgId())) {
            if (r.has("carrigeType") && !r.s("carrigeType").equals(Json.s(t, "CarrigeType"))) {
                continue;
            }
            if (r.has("carrigeLength") && Json.d(t, "CarrigeLength") < r.dec("carrigeLength").doubleValue()) {
                continue;
            }
            if (r.has("maxLoad") && Json.d(t, "MaxLoad") < r.dec("maxLoad").doubleValue()) {
                continue;
            }
            if (r.has("maxCube") && Json.d(t, "MaxCube") < r.dec("maxCube").doubleValue()) {
                continue;
            }
            JsonObject driver = s.userOf(Json.s(t, "DriverID"));
            if (!q.isEmpty() && !Json.contains(Json.s(t, "TruckCode"), q) && !Json.contains(Json.s(driver, "UserName"), q)
                    && !Json.contains(Json.s(driver, "Phone"), q)) {
                continue;
            }
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : active) {
                if (truckOf(o) == t) {
                    orders.add(o);
                }
            }
            list.add(truckInfo(t, orders));
        }
        return Json.o("orderNums", String.valueOf(active.size()), "truckInfoList", list);
    }
}
