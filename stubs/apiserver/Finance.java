// Replacement for the app's own server (not available): finance (balances, credit, unpaid entries, payments, repayment, bills, pay password).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * finances: payable entries of confirmed orders (FinancePayType 10 relation, 20 other; State 200 unpaid, 100 paid).
 * credits: order credits drawn on the org's credit line (State 0 unpaid, 1 repaid); interest runs per day after
 * InterestFreeEndDate. repays: repayment orders (RepayState 0 created, 200 paid). transactions: the ledger.
 */
final class Finance {
    private static final long DAY = 24L * 3600 * 1000;
    private final ApiServer s;
    private final Store db;
    private final SecureRandom random = new SecureRandom();

    Finance(ApiServer s) {
        this.s = s;
        this.db = s.db;
    }

    void install() {
        s.on("GET", "FNS/V2/GetAssets", r -> {
            JsonObject c = credit(r.org);
            JsonObject a = Json.o("CreditMoney", available(r.org).toPlainString(), "SinglePostalMoney", "50000", "DailyPostalMoney", "200000",
                    "FrozenMoney", Json.num(c, "FrozenCreditMoney").toPlainString(), "MinPostalCharge", "2", "MinPostalNum", "1",
                    "PostalRate", "0.001", "IsCollect", false, "ORGID", r.orgId(), "ORGRemains", Json.money(Json.num(r.org, "ORGRemains")));
            return Json.o("assets", a, "pagePara", Json.o("PageSize", 10, "CurPage", 1, "ItemCount", 1));
        });
        s.on("GET", "FNS/V2_1/GetRelationCredit", r -> {
            JsonObject c = credit(r.org);
            BigDecimal week = BigDecimal.ZERO;
            BigDecimal expect = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            for (JsonObject cr : unpaidCredits(r.orgId())) {
                BigDecimal due = Json.num(cr, "CreditMoney").add(interest(cr));
                expect = expect.add(due);
                interest = interest.add(interest(cr));
                if (daysToDue(cr) <= 7) {
                    week = week.add(due);
                }
            }
            return Json.o("IsOrgCredit", Json.num(c, "TotalCreditMoney").signum() > 0 ? 1 : 0, "RelationFrozenReason", "", "Message", "0",
                    "OrgCredit", Json.o("CreditMoney", available(r.org), "TotalCreditMoney", Json.num(c, "TotalCreditMoney"),
                            "CreditMoneyUsed", Json.num(c, "CreditMoneyUsed"), "FrozenCreditMoney", Json.num(c, "FrozenCreditMoney"),
                            "CreditState", Json.i(c, "CreditState"), "WeekRepay", Json.money(week), "ExpectRepay", Json.money(expect),
                            "Interest", Json.money(interest)),
                    "Remains", Json.money(Json.num(r.org, "ORGRemains")));
        });
        s.on("GET", "ORD/V2_1/GetChargeRelationCredit", r -> {
            JsonObject o = s.orders.mine(r, r.s("OrderID"));
            BigDecimal avail = available(r.org);
            JsonObject info = Json.o("IsCreditEnable", 1, "IsOtherEnable", 1, "MaxRelationReduceCredit", Json.num(o, "RelationMoney"),
                    "MaxOtherReduceCredit", Json.num(o, "UnRelationMoney"));
            return Json.o("DriverCredit", avail.toPlainString(), "DistinctCredit", avail.toPlainString(), "ParentCredit", avail.toPlainString(),
                    "MaxSelfCredit", avail.toPlainString(), "UsedSelfCredit", Json.num(credit(r.org), "CreditMoneyUsed").toPlainString(),
                    "MaxAddRelationMoney", avail, "MaxReduceRelationMoney", Json.num(o, "RelationMoney"),
                    "MaxReduceUnrelationMoney", Json.num(o, "UnRelationMoney"), "RelationCredit", avail,
                    "ShipmentState", String.valueOf(Json.i(o, "ShipmentState")), "OrderUsedCredit", Json.num(o, "RelationMoney").toPlainString(),
                    "MaxDriverCredit", avail.toPlainString(), "MaxSingleCredit", avail.toPlainString(),
                    "DeliveryInfos", info, "ReceiptInfos", info.deepCopy(), "AdvanceInfos", info.deepCopy(),
                    "TotalCredit", Json.num(credit(r.org), "TotalCreditMoney").toPlainString());
        });
        s.on("POST", "ORD/V2_1/PostOrderRelationCredit", r -> {
            BigDecimal avail = available(r.org);
            JsonObject info = Json.o("IsCreditEnable", avail.signum() > 0 ? 1 : 0, "IsOtherEnable", 1, "MaxRelationReduceCredit", avail, "MaxOtherReduceCredit", avail);
            JsonObject parent = db.find("orders", "OrderID", r.s("parentOrderID"));
            return Json.o("ParentCredit", avail, "MaxSingleCredit", avail, "MaxSelfCredit", avail, "MaxDriverCredit", avail,
                    "UsedSelfCredit", Json.num(credit(r.org), "CreditMoneyUsed"), "DistinctCredit", avail, "DriverCredit", avail,
                    "OrderUsedCredit", parent == null ? BigDecimal.ZERO : Json.num(parent, "RelationMoney"), "IsMarginNotPaid", 0,
                    "ReceiptInfos", info, "DeliveryInfos", info.deepCopy(), "AdvanceInfos", info.deepCopy(), "RelationCredit", avail,
                    "ShipmentState", parent == null ? 0 : Json.i(parent, "ShipmentState"),
                    "TotalCredit", Json.num(credit(r.org), "TotalCreditMoney"), "bondCredit", BigDecimal.ZERO);
        });
        // unpaid entries and their payment
        s.on("POST", "FNS/V2/PostOrderPaymentCode", r -> {
            String code = "PC" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
            db.add("paymentCodes", Json.o("Code", code, "ORGID", r.orgId(), "used", false));
            return Json.o("OrderPaymentCode", code);
        });
        s.on("POST", "FNS/V2/PostOrderFinanceDetail", this::unpaid);
        s.on("POST", "FNS/V2/SetRelationFinancePayment", r -> {
            List<JsonObject> entries = entries(r, r.strings("OrderFinanceIDList"), 10);
            JsonObject code = paymentCode(r, r.s("OrderPaymentCode"));
            s.auth.checkPayPassword(r, r.s("PayPassword"));
            payByCredit(r, entries);
            code.addProperty("used", true);
            return Json.o();
        });
        s.on("POST", "FNS/V2/SetOtherFinancePayment", r -> {
            List<JsonObject> entries = entries(r, r.strings("OrderFinanceIDList"), 20);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject f : entries) {
                sum = sum.add(Json.num(f, "Money"));
            }
            if (r.has("Money") && r.dec("Money").compareTo(sum) != 0) {
                throw new ApiServer.Fail(5003, "支付金额有变化，请刷新后重试");
            }
            JsonObject code = paymentCode(r, r.s("OrderPaymentCode"));
            s.auth.checkPayPassword(r, r.s("PayPassword"));
            if ("40".equals(r.s("FinancePayMethod"))) {
                payByBalance(r, entries, sum);
            } else if ("10".equals(r.s("FinancePayMethod"))) {
                payByCredit(r, entries);
            } else {
                throw new ApiServer.Fail(5004, "不支持的支付方式");
            }
            code.addProperty("used", true);
            return Json.o();
        });
        s.on("POST", "FNS/V2/SetDelayOrderFinance", r -> {
            JsonObject f = entries(r, Collections.singletonList(r.s("OrderFinanceID")), 0).get(0);
            s.auth.checkPayPassword(r, r.s("PayPassword"));
            if (f.get("IsDelayed").getAsBoolean()) {
                throw new ApiServer.Fail(5005, "该款项已延期");
            }
            f.addProperty("IsDelayed", true);
            f.addProperty("AutoPayDate", Json.date(Json.time(Json.s(f, "AutoPayDate")) + 7 * DAY, "yyyy-MM-dd HH:mm:ss"));
            return Json.o();
        });
        s.on("POST", "OFNS/V2/PostOrderOfflinePay", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderID"));
            int n = 0;
            for (JsonObject f : db.all("finances", "OrderID", Json.s(o, "OrderID"))) {
                if (Json.i(f, "State") == 200 && Json.s(f, "ORGID").equals(r.orgId())) {
                    markPaid(f, "线下支付");
                    ledger(r.org, 5, "线下支付", Json.num(f, "Money"), BigDecimal.ZERO, "运单" + Json.s(f, "OrderBillCode") + "线下支付", o, Json.s(f, "OrderFinanceID"));
                    n++;
                }
            }
            if (n == 0) {
                throw new ApiServer.Fail(5006, "没有待线下支付的款项");
            }
            o.addProperty("isOrderNeedToOffline", 0);
            return Json.o();
        });
        s.on("POST", "FNS/V2_1/PostOrderPaymentInfoList", this::paymentInfo);
        s.on("POST", "FNS/V2_2/PostOrderFinanceDetail", this::loans);
        // instalments (credit payment of an order with periods)
        s.on("POST", "ORD/V2/PostOrderPendingInfo", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderID"));
            BigDecimal rel = Json.num(o, "RelationMoney");
            JsonArray periods = new JsonArray();
            JsonArray usable = new JsonArray();
            for (JsonObject p : periodTable()) {
                int n = Json.i(p, "periodNum");
                BigDecimal rate = Json.num(p, "installmentFeeRate");
                BigDecimal fee = Json.money(rel.multiply(rate));
                periods.add(Json.o("isDefault", n == 1 ? 1 : 0, "periodNum", n, "repayMoney", Json.money(rel.add(fee).divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP)),
                        "installmentFeeRate", rate, "installmentFee", fee, "isChecked", n == 1, "isEnable", 1));
                usable.add(String.valueOf(n));
            }
            BigDecimal avail = available(r.org);
            return Json.o("periodMoneyInfoList", periods, "totalMoney", Json.num(o, "TotalMoney"), "relationMoney", rel,
                    "unRelationMoney", Json.num(o, "UnRelationMoney"), "useableCredit", avail,
                    "billParameters", Json.o("creditDailyRate", dailyRate(r.org), "creditPayFeeRate", BigDecimal.ZERO,
                            "isOrderCreditTooSmall", rel.compareTo(BigDecimal.valueOf(100)) < 0 ? 1 : 0,
                            "orderCreditTooSmallMessage", rel.compareTo(BigDecimal.valueOf(100)) < 0 ? "授信金额低于100元，不能分期" : "",
                            "useablePeriodNumList", usable, "monthlyInterestRate", dailyRate(r.org).multiply(BigDecimal.valueOf(30)).toPlainString()));
        });
        s.on("POST", "ORD/V2/PostBorrowingFieldInfo", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderID"));
            return Json.o("borrowingInfo", Json.o("borrowingPdfUrl", "1".equals(r.s("needPdf")) ? contract(o, r.s("periodNum")) : ""));
        });
        s.on("POST", "FNS/V2/PostOrgBillUseInfoForApp", r -> {
            JsonObject o = s.orders.mine(r, r.s("orderID"));
            JsonArray periods = new JsonArray();
            JsonObject info = Json.o("creditMoney", 0, "packagePaymentDate", "", "totalMoney", 0, "installmentFee", 0, "orderBillCode", Json.s(o, "OrderBillCode"));
            for (JsonObject c : db.all("credits", "OrderID", Json.s(o, "OrderID"))) {
                int n = Math.max(1, Json.i(c, "periodNum"));
                BigDecimal fee = Json.num(c, "installmentFee");
                BigDecimal money = Json.num(c, "CreditMoney");
                for (int i = 1; i <= n; i++) {
                    periods.add(Json.o("creditMoney", Json.money(money.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP)),
                            "creditAndInstallmentFee", Json.money(money.add(fee).divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP)),
                            "useTotalMoney", Json.money(money.add(fee)), "totalPeriodNum", String.valueOf(n), "currentPeriodNum", i,
                            "repaymentDate", Json.date(Json.time(Json.s(c, "InterestFreeEndDate")) + (i - 1) * 30L * DAY, "yyyy-MM-dd HH:mm:ss"),
                            "billUseState", Json.i(c, "State") == 1 ? "1" : "0"));
                }
                info = Json.o("creditMoney", money, "packagePaymentDate", Json.s(c, "InterestFreeEndDate") + " 00:00:00", "totalMoney", Json.money(money.add(fee)),
                        "installmentFee", fee, "orderBillCode", Json.s(o, "OrderBillCode"));
            }
            return Json.o("periodDetailList", periods, "orderCreditInfo", info);
        });
        // repayment of credits
        s.on("POST", "FNS/V2/PostOrdercreditSummaryList", this::creditSummary);
        s.on("POST", "FNS/V2/GetOrderCreditRepayCode", r -> {
            List<JsonObject> credits = new ArrayList<>();
            for (JsonObject b : r.list("orderCreditList")) {
                JsonObject c = db.find("credits", "OrderCreditID", Json.s(b, "OrderCreditID"));
                if (c == null || !Json.s(c, "ORGID").equals(r.orgId()) || Json.i(c, "State") != 0) {
                    throw new ApiServer.Fail(5007, "所选借款不存在或已还款");
                }
                credits.add(c);
            }
            if (credits.isEmpty()) {
                throw new ApiServer.Fail(1001, "请选择要还款的运单");
            }
            BigDecimal principal = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            JsonArray ids = new JsonArray();
            for (JsonObject c : credits) {
                principal = principal.add(Json.num(c, "CreditMoney"));
                interest = interest.add(interest(c));
                ids.add(Json.s(c, "OrderCreditID"));
            }
            JsonObject repay = db.add("repays", Json.o("OrderRepayID", db.id("RP"), "OrderRepayCode", db.code("HK"), "ORGID", r.orgId(),
                    "UserID", r.userId(), "credits", ids, "RepayMoney", Json.money(principal), "CounterMoney", Json.money(interest),
                    "RepayMethod", 0, "State", 0, "RepayDate", Json.now()));
            return Json.o("CounterMoney", Json.num(repay, "CounterMoney"), "OrderRepayCode", Json.s(repay, "OrderRepayCode"), "RepayMethod", 0,
                    "RepayMoney", Json.num(repay, "RepayMoney"), "RepayDate", Json.s(repay, "RepayDate"), "State", 0,
                    "OrderRepayId", Json.s(repay, "OrderRepayID"));
        });
        s.on("POST", "FNS/V2/PostRepayContinuePay", this::repay);
        s.on("POST", "FNS/V2/GetOrderCreditRepayRecordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : repays(r.orgId())) {
                if (Json.i(p, "State") == 200) {
                    rows.add(repayRecord(p));
                }
            }
            JsonObject out = new JsonObject();
            out.add("repayRecord", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2/PostRepayDetail", r -> {
            JsonObject p = db.find("repays", "OrderRepayID", Json.s(r.obj("repayDetail"), "OrderRepayID"));
            if (p == null || !Json.s(p, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "还款记录不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : Json.strings(p, "credits")) {
                JsonObject c = db.find("credits", "OrderCreditID", id);
                JsonObject o = db.find("orders", "OrderID", Json.s(c, "OrderID"));
                rows.add(Json.o("ORGID", r.orgId(), "UserID", Json.s(p, "UserID"), "OrderRepayID", Json.s(p, "OrderRepayID"),
                        "OrderCreditID", id, "StartDistrictName", Json.s(c, "CityNameStart"), "EndDistrictName", Json.s(c, "CityNameEnd"),
                        "CargoName", o == null ? "" : Orders.cargoNames(o), "OrderDate", o == null ? "" : Json.s(o, "OrderDate"),
                        "CreditDate", Json.s(c, "CreditDate"), "ShouldRepayTime", Json.s(c, "InterestFreeEndDate"),
                        "CreditMoney", Json.num(c, "CreditMoney"), "CreditInterest", Json.num(c, "RepaidInterest"),
                        "Quantity", 0, "Unit", "", "OrderID", Json.s(c, "OrderID"), "OrderBillCode", Json.s(c, "OrderBillCode"),
                        "ORGName", Json.s(c, "PayeeName"), "State", Json.i(c, "State")));
            }
            JsonObject out = new JsonObject();
            out.add("repayDetail", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2/PostRepayList", r -> {
            int state = r.i("RepayState", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : repays(r.orgId())) {
                if ((state < 0 || Json.i(p, "State") == state) && Json.contains(Json.s(p, "OrderRepayCode"), r.s("RepayBillCode"))
                        && Json.inRange(Json.s(p, "RepayDate"), r.s("RepayDateStart"), r.s("RepayDateEnd"))) {
                    rows.add(Json.o("RepayBillCode", Json.s(p, "OrderRepayCode"), "RepayDate", Json.s(p, "RepayDate"),
                            "TotalMoney", Json.num(p, "RepayMoney").add(Json.num(p, "CounterMoney")), "RepayMethod", Json.s(p, "RepayMethod"),
                            "PayDate", Json.s(p, "TxnTime"), "RepayState", Json.i(p, "State")));
                }
            }
            JsonObject out = new JsonObject();
            out.add("RepayList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2_1/PostRepayList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : credits(r.orgId())) {
                int overdue = daysToDue(c) < 0 && Json.i(c, "State") == 0 ? 1 : 0;
                if (r.has("repayState") && r.i("repayState", -1) != Json.i(c, "State")) {
                    continue;
                }
                if (r.has("isOverdue") && r.i("isOverdue", -1) != overdue) {
                    continue;
                }
                if (!Json.contains(Json.s(c, "OrderBillCode"), r.s("orderBillCode")) || !Json.inRange(Json.s(c, "CreditDate"), r.s("payDateStart"), r.s("payDateEnd"))
                        || !Json.inRange(Json.s(c, "InterestFreeEndDate"), r.s("queryDateStart"), r.s("queryDateEnd"))) {
                    continue;
                }
                BigDecimal interest = Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c);
                rows.add(Json.o("repayBillCode", Json.s(c, "RepayBillCode"), "repayDate", Json.s(c, "RepayDate"), "creditMoney", Json.num(c, "CreditMoney"),
                        "creditInterest", interest, "processingFee", Json.num(c, "installmentFee"), "orderBillCode", Json.s(c, "OrderBillCode"),
                        "totalMoney", Json.money(Json.num(c, "CreditMoney").add(interest).add(Json.num(c, "installmentFee"))),
                        "payDate", Json.s(c, "CreditDate"), "interestFreeEndDate", Json.s(c, "InterestFreeEndDate"), "isOverdue", overdue,
                        "repayMethod", Json.i(c, "State") == 1 ? 1 : 0, "repayState", Json.i(c, "State")));
            }
            JsonObject out = new JsonObject();
            out.add("repayList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2/PostRepayPackageListByRepayBillCode", r -> {
            JsonObject p = db.find("repays", "OrderRepayCode", r.s("RepayBillCode"));
            if (p == null || !Json.s(p, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "还款单不存在");
            }
            List<JsonObject> credits = new ArrayList<>();
            for (String id : Json.strings(p, "credits")) {
                credits.add(db.find("credits", "OrderCreditID", id));
            }
            JsonObject out = Json.o("repayPackageList", Json.arr(packages(credits)));
            out.add("PagePara", Json.o("PageSize", credits.size(), "CurPage", 1, "ItemCount", credits.size()));
            return out;
        });
        s.on("POST", "FNS/V2/PostOrderRepayDetailInfo", r -> {
            JsonObject c = db.find("credits", "OrderBillCode", r.s("orderBillCode"));
            if (c == null || !Json.s(c, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "借款不存在");
            }
            JsonArray log = new JsonArray();
            log.add(Json.o("repayDate", Json.s(c, "InterestFreeEndDate"), "repayState", Json.i(c, "State")));
            return Json.o("orderBillCode", Json.s(c, "OrderBillCode"), "creditMoney", Json.num(c, "CreditMoney"),
                    "repayMoney", Json.i(c, "State") == 1 ? Json.num(c, "CreditMoney").add(Json.num(c, "RepaidInterest")) : BigDecimal.ZERO,
                    "interestFreeEndDate", Json.s(c, "InterestFreeEndDate"),
                    "creditInterest", Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c), "repayLogList", log);
        });
        // credit packages (credits grouped by the day they were drawn)
        s.on("POST", "FNS/V2/PostCreditPackageList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : packages(credits(r.orgId()))) {
                if (Json.contains(Json.s(p, "PackageBillCode"), r.s("PackageBillCode"))
                        && Json.inRange(Json.s(p, "InterestFreeEndDate"), r.s("InterestFreeDateStart"), r.s("InterestFreeDateEnd"))) {
                    rows.add(p);
                }
            }
            JsonObject out = new JsonObject();
            out.add("creditPackageDetailList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2_1/PostCreditPackageList", this::creditsByDueDate);
        s.on("POST", "FNS/V2/PostCreditPackageDetailList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : credits(r.orgId())) {
                if (Json.s(c, "PackageBillCode").equals(r.s("PackageBillCode"))) {
                    JsonObject o = db.find("orders", "OrderID", Json.s(c, "OrderID"));
                    JsonObject payee = s.orgOf(Json.s(c, "PayeeORGID"));
                    rows.add(Json.o("BankAccountNo", Json.s(payee, "BankAccountNo"), "BankName", Json.s(payee, "BankName"),
                            "CreditMoney", Json.num(c, "CreditMoney"), "CustomerORGName", Json.s(o, "ORGName"),
                            "EndAddress", Json.s(c, "CityNameEnd"), "OrderBillCode", Json.s(c, "OrderBillCode"), "PackDate", Json.s(c, "CreditDate"),
                            "PayeeName", Json.s(c, "PayeeName"), "StartAddress", Json.s(c, "CityNameStart"), "TruckCode", Json.s(o, "TruckCode")));
                }
            }
            return Json.o("creditPackageDetailLists", rows);
        });
        // bills (credits per month)
        s.on("POST", "FNS/V2/PostOrgBillSummaryList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : bills(r.orgId())) {
                String m = Json.s(b, "billMonth").substring(0, 7);
                if ((!r.has("billMonthStart") || m.compareTo(r.s("billMonthStart").substring(0, Math.min(7, r.s("billMonthStart").length()))) >= 0)
                        && (!r.has("billMonthEnd") || m.compareTo(r.s("billMonthEnd").substring(0, Math.min(7, r.s("billMonthEnd").length()))) <= 0)
                        && (!r.has("billSummaryID") || Json.s(b, "billSummaryID").equals(r.s("billSummaryID")))
                        && (!r.has("billSummaryState") || String.valueOf(Json.i(b, "billSummaryState")).equals(r.s("billSummaryState")))) {
                    rows.add(b);
                }
            }
            JsonObject out = new JsonObject();
            out.add("billSummaryList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("GET", "FNS/V2/GetOrgBillUnpaidMoney", r -> {
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            BigDecimal fee = BigDecimal.ZERO;
            for (JsonObject c : unpaidCredits(r.orgId())) {
                credit = credit.add(Json.num(c, "CreditMoney"));
                interest = interest.add(interest(c));
                fee = fee.add(Json.num(c, "installmentFee"));
            }
            return Json.o("orgBillUnpaidTotalMoney", Json.money(credit.add(interest).add(fee)), "orgBillUnpaidCreditMoney", Json.money(credit),
                    "orgBillUnpaidInterest", Json.money(interest), "orgBillUnpaidInstallmentFee", Json.money(fee));
        });
        s.on("POST", "FNS/V2/PostOrgBillDetailForApp", r -> {
            JsonObject b = bill(r, r.s("billSummaryID"));
            JsonArray uses = new JsonArray();
            for (JsonObject c : creditsOfMonth(r.orgId(), Json.s(b, "billMonth"))) {
                BigDecimal fee = Json.num(c, "installmentFee");
                uses.add(Json.o("orderID", Json.s(c, "OrderID"), "orderBillCode", Json.s(c, "OrderBillCode"), "billDate", Json.s(c, "CreditDate"),
                        "creditMoney", Json.num(c, "CreditMoney"), "creditAndInstallmentFee", Json.money(Json.num(c, "CreditMoney").add(fee)),
                        "useTotalMoney", Json.money(Json.num(c, "CreditMoney").add(fee)), "isInstallment", Json.i(c, "periodNum") > 1 ? 1 : 0,
                        "currentPeriodNum", 1, "totalPeriodNum", Math.max(1, Json.i(c, "periodNum")), "installmentFee", fee.toPlainString()));
            }
            return Json.o("billSummaryInfo", b, "billUseInfoList", uses, "billRepayInfoList", Json.arr(billRepays(r.orgId(), Json.s(b, "billMonth"))));
        });
        s.on("POST", "FNS/V2/PostOrgBillInterestInfoForApp", r -> {
            JsonObject b = bill(r, r.s("billSummaryID"));
            JsonArray details = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject c : creditsOfMonth(r.orgId(), Json.s(b, "billMonth"))) {
                BigDecimal i = Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c);
                if (i.signum() > 0) {
                    details.add(Json.o("interest", Json.money(i).toPlainString(), "interestDate", Json.s(c, "InterestFreeEndDate") + " 00:00:00"));
                    total = total.add(i);
                }
            }
            return Json.o("billInterestInfo", Json.o("queryDate", Json.now(), "totalInterest", Json.money(total), "interestRate", dailyRate(r.org)),
                    "billInterestDetailList", details);
        });
        s.on("POST", "FNS/V2_1/PostOrgBillRepayInfoList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : bills(r.orgId())) {
                for (JsonObject rp : billRepays(r.orgId(), Json.s(b, "billMonth"))) {
                    if (Json.inRange(Json.s(rp, "repayDate"), r.s("repayDateStart"), r.s("repayDateEnd"))) {
                        rows.add(Json.o("billRepayID", Json.s(rp, "billRepayID"), "billMonth", Json.s(b, "billMonth"), "billRepayState", 100,
                                "repayDate", Json.s(rp, "repayDate"), "repayMoney", Json.s(rp, "repayMoney"), "billRepaySerial", Json.s(rp, "billRepaySerial"),
                                "unpaidMoney", Json.s(b, "unRepayMoney"), "billRepayStateName", "还款成功"));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("orgBillRepayInfoList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("POST", "FNS/V2_1/PostOrgBillRepayDetailForApp", r -> {
            JsonObject p = db.find("repays", "OrderRepayID", r.s("billRepayID"));
            if (p == null || !Json.s(p, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "还款记录不存在");
            }
            JsonArray billsOf = new JsonArray();
            String month = "";
            for (String id : Json.strings(p, "credits")) {
                String m = Json.s(db.find("credits", "OrderCreditID", id), "CreditDate").substring(0, 7);
                if (!m.equals(month)) {
                    month = m;
                    for (JsonObject b : bills(r.orgId())) {
                        if (Json.s(b, "billMonth").startsWith(m)) {
                            billsOf.add(b);
                        }
                    }
                }
            }
            BigDecimal fee = installmentFee(p);
            BigDecimal total = Json.num(p, "RepayMoney").add(fee).add(Json.num(p, "CounterMoney"));
            return Json.o("billRepayDetailInfo", Json.o("billMonth", month + "-01 00:00:00", "billSummaryID", "BS-" + r.orgId() + "-" + month,
                    "billRepaySerial", Json.s(p, "OrderRepayCode"), "billTotalMoney", total, "repayDate", Json.s(p, "TxnTime"),
                    "repayMoney", total, "repayInstallmentFee", Json.money(fee), "repayInterest", Json.num(p, "CounterMoney"),
                    "billSummaryState", billsOf.size() == 0 ? 0 : Json.i(billsOf.get(0).getAsJsonObject(), "billSummaryState"),
                    "repayState", Json.i(p, "State") == 200 ? 100 : 0, "repayStateName", Json.i(p, "State") == 200 ? "还款成功" : "还款中",
                    "repayCreditMoney", Json.num(p, "RepayMoney"), "billSummaryInfoList", billsOf, "isOverdue", 0));
        });
        // ledger
        s.on("POST", "FNS/V2_1/PostTransactionrecord", r -> {
            JsonObject in = r.obj("inputDate");
            JsonObject od = r.obj("orderDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : ledgerOf(r.orgId())) {
                if ((!r.has("RecordType") || r.s("RecordType").equals(Json.s(t, "RecordType"))) && Json.i(t, "RecordType") < 300
                        && Json.contains(Json.s(t, "CarrierName"), r.s("carriername")) && Json.contains(Json.s(t, "OrderBillCode"), r.s("orderbillcode"))
                        && Json.inRange(Json.s(t, "InputDate"), Json.s(in, "StrInputDate"), Json.s(in, "EndInputDate"))
                        && Json.inRange(Json.s(t, "OrderDate"), Json.s(od, "StrOrderDate"), Json.s(od, "EndOrderDate"))) {
                    rows.add(t);
                }
            }
            JsonObject out = new JsonObject();
            out.add("Transactionrecord", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
            return out;
        });
        s.on("GET", "FNS/V2/GetAccountRecordDetail", r -> {
            JsonObject t = db.find("transactions", "ID", r.s("paramRecordID"));
            if (t == null || !Json.s(t, "ORGID").equals(r.orgId())) {
                throw new ApiServer.Fail(1004, "记录不存在");
            }
            JsonArray d = new JsonArray();
            d.add(Json.o("TransactionCode", Json.s(t, "ID"), "TransactionObj", Json.s(t, "CarrierName"), "TransactionStatusName", "成功",
                    "TransactionLogo", "", "TransactionDate", Json.s(t, "InputDate"), "Money", Json.s(t, "Money"), "TransactionType", Json.i(t, "RecordType")));
            return Json.o("BillingDetails", d);
        });
        // credit application
        s.on("POST", "RSK/V2/PostSendMailCaptcha", r -> {
            String email = r.s("Email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiServer.Fail(1001, "邮箱格式不正确");
            }
            db.add("mailCodes", Json.o("Email", email, "Code", String.format("%06d", random.nextInt(1000000)), "used", false, "SendTime", Json.now()));
            return Json.o();
        });
        s.on("POST", "ORG/V2_1/PostApplyCredit", r -> apply(r, "creditApplication"));
        s.on("POST", "ORG/V2/PostApplyOilLoan", r -> apply(r, "oilLoanApplication"));
    }

    /** The borrowing contract of an order's instalment loan as a one-page PDF file kept by the server; answers its URL. */
    private String contract(JsonObject o, String periods) {
        String text = "BT /F1 12 Tf 50 780 Td (Borrowing contract: order " + Json.s(o, "OrderBillCode") + ", amount "
                + Json.num(o, "RelationMoney").toPlainString() + ", periods " + periods + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >> endobj\n"
                + "4 0 obj << /Length " + text.length() + " >> stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        return s.auth.storeBase64(java.util.Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)), "pdf");
    }

    /** What the org may still pay on credit today: the available credit, capped by the line's DailyPayLimit less today's draws (no cap without one). */
    BigDecimal todayRemainPay(JsonObject org) {
        BigDecimal limit = Json.num(credit(org), "DailyPayLimit");
        if (limit.signum() <= 0) {
            return available(org);
        }
        BigDecimal drawn = BigDecimal.ZERO;
        for (JsonObject c : credits(Json.s(org, "ORGID"))) {
            if (Json.s(c, "CreditDate").startsWith(Json.today())) {
                drawn = drawn.add(Json.num(c, "CreditMoney"));
            }
        }
        return available(org).min(limit.subtract(drawn));
    }

    /** The back office refuses an order's credit payment: the credit goes back to the line, the relation part is unpaid again and is to be paid offline. */
    void refuseCredit(JsonObject o, String reason) {
        JsonObject org = s.orgOf(Json.s(o, "ShipperORGID"));
        JsonObject line = credit(org);
        int n = 0;
        for (JsonObject c : db.all("credits", "OrderID", Json.s(o, "OrderID"))) {
            if (Json.i(c, "State") == 0) {
                BigDecimal m = Json.num(c, "CreditMoney");
                line.addProperty("CreditMoneyUsed", Json.money(Json.num(line, "CreditMoneyUsed").subtract(m).max(BigDecimal.ZERO)));
                db.remove("credits", c);
                ledger(org, 2, "授信支付失败", m, m.negate(), "运单" + Json.s(o, "OrderBillCode") + "授信支付失败", o, Json.s(c, "OrderCreditID"));
                n++;
            }
        }
        if (n == 0) {
            throw new IllegalStateException("no credit payment on order " + Json.s(o, "OrderID"));
        }
        for (JsonObject f : db.all("finances", "OrderID", Json.s(o, "OrderID"))) {
            if (Json.i(f, "FinancePayType") == 10) {
                f.addProperty("State", 200);
                f.remove("PayDate");
                f.remove("PayMethodName");
            }
        }
        o.addProperty("isOrderNeedToOffline", 1);
        o.addProperty("creditPaymentFaild", reason);
    }

    /** A bank transfer booked by the back office repays all the org's unpaid credits; answers the repayment record. */
    JsonObject repayByTransfer(JsonObject org) {
        List<JsonObject> credits = unpaidCredits(Json.s(org, "ORGID"));
        if (credits.isEmpty()) {
            throw new IllegalStateException("no unpaid credits of " + Json.s(org, "ORGID"));
        }
        JsonArray ids = new JsonArray();
        for (JsonObject c : credits) {
            ids.add(Json.s(c, "OrderCreditID"));
        }
        JsonObject p = db.add("repays", Json.o("OrderRepayID", db.id("RP"), "OrderRepayCode", db.code("HK"), "ORGID", Json.s(org, "ORGID"),
                "UserID", "", "credits", ids, "RepayMoney", 0, "CounterMoney", 0, "RepayMethod", 2, "State", 0, "RepayDate", Json.now()));
        settle(org, p, credits);
        return p;
    }

    // ---------------------------------------------------------------- credit line

    static JsonObject credit(JsonObject org) {
        if (!org.has("credit") || !org.get("credit").isJsonObject()) {
            org.add("credit", Json.o("TotalCreditMoney", 0, "CreditMoneyUsed", 0, "FrozenCreditMoney", 0, "CreditState", 0, "DailyRate", 0.0005));
        }
        return org.getAsJsonObject("credit");
    }

    static BigDecimal available(JsonObject org) {
        JsonObject c = credit(org);
        return Json.money(Json.num(c, "TotalCreditMoney").subtract(Json.num(c, "CreditMoneyUsed")).subtract(Json.num(c, "FrozenCreditMoney")));
    }

    private static BigDecimal dailyRate(JsonObject org) {
        BigDecimal r = Json.num(credit(org), "DailyRate");
        return r.signum() > 0 ? r : new BigDecimal("0.0005");
    }

    private int interestFreeDays() {
        int d = Json.i(db.config, "interestFreeDays");
        return d > 0 ? d : 30;
    }

    private List<JsonObject> periodTable() {
        List<JsonObject> t = new ArrayList<>(db.t("instalmentPeriods"));
        if (t.isEmpty()) {
            t.add(Json.o("periodNum", 1, "installmentFeeRate", 0));
        }
        return t;
    }

    List<JsonObject> credits(String orgId) {
        List<JsonObject> out = db.all("credits", "ORGID", orgId);
        Collections.reverse(out);
        return out;
    }

    private List<JsonObject> unpaidCredits(String orgId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : credits(orgId)) {
            if (Json.i(c, "State") == 0) {
                out.add(c);
            }
        }
        return out;
    }

    /** Days from today to the interest-free end (negative when overdue). */
    static long daysToDue(JsonObject c) {
        long today = Json.time(Json.today());
        return Math.round((Json.time(Json.s(c, "InterestFreeEndDate")) - today) / (double) DAY);
    }

    /** Interest of an unpaid credit: CreditMoney x daily rate x days past the interest-free end. */
    BigDecimal interest(JsonObject c) {
        long overdue = -daysToDue(c);
        if (Json.i(c, "State") != 0 || overdue <= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return Json.money(Json.num(c, "CreditMoney").multiply(Json.num(c, "DailyRate")).multiply(BigDecimal.valueOf(overdue)));
    }

    /** Draws credit for an order payment: raises CreditMoneyUsed and creates the order credit. */
    JsonObject drawCredit(JsonObject org, JsonObject o, BigDecimal money, int periods, BigDecimal fee) {
        if (money.compareTo(available(org)) > 0) {
            throw new ApiServer.Fail(5010, "授信额度不足");
        }
        JsonObject c = credit(org);
        c.addProperty("CreditMoneyUsed", Json.money(Json.num(c, "CreditMoneyUsed").add(money)));
        List<JsonObject> starts = Json.list(o, "starts");
        List<JsonObject> ends = Json.list(o, "ends");
        long now = System.currentTimeMillis();
        JsonObject cr = db.add("credits", Json.o("OrderCreditID", db.id("CR"), "ORGID", Json.s(org, "ORGID"), "OrderID", Json.s(o, "OrderID"),
                "OrderBillCode", Json.s(o, "OrderBillCode"), "PayeeORGID", Json.s(o, "CarrierID"), "PayeeName", Json.s(o, "CarrierName"),
                "CustomerName", Json.s(o, "ORGName"), "CityNameStart", starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName"),
                "CityNameEnd", ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName"), "CreditMoney", Json.money(money),
                "DailyRate", dailyRate(org), "CreditDate", Json.date(now, "yyyy-MM-dd HH:mm:ss"),
                "InterestFreeEndDate", Json.date(now + interestFreeDays() * DAY, "yyyy-MM-dd"), "periodNum", Math.max(1, periods),
                "installmentFee", Json.money(fee), "State", 0, "PackageBillCode", "PK" + Json.s(org, "ORGID") + Json.date(now, "yyyyMMdd"),
                "RepayBillCode", "", "RepayDate", "", "RepaidInterest", 0));
        ledger(org, 1, "授信支付", money, money, "运单" + Json.s(o, "OrderBillCode") + "使用授信支付", o, Json.s(cr, "OrderCreditID"));
        return cr;
    }

    // ---------------------------------------------------------------- orders confirmed, payments

    /** A confirmed order's payable parts become unpaid entries; with an instalment choice the relation part is drawn on credit at once. */
    void orderConfirmed(Req r, JsonObject o, JsonObject creditPayment) {
        BigDecimal rel = Json.num(o, "RelationMoney");
        BigDecimal unrel = Json.num(o, "UnRelationMoney");
        if (rel.signum() > 0) {
            JsonObject f = financeEntry(o, 10, rel);
            if (creditPayment != null && Json.i(creditPayment, "periodNum") > 0) {
                BigDecimal fee = Json.money(rel.multiply(Json.num(creditPayment, "installmentFeeRate")));
                drawCredit(r.org, o, rel, Json.i(creditPayment, "periodNum"), fee);
                o.addProperty("repayPeriodNum", Json.i(creditPayment, "periodNum"));
                markPaid(f, "授信支付");
            }
        }
        if (unrel.signum() > 0) {
            financeEntry(o, 20, unrel);
        }
    }

    JsonObject financeEntry(JsonObject o, int payType, BigDecimal money) {
        JsonObject carrier = s.orgOf(Json.s(o, "CarrierID"));
        List<JsonObject> items = Json.list(o, "items");
        List<JsonObject> starts = Json.list(o, "starts");
        List<JsonObject> ends = Json.list(o, "ends");
        return db.add("finances", Json.o("OrderFinanceID", db.id("FIN"), "OrderID", Json.s(o, "OrderID"),
                "OrderBillCode", Json.s(o, "OrderBillCode"), "ORGID", Json.s(o, "ShipperORGID"),
                "ParentORGID", Json.s(o, "CarrierID"), "ParentORGName", Json.s(carrier, "ORGName"),
                "CarrierName", Json.s(o, "CarrierName"), "DriverName", Json.s(o, "Driver"), "Money", Json.money(money),
                "FinancePayType", payType, "State", 200, "IsDelayed", false, "InputDate", Json.now(),
                "AutoPayDate", Json.date(System.currentTimeMillis() + 3 * DAY, "yyyy-MM-dd HH:mm:ss"),
                "TransMoney", Json.s(o, "TransMoney"), "OtherChargeNums", String.valueOf(Json.list(o, "charges").size()),
                "City", (starts.isEmpty() ? "" : Json.s(starts.get(0), "CityName")) + "-" + (ends.isEmpty() ? "" : Json.s(ends.get(ends.size() - 1), "CityName")),
                "DueType", Json.s(o, "DueType"), "ItemName", Orders.cargoNames(o),
                "ItemQuantity", items.isEmpty() ? "" : Json.s(items.get(0), "Quantity"), "ItemUnit", items.isEmpty() ? "" : Json.s(items.get(0), "Unit")));
    }

    private List<JsonObject> entries(Req r, List<String> ids, int payType) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject f = db.find("finances", "OrderFinanceID", id);
            if (f == null || !Json.s(f, "ORGID").equals(r.orgId()) || (payType != 0 && Json.i(f, "FinancePayType") != payType)) {
                throw new ApiServer.Fail(1004, "款项不存在");
            }
            if (Json.i(f, "State") != 200) {
                throw new ApiServer.Fail(5008, "款项已支付");
            }
            out.add(f);
        }
        if (out.isEmpty()) {
            throw new ApiServer.Fail(1001, "请选择要支付的款项");
        }
        return out;
    }

    /** The org's unused payment code; the caller marks it used once the payment went through. */
    private JsonObject paymentCode(Req r, String code) {
        JsonObject c = db.find("paymentCodes", "Code", code);
        if (c == null || !Json.s(c, "ORGID").equals(r.orgId()) || c.get("used").getAsBoolean()) {
            throw new ApiServer.Fail(5009, "支付码无效，请刷新后重试");
        }
        return c;
    }

    private void markPaid(JsonObject f, String how) {
        f.addProperty("State", 100);
        f.addProperty("PayDate", Json.now());
        f.addProperty("PayMethodName", how);
    }

    private void payByCredit(Req r, List<JsonObject> entries) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject f : entries) {
            sum = sum.add(Json.num(f, "Money"));
        }
        if (sum.compareTo(available(r.org)) > 0) {
            throw new ApiServer.Fail(5010, "授信额度不足");
        }
        for (JsonObject f : entries) {
            JsonObject o = db.find("orders", "OrderID", Json.s(f, "OrderID"));
            drawCredit(r.org, o, Json.num(f, "Money"), 1, BigDecimal.ZERO);
            markPaid(f, "授信支付");
            Me.message(s, Json.s(f, "ParentORGID"), r.orgId(), 202, "运费已支付", "运单" + Json.s(f, "OrderBillCode") + "运费" + Json.s(f, "Money") + "元已支付", Orders.link(o));
        }
    }

    private void payByBalance(Req r, List<JsonObject> entries, BigDecimal sum) {
        BigDecimal remains = Json.num(r.org, "ORGRemains");
        if (sum.compareTo(remains) > 0) {
            throw new ApiServer.Fail(5011, "账户余额不足");
        }
        r.org.addProperty("ORGRemains", Json.money(remains.subtract(sum)));
        for (JsonObject f : entries) {
            JsonObject o = db.find("orders", "OrderID", Json.s(f, "OrderID"));
            markPaid(f, "余额支付");
            ledger(r.org, 3, "余额支付", Json.num(f, "Money"), BigDecimal.ZERO, "运单" + Json.s(f, "OrderBillCode") + "余额支付", o, Json.s(f, "OrderFinanceID"));
            Me.message(s, Json.s(f, "ParentORGID"), r.orgId(), 203, "运费已支付", "运单" + Json.s(f, "OrderBillCode") + "运费" + Json.s(f, "Money") + "元已支付", Orders.link(o));
        }
    }

    private JsonElement unpaid(Req r) {
        JsonObject q = r.obj("QueryInfo");
        int state = r.i("FinanceState", 200);
        int payType = r.i("FinancePayType", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = db.all("finances", "ORGID", r.orgId());
        Collections.reverse(all);
        for (JsonObject f : all) {
            if (Json.i(f, "State") != state || (payType != 0 && Json.i(f, "FinancePayType") != payType)) {
                continue;
            }
            if (!Json.contains(Json.s(f, "CarrierName"), Json.s(q, "carrier")) || !Json.contains(Json.s(f, "OrderBillCode"), Json.s(q, "orderbillcode"))) {
                continue;
            }
            JsonObject v = Json.pick(f, new JsonObject(), "ParentORGID", "ParentORGName", "Money", "OrderBillCode", "CarrierName", "IsDelayed",
                    "DriverName", "AutoPayDate", "TransMoney", "OrderFinanceID", "OrderID", "OtherChargeNums", "City", "DueType", "ItemName",
                    "ItemQuantity", "ItemUnit");
            rows.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("OrderFinanceList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
        return out;
    }

    private JsonElement paymentInfo(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.orders.visible(r.orgId(), 1)) {
            List<JsonObject> fins = db.all("finances", "OrderID", Json.s(o, "OrderID"));
            if (fins.isEmpty()) {
                continue;
            }
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal offline = BigDecimal.ZERO;
            boolean paid = true;
            String payDate = "";
            for (JsonObject f : fins) {
                paid &= Json.i(f, "State") == 100;
                payDate = Json.s(f, "PayDate").compareTo(payDate) > 0 ? Json.s(f, "PayDate") : payDate;
                if (Json.i(f, "FinancePayType") == 10) {
                    credit = credit.add(Json.num(f, "Money"));
                } else {
                    offline = offline.add(Json.num(f, "Money"));
                }
            }
            String method = credit.signum() > 0 && offline.signum() > 0 ? "30" : credit.signum() > 0 ? "10" : "20";
            boolean owed = false;
            for (JsonObject c : db.all("credits", "OrderID", Json.s(o, "OrderID"))) {
                owed |= Json.i(c, "State") == 0;
            }
            // as OrderPaymentAdapter reads it: 1 in progress (unpaid), 2 awaiting repayment of the credit, 3 credit payment refused; 0 settled
            String state = !paid && Json.i(o, "isOrderNeedToOffline") == 1 ? "3" : !paid ? "1" : owed ? "2" : "0";
            if ((r.has("payMethod") && !r.s("payMethod").equals(method)) || (r.has("paymentState") && !r.s("paymentState").equals(state))
                    || (r.has("orderID") && !r.s("orderID").equals(Json.s(o, "OrderID")))
                    || !Json.contains(Json.s(o, "OrderBillCode"), r.s("orderBillCode")) || !Json.contains(Json.s(o, "Driver"), r.s("driverName"))
                    || !Json.inRange(Json.s(o, "OrderDate"), r.s("orderTimeStart"), r.s("orderTimeEnd"))
                    || !(Json.contains(Json.s(o, "OrderBillCode"), r.s("queryInfo")) || Json.contains(Json.s(o, "Driver"), r.s("queryInfo")))) {
                continue;
            }
            rows.add(Json.o("paymentDate", payDate, "driverName", Json.s(o, "Driver"), "driverPhone", Json.s(o, "DriverPhone"),
                    "payMethod", method, "paymentState", state, "totalMoney", Json.num(o, "TotalMoney"), "offlineMoney", Json.money(offline),
                    "creditMoney", Json.money(credit), "remark", Json.s(o, "OrderRemark"), "orderTime", Json.s(o, "OrderDate"),
                    "orderBillCode", Json.s(o, "OrderBillCode"), "realEndDate", Json.s(o, "RealEndDate"), "orderID", Json.s(o, "OrderID"),
                    "IsTurnToUnrelation", 0, "isWarnning", 0));
        }
        JsonObject out = new JsonObject();
        out.add("orderPaymentInfoList", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
        return out;
    }

    /** Orders paid with credit (QueryType 0 unpaid credits, 1 repaid). */
    private JsonElement loans(Req r) {
        JsonObject q = r.obj("queryinfo");
        int type = r.i("QueryType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : credits(r.orgId())) {
            if ((type == 0) != (Json.i(c, "State") == 0)) {
                continue;
            }
            JsonObject o = db.find("orders", "OrderID", Json.s(c, "OrderID"));
            if (!Json.contains(Json.s(c, "PayeeName"), Json.s(q, "carrier")) || !Json.contains(Json.s(c, "OrderBillCode"), Json.s(q, "orderbillcode"))
                    || !Json.contains(Json.s(o, "TruckCode"), Json.s(q, "DriverCarCode"))) {
                continue;
            }
            rows.add(Json.o("TruckCode", Json.s(o, "TruckCode"), "CarrierPhone", Json.s(o, "CarrierPhone"), "CarrierName", Json.s(c, "PayeeName"),
                    "OrderBillCode", Json.s(c, "OrderBillCode"), "TotalMoney", Json.s(o, "TotalMoney"), "RelationMoney", Json.s(c, "CreditMoney"),
                    "PlanPayDate", Json.s(c, "InterestFreeEndDate"), "PayDate", Json.s(c, "RepayDate"), "PackDate", Json.s(c, "CreditDate"),
                    "OrderID", Json.s(c, "OrderID"), "CustomerID", Json.s(o, "ORGID"), "CustomerName", Json.s(o, "ORGName"),
                    "PackageState", Json.i(c, "State"), "EndAddressInfo", Json.s(c, "CityNameEnd"), "StartAddressInfo", Json.s(c, "CityNameStart")));
        }
        JsonObject out = new JsonObject();
        out.add("OrderPaymentInfoList", Json.arr(ApiServer.page(r, out, "PagePara", rows)));
        return out;
    }

    // ---------------------------------------------------------------- repayment

    private JsonElement creditSummary(Req r) {
        String[] keys = {"overdueDetailList", "todayDetailList", "tomorrowDetailList", "day3DetailList", "day4DetailList", "day5DetailList",
                "day6DetailList", "weekDetailList", "overAWeekDetailList"};
        List<List<JsonObject>> groups = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            groups.add(new ArrayList<JsonObject>());
        }
        for (JsonObject c : unpaidCredits(r.orgId())) {
            long d = daysToDue(c);
            int g = d < 0 ? 0 : d <= 5 ? (int) d + 1 : d <= 7 ? 7 : 8;
            if (d == 6) {
                g = 6;
            }
            JsonObject o = db.find("orders", "OrderID", Json.s(c, "OrderID"));
            groups.get(g).add(Json.o("OrderCreditID", Json.s(c, "OrderCreditID"), "OrderID", Json.s(c, "OrderID"),
                    "OrderBillCode", Json.s(c, "OrderBillCode"), "CityNameStart", Json.s(c, "CityNameStart"), "CityNameEnd", Json.s(c, "CityNameEnd"),
                    "CarrierName", Json.s(c, "PayeeName"), "CreditMoney", Json.num(c, "CreditMoney"), "CreditDate", Json.s(c, "CreditDate"),
                    "CreditInterest", interest(c), "CustomerName", Json.s(c, "CustomerName"),
                    "OrderShipmentState", o == null ? 0 : Json.i(o, "ShipmentState"), "State", Json.i(c, "State"), "IsChecked", false));
        }
        JsonObject out = new JsonObject();
        JsonArray tops = new JsonArray();
        for (int g = 0; g < keys.length; g++) {
            out.add(keys[g], Json.arr(groups.get(g)));
            if (groups.get(g).isEmpty()) {
                continue;
            }
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            for (JsonObject b : groups.get(g)) {
                credit = credit.add(Json.num(b, "CreditMoney"));
                interest = interest.add(Json.num(b, "CreditInterest"));
            }
            tops.add(Json.o("ToRepayDate", g, "TotalMoney", Json.money(credit.add(interest)), "CreditMoney", Json.money(credit),
                    "Interest", Json.money(interest), "IsChecked", false, "CheckedTotalMoney", 0, "CheckedCreditMoney", 0, "CheckedInterest", 0, "num", 0));
        }
        out.add("CreditSummaryList", tops);
        return out;
    }

    private JsonElement repay(Req r) {
        JsonObject p = db.find("repays", "OrderRepayCode", r.s("OrderRepayCode"));
        if (p == null || !Json.s(p, "ORGID").equals(r.orgId())) {
            throw new ApiServer.Fail(1004, "还款单不存在");
        }
        if (Json.i(p, "State") == 200) {
            throw new ApiServer.Fail(5012, "该还款单已支付");
        }
        s.auth.checkPayPassword(r, r.s("PayPassword"));
        List<JsonObject> credits = new ArrayList<>();
        BigDecimal principal = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (String id : Json.strings(p, "credits")) {
            JsonObject c = db.find("credits", "OrderCreditID", id);
            if (Json.i(c, "State") != 0) {
                throw new ApiServer.Fail(5007, "所选借款已还款");
            }
            credits.add(c);
            principal = principal.add(Json.num(c, "CreditMoney"));
            interest = interest.add(interest(c));
        }
        BigDecimal total = Json.money(principal.add(interest));
        if (r.has("RemainsMoney") && Json.money(r.dec("RemainsMoney")).compareTo(total) != 0) {
            throw new ApiServer.Fail(5003, "还款金额有变化，请刷新后重试");
        }
        BigDecimal remains = Json.num(r.org, "ORGRemains");
        if (total.compareTo(remains) > 0) {
            throw new ApiServer.Fail(5011, "账户余额不足");
        }
        r.org.addProperty("ORGRemains", Json.money(remains.subtract(total)));
        settle(r.org, p, credits);
        p.addProperty("RepayMethod", 1);
        return Json.o();
    }

    /** Marks the credits of a repayment record repaid (with their interest so far), restores the credit line and books the ledger row. */
    private void settle(JsonObject org, JsonObject p, List<JsonObject> credits) {
        BigDecimal principal = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (JsonObject c : credits) {
            principal = principal.add(Json.num(c, "CreditMoney"));
            interest = interest.add(interest(c));
        }
        JsonObject line = credit(org);
        line.addProperty("CreditMoneyUsed", Json.money(Json.num(line, "CreditMoneyUsed").subtract(principal).max(BigDecimal.ZERO)));
        for (JsonObject c : credits) {
            c.addProperty("RepaidInterest", interest(c));
            c.addProperty("State", 1);
            c.addProperty("RepayDate", Json.now());
            c.addProperty("RepayBillCode", Json.s(p, "OrderRepayCode"));
        }
        p.addProperty("State", 200);
        p.addProperty("CounterMoney", Json.money(interest));
        p.addProperty("RepayMoney", Json.money(principal));
        p.addProperty("TxnTime", Json.now());
        ledger(org, 2, "授信还款", principal.add(interest), principal.negate(), "还款单" + Json.s(p, "OrderRepayCode") + "还款", null, Json.s(p, "OrderRepayID"));
    }

    private List<JsonObject> repays(String orgId) {
        List<JsonObject> out = db.all("repays", "ORGID", orgId);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject repayRecord(JsonObject p) {
        return Json.o("State", Json.i(p, "State"), "RepayMoney", Json.num(p, "RepayMoney").add(Json.num(p, "CounterMoney")),
                "CounterMoney", Json.num(p, "CounterMoney"), "UserID", Json.s(p, "UserID"), "ORGID", Json.s(p, "ORGID"), "BankAccountID", "",
                "BankAccountNum", "", "OrderRepayID", Json.s(p, "OrderRepayID"), "UnionPayOrderID", Json.s(p, "OrderRepayCode"),
                "RepayMethod", Json.i(p, "RepayMethod"), "TxnTime", Json.s(p, "TxnTime"), "RepayDate", Json.s(p, "RepayDate"),
                "OrderID", "", "OfflineID", "", "Remark", "");
    }

    /** Credits grouped by package (the day they were drawn) as CreditPackageModel rows. */
    private List<JsonObject> packages(List<JsonObject> credits) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject c : credits) {
            String k = Json.s(c, "PackageBillCode");
            if (!by.containsKey(k)) {
                by.put(k, new ArrayList<JsonObject>());
            }
            by.get(k).add(c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            boolean repaid = true;
            JsonObject first = e.getValue().get(0);
            for (JsonObject c : e.getValue()) {
                credit = credit.add(Json.num(c, "CreditMoney"));
                interest = interest.add(Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c));
                repaid &= Json.i(c, "State") == 1;
            }
            long overdue = Math.max(0, -daysToDue(first));
            out.add(Json.o("RepayDate", Json.s(first, "RepayDate"), "RepayState", repaid ? 200 : 0, "OverDueDays", String.valueOf(repaid ? 0 : overdue),
                    "InterestRate", Json.num(first, "DailyRate"), "TotalMoney", Json.money(credit.add(interest)), "CreditMoney", Json.money(credit),
                    "CreditInterest", Json.money(interest), "PackDate", Json.s(first, "CreditDate").substring(0, 10), "PayDate", Json.s(first, "CreditDate"),
                    "InterestFreeEndDate", Json.s(first, "InterestFreeEndDate"), "PackageBillCode", e.getKey()));
        }
        return out;
    }

    private JsonElement creditsByDueDate(Req r) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject c : credits(r.orgId())) {
            int overdue = daysToDue(c) < 0 && Json.i(c, "State") == 0 ? 1 : 0;
            if ((r.has("overdueState") && r.i("overdueState", -1) != overdue) || !Json.contains(Json.s(c, "OrderBillCode"), r.s("orderBillCode"))
                    || !Json.inRange(Json.s(c, "CreditDate"), r.s("payDateStart"), r.s("payDateEnd"))
                    || !Json.inRange(Json.s(c, "InterestFreeEndDate"), r.s("interestFreeDateStart"), r.s("interestFreeDateEnd"))) {
                continue;
            }
            String k = Json.s(c, "InterestFreeEndDate");
            if (!by.containsKey(k)) {
                by.put(k, new ArrayList<JsonObject>());
            }
            by.get(k).add(c);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            JsonArray details = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject c : e.getValue()) {
                BigDecimal interest = Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c);
                BigDecimal t = Json.money(Json.num(c, "CreditMoney").add(interest));
                total = total.add(t);
                JsonObject payee = s.orgOf(Json.s(c, "PayeeORGID"));
                details.add(Json.o("overdueState", daysToDue(c) < 0 && Json.i(c, "State") == 0 ? 1 : 0, "payeeName", Json.s(c, "PayeeName"),
                        "packDate", Json.s(c, "CreditDate").substring(0, 10), "orderBillCode", Json.s(c, "OrderBillCode"), "payDate", Json.s(c, "CreditDate"),
                        "interestFreeEndDate", Json.s(c, "InterestFreeEndDate"), "totalMoney", t, "creditMoney", Json.num(c, "CreditMoney"),
                        "creditInterest", interest, "bankName", Json.s(payee, "BankName"), "bankAccountNo", Json.s(payee, "BankAccountNo"),
                        "repayState", Json.i(c, "State"), "packageSummaryID", Json.s(c, "PackageBillCode")));
            }
            rows.add(Json.o("orderNums", String.valueOf(e.getValue().size()), "interestFreeEndDate", e.getKey(),
                    "payDate", Json.s(e.getValue().get(0), "CreditDate"), "totalMoney", Json.money(total), "creditPackageDetailList", details));
        }
        JsonObject out = new JsonObject();
        out.add("creditSummaryByDate", Json.arr(ApiServer.page(r, out, "pagePara", rows)));
        return out;
    }

    // ---------------------------------------------------------------- bills

    private List<JsonObject> creditsOfMonth(String orgId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : credits(orgId)) {
            if (Json.s(c, "CreditDate").startsWith(month.substring(0, 7))) {
                out.add(c);
            }
        }
        return out;
    }

    /** One bill per month in which credit was drawn. */
    List<JsonObject> bills(String orgId) {
        List<String> months = new ArrayList<>();
        for (JsonObject c : credits(orgId)) {
            String m = Json.s(c, "CreditDate").substring(0, 7);
            if (!months.contains(m)) {
                months.add(m);
            }
        }
        Collections.sort(months, Collections.reverseOrder());
        List<JsonObject> out = new ArrayList<>();
        for (String m : months) {
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal fee = BigDecimal.ZERO;
            BigDecimal interest = BigDecimal.ZERO;
            BigDecimal repaid = BigDecimal.ZERO;
            for (JsonObject c : creditsOfMonth(orgId, m)) {
                credit = credit.add(Json.num(c, "CreditMoney"));
                fee = fee.add(Json.num(c, "installmentFee"));
                BigDecimal i = Json.i(c, "State") == 1 ? Json.num(c, "RepaidInterest") : interest(c);
                interest = interest.add(i);
                if (Json.i(c, "State") == 1) {
                    repaid = repaid.add(Json.num(c, "CreditMoney")).add(i).add(Json.num(c, "installmentFee"));
                }
            }
            BigDecimal total = credit.add(fee).add(interest);
            BigDecimal unpaid = total.subtract(repaid);
            int y = Integer.parseInt(m.substring(0, 4));
            int mo = Integer.parseInt(m.substring(5, 7));
            String due = (mo == 12 ? (y + 1) + "-01" : y + "-" + String.format("%02d", mo + 1)) + "-10";
            boolean overdue = unpaid.signum() > 0 && Json.today().compareTo(due) > 0;
            // 0 not yet billed (the running month), 100 unpaid, 200 repaid, 201 nothing to repay
            int state = m.compareTo(Json.today().substring(0, 7)) >= 0 ? 0 : total.signum() == 0 ? 201 : unpaid.signum() == 0 ? 200 : 100;
            out.add(Json.o("billMonth", m + "-01 00:00:00", "billSummaryID", "BS-" + orgId + "-" + m, "billSerial", "ZD" + orgId + m.replace("-", ""),
                    "billPeriod", m + "-01~" + m + "-" + java.time.YearMonth.of(y, mo).lengthOfMonth(), "creditMoney", Json.money(credit), "totalMoney", Json.money(total),
                    "unRepayMoney", Json.money(unpaid), "billTotalMoney", Json.money(total), "totalRepayMoney", Json.money(repaid),
                    "unpaidTotalMoney", Json.money(unpaid), "installmentFee", Json.money(fee), "totalInterest", Json.money(interest),
                    "repaymentDate", due + " 00:00:00", "billSummaryState", state, "isOverDue", overdue ? "1" : "0"));
        }
        return out;
    }

    private JsonObject bill(Req r, String id) {
        for (JsonObject b : bills(r.orgId())) {
            if (Json.s(b, "billSummaryID").equals(id)) {
                return b;
            }
        }
        throw new ApiServer.Fail(1004, "账单不存在");
    }

    private BigDecimal installmentFee(JsonObject repay) {
        BigDecimal fee = BigDecimal.ZERO;
        for (String id : Json.strings(repay, "credits")) {
            fee = fee.add(Json.num(db.find("credits", "OrderCreditID", id), "installmentFee"));
        }
        return fee;
    }

    private List<JsonObject> billRepays(String orgId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : repays(orgId)) {
            if (Json.i(p, "State") != 200) {
                continue;
            }
            for (String id : Json.strings(p, "credits")) {
                if (Json.s(db.find("credits", "OrderCreditID", id), "CreditDate").startsWith(month.substring(0, 7))) {
                    out.add(Json.o("billRepaySerial", Json.s(p, "OrderRepayCode"), "billRepayID", Json.s(p, "OrderRepayID"),
                            "repayMoney", Json.num(p, "RepayMoney").add(installmentFee(p)).add(Json.num(p, "CounterMoney")), "repayDate", Json.s(p, "TxnTime")));
                    break;
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- ledger and applications

    /** RecordType of the ledger kinds as the app reads them: 101..199 credit restored, 201..299 credit used, above 300 account money. */
    private static final int[] RECORD_TYPES = {0, 201, 101, 301, 302, 303, 304};

    /** A ledger row (kind 1 credit use, 2 repayment, 3 balance payment, 4 recharge, 5 offline payment, 6 insurance). */
    void ledger(JsonObject org, int type, String name, BigDecimal money, BigDecimal creditChange, String content, JsonObject order, String eventId) {
        JsonObject c = credit(org);
        db.add("transactions", Json.o("ID", db.id("TX"), "ORGID", Json.s(org, "ORGID"), "ORGName", Json.s(org, "ORGName"), "RecordType", RECORD_TYPES[type],
                "RecordName", name, "RecordShortName", name, "EventID", eventId, "InputDate", Json.now(), "Content", content, "InputterID", "",
                "FrozenMoney", Json.num(c, "FrozenCreditMoney"), "Money", Json.money(money), "CreditMoney", Json.money(creditChange),
                "TotalCreditMoney", Json.num(c, "TotalCreditMoney"), "OrderBillCode", order == null ? "" : Json.s(order, "OrderBillCode"),
                "CarrierName", order == null ? "" : Json.s(order, "CarrierName"), "OrderDate", order == null ? "" : Json.s(order, "OrderDate")));
    }

    private List<JsonObject> ledgerOf(String orgId) {
        List<JsonObject> out = db.all("transactions", "ORGID", orgId);
        Collections.reverse(out);
        return out;
    }

    String lastMailCode(String email) {
        List<JsonObject> rows = db.all("mailCodes", "Email", email);
        return rows.isEmpty() ? null : Json.s(rows.get(rows.size() - 1), "Code");
    }

    private JsonElement apply(Req r, String key) {
        s.auth.checkOrgVerified(r.org);
        Auth.requireValue(r.s("ORGName").isEmpty() ? Json.s(r.org, "ORGName") : r.s("ORGName"), "请输入企业名称");
        Auth.requireValue(r.s("LegalPerson").isEmpty() ? Json.s(Json.obj(r.org, "authentication"), "LegalPersonName") : r.s("LegalPerson"), "请输入法人姓名");
        Auth.requireValue(r.s("ContactPerson"), "请输入联系人");
        Auth.requireValue(r.s("Tel"), "请输入联系电话");
        if (r.has("OrgEmail")) {
            List<JsonObject> codes = db.all("mailCodes", "Email", r.s("OrgEmail").trim());
            JsonObject last = codes.isEmpty() ? null : codes.get(codes.size() - 1);
            if (last == null || last.get("used").getAsBoolean() || !Json.s(last, "Code").equals(r.s("OrgEmailCode").trim())) {
                throw new ApiServer.Fail(1002, "邮箱验证码错误");
            }
            last.addProperty("used", true);
        }
        JsonObject existing = Json.obj(r.org, key);
        if (Json.has(existing, "state") && !"rejected".equals(Json.s(existing, "state"))) {
            throw new ApiServer.Fail(1002, "已提交申请，请勿重复提交");
        }
        JsonObject a = r.json.deepCopy();
        a.addProperty("ApplicationID", db.id("APP"));
        a.addProperty("state", "applied");
        a.addProperty("SubmitDate", Json.now());
        r.org.add(key, a);
        if (key.equals("oilLoanApplication")) {
            r.org.addProperty("OilLoanState", 1);
        }
        return Json.o("FaDaDaDIYUrl", s.baseUrl() + "sign/" + Json.s(a, "ApplicationID"));
    }
}
