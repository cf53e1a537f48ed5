/*
 * Drives the insurance screens end to end against the test server inherited from AppTest. Each
 * test logs in or launches a screen, walks the flow through clicks and typed text, then checks two
 * things: what the screens show, and what the server recorded in its requests and table rows.
 * Screens started for a result are opened with followForResult and answered with handBack once the
 * child screen has finished; plain starts go through follow. chooseGoods, addParty and submit
 * chain together, so a test reaches a created policy in a few calls. The asserted premiums follow
 * from the typed amounts: 0.0003 of the amount for category row 0 and 0.0015 for category row 1.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceMainActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceOrderChooseActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyCreateActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyDetailActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyGoodsInfoChooseActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyGoodsListActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyHolderAddActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyHolderChooseActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyListActivity;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyModel;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceWebActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PingAnInsuranceActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The helpers below without an access modifier are package-visible and static, so other tests of
 * this package can call clickRow, layout, followForResult, handBack, clickInDialog and find.
 */
public class InsuranceJobsTest extends AppTest {

    @Test
    public void buyCargoPolicy() {
        // Two orders on the same route, so the order choice holds two rows; chooseGoods picks row
        // 1, and policyOf later finds the policy by the cargo on the insured order.
        server.partnerOrder("ORG1", "ORG4", "钢材", 1200);
        server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_insurance);
        InsuranceMainActivity home = follow(main, InsuranceMainActivity.class);
        // Order row 1, category row 0, packing row 1; with category row 0 the premium works out at
        // 50000 x 0.0003 = 15.00.
        PolicyCreateActivity create = chooseGoods(home, 2, 1, 0, 1);
        addParty(create, R.id.layout_policy_holder, "华东建材贸易有限公司");
        addParty(create, R.id.layout_insured, "南方日化有限公司");
        assertEquals("华东建材贸易有限公司", text(create, R.id.tv_policy_holder));
        assertEquals("南方日化有限公司", text(create, R.id.tv_insured));
        PolicyListActivity list = submit(create, "50000");

        JsonObject sent = server.lastRequest("PostCreateOrderPolicy").getAsJsonObject("json");
        // The client sends each item's premium as a two-decimal string, while the stored policy
        // keeps the amount and fee as numbers, checked next.
        assertEquals("15.00", sent.getAsJsonArray("policyItemList").get(0).getAsJsonObject().get("insuranceFee").getAsString());
        JsonObject policy = policyOf("钢材");
        assertEquals(50000, policy.get("policyInsuranceAmount").getAsDouble(), 0.001);
        assertEquals(15, policy.get("policyInsuranceFee").getAsDouble(), 0.001);
        assertEquals("木箱", policy.getAsJsonArray("items").get(0).getAsJsonObject().get("packingName").getAsString());
        // The first org's remaining balance drops by the premium: 5000 - 15 = 4985.
        assertEquals(4985, server.rows("orgs").get(0).get("ORGRemains").getAsDouble(), 0.001);
        RecyclerView rv = list.findViewById(R.id.rv_policy);
        // The list fills asynchronously, and a RecyclerView that is not attached to a real window
        // has no view holders until it is measured and laid out, hence layout before reading row
        // 0.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals("15.00", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_price)).getText().toString());

