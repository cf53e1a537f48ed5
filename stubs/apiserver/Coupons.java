// Replacement for the app's own server (not available): coupons issued by the back office (lists, sums, use records, use in oil distribution).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A coupon: {orgCouponId, ORGID, couponSerial, couponType (oil card type 0/1), totalMoney, balance, expiredTime,
 * usageLimit (0 none, 10 only from amountUsed on), amountUsed, applicableScene (10 oil card distribution), addTime}.
 * couponState is computed: 10 usable, 20 used up, 30 expired. The list's count and sums cover the usable ones.
 */
final class Coupons {
    private final ApiServer s;
    private final Store db;

    Coupons(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        s.on("POST", "japi/qiyun/Oil/V3/PostCouponList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal balance = BigDecimal.ZERO;
            BigDecimal total = BigDecimal.ZERO;
            int usable = 0;
            for (JsonObject c : mine(r.orgId())) {
                if ((r.has("couponState") && !r.s("couponState").equals(String.valueOf(state(c))))
                        || (r.has("couponType") && !r.s("couponType").equals(Json.s(c, "couponType")))
                        || (r.has("dueToTime") && Json.s(c, "expiredTime").compareTo(yearsFromNow(r.i("dueToTime", 0))) > 0)) {
                    continue;
                }
                rows.add(view(c, null));
                if (state(c) == 10) {
                    usable++;
                    balance = balance.add(Json.num(c, "balance"));
                    total = total.add(Json.num(c, "totalMoney"));
                }
            }
            JsonObject out = ApiServer.pageBean(r, rows);
            out.addProperty("couponCount", String.valueOf(usable));
            out.addProperty("couponTotalBalance", Json.money(balance).toPlainString());
            out.addProperty("couponTotalMoney", Json.money(total).toPlainString());
            return out;
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostCouponUsingRecord", r -> {
            JsonObject c = db.find("coupons", "orgCouponId", r.s("orgCouponId"));
            if (c == null || !Json.s(c, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "优惠券不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal used = BigDecimal.ZERO;
            for (JsonObject u : db.all("couponUses", "orgCouponId", Json.s(c, "orgCouponId"))) {
                JsonObject v = u.deepCopy();
                v.remove("orgCouponId");
                rows.add(0, v);
                used = used.add(Json.num(u, "money"));
            }
            JsonObject out = ApiServer.pageBean(r, rows);
            out.addProperty("couponNum", String.valueOf(rows.size()));
            out.addProperty("totalUsedMoney", Json.money(used));
            return out;
        });
        s.on("POST", "japi/qiyun/Oil/V3/PostOrgCouponListByAmountUsed", r -> {
            BigDecimal amount = r.dec("amountUsed");
            JsonArray out = new JsonArray();
            for (JsonObject c : mine(r.orgId())) {
                if (state(c) == 10 && (!r.has("couponType") || r.s("couponType").equals(Json.s(c, "couponType")))
                        && (!r.has("applicableScene") || r.s("applicableScene").equals(Json.s(c, "applicableScene")))) {
                    out.add(view(c, amount));
                }
            }
            return out;
        });
    }

    private List<JsonObject> mine(String orgId) {
        List<JsonObject> out = db.all("coupons", "ORGID", orgId);
        Collections.reverse(out);
        return out;
    }

    /** The end of the day (yyyy-MM-dd 23:59:59) the given number of years from today (InputSecondarycardExpirationTimeEnum: 1 one year, 2 two years). */
    private static String yearsFromNow(int years) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.YEAR, years);
        return Json.date(c.getTimeInMillis(), "yyyy-MM-dd 23:59:59");
    }

    static int state(JsonObject c) {
        if (Json.num(c, "balance").signum() <= 0) {
            return 20;
        }
        String exp = Json.s(c, "expiredTime");
        return !exp.isEmpty() && Json.time(exp) < System.currentTimeMillis() ? 30 : 10;
    }

    /** True when the coupon may be used for an order/distribution of that amount. */
    static boolean usableFor(JsonObject c, BigDecimal amount) {
        return state(c) == 10 && (Json.i(c, "usageLimit") == 0 || amount.compareTo(Json.num(c, "amountUsed")) >= 0);
    }

    private static JsonObject view(JsonObject c, BigDecimal amount) {
        JsonObject v = Json.pick(c, new JsonObject(), "orgCouponId", "totalMoney", "balance", "couponType", "expiredTime", "amountUsed",
                "addTime", "usageLimit", "applicableScene", "couponSerial");
        v.addProperty("couponState", state(c));
        v.addProperty("amountUsedState", amount == null || usableFor(c, amount) ? 1 : 0);
        v.addProperty("isChecked", false);
        return v;
    }

    /** Takes money from the coupon and writes a use record. */
    static void use(ApiServer s, JsonObject c, BigDecimal money, String assignSerial) {
        c.addProperty("balance", Json.money(Json.num(c, "balance").subtract(money)));
        s.db.add("couponUses", Json.o("orgCouponId", Json.s(c, "orgCouponId"), "couponType", Json.i(c, "couponType"),
                "applicableScenefg", Json.i(c, "applicableScene"), "assignSerialNumber", assignSerial, "inputDate", Json.now(),
                "assignState", 10, "money", Json.money(money)));
    }

    /** Back office issues a coupon to an org. */
    JsonObject issue(String orgId, int couponType, double money, double minAmount, String expires) {
        return db.add("coupons", Json.o("orgCouponId", db.id("CP"), "ORGID", orgId, "couponSerial", db.code("YHQ"), "couponType", couponType,
                "totalMoney", BigDecimal.valueOf(money), "balance", BigDecimal.valueOf(money), "expiredTime", Json.full(expires, "23:59:59"),
                "usageLimit", minAmount > 0 ? 10 : 0, "amountUsed", BigDecimal.valueOf(minAmount), "applicableScene", 10, "addTime", Json.now()));
    }
}
