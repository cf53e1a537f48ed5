// Replacement for the app's own server (not available): loopback HTTP server (JDK HttpServer + Gson), state in memory, seeded from seed.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the paths of both of the app's hosts (the {@code japi/...} paths too) under one base URL.
 * Start with {@link #start()}, point the app at {@link #baseUrl()}, stop with {@link #stop()}.
 */
public final class ApiServer {

    /** One endpoint: computes the result (legacy result object, or the japi {@code data}) from the request and the state. */
    interface Handler {
        JsonElement handle(Req r);
    }

    /** A business error: HTTP 200 with a non-zero code and a message. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject extra;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, JsonObject extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }
    }

    /** No live session on a protected endpoint: HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    final Store db = new Store();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<JsonObject>());
    final Auth auth;
    final Me me;
    final Orders orders;
    final Finance finance;
    final Tracking tracking;
    final Partners partners;
    final Oil oil;
    final Coupons coupons;
    final Points points;

    private ApiServer(JsonObject seed) throws IOException {
        db.load(seed);
        auth = new Auth(this);
        auth.install();
        me = new Me(this);
        me.install();
        orders = new Orders(this);
        orders.install();
        finance = new Finance(this);
        finance.install();
        tracking = new Tracking(this);
        tracking.install();
        partners = new Partners(this);
        partners.install();
        oil = new Oil(this);
        oil.install();
        coupons = new Coupons(this);
        coupons.install();
        new Insurance(this).install();
        points = new Points(this);
        points.install();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Starts a server on a free loopback port, seeded from the file of {@code -Dapiserver.seed} or {@code stubs/apiserver/seed.json}. */
    public static ApiServer start() {
        String path = System.getProperty("apiserver.seed", "stubs/apiserver/seed.json");
        return start(new File(path));
    }

    public static ApiServer start(File seedFile) {
        try {
            String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
            return new ApiServer(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the api server with seed " + seedFile.getAbsolutePath(), e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- routing

    /** An endpoint that needs a live session. */
    void on(String method, String path, Handler h) {
        routes.put(key(method, path), h);
    }

    /** An endpoint open without a session (login, SMS codes, enums, cities, version). */
    void pub(String method, String path, Handler h) {
        on(method, path, h);
        open.add(key(method, path));
    }

    private static String key(String method, String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return method.toUpperCase() + " " + p.toLowerCase();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path,
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            log(r);
            if (r.path.toLowerCase().contains("materialapp/")) {
                Object[] file;
                synchronized (this) {
                    file = auth.file(r);
                }
                send(ex, (Integer) file[0], (String) file[1], (byte[]) file[2]);
                return;
            }
            if (r.method.equals("GET") && r.path.trim().toLowerCase().endsWith(".pdf")) {
                Object[] file;
                synchronized (this) {
                    file = me.document(r);
                }
                send(ex, (Integer) file[0], (String) file[1], (byte[]) file[2]);
                return;
            }
            String k = key(r.method, r.path);
            Handler h = routes.get(k);
            if (h == null) {
                send(ex, 404, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean japi = r.path.toLowerCase().startsWith("japi/");
            String out;
            synchronized (this) {
                auth.attachSession(r);
                try {
                    if (r.user == null && !open.contains(k)) {
                        throw new Unauthorized();
                    }
                    JsonElement result = h.handle(r);
                    out = (japi ? japiOk(result) : legacyOk(result)).toString();
                } catch (Fail f) {
                    out = (japi ? japiFail(f) : legacyFail(f)).toString();
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (Unauthorized u) {
            send(ex, 401, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void log(Req r) {
        com.google.gson.Gson g = new com.google.gson.Gson();
        received.add(Json.o("method", r.method, "path", r.path, "json", r.json,
                "form", g.toJsonTree(r.form), "query", g.toJsonTree(r.query), "headers", g.toJsonTree(new HashMap<>(r.headers))));
    }

    private static JsonObject legacyOk(JsonElement result) {
        JsonObject o = result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
        if (!o.has("error")) {
            o.add("error", error(0, "成功"));
        }
        if (!o.has("Message")) {
            o.addProperty("Message", 0);
        }
        return o;
    }

    private static JsonObject legacyFail(Fail f) {
        JsonObject o = f.extra != null ? f.extra : new JsonObject();
        o.add("error", error(f.code, f.getMessage()));
        if (!o.has("Message")) {
            o.addProperty("Message", 0);
        }
        return o;
    }

    static JsonObject error(int code, String msg) {
        return Json.o("ErrorCode", code, "ErrorMsg", msg, "ErrEx", "", "Msg", code == 0 ? "" : msg);
    }

    private static JsonObject japiOk(JsonElement data) {
        return Json.o("body", Json.o("retValue", 0, "resultMsg", "成功", "data", data == null ? JsonNull.INSTANCE : data),
                "head", head());
    }

    private static JsonObject japiFail(Fail f) {
        return Json.o("body", Json.o("retValue", f.code, "resultMsg", f.getMessage()), "head", head());
    }

    private static JsonObject head() {
        return Json.o("version", "3", "sequence", String.valueOf(System.nanoTime()), "publickey", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
        ex.close();
    }

    // ---------------------------------------------------------------- paging

    /** Legacy paging: reads PagePara/pagePara {PageSize, CurPage}, writes it back under outKey with ItemCount = total rows. */
    static List<JsonObject> page(Req r, JsonObject out, String outKey, List<JsonObject> rows) {
        JsonObject p = r.obj("PagePara");
        int size = Json.i(p, "PageSize") > 0 ? Json.i(p, "PageSize") : 10;
        int cur = Json.i(p, "CurPage") > 0 ? Json.i(p, "CurPage") : 1;
        out.add(outKey, Json.o("PageSize", size, "CurPage", cur, "ItemCount", rows.size()));
        int from = Math.min((cur - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        if (!out.has("Message")) {
            out.addProperty("Message", to >= rows.size() ? 1 : 0);
        }
        return new ArrayList<>(rows.subList(from, to));
    }

    /** japi paging: reads pageBean {pageNo, pageSize}, answers {pageBean: {pageNo, pagesize, size, pages, total, list}}. */
    static JsonObject pageBean(Req r, List<JsonObject> rows) {
        JsonObject p = r.obj("pageBean");
        int size = Json.i(p, "pageSize") > 0 ? Json.i(p, "pageSize") : 10;
        int no = Json.i(p, "pageNo") > 0 ? Json.i(p, "pageNo") : 1;
        int from = Math.min((no - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        List<JsonObject> list = rows.subList(from, to);
        JsonObject pb = Json.o("pageNo", no, "pagesize", size, "size", list.size(),
                "pages", (rows.size() + size - 1) / size, "total", rows.size(), "list", Json.arr(list));
        return Json.o("pageBean", pb);
    }

    // ---------------------------------------------------------------- state helpers for the domains

    JsonObject orgOf(String orgId) {
        return db.find("orgs", "ORGID", orgId);
    }

    JsonObject userOf(String userId) {
        return db.find("users", "UserID", userId);
    }

    /** The URL under which a stored file is served. */
    String fileUrl(String name) {
        return baseUrl() + "materialapp/" + name;
    }

    // ---------------------------------------------------------------- what tests may read

    /** Every request received so far, as {method, path, json, form, query, headers (name: [values])}. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request whose path ends with the given text (any case), or null. */
    public JsonObject lastRequest(String pathEnd) {
        List<JsonObject> all = received();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Json.s(all.get(i), "path").toLowerCase().endsWith(pathEnd.toLowerCase())) {
                return all.get(i);
            }
        }
        return null;
    }

    /** A copy of the rows of one collection (users, orgs, orders, ...). */
    public synchronized List<JsonObject> rows(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.t(collection)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    // ---------------------------------------------------------------- test-only controls (back office, drivers)

    /** The last SMS code issued to the phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return auth.lastSmsCode(phone);
    }

    /** Ends every session, so the next protected call answers 401 (the app then re-logs in by device). */
    public synchronized void expireSessions() {
        db.t("sessions").clear();
    }

    /** Back office approves (true) or rejects (false) the org's verification. */
    public synchronized void approveOrgVerification(String orgId, boolean approved) {
        JsonObject org = must(orgOf(orgId), orgId);
        org.addProperty("OrgAuthState", approved ? 2 : 3);
        org.addProperty("OrgAuthenticationState", approved ? 2 : 3);
    }

    /** Back office approves (true) or rejects (false) the org's road transport permit. */
    public synchronized void approveRoadPermit(String orgId, boolean approved) {
        JsonObject org = must(orgOf(orgId), orgId);
        org.addProperty("orgRoadTransportPermitState", approved ? 2 : 3);
    }

    /** Back office makes the org a VIP member until the given date (yyyy-MM-dd), or ends it (null). */
    public synchronized void setOrgVip(String orgId, String expiresOn) {
        JsonObject org = must(orgOf(orgId), orgId);
        org.addProperty("isVIP", expiresOn == null ? 2 : 1);
        if (expiresOn != null) {
            org.addProperty("VIPExpiredDate", Json.full(expiresOn, "23:59:59"));
        }
    }

    /** Back office publishes a newer app version (name like "2.12.0") with its notes and download page. */
    public synchronized void publishVersion(String versionName, String comment, String url) {
        JsonObject v = db.config.getAsJsonObject("version");
        v.addProperty("AppVersion", versionName);
        v.addProperty("AppVersionName", versionName);
        v.addProperty("Comment", comment);
        v.addProperty("Url", url);
        v.addProperty("UpdateTime", Json.now());
    }

    /** Back office retires an app version: installs of it must update. */
    public synchronized void retireVersion(String versionName) {
        db.config.getAsJsonArray("retiredVersions").add(versionName);
    }

    /** Back office (or another party) sends a message to an org. */
    public synchronized JsonObject sendMessage(String toOrgId, String fromOrgId, int type, String title, String content) {
        return Me.message(this, toOrgId, fromOrgId, type, title, content, "").deepCopy();
    }

    /** The org of the seeded (or registered) user with that login name or phone. */
    public synchronized String orgIdOf(String loginNameOrPhone) {
        JsonObject u = auth.userByName(loginNameOrPhone);
        return u == null ? null : Json.s(u, "ORGID");
    }

    /**
     * The carrier or driver moves an order on: 101 taken, 103 departed, 104 arrived, 105 unloading, 106 unloaded
     * (only forward, from 100 up to 106).
     */
    public synchronized void advanceOrder(String orderId, int state) {
        JsonObject o = must(db.find("orders", "OrderID", orderId), orderId);
        int cur = Json.i(o, "ShipmentState");
        if (cur < 100 || cur > 106 || state <= cur || state > 106 || state == 102) {
            throw new IllegalStateException("order " + orderId + " cannot go from " + cur + " to " + state);
        }
        String[] names = {"承运方已接单", "", "已发车", "已到达", "卸货中", "已卸货"};
        orders.setState(o, state, names[state - 101], Json.s(o, "CarrierID"));
    }

    /** The other party of a charge approves (true) or refuses (false) it. */
    public synchronized void answerCharge(String orderChargeId, boolean approve) {
        for (JsonObject o : db.t("orders")) {
            for (JsonObject c : Json.list(o, "charges")) {
                if (Json.s(c, "OrderChargeID").equals(orderChargeId)) {
                    String otherOrg = Orders.other(o, Json.s(c, "ORGID"));
                    orders.answerChargeAs(otherOrg, orderChargeId, approve);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("unknown charge " + orderChargeId);
    }

    /** The driver's device reports a GPS point of a truck (now). */
    public synchronized void moveTruck(String truckId, double lat, double lng, String address) {
        must(db.find("trucks", "TruckID", truckId), truckId);
        tracking.addPoint(truckId, lat, lng, address, null);
    }

    /** A driver org registers a truck (photos of its licence front and back, may be empty); answers the TruckID. */
    public synchronized String driverAddsTruck(String orgId, String truckCode, String carriageType, String imgUrl, String imgBackUrl) {
        must(orgOf(orgId), orgId);
        return Json.s(partners.addTruck(orgId, truckCode, carriageType, imgUrl, imgBackUrl), "TruckID");
    }

    /** The partner org answers a relation request the app sent (accept: cooperating; else refused). */
    public synchronized void answerRelation(String orgRelationId, boolean accept) {
        JsonObject rel = must(db.find("relations", "ORGRelationID", orgRelationId), orgRelationId);
        if (!"pending".equals(Json.s(rel, "status"))) {
            throw new IllegalStateException("relation " + orgRelationId + " is not pending");
        }
        if (accept) {
            partners.activate(rel);
        } else {
            rel.addProperty("status", "refused");
        }
        Me.message(this, Json.s(rel, "ORGID"), Json.s(rel, "RelationORGID"), 11, "合作申请",
                Json.s(orgOf(Json.s(rel, "RelationORGID")), "ORGName") + (accept ? "已同意" : "已拒绝") + "您的合作申请", "");
    }

    /** Another company signs up with its own app (role 1 customer, 2 carrier, 3 driver, with no truck yet); answers its ORGID. */
    public synchronized String partnerSignsUp(String orgName, String role, String phone) {
        return Json.s(auth.newOrg(orgName, role, phone), "ORGID");
    }

    /** A partner org asks the org for a relation (type customer, carrier or driver); answers the ORGRelationID the org sees. */
    public synchronized String partnerRequestsRelation(String fromOrgId, String toOrgId, String type) {
        must(orgOf(fromOrgId), fromOrgId);
        must(orgOf(toOrgId), toOrgId);
        JsonObject rel = db.add("relations", Json.o("ORGRelationID", db.id("REL"), "ORGID", toOrgId, "RelationORGID", fromOrgId,
                "RelationType", type, "status", "pending", "sentByMe", false, "InputDate", Json.now()));
        Me.message(this, toOrgId, fromOrgId, 10, "合作申请", Json.s(orgOf(fromOrgId), "ORGName") + "申请与您建立合作关系",
                Json.o("ORGRelationID", Json.s(rel, "ORGRelationID")).toString());
        return Json.s(rel, "ORGRelationID");
    }

    /** The outside e-sign service reports the org's credit contract signed; the application waits for the back office. */
    public synchronized void signCreditContract(String orgId) {
        Json.obj(must(orgOf(orgId), orgId), "creditApplication").addProperty("state", "signed");
    }

    /** Back office grants (or changes) the org's credit line; a pending credit application becomes approved. */
    public synchronized void grantCredit(String orgId, double total) {
        JsonObject org = must(orgOf(orgId), orgId);
        JsonObject c = Finance.credit(org);
        c.addProperty("TotalCreditMoney", BigDecimal.valueOf(total));
        c.addProperty("CreditState", total > 0 ? 1 : 0);
        if (org.has("creditApplication")) {
            org.getAsJsonObject("creditApplication").addProperty("state", "approved");
        }
    }

    /** Money arrives on the org's account (bank transfer seen by the back office). */
    public synchronized void rechargeBalance(String orgId, double amount) {
        JsonObject org = must(orgOf(orgId), orgId);
        org.addProperty("ORGRemains", Json.money(Json.num(org, "ORGRemains").add(BigDecimal.valueOf(amount))));
        finance.ledger(org, 4, "账户充值", BigDecimal.valueOf(amount), BigDecimal.ZERO, "账户充值", null, "");
    }

    /** The back office books the org's bank transfer that repays all its unpaid credits; answers the repayment's OrderRepayID. */
    public synchronized String repayByTransfer(String orgId) {
        return Json.s(finance.repayByTransfer(must(orgOf(orgId), orgId)), "OrderRepayID");
    }

    /** Moves an order credit's dates back by the given days (to make it due or overdue). */
    public synchronized void backdateCredit(String orderCreditId, int days) {
        JsonObject c = must(db.find("credits", "OrderCreditID", orderCreditId), orderCreditId);
        long shift = days * 24L * 3600 * 1000;
        c.addProperty("CreditDate", Json.date(Json.time(Json.s(c, "CreditDate")) - shift, "yyyy-MM-dd HH:mm:ss"));
        c.addProperty("InterestFreeEndDate", Json.date(Json.time(Json.s(c, "InterestFreeEndDate")) - shift, "yyyy-MM-dd"));
    }

    /** Back office refuses an order's credit payment (with the reason the app shows): the order is to be paid offline. */
    public synchronized void refuseCreditPayment(String orderId, String reason) {
        finance.refuseCredit(must(db.find("orders", "OrderID", orderId), orderId), reason);
    }

    /** The last e-mail code sent to the address (credit applications). */
    public synchronized String lastMailCode(String email) {
        return finance.lastMailCode(email);
    }

    /** Money arrives on the org's oil account (unassigned), recorded as a recharge (type 0 bank transfer); it also becomes invoice value. */
    public synchronized void rechargeOil(String orgId, double amount) {
        JsonObject org = must(orgOf(orgId), orgId);
        JsonObject a = oil.account(org);
        BigDecimal m = BigDecimal.valueOf(amount);
        a.addProperty("unassignMoney", Json.money(Json.num(a, "unassignMoney").add(m)));
        a.addProperty("invoiceValue", Json.money(Json.num(a, "invoiceValue").add(m)));
        db.add("oilRecharges", Json.o("ORGID", orgId, "rechargeSerial", db.code("CZ"), "rechargeMoney", Json.money(m), "rechargeType", 0,
                "rechargeStartTime", Json.now(), "rechargeMoneyState", 20, "denialReason", ""));
    }

    /** Back office ships (true) or rejects (false) an oil card application; shipping creates its cards. */
    public synchronized void shipCardApplication(String applicationId, boolean ship, String reason) {
        oil.ship(applicationId, ship, reason);
    }

    /** A driver fills up with an oil card: the card balance drops and a consumption record is written. */
    public synchronized void consumeOil(String secondarycardId, double money, double liters, String address) {
        oil.consume(secondarycardId, money, liters, address);
    }

    /** Back office grants an oil loan line (an oil loan application becomes approved). */
    public synchronized void grantOilLoan(String orgId, double total) {
        JsonObject org = must(orgOf(orgId), orgId);
        oil.loan(org).addProperty("totalAmount", BigDecimal.valueOf(total));
        org.addProperty("OilLoanState", 2);
        if (org.has("oilLoanApplication")) {
            org.getAsJsonObject("oilLoanApplication").addProperty("state", "approved");
        }
    }

    /** Back office issues a coupon (couponType = oil card type 0/1; minAmount 0 = no threshold; expires yyyy-MM-dd); answers its id. */
    public synchronized String issueCoupon(String orgId, int couponType, double money, double minAmount, String expires) {
        must(orgOf(orgId), orgId);
        return Json.s(coupons.issue(orgId, couponType, money, minAmount, expires), "orgCouponId");
    }

    /** Moves the org's sign-ins and their points records back by the given days (as if the user had signed in on earlier days). */
    public synchronized void backdateSignIns(String orgId, int days) {
        points.backdateSignIns(must(orgOf(orgId), orgId), days);
    }

    /** Back office invoices part of the org's invoice value (state 10 invoiced); answers the invoice id. */
    public synchronized String issueInvoice(String orgId, double money) {
        return Json.s(points.issueInvoice(must(orgOf(orgId), orgId), money), "invoiceId");
    }

    /** Back office mails an issued invoice (state 11, with an express number). */
    public synchronized void mailInvoice(String invoiceId) {
        points.mailInvoice(invoiceId);
    }

    /** A partner org sends an order to another org (e.g. a customer to the app user's org); answers the OrderID. */
    public synchronized String partnerOrder(String shipperOrgId, String carrierOrgId, String cargoName, double transMoney) {
        JsonObject shipper = must(orgOf(shipperOrgId), shipperOrgId);
        must(orgOf(carrierOrgId), carrierOrgId);
        JsonObject user = db.find("users", "ORGID", shipperOrgId);
        String tomorrow = Json.date(System.currentTimeMillis() + 24L * 3600 * 1000, "yyyy-MM-dd HH:mm:ss");
        String later = Json.date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000, "yyyy-MM-dd HH:mm:ss");
        JsonObject req = Json.o("orderSummary", Json.o("CarrierID", carrierOrgId, "TransMoney", transMoney, "RelationMoney", transMoney,
                "UnRelationMoney", 0, "StartPlanDate", tomorrow, "EndPlanDate", later, "ORGID", shipperOrgId,
                "ORGName", Json.s(shipper, "ORGName"), "ReceiptType", 1),
                "addressStartList", Json.arr(Collections.singletonList(Json.o("ProvinceID", "310000", "ProvinceName", "上海市",
                        "CityID", "310100", "CityName", "上海市", "DistrictID", "310115", "DistrictName", "浦东新区",
                        "Address", "张江路1号", "Lanker", "装货联系人", "Phone", "13700000001", "Lat", 31.2, "Lng", 121.6, "PlanDate", tomorrow))),
                "addressEndList", Json.arr(Collections.singletonList(Json.o("ProvinceID", "320000", "ProvinceName", "江苏省",
                        "CityID", "320100", "CityName", "南京市", "DistrictID", "320102", "DistrictName", "玄武区",
                        "Address", "中山路8号", "Lanker", "卸货联系人", "Phone", "13700000002", "Lat", 32.05, "Lng", 118.8, "PlanDate", later))),
                "orderItemList", Json.arr(Collections.singletonList(Json.o("CargoName", cargoName, "Quantity", "10", "Unit", "吨", "Weight", "10"))),
                "orderchargeList", new JsonArray(), "isSelfOrder", "0", "OrderType", false);
        return Json.s(orders.create(req, shipper, user == null ? new JsonObject() : user, false), "OrderID");
    }

    /** A partner org adds a charge to an order (ChargeType 1 add / 2 reduce, pay type 10 relation / 20 other); answers the OrderChargeID. */
    public synchronized String partnerCharge(String orderId, String byOrgId, String style, double money, int chargeType, int payType) {
        JsonObject o = must(db.find("orders", "OrderID", orderId), orderId);
        return orders.addChargeAs(o, byOrgId, style, BigDecimal.valueOf(money), chargeType, payType, "");
    }

    static JsonObject must(JsonObject o, String id) {
        if (o == null) {
            throw new IllegalArgumentException("unknown id " + id);
        }
        return o;
    }
}