        // the insured order's detail: the premium paid, and one button, which opens the policy
        click(main, R.id.tab_start);
        RecyclerView orders = main.findViewById(R.id.recycler_view);
        waitUntil(() -> OrderJobsTest.size(orders) == 2);
        // The order rows carry no fixed relation to the insured order, so the row whose number
        // contains the policy's order bill code is tapped.
        OrderJobsTest.tapRow(orders, OrderJobsTest.orderNo(orders, 0).contains(policy.get("orderBillCode").getAsString()) ? 0 : 1);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        waitUntil(() -> text(detail, R.id.tv_insure_balance).contains("15.00"));
        // An insured order shows tv_insure and hides tv_check_insure; tapping tv_insure opens the
        // policy detail with the holder filled in.
        assertTrue(detail.findViewById(R.id.tv_insure).isShown());
        assertTrue(!detail.findViewById(R.id.tv_check_insure).isShown());
        click(detail, R.id.tv_insure);
        PolicyDetailActivity shown = follow(detail, PolicyDetailActivity.class);
        waitUntil(() -> "华东建材贸易有限公司".equals(text(shown, R.id.tv_policy_holder)));
    }

    @Test
    public void productInfoAndTermsFromTheLaunchScreen() {
        InsuranceLoadingActivity loading = launch(InsuranceLoadingActivity.class);
        click(loading, R.id.tv_insure);
        PingAnInsuranceActivity info = follow(loading, PingAnInsuranceActivity.class);
        int[] links = {R.id.link_a, R.id.link_b, R.id.link_c, R.id.link_d, R.id.link_e};
        String[] pages = {"a", "b", "c", "d", "e"};
        // The links and the page letters are paired by index, so each link is checked against its
        // own page.
        for (int i = 0; i < links.length; i++) {
            click(info, links[i]);
            InsuranceWebActivity web = follow(info, InsuranceWebActivity.class);
            WebView wv = web.findViewById(R.id.wv_include_web_activity);
            assertEquals("https://docs.example/painsure_" + pages[i], shadowOf(wv).getLastLoadedUrl());
        }
        // the page asks to show a phone number, from the web view's own thread: the call dialog shows it
        click(info, R.id.link_a);
        InsuranceWebActivity web = follow(info, InsuranceWebActivity.class);
        // Fetches the object the page reaches under the name Android and calls its showMobile
        // method by reflection from a new thread, as page script would call it off the main
        // thread.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wv_include_web_activity)).getJavascriptInterface("Android");
        Throwable[] failed = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                java.lang.reflect.Method showMobile = bridge.getClass().getMethod("showMobile", String.class);
                showMobile.setAccessible(true);
                showMobile.invoke(bridge, "95511");
            } catch (ReflectiveOperationException e) {
                // Method.invoke wraps an exception thrown by showMobile in an
                // InvocationTargetException; getCause unwraps it to the real failure.
                failed[0] = e.getCause();
            }
        });
        page.start();
        try {
            // join makes the worker's write to failed visible here and guarantees the call has
            // returned before the checks.
            page.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A null entry means showMobile returned normally although it was called from a thread
        // other than the main one.
        assertEquals(null, failed[0]);
        assertEquals("95511", ((TextView) dialogWith(R.id.dialog_base_title).findViewById(R.id.dialog_base_title)).getText().toString());
        // not logged in: insuring goes through the log-in screen, which then opens the insurance home over the main screen
        click(info, R.id.btn_insure);
        LoginActivity login = follow(info, LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.image_cert_check);
        click(login, R.id.tv_btn_login);
        waitUntil(login::isFinishing);
        List<String> opened = new ArrayList<>();
        Intent next;
        // Drains the log-in screen's started intents one by one, so every screen it started is
        // collected whatever their order.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            opened.add(next.getComponent().getShortClassName());
        }
        // Exactly two starts, the main screen and the insurance home; contains is used so their
        // order is not asserted.
        assertEquals(2, opened.size());
        assertTrue(opened.toString(), opened.contains(".ui.MainActivity") && opened.contains(".ui.Insurance.InsuranceMainActivity"));
    }

    @Test
    public void policyListAndDetail() {
        server.partnerOrder("ORG1", "ORG4", "钢材", 1200);
        server.partnerOrder("ORG1", "ORG4", "玻璃", 800);
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_insurance);
        InsuranceMainActivity home = follow(main, InsuranceMainActivity.class);
        // Category row 1 this time, so 100000 x 0.0015 = 150.00 for this policy, against 20000 x
        // 0.0003 = 6.00 for the next one, made with category row 0.
        PolicyCreateActivity create = chooseGoods(home, 2, 0, 1, 0);
        addParty(create, R.id.layout_policy_holder, "华东建材贸易有限公司");
        addParty(create, R.id.layout_insured, "南方日化有限公司");
        submit(create, "100000");

        // the insured order leaves the order choice; the holders used last are proposed again
        PolicyCreateActivity again = chooseGoods(launch(InsuranceMainActivity.class), 1, 0, 0, 2);
        // The holder field is filled asynchronously with the parties used last, so the test waits
        // for any text before checking the insured.
        waitUntil(() -> text(again, R.id.tv_policy_holder).length() > 0);
        assertEquals("南方日化有限公司", text(again, R.id.tv_insured));
        PolicyListActivity list = submit(again, "20000");

        RecyclerView rv = list.findViewById(R.id.rv_policy);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        // Row 0 is the 6.00 policy just submitted and row 1 the earlier 150.00 one, so the list
        // puts the newest first.
        assertEquals("6.00", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("150.00", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_price)).getText().toString());
        clickRow(rv, 1);
        PolicyDetailActivity detail = follow(list, PolicyDetailActivity.class);
        // The detail builds one goods row per policy item after loading; waiting for the single
        // row also means the other fields are bound.
        waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.layout_goods_list)).getChildCount() == 1);
        assertEquals("华东建材贸易有限公司", text(detail, R.id.tv_policy_holder));
        // The expected label comes from PolicyModel.getStateStr(10) rather than a literal, so a
        // changed label text does not break the check.
        assertEquals(PolicyModel.getStateStr(10), text(detail, R.id.tv_policy_state));
        View goods = ((ViewGroup) detail.findViewById(R.id.layout_goods_list)).getChildAt(0);
        assertEquals("玻璃", ((TextView) goods.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("易碎品", ((TextView) goods.findViewById(R.id.tv_goods_category)).getText().toString());
        // the cover period: the order's planned days (tomorrow to three days on)
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Start is the current time plus one day and end plus three days, both formatted as
        // yyyy-MM-dd.
        assertEquals(day.format(System.currentTimeMillis() + 24L * 3600 * 1000), text(detail, R.id.tv_start_time));
        assertEquals(day.format(System.currentTimeMillis() + 3 * 24L * 3600 * 1000), text(detail, R.id.tv_end_time));
    }

    @Test
    public void amountLimitsAndRecomputedPremium() {
        server.partnerOrder("ORG1", "ORG4", "玻璃", 800);
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_insurance);
        // A single order, so order row 0; category row 1 gives the 0.0015 rate used in the figures
        // below.
        PolicyCreateActivity create = chooseGoods(follow(main, InsuranceMainActivity.class), 1, 0, 1, 0);
        addParty(create, R.id.layout_policy_holder, "华东建材贸易有限公司");
        addParty(create, R.id.layout_insured, "南方日化有限公司");
        View item = ((ViewGroup) create.findViewById(R.id.layout_goods_list)).getChildAt(0);
        EditText amount = item.findViewById(R.id.et_input_insure_goods);
        TextView fee = item.findViewById(R.id.tv_insurance_fee);
        // above the risk's maximum amount: cut to it
        amount.setText("600000");
        assertEquals("500000", amount.getText().toString());
        assertEquals(create.getString(R.string.amount_with_symbol, "750.00"), fee.getText().toString());
        // below the minimum premium: the minimum; below the minimum amount: the server refuses
        amount.setText("500");
        assertEquals(create.getString(R.string.amount_with_symbol, "20"), fee.getText().toString());
        click(create, R.id.img_disclaimer_checkbox);
        // the goods' tick box: Create follows it at once
        item.findViewById(R.id.img_radio_checkbox).performClick();
        assertTrue(!create.findViewById(R.id.tv_policy_create).isEnabled());
        item.findViewById(R.id.img_radio_checkbox).performClick();
        assertTrue(create.findViewById(R.id.tv_policy_create).isEnabled());
        click(create, R.id.tv_policy_create);
        clickInDialog(R.id.tv_submit);
        // 500 passes the screen's checks, but the server refuses it with a toast naming the 1000
        // to 500000 range.
        waitUntil(() -> "保险金额须在1000到500000元之间".equals(ShadowToast.getTextOfLatestToast()));
        // the server prices 13410 x 0.0015 = 20.115 at 20.12, the screen at 20.11: it shows the server's and submits again
        amount.setText("13410");
        assertEquals(create.getString(R.string.amount_with_symbol, "20.11"), fee.getText().toString());
        click(create, R.id.tv_policy_create);
        clickInDialog(R.id.tv_submit);
        // The first submit at the new amount creates nothing: the fee view takes the server's
        // 20.12 and a toast says the fee changed. Only the repeated submit goes through.
        waitUntil(() -> "20.12".equals(fee.getText().toString()));
        assertEquals(create.getString(R.string.insurance_fee_changed), ShadowToast.getTextOfLatestToast());
        // The order row still has no policy after the refused submit.
        assertTrue(server.rows("orders").get(0).get("policy") == null);
        click(create, R.id.tv_policy_create);
        clickInDialog(R.id.tv_submit);
        follow(create, PolicyListActivity.class);
        assertEquals(20.12, policyOf("玻璃").get("policyInsuranceFee").getAsDouble(), 0.001);
        // The balance is charged the server's figure, not the screen's: 5000 - 20.12 = 4979.88.
        assertEquals(5000 - 20.12, server.rows("orgs").get(0).get("ORGRemains").getAsDouble(), 0.001);
    }

    /** From the insurance home: picks an order of the list (of that many rows), then the first goods row's name, category and packing. */
    private PolicyCreateActivity chooseGoods(InsuranceMainActivity home, int orders, int order, int category, int packing) {
        // Flow: choose an order for a result, return to the home, open the goods list, fill the
        // first goods row through three choosers, check that a second row is refused, then go on
        // to the create screen.
        click(home, R.id.layout_order_choose);
        InsuranceOrderChooseActivity choose = followForResult(home, InsuranceOrderChooseActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rv_insurance_order);
        // Waits for exactly the given number of rows, so each caller also checks how many orders
        // are offered.
        waitUntil(() -> rv.getAdapter().getItemCount() == orders);
        clickRow(rv, order);
        // Clicking a row is expected to finish the chooser with the chosen order as its result,
        // which handBack requires.
        handBack(home, choose);
        click(home, R.id.btn_insure);
        PolicyGoodsListActivity goods = follow(home, PolicyGoodsListActivity.class);
        View row = ((ViewGroup) goods.findViewById(R.id.layoutPolicyGoods)).getChildAt(0);
        // The goods name always takes chooser row 0, and its chooser title is not checked.
        pick(goods, row, R.id.layoutGoodsName, 0);
        assertEquals(goods.getString(R.string.policy_choose_insurance_usage), pick(goods, row, R.id.layoutCategory, category));
        // Next stays disabled while the packing is still unchosen, even though the name and
        // category are set.
        assertTrue(!goods.findViewById(R.id.btnNext).isEnabled());
        assertEquals(goods.getString(R.string.policy_choose_package), pick(goods, row, R.id.layoutPack, packing));
        // one cargo on the order: a second goods row is refused
        click(goods, R.id.tvHeaderRight);
        assertEquals(goods.getString(R.string.item_count_more_than_goods), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) goods.findViewById(R.id.layoutPolicyGoods)).getChildCount());
        click(goods, R.id.btnNext);
        return follow(goods, PolicyCreateActivity.class);
    }

    /** Types the first goods row's amount, accepts the disclaimer and submits; returns the policy list that opens. */
    private PolicyListActivity submit(PolicyCreateActivity create, String amount) {
        // Only the first goods row gets an amount; Create must be enabled once the disclaimer is
        // ticked, and the dialog's submit button sends the request.
        View item = ((ViewGroup) create.findViewById(R.id.layout_goods_list)).getChildAt(0);
        ((EditText) item.findViewById(R.id.et_input_insure_goods)).setText(amount);
        click(create, R.id.img_disclaimer_checkbox);
        assertTrue(create.findViewById(R.id.tv_policy_create).isEnabled());
        click(create, R.id.tv_policy_create);
        clickInDialog(R.id.tv_submit);
        return follow(create, PolicyListActivity.class);
    }

    /**
     * Scans the server's order rows in stored order and returns the policy of the first row that
     * has a policy and whose JSON text mentions the cargo anywhere. If none matches, it throws an
     * AssertionError, so a missing policy fails at the lookup and not later on a null.
     */
    private JsonObject policyOf(String cargo) {
        for (JsonObject o : server.rows("orders")) {
            if (o.has("policy") && o.toString().contains(cargo)) {
                return o.getAsJsonObject("policy");
            }
        }
        throw new AssertionError("no policy for " + cargo);
    }

    /** Picks the row of the chooser that the field opens; returns the chooser's title. */
    private String pick(Activity screen, View row, int field, int position) {
        // The field's click starts the chooser for a result; the chosen row finishes it, and
        // handBack delivers the choice to the screen holding the row.
        row.findViewById(field).performClick();
        PolicyGoodsInfoChooseActivity choose = followForResult(screen, PolicyGoodsInfoChooseActivity.class);
        clickRow((RecyclerView) choose.findViewById(R.id.rv_goods_info), position);
        handBack(screen, choose);
        // The title is read from the finished chooser, whose views still hold their text after it
        // finishes.
        return text(choose, R.id.tv_header_center);
    }

    private void addParty(PolicyCreateActivity create, int field, String name) {
        // Opens the party chooser, then its add screen, both for a result, so the add screen's
        // result goes back to the chooser and the chooser's result goes back to the create screen.
        click(create, field);
        PolicyHolderChooseActivity choose = followForResult(create, PolicyHolderChooseActivity.class);
        click(choose, R.id.btn_add);
        PolicyHolderAddActivity add = followForResult(choose, PolicyHolderAddActivity.class);
        type(add, R.id.etName, name);
        type(add, R.id.etLicenceCode, "91310000MA1K000001");
        type(add, R.id.etLinker, "张三");
        type(add, R.id.etPhone, "13900000001");
        type(add, R.id.etAddress, "上海市浦东新区1号");
        // Add stays disabled with every text field filled until the licence type is chosen from
        // its dialog.
        assertTrue(!add.findViewById(R.id.btnAdd).isEnabled());
        click(add, R.id.layoutLicenceType);
        clickInDialog(add.getString(R.string.company));
        click(add, R.id.btnAdd);
        // The add screen finishes only after the server accepts the party, so the test waits
        // before handing the result back.
        waitUntil(add::isFinishing);
        handBack(choose, add);
        RecyclerView rv = choose.findViewById(R.id.rv_policy_holder);
        // The chooser must then list exactly one party, which is picked as row 0.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        clickRow(rv, 0);
        handBack(create, choose);
    }

    // ---------------------------------------------------------------- helpers

    /** Lays the list out and clicks the row at the adapter position. */
    static void clickRow(RecyclerView rv, int position) {
        // Measures and lays out the list first so that a view holder exists for the position; a
        // null holder fails with the position in the message.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        h.itemView.performClick();
        // Runs what the click posted to the main looper, such as a screen start or a finish,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View v) {
        // A fixed exact size of 1080 x 1920 gives any view under test a viewport, so a
        // RecyclerView binds the rows that fit in it.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Starts the screen the given one asked for with startActivityForResult (keeps the request for returnResult). */
    static <T extends Activity> T followForResult(Activity from, Class<T> expected) {
        // Waits for a start-for-result, takes its intent, and drops the same start from the plain
        // started queue too, so a later follow on this screen sees only later starts.
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The child is launched with the very intent the parent sent, so its getIntent is the
        // request that handBack later passes back.
        return launch(expected, next);
    }

    /** Hands the result the finished screen set to the screen that started it for a result. */
    static void handBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passes the finished screen's own intent as the request, with the result code and data it
        // set, then lets the caller run onActivityResult's posted work.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing exactly that text in the latest dialog. */
    static void clickInDialog(String text) {
        // This version matches the full text exactly, unlike the contains match of OilJobsTest's
        // own find.
        inDialog(d -> find(d.getWindow().getDecorView(), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given one, or null if none does.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
