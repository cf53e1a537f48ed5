// Replacement for the app's own server (not available): cargo insurance (catalogue, policy holders, policies of orders).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Policies are kept on the order ("policy"); premium per item = max(feeMin, amount x rate), at most feeMax; it is paid from the balance. */
final class Insurance {
    private final ApiServer s;
    private final Store db;

    Insurance(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        s.on("GET", "ORG/V2/GetInsuranceCompanyTypeList", r -> Json.o("InsuranceCompanyTypeList", Json.arr(db.t("insuranceCompanies"))));
        s.on("POST", "ORD/V2/PostAddOrgProposerAndInsuresd", r -> {
            Auth.requireValue(r.s("name"), "请输入名称");
            Auth.requireValue(r.s("licenseCode"), "请输入证件号码");
            Auth.requireValue(r.s("phone"), "请输入联系电话");
            JsonObject p = r.json.deepCopy();
            p.addProperty("ID", db.id("PH"));
            p.addProperty("ORGID", r.orgId());
            p.addProperty("type", r.i("type", 0));
            db.add("proposers", p);
            return Json.o();
        });
        s.on("POST", "ORD/V2/PostOrgProposerAndInsuresdList", r -> {
            JsonArray proposers = new JsonArray();
            JsonArray insured = new JsonArray();
            List<JsonObject> mine = db.all("proposers", "ORGID", r.orgId());
            mine.sort((a, b) -> Json.s(b, "lastUseDate").compareTo(Json.s(a, "lastUseDate")));
            for (JsonObject p : mine) {
                JsonObject v = p.deepCopy();
                v.remove("ORGID");
                (Json.i(p, "type") == 1 ? insured : proposers).add(v);
            }
            return Json.o("proposerList", proposers, "insuredList", insured);
        });
        s.on("POST", "ORD/V2/PostOrderListForPolicy", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.orders.visible(r.orgId(), 1)) {
                int st = Json.i(o, "ShipmentState");
                if (!o.has("policy") && st < 200 && Json.contains(Json.s(o, "OrderBillCode"), r.s("orderBillCode"))) {
                    rows.add(Json.o("orderID", Json.s(o, "OrderID"), "orderBillCode", Json.s(o, "OrderBillCode"),
                            "startCity", city(o, "starts", true), "endCity", city(o, "ends", false)));
                }
            }
            JsonObject out = new JsonObject();
            out.add("orderListForPolicy", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "ORD/V2/PostOrderPolicyItems", r -> {
            JsonObject o = order(r, r.s("orderBillCode"));
            JsonArray names = new JsonArray();
            for (JsonObject it : Json.list(o, "items")) {
                names.add(Json.s(it, "CargoName"));
            }
            return Json.o("categoryList", Json.arr(db.t("insuranceCategories")), "packingList", Json.arr(db.t("insurancePackings")),
                    "itemList", names, "orderBillCode", Json.s(o, "OrderBillCode"), "orderStartDate", Json.s(o, "StartPlanDate"),
                    "orderEndDate", Json.s(o, "EndPlanDate"), "startAddress", Orders.fullAddress(first(o, "starts")),
                    "endAddress", Orders.fullAddress(first(o, "ends")), "truckCode", Json.s(o, "TruckCode"));
        });
        s.on("POST", "ORD/V2/PostCreateOrderPolicy", r -> {
            JsonObject o = r.has("orderID") ? s.orders.mine(r, r.s("orderID")) : order(r, r.s("orderBillCode"));
            if (o.has("policy")) {
                throw new ApiServer.Fail(7101, "该运单已投保");
            }
            if (Json.i(o, "ShipmentState") >= 200) {
                throw new ApiServer.Fail(7102, "运单已结束，不能投保");
            }
            JsonObject proposer = party(r, r.s("proposerID"), "请选择投保人");
            JsonObject insured = party(r, r.s("insuresdID"), "请选择被保险人");
            List<JsonObject> items = r.list("policyItemList");
            if (items.isEmpty()) {
                throw new ApiServer.Fail(1001, "请添加投保货物");
            }
            boolean changed = false;
            JsonArray recomputed = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal fee = BigDecimal.ZERO;
            JsonArray stored = new JsonArray();
            List<String> riskNames = new ArrayList<>();
            for (JsonObject it : items) {
                JsonObject risk = risk(Json.s(it, "categoryID"), Json.s(it, "riskID"));
                BigDecimal a = Json.num(it, "insuranceAmount");
                if (a.compareTo(Json.num(risk, "insuranceAmountMin")) < 0 || a.compareTo(Json.num(risk, "insuranceAmountMax")) > 0) {
                    throw new ApiServer.Fail(7103, "保险金额须在" + Json.s(risk, "insuranceAmountMin") + "到" + Json.s(risk, "insuranceAmountMax") + "元之间");
                }
                BigDecimal f = premium(risk, a);
                JsonObject v = it.deepCopy();
                v.addProperty("insuranceFee", f.toPlainString());
                v.addProperty("insuranceFeeRate", Json.s(risk, "insuranceFeeRate"));
                v.addProperty("insuranceFeeMin", Json.s(risk, "insuranceFeeMin"));
                v.addProperty("insuranceAmountMax", Json.s(risk, "insuranceAmountMax"));
                recomputed.add(v);
                changed |= Json.num(it, "insuranceFee").compareTo(f) != 0;
                amount = amount.add(a);
                fee = fee.add(f);
                JsonObject cat = category(Json.s(it, "categoryID"));
                JsonObject packing = db.find("insurancePackings", "packingID", Json.s(it, "packingID"));
                stored.add(Json.o("categoryName", Json.s(cat, "categoryName"), "insuranceAmount", a.toPlainString(), "insuranceFee", f,
                        "mainRiskName", Json.s(risk, "riskName"), "name", Json.s(it, "name"), "packingName", Json.s(packing, "packingName")));
                if (!riskNames.contains(Json.s(risk, "riskName"))) {
                    riskNames.add(Json.s(risk, "riskName"));
                }
            }
            if (changed) {
                throw new ApiServer.Fail(1005, "保费有变化，请确认后重新提交", Json.o("policyItemList", recomputed));
            }
            BigDecimal remains = Json.num(r.org, "ORGRemains");
            if (fee.compareTo(remains) > 0) {
                throw new ApiServer.Fail(5011, "账户余额不足，请先充值");
            }
            r.org.addProperty("ORGRemains", Json.money(remains.subtract(fee)));
            s.finance.ledger(r.org, 6, "保费支付", fee, BigDecimal.ZERO, "运单" + Json.s(o, "OrderBillCode") + "投保", o, "");
            proposer.addProperty("lastUseDate", Json.now());
            insured.addProperty("lastUseDate", Json.now());
            JsonObject company = db.t("insuranceCompanies").isEmpty() ? new JsonObject() : db.t("insuranceCompanies").get(0);
            o.add("policy", Json.o("ID", db.id("POL"), "policyCreateDate", Json.now(), "policyStartDate", Json.full(r.s("policyStartDate"), "00:00:00"),
                    "policyEndDate", Json.full(r.s("policyEndDate"), "23:59:59"), "policyInsuranceAmount", Json.money(amount), "policyInsuranceFee", Json.money(fee),
                    "policyState", 10, "state", 10, "insuranceAmount", Json.money(amount), "insuranceFee", Json.money(fee),
                    "insuranceCompanyName", Json.s(company, "Value"), "orderBillCode", Json.s(o, "OrderBillCode"),
                    "riskName", String.join(",", riskNames), "proposerName", Json.s(proposer, "name"), "insuredName", Json.s(insured, "name"),
                    "items", stored));
            return Json.o();
        });
        s.on("POST", "ORD/V2/PostOrderPolicyDetail", r -> {
            JsonObject o = order(r, r.s("orderBillCode"));
            if (!o.has("policy")) {
                throw new ApiServer.Fail(1004, "该运单未投保");
            }
            JsonObject p = o.getAsJsonObject("policy");
            return Json.o("policyCreateDate", Json.s(p, "policyCreateDate"), "policyEndDate", Json.s(p, "policyEndDate"),
                    "policyInsuranceAmount", Json.num(p, "policyInsuranceAmount"), "policyInsuranceFee", Json.num(p, "policyInsuranceFee"),
                    "policyStartDate", Json.s(p, "policyStartDate"), "policyState", Json.i(p, "policyState"), "insuredName", Json.s(p, "insuredName"),
                    "itemList", p.get("items").deepCopy(), "orderBillCode", Json.s(o, "OrderBillCode"), "proposerName", Json.s(p, "proposerName"),
                    "startAddress", Orders.fullAddress(first(o, "starts")), "endAddress", Orders.fullAddress(first(o, "ends")),
                    "truckCode", Json.s(o, "TruckCode"), "insuranceCompanyName", Json.s(p, "insuranceCompanyName"));
        });
        s.on("POST", "ORD/V2/PostInsurancePolicyList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.orders.visible(r.orgId(), 1)) {
                if (!o.has("policy")) {
                    continue;
                }
                JsonObject p = o.getAsJsonObject("policy");
                if (Json.contains(Json.s(o, "OrderBillCode"), r.s("orderBillCode"))
                        && (!r.has("policyState") || r.s("policyState").equals(Json.s(p, "policyState")))
                        && Json.inRange(Json.s(p, "policyCreateDate"), r.s("policyCreateDateStart"), r.s("policyCreateDateEnd"))) {
                    JsonObject v = p.deepCopy();
                    v.remove("items");
                    v.remove("proposerName");
                    v.remove("insuredName");
                    rows.add(v);
                }
            }
            rows.sort((a, b) -> Json.s(b, "policyCreateDate").equals(Json.s(a, "policyCreateDate"))
                    ? Integer.compare(seq(b), seq(a)) : Json.s(b, "policyCreateDate").compareTo(Json.s(a, "policyCreateDate")));
            JsonObject out = new JsonObject();
            out.add("insurancePolicyList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
    }

    private JsonObject order(Req r, String billCode) {
        JsonObject o = db.find("orders", "OrderBillCode", billCode);
        if (o == null) {
            throw new ApiServer.Fail(1004, "运单不存在");
        }
        return s.orders.mine(r, Json.s(o, "OrderID"));
    }

    /** The number of a policy id ("POL12" -> 12): policies made in the same second keep their order. */
    private static int seq(JsonObject p) {
        return Integer.parseInt(Json.s(p, "ID").replaceAll("\\D", ""));
    }

    private static JsonObject first(JsonObject o, String key) {
        List<JsonObject> l = Json.list(o, key);
        return l.isEmpty() ? new JsonObject() : key.equals("ends") ? l.get(l.size() - 1) : l.get(0);
    }

    private static String city(JsonObject o, String key, boolean start) {
        return Json.s(first(o, key), "CityName");
    }

    private JsonObject party(Req r, String id, String missing) {
        JsonObject p = db.find("proposers", "ID", id);
        if (p == null || !Json.s(p, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1001, missing);
        }
        return p;
    }

    private JsonObject category(String id) {
        JsonObject c = db.find("insuranceCategories", "categoryID", id);
        if (c == null) {
            throw new ApiServer.Fail(1001, "请选择货物类别");
        }
        return c;
    }

    private JsonObject risk(String categoryId, String riskId) {
        for (JsonObject risk : Json.list(category(categoryId), "riskInfoList")) {
            if (Json.s(risk, "riskID").equals(riskId)) {
                return risk;
            }
        }
        throw new ApiServer.Fail(1001, "请选择险种");
    }

    static BigDecimal premium(JsonObject risk, BigDecimal amount) {
        BigDecimal f = Json.money(amount.multiply(Json.num(risk, "insuranceFeeRate")));
        f = f.max(Json.num(risk, "insuranceFeeMin"));
        if (Json.num(risk, "insuranceFeeMax").signum() > 0) {
            f = f.min(Json.num(risk, "insuranceFeeMax"));
        }
        return Json.money(f);
    }
}
