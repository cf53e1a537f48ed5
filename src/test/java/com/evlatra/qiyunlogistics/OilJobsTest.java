/*
 * Exercises the oil account screens end to end against the inherited test server. The flows
 * covered are the overview, card applications and their shipping, recharging cards from the
 * balance, a coupon or the oil loan, binding cards to drivers, splitting the unassigned balance,
 * and the record lists with their filters. Most tests start at openOil, which logs in and waits
 * for the stored enums. They then walk the screens with follow and this class's row, dialog and
 * popup helpers, and finally compare the server's tables (orgs, oilCards, cardApplications,
 * coupons) with the amounts entered. Screens started for a result are answered with returnResult
 * after they finish. The figures asserted build on the seeded account that
 * accountOverviewShowsBalancesAndCards reads: 20000 unassigned, plus 5000 and 3000 on the two card
 * types.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.ui.AddressMailDetailActivity;
import com.evlatra.qiyunlogistics.ui.AddressMailListActivity;
import com.evlatra.qiyunlogistics.ui.ArrivalConfirmActivity;
import com.evlatra.qiyunlogistics.ui.CashCouponActivity;
import com.evlatra.qiyunlogistics.ui.ChooseCouponActivity;
import com.evlatra.qiyunlogistics.ui.ChooseDriverActivity;
import com.evlatra.qiyunlogistics.ui.FilterTimeActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyRecordActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyRecordDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyResultActivity;
import com.evlatra.qiyunlogistics.ui.OilCardBoundDriverActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDistributeDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDistributeRecordActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDistributeSingleActivity;
import com.evlatra.qiyunlogistics.ui.OilCardManageActivity;
import com.evlatra.qiyunlogistics.ui.OilCardRechargeActivity;
import com.evlatra.qiyunlogistics.ui.OilCardRechargeConfirmActivity;
import com.evlatra.qiyunlogistics.ui.OilLoanApplyActivity;
import com.evlatra.qiyunlogistics.ui.OilLoanQuotaDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilLoanServiceAgreementActivity;
import com.evlatra.qiyunlogistics.ui.OilRechargeRecordDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilRechargeRecordListActivity;
import com.evlatra.qiyunlogistics.ui.OilUseRecordDetailActivity;
import com.evlatra.qiyunlogistics.ui.OilUseRecordListActivity;
import com.evlatra.qiyunlogistics.ui.SplitActivity;
import com.evlatra.qiyunlogistics.ui.SplitRecordActivity;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.widget.ScrollWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The oil card jobs; a tall screen, so that the plain layouts show their lists. */
@Config(qualifiers = "h1200dp")
public class OilJobsTest extends AppTest {

    /** Opens the oil account from the Me tab, once its enums (which its entries need) are loaded. */
    private OilActivity openOil() {
        // Logs in and opens the oil account from the Me tab; the wait on the stored Enums map
        // means callers never see the account before at least one entry has been saved.
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_oil);
        final OilActivity oil = follow(main, OilActivity.class);
        waitUntil(() -> PrefsHelper.getFilterTypeMap(oil, "Enums", null).size() > 0);
        return oil;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so the effects a click posts are applied
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds at least that many rows. */
    private static RecyclerView rows(final RecyclerView rv, final int count) {
        // Uses at least, not exactly, so a list already holding more rows passes; the null check
        // covers a list whose adapter is only set after its data arrives.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count);
        return rv;
    }

    /** Picks the driver in that row of the driver chooser that the binding screen opens. */
    private static void chooseDriver(OilCardBoundDriverActivity bind, int position) {
        click(bind, R.id.layout_driver);
        ChooseDriverActivity choose = follow(bind, ChooseDriverActivity.class);
        // Waits for position + 1 rows, the fewest that contain the wanted row, before clicking it.
        clickRow(rows((RecyclerView) choose.findViewById(R.id.rv_list), position + 1), position);
        returnResult(bind, choose);
    }

