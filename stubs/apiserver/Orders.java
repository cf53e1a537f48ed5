// Replacement for the app's own server (not available): orders (state machine, counts, charges, receipts, goods, addresses).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ShipmentState: 100 pending (sent, not yet taken), 101 taken by the carrier (truck assigned),
 * 103 on the way, 104 arrived, 105/106 arrival sub-states (unloading, receipt), 200 confirmed,
 * 255 cancelled, 300 refused. Charge State (as widget/OrderViews reads it): 10 waiting for the other party, 20 accepted, 30 refused.
 */
final class Orders {
    private final ApiServer s;
    private final Store db;

    Orders(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    static final List<Integer> PENDING = Arrays.asList(100, 101);
    static final List<Integer> ONWAY = Collections.singletonList(103);
    static final List<Integer> TO_CONFIRM = Arrays.asList(104, 105, 106);
    static final List<Integer> DONE = Arrays.asList(200, 255, 300);

    void install() {
        s.on("POST", "ORD/V2_4/PostOrder", r -> {
            JsonObject o = create(r.json, r.org, r.user, false);
            return Json.o("OrderID", Json.s(o, "OrderID"), "OrderBillCode", Json.s(o, "OrderBillCode"));
        });
        s.on("POST", "ORD/V2_1/PostNetWorkOrder", r -> {
            create(r.json, r.org, r.user, true);
            return Json.o();
        });
        s.on("POST", "ORD/V3/PostNetWorkOrderFromSend", r -> {
            create(r.json, r.org, r.user, true);
            return Json.o();
        });
        s.on("POST", "ORD/V2/PostOrderListAll", r -> list(r, 1));
        s.on("POST", "ORD/V3/PostCarrierOrderListAllForApp", r -> list(r, 2));
        s.on("GET", "ORD/V2/GetOrderNumsForApp", r -> {
            int type = r.i("OrderType", 1);
            int[] c = new int[301];
            for (JsonObject o : visible(r.orgId(), type)) {
                c[Json.i(o, "ShipmentState")]++;
            }
            return Json.o("Singled", c[100], "Pending", c[100] + c[101], "Onway", c[103], "Arrival", c[104],
                    "UnConfirm", c[104] + c[105] + c[106], "Confirmed", c[200], "Refused", c[300],
                    "Finished", c[200] + c[255] + c[300]);
        });
        s.on("POST", "ORD/V2_8/PostOrderDetail", r -> detail(r, r.s("OrderId")));
        s.on("POST", "ORD/V3/PostCarrierOrderDetailForAppShipper", r -> detail(r, r.s("OrderId")));
        s.on("POST", "ORD/V2/GetOrderInfoQrCode", r -> {
            JsonObject o = mine(r, r.s("OrderID"));
            JsonObject shipper = s.orgOf(Json.s(o, "ShipperORGID"));
            return Json.o("ORGID", Json.s(o, "ShipperORGID"), "ORGName", Json.s(shipper, "ORGName"), "Linker", Json.s(r.user, "UserName"),
                    "Phone", Json.s(r.user, "Phone"), "Tel", Json.s(shipper, "OrgPhone"), "TruckInfo", Json.s(o, "TruckCode"),
                    "Remark", Json.s(o, "OrderRemark"), "ORGRole", Json.s(shipper, "ORGRole"), "HeadImgUrl", Json.s(r.user, "ImgUser"),
                    "ICState", String.valueOf(Json.i(r.user, "ICState")), "ExpirationTime", Json.s(o, "EndPlanDate"),
                    "OrderID", Json.s(o, "OrderID"), "QRCodeID", Json.s(o, "QRCodeID"), "QRCodeType", "20");
        });
        s.on("GET", "ORG/V2/GetFeeRate", r -> Json.o("FeeRate", Json.num(db.config, "feeRate"),
                "NewNetworkPlatformFeeRate", Json.num(db.config, "networkPlatformFeeRate")));
        // state changes
        s.on("POST", "ORD/V2/PutOrderReceived", r -> {
            JsonObject o = mine(r, r.s("OrderID"));
            if (!Json.s(o, "CarrierID").equals(r.orgId()) && !Json.s(o, "ShipperORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1007, "无权操作此运单");
            }
            requireState(o, 100, 101);
            if (r.has("TruckID") || r.has("TruckCode")) {
                JsonObject truck = db.find("trucks", "TruckID", r.s("TruckID"));
                o.addProperty("TruckID", r.s("TruckID"));
                o.addProperty("TruckCode", r.has("TruckCode") ? r.s("TruckCode") : Json.s(truck, "TruckCode"));
                if (truck != null && Json.has(truck, "DriverID")) {
                    JsonObject driver = s.userOf(Json.s(truck, "DriverID"));
                    o.addProperty("DriverID", Json.s(truck, "DriverID"));
                    o.addProperty("Driver", Json.s(driver, "UserName"));
                    o.addProperty("DriverPhone", Json.s(driver, "Phone"));
                }
            }
            if (r.dec("TotalMoney").signum() > 0) {
                o.addProperty("TransMoney", r.dec("TotalMoney").subtract(chargeSum(o, null)));
                recompute(o);
            }
            setState(o, 101, "承运方已接单", r.orgId());
            return Json.o();
        });
        s.on("POST", "ORD/V2/PutOrderRefused", r -> {
            JsonObject o = mine(r, r.s("OrderID"));
            requireState(o, 100, 101);
            setState(o, 300, "运单已拒绝", r.orgId());
            return Json.o();
        });
        s.on("POST", "ORD/V2/PostSetOrderCanceled", r -> cancel(r));
        s.on("POST", "ORD/V3/PostSetNetworkOrderCanceled", r -> cancel(r));
        s.on("POST", "ORD/V2_1/DeleteOrder", r -> {
            JsonObject o = mine(r, r.s("OrderID"));
            int st = Json.i(o, "ShipmentState");
            if (st == 100) {
                setState(o, Json.s(o, "ShipperORGID").equals(r.orgId()) ? 255 : 300,
                        Json.s(o, "ShipperORGID").equals(r.orgId()) ? "运单已取消" : "运单已拒绝", r.orgId());
            } else if (!DONE.contains(st)) {
                throw new ApiServer.Fail(1008, "运单当前状态不能删除");
            }
            addTo(o, "deletedBy", r.orgId());
            return Json.o();
        });
        // charges
        s.on("POST", "ORD/V2_1/PostOrderCharge", r -> {
            JsonObject c = r.obj("OrderChargeInfo");
            JsonObject o = mine(r, Json.s(c, "OrderID"));
            if (DONE.contains(Json.i(o, "ShipmentState"))) {
                throw new ApiServer.Fail(1008, "运单已结束，不能添加费用");
            }
            BigDecimal money = Json.num(c, "ChargeMoney");
            if (money.signum() <= 0) {
                throw new ApiServer.Fail(1001, "请输入正确的金额");
            }
            addChargeAs(o, r.orgId(), Json.s(c, "ChargeStyle"), money, Json.i(c, "ChargeType"),
                    Json.has(c, "OrderChargePayType") ? Json.i(c, "OrderChargePayType") : 10, Json.s(c, "ChargeRemark"));
            return Json.o();
        });
        s.on("POST", "ORD/V2_1/PostSetRefusedCharge", r -> answerChargeAs(r.orgId(), r.s("OrderChargeID"), false));
        s.on("POST", "ORD/V2_1/PostSetConfirmCharge", r -> answerChargeAs(r.orgId(), r.s("OrderChargeID"), true));
        s.on("POST", "ORD/V2_3/PostOrderPreConfirm", r -> preConfirm(r));
        s.on("POST", "ORD/V2_3/PutOrderConfirmed", r -> {
            if (r.isForm()) {
                confirm(r, mine(r, r.s("OrderID")), r.s("PayPassword"), null);
            } else {
                confirm(r, mine(r, r.s("OrderID")), r.s("PayPassword"), r.obj("creditPaymentInfo"));
            }
            return Json.o();
        });
        s.on("POST", "ORD/V2_1/PutOrderConfirmedForAll", r -> {
            List<String> ids = r.strings("OrderID");
            if (ids.isEmpty()) {
                throw new ApiServer.Fail(1001, "请选择运单");
            }
            for (String id : ids) {
                confirm(r, mine(r, id), r.s("PayPassword"), null);
            }
            return Json.o();
        });
        s.on("POST", "ORD/V2_1/PostSaveReceiptImg", r -> {
            JsonObject o = mine(r, r.s("RelationID"));
            List<JsonObject> files = r.list("Files");
            if (files.isEmpty()) {
                throw new ApiServer.Fail(1001, "请选择回单照片");
            }
            for (JsonObject f : files) {
                String url = s.auth.storeBase64(Json.s(f, "FileBase64"), Json.s(f, "FileName").toLowerCase().endsWith(".png") ? "png" : "jpg");
                addTo(o, "files", Json.o("FilePath", url, "FileName", Json.s(f, "FileName"), "InputDate", Json.now()));
            }
            node(o, "回单已上传", "共" + files.size() + "张", "");
            Me.message(s, other(o, r.orgId()), r.orgId(), 113, "回单已上传", "运单" + Json.s(o, "OrderBillCode") + "的回单已上传", link(o));
            return Json.o();
        });
        // goods
        s.on("POST", "ORG/V2/GetGoodsList", r -> {
            String q = r.s("query");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.all("goods", "ORGID", r.orgId())) {
                if (Json.contains(Json.s(g, "GoodsName"), q) || Json.contains(Json.s(g, "Specification"), q)) {
                    rows.add(g);
                }
            }
            JsonObject out = new JsonObject();
            out.add("GoodsList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "ORG/V2/PostGoods", r -> {
            Auth.requireValue(r.s("GoodsName"), "请输入货物名称");
            JsonObject g = r.has("ID") ? db.find("goods", "ID", r.s("ID")) : null;
            if (r.has("ID") && (g == null || !Json.s(g, "ORGID").equals(r.orgId()))) {
                throw new ApiServer.Fail(1004, "货物不存在");
            }
            if (g == null) {
                g = db.add("goods", Json.o("ID", db.id("G"), "ORGID", r.orgId(), "IsDefault", "0"));
            }
            g.addProperty("GoodsName", r.s("GoodsName"));
            g.addProperty("Specification", r.s("Specification"));
            g.addProperty("Unit", r.s("Unit"));
            return Json.o();
        });
        s.on("POST", "ORG/V2/DeleteGoods", r -> {
            JsonObject g = db.find("goods", "ID", r.s("ID"));
            if (g == null || !Json.s(g, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "货物不存在");
            }
            db.remove("goods", g);
            return Json.o();
        });
        s.on("GET", "ORG/V2/GetCargoCategoryTypeList", r -> Json.o("CargoCategoryTypeList", Json.arr(db.t("cargoCategories"))));
        // addresses of the org (start / end points)
        s.on("POST", "ORG/V2/AddAddress", r -> {
            JsonObject a = r.obj("OrgaddressInfo");
            Auth.requireValue(Json.s(a, "CommunityName"), "请输入详细地址");
            Auth.requireValue(Json.s(a, "ProvinceID"), "请选择所在地区");
            JsonObject row = Json.has(a, "ORGAddressID") ? db.find("addresses", "ORGAddressID", Json.s(a, "ORGAddressID")) : null;
            if (Json.has(a, "ORGAddressID") && (row == null || !Json.s(row, "ORGID").equals(r.orgId()))) {
                throw new ApiServer.Fail(1004, "地址不存在");
            }
            if (row == null) {
                row = db.add("addresses", Json.o("ORGAddressID", db.id("ADDR"), "ORGID", r.orgId(), "InputUID", r.userId(), "InputDate", Json.now()));
            }
            for (String k : a.keySet()) {
                if (!k.equals("ORGAddressID") && !k.equals("ORGID") && !a.get(k).isJsonNull()) {
                    row.add(k, a.get(k).deepCopy());
                }
            }
            row.addProperty("Address", Json.s(row, "CommunityName"));
            if (!Json.has(row, "ORGName")) {
                row.addProperty("ORGName", Json.s(r.org, "ORGName"));
            }
            row.addProperty("AddTypeTxt", Json.i(row, "AddType") == 2 ? "卸货地" : "装货地");
            if (Json.i(row, "IsDefault") == 1) {
                makeDefault(row);
            }
            return Json.o("ORGAddressID", Json.s(row, "ORGAddressID"));
        });
        s.on("POST", "ORG/V2/PostAddressList", r -> {
            int type = Json.i(r.obj("OrgaddressInfo"), "AddType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.all("addresses", "ORGID", r.orgId())) {
                if (type == 0 || Json.i(a, "AddType") == type) {
                    JsonObject v = a.deepCopy();
                    v.addProperty("IsDefaultAddress", Json.i(a, "IsDefault"));
                    rows.add(v);
                }
            }
            JsonObject out = new JsonObject();
            out.add("OrgaddressList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "ORG/V2/DeletePostress", r -> {
            JsonObject a = r.obj("OrgaddressInfo");
            JsonObject row = db.find("addresses", "ORGAddressID", Json.s(a, "ORGAddressID"));
            if (row == null || !Json.s(row, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "请选择地址");
            }
            makeDefault(row);
            return Json.o();
        });
    }

    // ---------------------------------------------------------------- create

    /** Stores a posted order (PostOrderRequest) as the shipper org's order; answers the stored order. */
    JsonObject create(JsonObject req, JsonObject shipper, JsonObject user, boolean network) {
        JsonObject sum = Json.obj(req, "orderSummary");
        List<JsonObject> starts = Json.list(req, "addressStartList");
        List<JsonObject> ends = Json.list(req, "addressEndList");
        List<JsonObject> items = Json.list(req, "orderItemList");
        if (starts.isEmpty() || ends.isEmpty()) {
            throw new ApiServer.Fail(1001, "请填写装货地和卸货地");
        }
        if (items.isEmpty()) {
            throw new ApiServer.Fail(1001, "请填写货物信息");
        }
        BigDecimal trans = network ? Json.num(sum, "NewNetworkPlatformTransMoney") : Json.num(sum, "TransMoney");
        if (trans.signum() <= 0) {
            trans = Json.num(sum, "TransMoney");
        }
        if (trans.signum() <= 0) {
            throw new ApiServer.Fail(1001, "请输入运费");
        }
        String parentId = Json.s(sum, "Parent_ID");
        if (!parentId.isEmpty()) {
            JsonObject parent = db.find("orders", "OrderID", parentId);
            if (parent == null || !Json.s(parent, "CarrierID").equals(Json.s(shipper, "ORGID"))) {
                throw new ApiServer.Fail(1004, "原运单不存在");
            }
        }
        JsonObject o = sum.deepCopy();
        String id = db.id("ORD");
        o.addProperty("OrderID", id);
        o.addProperty("OrderBillCode", db.code("YD"));
        o.addProperty("QRCodeID", "QR" + id);
        o.addProperty("ShipperORGID", Json.s(shipper, "ORGID"));
        o.addProperty("ShipperName", Json.s(shipper, "ORGName"));
        if (!Json.has(o, "ORGID")) {
            o.addProperty("ORGID", Json.s(shipper, "ORGID"));
            o.addProperty("ORGName", Json.s(shipper, "ORGName"));
        }
        JsonObject carrier = s.orgOf(Json.s(sum, "CarrierID"));
        o.addProperty("CarrierName", carrier == null ? "" : Json.s(carrier, "ORGName"));
        o.addProperty("CarrierPhone", carrier == null ? "" : Json.s(carrier, "OrgPhone"));
        if (carrier != null && !Json.has(o, "Driver") && "3".equals(Json.s(carrier, "ORGRole"))) {
            JsonObject driver = db.find("users", "ORGID", Json.s(carrier, "ORGID"));
            o.addProperty("Driver", Json.s(carrier, "ORGName"));
            o.addProperty("DriverPhone", Json.s(driver, "Phone"));
            o.addProperty("DriverID", Json.s(driver, "UserID"));
        }
        o.addProperty("InputUID", Json.s(user, "UserID"));
        o.addProperty("InputDate", Json.now());
        o.addProperty("OrderDate", Json.now());
        o.addProperty("IsSendNetworkPlatform", network ? 1 : 0);
        o.addProperty("isSelfOrder", Json.s(req, "isSelfOrder"));
        o.addProperty("TransMoney", trans);
        o.addProperty("BaseRelationMoney", Json.num(sum, "RelationMoney"));
        o.addProperty("BaseUnRelationMoney", Json.num(sum, "UnRelationMoney"));
        if (network && Json.num(sum, "NewTotalMoney").signum() > 0) {
            // the network total as the form computed it (freight + oil/toll + platform fee)
            o.addProperty("BaseTotalMoney", Json.num(sum, "NewTotalMoney"));
        }
        o.add("items", new JsonArray());
        int sort = 0;
        for (JsonObject it : items) {
            JsonObject row = it.deepCopy();
            row.addProperty("ItemID", db.id("ITEM"));
            row.addProperty("ID", Json.s(row, "ItemID"));
            row.addProperty("OrderID", id);
            row.addProperty("SortID", ++sort);
            if (!Json.has(row, "CargoCategory") && Json.has(row, "CargoCategoryID")) {
                row.addProperty("CargoCategory", Json.s(db.find("cargoCategories", "Key", Json.s(row, "CargoCategoryID")), "Value"));
            }
            o.getAsJsonArray("items").add(row);
        }
        o.add("starts", addresses(starts, id, 1));
        o.add("ends", addresses(ends, id, 2));
        o.add("charges", new JsonArray());
        for (JsonObject c : Json.list(req, "orderchargeList")) {
            addCharge(o, Json.s(shipper, "ORGID"), Json.s(user, "UserID"), Json.s(c, "ChargeStyle"), Json.num(c, "ChargeMoney"),
                    Json.i(c, "ChargeType") == 2 ? 2 : 1, Json.has(c, "FinancePayType") ? Json.i(c, "FinancePayType") : 0, Json.s(c, "ChargeRemark"), 20);
        }
        o.add("nodes", new JsonArray());
        o.add("files", new JsonArray());
        o.add("deletedBy", new JsonArray());
        o.addProperty("ShipmentState", 100);
        o.addProperty("NewShipmentState", 100);
        recompute(o);
        db.add("orders", o);
        node(o, "运单已创建", "", "");
        if (carrier != null) {
            Me.message(s, Json.s(carrier, "ORGID"), Json.s(shipper, "ORGID"), 104, "新运单",
                    Json.s(shipper, "ORGName") + "给您发送了运单" + Json.s(o, "OrderBillCode"), link(o));
        }
        return o;
    }

    private JsonArray addresses(List<JsonObject> in, String orderId, int type) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonObject a : in) {
            JsonObject row = a.deepCopy();
            row.addProperty("OrderAddressID", db.id("OADDR"));
            row.addProperty("OrderID", orderId);
            row.addProperty("AddType", type);
            row.addProperty("SortID", String.valueOf(++sort));
            if (!Json.has(row, "CityName") && Json.has(row, "CityID")) {
                row.addProperty("CityName", s.auth.regionName(Json.s(row, "CityID")));
            }
            if (!Json.has(row, "ProvinceName") && Json.has(row, "ProvinceID")) {
                row.addProperty("ProvinceName", s.auth.regionName(Json.s(row, "ProvinceID")));
            }
            if (!Json.has(row, "DistrictName") && Json.has(row, "DistrictID")) {
                row.addProperty("DistrictName", s.auth.regionName(Json.s(row, "DistrictID")));
            }
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- money

    /** A charge added by one party of the order, waiting for the other; answers its id. */
    String addChargeAs(JsonObject o, String orgId, String style, BigDecimal money, int type, int payType, String remark) {
        JsonObject user = db.find("users", "ORGID", orgId);
        JsonObject c = addCharge(o, orgId, Json.s(user, "UserID"), style, money, type == 2 ? 2 : 1, payType, remark, 10);
        Me.message(s, other(o, orgId), orgId, 107, "运单费用变更",
                "运单" + Json.s(o, "OrderBillCode") + "新增费用" + style + " " + money.toPlainString() + "元，请确认", link(o));
        return Json.s(c, "OrderChargeID");
    }

    private JsonObject addCharge(JsonObject o, String orgId, String userId, String style, BigDecimal money, int type, int payType, String remark, int state) {
        JsonObject c = Json.o("OrderChargeID", db.id("CHG"), "OrderID", Json.s(o, "OrderID"), "ORGID", orgId, "UserID", userId,
                "ObjORGID", other(o, orgId), "ChargeStyle", style, "ChargeMoney", Json.money(money), "ChargeRemark", remark,
                "InputDate", Json.now(), "ChargeType", type, "ChargeTypeName", type == 2 ? "减少" : "增加",
                "FinancePayType", payType, "FinanceType", payType == 20 ? "非关联支付" : "关联支付", "State", state,
                "StateName", chargeStateName(state), "SortID", String.valueOf(o.getAsJsonArray("charges").size() + 1));
        o.getAsJsonArray("charges").add(c);
        recompute(o);
        return c;
    }

    private static String chargeStateName(int state) {
        return state == 10 ? "待确认" : state == 20 ? "已确认" : "已拒绝";
    }

    /** Signed sum of the accepted charges (all pay types when payType is null). */
    static BigDecimal chargeSum(JsonObject o, Integer payType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : Json.list(o, "charges")) {
            int st = Json.i(c, "State");
            if (st == 20 && (payType == null || Json.i(c, "FinancePayType") == payType)) {
                BigDecimal m = Json.num(c, "ChargeMoney");
                sum = sum.add(Json.i(c, "ChargeType") == 2 ? m.negate() : m);
            }
        }
        return sum;
    }

    static int pendingCharges(JsonObject o) {
        int n = 0;
        for (JsonObject c : Json.list(o, "charges")) {
            n += Json.i(c, "State") == 10 ? 1 : 0;
        }
        return n;
    }

    /**
     * TotalMoney = TransMoney (a network order: the posted total) + accepted charges; RelationMoney/UnRelationMoney = posted
     * split + accepted charges of that pay type; the service fee on the relation part at the seeded rate (a percent, as the
     * app reads it), rounded up to the cent; the driver receives the total less that fee.
     */
    void recompute(JsonObject o) {
        BigDecimal trans = Json.num(o, "TransMoney");
        BigDecimal charges = chargeSum(o, null);
        BigDecimal rel = Json.num(o, "BaseRelationMoney").add(chargeSum(o, 10));
        BigDecimal unrel = Json.num(o, "BaseUnRelationMoney").add(chargeSum(o, 20));
        BigDecimal total = (o.has("BaseTotalMoney") ? Json.num(o, "BaseTotalMoney") : trans).add(charges);
        if (rel.add(unrel).compareTo(total) != 0) {
            // charges without a pay type (entered with the order) go to the relation part
            rel = total.subtract(unrel);
        }
        o.addProperty("ChargeMoney", Json.money(charges));
        o.addProperty("orderChargeSumMoney", Json.money(charges));
        o.addProperty("TotalMoney", Json.money(total));
        o.addProperty("NewTotalMoney", Json.money(total));
        o.addProperty("OrderMoney", Json.money(total).toPlainString());
        o.addProperty("RelationMoney", Json.money(rel));
        o.addProperty("UnRelationMoney", Json.money(unrel));
        o.addProperty("UnfinishedChargeNums", pendingCharges(o));
        BigDecimal rate = Json.num(db.config, "feeRate");
        BigDecimal fee = Json.money(rel).multiply(rate).divide(BigDecimal.valueOf(100)).setScale(2, java.math.RoundingMode.CEILING);
        o.addProperty("Feerate", rate.toPlainString());
        o.addProperty("RelationFeeMoney", fee);
        o.addProperty("DriverTotalMoney", Json.money(total).subtract(fee));
    }

    JsonElement answerChargeAs(String orgId, String chargeId, boolean accept) {
        for (JsonObject o : db.t("orders")) {
            for (JsonObject c : Json.list(o, "charges")) {
                if (Json.s(c, "OrderChargeID").equals(chargeId)) {
                    if (!Json.s(o, "ShipperORGID").equals(orgId) && !Json.s(o, "CarrierID").equals(orgId)) {
                        throw new ApiServer.Fail(1007, "无权操作此费用");
                    }
                    if (Json.i(c, "State") != 10) {
                        throw new ApiServer.Fail(1008, "费用已处理");
                    }
                    if (accept && Json.s(c, "ORGID").equals(orgId)) {
                        throw new ApiServer.Fail(1009, "请等待对方确认");
                    }
                    c.addProperty("State", accept ? 20 : 30);
                    c.addProperty("StateName", chargeStateName(accept ? 20 : 30));
                    recompute(o);
                    if (!Json.s(c, "ORGID").equals(orgId)) {
                        Me.message(s, Json.s(c, "ORGID"), orgId, 108, "运单费用变更", "运单" + Json.s(o, "OrderBillCode") + "的费用"
                                + Json.s(c, "ChargeStyle") + (accept ? "已确认" : "已拒绝"), link(o));
                    }
                    return Json.o();
                }
            }
        }
        throw new ApiServer.Fail(1004, "费用不存在");
    }

    // ---------------------------------------------------------------- state

    JsonObject mine(Req r, String orderId) {
        JsonObject o = db.find("orders", "OrderID", orderId);
        if (o == null || Json.strings(o, "deletedBy").contains(r.orgId())
                || (!Json.s(o, "ShipperORGID").equals(r.orgId()) && !Json.s(o, "CarrierID").equals(r.orgId()))) {
            throw new ApiServer.Fail(1004, "运单不存在");
        }
        return o;
    }

    private static void requireState(JsonObject o, Integer... states) {
        if (!Arrays.asList(states).contains(Json.i(o, "ShipmentState"))) {
            throw new ApiServer.Fail(1008, "运单当前状态不能进行此操作");
        }
    }

    static String other(JsonObject o, String orgId) {
        return Json.s(o, "ShipperORGID").equals(orgId) ? Json.s(o, "CarrierID") : Json.s(o, "ShipperORGID");
    }

    static String link(JsonObject o) {
        return Json.o("OrderID", Json.s(o, "OrderID")).toString();
    }

    private static void addTo(JsonObject o, String key, Object v) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        o.getAsJsonArray(key).add(Json.el(v));
    }

    private static final String[][] STATE_NAMES = {{"100", "待接单"}, {"101", "已接单"}, {"103", "运输中"}, {"104", "已到达"},
            {"105", "卸货中"}, {"106", "已卸货"}, {"200", "已确认"}, {"255", "已取消"}, {"300", "已拒绝"}};

    static String stateName(int st) {
        for (String[] n : STATE_NAMES) {
            if (n[0].equals(String.valueOf(st))) {
                return n[1];
            }
        }
        return "";
    }

    /** Appends a transport node (and so a milestone) to the order. */
    void node(JsonObject o, String name, String remark, String address) {
        addTo(o, "nodes", Json.o("ID", db.id("NODE"), "OrderID", Json.s(o, "OrderID"), "ORGID", Json.s(o, "ShipperORGID"),
                "NodeName", name, "Remark", remark, "AddTime", Json.now(), "nodeTime", Json.now(),
                "shipmentState", Json.i(o, "ShipmentState"), "shipmentStateName", stateName(Json.i(o, "ShipmentState")),
                "Address", address, "NodeEnum", String.valueOf(Json.i(o, "ShipmentState")), "detailInfo", remark));
    }

    /** Moves the order to a new state, with a node and a message to the other party. */
    void setState(JsonObject o, int state, String nodeName, String byOrgId) {
        o.addProperty("ShipmentState", state);
        o.addProperty("NewShipmentState", state);
        o.addProperty("State", String.valueOf(state));
        if (state == 103 && !Json.has(o, "RealStartDate")) {
            o.addProperty("RealStartDate", Json.now());
        }
        if (state == 104 && !Json.has(o, "RealEndDate")) {
            o.addProperty("RealEndDate", Json.now());
        }
        node(o, nodeName, "", "");
        int type = state == 101 ? 113 : state == 103 ? 211 : state == 104 ? 225 : state == 200 ? 201 : state == 255 ? 221 : state == 300 ? 222 : 113;
        String to = byOrgId == null ? Json.s(o, "ShipperORGID") : other(o, byOrgId);
        Me.message(s, to, byOrgId == null ? Json.s(o, "CarrierID") : byOrgId, type, "运单状态变更",
                "运单" + Json.s(o, "OrderBillCode") + stateName(state), link(o));
    }

    private JsonElement cancel(Req r) {
        JsonObject o = mine(r, r.s("OrderID"));
        requireState(o, 100, 101);
        setState(o, 255, "运单已取消", r.orgId());
        return Json.o();
    }

    private JsonElement preConfirm(Req r) {
        JsonObject o = mine(r, r.s("OrderID"));
        requireState(o, 104, 105, 106);
        BigDecimal rel = Json.num(o, "RelationMoney");
        JsonObject credit = Json.obj(r.org, "credit");
        BigDecimal usable = s.finance.todayRemainPay(r.org);
        return Json.o("CreditState", Json.i(credit, "CreditState"), "borrowingInfo", Json.o("borrowingPdfUrl", ""), "borrowingPdfUrl", "",
                "IsMarginError", 0, "RelationMoney", Json.money(rel), "PassWordValue", Json.has(r.user, "payPwdHash") ? 1 : 0,
                "IsAbnormalOrder", false, "AbnormalInfo", "", "IsOrderRiskWarning", -1, "IsNeedCreateBorrowing", -1,
                "UnFinishedChargeNum", pendingCharges(o), "ReasonForSuspensionOfCredit", "",
                "TodayMaxRemainPayMoney", Json.money(usable.subtract(rel)));
    }

    /** The shipper confirms an arrived order: 200, and the payable amounts become unpaid finance entries. */
    private void confirm(Req r, JsonObject o, String payPassword, JsonObject creditPayment) {
        if (!Json.s(o, "ShipperORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1007, "只有发货方可以确认运单");
        }
        requireState(o, 104, 105, 106);
        if (pendingCharges(o) > 0) {
            throw new ApiServer.Fail(1011, "运单有未确认的费用");
        }
        if (payPassword != null && !payPassword.isEmpty()) {
            s.auth.checkPayPassword(r, payPassword);
        }
        setState(o, 200, "运单已确认", r.orgId());
        s.finance.orderConfirmed(r, o, creditPayment);
    }

    // ---------------------------------------------------------------- lists and detail

    /** The orders an org sees: type 1 those it sent, type 2 those it carries (not deleted by it). */
    List<JsonObject> visible(String orgId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.t("orders")) {
            boolean mine = type == 2 ? Json.s(o, "CarrierID").equals(orgId) : Json.s(o, "ShipperORGID").equals(orgId);
            if (mine && !Json.strings(o, "deletedBy").contains(orgId)) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private JsonElement list(Req r, int type) {
        int tab = r.i("OrderState", 0);
        List<Integer> states = tab == 4 ? PENDING : tab == 5 ? ONWAY : tab == 6 ? TO_CONFIRM : tab == 3 ? DONE : null;
        String q = r.s("query");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : visible(r.orgId(), type)) {
            if (states != null && !states.contains(Json.i(o, "ShipmentState"))) {
                continue;
            }
            if (r.has("ShipmentState") && !r.s("ShipmentState").equals(String.valueOf(Json.i(o, "ShipmentState")))) {
                continue;
            }
            if (r.has("OrderBillCode") && !Json.s(o, "OrderBillCode").contains(r.s("OrderBillCode"))) {
                continue;
            }
            if (r.has("OrderID") && !Json.s(o, "OrderID").equals(r.s("OrderID"))) {
                continue;
            }
            if (r.has("CustomerID") && !r.s("CustomerID").equals(Json.s(o, "ORGID")) && !r.s("CustomerID").equals(Json.s(o, "selfCustomerId"))) {
                continue;
            }
            if (!q.isEmpty() && !(Json.contains(Json.s(o, "OrderBillCode"), q) || Json.contains(Json.s(o, "TruckCode"), q)
                    || Json.contains(Json.s(o, "Driver"), q) || Json.contains(Json.s(o, "ORGName"), q)
                    || Json.contains(Json.s(o, "CarrierName"), q) || Json.contains(Json.s(o, "selfCustomerName"), q))) {
                continue;
            }
            rows.add(o);
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : ApiServer.page(r, out, "PagePara", rows)) {
            JsonObject row = row(o, type, tab);
            JsonArray subs = new JsonArray();
            for (JsonObject child : db.all("orders", "Parent_ID", Json.s(o, "OrderID"))) {
                subs.add(row(child, type, tab));
            }
            row.add("SubOrderList", subs);
            list.add(row);
        }
        out.add("OrderList", list);
        return out;
    }

    /** One OrderModel row. */
    JsonObject row(JsonObject o, int type, int tab) {
        JsonObject row = summary(o);
        for (String k : new String[]{"orderSummary"}) {
            row.remove(k);
        }
        row.addProperty("OrderType", type);
        row.addProperty("OrderState", tab);
        List<JsonObject> starts = Json.list(o, "starts");
        List<JsonObject> ends = Json.list(o, "ends");
        JsonObject st = starts.isEmpty() ? new JsonObject() : starts.get(0);
        JsonObject en = ends.isEmpty() ? new JsonObject() : ends.get(ends.size() - 1);
        row.addProperty("CityNameStart", Json.s(st, "CityName"));
        row.addProperty("CityNameEnd", Json.s(en, "CityName"));
        row.addProperty("StartAddress", fullAddress(st));
        row.addProperty("EndAddress", fullAddress(en));
        row.addProperty("AddressStart", Json.s(st, "Address"));
        row.addProperty("AddressEnd", Json.s(en, "Address"));
        row.addProperty("ProvinceNameStart", Json.s(st, "ProvinceName"));
        row.addProperty("ProvinceNameEnd", Json.s(en, "ProvinceName"));
        row.addProperty("ORGNameStart", Json.s(st, "ORGName"));
        row.addProperty("ORGNameEnd", Json.s(en, "ORGName"));
        row.addProperty("PhoneStart", Json.s(st, "Phone"));
        row.addProperty("PhoneEnd", Json.s(en, "Phone"));
        row.addProperty("TelStart", Json.s(st, "Tel"));
        row.addProperty("TelEnd", Json.s(en, "Tel"));
        row.addProperty("LankerStart", Json.s(st, "Lanker"));
        row.addProperty("LankerEnd", Json.s(en, "Lanker"));
        row.addProperty("LatStart", Json.s(st, "Lat"));
        row.addProperty("LngStart", Json.s(st, "Lng"));
        row.addProperty("LatEnd", Json.s(en, "Lat"));
        row.addProperty("LngEnd", Json.s(en, "Lng"));
        row.addProperty("OrderAddStartID", Json.s(st, "OrderAddressID"));
        row.addProperty("OrderAddEndID", Json.s(en, "OrderAddressID"));
        row.addProperty("StartDate", Json.s(o, "StartPlanDate"));
        row.addProperty("EndDate", Json.s(o, "EndPlanDate"));
        row.addProperty("CargoName", cargoNames(o));
        row.addProperty("UnfinishedChargeNums", pendingCharges(o));
        row.addProperty("ReceiptMoney", Json.s(o, "ReceiptMoney"));
        row.addProperty("DeliveryMoney", Json.s(o, "DeliveryMoney"));
        return row;
    }

    /** The order's summary fields (without the stored lists and bookkeeping). */
    static JsonObject summary(JsonObject o) {
        JsonObject sum = o.deepCopy();
        for (String k : new String[]{"items", "starts", "ends", "charges", "nodes", "files", "deletedBy", "BaseRelationMoney",
                "BaseUnRelationMoney", "BaseTotalMoney", "ShipperORGID", "ShipperName", "policy", "credit"}) {
            sum.remove(k);
        }
        return sum;
    }

    static String fullAddress(JsonObject a) {
        return Json.s(a, "ProvinceName") + Json.s(a, "CityName") + Json.s(a, "DistrictName") + Json.s(a, "Address");
    }

    static String cargoNames(JsonObject o) {
        StringBuilder b = new StringBuilder();
        for (JsonObject it : Json.list(o, "items")) {
            if (b.length() > 0) {
                b.append(",");
            }
            b.append(Json.s(it, "CargoName"));
        }
        return b.toString();
    }

    private JsonElement detail(Req r, String orderId) {
        JsonObject o = mine(r, orderId);
        JsonObject sum = summary(o);
        sum.addProperty("OrgPhone", Json.s(s.orgOf(Json.s(o, "ShipperORGID")), "OrgPhone"));
        JsonArray milestones = new JsonArray();
        // newest first: the app draws the first milestone as the current step
        List<JsonObject> nodes = Json.list(o, "nodes");
        Collections.reverse(nodes);
        for (JsonObject n : nodes) {
            milestones.add(Json.o("time", Json.s(n, "nodeTime"), "name", Json.s(n, "NodeName")));
        }
        JsonObject policy = o.has("policy") ? Json.obj(o, "policy").deepCopy() : null;
        int st = Json.i(o, "ShipmentState");
        int canInsure = policy == null && st < 200 && Json.s(o, "ShipperORGID").equals(r.orgId()) ? 1 : 0;
        if (canInsure == 1) {
            // not insured yet: the policy the app reads has no premium
            policy = Json.o("insuranceFee", 0, "state", 0);
        }
        JsonObject out = Json.o("orderSummary", sum, "IsOrg", Json.s(o, "ShipperORGID").equals(r.orgId()) ? 0 : 1,
                "repayPeriodNum", Json.i(o, "repayPeriodNum"),
                "isOrderCanInsure", canInsure,
                "orderItemList", o.get("items").deepCopy(), "orderMilestonList", milestones,
                "addressStartList", o.get("starts").deepCopy(), "addressEndList", o.get("ends").deepCopy(),
                "orderchargeList", o.get("charges").deepCopy(), "fileList", o.get("files").deepCopy(), "Message", "0");
        if (policy != null) {
            out.add("policy", policy);
        }
        return out;
    }

    private void makeDefault(JsonObject row) {
        for (JsonObject a : db.all("addresses", "ORGID", Json.s(row, "ORGID"))) {
            if (Json.i(a, "AddType") == Json.i(row, "AddType")) {
                a.addProperty("IsDefault", a == row ? 1 : 0);
            }
        }
    }
}
