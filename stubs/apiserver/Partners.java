// Replacement for the app's own server (not available): drivers, trucks, carriers and customers (relations between orgs, own trucks, self customers).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A relation row: {ORGRelationID, ORGID (owner), RelationORGID (partner), RelationType driver|carrier|customer,
 * status pending|active|ignored|refused, sentByMe, InputDate}. Requests the app sends stay pending until the
 * partner answers (a test control); requests partners send arrive pending with sentByMe=false.
 */
final class Partners {
    private final ApiServer s;
    private final Store db;

    Partners(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        // drivers
        s.on("POST", "ORG/V2_2/PostGetDriversByAPP_V2_1", this::drivers);
        s.on("POST", "ORG/V2_2/PostGetDriversByAPP_V2_2", this::drivers);
        s.on("POST", "ORG/V2/PostGetDriverByAPP", r -> {
            JsonObject user = s.userOf(r.s("DriverID"));
            JsonObject org = user == null ? s.orgOf(r.s("DriverID")) : s.orgOf(Json.s(user, "ORGID"));
            if (org == null || !"3".equals(Json.s(org, "ORGRole"))) {
                throw new ApiServer.Fail(1004, "司机不存在");
            }
            return Json.o("DriverTruck", driverRow(r.orgId(), org));
        });
        s.on("POST", "ORG/V2/PostDrivers", r -> {
            request(r, r.s("CarrierID"), "driver", "3");
            return Json.o();
        });
        s.on("POST", "ORG/V2/DeleteDrivers", r -> {
            remove(r, r.s("ORGRelationID"));
            return Json.o();
        });
        s.on("POST", "ORG/V2_2/PostGetDrivers", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject org : partners(r.orgId(), "driver", "3", r.i("IsRelation", 1), "")) {
                JsonObject d = driverRow(r.orgId(), org);
                JsonObject row = Json.pick(d, new JsonObject(), "CreditMoney", "TotalCreditMoney", "ORGRelationID", "ORGName", "Phone",
                        "Tel", "ORGID", "CarrierID", "ORGRole", "ORGRelationState", "OrgAuthenticationState", "TruckItemList");
                row.addProperty("CustomerID", Json.s(org, "ORGID"));
                row.addProperty("CustomerName", Json.s(org, "ORGName"));
                row.addProperty("AddState", Json.s(d, "AddState"));
                row.addProperty("State", Json.s(d, "State"));
                row.addProperty("RelationORGID", r.orgId());
                row.addProperty("OrgAuthState", String.valueOf(Json.i(org, "OrgAuthState")));
                row.addProperty("ICState", "1");
                items.add(row);
            }
            return Json.o("OrrItem", items, "ORGID", r.orgId(), "pagePara", Json.o("PageSize", items.size(), "CurPage", 1, "ItemCount", items.size()));
        });
        s.on("POST", "ORD/V2/PostDriverHistoryOrderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int type = 1; type <= 2; type++) {
                for (JsonObject o : s.orders.visible(r.orgId(), type)) {
                    JsonObject t = s.tracking.truckOf(o);
                    boolean match = (r.has("truckId") && t != null && r.s("truckId").equals(Json.s(t, "TruckID")))
                            || (r.has("driverID") && (r.s("driverID").equals(Json.s(o, "DriverID")) || r.s("driverID").equals(Json.s(o, "CarrierID"))));
                    if (match && Json.i(o, "ShipmentState") >= 101 && !rows.contains(o)) {
                        rows.add(o);
                    }
                }
            }
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject o : ApiServer.page(r, out, "pagePara", rows)) {
                List<JsonObject> starts = Json.list(o, "starts");
                List<JsonObject> ends = Json.list(o, "ends");
                JsonObject t = s.tracking.truckOf(o);
                list.add(Json.o("orderBillCode", Json.s(o, "OrderBillCode"), "orderID", Json.s(o, "OrderID"),
                        "orderStartCity", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName"),
                        "orderEndCity", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName"),
                        "orderReceiveDate", Json.s(o, "RealStartDate"), "orderFinishDate", Json.s(o, "RealEndDate"),
                        "orderShipmentState", Json.i(o, "ShipmentState"), "isChecked", false,
                        "truckInfo", Json.o("truckId", Json.s(t, "TruckID"), "truckCode", Json.s(t, "TruckCode"),
                                "truckCodeType", Json.s(t, "TruckCodeType"), "driverName", Json.s(o, "Driver"))));
            }
            out.add("driverHistoryOrderList", list);
            return out;
        });
        // carriers
        s.on("POST", "ORG/V2_1/PostCarrierList", r -> {
            JsonObject out = Json.o("ORGID", r.orgId());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject org : partners(r.orgId(), "carrier", "2", r.i("IsRelation", 1), r.s("query"))) {
                rows.add(relationRow(r.orgId(), org, "carrier"));
            }
            out.add("OrrItem", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("GET", "ORG/V2/GetCarrierList", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject rel : db.all("relations", "ORGID", r.orgId())) {
                String type = Json.s(rel, "RelationType");
                if ("active".equals(Json.s(rel, "status")) && (type.equals("carrier") || type.equals("driver"))) {
                    items.add(relationRow(r.orgId(), s.orgOf(Json.s(rel, "RelationORGID")), type));
                }
            }
            return Json.o("ORGID", r.orgId(), "OrrItem", items, "pagePara", Json.o("PageSize", items.size(), "CurPage", 1, "ItemCount", items.size()));
        });
        s.on("POST", "ORG/V2/PostCarrier", r -> {
            request(r, r.s("CarrierID"), "carrier", "2");
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostDelCarrier", r -> {
            remove(r, r.s("ORGRelationID"));
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostInvoiceCarrierList", r -> Json.o("InvoiceCarrierList", Json.arr(db.t("nominalCarriers")),
                "OrgAuthState", Json.i(r.org, "OrgAuthState")));
        s.on("POST", "ORG/V2/PostInvoiceCarrierListPlusState", r -> Json.o("InvoiceCarrierList", Json.arr(db.t("nominalCarriers")),
                "OrgAuthState", Json.i(r.org, "OrgAuthState")));
        // trucks
        s.on("POST", "ORG/V2_1/PostOwnTrucks", this::ownTrucks);
        s.on("POST", "ORG/V2/PostAddOwnTrucks", r -> {
            JsonObject tr = r.obj("Truckrelation");
            JsonObject truck = db.find("trucks", "TruckCode", Json.s(tr, "TruckCode"));
            if (truck == null || (Json.has(tr, "CarrierID") && !Json.s(truck, "ORGID").equals(Json.s(tr, "CarrierID")))) {
                throw new ApiServer.Fail(1004, "车辆不存在");
            }
            JsonObject held = db.find("truckRelations", "TruckID", Json.s(truck, "TruckID"));
            if (held != null) {
                throw new ApiServer.Fail(1012, Json.s(held, "ORGID").equals(r.orgId()) ? "该车辆已是自有车辆" : "该车辆已被其他企业绑定");
            }
            db.add("truckRelations", Json.o("TruckRelationID", db.id("TR"), "ORGID", r.orgId(), "TruckID", Json.s(truck, "TruckID"),
                    "TruckCode", Json.s(truck, "TruckCode"), "CarrierID", Json.s(truck, "ORGID"), "InputDate", Json.now()));
            return Json.o();
        });
        s.on("POST", "ORG/V2/DeleteOwnDrivers", r -> {
            JsonObject tr = db.find("truckRelations", "TruckRelationID", Json.s(r.obj("Truckrelation"), "TruckRelationID"));
            if (tr == null || !Json.s(tr, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "自有车辆不存在");
            }
            db.remove("truckRelations", tr);
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostTruckList", this::trucksOfOrg);
        s.on("POST", "ORG/V2/PostNetworkPlatforTruckList", this::trucksOfOrg);
        // customers
        s.on("POST", "ORG/V2_1/PostCustomerList", r -> {
            int isRelation = r.i("IsRelation", 1);
            List<JsonObject> rows = new ArrayList<>();
            int adding = 0;
            for (JsonObject rel : db.all("relations", "ORGID", r.orgId())) {
                if ("customer".equals(Json.s(rel, "RelationType")) && "pending".equals(Json.s(rel, "status")) && !rel.get("sentByMe").getAsBoolean()) {
                    adding++;
                }
            }
            if (isRelation == 2) {
                for (JsonObject rel : db.all("relations", "ORGID", r.orgId())) {
                    if ("customer".equals(Json.s(rel, "RelationType")) && "pending".equals(Json.s(rel, "status")) && !rel.get("sentByMe").getAsBoolean()
                            && matches(s.orgOf(Json.s(rel, "RelationORGID")), r.s("query"))) {
                        rows.add(relationRow(r.orgId(), s.orgOf(Json.s(rel, "RelationORGID")), "customer"));
                    }
                }
            } else {
                for (JsonObject org : partners(r.orgId(), "customer", "1", isRelation, r.s("query"))) {
                    rows.add(relationRow(r.orgId(), org, "customer"));
                }
            }
            JsonObject out = Json.o("ORGID", r.orgId(), "AddingCount", String.valueOf(adding));
            out.add("OrrItem", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "ORG/V2/PostCustomer", r -> {
            JsonObject rel = db.find("relations", "ORGRelationID", r.s("ORGRelationID"));
            if (rel != null && Json.s(rel, "ORGID").equals(r.orgId())) {
                if (!"pending".equals(Json.s(rel, "status")) || rel.get("sentByMe").getAsBoolean()) {
                    throw new ApiServer.Fail(1008, "当前状态不能添加");
                }
                activate(rel);
                return Json.o();
            }
            String target = r.s("CustomerID");
            if (target.isEmpty() && r.has("QRCodeID")) {
                JsonObject org = db.find("orgs", "QRCodeID", r.s("QRCodeID"));
                target = org == null ? "" : Json.s(org, "ORGID");
            }
            request(r, target, "customer", null);
            return Json.o();
        });
        s.on("POST", "ORG/V2/DeleteCustomer", r -> {
            remove(r, r.s("ORGRelationID"));
            return Json.o();
        });
        s.on("POST", "ORG/V2/PutRelationState", r -> {
            JsonObject rel = mineRel(r, r.s("ORGRelationID"));
            String st = Json.s(rel, "status");
            boolean incoming = st.equals("pending") && !rel.get("sentByMe").getAsBoolean();
            if ("1".equals(r.s("Type"))) {
                if (!st.equals("active") && !incoming) {
                    throw new ApiServer.Fail(1008, "当前状态不能停止合作");
                }
                rel.addProperty("status", "ignored");
            } else {
                if (!st.equals("ignored") && !incoming) {
                    throw new ApiServer.Fail(1008, "当前状态不能恢复合作");
                }
                activate(rel);
            }
            return Json.o();
        });
        s.on("GET", "ORG/V2_1/GetOtherORGInfo", this::otherOrg);
        s.on("GET", "SYS/V2/GetOrgCustomerList", r -> {
            JsonArray list = Json.arr(selfCustomers(r.orgId(), ""));
            return Json.o("SelfCustomerList", list, "selfCustomerList", list.deepCopy(), "CustomerList", list.deepCopy());
        });
        s.on("GET", "SYS/V2_1/GetOrgCustomerList", r -> {
            List<JsonObject> rows = selfCustomers(r.orgId(), "");
            for (JsonObject rel : db.all("relations", "ORGID", r.orgId())) {
                if ("customer".equals(Json.s(rel, "RelationType")) && "active".equals(Json.s(rel, "status"))) {
                    JsonObject org = s.orgOf(Json.s(rel, "RelationORGID"));
                    rows.add(Json.o("selfCustomerId", "", "selfCustomerName", Json.s(org, "ORGName"), "customerType", "0",
                            "orgID", Json.s(org, "ORGID"), "orgName", Json.s(org, "ORGName"), "linker", Json.s(org, "RightUserName"),
                            "phone", Json.s(org, "OrgPhone"), "address", Json.s(org, "BusinessAddress"), "input_date", Json.s(rel, "InputDate"),
                            "businessLicenseCode", Json.s(Json.obj(org, "authentication"), "BusinessLicenseCode")));
                }
            }
            JsonArray list = Json.arr(rows);
            return Json.o("SelfCustomerList", list, "selfCustomerList", list.deepCopy(), "CustomerList", list.deepCopy());
        });
        s.on("POST", "ORD/V2/PostSelfCustomerList", r -> {
            JsonObject out = new JsonObject();
            JsonArray list = Json.arr(ApiServer.page(r, out, "PagePara", selfCustomers(r.orgId(), r.s("searchInfo"))));
            out.add("selfCustomerList", list);
            out.add("SelfCustomerList", list.deepCopy());
            out.add("CustomerList", list.deepCopy());
            return out;
        });
        s.on("GET", "ORD/V2_1/GetSelfCustomerInfo", r -> {
            JsonObject c = selfCustomer(r, r.s("selfCustomerId"));
            BigDecimal money = BigDecimal.ZERO;
            BigDecimal credit = BigDecimal.ZERO;
            int n = 0;
            for (JsonObject o : s.orders.visible(r.orgId(), 1)) {
                if (Json.s(o, "selfCustomerId").equals(Json.s(c, "selfCustomerId")) && Json.i(o, "ShipmentState") != 255) {
                    n++;
                    money = money.add(Json.num(o, "TotalMoney"));
                    credit = credit.add(Json.num(o, "RelationMoney"));
                }
            }
            return Json.o("selfCustomerId", Json.s(c, "selfCustomerId"), "selfCustomerType", Json.s(c, "customerType"),
                    "selfCustomerName", Json.s(c, "selfCustomerName"), "linker", Json.s(c, "linker"),
                    "provicnceName", s.auth.regionName(Json.s(c, "provinceId")), "cityName", s.auth.regionName(Json.s(c, "cityId")),
                    "districtName", s.auth.regionName(Json.s(c, "districtId")), "address", Json.s(c, "address"), "phone", Json.s(c, "phone"),
                    "relationStartDate", Json.s(c, "input_date"), "totalOrderMoney", Json.money(money), "totalOrderCreditMoney", Json.money(credit),
                    "orderNum", String.valueOf(n), "provinceId", Json.s(c, "provinceId"), "cityId", Json.s(c, "cityId"), "districtId", Json.s(c, "districtId"));
        });
        s.on("POST", "ORD/V2/PostDeleteSelfCustomer", r -> {
            JsonObject c = selfCustomer(r, r.s("selfCustomerId"));
            for (JsonObject o : s.orders.visible(r.orgId(), 1)) {
                int st = Json.i(o, "ShipmentState");
                if (Json.s(o, "selfCustomerId").equals(Json.s(c, "selfCustomerId")) && st >= 100 && st < 200) {
                    throw new ApiServer.Fail(1013, "该客户有未完成的运单，不能删除");
                }
            }
            db.remove("selfCustomers", c);
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostOrgRelationOrderList", this::relationOrders);
    }

    /** A driver org registers one more truck of its own (driven by the org's first user), with the photos of its licence. */
    JsonObject addTruck(String orgId, String truckCode, String carriageType, String imgUrl, String imgBackUrl) {
        JsonObject driver = db.find("users", "ORGID", orgId);
        return db.add("trucks", Json.o("TruckID", db.id("T"), "TruckCode", truckCode, "TruckCodeType", "黄牌", "CarrigeType", carriageType,
                "CarrigeLength", "9.6", "MaxLoad", "18", "MaxCube", "55", "ORGID", orgId, "DriverID", driver == null ? "" : Json.s(driver, "UserID"),
                "TruckState", 1, "InputDate", Json.now(), "ImgUrl", imgUrl, "ImgBackUrl", imgBackUrl));
    }

    // ---------------------------------------------------------------- relations

    private JsonObject relationOf(String orgId, String partnerId, String type) {
        for (JsonObject rel : db.all("relations", "ORGID", orgId)) {
            if (Json.s(rel, "RelationORGID").equals(partnerId) && Json.s(rel, "RelationType").equals(type)) {
                return rel;
            }
        }
        return null;
    }

    private JsonObject mineRel(Req r, String id) {
        JsonObject rel = db.find("relations", "ORGRelationID", id);
        if (rel == null || !Json.s(rel, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "关系不存在");
        }
        return rel;
    }

    /** The app asks a partner org for a relation: pending until the partner answers. */
    private void request(Req r, String partnerId, String type, String role) {
        JsonObject org = s.orgOf(partnerId);
        if (org == null || (role != null && !role.equals(Json.s(org, "ORGRole")))) {
            throw new ApiServer.Fail(1004, "企业不存在");
        }
        if (partnerId.equals(r.orgId())) {
            throw new ApiServer.Fail(1006, "不能添加自己");
        }
        JsonObject rel = relationOf(r.orgId(), partnerId, type);
        if (rel != null && !"refused".equals(Json.s(rel, "status"))) {
            throw new ApiServer.Fail(1012, "pending".equals(Json.s(rel, "status")) ? "已发送申请，请等待对方确认" : "已经是合作关系");
        }
        if (rel == null) {
            rel = db.add("relations", Json.o("ORGRelationID", db.id("REL"), "ORGID", r.orgId(), "RelationORGID", partnerId, "RelationType", type));
        }
        rel.addProperty("status", "pending");
        rel.addProperty("sentByMe", true);
        rel.addProperty("InputDate", Json.now());
        rel.addProperty("InputUID", r.userId());
        Me.message(s, partnerId, r.orgId(), 10, "合作申请", Json.s(r.org, "ORGName") + "申请与您建立合作关系", Json.o("ORGRelationID", Json.s(rel, "ORGRelationID")).toString());
    }

    void activate(JsonObject rel) {
        rel.addProperty("status", "active");
        rel.addProperty("StartDate", Json.now());
    }

    private void remove(Req r, String relationId) {
        JsonObject rel = mineRel(r, relationId);
        db.remove("relations", rel);
    }

    /** Partner orgs of a role: related to me (isRelation 1), all of them (2), or not related (0), filtered by the query. */
    private List<JsonObject> partners(String orgId, String type, String role, int isRelation, String query) {
        List<JsonObject> out = new ArrayList<>();
        if (isRelation == 1) {
            for (JsonObject rel : db.all("relations", "ORGID", orgId)) {
                JsonObject org = s.orgOf(Json.s(rel, "RelationORGID"));
                if (Json.s(rel, "RelationType").equals(type) && !"refused".equals(Json.s(rel, "status")) && matches(org, query)) {
                    out.add(org);
                }
            }
            return out;
        }
        for (JsonObject org : db.t("orgs")) {
            JsonObject rel = relationOf(orgId, Json.s(org, "ORGID"), type);
            if (role.equals(Json.s(org, "ORGRole")) && !Json.s(org, "ORGID").equals(orgId)
                    && (isRelation == 2 || rel == null || "refused".equals(Json.s(rel, "status"))) && matches(org, query)) {
                out.add(org);
            }
        }
        return out;
    }

    /** GetDriversRequest.IsRelation: 0 all, 1 related, 2 not related (as partners() counts them: 2, 1, 0). */
    private static int driverScope(int isRelation) {
        return isRelation == 0 ? 2 : isRelation == 2 ? 0 : isRelation;
    }

    private boolean matches(JsonObject org, String q) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        if (Json.s(org, "ORGID").equals(q) || Json.contains(Json.s(org, "ORGName"), q) || Json.contains(Json.s(org, "OrgPhone"), q)) {
            return true;
        }
        for (JsonObject u : db.all("users", "ORGID", Json.s(org, "ORGID"))) {
            if (Json.contains(Json.s(u, "UserName"), q) || Json.contains(Json.s(u, "Phone"), q)) {
                return true;
            }
        }
        for (JsonObject t : db.all("trucks", "ORGID", Json.s(org, "ORGID"))) {
            if (Json.contains(Json.s(t, "TruckCode"), q)) {
                return true;
            }
        }
        return false;
    }

    /** State as the customer and carrier screens read it: 2 cooperating, 1 pending (AddState 1 sent by me, 2 ignored or sent to me), 4 refused, 0 none. */
    private static int state(JsonObject rel) {
        if (rel == null) {
            return 0;
        }
        String st = Json.s(rel, "status");
        return st.equals("active") ? 2 : st.equals("pending") || st.equals("ignored") ? 1 : 4;
    }

    private static int addState(JsonObject rel) {
        if (rel == null) {
            return 0;
        }
        return "pending".equals(Json.s(rel, "status")) && rel.get("sentByMe").getAsBoolean() ? 1 : 2;
    }

    /** Orders between me and the partner: sum of TotalMoney and RelationMoney, and their count (cancelled ones left out). */
    private BigDecimal[] totals(String orgId, String partnerId) {
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal credit = BigDecimal.ZERO;
        int n = 0;
        for (JsonObject o : db.t("orders")) {
            boolean between = (Json.s(o, "ShipperORGID").equals(orgId) && (Json.s(o, "CarrierID").equals(partnerId) || Json.s(o, "ORGID").equals(partnerId)))
                    || (Json.s(o, "CarrierID").equals(orgId) && Json.s(o, "ShipperORGID").equals(partnerId));
            if (between && Json.i(o, "ShipmentState") != 255) {
                n++;
                money = money.add(Json.num(o, "TotalMoney"));
                credit = credit.add(Json.num(o, "RelationMoney"));
            }
        }
        return new BigDecimal[]{Json.money(money), Json.money(credit), BigDecimal.valueOf(n)};
    }

    private String truckCodes(String orgId) {
        StringBuilder b = new StringBuilder();
        for (JsonObject t : db.all("trucks", "ORGID", orgId)) {
            b.append(b.length() > 0 ? "," : "").append(Json.s(t, "TruckCode"));
        }
        return b.toString();
    }

    /** A CarrierModel / CustomerModel row for a partner org. */
    private JsonObject relationRow(String orgId, JsonObject org, String type) {
        JsonObject rel = relationOf(orgId, Json.s(org, "ORGID"), type);
        BigDecimal[] t = totals(orgId, Json.s(org, "ORGID"));
        JsonObject tr = db.find("truckRelations", "CarrierID", Json.s(org, "ORGID"));
        return Json.o("CarrierID", Json.s(org, "ORGID"), "CustomerID", Json.s(org, "ORGID"), "ORGID", Json.s(org, "ORGID"),
                "ORGName", Json.s(org, "ORGName"), "CustomerName", Json.s(org, "ORGName"), "InputUID", rel == null ? "" : Json.s(rel, "InputUID"),
                "InputDate", rel == null ? Json.s(org, "InputDate") : Json.s(rel, "InputDate"), "TruckItem", truckCodes(Json.s(org, "ORGID")),
                "State", state(rel), "AddState", addState(rel), "TruckRelationID", tr == null ? "" : Json.s(tr, "TruckRelationID"),
                "RelationORGID", orgId, "Tel", Json.s(org, "OrgPhone"), "Phone", phoneOf(org), "RightUserName", Json.s(org, "RightUserName"),
                "CreditMoney", t[1].toPlainString(), "TotalCreditMoney", t[1].toPlainString(), "ORGRole", Json.i(org, "ORGRole"),
                "OrgAuthenticationState", Json.i(org, "OrgAuthState"), "OrgAuthState", Json.i(org, "OrgAuthState"),
                "ORGRelationState", rel != null && "ignored".equals(Json.s(rel, "status")) ? 1 : 0,
                "ORGRelationID", rel == null ? "" : Json.s(rel, "ORGRelationID"), "newCustomerNum", "0", "isFirst", false);
    }

    private String phoneOf(JsonObject org) {
        JsonObject u = db.find("users", "ORGID", Json.s(org, "ORGID"));
        return u == null ? Json.s(org, "OrgPhone") : Json.s(u, "Phone");
    }

    // ---------------------------------------------------------------- drivers and trucks

    /** One truck as TruckInfoModel, with its relation to the viewer (RelationState "4" mine, "1" held by another org). */
    JsonObject truckRow(String viewerOrgId, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject tr = db.find("truckRelations", "TruckID", Json.s(t, "TruckID"));
        JsonObject driver = s.userOf(Json.s(t, "DriverID"));
        v.addProperty("Driver", driver == null ? Json.s(t, "Driver") : Json.s(driver, "UserName"));
        v.addProperty("PhoneorComperter", driver == null ? "" : Json.s(driver, "Phone"));
        v.addProperty("RelationState", tr == null ? "" : Json.s(tr, "ORGID").equals(viewerOrgId) ? "4" : "1");
        v.addProperty("RelationORGID", tr == null ? "" : Json.s(tr, "ORGID"));
        v.addProperty("TruckRelationID", tr == null ? "" : Json.s(tr, "TruckRelationID"));
        v.addProperty("IsOwn", tr != null && Json.s(tr, "ORGID").equals(viewerOrgId) ? "1" : "0");
        v.addProperty("RelationName", Json.s(s.orgOf(Json.s(t, "ORGID")), "ORGName"));
        return v;
    }

    /** A CarSourceModel row for a driver org. */
    JsonObject driverRow(String viewerOrgId, JsonObject org) {
        JsonObject rel = relationOf(viewerOrgId, Json.s(org, "ORGID"), "driver");
        JsonObject user = db.find("users", "ORGID", Json.s(org, "ORGID"));
        JsonArray trucks = new JsonArray();
        String lastAddress = "";
        String lastTime = "";
        double lat = 0;
        double lng = 0;
        boolean own = false;
        for (JsonObject t : db.all("trucks", "ORGID", Json.s(org, "ORGID"))) {
            JsonObject row = truckRow(viewerOrgId, t);
            own |= "4".equals(Json.s(row, "RelationState"));
            trucks.add(row);
            List<JsonObject> pts = s.tracking.points(Json.s(t, "TruckID"));
            if (!pts.isEmpty()) {
                JsonObject p = pts.get(pts.size() - 1);
                lastAddress = Json.s(p, "address");
                lastTime = Json.s(p, "locationTime");
                lat = Json.d(p, "lat");
                lng = Json.d(p, "lng");
            }
        }
        BigDecimal[] t = totals(viewerOrgId, Json.s(org, "ORGID"));
        String st = rel == null ? "" : Json.s(rel, "status");
        long days = rel == null ? 0 : Math.max(0, (System.currentTimeMillis() - Json.time(Json.s(rel, "InputDate"))) / (24L * 3600 * 1000));
        return Json.o("DriverName", user == null ? Json.s(org, "ORGName") : Json.s(user, "UserName"), "CarrierID", Json.s(org, "ORGID"),
                "DriverID", user == null ? "" : Json.s(user, "UserID"), "State", String.valueOf(state(rel)), "AddState", String.valueOf(addState(rel)),
                "InputUID", rel == null ? "" : Json.s(rel, "InputUID"), "InputDate", rel == null ? Json.s(org, "InputDate") : Json.s(rel, "InputDate"),
                "ORGID", Json.s(org, "ORGID"), "ORGName", Json.s(org, "ORGName"), "CustomerID", Json.s(org, "ORGID"), "CustomerName", Json.s(org, "ORGName"),
                "Tel", Json.s(org, "OrgPhone"), "Phone", user == null ? Json.s(org, "OrgPhone") : Json.s(user, "Phone"), "Lng", lng, "Lat", lat,
                "TruckList", trucks, "TruckItemList", trucks.deepCopy(), "ImgUser", user == null ? "" : Json.s(user, "ImgUser"),
                "RightUserName", user == null ? "" : Json.s(user, "UserName"), "AddDaysCount", String.valueOf(days),
                "CooperationCount", t[2].toPlainString(), "TotalCreditMoney", t[1].toPlainString(), "IsOwn", own, "isCustomer", false,
                "CreditMoney", t[1].toPlainString(), "ImgUrl", user == null ? "" : Json.s(user, "ImgUser"), "LastLocation", lastAddress,
                "isChecked", false, "IsDel", false, "OrgAuthenticationState", String.valueOf(Json.i(org, "OrgAuthState")),
                "LastLocationDate", lastTime, "IMGICURL3", "", "ORGRole", Json.s(org, "ORGRole"),
                "ORGRelationID", rel == null ? "" : Json.s(rel, "ORGRelationID"),
                "ORGRelationState", st.equals("active") ? "2" : st.equals("pending") ? "1" : st.equals("refused") ? "3" : st.equals("ignored") ? "4" : "");
    }

    private JsonElement drivers(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject org : partners(r.orgId(), "driver", "3", driverScope(r.i("IsRelation", 1)), r.s("query"))) {
            rows.add(driverRow(r.orgId(), org));
        }
        JsonObject out = new JsonObject();
        out.add("DriverTruckList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
        return out;
    }

    private JsonElement ownTrucks(Req r) {
        boolean all = r.i("IsALLTrucks", 0) == 1;
        String q = r.s("query");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : db.t("trucks")) {
            JsonObject tr = db.find("truckRelations", "TruckID", Json.s(t, "TruckID"));
            boolean mine = tr != null && Json.s(tr, "ORGID").equals(r.orgId());
            if (!all && !mine) {
                continue;
            }
            JsonObject org = s.orgOf(Json.s(t, "ORGID"));
            JsonObject driver = s.userOf(Json.s(t, "DriverID"));
            if (!q.isEmpty() && !Json.contains(Json.s(t, "TruckCode"), q) && !Json.contains(Json.s(driver, "UserName"), q)
                    && !Json.contains(Json.s(driver, "Phone"), q) && !Json.contains(Json.s(org, "ORGName"), q)) {
                continue;
            }
            JsonObject truck = truckRow(r.orgId(), t);
            JsonArray one = new JsonArray();
            one.add(truck);
            rows.add(Json.o("AddState", mine ? "1" : "0", "CarrierID", Json.s(t, "ORGID"), "CreditMoney", "0", "CustomerID", Json.s(t, "ORGID"),
                    "CustomerName", Json.s(org, "ORGName"), "ImgUrl", Json.s(driver, "ImgUser"), "IMGICURL3", "", "ImgUser", Json.s(driver, "ImgUser"),
                    "InputDate", tr == null ? "" : Json.s(tr, "InputDate"), "InputUID", "", "IsDel", false, "IsOwn", mine,
                    "ORGID", Json.s(t, "ORGID"), "ORGName", Json.s(org, "ORGName"), "ORGRole", Json.s(org, "ORGRole"),
                    "ORGRelationState", "", "OrgAuthenticationState", String.valueOf(Json.i(org, "OrgAuthState")),
                    "Phone", Json.s(driver, "Phone"), "RelationORGID", tr == null ? "" : Json.s(tr, "ORGID"),
                    "RightUserName", Json.s(driver, "UserName"), "State", mine ? "1" : "0", "Tel", Json.s(org, "OrgPhone"),
                    "TotalCreditMoney", "0", "TruckRelationID", tr == null ? "" : Json.s(tr, "TruckRelationID"),
                    "TruckItem", truck, "TruckItemList", one, "TruckItemMoreList", new JsonArray(), "isCustomer", false, "isChecked", false));
        }
        JsonObject out = Json.o("ORGID", r.orgId());
        out.add("OrrItem", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
        return out;
    }

    private JsonElement trucksOfOrg(Req r) {
        String orgId = Json.s(r.obj("truckInfo"), "ORGID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : db.all("trucks", "ORGID", orgId.isEmpty() ? r.orgId() : orgId)) {
            rows.add(truckRow(r.orgId(), t));
        }
        JsonObject out = new JsonObject();
        out.add("truckInfo", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
        return out;
    }

    // ---------------------------------------------------------------- customers

    private List<JsonObject> selfCustomers(String orgId, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.all("selfCustomers", "ownerORGID", orgId)) {
            if (Json.contains(Json.s(c, "selfCustomerName"), q) || Json.contains(Json.s(c, "linker"), q) || Json.contains(Json.s(c, "phone"), q)) {
                JsonObject v = c.deepCopy();
                v.remove("ownerORGID");
                out.add(v);
            }
        }
        return out;
    }

    private JsonObject selfCustomer(Req r, String id) {
        JsonObject c = db.find("selfCustomers", "selfCustomerId", id);
        if (c == null || !Json.s(c, "ownerORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "客户不存在");
        }
        return c;
    }

    private JsonElement otherOrg(Req r) {
        JsonObject org = s.orgOf(r.s("ORGID"));
        if (org == null) {
            throw new ApiServer.Fail(1004, "企业不存在");
        }
        String type = "1".equals(Json.s(org, "ORGRole")) ? "customer" : "3".equals(Json.s(org, "ORGRole")) ? "driver" : "carrier";
        JsonObject rel = relationOf(r.orgId(), Json.s(org, "ORGID"), type);
        if (rel == null && type.equals("carrier")) {
            rel = relationOf(r.orgId(), Json.s(org, "ORGID"), "customer");
        }
        BigDecimal[] t = totals(r.orgId(), Json.s(org, "ORGID"));
        JsonObject tr = db.find("truckRelations", "CarrierID", Json.s(org, "ORGID"));
        return Json.o("InputUID", rel == null ? "" : Json.s(rel, "InputUID"), "ORGID", Json.s(org, "ORGID"), "ORGName", Json.s(org, "ORGName"),
                "ORGRole", Json.s(org, "ORGRole"), "LogoUrl", Json.s(org, "LogoUrl"), "RightUserName", Json.s(org, "RightUserName"),
                "BusinessAddress", Json.s(org, "BusinessAddress"), "Tel", Json.s(org, "OrgPhone"), "Phone", phoneOf(org),
                "TotalCreditMoney", t[1].toPlainString(), "CarrierID", Json.s(org, "ORGID"), "CustomerName", Json.s(org, "ORGName"),
                "CreditMoney", t[1].toPlainString(), "State", state(rel), "CustomerID", Json.s(org, "ORGID"),
                "OrgAuthenticationState", Json.i(org, "OrgAuthState"), "OrgAuthState", Json.i(org, "OrgAuthState"), "AddState", addState(rel),
                "TruckItem", truckCodes(Json.s(org, "ORGID")), "ORGRelationID", rel == null ? "" : Json.s(rel, "ORGRelationID"),
                "ORGRelationState", rel != null && "ignored".equals(Json.s(rel, "status")) ? "1" : "0", "RelationORGID", r.orgId(),
                "Remark", "", "orderNum", t[2].toPlainString(), "totalOrderCreditMoney", t[1], "totalOrderMoney", t[0],
                "relationStartDate", rel == null ? "" : Json.s(rel, "StartDate"), "InputDate", Json.s(org, "InputDate"),
                "TruckRelationID", tr == null ? "" : Json.s(tr, "TruckRelationID"));
    }

    private JsonElement relationOrders(Req r) {
        String partner = r.s("orgID");
        String selfId = r.s("selfCustomerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.t("orders")) {
            boolean mine = Json.s(o, "ShipperORGID").equals(r.orgId()) || Json.s(o, "CarrierID").equals(r.orgId());
            boolean match = !selfId.isEmpty() ? Json.s(o, "selfCustomerId").equals(selfId)
                    : Json.s(o, "CarrierID").equals(partner) || Json.s(o, "ShipperORGID").equals(partner) || Json.s(o, "ORGID").equals(partner);
            if (!mine || !match || Json.strings(o, "deletedBy").contains(r.orgId())) {
                continue;
            }
            if (!Json.inRange(Json.s(o, "OrderDate"), r.s("orderStartDate"), r.s("orderEndDate"))) {
                continue;
            }
            if (r.has("orderBillCode") && !Json.s(o, "OrderBillCode").contains(r.s("orderBillCode"))) {
                continue;
            }
            if (r.has("paymentType") && ("1".equals(r.s("paymentType")) ? Json.num(o, "RelationMoney").signum() == 0 : Json.num(o, "UnRelationMoney").signum() == 0)) {
                continue;
            }
            rows.add(o);
        }
        java.util.Collections.reverse(rows);
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : ApiServer.page(r, out, "pagePara", rows)) {
            List<JsonObject> starts = Json.list(o, "starts");
            List<JsonObject> ends = Json.list(o, "ends");
            list.add(Json.o("orderID", Json.s(o, "OrderID"), "orderBillCode", Json.s(o, "OrderBillCode"), "orderDate", Json.s(o, "OrderDate"),
                    "startCity", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName"),
                    "endCity", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName"),
                    "totalMoney", Json.s(o, "TotalMoney"), "creditMoney", Json.s(o, "RelationMoney"),
                    "shipmentState", String.valueOf(Json.i(o, "ShipmentState"))));
        }
        out.add("orderList", list);
        return out;
    }
}
