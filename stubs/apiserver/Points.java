// Replacement for the app's own server (not available): points (sign-in, tasks, records, share), invoices and mailing addresses.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Points {
    private static final long DAY = 24L * 3600 * 1000;
    private final ApiServer s;
    private final Store db;

    Points(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        // sign-in and points
        s.on("POST", "japi/qiyun/Integral/V3/PostSignIn", r -> {
            if (signedOn(r.orgId(), Json.today())) {
                throw new ApiServer.Fail(8001, "今天已经签到过了");
            }
            int points = pointsForDay(streak(r.orgId(), Json.date(System.currentTimeMillis() - DAY, "yyyy-MM-dd")) + 1);
            db.add("signIns", Json.o("ORGID", r.orgId(), "date", Json.today()));
            addPoints(r.orgId(), 100, "签到", points, "连续签到" + streak(r.orgId(), Json.today()) + "天");
            return Json.o();
        });
        s.on("GET", "japi/qiyun/Integral/V3/GetSignInInfo", r -> {
            boolean signed = signedOn(r.orgId(), Json.today());
            int base = streak(r.orgId(), Json.date(System.currentTimeMillis() - DAY, "yyyy-MM-dd"));
            int today = pointsForDay(base + 1);
            int tomorrow = pointsForDay(base + 2);
            String month = Json.date(System.currentTimeMillis(), "yyyy-MM");
            int y = Integer.parseInt(month.substring(0, 4));
            int m = Integer.parseInt(month.substring(5));
            String lastMonth = m == 1 ? (y - 1) + "-12" : y + "-" + String.format("%02d", m - 1);
            int last = 0;
            int oil = 0;
            for (JsonObject l : db.all("integralLogs", "ORGID", r.orgId())) {
                if (Json.s(l, "logTime").startsWith(lastMonth)) {
                    last += Json.i(l, "integral");
                }
                if (Json.i(l, "integralType") >= 200) {
                    oil += Json.i(l, "integral");
                }
            }
            return Json.o("todayIntegral", String.valueOf(today), "tomorrowIntegral", String.valueOf(tomorrow), "lastMonthIntegral", String.valueOf(last),
                    "isShow", signed ? 0 : 1, "showType", 1, "isSign", signed ? 1 : 0, "diverIntegral", "0", "oilIntegral", String.valueOf(oil));
        });
        s.on("GET", "japi/qiyun/Integral/V3/GetAppContinuousSignIntegral", r -> {
            boolean signed = signedOn(r.orgId(), Json.today());
            int days = streak(r.orgId(), signed ? Json.today() : Json.date(System.currentTimeMillis() - DAY, "yyyy-MM-dd"));
            int inWeek = days % 7;
            if (signed && inWeek == 0 && days > 0) {
                inWeek = 7;
            }
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                list.add(Json.o("dayIntegral", String.valueOf(pointsForDay(days - inWeek + i)), "isSign", i <= inWeek ? 1 : 0));
            }
            return Json.o("signDays", String.valueOf(days), "integral", String.valueOf(balance(r.orgId())),
                    "expiredDate", (Integer.parseInt(Json.today().substring(0, 4)) + 1) + "-12-31",
                    "endDate", Json.date(System.currentTimeMillis() + (7 - inWeek) * DAY, "yyyy-MM-dd"), "signList", list);
        });
        s.on("GET", "japi/qiyun/Integral/V3/GetOrgIntegralTaskList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : db.t("integralTasks")) {
                JsonObject v = t.deepCopy();
                v.addProperty("isCheck", taskDone(r.orgId(), Json.i(t, "integralType")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        s.on("POST", "japi/qiyun/Integral/V3/PostOrgIntegralInfoDetailList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> logs = db.all("integralLogs", "ORGID", r.orgId());
            Collections.reverse(logs);
            for (JsonObject l : logs) {
                if ((!r.has("integralType") || r.s("integralType").equals(Json.s(l, "integralType")))
                        && Json.inRange(Json.s(l, "logTime"), r.s("startTime"), r.s("endTime"))) {
                    rows.add(Json.pick(l, new JsonObject(), "integral", "logTime", "remarkp", "integralTypeName", "integralType"));
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("GET", "japi/qiyun/Integral/V3/QueryQiyunIntegralConfigForApp", r -> Json.el(Json.s(db.config, "integralRules")));
        s.on("GET", "japi/qiyun/Share/V3/GetShareInfo", r -> share(r));
        s.on("GET", "japi/qiyun/Share/V3/GetShareOrderInfo", r -> share(r));
        // org invoice info and invoices
        s.on("POST", "japi/qiyun/ORG/V3/PostSubmitOrgInvoiceInfo", r -> {
            Auth.requireValue(r.s("invoiceTitle"), "请输入发票抬头");
            Auth.requireValue(r.s("taxpayerNum"), "请输入纳税人识别号");
            int type = r.i("invoiceType", 10);
            if (type == 20) {
                Auth.requireValue(r.s("bankName"), "请输入开户银行");
                Auth.requireValue(r.s("accountName"), "请输入银行账号");
            }
            JsonObject info = r.json.deepCopy();
            info.addProperty("invoiceInfoId", Json.has(Json.obj(r.org, "invoiceInfo"), "invoiceInfoId")
                    ? Json.s(Json.obj(r.org, "invoiceInfo"), "invoiceInfoId") : db.id("INVI"));
            info.addProperty("invoiceType", type);
            r.org.add("invoiceInfo", info);
            return Json.o();
        });
        s.on("GET", "japi/qiyun/ORG/V3/GetOrgInvoiceInfo", r -> {
            JsonObject i = Json.obj(r.org, "invoiceInfo");
            return Json.o("accountName", Json.s(i, "accountName"), "tel", Json.s(i, "tel"), "generalTaxpayerScanUrl", Json.s(i, "generalTaxpayerScanUrl"),
                    "taxRegistrationScanUrl", Json.s(i, "taxRegistrationScanUrl"), "invoiceInfoId", Json.s(i, "invoiceInfoId"),
                    "invoiceType", Json.has(i, "invoiceType") ? Json.i(i, "invoiceType") : 10, "address", Json.s(i, "address"),
                    "bankName", Json.s(i, "bankName"), "invoiceTitle", Json.has(i, "invoiceTitle") ? Json.s(i, "invoiceTitle") : Json.s(r.org, "ORGName"),
                    "taxpayerNum", Json.s(i, "taxpayerNum"));
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostInvoiceHistoryList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> all = db.all("invoices", "ORGID", r.orgId());
            Collections.reverse(all);
            BigDecimal value = Json.num(s.oil.account(r.org), "invoiceValue");
            for (JsonObject i : all) {
                if ((!r.has("invoiceType") || r.s("invoiceType").equals(Json.s(i, "invoiceType")))
                        && (!r.has("invoiceState") || r.s("invoiceState").equals(Json.s(i, "invoiceState")))
                        && Json.inRange(Json.s(i, "applicationTime"), r.s("applicationStartTime"), r.s("applicationEndTime"))) {
                    JsonObject v = Json.pick(i, new JsonObject(), "money", "title", "invoiceType", "invoiceId", "applicationTime", "invoiceState");
                    v.addProperty("invoiceValue", value);
                    v.addProperty("invoiceInfo", "可开票金额" + value.toPlainString() + "元");
                    v.addProperty("announcementContent", "");
                    rows.add(v);
                }
            }
            return ApiServer.pageBean(r, rows);
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostInvoiceDetailInfo", r -> {
            JsonObject i = invoice(r, r.s("invoiceId"));
            return Json.o("invoiceDetailInfo", Json.pick(i, new JsonObject(), "money", "applicationTime", "invoiceType", "invoiceNumber", "title"),
                    "mailInfo", Json.obj(i, "mailInfo").deepCopy());
        });
        s.on("POST", "japi/qiyun/Oil/V3/GetInvoiceProcess", r -> {
            JsonObject i = invoice(r, r.s("invoiceId"));
            JsonObject mail = Json.obj(i, "mailInfo");
            return Json.o("expressSerial", Json.s(mail, "expressSerial"), "expressUrl", Json.s(mail, "expressUrl"),
                    "invoiceProcess", i.get("process").deepCopy());
        });
        // mailing addresses
        s.on("POST", "japi/qiyun/ORG/V3/PostSubmitPostAddress", r -> {
            Auth.requireValue(r.s("linker"), "请输入收件人");
            Auth.requireValue(r.s("phone"), "请输入手机号");
            Auth.requireValue(r.s("address"), "请输入详细地址");
            Auth.requireValue(r.s("provinceId"), "请选择所在地区");
            JsonObject a = r.has("postAddressId") ? postAddress(r, r.s("postAddressId"))
                    : db.add("postAddresses", Json.o("postAddressId", db.id("PA"), "ORGID", r.orgId()));
            for (String k : new String[]{"provinceId", "cityId", "districtId", "address", "phone", "tel", "linker", "postcode"}) {
                a.addProperty(k, r.s(k));
            }
            a.addProperty("isEnable", r.has("isEnable") ? r.i("isEnable", 1) : 1);
            boolean first = db.all("postAddresses", "ORGID", r.orgId()).size() == 1;
            if (r.i("isDefault", 0) == 1 || first) {
                makeDefault(a);
            } else if (!a.has("isDefault")) {
                a.addProperty("isDefault", 0);
            }
            return Json.o();
        });
        s.on("POST", "japi/qiyun/ORG/V3/GetPostAddressList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : db.all("postAddresses", "ORGID", r.orgId())) {
                if (r.has("isDefault") && !r.s("isDefault").equals(Json.s(a, "isDefault"))) {
                    continue;
                }
                JsonObject v = a.deepCopy();
                v.remove("ORGID");
                v.addProperty("provinceName", s.auth.regionName(Json.s(a, "provinceId")));
                v.addProperty("cityName", s.auth.regionName(Json.s(a, "cityId")));
                v.addProperty("districtName", s.auth.regionName(Json.s(a, "districtId")));
                out.add(v);
            }
            return out;
        });
        s.on("POST", "japi/qiyun/ORG/V3/PostDefaultPostAddress", r -> {
            makeDefault(postAddress(r, r.s("postAddressId")));
            return Json.o();
        });
        s.on("POST", "japi/qiyun/ORG/V3/PostDeletePostAddress", r -> {
            JsonObject a = postAddress(r, r.s("postAddressId"));
            db.remove("postAddresses", a);
            List<JsonObject> rest = db.all("postAddresses", "ORGID", r.orgId());
            if (Json.i(a, "isDefault") == 1 && !rest.isEmpty()) {
                makeDefault(rest.get(0));
            }
            return Json.o();
        });
    }

    // ---------------------------------------------------------------- points

    private boolean signedOn(String orgId, String date) {
        for (JsonObject x : db.all("signIns", "ORGID", orgId)) {
            if (Json.s(x, "date").equals(date)) {
                return true;
            }
        }
        return false;
    }

    /** Consecutive signed days ending on the given date. */
    private int streak(String orgId, String date) {
        int n = 0;
        long t = Json.time(date);
        while (signedOn(orgId, Json.date(t, "yyyy-MM-dd"))) {
            n++;
            t -= DAY;
        }
        return n;
    }

    /** Points for the n-th day of a streak (the seeded weekly table, repeating). */
    private int pointsForDay(int n) {
        List<String> table = Json.strings(db.config, "signInPoints");
        if (table.isEmpty() || n <= 0) {
            return 0;
        }
        return Integer.parseInt(table.get((n - 1) % table.size()));
    }

    void backdateSignIns(JsonObject org, int days) {
        long shift = days * DAY;
        for (JsonObject x : db.all("signIns", "ORGID", Json.s(org, "ORGID"))) {
            x.addProperty("date", Json.date(Json.time(Json.s(x, "date")) - shift, "yyyy-MM-dd"));
        }
        for (JsonObject l : db.all("integralLogs", "ORGID", Json.s(org, "ORGID"))) {
            if (Json.i(l, "integralType") == 100) {
                l.addProperty("logTime", Json.date(Json.time(Json.s(l, "logTime")) - shift, "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    void addPoints(String orgId, int type, String typeName, int points, String remark) {
        db.add("integralLogs", Json.o("ORGID", orgId, "integral", points, "logTime", Json.now(), "remarkp", remark,
                "integralTypeName", typeName, "integralType", type));
    }

    private int balance(String orgId) {
        int n = 0;
        for (JsonObject l : db.all("integralLogs", "ORGID", orgId)) {
            n += Json.i(l, "integral");
        }
        return n;
    }

    /** 100 signed in today, 101 org verified, 103 applied for a driver today, 106 sent an order today, 105 distributed oil today; other tasks: a points row of that type today. */
    private boolean taskDone(String orgId, int type) {
        String today = Json.today();
        if (type == 100) {
            return signedOn(orgId, today);
        }
        if (type == 101) {
            return Json.i(s.orgOf(orgId), "OrgAuthState") == 2;
        }
        if (type == 103) {
            for (JsonObject rel : db.all("relations", "ORGID", orgId)) {
                if ("driver".equals(Json.s(rel, "RelationType")) && Json.s(rel, "InputDate").startsWith(today)) {
                    return true;
                }
            }
            return false;
        }
        if (type == 106) {
            for (JsonObject o : s.orders.visible(orgId, 1)) {
                if (Json.s(o, "InputDate").startsWith(today)) {
                    return true;
                }
            }
            return false;
        }
        if (type == 105) {
            for (JsonObject a : db.all("oilAssigns", "ORGID", orgId)) {
                if (Json.s(a, "applicationTime").startsWith(today)) {
                    return true;
                }
            }
            return false;
        }
        for (JsonObject l : db.all("integralLogs", "ORGID", orgId)) {
            if (Json.i(l, "integralType") == type && Json.s(l, "logTime").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject share(Req r) {
        String type = r.s("shareType");
        String param = r.s("shareParam");
        String title;
        String content;
        if ("1".equals(type)) {
            JsonObject o = db.find("orders", "OrderBillCode", param);
            if (o == null) {
                o = db.find("orders", "OrderID", param);
            }
            title = "运单跟踪";
            content = o == null ? "运单" + param : "运单" + Json.s(o, "OrderBillCode") + "（" + Json.s(Json.list(o, "starts").isEmpty() ? new JsonObject()
                    : Json.list(o, "starts").get(0), "CityName") + "-" + Orders.cargoNames(o) + "）" + Orders.stateName(Json.i(o, "ShipmentState"));
        } else {
            title = Json.s(r.org, "ORGName") + "邀请您使用物流应用";
            content = "注册即送积分";
        }
        return Json.o("url", s.baseUrl() + "share/" + type + "/" + param + "?from=" + r.s("shareFrom") + "&org=" + r.orgId(),
                "imgurl", s.baseUrl() + "share/logo.png", "content", content, "title", title);
    }

    // ---------------------------------------------------------------- invoices and addresses

    private JsonObject invoice(Req r, String id) {
        JsonObject i = db.find("invoices", "invoiceId", id);
        if (i == null || !Json.s(i, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "发票不存在");
        }
        return i;
    }

    /** Back office invoices part of the org's invoice value, mailed to its default mailing address. */
    JsonObject issueInvoice(JsonObject org, double money) {
        JsonObject a = s.oil.account(org);
        BigDecimal m = BigDecimal.valueOf(money);
        if (m.compareTo(Json.num(a, "invoiceValue")) > 0) {
            throw new IllegalStateException("invoice value too low");
        }
        a.addProperty("invoiceValue", Json.money(Json.num(a, "invoiceValue").subtract(m)));
        JsonObject info = Json.obj(org, "invoiceInfo");
        JsonObject addr = null;
        for (JsonObject p : db.all("postAddresses", "ORGID", Json.s(org, "ORGID"))) {
            if (Json.i(p, "isDefault") == 1) {
                addr = p;
            }
        }
        JsonObject mail = addr == null ? new JsonObject() : Json.o("phone", Json.s(addr, "phone"), "postcode", Json.s(addr, "postcode"),
                "name", Json.s(addr, "linker"), "tel", Json.s(addr, "tel"), "address", s.auth.regionName(Json.s(addr, "provinceId"))
                        + s.auth.regionName(Json.s(addr, "cityId")) + s.auth.regionName(Json.s(addr, "districtId")) + Json.s(addr, "address"),
                "expressUrl", "", "expressSerial", "");
        JsonObject inv = db.add("invoices", Json.o("invoiceId", db.id("INV"), "ORGID", Json.s(org, "ORGID"), "money", Json.money(m),
                "title", Json.has(info, "invoiceTitle") ? Json.s(info, "invoiceTitle") : Json.s(org, "ORGName"),
                "invoiceType", Json.has(info, "invoiceType") ? Json.i(info, "invoiceType") : 10, "invoiceNumber", db.code("FP"),
                "applicationTime", Json.now(), "invoiceState", 10, "mailInfo", mail, "process", new JsonArray()));
        inv.getAsJsonArray("process").add(Json.o("shortDescription", "已开票", "invoiceTime", Json.now(), "invoiceStateName", "已开票",
                "detailDescription", "发票号" + Json.s(inv, "invoiceNumber")));
        return inv;
    }

    void mailInvoice(String invoiceId) {
        JsonObject i = db.find("invoices", "invoiceId", invoiceId);
        if (i == null || Json.i(i, "invoiceState") != 10) {
            throw new IllegalStateException("invoice " + invoiceId + " cannot be mailed");
        }
        JsonObject mail = Json.obj(i, "mailInfo");
        mail.addProperty("expressSerial", "SF" + db.code(""));
        mail.addProperty("expressUrl", s.baseUrl() + "express/" + Json.s(mail, "expressSerial"));
        i.add("mailInfo", mail);
        i.addProperty("invoiceState", 11);
        i.getAsJsonArray("process").add(Json.o("shortDescription", "已邮寄", "invoiceTime", Json.now(), "invoiceStateName", "已邮寄",
                "detailDescription", "快递单号" + Json.s(mail, "expressSerial")));
    }

    private JsonObject postAddress(Req r, String id) {
        JsonObject a = db.find("postAddresses", "postAddressId", id);
        if (a == null || !Json.s(a, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "地址不存在");
        }
        return a;
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject p : db.all("postAddresses", "ORGID", Json.s(a, "ORGID"))) {
            p.addProperty("isDefault", p == a ? 1 : 0);
        }
    }
}
