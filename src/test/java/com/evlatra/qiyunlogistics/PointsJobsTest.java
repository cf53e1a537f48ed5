/*
 * Robolectric tests that drive the points, cash-coupon, invoice and mailing-address screens by
 * clicks, then check both the texts the screens show and the rows the inherited server holds
 * afterwards. Each test logs in, reaches its screen through click and follow, and waits with
 * waitUntil for replies that arrive later. The static helpers at the end do three things: they lay
 * views out in a fixed 1080 by 1920 frame so RecyclerView rows get view holders, they find rows,
 * dialogs and the latest popup, and they idle the main looper after each click so work posted by
 * the click runs before the next check.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.ui.IntegralMainActivity;
import com.evlatra.qiyunlogistics.ui.IntegralRecordActivity;
import com.evlatra.qiyunlogistics.ui.IntegralRuleActivity;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.ui.AddressMailDetailActivity;
import com.evlatra.qiyunlogistics.ui.AddressMailListActivity;
import com.evlatra.qiyunlogistics.ui.CashCouponActivity;
import com.evlatra.qiyunlogistics.ui.InvoiceDetailActivity;
import com.evlatra.qiyunlogistics.ui.InvoiceInfoModifyActivity;
import com.evlatra.qiyunlogistics.ui.InvoiceManageActivity;
import com.evlatra.qiyunlogistics.ui.ChooseCouponActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDistributeRecordActivity;
import com.evlatra.qiyunlogistics.ui.OilCardManageActivity;
import com.evlatra.qiyunlogistics.ui.OilCardRechargeActivity;
import com.evlatra.qiyunlogistics.ui.OilCardRechargeConfirmActivity;
import com.evlatra.qiyunlogistics.ui.CouponDetailActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PointsJobsTest extends AppTest {

    @Test
    public void signInTasksRecordsRulesAndShare() {
        MainActivity main = login();
        click(main, R.id.tab_me);
        IntegralMainActivity points = openPoints(main);
        // The first sign-in of the streak, worth 5 points as the later totals show.
        signInByDialog(points);
        // the next day
        server.backdateSignIns("ORG1", 1);
        // Moving ORG1's stored sign-ins one day back makes the next sign-in the second consecutive
        // day, and a fresh points screen reloads that state and offers the sign-in dialog again.
        points = openPoints(main);
        signInByDialog(points);
        // points is reassigned above, so lambdas cannot capture it; p is an effectively final copy
        // for them.
        IntegralMainActivity p = points;
        waitUntil(() -> text(p, R.id.tvSignDays).equals(p.getString(R.string.tv_sign_info_title, "2")));
        // Two days of the streak give 5 + 10 = 15 points in total, and the seven-day strip shows
        // the third day, at index 2, worth 15.
        assertEquals(p.getString(R.string.tv_cur_all_integral, "15"), text(p, R.id.tvAllIntegral));
        RecyclerView days = p.findViewById(R.id.rvSignIn);
        assertEquals(7, days.getAdapter().getItemCount());
        // Laying the list out makes it bind view holders; without it
        // findViewHolderForAdapterPosition finds no rows and rowView fails its assertion.
        layout(days);
        assertEquals(p.getString(R.string.plus_integral_num, "15"), rowText(days, 2, R.id.tv_integral));

        RecyclerView tasks = p.findViewById(R.id.rvIntegralTask);
        // Waiting for the 11 tasks alone is not enough: row 0's button label shows the list was
        // loaded after today's sign-in, so the row clicks below hit the final rows.
        waitUntil(() -> tasks.getAdapter().getItemCount() == 11 && rowTextNow(tasks, 0, R.id.tv_button).equals(p.getString(R.string.orders_shared)));
        // the order tasks open the order form
        rowView(tasks, 6, R.id.tv_button).performClick();
        // Row 6's button asks for the order form; getNextStartedActivity also removes that intent
        // from the queue, so only screens asked for later remain to be checked.
        assertEquals(com.evlatra.qiyunlogistics.ui.CreateOrderActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // invite a friend: the share sheet, copy the link
        rowView(tasks, 2, R.id.tv_button).performClick();
        // Idling the main looper lets the share dialog show before inDialog looks for its list of
        // targets.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView targets = (RecyclerView) inDialog(d -> d.findViewById(R.id.rv_social_share));
        // Target 4 copies the share link; the toast confirms the copy before the clipboard is
        // read.
        clickRow(targets, 4);
        waitUntil(() -> p.getString(R.string.tv_toast_copy_success).equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager cb = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
        // Passing the clipboard text as the message shows the actual link when the prefix check
        // fails.
        assertTrue(cb.getText().toString(), cb.getText().toString().startsWith(server.baseUrl() + "share/0/"));

        // The history list is newest first: the second day's 10 points above the first day's 5.
        click(p, R.id.tvHistory);
        IntegralRecordActivity records = follow(p, IntegralRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv_integral_record);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        assertEquals(p.getString(R.string.add_integral_num, "10"), rowText(rv, 0, R.id.tv_integral_num));
        assertEquals(p.getString(R.string.add_integral_num, "5"), rowText(rv, 1, R.id.tv_integral_num));

        // The rules page gets its HTML through loadDataWithBaseURL, so the test waits for that
        // call and then checks that the page data holds the rules heading.
        click(p, R.id.tvHeaderRightText);
        IntegralRuleActivity rule = follow(p, IntegralRuleActivity.class);
        WebView wv = rule.findViewById(R.id.wv_rule);
        waitUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("积分规则"));
    }

    @Test
    public void couponsWithFiltersAndDetail() {
        // The expiry date lies 90 days ahead in yyyy-MM-dd form; the L keeps the product in long,
        // since 90 × 24 × 3600 × 1000 = 7,776,000,000 is beyond the int range.
        String soon = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000));
        server.issueCoupon("ORG1", 1, 80, 0, soon);
        OilActivity oil = openOil();
        // the new coupon pays 80 of a 300 recharge of the 中石油 card
        click(oil, R.id.id_layout_oil_management);
        OilCardManageActivity manage = follow(oil, OilCardManageActivity.class);
        ViewPager pager = manage.findViewById(R.id.vp_oil_card);
        // page reads the pager adapter's views list by reflection; page 0 holds the one card
        // listed here.
        RecyclerView cards = page(pager, 0).findViewById(R.id.recycler_view);
        waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        selectMode(manage);
        clickRow(cards, 0);
        click(manage, R.id.tv_header_right);
        OilCardRechargeActivity recharge = follow(manage, OilCardRechargeActivity.class);
        // The first amount row of the recharge screen takes the 300.
        ViewGroup amounts = recharge.findViewById(R.id.layout_oil_card);
        ((EditText) amounts.getChildAt(0).findViewById(R.id.tv_distribute_money)).setText("300");
        click(recharge, R.id.confirm);
        OilCardRechargeConfirmActivity confirm = follow(recharge, OilCardRechargeConfirmActivity.class);
        // Before any coupon is picked the coupon line shows the choose_coupon prompt; waiting for
        // it means the confirm screen has loaded.
        waitUntil(() -> text(confirm, R.id.tv_coupon_amount).equals(confirm.getString(R.string.choose_coupon)));
        click(confirm, R.id.layout_goto_coupon);
        ChooseCouponActivity choose = follow(confirm, ChooseCouponActivity.class);
        RecyclerView offered = choose.findViewById(R.id.rv_coupon);
        // Two coupons are offered for this recharge, and the new one comes first, recognised by
        // its expiry date.
        waitUntil(() -> offered.getAdapter().getItemCount() == 2);
        layout(offered);
        assertTrue(rowText(offered, 0, R.id.coupon_date).contains(soon));
        rowView(offered, 0, R.id.coupon_check).performClick();
        click(choose, R.id.btn_confirm);
        // The picked coupon travels back to the confirm screen as the choose screen's result
        // before paying.
        InsuranceJobsTest.handBack(confirm, choose);
        click(confirm, R.id.tv_btn_confirm);
        // Paying from the balance in the payment dialog ends on the distribution record screen.
        clickInDialog("余额支付");
        follow(confirm, OilCardDistributeRecordActivity.class);

        click(oil, R.id.id_layout_oil_m_coupon);
        CashCouponActivity coupons = follow(oil, CashCouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.id_rv_coupon);
        // Three coupons are listed in all; the summary counts 2 of them with a total balance of
        // 250, leaving out the used-up one.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // the used-up coupon is listed but not counted
        assertTrue(text(coupons, R.id.id_tv_coupon_count).contains("2"));
        assertTrue(text(coupons, R.id.id_tv_coupon_total_balance).contains("250"));
        layout(rv);
        // Row 1 shows its code, and its expiry in the dotted form of the coupon_date format.
        assertEquals(coupons.getString(R.string.coupon_code, "YHQ0002"), rowText(rv, 1, R.id.coupon_code));
        assertEquals(coupons.getString(R.string.coupon_date, "2099.12.31"), rowText(rv, 1, R.id.coupon_date));

        // filter: 中石油 coupons, then only those that end within a year
        click(coupons, R.id.layout_text);
        View popup = popupView();
        // Row 1 of the first group picks the card-type filter that the result text below names.
        clickRow((RecyclerView) popup.findViewById(R.id.group_one_list), 1);
        popup.findViewById(R.id.popup_confirm_button).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(text(coupons, R.id.id_tv_filter_result).startsWith("中石油油卡券"));
        click(coupons, R.id.layout_text);
        popup = popupView();
        // Row 0 of the third group keeps only coupons ending within a year, which leaves the new
        // coupon alone.
        clickRow((RecyclerView) popup.findViewById(R.id.group_three_list), 0);
        popup.findViewById(R.id.popup_confirm_button).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(text(coupons, R.id.id_tv_filter_result).endsWith("一年"));

        clickRow(rv, 0);
        CouponDetailActivity detail = follow(coupons, CouponDetailActivity.class);
        // The new coupon's 80 went to the recharge, so its balance reads 0.00, and its expiry is
        // shown with dots instead of dashes.
        assertEquals("0.00", text(detail, R.id.tv_coupon_balance));
        assertTrue(text(detail, R.id.tv_disable_time).contains(soon.replace('-', '.')));
        RecyclerView uses = detail.findViewById(R.id.rv_coupon_use);
        // The use list has two rows; row 1 is the 80.00 distribution, marked as a success.
        waitUntil(() -> uses.getAdapter().getItemCount() == 2);
        layout(uses);
        assertEquals("80.00", rowText(uses, 1, R.id.coupon_item_value));
        assertEquals("分配成功", rowText(uses, 1, R.id.tv_status));
    }

    @Test
    public void invoiceInfoListDetailAndProgress() {
        OilActivity oil = openOil();
        // The marquee text shows the oil screen has loaded before the invoice screen is opened.
        waitUntil(() -> text(oil, R.id.id_mtv_oil_fragment_marquee).contains("油卡"));
        click(oil, R.id.id_layout_oil_invoice);
        InvoiceManageActivity manage = follow(oil, InvoiceManageActivity.class);
        RecyclerView rv = manage.findViewById(R.id.recycler_view);
        // The list is laid out only once the history request has gone out.
        waitUntil(() -> server.lastRequest("PostInvoiceHistoryList") != null);
        layout(rv);
        // The adapter data holds two fixed rows before any invoice: row 0 with the notice, and row
        // 1 with the invoice-details, address and filter entries that the clicks below use.
        assertEquals(2, data(rv));
        waitUntil(() -> rowTextNow(rv, 0, R.id.tv_announcement).contains("发票"));

        // the invoice details: the title is required
        clickChild(rv, 1, R.id.layout_invoice_warn);
        InvoiceInfoModifyActivity info = InsuranceJobsTest.followForResult(manage, InvoiceInfoModifyActivity.class);
        waitUntil(() -> !text(info, R.id.et_invoice_title).isEmpty());
        // Blanking the title makes submit refuse with a toast while the screen stays open.
        type(info, R.id.et_invoice_title, "");
        click(info, R.id.btn_submit);
        assertEquals(info.getString(R.string.alert_for_invoice_Title), ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_invoice_title, "测试物流有限公司");
        type(info, R.id.et_taxpayer_id, "91310000MA1K000009");
        click(info, R.id.btn_submit);
        // Submit finishes the screen once the details are accepted, and handBack returns its
        // result to the list.
        waitUntil(info::isFinishing);
        InsuranceJobsTest.handBack(manage, info);
        // The server keeps the taxpayer number in the org's invoiceInfo.
        assertEquals("91310000MA1K000009", server.rows("orgs").get(0).getAsJsonObject("invoiceInfo").get("taxpayerNum").getAsString());

        // a mailing address, then the back office invoices twice and mails the first
        clickChild(rv, 1, R.id.layout_invoice_ad);
        AddressMailListActivity book = InsuranceJobsTest.followForResult(manage, AddressMailListActivity.class);
        // The address added here becomes the mailing address shown later on the invoice detail.
        addAddress(book, "张三", "13900000009", "建国路100号", false);
        // The first invoice, 5000, is mailed; the second, 3000, is only issued.
        String first = server.issueInvoice("ORG1", 5000);
        server.issueInvoice("ORG1", 3000);
        server.mailInvoice(first);
        // Refreshing reloads the list: 2 fixed rows plus 2 invoices make 4.
        manage.onRefresh();
        waitUntil(() -> data(rv) == 4);
        layout(rv);
        // The newer invoice comes first: 3000 at row 2 as invoiced, then 5000 at row 3 in the
        // mailed state.
        assertEquals("3000.00", rowText(rv, 2, R.id.tv_invoice_money));
        assertEquals("5000.00", rowText(rv, 3, R.id.tv_invoice_money));
        assertEquals(manage.getString(R.string.invoice_invoiced), rowText(rv, 2, R.id.tv_invoice_state));
        assertEquals(manage.getString(R.string.invoice_has_pay), rowText(rv, 3, R.id.tv_invoice_state));
        // each row shows its own month-day (the month header, this month, is above)
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()), rowText(rv, 2, R.id.tv_date_info));

        // a state ticked, the popup closed without confirming: a type alone filters
        clickChild(rv, 1, R.id.header_filter_bar_layout);
        // Ticking a state and closing the popup without confirming leaves the state unset, so only
        // the type picked next filters.
        clickRow((RecyclerView) popupView().findViewById(R.id.group_one_list), 1);
        popupView().findViewById(R.id.popup_close).performClick();
        clickChild(rv, 1, R.id.header_filter_bar_layout);
        clickRow((RecyclerView) popupView().findViewById(R.id.group_two_list), 0);
        popupView().findViewById(R.id.popup_confirm_button).performClick();
        // The request carries type "10" and an empty state, and both invoices still show.
        waitUntil(() -> server.lastRequest("PostInvoiceHistoryList").toString().contains("\"invoiceType\":\"10\"") && data(rv) == 4);
        assertTrue(server.lastRequest("PostInvoiceHistoryList").toString().contains("\"invoiceState\":\"\""));

        // filter: mailed ones
        clickChild(rv, 1, R.id.header_filter_bar_layout);
        View popup = popupView();
        clickRow((RecyclerView) popup.findViewById(R.id.group_one_list), 1);
        popup.findViewById(R.id.popup_confirm_button).performClick();
        // Only the mailed invoice remains: 2 fixed rows plus 1.
        waitUntil(() -> data(rv) == 3);
        layout(rv);
        assertEquals("5000.00", rowText(rv, 2, R.id.tv_invoice_money));

        clickRow(rv, 2);
        // The detail screen shows the receiver with phone, the invoice title and the full mailing
        // address.
        InvoiceDetailActivity detail = InsuranceJobsTest.followForResult(manage, InvoiceDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_operator_condition).length() > 0);
        assertEquals("张三 13900000009", text(detail, R.id.tv_operator_condition));
        assertEquals("测试物流有限公司", text(detail, R.id.tv_address));
        assertTrue(text(detail, R.id.tv_address_detail).endsWith("建国路100号"));
        RecyclerView progress = detail.findViewById(R.id.rv_invoice_progress);
        // Two progress steps; row 1's link copies the tracking number, which starts with SF.
        waitUntil(() -> progress.getAdapter().getItemCount() == 2);
        layout(progress);
        rowView(progress, 1, R.id.tv_import_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cb = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cb.getPrimaryClip().getItemAt(0).getText().toString().startsWith("SF"));
    }

    @Test
    public void mailingAddressesKeepOneDefault() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_invoice);
        InvoiceManageActivity manage = follow(oil, InvoiceManageActivity.class);
        RecyclerView rows = manage.findViewById(R.id.recycler_view);
        // Layout binds the fixed header row whose address entry is clicked next.
        layout(rows);
        clickChild(rows, 1, R.id.layout_invoice_ad);
        AddressMailListActivity book = InsuranceJobsTest.followForResult(manage, AddressMailListActivity.class);
        RecyclerView rv = book.findViewById(R.id.rv_address_mail);

        // a wrong mobile number is refused
        click(book, R.id.btn_add);
        AddressMailDetailActivity add = InsuranceJobsTest.followForResult(book, AddressMailDetailActivity.class);
        type(add, R.id.et_lanker_info, "张三");
        // A seven-digit number is refused with a toast; finish then closes the screen without a
        // result, so the book stays unchanged.
        type(add, R.id.et_phone_info, "1390000");
        click(add, R.id.btn_action);
        assertEquals(add.getString(R.string.msg_phone_wrong), ShadowToast.getTextOfLatestToast());
        add.finish();

        addAddress(book, "张三", "13900000009", "建国路100号", true);
        addAddress(book, "李四", "13900000010", "中山路8号", false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // marks joins each row's default mark, so "◉○" means the first row is the default and the
        // second is not.
        assertEquals("◉○", marks(rv));

        // edit the second
        clickChild(rv, 1, R.id.tv_edit);
        // The edit screen opens filled with the second row's values.
        AddressMailDetailActivity edit = InsuranceJobsTest.followForResult(book, AddressMailDetailActivity.class);
        assertEquals("李四", text(edit, R.id.et_lanker_info));
        type(edit, R.id.et_address, "中山路9号");
        click(edit, R.id.btn_action);
        waitUntil(edit::isFinishing);
        InsuranceJobsTest.handBack(book, edit);
        waitUntil(() -> rowTextNow(rv, 1, R.id.tv_address).endsWith("中山路9号"));

        // make it the default, then delete it: the other becomes the default again
        clickChild(rv, 1, R.id.mTvImgDefaultAddress);
        // Making row 1 the default moves the mark to it; deleting it leaves one row, which is the
        // default again, and the server keeps one address.
        waitUntil(() -> "○◉".equals(marks(rv)));
        clickChild(rv, 1, R.id.tv_delete);
        clickInDialog(R.id.tv_confirm);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("◉", marks(rv));
        assertEquals(1, server.rows("postAddresses").size());

        // picked for the invoices
        clickRow(rv, 0);
        // A row click in the book opened for result returns that address under the "model" extra
        // and finishes the book.
        assertTrue(book.isFinishing());
        assertEquals("张三", ((AddressMailModel) shadowOf(book).getResultIntent().getSerializableExtra("model")).linker);
    }

    @Test
    public void signInOnceADayAndTheStreakBreaksAfterAMissedDay() {
        MainActivity main = login();
        click(main, R.id.tab_me);
        // The first sign-in earns 5 points.
        signInByDialog(openPoints(main));
        server.backdateSignIns("ORG1", 1);
        // day two of the streak: 10 today, 15 tomorrow
        IntegralMainActivity second = openPoints(main);
        // On the second day the dialog offers 10 today and 15 tomorrow.
        waitUntil(() -> dialogOf(second, R.id.tv_changed) != null);
        Dialog offer = dialogOf(second, R.id.tv_changed);
        assertEquals(second.getString(R.string.tv_int_today_info, "10"), ((TextView) offer.findViewById(R.id.tv_int_count)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.tv_tomorrow)).getText().toString().endsWith(" 15"));
        signInByDialog(second);
        // signed today: no offer again, and the sign-in task does nothing
        IntegralMainActivity again = openPoints(main);
        RecyclerView tasks = again.findViewById(R.id.rvIntegralTask);
        // Once the tasks and the sign-in info request are in, clicking the sign-in task, row 0,
        // must neither show the dialog nor send a sign-in: the server still holds 2.
        waitUntil(() -> tasks.getAdapter().getItemCount() == 11 && server.lastRequest("GetSignInInfo") != null);
        clickChild(tasks, 0, R.id.tv_button);
        assertEquals(null, dialogOf(again, R.id.tv_changed));
        assertEquals(2, server.rows("signIns").size());
        // a day missed: the streak starts again at 5 points
        server.backdateSignIns("ORG1", 2);
        // Moving sign-ins two days back leaves yesterday without one, so the streak restarts: 1
        // day, and 5 + 10 + 5 = 20 points.
        IntegralMainActivity later = openPoints(main);
        signInByDialog(later);
        waitUntil(() -> text(later, R.id.tvSignDays).equals(later.getString(R.string.tv_sign_info_title, "1")));
        assertEquals(later.getString(R.string.tv_cur_all_integral, "20"), text(later, R.id.tvAllIntegral));
    }

    @Test
    public void specialInvoiceInfoNeedsBankDetailsAndScans() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_invoice);
        InvoiceManageActivity manage = follow(oil, InvoiceManageActivity.class);
        RecyclerView rv = manage.findViewById(R.id.recycler_view);
        clickChild(rv, 1, R.id.layout_invoice_warn);
        InvoiceInfoModifyActivity info = InsuranceJobsTest.followForResult(manage, InvoiceInfoModifyActivity.class);
        waitUntil(() -> !text(info, R.id.et_invoice_title).isEmpty());
        // Picking the special VAT type shows the tax registration section.
        click(info, R.id.layout_invoice_type);
        clickInDialog(info.getString(R.string.vat_special_invoice));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_tax_registration).getVisibility());
        type(info, R.id.et_invoice_title, "测试物流有限公司");
        type(info, R.id.et_taxpayer_id, "91310000MA1K000009");
        // Title and taxpayer number alone are refused for lack of bank details; with those filled
        // in, for lack of the registration scans; in neither case does the submit request go out.
        click(info, R.id.btn_submit);
        assertEquals(info.getString(R.string.alert_for_bank), ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_bank, "建设银行上海分行");
        type(info, R.id.et_bank_code, "6217000010001234");
        type(info, R.id.et_register_address, "上海市浦东新区张江路1号");
        type(info, R.id.et_register_phone, "02150000000");
        click(info, R.id.btn_submit);
        assertEquals(info.getString(R.string.alert_for_tax_registration), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("PostSubmitOrgInvoiceInfo"));
        // as an ordinary invoice it goes through, and the screen shows it when opened again
        click(info, R.id.layout_invoice_type);
        // Switched back to the ordinary type, the same form submits, and the org's invoiceType is
        // stored as 10.
        clickInDialog(info.getString(R.string.vat_ordinary_invoice));
        click(info, R.id.btn_submit);
        waitUntil(info::isFinishing);
        assertEquals(10, server.rows("orgs").get(0).getAsJsonObject("invoiceInfo").get("invoiceType").getAsInt());
        InsuranceJobsTest.handBack(manage, info);
        // Reopening shows the bank details typed while the special type was chosen, so they were
        // submitted too.
        clickChild(rv, 1, R.id.layout_invoice_warn);
        InvoiceInfoModifyActivity reopened = InsuranceJobsTest.followForResult(manage, InvoiceInfoModifyActivity.class);
        waitUntil(() -> text(reopened, R.id.et_bank).equals("建设银行上海分行"));
        assertEquals("91310000MA1K000009", text(reopened, R.id.et_taxpayer_id));
    }

    // ---------------------------------------------------------------- helpers

    /** Adds an address through the book's add screen (district: first province, city and district offered). */
    private void addAddress(AddressMailListActivity book, String linker, String phone, String address, boolean isDefault) {
        // The row count before adding is kept so the wait at the end knows when the new row is in.
        RecyclerView rv = book.findViewById(R.id.rv_address_mail);
        int before = rv.getAdapter().getItemCount();
        click(book, R.id.btn_add);
        AddressMailDetailActivity add = InsuranceJobsTest.followForResult(book, AddressMailDetailActivity.class);
        type(add, R.id.et_lanker_info, linker);
        type(add, R.id.et_phone_info, phone);
        type(add, R.id.et_address, address);
        // The district picker has three lists; each is filled only after the level above is
        // picked, so each waits for data before its first row is clicked.
        click(add, R.id.layout_district);
        Dialog picker = dialogWith(R.id.list_province);
        for (int list : new int[]{R.id.list_province, R.id.list_city, R.id.list_district}) {
            RecyclerView level = picker.findViewById(list);
            waitUntil(() -> level.getAdapter() != null && data(level) > 0);
            clickRow(level, 0);
        }
        // The switch is clicked only for a default address; otherwise it keeps the state the
        // screen opened with.
        if (isDefault) {
            click(add, R.id.switch_default_info);
        }
        click(add, R.id.btn_action);
        // The detail screen finishes after the address is accepted; handBack gives its result to
        // the book, which then shows one more row.
        waitUntil(add::isFinishing);
        InsuranceJobsTest.handBack(book, add);
        waitUntil(() -> rv.getAdapter().getItemCount() == before + 1);
    }

    /**
     * BaseQuickAdapter's getData() is the data list alone, whereas getItemCount() may also count
     * header, footer or empty views, so the invoice row counts use this.
     */
    private static int data(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The default marks of the address rows, in order. */
    private static String marks(RecyclerView rv) {
        // Every row must be laid out, since rowText asserts that a holder exists.
        layout(rv);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            b.append(rowText(rv, i, R.id.mTvImgDefaultAddress));
        }
        return b.toString();
    }

    /**
     * Laying out before each read lets this run inside waitUntil, where rows change between polls.
     */
    private static String rowTextNow(RecyclerView rv, int position, int id) {
        layout(rv);
        return rowText(rv, position, id);
    }

    /**
     * Idling after the click runs what the click posted, such as opening a popup or starting a
     * request.
     */
    static void clickChild(RecyclerView rv, int position, int id) {
        layout(rv);
        rowView(rv, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in afresh and waits until the prefs hold a non-empty "Enums" filter map, so screens
     * opened afterwards find the filter options loaded.
     */
    private OilActivity openOil() {
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_oil);
        OilActivity oil = follow(main, OilActivity.class);
        waitUntil(() -> PrefsHelper.getFilterTypeMap(oil, "Enums", null).size() > 0);
        return oil;
    }

    /** The content of the popup window shown last. */
    static View popupView() {
        // The idle shows any popup still posted; the latest popup is taken from the application's
        // shadow and laid out so its lists have rows.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        View v = w.getContentView();
        layout(v);
        return v;
    }

    private IntegralMainActivity openPoints(MainActivity main) {
        // Each call starts a new points screen from the main screen, which loads its state anew.
        click(main, R.id.tv_integral);
        return follow(main, IntegralMainActivity.class);
    }

    /** The screen offers today's sign-in in its dialog; signs in there. */
    private void signInByDialog(IntegralMainActivity points) {
        // Signing in is proved by one more PostSignIn request than before and the dialog closing,
        // not by the click alone.
        waitUntil(() -> dialogOf(points, R.id.tv_changed) != null);
        Dialog d = dialogOf(points, R.id.tv_changed);
        int before = signIns();
        d.findViewById(R.id.tv_changed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> signIns() == before + 1 && !d.isShowing());
    }

    /** The showing dialog of that screen holding the view. */
    static Dialog dialogOf(Activity screen, int id) {
        // A dialog's context may wrap the activity in several ContextWrapper layers; unwrapping
        // stops at the screen or at the first context that is no wrapper. Only a showing dialog of
        // that screen that holds the view counts, otherwise the answer is null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != screen) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == screen && d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private int signIns() {
        // Counts every request the server received whose path ends in PostSignIn.
        int n = 0;
        for (com.google.gson.JsonObject r : server.received()) {
            n += r.get("path").getAsString().endsWith("PostSignIn") ? 1 : 0;
        }
        return n;
    }

    /** Clicks the clickable view holding that text in the latest dialog. */
    static void clickInDialog(String text) {
        // The text match is a substring, and the first view found depth-first wins.
        View v = inDialog(d -> find(d.getWindow().getDecorView(), text));
        // The text view itself often has no listener, so the walk climbs to the nearest ancestor
        // with one; with none it stops at the root view.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // Depth-first with children in order; null when no TextView contains the text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static View page(ViewPager pager, int position) {
        try {
            // The adapter keeps its pages in a field named views, read by reflection; a missing
            // field fails the test with an AssertionError.
            java.lang.reflect.Field f = pager.getAdapter().getClass().getDeclaredField("views");
            f.setAccessible(true);
            return ((java.util.List<View>) f.get(pager.getAdapter())).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View rowView(RecyclerView rv, int position, int id) {
        // Only rows that are laid out and fit in the frame have a holder; the view looked up
        // inside may still be null if the row lacks that id.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // A view that is no TextView makes the cast fail.
        return ((TextView) rowView(rv, position, id)).getText().toString();
    }

    static void clickRow(RecyclerView rv, int position) {
        // Laid out first so the row has a holder to click.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        h.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // Forces an exact 1080 by 1920 measure and a layout at the origin so lists bind the rows
        // that fit; rows below that height get no holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
