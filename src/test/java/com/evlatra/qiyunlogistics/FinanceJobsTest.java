/*
 * Drives the finance screens end to end against the loopback server. It covers paying confirmed
 * orders from the unpaid tab on credit or by balance, and the order payment records with search,
 * time and type filters. It also covers the credit application, the credit line's transactions,
 * monthly bills with interest, repayment records, instalment loans and the membership gate. Each
 * test first builds its data on the server, then logs in, walks the screens through taps and
 * follow, and checks both what the screens show and the server's rows. The helpers at the end
 * confirm and pay orders, wait for the pay dialog's payment code, read ORG1's server rows, and
 * drive lists and wheels.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.ui.BillActivity;
import com.evlatra.qiyunlogistics.ui.BillDetailActivity;
import com.evlatra.qiyunlogistics.ui.BillInterestDetailActivity;
import com.evlatra.qiyunlogistics.ui.BillRepayDetailActivity;
import com.evlatra.qiyunlogistics.ui.CheckCreditApplyRuleActivity;
import com.evlatra.qiyunlogistics.ui.CreditApplicationActivity;
import com.evlatra.qiyunlogistics.ui.CreditInfomationActivity;
import com.evlatra.qiyunlogistics.ui.CreditInfomationApplicationIntroActivity;
import com.evlatra.qiyunlogistics.ui.CreditLineActivity;
import com.evlatra.qiyunlogistics.ui.FadadaWebActivity;
import com.evlatra.qiyunlogistics.ui.FilterTimeActivity;
import com.evlatra.qiyunlogistics.ui.InstalmentActivity;
import com.evlatra.qiyunlogistics.ui.LoanBorrowerNewActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OrderPaymentActivity;
import com.evlatra.qiyunlogistics.ui.OrderPaymentDetailActivity;
import com.evlatra.qiyunlogistics.ui.OrderPaymentSearchActivity;
import com.evlatra.qiyunlogistics.ui.RepaymentListActivity;
import com.evlatra.qiyunlogistics.ui.TransitionDetailActivity;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.util.UserUtils;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class FinanceJobsTest extends AppTest {

    @Test
    public void payPendingFreightByCreditAndBalance() {
        // Two orders for ORG1 from different partners. o1 gets a 6000 charge, answered so that it
        // becomes o1's other-pay part.
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.answerCharge(server.partnerCharge(o1, "ORG2", "装卸费", 6000, 1, 20), true);
        // Both orders are moved to state 104, so that confirmOrders below finds the two of them.
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        MainActivity main = login();
        confirmOrders(main, 2);

        click(main, R.id.tab_unpaid);
        final RecyclerView list = main.findViewById(R.id.rv_unpaid);
        // Two entries, one for each confirmed order.
        waitUntil(() -> dataCount(list) == 2);
        // three days are left to pay
        assertTrue(text(childView(list, 0, R.id.tv_remaining_time)).matches(".*: [23]天\\d+小时\\d+分"));
        // a wrong pay password is refused and pays nothing
        childView(list, rowWith(list, R.id.tv_order_amount, "1200.00"), R.id.btn_pay_immediately).performClick();
        Dialog pay = waitPayDialog(main);
        ((PayPsdInputView) pay.findViewById(R.id.Trans_password_input_view)).setText("111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, credit("CreditMoneyUsed"), 0);
        // the right one pays the 1200 on credit
        ((PayPsdInputView) pay.findViewById(R.id.Trans_password_input_view)).setText("654321");
        // The paid entry leaves the list, and the 800 one stays.
        waitUntil(() -> !pay.isShowing() && dataCount(list) == 1);
        assertEquals(1200, credit("CreditMoneyUsed"), 0);

        // the other-pay part (6000) by balance: 5000 is not enough, then after a recharge it is
        click(main, R.id.layout_tab_other);
        // On the other-pay tab the list holds only o1's 6000 part.
        waitUntil(() -> dataCount(list) == 1 && text(childView(list, 0, R.id.tv_order_amount)).contains("6000.00"));
        childView(list, 0, R.id.btn_delay_pay).performClick();
        Dialog byBalance = waitPayDialog(main);
        ((PayPsdInputView) byBalance.findViewById(R.id.Trans_password_input_view)).setText("654321");
        waitUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // With 5000 too little for 6000, the recharge brings the balance to 7000, and paying
        // leaves the 1000 checked below.
        server.rechargeBalance("ORG1", 2000);
        ((PayPsdInputView) byBalance.findViewById(R.id.Trans_password_input_view)).setText("654321");
        waitUntil(() -> !byBalance.isShowing() && dataCount(list) == 0);
        assertEquals(1000, org().get("ORGRemains").getAsDouble(), 0);
        // Paying by balance leaves the credit used unchanged.
        assertEquals(1200, credit("CreditMoneyUsed"), 0);

        // the records: the paid order's credit awaits repayment, the other one is in progress
        OrderPaymentActivity payments = openFromMe(main, R.id.tv_order_payment, OrderPaymentActivity.class);
        RecyclerView records = payments.findViewById(R.id.rv_order_payment);
        waitUntil(() -> dataCount(records) == 2);
        // There are exactly two rows, so the other order's row is 1 minus this one.
        final int paid = rowWith(records, R.id.tv_order_no, billCode(o1));
        assertEquals(payments.getString(R.string.daihuikuan), text(childView(records, paid, R.id.tv_state)));
        assertEquals(payments.getString(R.string.verifying), text(childView(records, 1 - paid, R.id.tv_state)));
        // a row's phone offers to call its driver
        childView(records, paid, R.id.tv_img_phone).performClick();
        // The dialog title holds the driver's phone number.
        assertEquals("13800000002", text(dialogWith(R.id.dialog_base_title).findViewById(R.id.dialog_base_title)));
        // the back office refuses the credit payment: the order is paid offline from its detail
        server.refuseCreditPayment(o1, "授信审核未通过");
        // Called directly instead of swiping, so the refused state is loaded at once.
        payments.onRefresh();
        waitUntil(() -> payments.getString(R.string.failed).equals(text(childView(records, paid, R.id.tv_state))));
        row(records, paid).performClick();
        OrderPaymentDetailActivity detail = follow(payments, OrderPaymentDetailActivity.class);
        TextView reason = detail.findViewById(R.id.tv_fail_reason);
        waitUntil(() -> text(reason).contains("授信审核未通过"));
        // the milestones: the latest step first, drawn as the current one, the first step last
        android.view.ViewGroup steps = detail.findViewById(R.id.layout_progress_list);
        assertEquals("运单已确认", text(steps.getChildAt(0).findViewById(R.id.tv_state)));
        assertEquals(View.GONE, steps.getChildAt(0).findViewById(R.id.line_1).getVisibility());
        assertEquals("运单已创建", text(steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.tv_state)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_fail).getVisibility());
        assertEquals(detail.getString(R.string.text_driver_name_online, "李司机 13800000002"), text(detail, R.id.tv_driver));
        ((android.text.Spanned) reason.getText()).getSpans(0, reason.length(), android.text.style.ClickableSpan.class)[0].onClick(reason);
        clickInDialog(R.id.tv_confirm);
        waitUntil(detail::isFinishing);
        // Going offline gives the credit back: credit used drops from 1200 to 0.
        assertEquals(0, credit("CreditMoneyUsed"), 0);
        assertEquals(0, orderOf(o1).get("isOrderNeedToOffline").getAsInt());

        // with a second page loaded, a delay and a pay reload the list from its first page
        for (int i = 0; i < 10; i++) {
            // Ten more orders. At i of 4 and 9 the latest five are confirmed, so each batch of
            // five fits on one eight-order home page.
            server.advanceOrder(server.partnerOrder("ORG1", "ORG4", "砂石", 100 + i), 104);
            if (i % 5 == 4) {
                // the home tab lists eight orders a page
                confirmOrders(main, 5);
            }
        }
        click(main, R.id.tab_unpaid);
        click(main, R.id.layout_tab_cerdit);
        final SwipeRefreshLayout spinner = main.findViewById(R.id.sw_unpaid);
        // o2's 800 entry plus the ten new ones make 11, one more than the first page of ten.
        scrollToAll(list, 11);
        childView(list, 0, R.id.btn_delay_pay).performClick();
        Dialog delay = waitPayDialog(main);
        ((PayPsdInputView) delay.findViewById(R.id.Trans_password_input_view)).setText("654321");
        // The wait ends when the dialog is gone, the reload has stopped without repeating an
        // entry, and the first row's delay button is hidden. Repeated entries would appear if the
        // reload appended a fresh first page to the already loaded second one.
        waitUntil(() -> !delay.isShowing() && shownOnce(list, spinner) && childView(list, 0, R.id.btn_delay_pay).getVisibility() == View.GONE);
        scrollToAll(list, 11);
        // Taken after loading all 11 again, so the check below can tell that the paid entry left
        // the list.
        final String first = entryIds(list).get(0);
        childView(list, 0, R.id.btn_pay_immediately).performClick();
        Dialog payFirst = waitPayDialog(main);
        ((PayPsdInputView) payFirst.findViewById(R.id.Trans_password_input_view)).setText("654321");
        waitUntil(() -> !payFirst.isShowing() && shownOnce(list, spinner) && !entryIds(list).contains(first));
    }

    @Test
    public void orderPaymentRecordsListSearchFilterDetail() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        // The same pair of orders, this time with a charge of 300 as o1's other-pay part.
        server.answerCharge(server.partnerCharge(o1, "ORG2", "装卸费", 300, 1, 20), true);
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        MainActivity main = login();
        confirmOrders(main, 2);
        final String code1 = billCode(o1);
        final String code2 = billCode(o2);

        OrderPaymentActivity payments = openFromMe(main, R.id.tv_order_payment, OrderPaymentActivity.class);
        final RecyclerView list = payments.findViewById(R.id.rv_order_payment);
        waitUntil(() -> dataCount(list) == 2);

        // search by order code; a code that matches nothing shows no rows
        click(payments, R.id.tv_header_right);
        OrderPaymentSearchActivity search = follow(payments, OrderPaymentSearchActivity.class);
        final RecyclerView found = search.findViewById(R.id.rv_list);
        type(search, R.id.et_search_bank_card, "NOPE");
        // Waiting for the server to have received "NOPE" keeps a list that was empty before the
        // search from passing the check.
        waitUntil(() -> "NOPE".equals(sent("PostOrderPaymentInfoList", "queryInfo")) && dataCount(found) == 0);
        type(search, R.id.et_search_bank_card, code1);
        waitUntil(() -> dataCount(found) == 1);
        assertTrue(text(childView(found, 0, R.id.tv_order_no)).contains(code1));
        // a found row's phone offers to call its driver
        childView(found, 0, R.id.tv_img_phone).performClick();
        assertEquals("13800000002", text(dialogWith(R.id.dialog_base_title).findViewById(R.id.dialog_base_title)));

        // time filter: a range turned on the wheels keeps both dates while the user switches between them
        click(payments, R.id.layout_time_filter);
        FilterTimeActivity range = follow(payments, FilterTimeActivity.class);
        // Using last year keeps both chosen dates in the past whatever today is, and outside the
        // range of the orders made today.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        turnWheels(range, year, "2", "10");
        click(range, R.id.tv_end_time);
        turnWheels(range, year, "3", "31");
        // Switching back must show the start just as it was turned, in year-month-day form without
        // leading zeros.
        click(range, R.id.tv_start_time);
        assertEquals(year + "-2-10", text(range, R.id.tv_start_time));
        click(range, R.id.tv_end_time);
        assertEquals(year + "-3-31", text(range, R.id.tv_end_time));
        click(range, R.id.tv_header_right);
        // The filter screen hands its result back to the payments screen, which then requests the
        // list again.
        deliverResult(payments, range);
        // Both orders were made today, outside last year's range, so no row matches.
        waitUntil(() -> (year + "-3-31").equals(sent("PostOrderPaymentInfoList", "orderTimeEnd")) && dataCount(list) == 0);
        assertEquals(year + "-2-10", sent("PostOrderPaymentInfoList", "orderTimeStart"));

        // the default range is today, which holds both orders
        click(payments, R.id.layout_time_filter);
        FilterTimeActivity time = follow(payments, FilterTimeActivity.class);
        // Confirmed without turning any wheel.
        click(time, R.id.tv_header_right);
        deliverResult(payments, time);
        String today = todayUnpadded();
        waitUntil(() -> today.equals(sent("PostOrderPaymentInfoList", "orderTimeStart")));
        assertEquals(today, sent("PostOrderPaymentInfoList", "orderTimeEnd"));
        assertEquals(today, text(payments, R.id.tv_time_filter));
        final SwipeRefreshLayout refresh = payments.findViewById(R.id.sw_order_payment);
        // The refresh spinner has stopped and the today range brings back both orders.
        waitUntil(() -> !refresh.isRefreshing() && dataCount(list) == 2);

        // type filter: paid on credit only leaves the order without an other-pay part
        click(payments, R.id.layout_filter_btn);
        PopupWindow popup = shadowOf(payments.getApplication()).getLatestPopupWindow();
        // The first option of the first group is the credit-only one; confirming it sends
        // payMethod 10.
        row(popup.getContentView().findViewById(R.id.group_one_list), 0).performClick();
        popup.getContentView().findViewById(R.id.popup_confirm_button).performClick();
        waitUntil(() -> dataCount(list) == 1);
        assertEquals("10", sent("PostOrderPaymentInfoList", "payMethod"));
        // o1 has the 300 other-pay part, so only o2 stays.
        assertTrue(text(childView(list, 0, R.id.tv_order_no)).contains(code2));

        row(list, 0).performClick();
        OrderPaymentDetailActivity detail = follow(payments, OrderPaymentDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_order_code).contains(code2));
        // The remaining row's detail shows o2's 800.
        assertTrue(text(detail, R.id.tv_total_money).contains("800.00"));
    }

    @Test
    public void creditApplicationRulesIntroApplyAndWaitingState() {
        // The org becomes a member with a far-off end date and gets a credit line of 0, so the
        // info screen offers to apply.
        server.setOrgVip("ORG1", "2099-12-31");
        server.grantCredit("ORG1", 0);
        MainActivity main = login();
        CreditInfomationActivity info = openFromMe(main, R.id.tv_credit_line, CreditInfomationActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.layoutApply).getVisibility());

        click(info, R.id.layoutApplyMartial);
        CheckCreditApplyRuleActivity rules = follow(info, CheckCreditApplyRuleActivity.class);
        // Waits for the rules screen to load its salesman contact from the server.
        waitUntil(() -> text(rules, R.id.tv_salesman).contains("13900000000"));

        // the intro opened first checks the membership itself and leads to the form; apply checks the org and membership first
        click(info, R.id.layoutApplyIntro);
        CreditInfomationApplicationIntroActivity intro = follow(info, CreditInfomationApplicationIntroActivity.class);
        click(intro, R.id.btnAction);
        // The form opened from the intro is closed at once; only the route to it is checked.
        follow(intro, CreditApplicationActivity.class).finish();
        click(info, R.id.btnApply);
        CreditApplicationActivity apply = follow(info, CreditApplicationActivity.class);
        // the form comes filled from the org's record; the contact is required
        waitUntil(() -> text(apply, R.id.et_lanker).equals("张运"));
        type(apply, R.id.et_lanker, "");
        click(apply, R.id.btn_apply);
        // An empty contact is refused with the please_input_lanker toast.
        assertEquals(apply.getString(R.string.please_input_lanker), ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_lanker, "王联系");
        type(apply, R.id.et_phone, "13912345678");
        click(apply, R.id.layout_address_same_true);
        // the org's email is mailed a code, which the form sends with it
        click(apply, R.id.tv_getval);
        // The code is read back from the server's mail record, as a user would read it from the
        // mail.
        waitUntil(() -> server.lastMailCode("zhangyun@example.com") != null);
        type(apply, R.id.et_email_val, server.lastMailCode("zhangyun@example.com"));
        click(apply, R.id.btn_apply);
        // Applying asks for confirmation in a dialog; tv_ok confirms it and leads to the signing
        // page.
        clickInDialog(R.id.tv_ok);
        FadadaWebActivity sign = follow(apply, FadadaWebActivity.class);
        assertTrue(sign.getIntent().getStringExtra("url").contains("/sign/"));
        // The sent form carries the org's email, the typed contact and the prefilled legal person.
        JsonObject sentApply = server.lastRequest("PostApplyCredit").getAsJsonObject("json");
        assertEquals("zhangyun@example.com", sentApply.get("OrgEmail").getAsString());
        assertEquals("王联系", sentApply.get("ContactPerson").getAsString());
        assertEquals("张运", sentApply.get("LegalPerson").getAsString());
        assertEquals("applied", org().getAsJsonObject("creditApplication").get("state").getAsString());

        // applied and not yet signed: the credit entry leads to the signing page again
        MainActivity again = login();
        click(again, R.id.tv_credit_line);
        FadadaWebActivity signAgain = follow(again, FadadaWebActivity.class);
        assertTrue(signAgain.getIntent().getStringExtra("url").contains("/sign/"));

        // signed at the e-sign service: the credit entry shows the waiting state
        server.signCreditContract("ORG1");
        CreditInfomationActivity waiting = openFromMe(login(), R.id.tv_credit_line, CreditInfomationActivity.class);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layoutWait).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.layoutApply).getVisibility());
    }

    @Test
    public void creditLineTransactionsAndDetail() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        MainActivity main = login();
        confirmOrders(main, 2);
        // Paying both orders on credit draws 2000. The bank transfer then repays all of it, so
        // used is back to 0.00 and the balance is the full 100000.00.
        payAllOnCredit(main, 2);
        String repayId = server.repayByTransfer("ORG1");
        server.rechargeBalance("ORG1", 100);

        CreditLineActivity line = openFromMe(main, R.id.tv_credit_line, CreditLineActivity.class);
        waitUntil(() -> text(line, R.id.mTvCreditAll).equals("100000.00") && text(line, R.id.mTvCreditUsed).equals("0.00"));
        assertEquals("100000.00", text(line, R.id.mTvBalance));
        // credit-line rows only: two uses and the repayment, newest first; the balance recharge is not one
        final RecyclerView list = ((View) line.findViewById(R.id.mVpCredit)).findViewById(R.id.mListView);
        waitUntil(() -> dataCount(list) == 3);
        // The repayment of 1200 plus 800 comes first as +2000.00, followed by the two uses as
        // negative amounts.
        assertTrue(text(childView(list, 0, R.id.tv_adapter_credit_listfragment_money)).equals("+2000.00"));
        assertTrue(text(childView(list, 1, R.id.tv_adapter_credit_listfragment_money)).startsWith("-"));

        // Row 1 is a use, which opens the transaction detail. Row 0, the repayment, opens its
        // repay detail with the id the server returned.
        row(list, 1).performClick();
        TransitionDetailActivity use = follow(line, TransitionDetailActivity.class);
        assertTrue(text(use, R.id.tv_money).startsWith("-"));
        assertTrue(text(use, R.id.tv_status).contains("授信支付"));

        row(list, 0).performClick();
        BillRepayDetailActivity repay = follow(line, BillRepayDetailActivity.class);
        assertEquals(repayId, repay.getIntent().getStringExtra("billRepayID"));
        waitUntil(() -> text(repay, R.id.tv_repay_state).contains("还款成功"));
    }

    @Test
    public void monthlyBillsDetailInterestAndRepay() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        MainActivity main = login();
        confirmOrders(main, 2);
        payAllOnCredit(main, 2);
        // the 1200 was drawn 40 days ago: last month's bill, 10 days past the interest-free end
        String old = creditOf(o1);
        server.backdateCredit(old, 40);

        BillActivity bills = openFromMe(main, R.id.tv_bills, BillActivity.class);
        final RecyclerView months = bills.findViewById(R.id.rv_bill);
        // 2006.00 is the 2000 drawn plus 6.00 interest on the backdated 1200, the same 6.00 the
        // interest detail shows below.
        waitUntil(() -> text(bills, R.id.tv_total_money).equals("2006.00"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, -40);
        // When 40 days back falls in last year, the current year shows only this month's bill, so
        // the left arrow switches to last year, where the old bill is the only row. Otherwise both
        // months show, with this month's bill first.
        if (last.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            waitUntil(() -> dataCount(months) == 1);
            assertEquals("未出账", text(childView(months, 0, R.id.tv_bill_state)));
            click(bills, R.id.tv_year_choose_left);
        } else {
            waitUntil(() -> dataCount(months) == 2);
            assertEquals("未出账", text(childView(months, 0, R.id.tv_bill_state)));
        }
        // In both cases the old bill is the last row.
        final int oldRow = dataCount(months) - 1;
        // Labels read like "3月": the zero-based Calendar.MONTH plus one.
        assertEquals((last.get(Calendar.MONTH) + 1) + "月", text(childView(months, oldRow, R.id.tv_bill_month)));
        assertEquals("未还清", text(childView(months, oldRow, R.id.tv_bill_state)));

        row(months, oldRow).performClick();
        BillDetailActivity detail = follow(bills, BillDetailActivity.class);
        // 1206.00 is the backdated 1200 plus its 6.00 interest; the 800 drawn this month is not in
        // this bill.
        waitUntil(() -> text(detail, R.id.tv_bill_money).contains("1206.00"));
        assertEquals("未还清", text(detail, R.id.tv_bill_state));
        RecyclerView rows = detail.findViewById(R.id.rv_bill_detail);
        waitUntil(() -> dataCount(rows) == 2);
        // Row 0 is the interest row, which opens the interest detail.
        row(rows, 0).performClick();
        BillInterestDetailActivity interest = follow(detail, BillInterestDetailActivity.class);
        waitUntil(() -> text(interest, R.id.tv_total_interest).contains("6.00"));
        assertEquals(1, dataCount(interest.findViewById(R.id.rv_interest)));

        // the back office books a bank transfer: the bill shows its repayment
        server.repayByTransfer("ORG1");
        // The same month row is opened again, giving a fresh detail screen with the new state.
        row(months, oldRow).performClick();
        BillDetailActivity repaid = follow(bills, BillDetailActivity.class);
        waitUntil(() -> text(repaid, R.id.tv_bill_state).equals("已还清"));
        RecyclerView repaidRows = repaid.findViewById(R.id.rv_bill_detail);
        // The repayment adds a third row, which comes first in the list.
        waitUntil(() -> dataCount(repaidRows) == 3);
        row(repaidRows, 0).performClick();
        BillRepayDetailActivity repay = follow(repaid, BillRepayDetailActivity.class);
        waitUntil(() -> text(repay, R.id.tv_repay_state).contains("还款成功"));
        // The repayment covered the whole 2006.00, interest included.
        assertTrue(text(repay, R.id.tv_repay_money).contains("2006.00"));
    }

    @Test
    public void repaymentRecordsAndDetail() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        MainActivity main = login();
        confirmOrders(main, 2);
        // One order is paid and repaid before the other is paid, so two separate repayments are
        // booked.
        payAllOnCredit(main, 1);
        server.repayByTransfer("ORG1");
        payAllOnCredit(main, 1);
        server.repayByTransfer("ORG1");

        RepaymentListActivity records = openFromMe(main, R.id.tv_repayment_list, RepaymentListActivity.class);
        final RecyclerView list = records.findViewById(R.id.rv_repayment_list);
        waitUntil(() -> dataCount(list) == 2);
        assertTrue(text(childView(list, 0, R.id.orderRepaymentState)).contains("还款成功"));
        assertTrue(text(childView(list, 0, R.id.orderRepaymentPrice)).contains("1200"));
        assertTrue(text(childView(list, 1, R.id.orderRepaymentPrice)).contains("800"));

        row(list, 0).performClick();
        BillRepayDetailActivity detail = follow(records, BillRepayDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_repay_state).contains("还款成功"));
        RecyclerView bills = detail.findViewById(R.id.rv_bill);
        // The repayment lists a single bill of 2000.00, holding both draws.
        waitUntil(() -> dataCount(bills) == 1);
        row(bills, 0).performClick();
        BillDetailActivity bill = follow(detail, BillDetailActivity.class);
        waitUntil(() -> text(bill, R.id.tv_bill_money).contains("2000.00"));
    }

    @Test
    public void settleOrderWithInstalmentLoan() {
        // 60000 on credit is over the line's daily limit of 50000, so it has to be borrowed
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 60000);
        server.advanceOrder(o1, 104);
        // Storage permissions are granted up front, so the loan screens run without a permission
        // prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login();
        click(main, R.id.tab_start);
        click(main, R.id.field_tab_3);
        final RecyclerView orders = main.findViewById(R.id.recycler_view);
        waitUntil(() -> orders.getAdapter() != null && dataCount(orders) == 1);
        // This order's button opens the instalment plans.
        childView(orders, 0, R.id.button_recharge).performClick();
        InstalmentActivity plans = follow(main, InstalmentActivity.class);
        final RecyclerView periods = plans.findViewById(R.id.rvInstalment);
        // Three plans are offered; row 1 is the three-period one, as the intent extra checked
        // below shows.
        waitUntil(() -> dataCount(periods) == 3);
        assertTrue(text(plans, R.id.tvCreditLine).contains("100000.00"));
        row(periods, 1).performClick();
        click(plans, R.id.btnApply);
        LoanBorrowerNewActivity contract = follow(plans, LoanBorrowerNewActivity.class);
        assertEquals(3, ((com.evlatra.qiyunlogistics.httpservice.Model.PeriodMoneyInfoModel) contract.getIntent()
                .getSerializableExtra("creditPaymentInfo")).periodNum);
        // The contract viewer has loaded its single page.
        waitUntil(() -> text(contract, R.id.tv_pages).equals("1/1"));

        click(contract, R.id.btn_submit);
        // The loan's pay dialog uses the pv input; a wrong password is refused just as on the
        // unpaid tab.
        Dialog pay = dialogWith(R.id.pv);
        ((PayPsdInputView) pay.findViewById(R.id.pv)).setText("111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((PayPsdInputView) pay.findViewById(R.id.pv)).setText("654321");
        waitUntil(contract::isFinishing);
        JsonObject loan = server.rows("credits").get(0);
        assertEquals(60000, loan.get("CreditMoney").getAsDouble(), 0);
        assertEquals(3, loan.get("periodNum").getAsInt());
        // A fee of 600 on 60000, one percent.
        assertEquals(600, loan.get("installmentFee").getAsDouble(), 0);
        assertEquals(200, orderOf(o1).get("ShipmentState").getAsInt());
        // The whole 60000 counts against the line.
        assertEquals(60000, credit("CreditMoneyUsed"), 0);

        // the back office books the repayment: its row and its detail show the amount with the instalment fee it covered
        server.repayByTransfer("ORG1");
        RepaymentListActivity records = openFromMe(main, R.id.tv_repayment_list, RepaymentListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_repayment_list);
        waitUntil(() -> dataCount(list) == 1);
        // Only digits and dots are kept, so currency signs and labels drop out; 60000 plus the 600
        // fee gives 60600.
        String rowAmount = text(childView(list, 0, R.id.orderRepaymentPrice)).replaceAll("[^0-9.]", "");
        assertEquals(60600, Double.parseDouble(rowAmount), 0);
        row(list, 0).performClick();
        BillRepayDetailActivity repaid = follow(records, BillRepayDetailActivity.class);
        waitUntil(() -> text(repaid, R.id.tv_credit_and_fee).endsWith(" 600.00"));
        // The detail's amount equals the row's.
        assertEquals(Double.parseDouble(rowAmount), Double.parseDouble(text(repaid, R.id.tv_repay_money).replaceAll("[^0-9.]", "")), 0);
    }

    @Test
    public void vipRechargeIsOfferedAnswersUnpaidAndGatesStay() {
        // ORG1 gets a credit line of 0 and no membership.
        server.grantCredit("ORG1", 0);
        MainActivity main = login();
        CreditInfomationActivity info = openFromMe(main, R.id.tv_credit_line, CreditInfomationActivity.class);
        click(info, R.id.btnApply);
        VipRechargeActivity vip = follow(info, VipRechargeActivity.class);
        // Waits until both the membership price and the state have loaded.
        waitUntil(() -> text(vip, R.id.tv_vip_money).contains("1980.00") && !text(vip, R.id.tv_vip_state).isEmpty());
        assertEquals(vip.getString(R.string.user_info_not_vip), text(vip, R.id.tv_vip_state));

        click(vip, R.id.btn_recharge);
        // Recharging without paying only shows the unpaid toast; the server's isVIP stays 0, and
        // so does the app's own record.
        assertEquals(vip.getString(R.string.vip_recharge_unpaid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, org().get("isVIP").getAsInt());
        assertTrue(!UserUtils.isVip());
        // the credit application stays closed to a non-member
        click(info, R.id.btnApply);
        follow(info, VipRechargeActivity.class);
        // The org verification request was never sent, so the gate stopped the application before
        // it.
        assertEquals(null, server.lastRequest("PostOrgAuthenticationVerify"));
    }

    // ---------------------------------------------------------------- helpers

    /** Confirms the arrived orders on the home tab (pre-confirm, then the pay-confirm dialog); their list is entered afresh, so it loads. */
    private void confirmOrders(MainActivity main, int n) {
        click(main, R.id.tab_start);
        click(main, R.id.field_tab_1);
        click(main, R.id.field_tab_3);
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list must hold exactly n orders; its adapter is only set once the tab has loaded.
        waitUntil(() -> list.getAdapter() != null && dataCount(list) == n);
        for (int i = 0; i < n; i++) {
            final int left = n - i - 1;
            // Always the first row, since each confirmed order leaves the list; with n of 2 the
            // waits are for 1 row and then 0.
            childView(list, 0, R.id.button_recharge).performClick();
            clickInDialog(R.id.btn_confirm);
            waitUntil(() -> dataCount(list) == left);
        }
    }

    /** Pays the first n entries of the unpaid tab's credit list with the pay password. */
    private void payAllOnCredit(MainActivity main, int n) {
        click(main, R.id.tab_unpaid);
        click(main, R.id.layout_tab_cerdit);
        final RecyclerView list = main.findViewById(R.id.rv_unpaid);
        for (int i = 0; i < n; i++) {
            waitUntil(() -> dataCount(list) > 0);
            final int rows = dataCount(list);
            // The last row is paid each time, and the count must then drop by one.
            childView(list, rows - 1, R.id.btn_pay_immediately).performClick();
            Dialog pay = waitPayDialog(main);
            ((PayPsdInputView) pay.findViewById(R.id.Trans_password_input_view)).setText("654321");
            try {
                waitUntil(() -> !pay.isShowing() && dataCount(list) == rows - 1);
            } catch (AssertionError e) {
                // On timeout the latest toast is added to the message, to show what the app
                // reported.
                throw new AssertionError("paying row " + (rows - 1) + " of " + rows + ": " + ShadowToast.getTextOfLatestToast(), e);
            }
        }
    }

    /** The pay dialog, once an unused payment code that the row's tap asked for has arrived (the user types slower than that). */
    private Dialog waitPayDialog(MainActivity main) {
        // The dialog can show before the code it asked for has been answered; the loop below waits
        // for that as well.
        Dialog d = dialogWith(R.id.Trans_password_input_view);
        waitUntil(() -> {
            java.util.List<JsonObject> codes = server.rows("paymentCodes");
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.evlatra.qiyunlogistics.fragments.UnpaidFragment) {
                    // The fragment's private orderPaymentCode field is read by reflection and
                    // compared with the server's codes; only an unused code counts.
                    java.lang.reflect.Field code = f.getClass().getDeclaredField("orderPaymentCode");
                    code.setAccessible(true);
                    for (JsonObject c : codes) {
                        if (!c.get("used").getAsBoolean() && c.get("Code").getAsString().equals(code.get(f))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return d;
    }

    private <T extends Activity> T openFromMe(MainActivity main, int entry, Class<T> screen) {
        click(main, R.id.tab_me);
        click(main, entry);
        return follow(main, screen);
    }

    private JsonObject org() {
        for (JsonObject o : server.rows("orgs")) {
            if ("ORG1".equals(o.get("ORGID").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("ORG1");
    }

    private double credit(String field) {
        // Reads a field of ORG1's credit object on the server, such as CreditMoneyUsed.
        return org().getAsJsonObject("credit").get(field).getAsDouble();
    }

    private JsonObject orderOf(String orderId) {
        for (JsonObject o : server.rows("orders")) {
            if (orderId.equals(o.get("OrderID").getAsString())) {
                return o;
            }
        }
        throw new AssertionError(orderId);
    }

    private String billCode(String orderId) {
        return orderOf(orderId).get("OrderBillCode").getAsString();
    }

    private String creditOf(String orderId) {
        for (JsonObject c : server.rows("credits")) {
            if (orderId.equals(c.get("OrderID").getAsString())) {
                return c.get("OrderCreditID").getAsString();
            }
        }
        throw new AssertionError(orderId);
    }

    /** The OrderFinanceIDs of the unpaid list's entries, in order. */
    private static java.util.List<String> entryIds(RecyclerView list) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The adapter's data is cast to UnpaidModel, so this helper fits only the unpaid list.
            ids.add(((com.evlatra.qiyunlogistics.httpservice.Model.UnpaidModel) m).OrderFinanceID);
        }
        return ids;
    }

    /** Scrolls a full first page of the list to its end, where the load-more row asks for the rest, until the list holds all; then back to its top. */
    private static void scrollToAll(RecyclerView list, int all) {
        waitUntil(() -> {
            // Exactly ten entries means the first page is full and the rest is not yet loaded.
            // Scrolling to position 10, just past them, and laying that row out makes the
            // load-more row ask for the next page; with 11 in all, one more entry arrives.
            if (dataCount(list) == 10) {
                list.scrollToPosition(10);
                row(list, 10);
            }
            return dataCount(list) == all;
        });
        // Back to the top, so the following row and childView calls find the first rows within the
        // laid-out height.
        list.scrollToPosition(0);
    }

    /** The unpaid list shows each entry once and its refresh spinner has stopped. */
    private static boolean shownOnce(RecyclerView list, SwipeRefreshLayout spinner) {
        // A reload that appended instead of replacing would repeat ids, making the set smaller
        // than the count.
        return !spinner.isRefreshing() && new java.util.HashSet<>(entryIds(list)).size() == dataCount(list);
    }

    /** Taps the row above or below the middle of the year, month and day wheels until they show the values, as a user turns them. */
    private static void turnWheels(Activity screen, String... values) {
        int[] ids = {R.id.wp_year, R.id.wp_month, R.id.wp_day};
        for (int i = 0; i < 3; i++) {
            WheelPicker w = screen.findViewById(ids[i]);
            // A value missing from the wheel gives -1, so the taps run toward the top until the
            // cap and the assertion below fails.
            int target = w.getData().indexOf(values[i]);
            // a wheel shows five rows at its natural height
            w.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            float rowHeight = w.getMeasuredHeight() / 5f;
            for (int n = 0; n < 40 && w.getCurrentItemPosition() != target; n++) {
                // Taps one row above or below the middle, on the side of the target; the 40-tap
                // cap stops a wheel that does not move.
                float y = w.getHeight() / 2f + Math.signum(target - w.getCurrentItemPosition()) * rowHeight;
                w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
                w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
            }
            // The wheel's item text must equal the value exactly.
            assertEquals(values[i], w.getData().get(w.getCurrentItemPosition()));
        }
    }

    /** A field of the JSON body of the last request to the path ("" when absent). */
    private String sent(String pathEnd, String key) {
        JsonObject r = server.lastRequest(pathEnd);
        JsonObject json = r == null ? null : r.getAsJsonObject("json");
        return json == null || !json.has(key) || json.get(key).isJsonNull() ? "" : json.get(key).getAsString();
    }

    private static String todayUnpadded() {
        Calendar c = Calendar.getInstance();
        // Month plus one, without leading zeros, matching the filter screen's text.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The first row whose view shows the text. */
    static int rowWith(RecyclerView list, int id, String part) {
        for (int i = 0; i < dataCount(list); i++) {
            if (text(childView(list, i, id)).contains(part)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + part);
    }

    static int dataCount(RecyclerView list) {
        // Counts the adapter's data entries, so header, footer and load-more rows are left out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A view of a list row (the row itself for NO_ID), after laying the list out. */
    static View childView(RecyclerView list, int position, int id) {
        // Goes through row, so the list is laid out and the row is waited for.
        View v = id == View.NO_ID ? row(list, position) : row(list, position).findViewById(id);
        assertNotNull("view in row " + position, v);
        return v;
    }
}
