// Replacement for the app's own server (not available): oil cards (oil account and sub-accounts, card applications, cards, distribution, oil loan).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The org's oil account: {unassignMoney, sub: {"0": money, "1": money}} (0 Sinopec, 1 PetroChina).
 * Card applications: oilcardState 10 applying, 20 shipped, 21 arrival confirmed, 13 rejected.
 * Cards: cardState 20 unbound, 10 bound to a driver; checkState 1 usable, 0 not yet confirmed.
 * Distributions: assignState 10 done, 11 in progress, 13 rejected; payType 0 from the sub-account, 1 on oil loan.
 */
final class Oil {
    private final ApiServer s;
    private final Store db;

    Oil(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        s.on("GET", "japi/qiyun/Oil/V3/GetOilAccountInfo", r -> {
            JsonObject a = account(r.org);
            BigDecimal subs = BigDecimal.ZERO;
            JsonArray info = new JsonArray();
            for (String type : new String[]{"0", "1"}) {
                BigDecimal m = Json.num(Json.obj(a, "sub"), type);
                subs = subs.add(m);
                info.add(Json.o("oilcardType", Integer.parseInt(type), "oilAccountMoney", m, "oilcardNum", cards(r.orgId(), type).size()));
            }
            int couponCount = 0;
            BigDecimal couponMoney = BigDecimal.ZERO;
            for (JsonObject c : db.all("coupons", "ORGID", r.orgId())) {
                if (Coupons.state(c) == 10) {
                    couponCount++;
                    couponMoney = couponMoney.add(Json.num(c, "balance"));
                }
            }
            return Json.o("unassignMoney", Json.num(a, "unassignMoney"), "accountMoney", Json.num(a, "unassignMoney").add(subs),
                    "subAccountInfo", info, "oilCouponCount", couponCount, "oilCouponMoney", couponMoney,
                    "invoiceValue", Json.num(a, "invoiceValue"), "invoiceInfo", "可开票金额" + Json.num(a, "invoiceValue").toPlainString() + "元");
        });
        s.on("GET", "japi/qiyun/Oil/V3/GetOrgOilSubaccountInfo", r -> {
            JsonArray out = new JsonArray();
            for (String type : new String[]{"0", "1"}) {
                out.add(Json.o("oilcardNum", cards(r.orgId(), type).size(), "oilcardType", Integer.parseInt(type),
                        "oilAccountMoney", Json.num(Json.obj(account(r.org), "sub"), type)));
            }
            return out;
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostConfirmBalanceDistribution", r -> {
            BigDecimal money = r.dec("assignMoney");
            String type = type(r.s("oilcardType"));
            JsonObject a = account(r.org);
            if (money.signum() <= 0) {
                throw new ApiServer.Fail(1001, "请输入划拨金额");
            }
            if (money.compareTo(Json.num(a, "unassignMoney")) > 0) {
                throw new ApiServer.Fail(6001, "未分配余额不足");
            }
            a.addProperty("unassignMoney", Json.money(Json.num(a, "unassignMoney").subtract(money)));
            JsonObject sub = a.getAsJsonObject("sub");
            sub.addProperty(type, Json.money(Json.num(sub, type).add(money)));
            db.add("oilSplits", Json.o("ORGID", r.orgId(), "oilcardType", Integer.parseInt(type), "assignTime", Json.now(), "assignState", 10, "money", Json.money(money)));
            return Json.o();
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostBalanceDistributeHistory", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : newestFirst("oilSplits", r.orgId())) {
                if ((!r.has("oilcardType") || r.s("oilcardType").equals(Json.s(x, "oilcardType")))
                        && Json.inRange(Json.s(x, "assignTime"), r.s("assignStartTime"), r.s("assignEndTime"))
                        && (!r.has("assignMoneyFrom") || Json.num(x, "money").compareTo(r.dec("assignMoneyFrom")) >= 0)
                        && (!r.has("assignMoneyTo") || Json.num(x, "money").compareTo(r.dec("assignMoneyTo")) <= 0)) {
                    rows.add(Json.pick(x, new JsonObject(), "oilcardType", "assignTime", "assignState", "money"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostAccountRechargeRecordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : newestFirst("oilRecharges", r.orgId())) {
                if ((!r.has("rechargeType") || r.s("rechargeType").equals(Json.s(x, "rechargeType")))
                        && (!r.has("rechargeMoneyState") || r.s("rechargeMoneyState").equals(Json.s(x, "rechargeMoneyState")))
                        && Json.inRange(Json.s(x, "rechargeStartTime"), r.s("rechargeStartTime"), r.s("rechargeEndTime"))) {
                    rows.add(Json.pick(x, new JsonObject(), "rechargeSerial", "rechargeMoney", "rechargeType", "rechargeStartTime", "rechargeMoneyState", "denialReason"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        // card applications
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardApplication", r -> {
            int n = r.i("applicationNumber", 0);
            if (n <= 0 || n > 100) {
                throw new ApiServer.Fail(1001, "请输入1-100之间的申请数量");
            }
            String type = type(r.s("oilcardType"));
            BigDecimal margin = Json.num(db.config, "oilCardMargin").multiply(BigDecimal.valueOf(n));
            JsonObject app = db.add("cardApplications", Json.o("applicationId", db.id("CA"), "applicationSerial", db.code("SQ"), "ORGID", r.orgId(),
                    "oilcardType", Integer.parseInt(type), "applicationNumber", n, "margin", Json.money(margin), "applicationTime", Json.now(), "postAddressId", r.s("postAddressId"),
                    "oilcardState", 10, "denialReason", "", "expressSerial", "", "expressUrl", "", "process", new JsonArray()));
            progress(app, "申请中", "副卡申请已提交", "已提交" + n + "张副卡申请");
            return Json.o();
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardApplicationList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst("cardApplications", r.orgId())) {
                if ((!r.has("oilcardState") || r.s("oilcardState").equals(Json.s(a, "oilcardState")))
                        && (!r.has("oilcardType") || r.s("oilcardType").equals(Json.s(a, "oilcardType")))
                        && Json.inRange(Json.s(a, "applicationTime"), r.s("applicationStartTime"), r.s("applicationEndTime"))) {
                    rows.add(Json.pick(a, new JsonObject(), "margin", "applicationTime", "applicationNumber", "applicationSerial", "oilcardType",
                            "oilcardState", "applicationId", "denialReason"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("GET", "japi/qiyun/Oil/V3/GetSeconarycardApplicationProcess", r -> {
            JsonObject a = application(r, r.s("secondarycardApplicationId"));
            return Json.o("secondarycardApplicationState", Json.i(a, "oilcardState"), "expressSerial", Json.s(a, "expressSerial"),
                    "expressUrl", Json.s(a, "expressUrl"), "secondarycardApplicationProcess", a.get("process").deepCopy());
        });
        s.on("GET", "japi/qiyun/Oil/V3/GetSecondarycardOnWayNums", r -> {
            int n = 0;
            for (JsonObject a : db.all("cardApplications", "ORGID", r.orgId())) {
                if (Json.i(a, "oilcardState") == 20) {
                    n += Json.i(a, "applicationNumber");
                }
            }
            return Json.o("sumApplicationNumber", n);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardConfirmList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.all("oilCards", "applicationId", r.s("applicationId"))) {
                if (Json.s(c, "ORGID").equals(r.orgId())) {
                    out.add(Json.pick(c, new JsonObject(), "oilcardType", "secondarycardId", "secondarycardNo"));
                }
            }
            return out;
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardComfirm", r -> {
            JsonObject a = application(r, r.s("applicationId"));
            if (Json.i(a, "oilcardState") != 20) {
                throw new ApiServer.Fail(6002, "副卡尚未发货或已确认");
            }
            a.addProperty("oilcardState", 21);
            for (JsonObject c : db.all("oilCards", "applicationId", Json.s(a, "applicationId"))) {
                c.addProperty("checkState", 1);
            }
            progress(a, "已确认收货", "副卡已签收", "共" + Json.i(a, "applicationNumber") + "张副卡已确认收货");
            return Json.o();
        });
        // cards
        s.on("POST", "japi/qiyun/Oil/V3/PostOilSecondarycardDetailList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("oilCards", "ORGID", r.orgId())) {
                if (Json.i(c, "checkState") == 0 || (r.has("oilcardType") && !r.s("oilcardType").equals(Json.s(c, "oilcardType")))) {
                    continue;
                }
                if (Json.contains(Json.s(c, "secondarycardNo"), r.s("secondarycardNo")) && Json.contains(Json.s(c, "driverName"), r.s("driverName"))
                        && Json.contains(Json.s(c, "driverPhone"), r.s("driverPhone"))) {
                    rows.add(card(c));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostBindSecondarycardWithUser", r -> {
            JsonObject c = card(r, r.s("secondarycardId"));
            Auth.requireValue(r.s("driverName"), "请选择司机");
            c.addProperty("driverUserId", r.s("driverUserId"));
            c.addProperty("driverName", r.s("driverName"));
            c.addProperty("driverPhone", r.s("driverPhone"));
            c.addProperty("truckId", r.s("truckId"));
            c.addProperty("truckCode", r.s("truckCode"));
            c.addProperty("cardState", 10);
            return Json.o();
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostUnbindSecondarycardWithUser", r -> {
            JsonObject c = card(r, r.s("secondarycardId"));
            if (Json.i(c, "cardState") != 10) {
                throw new ApiServer.Fail(6003, "副卡未绑定司机");
            }
            for (String k : new String[]{"driverUserId", "driverName", "driverPhone", "truckId", "truckCode"}) {
                c.addProperty(k, "");
            }
            c.addProperty("cardState", 20);
            return Json.o();
        });
        // distribution to cards
        s.on("POST", "japi/qiyun/Oil/V3/PostConfirmDistributionOilLoan", this::distribute);
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardAssignHistoryList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst("oilAssigns", r.orgId())) {
                boolean hasCard = !r.has("secondarycardNo");
                for (JsonObject l : Json.list(a, "lines")) {
                    hasCard |= Json.s(l, "secondarycardNo").contains(r.s("secondarycardNo"));
                }
                if (hasCard && (!r.has("oilcardType") || r.s("oilcardType").equals(Json.s(a, "oilcardType")))
                        && (!r.has("assignState") || r.s("assignState").equals(Json.s(a, "assignState")))
                        && Json.inRange(Json.s(a, "applicationTime"), r.s("assignStartTime"), r.s("assignEndTime"))) {
                    rows.add(Json.pick(a, new JsonObject(), "applicationTime", "couponMoney", "oilcardType", "assignState", "assignId", "assignSerial",
                            "payMoney", "oilloanMoney", "payType", "paySuboilAccountMoney"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardAssignRecord", r -> assign(r, r.s("assignId")).get("process").deepCopy());
        s.on("POST", "japi/qiyun/Oil/V3/PostSingleAssignDetailList", r -> {
            JsonObject a = assign(r, r.s("assignId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : Json.list(a, "lines")) {
                rows.add(Json.o("secondarycardNo", Json.s(l, "secondarycardNo"), "driverName", Json.s(l, "driverName"),
                        "driverTruckCode", Json.s(l, "truckCode"), "truckCode", Json.s(l, "truckCode"), "assignSerial", Json.s(a, "assignSerial"),
                        "assignMoney", Json.num(l, "money"), "assignTime", Json.s(a, "applicationTime")));
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardAssignHistory", r -> {
            JsonObject c = card(r, r.s("secondarycardId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newestFirst("oilAssigns", r.orgId())) {
                for (JsonObject l : Json.list(a, "lines")) {
                    if (Json.s(l, "secondarycardId").equals(Json.s(c, "secondarycardId"))) {
                        rows.add(Json.o("applicationTime", Json.s(a, "applicationTime"), "money", Json.num(l, "money"),
                                "assignState", Json.i(a, "assignState"), "denialReason", Json.s(a, "denialReason")));
                    }
                }
            }
            JsonObject out = ApiServer.pageBean(r, rows);
            out.addProperty("secondarycardNo", Json.s(c, "secondarycardNo"));
            out.addProperty("driverName", Json.s(c, "driverName"));
            out.addProperty("truckCode", Json.s(c, "truckCode"));
            return out;
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardConsumeHistoryList", r -> consumption(r, null));
        s.on("POST", "japi/qiyun/Oil/V3/PostSecondarycardConsumeHistory", r -> consumption(r, card(r, r.s("secondarycardId"))));
        // oil loan
        s.on("GET", "japi/qiyun/Loan/V3/GetOilLoanAmountInfo", r -> {
            JsonObject l = loan(r.org);
            BigDecimal total = Json.num(l, "totalAmount");
            BigDecimal using = Json.num(l, "usingAmount");
            BigDecimal used = Json.num(l, "usedAmount");
            return Json.o("totalAmount", total, "usingAmount", using, "usedAmount", used, "useAmount", Json.money(total.subtract(using).subtract(used)));
        });
        s.on("GET", "japi/qiyun/Loan/V3/GetOilLoanIsFirstTime", r -> Json.o("isOilLoanFirstTime", db.all("oilLoanRecords", "ORGID", r.orgId()).isEmpty() ? 1 : 0));
        s.on("POST", "japi/qiyun/Loan/V3/PostOilloanCreditList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : newestFirst("oilLoanRecords", r.orgId())) {
                if ((!r.has("recordType") || r.s("recordType").equals(Json.s(x, "recordType")))
                        && (!r.has("recordStatus") || r.s("recordStatus").equals(Json.s(x, "recordStatus")))
                        && Json.inRange(Json.s(x, "recordTime"), r.s("startTime"), r.s("endTime"))) {
                    rows.add(Json.pick(x, new JsonObject(), "recordType", "assignId", "money", "recordTime", "recordStatus"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
    }

    // ---------------------------------------------------------------- state

    JsonObject account(JsonObject org) {
        if (!org.has("oilAccount") || !org.get("oilAccount").isJsonObject()) {
            org.add("oilAccount", Json.o("unassignMoney", 0, "sub", Json.o("0", 0, "1", 0), "invoiceValue", 0));
        }
        JsonObject a = org.getAsJsonObject("oilAccount");
        if (!a.has("sub") || !a.get("sub").isJsonObject()) {
            a.add("sub", Json.o("0", 0, "1", 0));
        }
        return a;
    }

    JsonObject loan(JsonObject org) {
        if (!org.has("oilLoan") || !org.get("oilLoan").isJsonObject()) {
            org.add("oilLoan", Json.o("totalAmount", 0, "usingAmount", 0, "usedAmount", 0));
        }
        return org.getAsJsonObject("oilLoan");
    }

    private static String type(String t) {
        if (!"0".equals(t) && !"1".equals(t)) {
            throw new ApiServer.Fail(1001, "请选择油卡类型");
        }
        return t;
    }

    private List<JsonObject> cards(String orgId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.all("oilCards", "ORGID", orgId)) {
            if (Json.s(c, "oilcardType").equals(type) && Json.i(c, "checkState") == 1) {
                out.add(c);
            }
        }
        return out;
    }

    private List<JsonObject> newestFirst(String table, String orgId) {
        List<JsonObject> out = db.all(table, "ORGID", orgId);
        Collections.reverse(out);
        return out;
    }

    private JsonObject application(Req r, String id) {
        JsonObject a = db.find("cardApplications", "applicationId", id);
        if (a == null || !Json.s(a, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "申请记录不存在");
        }
        return a;
    }

    private JsonObject card(Req r, String id) {
        JsonObject c = db.find("oilCards", "secondarycardId", id);
        if (c == null || !Json.s(c, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "副卡不存在");
        }
        return c;
    }

    private JsonObject assign(Req r, String id) {
        JsonObject a = db.find("oilAssigns", "assignId", id);
        if (a == null || !Json.s(a, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "分配记录不存在");
        }
        return a;
    }

    private static JsonObject card(JsonObject c) {
        return Json.pick(c, new JsonObject(), "secondarycardId", "secondarycardNo", "truckCode", "driverName", "driverPhone", "oilcardType",
                "balance", "distributeMoney", "cardState");
    }

    void progress(JsonObject app, String stateName, String shortText, String detail) {
        app.getAsJsonArray("process").add(Json.o("secondarycardApplicationTime", Json.now(), "secondarycardApplicationStateName", stateName,
                "detailDescription", detail, "shortDescription", shortText));
    }

    /** Back office ships an application: its cards are created (not yet confirmed), or it is rejected. */
    void ship(String applicationId, boolean ok, String reason) {
        JsonObject a = db.find("cardApplications", "applicationId", applicationId);
        if (a == null || Json.i(a, "oilcardState") != 10) {
            throw new IllegalStateException("application " + applicationId + " is not waiting");
        }
        if (!ok) {
            a.addProperty("oilcardState", 13);
            a.addProperty("denialReason", reason == null ? "" : reason);
            progress(a, "已驳回", "申请已驳回", reason == null ? "" : reason);
            return;
        }
        a.addProperty("oilcardState", 20);
        a.addProperty("expressSerial", "SF" + db.code(""));
        a.addProperty("expressUrl", s.baseUrl() + "express/" + Json.s(a, "expressSerial"));
        String prefix = Json.i(a, "oilcardType") == 0 ? "1000113" : "9030";
        for (int i = 0; i < Json.i(a, "applicationNumber"); i++) {
            String id = db.id("CARD");
            db.add("oilCards", Json.o("secondarycardId", id, "secondarycardNo", prefix + String.format("%012d", Long.parseLong(id.substring(4))),
                    "ORGID", Json.s(a, "ORGID"), "applicationId", applicationId, "oilcardType", Json.i(a, "oilcardType"), "balance", 0,
                    "distributeMoney", 0, "checkState", 0, "cardState", 20, "driverName", "", "driverPhone", "", "truckCode", ""));
        }
        progress(a, "已发货", "副卡已发货", "快递单号" + Json.s(a, "expressSerial"));
    }

    private JsonElement distribute(Req r) {
        String type = type(r.s("oilcardType"));
        List<JsonObject> lines = r.list("secondarycardList");
        if (lines.isEmpty()) {
            throw new ApiServer.Fail(1001, "请选择副卡");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject l : lines) {
            JsonObject c = card(r, Json.s(l, "secondarycardId"));
            if (!Json.s(c, "oilcardType").equals(type) || Json.i(c, "checkState") != 1) {
                throw new ApiServer.Fail(6004, "副卡" + Json.s(c, "secondarycardNo") + "不能分配");
            }
            BigDecimal m = Json.num(l, "assignEachMoney");
            if (m.signum() <= 0) {
                throw new ApiServer.Fail(1001, "请输入分配金额");
            }
            total = total.add(m);
            cards.add(c);
        }
        if (total.compareTo(r.dec("assignTotalMoney")) != 0) {
            throw new ApiServer.Fail(6005, "分配总额与各卡金额之和不符");
        }
        BigDecimal couponMoney = r.dec("couponMoney");
        JsonObject coupon = null;
        if (couponMoney.signum() > 0) {
            coupon = db.find("coupons", "orgCouponId", r.s("couponId"));
            if (coupon == null || !Json.s(coupon, "ORGID").equals(r.orgId()) || Coupons.state(coupon) != 10
                    || !Json.s(coupon, "couponType").equals(type) || !Coupons.usableFor(coupon, total)) {
                throw new ApiServer.Fail(6006, "优惠券不可用");
            }
            couponMoney = couponMoney.min(Json.num(coupon, "balance")).min(total);
        }
        BigDecimal pay = total.subtract(couponMoney);
        boolean onLoan = "1".equals(r.s("payType"));
        JsonObject a = account(r.org);
        JsonObject sub = a.getAsJsonObject("sub");
        JsonObject l = loan(r.org);
        if (onLoan) {
            BigDecimal free = Json.num(l, "totalAmount").subtract(Json.num(l, "usingAmount")).subtract(Json.num(l, "usedAmount"));
            if (pay.compareTo(free) > 0) {
                throw new ApiServer.Fail(6007, "油贷可用额度不足");
            }
            l.addProperty("usingAmount", Json.money(Json.num(l, "usingAmount").add(pay)));
        } else {
            if (pay.compareTo(Json.num(sub, type)) > 0) {
                throw new ApiServer.Fail(6008, "油卡子账户余额不足");
            }
            sub.addProperty(type, Json.money(Json.num(sub, type).subtract(pay)));
        }
        JsonObject assign = db.add("oilAssigns", Json.o("assignId", db.id("AS"), "assignSerial", db.code("FP"), "ORGID", r.orgId(),
                "oilcardType", Integer.parseInt(type), "payType", onLoan ? 1 : 0, "applicationTime", Json.now(), "assignState", 10,
                "couponMoney", Json.money(couponMoney), "payMoney", Json.money(total), "oilloanMoney", onLoan ? Json.money(pay) : BigDecimal.ZERO,
                "paySuboilAccountMoney", onLoan ? BigDecimal.ZERO : Json.money(pay), "denialReason", "", "lines", new JsonArray(), "process", new JsonArray()));
        for (int i = 0; i < cards.size(); i++) {
            JsonObject c = cards.get(i);
            BigDecimal m = Json.num(lines.get(i), "assignEachMoney");
            c.addProperty("balance", Json.money(Json.num(c, "balance").add(m)));
            c.addProperty("distributeMoney", Json.money(Json.num(c, "distributeMoney").add(m)));
            assign.getAsJsonArray("lines").add(Json.o("secondarycardId", Json.s(c, "secondarycardId"), "secondarycardNo", Json.s(c, "secondarycardNo"),
                    "driverName", Json.s(c, "driverName"), "truckCode", Json.s(c, "truckCode"), "money", Json.money(m)));
        }
        assign.getAsJsonArray("process").add(Json.o("assignTime", Json.now(), "assignStateName", "已提交", "detailDescription",
                "分配" + total.toPlainString() + "元到" + cards.size() + "张副卡", "shortDescription", "分配申请已提交"));
        assign.getAsJsonArray("process").add(Json.o("assignTime", Json.now(), "assignStateName", "分配成功", "detailDescription",
                "副卡余额已到账", "shortDescription", "分配成功"));
        if (coupon != null) {
            Coupons.use(s, coupon, couponMoney, Json.s(assign, "assignSerial"));
        }
        if (onLoan) {
            db.add("oilLoanRecords", Json.o("ORGID", r.orgId(), "recordType", 1, "assignId", Json.s(assign, "assignId"), "money", Json.money(pay),
                    "recordTime", Json.now(), "recordStatus", 0));
        }
        return Json.o();
    }

    private JsonElement consumption(Req r, JsonObject card) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : newestFirst("oilConsumption", r.orgId())) {
            if ((card == null || Json.s(x, "secondarycardId").equals(Json.s(card, "secondarycardId")))
                    && (!r.has("oilcardType") || r.s("oilcardType").equals(Json.s(x, "oilcardType")))
                    && (!r.has("tradeType") || r.s("tradeType").equals(Json.s(x, "tradeType")))
                    && Json.contains(Json.s(x, "secondarycardNo"), r.s("secondarycardNo"))
                    && Json.inRange(Json.s(x, "tradeTime"), r.s("tradeStartTime"), r.s("tradeEndTime"))) {
                JsonObject v = x.deepCopy();
                v.remove("ORGID");
                v.remove("secondarycardId");
                rows.add(v);
            }
        }
        return ApiServer.pageBean(r, rows);
    }

    /** A driver fills up with a card (or the card is loaded at a station): its balance drops. */
    JsonObject consume(String cardId, double money, double liters, String address) {
        JsonObject c = db.find("oilCards", "secondarycardId", cardId);
        if (c == null) {
            throw new IllegalArgumentException("unknown card " + cardId);
        }
        BigDecimal m = BigDecimal.valueOf(money);
        if (m.compareTo(Json.num(c, "balance")) > 0) {
            throw new IllegalStateException("card balance too low");
        }
        c.addProperty("balance", Json.money(Json.num(c, "balance").subtract(m)));
        return db.add("oilConsumption", Json.o("ORGID", Json.s(c, "ORGID"), "secondarycardId", cardId, "tradeTime", Json.now(), "tradeType", "10",
                "oilType", "0#柴油", "oilPrice", liters > 0 ? Json.money(m.divide(BigDecimal.valueOf(liters), 2, java.math.RoundingMode.HALF_UP)) : BigDecimal.ZERO,
                "oilNum", liters, "money", Json.money(m), "oilcardType", Json.i(c, "oilcardType"), "secondarycardNo", Json.s(c, "secondarycardNo"),
                "oilAddress", address == null ? "" : address));
    }
}
