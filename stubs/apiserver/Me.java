// Replacement for the app's own server (not available): Me/profile (password and phone change, road permit, avatar and ID, messages, feedback, QR codes, published documents).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Me {
    private final ApiServer s;
    private final Store db;

    Me(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        s.on("POST", "ORG/V2/PostSetLoginPwd", r -> {
            if (!Json.s(r.user, "pwdHash").equalsIgnoreCase(r.s("orignPwd"))) {
                throw new ApiServer.Fail(2002, "原密码错误");
            }
            Auth.requireValue(r.s("currentPwd"), "请输入新密码");
            r.user.addProperty("pwdHash", r.s("currentPwd"));
            r.user.addProperty("PassWordUpdate", 0);
            return Json.o();
        });
        s.on("POST", "ORG/V2_1/PostChangeMobile", r -> {
            String phone = r.s("phone").trim();
            Auth.requireValue(phone, "请输入手机号");
            JsonObject other = s.auth.userByName(phone);
            if (other != null && other != r.user) {
                throw new ApiServer.Fail(2010, "该手机号已被使用");
            }
            s.auth.checkLoginPassword(r, r.s("password"));
            s.auth.checkSms(phone, r.s("codeType"), r.s("smsVerifyCode"));
            r.user.addProperty("Phone", phone);
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostOrgRoadTransportPermit", r -> {
            Auth.requireValue(r.s("roadTransportPermitNumber"), "请输入道路运输许可证号");
            Auth.requireValue(r.s("roadTransportFrontImgURL"), "请上传许可证照片");
            r.org.add("roadPermit", Json.o("roadTransportPermitNumber", r.s("roadTransportPermitNumber"),
                    "roadTransportBusinessScope", r.s("roadTransportBusinessScope"),
                    "roadTransportFrontImgURL", r.s("roadTransportFrontImgURL"), "roadTransportBackImgURL", r.s("roadTransportBackImgURL"),
                    "SubmitDate", Json.now()));
            r.org.addProperty("orgRoadTransportPermitState", 1);
            return Json.o();
        });
        s.on("POST", "ORG/V2/POSTUserLogo", r -> {
            JsonObject info = r.obj("userInfo");
            JsonObject img = Json.obj(info, "cImgUser");
            if (!Json.has(img, "FileBase64")) {
                img = Json.obj(info, "cIcImg1");
            }
            Auth.requireValue(Json.s(img, "FileBase64"), "请选择头像");
            String url = s.auth.storeBase64(Json.s(img, "FileBase64"), ext(Json.s(img, "ImgFileName")));
            r.user.addProperty("ImgUser", url);
            r.user.addProperty("ImgURL", url);
            r.user.addProperty("cImgUser", url);
            if (Json.has(info, "UserName")) {
                r.user.addProperty("UserName", Json.s(info, "UserName"));
            }
            return s.auth.userInfoResult(r.user, r.org);
        });
        s.on("POST", "ORG/V2/PostIDCardImg", r -> {
            JsonObject info = r.obj("userInfo");
            Auth.requireValue(Json.s(info, "UserName"), "请输入姓名");
            Auth.requireValue(Json.s(info, "ICCode"), "请输入身份证号");
            JsonObject img = Json.obj(info, "cIcImg1");
            Auth.requireValue(Json.s(img, "FileBase64"), "请上传身份证照片");
            String url = s.auth.storeBase64(Json.s(img, "FileBase64"), ext(Json.s(img, "ImgFileName")));
            r.user.addProperty("UserName", Json.s(info, "UserName"));
            r.user.addProperty("ICCode", Json.s(info, "ICCode"));
            r.user.addProperty("IMGICURL1", url);
            r.user.addProperty("cIcImg1", url);
            r.user.addProperty("ICState", 1);
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostFeedbackAndComplaintForApp", r -> {
            Auth.requireValue(r.s("FeedBackInfo"), "请输入反馈内容");
            List<String> urls = new ArrayList<>();
            for (JsonObject f : Json.list(r.obj("imgUrl"), "Files")) {
                urls.add(s.auth.storeBase64(Json.s(f, "FileBase64"), ext(Json.s(f, "FileName"))));
            }
            db.add("feedback", Json.o("ID", db.id("FB"), "ORGID", r.orgId(), "UserID", r.userId(),
                    "FeedBackInfo", r.s("FeedBackInfo"), "images", Json.arr(urls), "InputDate", Json.now()));
            return Json.o();
        });
        // messages
        s.on("POST", "MSG/V2/PostMessageList", this::conversations);
        s.on("POST", "MSG/V2/MessageDetailList", r -> {
            String sender = r.s("SenderORG");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : inbox(r.orgId())) {
                if (Json.s(m, "OrgID").equals(sender)) {
                    rows.add(m);
                }
            }
            JsonObject out = new JsonObject();
            List<JsonObject> page = ApiServer.page(r, out, "PagePara", rows);
            JsonArray list = new JsonArray();
            for (JsonObject m : page) {
                list.add(view(m, 0));
                m.addProperty("IsRead", 1);
            }
            out.add("MessageList", list);
            out.addProperty("UnReadNum", unread(r.orgId(), -1));
            return out;
        });
        s.on("POST", "MSG/V2/PostDeleteMessageForApp", r -> {
            int n = 0;
            for (JsonObject m : inbox(r.orgId())) {
                if (Json.s(m, "OrgID").equals(r.s("SenderORG"))) {
                    m.addProperty("deleted", true);
                    n++;
                }
            }
            if (n == 0) {
                throw new ApiServer.Fail(1004, "没有可删除的消息");
            }
            return Json.o();
        });
        s.on("GET", "MSG/V2/GetMSGUnReadNumber", r -> Json.o("AllUnReadNum", unread(r.orgId(), -1),
                "SystemUnReadNum", unread(r.orgId(), 0), "OrderUnReadNum", unread(r.orgId(), 1),
                "FinanceUnReadNum", unread(r.orgId(), 2), "OtherUnReadNum", unread(r.orgId(), 3)));
        // QR codes
        s.on("GET", "ORG/V2/GetOrgQRCode", r -> Json.o("ORGID", r.orgId(), "ORGName", Json.s(r.org, "ORGName"),
                "HeadImgUrl", Json.s(r.user, "ImgUser"), "ICState", Json.i(r.user, "ICState"),
                "QRCodeID", Json.s(r.org, "QRCodeID"), "QRCodeType", 10,
                "OrgAuthState", Json.i(r.org, "OrgAuthState"), "OrgAuthenticationState", Json.i(r.org, "OrgAuthState")));
        s.on("POST", "ORG/V2/PutScanQRCode", this::scan);
    }

    // ---------------------------------------------------------------- documents

    /** A published document (seed "documents", by its path) as a PDF of its pages: {status, type, bytes}. */
    Object[] document(Req r) {
        String path;
        try {
            path = new java.net.URI("/" + r.path).getPath().substring(1);
        } catch (java.net.URISyntaxException e) {
            path = r.path;
        }
        JsonObject doc = db.find("documents", "path", path.trim());
        if (doc == null) {
            return new Object[]{404, "text/plain", new byte[0]};
        }
        int pages = Math.max(1, Json.i(doc, "pages"));
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        String pdf = "%PDF-1.4\n% " + Json.s(doc, "title") + "\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages + " >> endobj\n" + objects + "trailer << /Root 1 0 R >>\n%%EOF\n";
        return new Object[]{200, "application/pdf", pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8)};
    }

    private static String ext(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".png") ? "png" : "jpg";
    }

    // ---------------------------------------------------------------- messages

    /** Posts a message into an org's inbox (order, finance and back-office events). */
    static JsonObject message(ApiServer s, String toOrgId, String fromOrgId, int type, String title, String content, String urlParam) {
        JsonObject from = s.orgOf(fromOrgId);
        return s.db.add("messages", Json.o("MessageID", s.db.id("MSG"), "MessageDetailID", s.db.id("MSGD"),
                "RecipientORG", toOrgId, "OrgID", from == null ? "SYSTEM" : fromOrgId,
                "OrgName", from == null ? "系统消息" : Json.s(from, "ORGName"),
                "SenderRole", from == null ? "0" : Json.s(from, "ORGRole"), "Sender", from == null ? "SYSTEM" : fromOrgId,
                "SenderName", from == null ? "系统消息" : Json.s(from, "ORGName"),
                "MessageType", type, "MessageTitle", title, "MessageContent", content, "URLParam", urlParam == null ? "" : urlParam,
                "MessageDate", Json.now(), "IsRead", 0, "deleted", false));
    }

    /** The org's messages, newest first, without deleted ones. */
    private List<JsonObject> inbox(String orgId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.all("messages", "RecipientORG", orgId)) {
            if (!m.get("deleted").getAsBoolean()) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** 0 system (type below 100), 1 order (1xx), 2 finance (2xx), 3 other. */
    private static int group(int type) {
        return type < 100 ? 0 : type < 200 ? 1 : type < 300 ? 2 : 3;
    }

    private int unread(String orgId, int group) {
        int n = 0;
        for (JsonObject m : inbox(orgId)) {
            if (Json.i(m, "IsRead") == 0 && (group < 0 || group(Json.i(m, "MessageType")) == group)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject view(JsonObject m, int unreadOfSender) {
        JsonObject v = m.deepCopy();
        v.remove("deleted");
        v.addProperty("MessageNum", unreadOfSender);
        v.addProperty("messageNewDate", Json.s(m, "MessageDate"));
        v.addProperty("shortDate", Json.s(m, "MessageDate").length() >= 10 ? Json.s(m, "MessageDate").substring(5, 10) : "");
        v.addProperty("MessageIsDel", "0");
        v.addProperty("MessageDetailIsDel", "0");
        return v;
    }

    /** One row per sender org: its latest message and its unread count. */
    private JsonElement conversations(Req r) {
        Map<String, List<JsonObject>> bySender = new LinkedHashMap<>();
        for (JsonObject m : inbox(r.orgId())) {
            String k = Json.s(m, "OrgID");
            if (!bySender.containsKey(k)) {
                bySender.put(k, new ArrayList<JsonObject>());
            }
            bySender.get(k).add(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> msgs : bySender.values()) {
            int unread = 0;
            for (JsonObject m : msgs) {
                unread += Json.i(m, "IsRead") == 0 ? 1 : 0;
            }
            rows.add(view(msgs.get(0), unread));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.s(b, "MessageDate").compareTo(Json.s(a, "MessageDate"));
            }
        });
        JsonObject out = new JsonObject();
        out.add("MessageList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
        out.addProperty("UnReadNum", unread(r.orgId(), -1));
        return out;
    }

    // ---------------------------------------------------------------- QR codes

    private JsonElement scan(Req r) {
        String type = r.s("QRCodeType");
        if ("20".equals(type)) {
            JsonObject order = db.find("orders", "QRCodeID", r.s("QRCodeID"));
            if (order == null) {
                order = db.find("orders", "OrderID", r.s("OrderID"));
            }
            if (order == null) {
                throw new ApiServer.Fail(1004, "二维码无效");
            }
            return Json.o("QRCodeID", Json.s(order, "QRCodeID"), "QRCodeType", "20", "OrderID", Json.s(order, "OrderID"),
                    "ORGID", Json.s(order, "ShipperORGID"));
        }
        JsonObject org = db.find("orgs", "QRCodeID", r.s("QRCodeID"));
        if (org == null) {
            org = s.orgOf(r.s("ORGID"));
        }
        if (org == null) {
            throw new ApiServer.Fail(1004, "二维码无效");
        }
        if (Json.s(org, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1006, "不能扫描自己的二维码");
        }
        JsonObject user = db.find("users", "ORGID", Json.s(org, "ORGID"));
        JsonObject truck = db.find("trucks", "ORGID", Json.s(org, "ORGID"));
        boolean related = false;
        for (JsonObject rel : db.all("relations", "ORGID", r.orgId())) {
            related |= Json.s(rel, "RelationORGID").equals(Json.s(org, "ORGID"));
        }
        return Json.o("QRCodeID", Json.s(org, "QRCodeID"), "QRCodeType", "10", "ORGID", Json.s(org, "ORGID"),
                "UserID", user == null ? "" : Json.s(user, "UserID"), "CarrierID", Json.s(org, "ORGID"),
                "TruckID", truck == null ? "" : Json.s(truck, "TruckID"), "TruckCode", truck == null ? "" : Json.s(truck, "TruckCode"),
                "OrgAuthState", Json.i(org, "OrgAuthState"), "RelationState", related ? 1 : 0,
                "ORGRole", Json.i(org, "ORGRole"), "AddType", related ? "1" : "0");
    }
}
