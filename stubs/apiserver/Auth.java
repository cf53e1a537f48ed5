// Replacement for the app's own server (not available): session and account (SMS codes, random strings, logins, register, user and org info, enums, cities, version, uploads).
package apiserver;

import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Auth {
    private final ApiServer s;
    private final Store db;
    private final SecureRandom random = new SecureRandom();
    /** Stored uploads: name ("GUID.jpg") to bytes. */
    private final Map<String, byte[]> blobs = new HashMap<>();

    Auth(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        // SMS codes
        s.pub("POST", "SYS/V2_2/PostLoginSmsVerifyCode", r -> sms(r.s("Mobile"), r.s("CodeType").isEmpty() ? "login" : r.s("CodeType")));
        s.pub("POST", "SYS/V2_2/PostRegistSmsVerifyCode", r -> sms(r.s("Mobile"), r.s("CodeType").isEmpty() ? "register" : r.s("CodeType")));
        s.pub("POST", "SYS/v2_1/PostSmsVerifyCode", r -> sms(r.s("Mobile"), r.s("CodeType")));
        // random strings for the password and pay-password digests
        s.pub("POST", "SYS/V2/PostRandomString", r -> Json.o("code", newRandom(r.has("LoginName") ? "login:" + r.s("LoginName").trim() : "user:" + r.userId())));
        s.on("GET", "SYS/V2/GetRandomString", r -> Json.o("code", newRandom("user:" + r.userId())));
        // log-in (password, SMS code, device re-login), register, verification, reset
        s.pub("POST", "ORG/V2_3/PostAppCarrierLogin", this::login);
        s.pub("POST", "ORG/V2/PostRegister", this::register);
        s.pub("POST", "ORG/V2_2/PostVerificationLogin", this::verificationLogin);
        s.pub("POST", "ORG/V2/PostResetLoginPwd", r -> {
            JsonObject u = userByName(r.s("Phone"));
            if (u == null) {
                throw new ApiServer.Fail(2001, "该手机号未注册");
            }
            checkSms(r.s("Phone"), r.s("CodeType"), r.s("VerificationCode"));
            requireValue(r.s("NewPassWord"), "请输入新密码");
            u.addProperty("pwdHash", r.s("NewPassWord"));
            return Json.o();
        });
        s.pub("POST", "ORG/V2_1/PostFirstResetLoginPwd", this::firstResetPassword);
        s.on("POST", "ORG/V2/PostAppLogout", r -> {
            db.remove("sessions", r.session);
            return Json.o();
        });
        s.on("POST", "ORG/V2/PostAccountCancellation", this::cancelAccount);
        // user and org
        s.on("GET", "ORG/V2_2/GetUserInfo", r -> userInfoResult(r.user, r.org));
        s.on("GET", "ORG/V2/UpdatePasswordUpDatetime", r -> {
            r.user.addProperty("PassWordUpdate", 0);
            return Json.o();
        });
        s.on("POST", "ORG/V2_1/PostORGAuthentication", this::orgAuthentication);
        s.on("GET", "ORG/V2/GetOrgAuthenticationVerify", r -> {
            checkOrgVerified(r.org);
            return Json.o();
        });
        s.on("POST", "Org/V2/GetOrgAuthenticateAndCreditInfo", r -> {
            int code = creditCode(r.org);
            String[] text = {"未申请授信", "待签署授信协议", "已签署，待审核", "", "已授信"};
            return Json.o("appShowOrgAuthenticateAndCreditCode", code, "appShowOrgAuthenticateAndCreditDescription", text[code]);
        });
        s.on("POST", "ORG/V2/PostOrgAuthenticationVerify", r -> {
            checkOrgVerified(r.org);
            if (Json.i(r.org, "isVIP") != 1) {
                throw new ApiServer.Fail(3001, "请先开通会员");
            }
            String id = db.id("SIGN");
            r.org.addProperty("creditSignId", id);
            return Json.o("FaDaDaDIYUrl", s.baseUrl() + "sign/" + id);
        });
        s.on("POST", "ORG/V2/GetOrgApplyCreditInfo", r -> {
            JsonObject a = Json.obj(r.org, "authentication");
            return Json.o("OrgAuthenticationID", Json.s(a, "OrgAuthenticationID"), "OrgName", Json.s(r.org, "ORGName"),
                    "BusinessAddress", Json.s(a, "BusinessAddress"), "BusinessLicenseCode", Json.s(a, "BusinessLicenseCode"),
                    "ICCode", Json.s(a, "LegalPersonICCode"), "PersonName", Json.s(a, "LegalPersonName"),
                    "Linker", Json.s(r.user, "UserName"), "LinkerPhone", Json.s(r.user, "Phone"), "Email", Json.s(r.user, "Email"),
                    "Referrer", "", "OrgAuthenticationState", String.valueOf(Json.i(r.org, "OrgAuthState")),
                    "Phone", Json.s(a, "Phone").isEmpty() ? Json.s(r.user, "Phone") : Json.s(a, "Phone"),
                    "RealAddress", Json.s(a, "BusinessAddress"), "IsRealAddress", 1);
        });
        s.on("GET", "ORG/V2/GetAppOrgState", r -> Json.o("IsVIP", Json.i(r.org, "isVIP"), "VIPExpiredDate", Json.s(r.org, "VIPExpiredDate"),
                "SalerPhone", saler(r.org, "phone"), "OrgAuthState", Json.i(r.org, "OrgAuthState"),
                "OilLoanState", Json.i(r.org, "OilLoanState"), "IsBlack", Json.i(r.org, "BlackListState")));
        s.on("GET", "ORG/V2_1/GetOrgSalerInfo", r -> Json.o("name", saler(r.org, "name"), "phone", saler(r.org, "phone"),
                "VIPMoney", Json.num(db.config, "vipMoney")));
        // catalogues
        s.pub("GET", "SYS/V2/GetEnumsList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : enums(r.s("enumName"))) {
                JsonArray items = new JsonArray();
                for (JsonObject it : Json.list(e, "enumItemList")) {
                    items.add(Json.o("Name", Json.s(it, "name"), "value", Json.i(it, "value"), "appDescription", Json.s(it, "appDescription")));
                }
                out.add(Json.o("EnumName", Json.s(e, "enumName"), "EnumItemList", items));
            }
            return Json.o("EnumTypeList", out);
        });
        s.pub("GET", "japi/qiyun/Oil/V3/GetEnumsList", r -> Json.arr(enums(r.s("enumName"))));
        s.pub("POST", "SYS/V2/PostCityData", this::cityData);
        s.pub("GET", "SYS/V2_1/GetAboutUs", r -> {
            JsonObject v = Json.obj(db.config, "version").deepCopy();
            if (r.has("paramPlatform")) {
                v.addProperty("Platform", r.s("paramPlatform"));
            }
            // VersionList names the retired versions that must update; the current one is never among them
            JsonArray list = new JsonArray();
            for (JsonElement e : db.config.getAsJsonArray("retiredVersions")) {
                list.add(Json.o("AppVersionName", e.getAsString(), "AppVersion", e.getAsString()));
            }
            return Json.o("Version", v, "VersionList", list);
        });
        s.pub("GET", "japi/qiyun/Oil/V3/GetAnnouncementInfo", r -> {
            JsonObject a = db.find("announcements", "announcementType", r.s("announcementType"));
            return Json.o("announcementContent", a == null ? "" : Json.s(a, "announcementContent"));
        });
        // uploads: sign, then PUT to .../materialapp/{GUID}.jpg
        s.on("POST", "SYS/V2_1/PostSignCos", r -> {
            String guid = UUID.randomUUID().toString().replace("-", "");
            String sign = "q-sign-" + CryptoUtil.hash(guid + r.s("method") + r.s("pathname") + r.s("folder"));
            db.add("signs", Json.o("GUID", guid, "Sign", sign, "method", r.s("method"), "pathname", r.s("pathname"), "folder", r.s("folder")));
            return Json.o("GUID", guid, "Sign", sign, "baiduOcrResult", "");
        });
    }

    // ---------------------------------------------------------------- sessions

    void attachSession(Req r) {
        String key = r.header("sessionKey");
        String id = r.header("sessionID");
        JsonObject session = db.find("sessions", "SessionKey", key);
        if (session == null) {
            session = db.find("sessions", "SessionID", id);
        }
        if (session != null) {
            r.session = session;
            r.user = s.userOf(Json.s(session, "UserID"));
            r.org = r.user == null ? null : s.orgOf(Json.s(r.user, "ORGID"));
            if (r.user == null || r.org == null) {
                r.user = null;
                r.org = null;
            }
        }
    }

    private JsonObject newSession(JsonObject user) {
        return db.add("sessions", Json.o("SessionID", UUID.randomUUID().toString(), "SessionKey", UUID.randomUUID().toString().replace("-", ""),
                "UserID", Json.s(user, "UserID"), "LoginTime", Json.now()));
    }

    JsonObject userByName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        JsonObject u = db.find("users", "LoginName", n);
        return u != null ? u : db.find("users", "Phone", n);
    }

    // ---------------------------------------------------------------- SMS codes and random strings

    private JsonObject sms(String phone, String type) {
        requireValue(phone, "请输入手机号");
        boolean known = userByName(phone) != null;
        String t = type.toLowerCase();
        if ((t.equals("register") || t.equals("newmodifyphone")) && known) {
            throw new ApiServer.Fail(2010, "该手机号已注册");
        }
        if ((t.equals("login") || t.equals("resetpassword")) && !known) {
            throw new ApiServer.Fail(2001, "该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        db.add("sms", Json.o("Phone", phone.trim(), "CodeType", type, "Code", code, "SendTime", Json.now(), "used", false));
        return Json.o();
    }

    String lastSmsCode(String phone) {
        List<JsonObject> rows = db.all("sms", "Phone", phone == null ? null : phone.trim());
        return rows.isEmpty() ? null : Json.s(rows.get(rows.size() - 1), "Code");
    }

    /** Accepts only the last unused code issued to that phone (for that code type, when one is given); the code is then used up. */
    void checkSms(String phone, String type, String code) {
        List<JsonObject> rows = db.all("sms", "Phone", phone == null ? null : phone.trim());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if (type != null && !type.isEmpty() && !Json.s(row, "CodeType").equalsIgnoreCase(type)) {
                continue;
            }
            if (!row.get("used").getAsBoolean() && Json.s(row, "Code").equals(code == null ? "" : code.trim())) {
                row.addProperty("used", true);
                return;
            }
            break;
        }
        throw new ApiServer.Fail(2003, "验证码错误或已失效");
    }

    private String newRandom(String key) {
        String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(random.nextInt() & Integer.MAX_VALUE);
        for (JsonObject old : db.all("randoms", "Key", key)) {
            db.remove("randoms", old);
        }
        db.add("randoms", Json.o("Key", key, "Code", code));
        return code;
    }

    /** True when digest = hash(storedHash + random) for the random last issued under key; the random is used up either way. */
    private boolean checkDigest(String key, String storedHash, String digest) {
        JsonObject rnd = db.find("randoms", "Key", key);
        if (rnd == null || digest == null || digest.isEmpty()) {
            return false;
        }
        db.remove("randoms", rnd);
        return CryptoUtil.hash(storedHash + Json.s(rnd, "Code")).equalsIgnoreCase(digest.trim());
    }

    /** Checks the pay password sent as hash(hash(payPwd) + random); the random comes from PostRandomString/GetRandomString. */
    void checkPayPassword(Req r, String digest) {
        if (!Json.has(r.user, "payPwdHash")) {
            throw new ApiServer.Fail(5001, "未设置支付密码");
        }
        if (!checkDigest("user:" + r.userId(), Json.s(r.user, "payPwdHash"), digest)) {
            throw new ApiServer.Fail(5002, "支付密码错误");
        }
    }

    /** Checks the login password sent as hash(hash(pwd) + random) against the random of the session user. */
    void checkLoginPassword(Req r, String digest) {
        if (!checkDigest("user:" + r.userId(), Json.s(r.user, "pwdHash"), digest)) {
            throw new ApiServer.Fail(2002, "密码错误");
        }
    }

    // ---------------------------------------------------------------- log-in and register

    private JsonElement login(Req r) {
        String type = r.s("Type");
        String name = r.s("LoginName").trim();
        JsonObject u = userByName(name);
        if ("1".equals(type)) {
            if (u == null) {
                throw new ApiServer.Fail(2001, "该手机号未注册");
            }
            checkSms(name, r.s("CodeType").isEmpty() ? "login" : r.s("CodeType"), r.s("SmsVerifyCode"));
        } else if (!r.has("Pwd")) {
            // the app's silent re-login after a 401: no password, only a device that logged in before
            if (u == null || !hasDevice(u, r.s("AppID"))) {
                throw new ApiServer.Fail(4000, "登录已失效，请重新登录");
            }
        } else {
            if (u == null) {
                throw new ApiServer.Fail(2001, "用户不存在");
            }
            if (!checkDigest("login:" + name, Json.s(u, "pwdHash"), r.s("Pwd"))) {
                throw new ApiServer.Fail(2002, "用户名或密码错误");
            }
        }
        if (Json.s(u, "State").equals("0")) {
            throw new ApiServer.Fail(6050, "账号已停用");
        }
        addDevice(u, r.s("AppID"));
        return loginModel(u, newSession(u));
    }

    private static boolean hasDevice(JsonObject u, String appId) {
        return appId != null && !appId.isEmpty() && Json.strings(u, "devices").contains(appId);
    }

    private static void addDevice(JsonObject u, String appId) {
        if (appId == null || appId.isEmpty() || hasDevice(u, appId)) {
            return;
        }
        if (!u.has("devices") || !u.get("devices").isJsonArray()) {
            u.add("devices", new JsonArray());
        }
        u.getAsJsonArray("devices").add(appId);
    }

    private JsonObject loginModel(JsonObject u, JsonObject session) {
        return Json.o("PhoneState", Json.s(u, "PhoneState").isEmpty() ? "1" : Json.s(u, "PhoneState"),
                "LoginState", Json.s(u, "LoginState").isEmpty() ? "1" : Json.s(u, "LoginState"),
                "UserID", Json.s(u, "UserID"), "LoginName", Json.s(u, "LoginName"), "Phone", Json.s(u, "Phone"),
                "SessionKey", Json.s(session, "SessionKey"), "SessionID", Json.s(session, "SessionID"),
                "CaptchaAppId", "", "Cid", "", "Sid", "", "TianyuURL", "");
    }

    private JsonElement register(Req r) {
        String name = r.s("LoginName").trim();
        String phone = r.s("Phone").trim();
        requireValue(name, "请输入用户名");
        requireValue(phone, "请输入手机号");
        requireValue(r.s("Password"), "请输入密码");
        requireValue(r.s("ORGname"), "请输入企业名称");
        if (userByName(name) != null || userByName(phone) != null) {
            throw new ApiServer.Fail(2010, "该用户已注册");
        }
        checkSms(phone, r.s("CodeType").isEmpty() ? "register" : r.s("CodeType"), r.s("SmsVerifyCode"));
        JsonObject org = newOrg(r.s("ORGname").trim(), r.s("ORGRole").isEmpty() ? "2" : r.s("ORGRole"), phone);
        org.addProperty("ORGInviteCode", r.s("ORGInviteCode"));
        JsonObject u = db.add("users", Json.o("UserID", db.id("U"), "LoginName", name, "Phone", phone, "UserName", name,
                "pwdHash", r.s("Password"), "PhoneState", "1", "LoginState", "1", "ORGID", Json.s(org, "ORGID"),
                "ICState", 0, "PassWordUpdate", 0, "InputDate", Json.now(), "State", "1"));
        addDevice(u, r.s("AppID"));
        return loginModel(u, newSession(u));
    }

    JsonObject newOrg(String name, String role, String phone) {
        String id = db.id("ORG");
        return db.add("orgs", Json.o("ORGID", id, "ORGName", name, "ORGRole", role, "OrgPhone", phone,
                "OrgAuthState", 0, "OrgAuthenticationState", 0, "isVIP", 0, "VIPExpiredDate", "",
                "orgRoadTransportPermitState", 0, "QRCodeID", "QR" + id, "ORGRemains", 0, "InputDate", Json.now()));
    }

    private JsonElement verificationLogin(Req r) {
        JsonObject u = userByName(r.s("Phone"));
        if (u == null) {
            throw new ApiServer.Fail(2001, "该手机号未注册");
        }
        checkSms(r.s("Phone"), r.s("CodeType"), r.s("SmsVerifyCode"));
        u.addProperty("LoginState", "1");
        addDevice(u, r.s("APPID"));
        return Json.o();
    }

    private JsonElement firstResetPassword(Req r) {
        if (r.user == null) {
            throw new ApiServer.Fail(4000, "登录已失效，请重新登录");
        }
        String phone = r.s("Phone").trim();
        JsonObject other = userByName(phone);
        if (other != null && other != r.user) {
            throw new ApiServer.Fail(2010, "该手机号已被绑定");
        }
        checkSms(phone, r.s("codeType"), r.s("VerificationCode"));
        requireValue(r.s("NewPassWord"), "请输入新密码");
        r.user.addProperty("Phone", phone);
        r.user.addProperty("pwdHash", r.s("NewPassWord"));
        r.user.addProperty("PhoneState", "1");
        r.user.addProperty("LoginState", "1");
        return loginModel(r.user, newSession(r.user));
    }

    private JsonElement cancelAccount(Req r) {
        List<String> blockers = new ArrayList<>();
        for (JsonObject o : db.t("orders")) {
            boolean mine = Json.s(o, "ShipperORGID").equals(r.orgId()) || Json.s(o, "CarrierID").equals(r.orgId());
            int st = Json.i(o, "ShipmentState");
            if (mine && st >= 100 && st < 200) {
                blockers.add("运单" + Json.s(o, "OrderBillCode") + "未完成");
            }
        }
        for (JsonObject f : db.all("finances", "ORGID", r.orgId())) {
            if (Json.i(f, "State") == 200) {
                blockers.add("运单" + Json.s(f, "OrderBillCode") + "有未支付款项");
            }
        }
        if (!blockers.isEmpty()) {
            throw new ApiServer.Fail(7001, "账户暂不能注销", Json.o("ErrorList", Json.arr(blockers)));
        }
        for (JsonObject sess : db.all("sessions", "UserID", r.userId())) {
            db.remove("sessions", sess);
        }
        db.remove("users", r.user);
        return Json.o("ErrorList", new JsonArray());
    }

    // ---------------------------------------------------------------- user and org

    JsonObject userInfoResult(JsonObject u, JsonObject org) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            String k = e.getKey();
            if (!k.equals("pwdHash") && !k.equals("payPwdHash") && !k.equals("devices")) {
                info.add(k, e.getValue().deepCopy());
            }
        }
        Json.pick(org, info, "ORGName", "ORGRole", "OrgPhone", "isVIP", "VIPExpiredDate", "OrgAuthState", "OrgAuthenticationState");
        info.addProperty("OrgAppState", Json.i(org, "OrgAuthState"));
        info.addProperty("PhoneState", Json.s(u, "PhoneState").isEmpty() ? "1" : Json.s(u, "PhoneState"));
        return Json.o("userInfo", info, "isCredit", creditCode(org) == 4 ? 1 : 0, "BlackListState", Json.i(org, "BlackListState"),
                "LegalBlackListState", Json.i(org, "LegalBlackListState"),
                "orgRoadTransportPermitState", Json.i(org, "orgRoadTransportPermitState"),
                "PassWordUpdate", Json.i(u, "PassWordUpdate"), "SalerPhone", saler(org, "phone"));
    }

    private String saler(JsonObject org, String field) {
        JsonObject sal = Json.obj(db.config, "saler");
        String own = Json.s(org, field.equals("phone") ? "SalerPhone" : "SalerName");
        return own.isEmpty() ? Json.s(sal, field) : own;
    }

    private JsonElement orgAuthentication(Req r) {
        requireValue(r.s("ORGName").isEmpty() ? Json.s(r.org, "ORGName") : r.s("ORGName"), "请输入企业名称");
        requireValue(r.s("BusinessLicenseCode"), "请输入营业执照号");
        requireValue(r.s("LegalPersonName"), "请输入法人姓名");
        if (Json.i(r.org, "OrgAuthState") == 1) {
            throw new ApiServer.Fail(9010, "认证审核中，请勿重复提交");
        }
        JsonObject a = Json.copy(r.json);
        a.addProperty("OrgAuthenticationID", db.id("AUTH"));
        a.addProperty("SubmitDate", Json.now());
        String[][] images = {{"BusinessLicenseImgString", "BusinessLicenseImg"}, {"LegalPersonICImgFrontString", "LegalPersonICImgFront"},
                {"LegalPersonICImgBackString", "LegalPersonICImgBack"}, {"LogoUrlString", "LogoUrl"}};
        for (String[] img : images) {
            if (Json.has(a, img[0])) {
                a.addProperty(img[1], storeBase64(Json.s(a, img[0]), "jpg"));
                a.remove(img[0]);
            }
        }
        r.org.add("authentication", a);
        if (!r.s("ORGName").isEmpty()) {
            r.org.addProperty("ORGName", r.s("ORGName"));
        }
        if (Json.has(a, "LogoUrl")) {
            r.org.addProperty("LogoUrl", Json.s(a, "LogoUrl"));
        }
        r.org.addProperty("OrgAuthState", 1);
        r.org.addProperty("OrgAuthenticationState", 1);
        return Json.o();
    }

    /** Answers 0 only for an approved org; else a code in 9005..9045 that the screens turn into the "verify organisation" dialog. */
    void checkOrgVerified(JsonObject org) {
        switch (Json.i(org, "OrgAuthState")) {
            case 2:
                return;
            case 1:
                throw new ApiServer.Fail(9010, "企业认证审核中，请耐心等待");
            case 3:
                throw new ApiServer.Fail(9015, "企业认证未通过，请重新认证");
            default:
                throw new ApiServer.Fail(9005, "请先完成企业认证");
        }
    }

    /** 0 no credit applied, 1 applied and waiting for the signed contract, 2 signed and waiting for the back office, 4 credit granted. */
    int creditCode(JsonObject org) {
        if (Json.d(Json.obj(org, "credit"), "TotalCreditMoney") > 0) {
            return 4;
        }
        String st = Json.s(Json.obj(org, "creditApplication"), "state");
        if (st.equals("signed")) {
            return 2;
        }
        if (st.equals("applied")) {
            return 1;
        }
        return 0;
    }

    // ---------------------------------------------------------------- catalogues

    private List<JsonObject> enums(String names) {
        List<JsonObject> all = db.t("enums");
        if (names == null || names.trim().isEmpty()) {
            return all;
        }
        List<JsonObject> out = new ArrayList<>();
        for (String n : names.split(",")) {
            for (JsonObject e : all) {
                if (Json.s(e, "enumName").equals(n.trim())) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    private JsonElement cityData(Req r) {
        int type = r.i("Type", 1);
        String parent = r.s("ParentID");
        if (type == 1 && parent.isEmpty()) {
            parent = "1";
        }
        if (parent.isEmpty() && r.has("ParentName")) {
            JsonObject p = db.find("regions", "Name", r.s("ParentName"));
            parent = p == null ? "" : Json.s(p, "ID");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : db.all("regions", "ParentID", parent)) {
            rows.add(Json.o("ID", Json.s(c, "ID"), "Name", Json.s(c, "Name"), "ParentID", parent, "isChecked", false,
                    "HasChildren", db.find("regions", "ParentID", Json.s(c, "ID")) != null));
        }
        return Json.o("Provinces", type == 1 ? rows : new JsonArray(), "Cities", type == 2 ? rows : new JsonArray(),
                "Districts", type == 3 ? rows : new JsonArray());
    }

    /** The name of a region by its id ("" when unknown). */
    String regionName(String id) {
        JsonObject c = db.find("regions", "ID", id);
        return c == null ? "" : Json.s(c, "Name");
    }

    // ---------------------------------------------------------------- files

    /** Keeps base64 image bytes and answers the URL they are served under ("" for an empty value). */
    String storeBase64(String b64, String ext) {
        if (b64 == null || b64.trim().isEmpty()) {
            return "";
        }
        String data = b64.trim();
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new ApiServer.Fail(1010, "图片格式错误");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        blobs.put(name, bytes);
        return s.fileUrl(name);
    }

    /** PUT .../materialapp/{GUID}.jpg with Authorization = Sign keeps the bytes; GET serves them. Answers {status, type, bytes}. */
    Object[] file(Req r) {
        String p = r.path;
        String name = p.substring(p.toLowerCase().lastIndexOf("materialapp/") + "materialapp/".length());
        if (r.method.equals("PUT")) {
            String guid = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
            JsonObject sign = db.find("signs", "GUID", guid);
            String body;
            if (sign == null || !Json.s(sign, "Sign").equals(r.header("Authorization"))) {
                body = Json.o("errorCode", 1, "message", "签名无效").toString();
            } else {
                blobs.put(name, r.body);
                sign.addProperty("url", s.fileUrl(name));
                body = Json.o("errorCode", 0, "url", s.fileUrl(name)).toString();
            }
            return new Object[]{200, "application/json; charset=UTF-8", body.getBytes(java.nio.charset.StandardCharsets.UTF_8)};
        }
        byte[] bytes = blobs.get(name);
        if (bytes == null) {
            return new Object[]{404, "text/plain", new byte[0]};
        }
        return new Object[]{200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes};
    }

    /** The stored bytes of an uploaded file by its URL or name (null when none). */
    byte[] fileBytes(String urlOrName) {
        String n = urlOrName == null ? "" : urlOrName.substring(urlOrName.lastIndexOf('/') + 1);
        return blobs.get(n);
    }

    static void requireValue(String v, String message) {
        if (v == null || v.trim().isEmpty()) {
            throw new ApiServer.Fail(1001, message);
        }
    }
}