    /** The row view at that position, scrolled into sight. */
    public static View row(final RecyclerView rv, final int pos) {
        // Scrolling first lets a row outside the viewport get a view holder, and the wait covers
        // the layout pass that binds it.
        rv.scrollToPosition(pos);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void clickRow(RecyclerView rv, int pos) {
        // Unlike InsuranceJobsTest.clickRow this scrolls to the row rather than forcing a layout
        // size, relying on the tall screen from the class's qualifier.
        row(rv, pos).performClick();
        idle();
    }

    private static void clickChild(RecyclerView rv, int pos, int id) {
        // Clicks a child view of the row, such as a button or check box, rather than the row
        // itself.
        row(rv, pos).findViewById(id).performClick();
        idle();
    }

    /** Opens a picker sheet (once its choices have loaded) and picks the entry with the text. */
    private static void pick(final Activity a, final int id, final String text) {
        // The click is repeated inside the wait because the sheet may open before its choices have
        // loaded. The loop ends once any showing dialog holds a view with the text, and that entry
        // is then clicked.
        waitUntil(() -> {
            click(a, id);
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), text) != null);
        });
        clickInDialog(text);
    }

    /** Clicks the view showing the text in the dialog on screen. */
    private static void clickInDialog(String text) {
        // First locates a dialog containing the text, then finds the text again under that dialog
        // and clicks its nearest clickable ancestor.
        clickText(inDialog(d -> find(d.getWindow().getDecorView(), text)), text);
    }

    private static View find(View v, String text) {
        // Matches by contains, so a longer label holding the wanted text also matches; the first
        // such TextView in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the clickable view (a row, a button) that shows the text under the root. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "'", v);
        // Climbs from the text to the nearest ancestor with a click listener, so a label inside a
        // row clicks the row. If the top of the tree is reached first, the click falls on that top
        // view.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View popup() {
        // Takes the latest popup window recorded for the application, which is how the filter
        // menus show, and fails if none has been shown.
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }

    /** Hands the result of the screen started for a result back to the one that started it. */
    private static void returnResult(Activity from, Activity started) {
        assertTrue(started.isFinishing());
        // Pops the caller's pending start-for-result and answers it with the started screen's
        // result code and data. Each call therefore needs exactly one matching start-for-result
        // still queued on the caller.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    /** The page view at that position of a pager whose adapter holds a list of views. */
    @SuppressWarnings("unchecked")
    private static View page(ViewPager pager, int position) {
        try {
            // Reads the private views list of whatever adapter class the pager holds; a missing
            // field turns into an AssertionError.
            java.lang.reflect.Field f = pager.getAdapter().getClass().getDeclaredField("views");
            f.setAccessible(true);
            return ((List<View>) f.get(pager.getAdapter())).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String dump(View v) {
        // Concatenates every TextView text under the view, each in brackets, depth-first; tests
        // use contains on it, so where a text sits within a row does not matter.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Works on any view, so it serves list rows as well as screens' content.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String str(Activity a, int id) {
        return a.getString(id);
    }

    @Test
    public void accountOverviewShowsBalancesAndCards() {
        final OilActivity oil = openOil();
        // 28000.00 = 20000 unassigned + 5000 + 3000 on the two card types; the card counts end in
        // 2 and 1.
        waitUntil(() -> text(oil, R.id.id_tv_total_assets).contains("28000.00"));
        assertTrue(text(oil, R.id.id_tv_splite_balance).contains("20000.00"));
        assertTrue(text(oil, R.id.id_tv_sin_money).contains("5000.00"));
        assertTrue(text(oil, R.id.id_tv_sin_card_number).endsWith("2"));
        assertTrue(text(oil, R.id.id_tv_cnpc_money).contains("3000.00"));
        assertTrue(text(oil, R.id.id_tv_cnpc_card_number).endsWith("1"));
        // money arrives by bank transfer; a pull refreshes the account
        server.rechargeOil(server.orgIdOf(PHONE), 2500);
        // onRefresh is called directly, as a pull would call it.
        oil.onRefresh();
        waitUntil(() -> text(oil, R.id.id_tv_total_assets).contains("30500.00"));
        assertTrue(text(oil, R.id.id_tv_splite_balance).contains("22500.00"));
        // the entries lead to the oil jobs
        click(oil, R.id.id_layout_oil_m_coupon);
        follow(oil, CashCouponActivity.class);
    }

    /** Adds a mailing address in the address book that the apply screen opens, and picks it. */
    private static void pickNewAddress(OilCardApplyActivity apply) {
        // Adds an address through the book screen's detail screen, then picks it; both the detail
        // and the book are answered with returnResult in that order.
        click(apply, R.id.id_layout_address_choose);
        final AddressMailListActivity book = follow(apply, AddressMailListActivity.class);
        click(book, R.id.btn_add);
        final AddressMailDetailActivity add = follow(book, AddressMailDetailActivity.class);
        type(add, R.id.et_lanker_info, "张三");
        type(add, R.id.et_phone_info, "13900000009");
        type(add, R.id.et_address, "建国路100号");
        click(add, R.id.layout_district);
        // The district picker's three lists are each waited on, since each one loads after the
        // pick above it; the first row of each is taken.
        Dialog picker = dialogWith(R.id.list_province);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_province), 1), 0);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_city), 1), 0);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_district), 1), 0);
        click(add, R.id.btn_action);
        waitUntil(() -> add.isFinishing());
        returnResult(book, add);
        // The newly added address is expected as the book's first row.
        clickRow(rows((RecyclerView) book.findViewById(R.id.rv_address_mail), 1), 0);
        returnResult(apply, book);
    }

    @Test
    public void applyForCardsAndFollowProgress() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_apply_new_card);
        final OilCardApplyActivity apply = follow(oil, OilCardApplyActivity.class);
        // Applying with nothing chosen is refused for the card type first; once type and count are
        // given, the missing address is reported next.
        click(apply, R.id.id_tv_apply);
        assertEquals(str(apply, R.string.oil_apply_choose_card_type), toast());
        pick(apply, R.id.id_layout_type_choose, "中石油");
        assertEquals("中石油", text(apply, R.id.id_tv_type_info));
        type(apply, R.id.id_et_card_number, "3");
        click(apply, R.id.id_tv_apply);
        assertEquals(str(apply, R.string.oil_apply_choose_address), toast());
        pickNewAddress(apply);
        assertTrue(text(apply, R.id.id_tv_address).endsWith("建国路100号"));
        click(apply, R.id.id_tv_apply);
        follow(apply, OilCardApplyResultActivity.class);
        List<JsonObject> apps = server.rows("cardApplications");
        JsonObject mine = apps.get(apps.size() - 1);
        // Margin 300 for 3 cards, i.e. 100 per card, with oilcardType 1 for the type picked and
        // oilcardState 10 as stored.
        assertEquals(1, mine.get("oilcardType").getAsInt());
        assertEquals(3, mine.get("applicationNumber").getAsInt());
        assertEquals(300, mine.get("margin").getAsInt());
        assertEquals(10, mine.get("oilcardState").getAsInt());

        // the back office ships the cards; the user confirms their arrival from the records
        server.shipCardApplication(mine.get("applicationId").getAsString(), true, null);
        click(oil, R.id.id_layout_apply_record);
        final OilCardApplyRecordActivity records = follow(oil, OilCardApplyRecordActivity.class);
        RecyclerView list = rows((RecyclerView) records.findViewById(R.id.rv_apply_record), 3);
        assertEquals("已发货", text(row(list, 0), R.id.application_state));
        // On a shipped application the card-number button opens arrival confirmation, listing one
        // row per card, three here; the header action confirms.
        clickChild(list, 0, R.id.input_oil_card_number);
        final ArrivalConfirmActivity arrival = follow(records, ArrivalConfirmActivity.class);
        waitUntil(() -> ((ViewGroup) arrival.findViewById(R.id.layout_arrival_oilcard)).getChildCount() == 3);
        click(arrival, R.id.tv_header_right);
        waitUntil(() -> arrival.isFinishing());
        returnResult(records, arrival);
        waitUntil(() -> "已确认收货".equals(text(row(list, 0), R.id.application_state)));
        // Counts the cards of this application whose checkState is 1 after confirmation; all three
        // must be.
        int usable = 0;
        for (JsonObject c : server.rows("oilCards")) {
            usable += c.get("applicationId").getAsString().equals(mine.get("applicationId").getAsString()) && c.get("checkState").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(3, usable);
        // the application's detail follows its progress
        clickRow(list, 0);
        OilCardApplyRecordDetailActivity detail = follow(records, OilCardApplyRecordDetailActivity.class);
        ViewPager pages = detail.findViewById(R.id.mVpApplyRecordDetail);
        // Progress is the pager's second page, and its row 2, the third step, must be the
        // confirmed receipt.
        RecyclerView progress = rows((RecyclerView) page(pages, 1).findViewById(R.id.mRvOrderProgress), 3);
        assertEquals("已确认收货", text(row(progress, 2), R.id.tv_state));
    }

    @Test
    public void rechargeCardsWithCouponMovesTheBalance() {
        final OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_management);
        final OilCardManageActivity manage = follow(oil, OilCardManageActivity.class);
        ViewPager pager = manage.findViewById(R.id.vp_oil_card);
        pager.setCurrentItem(1);
        idle();
        // Tab 1 lists two cards of its type, and its remaining-card count must read 2 before rows
        // are chosen.
        RecyclerView sinopec = rows((RecyclerView) page(pager, 1).findViewById(R.id.recycler_view), 2);
        waitUntil(() -> "2".equals(text(manage, R.id.tv_sinopec_remains_card_num)));
        assertEquals(View.GONE, row(sinopec, 0).findViewById(R.id.card_state).getVisibility());
        selectMode(manage);
        clickRow(sinopec, 0);
        clickRow(sinopec, 1);
        click(manage, R.id.tv_header_right);
        final OilCardRechargeActivity recharge = follow(manage, OilCardRechargeActivity.class);
        ViewGroup cards = recharge.findViewById(R.id.layout_oil_card);
        assertEquals(2, cards.getChildCount());
        ((EditText) cards.getChildAt(0).findViewById(R.id.tv_distribute_money)).setText("4700");
        click(recharge, R.id.confirm);
        assertEquals(str(recharge, R.string.payment_distribution_amount_empty_error), toast());
        ((EditText) cards.getChildAt(1).findViewById(R.id.tv_distribute_money)).setText("400");
        // 4700 + 400 = 5100 to distribute over the two cards.
        assertTrue(text(recharge, R.id.tv_distribute_amount).contains("5100.00"));
        click(recharge, R.id.confirm);
        final OilCardRechargeConfirmActivity confirm = follow(recharge, OilCardRechargeConfirmActivity.class);
        // The coupon field must show its choose prompt, which means coupons apply to this amount.
        waitUntil(() -> text(confirm, R.id.tv_coupon_amount).equals(str(confirm, R.string.choose_coupon)));
        click(confirm, R.id.layout_goto_coupon);
        ChooseCouponActivity choose = follow(confirm, ChooseCouponActivity.class);
        clickChild(rows((RecyclerView) choose.findViewById(R.id.rv_coupon), 1), 0, R.id.coupon_check);
        click(choose, R.id.btn_confirm);
        returnResult(confirm, choose);
        // 5100 less the 200 coupon leaves 4900 to pay.
        assertTrue(text(confirm, R.id.tv_distribute_amount).contains("4900.00"));
        click(confirm, R.id.tv_btn_confirm);
        // the 5000 balance covers what is paid after the coupon, though not the 5100 to distribute
        assertTrue(((View) inDialog(d -> find(d.getWindow().getDecorView(), "余额支付")).getParent()).isEnabled());
        clickInDialog("余额支付");
        OilCardDistributeRecordActivity records = follow(confirm, OilCardDistributeRecordActivity.class);
        View first = row(rows((RecyclerView) records.findViewById(R.id.rv_district_record), 3), 0);
        assertTrue(dump(first).contains("5100.00"));
        // the sub-account paid 5100 less the 200 coupon; the cards hold what was given them
        JsonObject account = server.rows("orgs").get(0).getAsJsonObject("oilAccount");
        // Sub-account "0" goes 5000 - 4900 = 100, the two cards now hold 5000 and 600, and the
        // coupon's balance is used up.
        assertEquals(100, account.getAsJsonObject("sub").get("0").getAsInt());
        List<JsonObject> oilCards = server.rows("oilCards");
        assertEquals(5000, oilCards.get(0).get("balance").getAsInt());
        assertEquals(600, oilCards.get(1).get("balance").getAsInt());
        assertEquals(0, server.rows("coupons").get(0).get("balance").getAsInt());
        oil.onRefresh();
        // After a refresh the overview shows 100.00 for that card type.
        waitUntil(() -> text(oil, R.id.id_tv_sin_money).contains("100.00"));
    }

    /** Opens the card management from the oil account and the detail of the first card of the tab. */
    private OilCardDetailActivity openCard(OilActivity oil, int tab) {
        // Opens card management at the given tab, then the detail of that tab's first card.
        click(oil, R.id.id_layout_oil_management);
        OilCardManageActivity manage = follow(oil, OilCardManageActivity.class);
        ViewPager pager = manage.findViewById(R.id.vp_oil_card);
        pager.setCurrentItem(tab);
        idle();
        clickRow(rows((RecyclerView) page(pager, tab).findViewById(R.id.recycler_view), 1), 0);
        return follow(manage, OilCardDetailActivity.class);
    }

    @Test
    public void bindCardToDriver() {
        String org = server.orgIdOf(PHONE);
        // Two driver relations: an existing partner first, then a new sign-up, which becomes
        // chooser rows 0 and 1.
        server.partnerRequestsRelation("ORG2", org, "driver");
        server.partnerRequestsRelation(server.partnerSignsUp("周师傅", "3", "13900000077"), org, "driver");
        OilActivity oil = openOil();
        OilCardDetailActivity card = openCard(oil, 0);
        // Tab 0's first card, which the server stores as the third oilCards row, read back at the
        // end.
        assertEquals("9030000000000003", text(card, R.id.tv_card_no));
        assertEquals(str(card, R.string.oil_not_bound), text(card, R.id.tv_driver));
        // an unbound card offers its one button, not recharge and unbinding beside it
        assertTrue(card.findViewById(R.id.btn_confirm).isShown() && !card.findViewById(R.id.btn_recharge).isShown() && !card.findViewById(R.id.btn_cancel).isShown());
        click(card, R.id.tv_driver);
        final OilCardBoundDriverActivity bind = follow(card, OilCardBoundDriverActivity.class);
        // confirming before a driver is chosen sends nothing
        click(bind, R.id.btn_bound_confirm);
        inDialog(d -> d.findViewById(R.id.tv_ok)).performClick();
        idle();
        assertEquals(null, server.lastRequest("PostBindSecondarycardWithUser"));
        chooseDriver(bind, 0);
        assertEquals("李司机", text(bind, R.id.tv_driver));
        assertEquals("沪A12345", text(bind, R.id.tv_truck_code));
        // a driver with no truck takes none over from the driver chosen before
        chooseDriver(bind, 1);
        assertEquals("周师傅", text(bind, R.id.tv_driver));
        assertTrue(text(bind, R.id.tv_truck_code).isEmpty() && !bind.findViewById(R.id.btn_bound_confirm).isEnabled());
        chooseDriver(bind, 0);
        click(bind, R.id.btn_bound_confirm);
        inDialog(d -> d.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> bind.isFinishing());
        // The third card row now carries the first driver's name, truck id and truck code, and
        // cardState 10.
        JsonObject c = server.rows("oilCards").get(2);
        assertEquals("李司机", c.get("driverName").getAsString());
        assertEquals("T1", c.get("truckId").getAsString());
        assertEquals("沪A12345", c.get("truckCode").getAsString());
        assertEquals(10, c.get("cardState").getAsInt());
        // Binding also finishes the card detail that opened the binding screen.
        assertTrue(card.isFinishing());
    }

    @Test
    public void boundCardShowsItsDriverAndIsUnbound() {
        String org = server.orgIdOf(PHONE);
        server.partnerRequestsRelation("ORG2", org, "driver");
        OilActivity oil = openOil();
        OilCardDetailActivity card = openCard(oil, 0);
        click(card, R.id.tv_driver);
        final OilCardBoundDriverActivity bind = follow(card, OilCardBoundDriverActivity.class);
        chooseDriver(bind, 0);
        click(bind, R.id.btn_bound_confirm);
        inDialog(d -> d.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> bind.isFinishing());
        // the list shows the driver, the detail offers unbinding instead of binding
        final OilCardDetailActivity bound = openCard(oil, 0);
        // The detail shows driver name and truck code joined by two spaces, with the button row
        // visible.
        assertEquals("李司机  沪A12345", text(bound, R.id.tv_driver));
        assertEquals(View.VISIBLE, bound.findViewById(R.id.layout_btn).getVisibility());
        click(bound, R.id.tv_driver);
        // On a bound card the driver field starts no screen.
        assertEquals(null, shadowOf(bound).peekNextStartedActivity());
        click(bound, R.id.btn_cancel);
        inDialog(d -> d.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> bound.isFinishing());
        // Unbinding finishes the detail with RESULT_OK; the card row gets cardState 20 and an
        // empty driver name.
        assertEquals(Activity.RESULT_OK, shadowOf(bound).getResultCode());
        JsonObject c = server.rows("oilCards").get(2);
        assertEquals(20, c.get("cardState").getAsInt());
        assertEquals("", c.get("driverName").getAsString());
    }

    @Test
    public void distributionPaymentRules() {
        String org = server.orgIdOf(PHONE);
        // Grants a 10000 loan line so the loan payment option can be used below.
        server.grantOilLoan(org, 10000);
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_management);
        final OilCardManageActivity manage = follow(oil, OilCardManageActivity.class);
        ViewPager pager = manage.findViewById(R.id.vp_oil_card);
        pager.setCurrentItem(1);
        idle();
        RecyclerView sinopec = rows((RecyclerView) page(pager, 1).findViewById(R.id.recycler_view), 2);
        selectMode(manage);
        // nothing chosen: no recharge
        click(manage, R.id.tv_header_right);
        // With no card selected, the header action starts nothing.
        assertEquals(null, shadowOf(manage).peekNextStartedActivity());
        clickRow(sinopec, 1);
        click(manage, R.id.tv_header_right);
        OilCardRechargeActivity recharge = follow(manage, OilCardRechargeActivity.class);
        ViewGroup cards = recharge.findViewById(R.id.layout_oil_card);
        assertEquals(1, cards.getChildCount());
        ((EditText) cards.getChildAt(0).findViewById(R.id.tv_distribute_money)).setText("0");
        click(recharge, R.id.confirm);
        // An amount of 0 is refused with the must-be-greater-than-zero toast.
        assertEquals(str(recharge, R.string.payment_distribution_amount_must_be_gt_zero_error), toast());
        ((EditText) cards.getChildAt(0).findViewById(R.id.tv_distribute_money)).setText("800");
        click(recharge, R.id.confirm);
        final OilCardRechargeConfirmActivity confirm = follow(recharge, OilCardRechargeConfirmActivity.class);
        // the Sinopec coupon asks for 1000 at least: none applies to 800
        waitUntil(() -> server.lastRequest("PostOrgCouponListByAmountUsed") != null
                && str(confirm, R.string.need_no_coupon).equals(text(confirm, R.id.tv_coupon_amount)));
        click(confirm, R.id.layout_goto_coupon);
        // With no usable coupon, the coupon row starts no screen.
        assertEquals(null, shadowOf(confirm).peekNextStartedActivity());
        click(confirm, R.id.tv_btn_confirm);
        clickInDialog("油贷支付");
        follow(confirm, OilCardDistributeRecordActivity.class);
        JsonObject orgRow = server.rows("orgs").get(0);
        // Paid from the loan: 800 in use on the loan, sub-account "0" untouched at 5000, and card
        // row 1 now holding 1000.
        assertEquals(800, orgRow.getAsJsonObject("oilLoan").get("usingAmount").getAsInt());
        assertEquals(5000, orgRow.getAsJsonObject("oilAccount").getAsJsonObject("sub").get("0").getAsInt());
        assertEquals(1000, server.rows("oilCards").get(1).get("balance").getAsInt());
        // the loan quota and its records follow
        oil.onRefresh();
        // 10000 - 800 = 9200 of the quota left, shown after a refresh.
        waitUntil(() -> text(oil, R.id.tv_use_quota).contains("9200"));
        click(oil, R.id.tv_header_menu);
        OilLoanQuotaDetailActivity quota = follow(oil, OilLoanQuotaDetailActivity.class);
        RecyclerView records = rows((RecyclerView) quota.findViewById(R.id.rvQuotaDetail), 1);
        assertTrue(text(row(records, 0), R.id.tv_no).contains("800.00"));
        assertEquals("充值 成功", text(row(records, 0), R.id.tv_title) + " " + text(row(records, 0), R.id.tv_state));
        // a type filter, then Reset in the filter: all types again
        click(quota, R.id.filter);
        clickText(popup(), "充值");
        popup().findViewById(R.id.button_confirm).performClick();
        // After the type filter the list request carries recordType "1"; after Reset it carries an
        // empty recordType.
        waitUntil(() -> server.lastRequest("PostOilloanCreditList").toString().contains("\"recordType\":\"1\""));
        click(quota, R.id.filter);
        popup().findViewById(R.id.button_reset).performClick();
        popup().findViewById(R.id.button_confirm).performClick();
        waitUntil(() -> server.lastRequest("PostOilloanCreditList").toString().contains("\"recordType\":\"\""));
        // a date range, then Reset in the date filter: the label is cleared
        click(quota, R.id.tv_img_time_filter);
        FilterTimeActivity time = follow(quota, FilterTimeActivity.class);
        click(time, R.id.tv_header_right);
        deliverResult(quota, time);
        // Confirming the time filter fills its label, and Reset followed by confirm empties it
        // again.
        assertTrue(!text(quota, R.id.tv_time_filter).isEmpty());
        click(quota, R.id.tv_img_time_filter);
        time = follow(quota, FilterTimeActivity.class);
        click(time, R.id.tv_reset);
        click(time, R.id.tv_header_right);
        deliverResult(quota, time);
        assertEquals("", text(quota, R.id.tv_time_filter));
        // ten more payments on the loan: a pull shows the first ten records, the list's end loads the eleventh (it may already be in sight)
        for (int i = 0; i < 10; i++) {
            // Each resend repeats the last loan payment in the same session, so the server now
            // holds 11 loan records.
            resend(server.lastRequest("PostConfirmDistributionOilLoan"));
        }
        quota.onRefresh();
        // The refreshed first page holds at least ten records; scrolling to position 10 brings the
        // count to exactly 11.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() >= 10);
        records.scrollToPosition(10);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 11);
    }

    /** Sends the request again as the app sent it, in the same session, as a repeated payment would. */
    private void resend(JsonObject sent) {
        // Builds a raw POST to the same path on the server's base URL, copying only headers whose
        // name starts with session in any case, and taking each one's first value. The stored body
        // goes back as UTF-8 JSON; any status other than 200, or an IOException, fails the test.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + sent.get("path").getAsString()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            for (Map.Entry<String, JsonElement> h : sent.getAsJsonObject("headers").entrySet()) {
                if (h.getKey().toLowerCase().startsWith("session")) {
                    c.setRequestProperty(h.getKey(), h.getValue().getAsJsonArray().get(0).getAsString());
                }
            }
            c.getOutputStream().write(sent.get("json").toString().getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splitUnassignedBalanceAndListSplits() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_divide_remains);
        final SplitActivity split = follow(oil, SplitActivity.class);
        waitUntil(() -> text(split, R.id.tv_balance_info).contains("20000.00"));
        click(split, R.id.btn_action);
        // Acting with no card type chosen is refused with a toast.
        assertEquals(str(split, R.string.split_choose_type), toast());
        pick(split, R.id.layout_product, "中石油");
        // the amount filter refuses a second dot and replaces a selected amount
        type(split, R.id.et_split_action_info, "1.2.3");
        assertEquals("", text(split, R.id.et_split_action_info));
        type(split, R.id.et_split_action_info, "1500");
        ((EditText) split.findViewById(R.id.et_split_action_info)).getText().replace(0, 4, "20");
        assertEquals("20", text(split, R.id.et_split_action_info));
        // 30000 exceeds the 20000 unassigned, so the server refuses with a toast.
        type(split, R.id.et_split_action_info, "30000");
        click(split, R.id.btn_action);
        waitUntil(() -> "未分配余额不足".equals(toast()));
        type(split, R.id.et_split_action_info, "1500");
        click(split, R.id.btn_action);
        waitUntil(() -> split.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(split).getResultCode());
        JsonObject account = server.rows("orgs").get(0).getAsJsonObject("oilAccount");
        // 20000 - 1500 = 18500 unassigned, and sub-account "1" rises from 3000 to 4500.
        assertEquals(18500, account.get("unassignMoney").getAsInt());
        assertEquals(4500, account.getAsJsonObject("sub").get("1").getAsInt());
        // split records, newest first, and filtered by card type
        click(split, R.id.tv_header_right_text);
        SplitRecordActivity records = follow(split, SplitRecordActivity.class);
        RecyclerView list = rows((RecyclerView) records.findViewById(R.id.rv_splite_record), 3);
        // Newest split first: row 0 is the 1500 just made, for the type picked.
        assertTrue(text(row(list, 0), R.id.tv_money).contains("1500"));
        assertTrue(text(row(list, 0), R.id.tv_oil_type).contains("中石油"));
        click(records, R.id.layout_filter);
        clickText(popup().findViewById(R.id.group_one_list), "中石化");
        popup().findViewById(R.id.popup_confirm_button).performClick();
        // Filtering by the other card type leaves a single record, of 5000.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(row(list, 0), R.id.tv_money).contains("5000"));
    }

    @Test
    public void distributionRecordsAndTheirDetail() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_split_record);
        OilCardDistributeRecordActivity records = follow(oil, OilCardDistributeRecordActivity.class);
        RecyclerView list = rows((RecyclerView) records.findViewById(R.id.rv_district_record), 2);
        assertEquals("中石油", text(row(list, 0), R.id.card_type));
        assertEquals("400.00", text(row(list, 0), R.id.money));
        assertEquals("500.00", text(row(list, 1), R.id.money));
        clickRow(list, 1);
        OilCardDistributeDetailActivity detail = follow(records, OilCardDistributeDetailActivity.class);
        ViewPager pages = detail.findViewById(R.id.vp_distribute);
        // The detail pager holds the summary on page 0, the cards on page 1 and the progress on
        // page 2.
        assertTrue(dump(page(pages, 0)).contains("FP2019060300001"));
        RecyclerView cards = rows((RecyclerView) page(pages, 1).findViewById(R.id.rv_distribute), 2);
        assertTrue(dump(row(cards, 0)).contains("1000113000000000001"));
        assertTrue(dump(row(cards, 1)).contains("200.00"));
        RecyclerView progress = rows((RecyclerView) page(pages, 2).findViewById(R.id.rv_progress), 2);
        // the progress tab has the room to show both rows
        pages.setCurrentItem(2);
        // The check passes only if the tall screen from the class's qualifier gives the progress
        // list room for both rows, with the second child's bottom inside the list's height.
        waitUntil(() -> progress.getChildCount() == 2 && progress.getChildAt(1).getBottom() <= progress.getHeight());
        // one card's distributions, from its detail
        OilCardDetailActivity card = openCard(oil, 1);
        click(card, R.id.layout_distribute);
        OilCardDistributeSingleActivity single = follow(card, OilCardDistributeSingleActivity.class);
        RecyclerView one = rows((RecyclerView) single.findViewById(R.id.mRvRecord_Single), 1);
        assertEquals(1, one.getAdapter().getItemCount());
        assertTrue(dump(row(one, 0)).contains("300.00"));
        // with the server gone, a pull ends with the spinner stopped, so it can be pulled again
        server.stop();
        SwipeRefreshLayout pull = single.findViewById(R.id.mSwRecord_Single);
        pull.setRefreshing(true);
        single.onRefresh();
        waitUntil(() -> !pull.isRefreshing());
    }

    @Test
    public void rechargeAndFuelUsageRecords() {
        String org = server.orgIdOf(PHONE);
        server.rechargeOil(org, 3000);
        server.consumeOil("CARD1", 120.5, 20, "上海加油站");
        server.consumeOil("CARD3", 200, 30, "南京加油站");
        OilActivity oil = openOil();
        click(oil, R.id.id_tv_fr_oil_total_asste_btn_recharge_record);
        OilRechargeRecordListActivity recharges = follow(oil, OilRechargeRecordListActivity.class);
        RecyclerView list = rows((RecyclerView) recharges.findViewById(R.id.rv_recharge_record), 3);
        // Newest recharge first: row 0 is the 3000 transfer added above.
        assertEquals("3000.00", text(row(list, 0), R.id.price));
        click(recharges, R.id.layout_filter_click);
        clickText(popup(), "在线支付");
        popup().findViewById(R.id.button_confirm).performClick();
        // The online-payment filter leaves one record, of 8000, whose detail shows its charge
        // code.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("8000.00", text(row(list, 0), R.id.price));
        clickRow(list, 0);
        OilRechargeRecordDetailActivity recharge = follow(recharges, OilRechargeRecordDetailActivity.class);
        assertEquals("CZ2019070100002", text(recharge, R.id.tv_charge_code));
        // fuel usage of all cards, then of one card
        click(oil, R.id.id_layout_pay_record);
        OilUseRecordListActivity uses = follow(oil, OilUseRecordListActivity.class);
        RecyclerView all = rows((RecyclerView) uses.findViewById(R.id.rv_use_record), 2);
        // Newest use first: row 0 is the 200 use, row 1 the 120.5 one at the first station.
        assertTrue(dump(row(all, 0)).contains("200.00"));
        clickRow(all, 1);
        OilUseRecordDetailActivity use = follow(uses, OilUseRecordDetailActivity.class);
        assertTrue(text(use, R.id.tv_location).contains("上海加油站"));
        assertTrue(text(use, R.id.tv_money).contains("120.50"));
        OilCardDetailActivity card = openCard(oil, 0);
        // Tab 0's first card shows a 200.00 balance, and its own use list holds exactly one
        // record, of 200.
        assertTrue(text(card, R.id.tv_balance).contains("200.00"));
        click(card, R.id.layout_shopping);
        OilUseRecordListActivity one = follow(card, OilUseRecordListActivity.class);
        RecyclerView mine = rows((RecyclerView) one.findViewById(R.id.rv_use_record), 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(dump(row(mine, 0)).contains("200.00"));
    }

    /** Clicks the loan entry until the account's org state has arrived and a screen is started. */
    private static void clickLoanEntry(final OilActivity oil) {
        // The click is repeated until a start is queued; peek leaves the start in the queue, so
        // the caller's follow can take it.
        waitUntil(() -> {
            click(oil, R.id.id_img_loan_apply_enter);
            return shadowOf(oil).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void oilLoanAgreementApplyAndQuota() {
        String org = server.orgIdOf(PHONE);
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_oil);
        OilActivity first = follow(main, OilActivity.class);
        // not a member: the loan entry leads to the VIP recharge
        clickLoanEntry(first);
        // Without membership, the loan entry leads to the VIP recharge screen.
        follow(first, VipRechargeActivity.class);
        server.setOrgVip(org, "2099-12-31");
        // After membership is set, the account is reopened so it loads the new state.
        click(main, R.id.tv_oil);
        final OilActivity oil = follow(main, OilActivity.class);
        clickLoanEntry(oil);
        // no application yet: the entry shows, the loan block (hint, button, quotas) does not
        assertTrue(oil.findViewById(R.id.id_img_loan_apply_enter).isShown());
        assertTrue(!oil.findViewById(R.id.id_tv_loan_applying).isShown() && !oil.findViewById(R.id.id_btn_loan_apply).isShown() && !oil.findViewById(R.id.tv_use_quota).isShown());
        final OilLoanServiceAgreementActivity agreement = follow(oil, OilLoanServiceAgreementActivity.class);
        assertTrue(!agreement.findViewById(R.id.btnAgree).isEnabled());
        // The Agree button stays disabled until the agreement reports its bottom.
        reachBottom((ScrollWebView) agreement.findViewById(R.id.webView));
        assertTrue(agreement.findViewById(R.id.btnAgree).isEnabled());
        click(agreement, R.id.btnAgree);
        final OilLoanApplyActivity apply = follow(agreement, OilLoanApplyActivity.class);
        // The phone field is filled in from the account once loading ends, so the wait comes
        // before typing.
        waitUntil(() -> text(apply, R.id.et_phone).equals(PHONE));
        // An empty linker is refused with a toast before any other check.
        type(apply, R.id.et_lanker, "");
        click(apply, R.id.btn_apply);
        assertEquals(str(apply, R.string.please_input_linker), toast());
        type(apply, R.id.et_lanker, "王经理");
        type(apply, R.id.et_phone, "13900000001");
        // the form sends the email with its mailed code, the referrer and the picked operating region
        click(apply, R.id.layout_address_same_false);
        click(apply, R.id.tv_district_info);
        Dialog picker = dialogWith(R.id.list_province);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_province), 1), 0);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_city), 1), 0);
        clickRow(rows((RecyclerView) picker.findViewById(R.id.list_district), 1), 0);
        picker.findViewById(R.id.tv_confirm).performClick();
        type(apply, R.id.et_specific_address, "建国路100号");
        type(apply, R.id.et_referrer, "13900000002");
        // The email is read from the prefilled field, so the mailed code is looked up for that
        // same address.
        final String email = text(apply, R.id.et_email);
        click(apply, R.id.tv_getval);
        waitUntil(() -> server.lastMailCode(email) != null);
        type(apply, R.id.et_email_val, server.lastMailCode(email));
        click(apply, R.id.btn_apply);
        inDialog(d -> d.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> apply.isFinishing());
        // Submitting finishes the agreement screen as well as the apply screen.
        assertTrue(agreement.isFinishing());
        JsonObject sent = server.lastRequest("PostApplyOilLoan").getAsJsonObject("json");
        assertEquals("王经理", sent.get("ContactPerson").getAsString());
        assertEquals(email, sent.get("OrgEmail").getAsString());
        assertEquals("13900000002", sent.get("Referrer").getAsString());
        // DistrictID is the code of the first province, city and district rows picked above.
        assertEquals("110105", sent.get("DistrictID").getAsString());
        assertEquals(1, server.rows("orgs").get(0).get("OilLoanState").getAsInt());
        // under review: the hint and the quotas show in place of the entry
        oil.onRefresh();
        // Under review, the entry hides, and both the review hint and the quotas show.
        waitUntil(() -> !oil.findViewById(R.id.id_img_loan_apply_enter).isShown());
        assertTrue(oil.findViewById(R.id.id_tv_loan_applying).isShown() && oil.findViewById(R.id.tv_use_quota).isShown());
        // the back office grants a line: the quota shows on the account and in its detail
        server.grantOilLoan(org, 50000);
        oil.onRefresh();
        waitUntil(() -> text(oil, R.id.tv_use_quota).contains("50000"));
        click(oil, R.id.tv_header_menu);
        final OilLoanQuotaDetailActivity quota = follow(oil, OilLoanQuotaDetailActivity.class);
        // After the 50000 grant, both the usable and total quota in the detail read 50000.
        waitUntil(() -> text(quota, R.id.tvUseQuota).contains("50000"));
        assertTrue(text(quota, R.id.tvTotalQuota).contains("50000"));
    }

    /** Reports the bottom of the agreement as the view does when the user scrolls to its end. */
    private static void reachBottom(ScrollWebView web) {
        try {
            // Calls the listener the agreement screen set in the private scrollListener field, as
            // a real scroll to the end would, then runs the looper.
            java.lang.reflect.Field f = ScrollWebView.class.getDeclaredField("scrollListener");
            f.setAccessible(true);
            ((ScrollWebView.OnScrollBottomListener) f.get(web)).onReachBottom();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    @Test
    public void expiredMembershipAsksForRenewalBeforeTheLoan() {
        String org = server.orgIdOf(PHONE);
        server.setOrgVip(org, "2020-01-31 23:59:59");
        server.setOrgVip(org, null);
        final OilActivity oil = openOil();
        // The loan button is clicked until a dialog with an OK button shows, since it needs the
        // org state to have arrived.
        waitUntil(() -> {
            click(oil, R.id.id_btn_loan_apply);
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_ok) != null);
        });
        Dialog renew = dialogWith(R.id.tv_ok);
        // The renewal dialog quotes the membership end date set first, and its OK opens the VIP
        // recharge.
        assertTrue(dump(renew.getWindow().getDecorView()).contains("2020-01-31"));
        renew.findViewById(R.id.tv_ok).performClick();
        follow(oil, VipRechargeActivity.class);
    }

    @Test
    public void rejectedApplicationShowsItsReason() {
        OilActivity oil = openOil();
        click(oil, R.id.id_layout_oil_apply_new_card);
        OilCardApplyActivity apply = follow(oil, OilCardApplyActivity.class);
        pick(apply, R.id.id_layout_type_choose, "中石化");
        // A count of 0 is refused with its own toast once type and address are given; 2 is then
        // accepted.
        type(apply, R.id.id_et_card_number, "0");
        pickNewAddress(apply);
        click(apply, R.id.id_tv_apply);
        assertEquals(str(apply, R.string.oil_apply_card_count_zero), toast());
        type(apply, R.id.id_et_card_number, "2");
        click(apply, R.id.id_tv_apply);
        follow(apply, OilCardApplyResultActivity.class);
        List<JsonObject> apps = server.rows("cardApplications");
        // The back office rejects the newest application with a reason, and the records list shows
        // it rejected as row 0.
        server.shipCardApplication(apps.get(apps.size() - 1).get("applicationId").getAsString(), false, "资料不全");
        click(oil, R.id.id_layout_apply_record);
        OilCardApplyRecordActivity records = follow(oil, OilCardApplyRecordActivity.class);
        RecyclerView list = rows((RecyclerView) records.findViewById(R.id.rv_apply_record), 3);
        assertEquals("已驳回", text(row(list, 0), R.id.application_state));
        clickChild(list, 0, R.id.input_oil_card_number);
        // On a rejected application the card-number button shows the reason in a dialog and starts
        // no screen.
        assertNotNull(inDialog(d -> find(d.getWindow().getDecorView(), "资料不全")));
        assertEquals(null, shadowOf(records).peekNextStartedActivity());
        // a rejected application offers no arrival confirmation
        clickRow(list, 0);
        OilCardApplyRecordDetailActivity detail = follow(records, OilCardApplyRecordDetailActivity.class);
        // The rejected application's detail hides its bottom button.
        assertEquals(View.GONE, detail.findViewById(R.id.mBtnDetailBottom).getVisibility());
    }
}
