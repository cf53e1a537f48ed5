/*
 * End-to-end UI tests drive the app's screens under Robolectric against a scripted server, seeding
 * orders, goods and relations and then checking both what the screens show and what the server
 * stored. Each test logs in, moves through screens with click, follow, returnTo and the list and
 * dialog helpers, and waits with waitUntil because list loads and requests finish asynchronously.
 * The shared `server` is read through rowsWhere, count and lastRequest to assert stored fields,
 * order states and sent forms. Orders seeded with ORG1 as the first party appear under the orders
 * tab, and those with ORG1 as the second party appear under the carrier tab, which is what the
 * tests rely on.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlatra.qiyunlogistics.ui.AddressDetailActivity;
import com.evlatra.qiyunlogistics.ui.AddressListActivity;
import com.evlatra.qiyunlogistics.ui.AddGoodsActivity;
import com.evlatra.qiyunlogistics.ui.GoodsListActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PolicyGoodsListActivity;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.evlatra.qiyunlogistics.ui.AddGoodsNetActivity;
import com.evlatra.qiyunlogistics.ui.ChooseCarrierActivity;
import com.evlatra.qiyunlogistics.ui.ChooseNominalCarrierActivity;
import com.evlatra.qiyunlogistics.ui.ChooseSelfCustomerActivity;
import com.evlatra.qiyunlogistics.ui.CreateOrderActivity;
import com.evlatra.qiyunlogistics.ui.AddOrderExtraChargeActivity;
import com.evlatra.qiyunlogistics.ui.ReceiptImageViewActivity;
import com.evlatra.qiyunlogistics.ui.DateSelectorActivity;
import com.evlatra.qiyunlogistics.ui.UploadPhotoActivity;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OrderJobsTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    static void idle() {
        // Runs every task already queued on the main looper, so a click's handlers and posted
        // callbacks take effect before the next assertion. Helpers that click call this right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position of a list (scrolled into view first). */
    public static View row(final RecyclerView list, final int position) {
        // Waits until the adapter holds more than `position` items, because the list may still be
        // loading. With 3 items, position 2 passes and position 3 waits.
        waitUntil(() -> list.getAdapter() != null && size(list) > position);
        list.scrollToPosition(position);
        // Scrolling only requests a layout, and findViewHolderForAdapterPosition returns null
        // until the row is actually bound. Waiting here keeps the itemView dereference below from
        // failing.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of items the list's adapter holds (without header, footer or empty view). */
    static int size(RecyclerView list) {
        // Reads getData() from the BaseQuickAdapter instead of getItemCount(), so header, footer
        // and empty views are not counted. An empty list with an empty view reports 0, not 1. An
        // adapter of any other type makes the cast throw.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String text(View parent, int id) {
        // The view with `id` must be a TextView under `parent`; otherwise the cast or the null
        // lookup throws, which the tests accept as a failure.
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    static void tapRow(RecyclerView list, int position) {
        // Clicking the whole row is how lists here pick an item or open its detail. The idle
        // afterwards lets the resulting dialog or activity start be processed.
        row(list, position).performClick();
        idle();
    }

    static void tapInRow(RecyclerView list, int position, int id) {
        // Looks the button up inside one row rather than on the screen, because every row has its
        // own view with the same id.
        View v = row(list, position).findViewById(id);
        assertNotNull("view in row", v);
        v.performClick();
        idle();
    }

    /** Opens a bottom tab of the main screen and waits until its list refresh has finished (header closed). */
    void openTab(MainActivity main, int tabId) throws Exception {
        // Each tab refreshes through its own list call: the carrier tab through the path ending
        // "PostCarrierOrderListAllForApp", every other tab through "PostOrderListAll". The count
        // is taken before the click so only a request sent after it counts.
        final String path = tabId == R.id.tab_carrier ? "PostCarrierOrderListAllForApp" : "PostOrderListAll";
        final int before = count(path);
        click(main, tabId);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = main.findViewById(
                tabId == R.id.tab_carrier ? R.id.refreshLayout : R.id.refresh_layout);
        long end = System.currentTimeMillis() + 15000;
        // Both conditions are needed. A new request alone may still leave the header animating,
        // and a closed header alone may be the state from before the click. The loop gives up with
        // a failed assertion after 15 seconds.
        while (!(count(path) > before && refreshDone(refresh))) {
            assertTrue("list not loaded", System.currentTimeMillis() < end);
            // Advances the main looper's clock by 100 ms so refresh animations and delayed posts
            // run. The short real sleep then lets work on other threads hand its results back.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    int count(String pathEnd) {
        int n = 0;
        // Every recorded request is a JsonObject with a "path" string. Matching on the end of the
        // path ignores any prefix, and the same call made twice counts twice.
        for (JsonObject r : server.received()) {
            n += r.get("path").getAsString().endsWith(pathEnd) ? 1 : 0;
        }
        return n;
    }

    static boolean refreshDone(com.scwang.smartrefresh.layout.SmartRefreshLayout refresh) throws Exception {
        // The refresh state is only kept in the private field "mState", so it is read by
        // reflection. Renaming that field in the library makes getDeclaredField throw
        // NoSuchFieldException, which fails the test.
        java.lang.reflect.Field f = com.scwang.smartrefresh.layout.SmartRefreshLayout.class.getDeclaredField("mState");
        f.setAccessible(true);
        // RefreshState is an enum, so identity comparison is enough. None is the state once the
        // header has closed.
        return f.get(refresh) == com.scwang.smartrefresh.layout.constant.RefreshState.None;
    }

    static void clickIn(Dialog d, int id) {
        // Fails with a clear message when the dialog has no such view, instead of throwing a
        // NullPointerException on the click.
        View v = d.findViewById(id);
        assertNotNull("view in dialog", v);
        v.performClick();
        idle();
    }

    /** Clicks the view showing the text inside the dialog (buttons added at run time). */
    static void clickText(String label) {
        // Searches the decor view of the dialog chosen by inDialog for a view whose text equals
        // `label`, for buttons created at run time that have no fixed id.
        inDialog(d -> findText(d.getWindow().getDecorView(), label)).performClick();
        idle();
    }

    static View findText(View v, String label) {
        // Needs an exact match of the whole text, so "取消" does not match "取消订单". TextView
        // subclasses such as Button match too.
        if (v instanceof android.widget.TextView && label.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            // Depth-first in child order, so the first match wins when two views show the same
            // label. Returns null when nothing matches.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Chooses the item at the position in the open wheel picker and confirms. */
    static void pickWheel(int position) {
        // Sets the wheel position in code instead of scrolling it, so position must lie within the
        // wheel's data. The confirm button then reads that selection.
        Dialog d = dialogWith(R.id.wheel_picker);
        ((com.aigestudio.wheelpicker.WheelPicker) d.findViewById(R.id.wheel_picker)).setSelectedItemPosition(position);
        clickIn(d, R.id.wheel_picker_button_confirm);
    }

    /** The org asks the partner for a carrier relation through the app's own call, and the partner accepts. */
    void cooperateWithCarrier(String carrierOrgId) {
        // A one-element array lets the subscribe lambda flip a flag that the lambda passed to
        // waitUntil can read. A plain local could not be assigned from inside the lambda.
        final boolean[] done = {false};
        // An error from the call is rethrown as an AssertionError, so a failed request fails the
        // test instead of leaving waitUntil to time out.
        new ApiRepository().removeCommonItem(carrierOrgId).subscribe(r -> done[0] = true, e -> { throw new AssertionError(e); });
        waitUntil(() -> done[0]);
        // The relation row is looked up only after the request has completed, because the server
        // creates it then. get(0) takes the first relation for that org and throws if none was
        // stored.
        server.answerRelation(rowsWhere("relations", "RelationORGID", carrierOrgId).get(0).get("ORGRelationID").getAsString(), true);
    }

    /** Shows the page of the create-order screen (its tab tapped). */
    static void page(CreateOrderActivity create, int index) {
        ((android.support.design.widget.TabLayout) create.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Selecting a tab switches the form's page; the idle lets the page change finish before
        // the test types into it.
        idle();
    }

    /** Picks a day in the open date picker, confirms, then confirms the time picker that follows. */
    static void pickDate(Activity activity, java.util.Calendar day) {
        idle();
        // The date and time dialogs are found by their fragment tags, "Datepickerdialog" and
        // "TimePickerDialog", so they must have been shown through the activity's framework
        // FragmentManager.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dp = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(dp);
        // Calendar.MONTH is zero-based, which is the month numbering this picker's callback takes,
        // so the value is passed on unchanged.
        dp.onDayOfMonthSelected(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        dp.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // The idle after OK is needed because the time picker is only shown once the date picker's
        // OK has been handled. Without it, the tag lookup below returns null.
        idle();
        android.app.DialogFragment tp = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("TimePickerDialog");
        assertNotNull(tp);
        tp.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Sends a driver a relation request through the app's own call; the driver accepts. */
    void cooperateWithDriver(String driverOrgId) {
        final boolean[] done = {false};
        // Same flow as cooperateWithCarrier, but the request goes through submitCommonWithType.
        // After the call completes, the server's relation row for the driver org is accepted.
        new ApiRepository().submitCommonWithType(driverOrgId).subscribe(r -> done[0] = true, e -> { throw new AssertionError(e); });
        waitUntil(() -> done[0]);
        server.answerRelation(rowsWhere("relations", "RelationORGID", driverOrgId).get(0).get("ORGRelationID").getAsString(), true);
    }

    static String toast() {
        // The text of the most recent toast, or null when none has been shown. Tests compare it
        // right after the action that should have shown it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    static void returnTo(Activity caller, Activity target) {
        try {
            // A finishing screen is the sign that it has accepted its input and set its result.
            waitUntil(target::isFinishing);
        } catch (AssertionError e) {
            // A screen that refuses its input usually says why in a toast, so the timeout is
            // rethrown with the last toast text to show the reason.
            throw new AssertionError(target.getClass().getSimpleName() + " did not finish; last toast: " + toast());
        }
        // Robolectric's receiveResult finds the request code by matching target's intent against
        // the intents the caller started. Only then does it deliver onActivityResult with the code
        // and data the target set.
        shadowOf(caller).receiveResult(target.getIntent(), shadowOf(target).getResultCode(), shadowOf(target).getResultIntent());
        idle();
    }

    List<JsonObject> rowsWhere(String collection, String key, String value) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : server.rows(collection)) {
            // Compares values as strings, so a numeric field such as 1 matches "1". Rows without
            // the key are skipped, and a key holding an object or array makes getAsString throw.
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** Picks province, city and district (by position) in the open region picker and confirms. */
    static void pickRegion(int province, int city, int district) {
        // The region dialog is found by its province list. The city and district lists are read
        // from the same dialog.
        final Dialog d = dialogWith(R.id.list_province);
        final RecyclerView provinces = d.findViewById(R.id.list_province);
        tapRow(provinces, province);
        final RecyclerView cities = d.findViewById(R.id.list_city);
        // Each level is tapped only after the one above. row waits until the city, then the
        // district, list holds enough items, so every tap hits data loaded for the previous
        // choice.
        tapRow(cities, city);
        final RecyclerView districts = d.findViewById(R.id.list_district);
        tapRow(districts, district);
        clickIn(d, R.id.tv_confirm);
    }

    // ------------------------------------------------------------------ job 8: addresses

    @Test
    public void addressesAreListedAddedEditedAndMadeDefault() throws Exception {
        // Logs in and opens the address list. This test starts with no saved addresses, which is
        // why the first save gives one row.
        MainActivity main = login();
        click(main, R.id.tv_my_address);
        AddressListActivity list = follow(main, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.contacts_address_list_rv);

        click(list, R.id.contacts_address_list_add);
        AddressDetailActivity add = follow(list, AddressDetailActivity.class);
        type(add, R.id.escrow_et_contact, "王五");
        type(add, R.id.escrow_phone_et, "13911112222");
        click(add, R.id.escrow_item_district);
        pickRegion(1, 0, 0);
        // no street yet: the screen asks for it and sends nothing
        click(add, R.id.escrow_button);
        // Contact, phone and region are filled in but the street is empty. The form must stop with
        // the street prompt and send no AddAddress request.
        assertEquals(add.getString(R.string.address_input_address), toast());
        assertNull(server.lastRequest("AddAddress"));
        type(add, R.id.escrow_et_address, "张江路88号");
        click(add, R.id.escrow_button);
        returnTo(list, add);
        // returnTo only delivers the result; the test then calls onResume itself, which it relies
        // on to reload the list.
        list.onResume();
        waitUntil(() -> size(rv) == 1);
        JsonObject saved = server.rows("addresses").get(0);
        // pickRegion(1, 0, 0) is expected to store district "310115", and a new address is saved
        // with AddType "1".
        assertEquals("310115", saved.get("DistrictID").getAsString());
        assertEquals("1", saved.get("AddType").getAsString());
        assertEquals("张江路88号", text(row(rv, 0), R.id.contacts_item_tv_address));

        // a second loading address, made the default from the list
        click(list, R.id.contacts_address_list_add);
        add = follow(list, AddressDetailActivity.class);
        type(add, R.id.escrow_et_contact, "赵六");
        type(add, R.id.escrow_phone_et, "13922223333");
        click(add, R.id.escrow_item_district);
        pickRegion(0, 0, 1);
        type(add, R.id.escrow_et_address, "中关村大街1号");
        click(add, R.id.escrow_button);
        returnTo(list, add);
        list.onResume();
        waitUntil(() -> size(rv) == 2);
        // The second address sits at position 1. Tapping its default label and confirming must
        // leave exactly one row with IsDefault "1", and that row must be the second address.
        tapInRow(rv, 1, R.id.contacts_item_tv_default);
        clickIn(dialogWith(R.id.dialog_tv_ok), R.id.dialog_tv_ok);
        waitUntil(() -> rowsWhere("addresses", "IsDefault", "1").size() == 1);
        assertEquals("中关村大街1号", rowsWhere("addresses", "IsDefault", "1").get(0).get("Address").getAsString());
        // The row's label switches to the "is default" text only after the list reloads, so it is
        // polled rather than read once.
        waitUntil(() -> list.getString(R.string.address_is_default).equals(text(row(rv, 1), R.id.contacts_item_tv_default)));

        // edit the first one: the screen shows what was saved, the change is stored
        tapInRow(rv, 0, R.id.contacts_item_tv_edit);
        AddressDetailActivity edit = follow(list, AddressDetailActivity.class);
        assertEquals("张江路88号", text(edit, R.id.escrow_et_address));
        type(edit, R.id.escrow_phone_et, "13900009999");
        click(edit, R.id.escrow_button);
        returnTo(list, edit);
        list.onResume();
        waitUntil(() -> "13900009999".equals(text(row(rv, 0), R.id.contacts_item_tv_phone)));
        assertEquals(2, server.rows("addresses").size());
    }

    // ------------------------------------------------------------------ job 7: frequent goods

    @Test
    public void frequentGoodsAreListedAddedEditedAndDeleted() throws Exception {
        MainActivity main = login();
        click(main, R.id.tv_freq_goods);
        GoodsListActivity list = follow(main, GoodsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_goods_list);
        // The seeded goods list has at least three entries, and the first one shown is 螺纹钢.
        waitUntil(() -> size(rv) >= 3);
        assertEquals("螺纹钢", text(row(rv, 0), R.id.tv_fragment_order_add_goods_item_title));

        click(list, R.id.layout_add_goods);
        AddGoodsActivity add = follow(list, AddGoodsActivity.class);
        // no name: the screen asks for one and sends nothing
        click(add, R.id.btn_goods_save);
        // Saving with no name shows the empty-name toast and sends no PostGoods request.
        assertEquals(add.getString(R.string.errormsg_empty_goods_name), toast());
        assertNull(server.lastRequest("PostGoods"));
        type(add, R.id.et_goods_name, "玻璃");
        type(add, R.id.et_goods_specification, "5mm");
        type(add, R.id.et_goods_unit, "箱");
        click(add, R.id.btn_goods_save);
        returnTo(list, add);
        // The list grows from 3 seeded goods to 4, and the new 玻璃 row keeps its specification and
        // unit.
        waitUntil(() -> size(rv) == 4);
        JsonObject glass = rowsWhere("goods", "GoodsName", "玻璃").get(0);
        assertEquals("5mm", glass.get("Specification").getAsString());
        assertEquals("箱", glass.get("Unit").getAsString());

        // edit the new goods from its row
        tapInRow(rv, 3, R.id.iv_order_add_goods_item_edit);
        AddGoodsActivity edit = follow(list, AddGoodsActivity.class);
        assertEquals("玻璃", text(edit, R.id.et_goods_name));
        type(edit, R.id.et_goods_name, "钢化玻璃");
        click(edit, R.id.btn_goods_save);
        returnTo(list, edit);
        waitUntil(() -> "钢化玻璃".equals(text(row(rv, 3), R.id.tv_fragment_order_add_goods_item_title)));
        assertEquals(4, server.rows("goods").size());

        // delete the first goods
        tapInRow(rv, 0, R.id.iv_order_add_goods_item_delete);
        // Deleting row 0 removes 螺纹钢 from both the list and the server, leaving 3.
        waitUntil(() -> size(rv) == 3);
        assertTrue(rowsWhere("goods", "GoodsName", "螺纹钢").isEmpty());

        // fifteen goods, both pages shown: after an edit or a delete the list starts again from page 1
        final int[] added = {0};
        // Twelve more goods are added straight through ApiRepository, taking the total from 3 to
        // 15. The counter waits until all twelve calls have returned.
        for (int i = 1; i <= 12; i++) {
            new ApiRepository().updateCommonFour("货物" + i, null, "", "").subscribe(r -> added[0]++, e -> { throw new AssertionError(e); });
        }
        waitUntil(() -> added[0] == 12);
        click(main, R.id.tv_freq_goods);
        GoodsListActivity again = follow(main, GoodsListActivity.class);
        RecyclerView all = again.findViewById(R.id.rv_goods_list);
        // The reopened list first shows 10 of the 15, one page. Scrolling to position 10 loads the
        // second page, bringing it to 15.
        waitUntil(() -> size(all) == 10);
        AppTest.row(all, 10);
        waitUntil(() -> size(all) == 15);
        // The last row, position 14, is renamed 货物十二. After the save the list starts again from
        // page 1, back to 10, so it is scrolled once more to load the rest.
        tapInRow(all, 14, R.id.iv_order_add_goods_item_edit);
        AddGoodsActivity last = follow(again, AddGoodsActivity.class);
        type(last, R.id.et_goods_name, "货物十二");
        click(last, R.id.btn_goods_save);
        returnTo(again, last);
        waitUntil(() -> size(all) == 10);
        AppTest.row(all, 10);
        waitUntil(() -> size(all) == 15);
        // Deleting position 14 removes the row just renamed, again resetting to one page.
        // Reloading then gives 14.
        tapInRow(all, 14, R.id.iv_order_add_goods_item_delete);
        waitUntil(() -> size(all) == 10);
        AppTest.row(all, 10);
        waitUntil(() -> size(all) == 14);
        // Collecting 14 distinct titles shows that no row appears twice after the page reload. The
        // renamed, deleted goods must be absent.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 14; i++) {
            names.add(text(row(all, i), R.id.tv_fragment_order_add_goods_item_title));
        }
        assertEquals(14, names.size());
        assertTrue(!names.contains("货物十二"));
    }

    // ------------------------------------------------------------------ job 1: order lists and detail

    static String orderNo(RecyclerView rv, int position) {
        // Rows show the bill code within a longer label, so callers check with contains rather
        // than equals.
        return text(row(rv, position), R.id.tv_order_no);
    }

    String billCode(String orderId) {
        // The bill code the server gave the order, looked up by OrderID. It throws if the order is
        // not stored.
        return rowsWhere("orders", "OrderID", orderId).get(0).get("OrderBillCode").getAsString();
    }

    @Test
    public void ordersTabListsOrdersByStateAndOpensTheirDetail() throws Exception {
        // Two pending orders, one advanced to 103 and one advanced to 104. The 104 order also gets
        // a charge of 200 that is then approved.
        String pending = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String pending2 = server.partnerOrder("ORG1", "ORG4", "木材", 600);
        String onway = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.advanceOrder(onway, 101);
        server.advanceOrder(onway, 103);
        String arrived = server.partnerOrder("ORG1", "ORG2", "化肥", 1500);
        server.advanceOrder(arrived, 101);
        server.advanceOrder(arrived, 103);
        server.advanceOrder(arrived, 104);
        server.partnerCharge(arrived, "ORG2", "装卸费", 200, 1, 10);
        server.answerCharge(rowsWhere("orders", "OrderID", arrived).get(0).getAsJsonArray("charges").get(0)
                .getAsJsonObject().get("OrderChargeID").getAsString(), true);

        MainActivity main = login();
        openTab(main, R.id.tab_start);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // The first tab lists only the two pending orders, newest first: pending2 was created last
        // and shows at position 0.
        waitUntil(() -> size(rv) == 2);
        assertTrue(orderNo(rv, 0).contains(billCode(pending2)));
        assertTrue(orderNo(rv, 1).contains(billCode(pending)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_pending).getVisibility());
        click(main, R.id.tv_tab2);
        // Each state tab refreshes the same list. tv_tab2 shows the 103 order, tv_tab4 shows none,
        // and tv_tab3 shows the 104 order.
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(onway)));
        click(main, R.id.tv_tab4);
        waitUntil(() -> size(rv) == 0);
        click(main, R.id.tv_tab3);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(arrived)));

        // the arrived order's detail: goods, both addresses, the approved charge in the total, receipts none
        tapRow(rv, 0);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        waitUntil(() -> billCode(arrived).equals(text(detail, R.id.tv_order_code)));
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.layout_goods_list)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.layout_start_address)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.layout_extra)).getChildCount());
        // The total is 1,500 freight plus the approved 200 charge, which is 1,700. Both the
        // grouped and the ungrouped form are accepted, so the check does not depend on number
        // formatting.
        assertTrue(text(detail, R.id.tv_total_money), text(detail, R.id.tv_total_money).contains("1,700.00")
                || text(detail, R.id.tv_total_money).contains("1700.00"));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_receipt_img).getVisibility());
        // the accepted charge's label, the relation fee at the seeded rate (rounded up), what the driver receives
        View extra = ((android.view.ViewGroup) detail.findViewById(R.id.layout_extra)).getChildAt(0);
        assertEquals("[" + detail.getString(R.string.availability_checking) + "]", text(extra, R.id.text_view_tag));
        // The fee is 1,700 × 0.006%, which is 0.102, rounded up to 0.11. The driver then receives
        // 1,700 − 0.11, which is 1,699.89.
        assertEquals(detail.getString(R.string.relation_fee_prefix, "0.11"), text(detail, R.id.tv_service_fee));
        assertEquals(detail.getString(R.string.order_detail_driver_total_receive_money, "1699.89"), text(detail, R.id.tv_driver_total));
        assertEquals(detail.getString(R.string.service_fee_ratio, "0.006") + "%", text(detail, R.id.tv_service_fee_ratio));
        // the driver carrier's phone, to call
        click(detail, R.id.tv_driver);
        // Tapping the driver opens a dialog whose message is the carrier's phone number,
        // 13800000002.
        assertEquals("13800000002", text(dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));
        // not insured yet: one button, which starts the purchase
        assertTrue(detail.findViewById(R.id.tv_check_insure).isShown());
        assertTrue(!detail.findViewById(R.id.tv_insure).isShown());
        click(detail, R.id.tv_check_insure);
        // While the order is not insured, only the check-insure button shows, and it opens the
        // policy goods list.
        follow(detail, PolicyGoodsListActivity.class);

        // its QR code
        click(detail, R.id.layout_qrcode);
        android.widget.ImageView qr = dialogWith(R.id.qr_image).findViewById(R.id.qr_image);
        // The QR dialog must hold a real bitmap. The GetOrderInfoQrCode request must have been
        // sent for this order's id.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals(arrived, server.lastRequest("GetOrderInfoQrCode").get("form").getAsJsonObject().get("OrderID").getAsString());
    }

    // ------------------------------------------------------------------ job 3: carrier orders tab

    int state(String orderId) {
        // The order's ShipmentState as stored on the server. Tests poll it to see the effect of an
        // action.
        return rowsWhere("orders", "OrderID", orderId).get(0).get("ShipmentState").getAsInt();
    }

    @Test
    public void carrierTabAcceptsRefusesAndRemovesOrders() throws Exception {
        // Both orders have ORG1 as the second party, so they appear under the carrier tab, newest
        // first.
        String first = server.partnerOrder("ORG5", "ORG1", "瓷砖", 900);
        String second = server.partnerOrder("ORG6", "ORG1", "洗衣粉", 700);
        MainActivity main = login();
        openTab(main, R.id.tab_carrier);
        RecyclerView rv = main.findViewById(R.id.carriage_list);
        waitUntil(() -> size(rv) == 2);
        assertTrue(orderNo(rv, 0).contains(billCode(second)));
        assertTrue(text(row(rv, 0), R.id.tv_company_name).contains("南方日化有限公司"));

        // refuse the newest one; dismissing the prompt first changes nothing
        tapInRow(rv, 0, R.id.button_state);
        // Cancelling the refuse prompt must leave the order at state 100.
        clickIn(dialogWith(R.id.cancel_button), R.id.cancel_button);
        assertEquals(100, state(second));
        tapInRow(rv, 0, R.id.button_state);
        clickIn(dialogWith(R.id.enter_button), R.id.enter_button);
        // Confirming the refusal moves the order to state 300 and removes it from this tab,
        // leaving only the first order.
        waitUntil(() -> state(second) == 300);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(first)));

        // accept the other one: it stays pending as taken, and the shipper is told
        tapInRow(rv, 0, R.id.button_recharge);
        clickIn(dialogWith(R.id.enter_button), R.id.enter_button);
        // Accepting moves the first order to state 101. The PutOrderReceived form carries its 900
        // total as "900.0".
        waitUntil(() -> state(first) == 101);
        assertEquals("900.0", server.lastRequest("PutOrderReceived").get("form").getAsJsonObject().get("TotalMoney").getAsString());
        // The accepted order stays in the tab with its button now showing the recharge text.
        waitUntil(() -> main.getString(R.string.charge_recharge).equals(text(row(rv, 0), R.id.button_recharge)));

        // the refused one is under the last tab, and can be removed from there
        click(main, R.id.text_cancel);
        // The refused order is listed under text_cancel. Removing it empties the list but leaves
        // its stored state at 300.
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(second)));
        tapInRow(rv, 0, R.id.button_recharge);
        clickIn(dialogWith(R.id.enter_button), R.id.enter_button);
        waitUntil(() -> size(rv) == 0);
        assertEquals(300, state(second));
    }

    @Test
    public void carrierRefusesANewOrderFromItsDetailAndThenDeletesIt() throws Exception {
        String order = server.partnerOrder("ORG5", "ORG1", "瓷砖", 900);
        MainActivity main = login();
        openTab(main, R.id.tab_carrier);
        RecyclerView rv = main.findViewById(R.id.carriage_list);
        waitUntil(() -> size(rv) == 1);
        tapRow(rv, 0);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        // The detail's primary action shows the receipt text only once the order has loaded, so it
        // is polled.
        waitUntil(() -> detail.getString(R.string.driver_receipt).equals(text(detail, R.id.tv_primary_action)));
        click(detail, R.id.tv_primary_action);
        clickInDialog(R.id.tv_confirm);
        waitUntil(detail::isFinishing);
        assertEquals(300, state(order));
        // Refusing from the detail closes it and sets state 300, but deletedBy stays an empty JSON
        // array.
        assertEquals("[]", rowsWhere("orders", "OrderID", order).get(0).get("deletedBy").toString());

        // the refused order, under the last tab: its detail deletes it
        click(main, R.id.text_cancel);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(order)));
        tapRow(rv, 0);
        TransDetailShipmentActivity refused = follow(main, TransDetailShipmentActivity.class);
        waitUntil(() -> refused.getString(R.string.pay_trans_money).equals(text(refused, R.id.tv_trans_action)));
        click(refused, R.id.tv_trans_action);
        clickInDialog(R.id.tv_confirm);
        waitUntil(refused::isFinishing);
        // Deleting from the refused order's detail records ORG1 in deletedBy instead of removing
        // the row. JsonArray.toString gives compact JSON, hence the exact string.
        assertEquals("[\"ORG1\"]", rowsWhere("orders", "OrderID", order).get(0).get("deletedBy").toString());
    }

    // ------------------------------------------------------------------ job 2: create an order

    /** In the address list opened from the order form: adds an address with the detail screen and picks it. */
    static void addAndPickAddress(AddressListActivity list, String lanker, String street) {
        RecyclerView rv = list.findViewById(R.id.contacts_address_list_rv);
        // The new address is appended after the existing ones, so its index is the old size. The
        // tap on that row picks it for the order form.
        int before = size(rv);
        click(list, R.id.contacts_address_list_add);
        AddressDetailActivity add = follow(list, AddressDetailActivity.class);
        type(add, R.id.escrow_et_contact, lanker);
        type(add, R.id.escrow_phone_et, "13911110000");
        click(add, R.id.escrow_item_district);
        pickRegion(1, 0, 0);
        type(add, R.id.escrow_et_address, street);
        click(add, R.id.escrow_button);
        returnTo(list, add);
        list.onResume();
        waitUntil(() -> size(rv) == before + 1);
        tapRow(rv, before);
    }

    static void addNetGoods(CreateOrderActivity create, String name, String weight) {
        click(create, R.id.ll_add_layout);
        AddGoodsNetActivity goods = follow(create, AddGoodsNetActivity.class);
        type(goods, R.id.et_goods_name, name);
        type(goods, R.id.et_goods_weight, weight);
        click(goods, R.id.layout_goods_category);
        // Wheel position 1 is the category chosen for every goods added here. The detail later
        // shows it as 建材.
        pickWheel(1);
        click(goods, R.id.btn_goods_save);
        returnTo(create, goods);
    }

    @Test
    public void orderSentFromTheOrdersTabIsStoredAndListed() throws Exception {
        MainActivity main = login();
        // ORG4 must be a partner before the form opens, so that it is offered in the carrier list.
        cooperateWithCarrier("ORG4");
        // Opening the tab first loads its list and fixes rv, so the new order can be looked for
        // there after saving.
        openTab(main, R.id.tab_start);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        click(main, R.id.linear_send_order);
        clickText(main.getString(R.string.more_dialog_button));
        CreateOrderActivity create = follow(main, CreateOrderActivity.class);
        // The dialog button started the form as a network order, which is why the form posts
        // NewNetworkPlatformTransMoney.
        assertTrue(create.getIntent().getBooleanExtra("isNetOrder", false));

        click(create, R.id.rl_select_self_label);
        ChooseSelfCustomerActivity customers = follow(create, ChooseSelfCustomerActivity.class);
        RecyclerView found = customers.findViewById(R.id.rv_list);
        waitUntil(() -> size(found) == 2);
        type(customers, R.id.et_search_carrier, "五金");
        // Typing 五金 filters the two customers down to one; clearing the search shows both again.
        assertEquals(1, size(found));
        // clearing the search brings all customers back
        click(customers, R.id.img_clear);
        assertEquals(2, size(found));
        tapRow(found, 0);
        returnTo(create, customers);
        click(create, R.id.rl_select_nominal_carrier);
        ChooseNominalCarrierActivity nominal = follow(create, ChooseNominalCarrierActivity.class);
        tapRow(nominal.findViewById(R.id.rv_carrier_list), 0);
        returnTo(create, nominal);
        click(create, R.id.rl_select_carrier);
        ChooseCarrierActivity carriers = follow(create, ChooseCarrierActivity.class);
        tapRow(carriers.findViewById(R.id.rv_list), 0);
        returnTo(create, carriers);
        assertTrue(text(create, R.id.tv_carrier).contains("顺达运输有限公司"));

        click(create, R.id.ll_start_address_add);
        AddressListActivity starts = follow(create, AddressListActivity.class);
        addAndPickAddress(starts, "装货人", "张江路1号");
        returnTo(create, starts);
        click(create, R.id.ll_end_address_add);
        AddressListActivity ends = follow(create, AddressListActivity.class);
        addAndPickAddress(ends, "卸货人", "外滩2号");
        returnTo(create, ends);

        page(create, 1);
        addNetGoods(create, "钢管", "12");
        addNetGoods(create, "钢板", "8");
        assertEquals(2, ((android.view.ViewGroup) create.findViewById(R.id.ll_goods_container)).getChildCount());
        page(create, 2);
        // The create button stays disabled until the freight is typed.
        assertTrue(!create.findViewById(R.id.btn_create).isEnabled());
        type(create, R.id.et_trans_money, "990");
        assertTrue(create.findViewById(R.id.btn_create).isEnabled());
        click(create, R.id.btn_create);
        returnTo(main, create);

        // No orders were seeded in this test, so the saved order is the first stored row.
        JsonObject order = server.rows("orders").get(0);
        assertEquals("ORG4", order.get("CarrierID").getAsString());
        assertEquals("SC1", order.get("selfCustomerId").getAsString());
        assertEquals(2, order.getAsJsonArray("items").size());
        assertEquals("外滩2号", order.getAsJsonArray("ends").get(0).getAsJsonObject().get("Address").getAsString());
        assertEquals(990.0, order.get("NewNetworkPlatformTransMoney").getAsDouble(), 0.001);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(order.get("OrderBillCode").getAsString()));
        assertTrue(text(row(rv, 0), R.id.textView_indent_address).contains("张江路1号"));
        // its detail: the total the form computed (freight and platform fee), the goods' category
        tapRow(rv, 0);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        // The detail total is 990.10: the 990 freight plus 0.10 for the platform fee.
        waitUntil(() -> detail.getString(R.string.total_money, "990.10").equals(text(detail, R.id.tv_total_money)));
        View good = ((android.view.ViewGroup) detail.findViewById(R.id.layout_goods_list)).getChildAt(0);
        assertEquals(detail.getString(R.string.cargo_category_content, "建材"), text(good, R.id.text_view_category));
        // a network order is not insured here: no insurance button
        assertTrue(!detail.findViewById(R.id.tv_insure).isShown() && !detail.findViewById(R.id.tv_check_insure).isShown());
    }

    @Test
    public void carrierAppendsAnOrderForItsDriverWithDatesGoodsAndCharges() throws Exception {
        // The parent order has ORG1 as its carrier, and ORG2 is made a partner driver so it can be
        // chosen below.
        String parent = server.partnerOrder("ORG5", "ORG1", "瓷砖", 900);
        MainActivity main = login();
        cooperateWithDriver("ORG2");
        openTab(main, R.id.tab_carrier);
        RecyclerView rv = main.findViewById(R.id.carriage_list);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(parent)));
        tapInRow(rv, 0, R.id.button_recharge);
        clickIn(dialogWith(R.id.enter_button), R.id.enter_button);
        // After acceptance the order is at state 101 and its button shows the recharge text. A
        // second tap on that button opens the form for a sub-order.
        waitUntil(() -> state(parent) == 101 && main.getString(R.string.charge_recharge).equals(text(row(rv, 0), R.id.button_recharge)));

        // dispatch it again: the form comes filled from the order, without its customer to choose
        tapInRow(rv, 0, R.id.button_recharge);
        CreateOrderActivity create = follow(main, CreateOrderActivity.class);
        // The form is filled from the parent order; one start address means that has finished. The
        // customer choice stays disabled.
        waitUntil(() -> ((android.view.ViewGroup) create.findViewById(R.id.ll_start_address_all)).getChildCount() == 1);
        assertTrue(!create.findViewById(R.id.rl_select_self_label).isEnabled());

        // the driver and his truck
        click(create, R.id.rl_select_carrier);
        ChooseCarrierActivity carriers = follow(create, ChooseCarrierActivity.class);
        tapRow(carriers.findViewById(R.id.rv_list), 0);
        ((com.aigestudio.wheelpicker.WheelPicker) dialogWith(R.id.wp_bank).findViewById(R.id.wp_bank)).setSelectedItemPosition(1);
        clickIn(dialogWith(R.id.positive), R.id.positive);
        returnTo(create, carriers);
        assertEquals("李司机 沪A12345", text(create, R.id.tv_carrier));

        // loading and unloading times
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Loading is set two days from today and unloading three days; the same Calendar is moved
        // forward between the two picks.
        day.add(java.util.Calendar.DAY_OF_MONTH, 2);
        click(create, R.id.ll_start_date);
        pickDate(create, day);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        click(create, R.id.ll_end_date);
        pickDate(create, day);

        // a frequent goods added to the order's goods
        page(create, 1);
        click(create, R.id.ll_add_layout);
        GoodsListActivity goodsList = follow(create, GoodsListActivity.class);
        // Row 1 of the frequent goods is 水泥. Picking it opens the goods form prefilled with it,
        // and weight and quantity are added before saving.
        tapRow(goodsList.findViewById(R.id.rv_goods_list), 1);
        AddGoodsActivity goods = follow(goodsList, AddGoodsActivity.class);
        assertEquals("水泥", text(goods, R.id.et_goods_name));
        type(goods, R.id.et_goods_weight, "5");
        type(goods, R.id.et_goods_quantity, "100");
        click(goods, R.id.btn_goods_save);
        returnTo(goodsList, goods);
        // Both screens hand back their results in turn, goods form to list and list to order form.
        // The form then holds the parent's goods plus this one, 2 in all.
        returnTo(create, goodsList);
        assertEquals(2, ((android.view.ViewGroup) create.findViewById(R.id.ll_goods_container)).getChildCount());

        // freight and an extra charge
        page(create, 2);
        click(create, R.id.ll_container_fees_add);
        AddOrderExtraChargeActivity charge = follow(create, AddOrderExtraChargeActivity.class);
        click(charge, R.id.layout_charge_type);
        clickText(charge.getString(R.string.charge_2));
        type(charge, R.id.et_pay_amount, "100");
        click(charge, R.id.btn_charge_add);
        returnTo(create, charge);
        type(create, R.id.et_trans_money, "800");
        // paid parts that do not add up to the total: the form says so and sends nothing
        type(create, R.id.et_relation_money, "500");
        type(create, R.id.et_unrelation_money, "300");
        click(create, R.id.btn_create);
        assertNull(server.lastRequest("PostOrder"));
        assertTrue(create.findViewById(R.id.view_toast).getVisibility() == View.VISIBLE);
        // Changing 300 to 400 makes the parts 500 + 400 = 900, equal to the total, so the order is
        // sent.
        type(create, R.id.et_unrelation_money, "400");
        click(create, R.id.btn_create);
        returnTo(main, create);

        // The sub-order is found through Parent_ID. It carries the driver ORG2, truck T1, two
        // goods, one charge and the 900 total.
        JsonObject child = rowsWhere("orders", "Parent_ID", parent).get(0);
        assertEquals("ORG2", child.get("CarrierID").getAsString());
        assertEquals("T1", child.get("TruckID").getAsString());
        assertEquals(2, child.getAsJsonArray("items").size());
        assertEquals(1, child.getAsJsonArray("charges").size());
        assertEquals(900.0, child.get("TotalMoney").getAsDouble(), 0.001);
        assertTrue(child.get("StartPlanDate").getAsString().startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(
                new java.util.Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000))));
        // the carrier's row now counts one sub-order; the new order is among those the org sent
        waitUntil(() -> text(row(rv, 0), R.id.button_recharge).contains("1"));
        openTab(main, R.id.tab_start);
        RecyclerView sent = main.findViewById(R.id.recycler_view);
        waitUntil(() -> size(sent) == 1 && orderNo(sent, 0).contains(child.get("OrderBillCode").getAsString()));
    }

    // ------------------------------------------------------------------ job 5: extra charge

    @Test
    public void extraChargeAddedFromTheListChangesTheTotalOnceApproved() throws Exception {
        String order = server.partnerOrder("ORG1", "ORG4", "钢材", 1200);
        MainActivity main = login();
        openTab(main, R.id.tab_start);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // With one pending order, row 0's charge button and the confirm in its dialog open the
        // extra-charge form.
        tapInRow(rv, 0, R.id.button_recharge);
        clickIn(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        AddOrderExtraChargeActivity charge = follow(main, AddOrderExtraChargeActivity.class);
        click(charge, R.id.layout_charge_type);
        clickText(charge.getString(R.string.charge_1));
        // more than the credit allows for a credit-paid charge: refused on the screen
        type(charge, R.id.et_pay_amount, "200000");
        click(charge, R.id.btn_charge_add);
        assertEquals(charge.getString(R.string.tv_singlecharge_amount_hint3), toast());
        assertNull(server.lastRequest("PostOrderCharge"));
        type(charge, R.id.et_pay_amount, "150");
        type(charge, R.id.et_fee_reason, "二次装卸");
        click(charge, R.id.btn_charge_add);
        returnTo(main, charge);

        JsonObject c = rowsWhere("orders", "OrderID", order).get(0).getAsJsonArray("charges").get(0).getAsJsonObject();
        assertEquals(charge.getString(R.string.charge_1), c.get("ChargeStyle").getAsString());
        assertEquals(10, c.get("FinancePayType").getAsInt());
        // The charge is stored with FinancePayType 10, but until it is approved the order total
        // stays 1,200.
        assertEquals(1200.0, rowsWhere("orders", "OrderID", order).get(0).get("TotalMoney").getAsDouble(), 0.001);
        // the carrier approves it: the order's total grows by the charge
        server.answerCharge(c.get("OrderChargeID").getAsString(), true);
        // Approval adds the 150 charge, giving 1,200 + 150 = 1,350. The detail then shows that
        // total and the one charge.
        assertEquals(1350.0, rowsWhere("orders", "OrderID", order).get(0).get("TotalMoney").getAsDouble(), 0.001);
        tapRow(rv, 0);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        waitUntil(() -> text(detail, R.id.tv_total_money).contains("1,350.00") || text(detail, R.id.tv_total_money).contains("1350.00"));
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.layout_extra)).getChildCount());
    }

    // ------------------------------------------------------------------ job 6: receipt photos

    /** Writes a small JPEG to the file, as the camera or the gallery would have. */
    static java.io.File photo(java.io.File f, int color) throws java.io.IOException {
        // Creates the missing parent folders so the stream below can open the file.
        f.getParentFile().mkdirs();
        // A 40×30 bitmap filled with one color is enough for a decodable JPEG. Different colors
        // keep the two test photos apart.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // try-with-resources closes the stream even if compress fails, so the file is complete
        // before the screen reads it.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void receiptPhotosAreUploadedFromCameraAndGalleryAndViewed() throws Exception {
        // Camera and storage permissions are granted up front, so the upload screen goes straight
        // to picking or taking photos.
        shadowOf(com.evlatra.qiyunlogistics.app.QiyunApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String order = server.partnerOrder("ORG5", "ORG1", "瓷砖", 900);
        server.advanceOrder(order, 101);
        server.advanceOrder(order, 103);
        server.advanceOrder(order, 104);
        MainActivity main = login();
        openTab(main, R.id.tab_carrier);
        // The order was advanced to 104. Under the text_unconfirm tab of the carrier list, its
        // button leads to the upload screen.
        click(main, R.id.text_unconfirm);
        RecyclerView rv = main.findViewById(R.id.carriage_list);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(order)));
        tapInRow(rv, 0, R.id.button_recharge);
        clickIn(dialogWith(R.id.enter_button), R.id.enter_button);
        UploadPhotoActivity upload = follow(main, UploadPhotoActivity.class);
        RecyclerView tiles = upload.findViewById(R.id.rv_upload);

        // nothing picked yet
        click(upload, R.id.btn_upload);
        // Uploading with no photo picked shows the no-photo toast.
        assertEquals(upload.getString(R.string.toast_no_photo), toast());

        // one from the gallery
        tapInRow(tiles, 0, R.id.iv_pc_feedback_issue_item);
        clickText(upload.getString(R.string.btn_pick_photo));
        android.content.Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        java.io.File picked = photo(new java.io.File(upload.getCacheDir(), "gallery.jpg"), android.graphics.Color.RED);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        idle();
        // The tile list starts with one tile, so adding one photo gives 2. Tapping the last tile
        // is how another photo is added.
        assertEquals(2, size(tiles));
        // one from the camera
        tapInRow(tiles, 1, R.id.iv_pc_feedback_issue_item);
        clickText(upload.getString(R.string.btn_take_photo));
        android.content.Intent shot = shadowOf(upload).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera result carries no data. The photo is written to receipt.jpg in external
        // storage before RESULT_OK is delivered, which is the file the screen is expected to read.
        photo(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "receipt.jpg"), android.graphics.Color.BLUE);
        shadowOf(upload).receiveResult(shot, Activity.RESULT_OK, null);
        waitUntil(() -> size(tiles) == 3);

        // look at the second one full screen
        tapInRow(tiles, 1, R.id.iv_pc_feedback_issue_item);
        ReceiptImageViewActivity view = follow(upload, ReceiptImageViewActivity.class);
        // The second tile opens the viewer at "2/2", counting only the two photos.
        assertEquals("2/2", text(view, R.id.tv_indicator));

        click(upload, R.id.btn_upload);
        returnTo(main, upload);
        JsonObject stored = rowsWhere("orders", "OrderID", order).get(0);
        // Uploading stores exactly the two picked photos as the order's files.
        assertEquals(2, stored.getAsJsonArray("files").size());

        // the order's detail shows both receipts; a tap opens them full screen
        tapRow(rv, 0);
        TransDetailShipmentActivity detail = follow(main, TransDetailShipmentActivity.class);
        RecyclerView thumbs = detail.findViewById(R.id.rv_receipt_img);
        waitUntil(() -> size(thumbs) == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_receipt_img).getVisibility());
        tapRow(thumbs, 0);
        ReceiptImageViewActivity remote = follow(detail, ReceiptImageViewActivity.class);
        assertEquals("1/2", text(remote, R.id.tv_indicator));
        // The detail's thumbnails come from the stored files, and the viewer receives their
        // FilePath values as its "urls" extra, first one first.
        assertEquals(stored.getAsJsonArray("files").get(0).getAsJsonObject().get("FilePath").getAsString(),
                remote.getIntent().getStringArrayListExtra("urls").get(0));
    }

    // ------------------------------------------------------------------ job 4: confirm arrival and settle

    @Test
    public void arrivedOrderIsConfirmedOnceItsChargesAreSettled() throws Exception {
        String order = server.partnerOrder("ORG1", "ORG2", "化肥", 1500);
        server.advanceOrder(order, 101);
        server.advanceOrder(order, 103);
        // The order is advanced to 104 and, once logged in, is found under tv_tab3.
        server.advanceOrder(order, 104);
        MainActivity main = login();
        openTab(main, R.id.tab_start);
        click(main, R.id.tv_tab3);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(order)));

        // an unloading fee added on arrival
        tapInRow(rv, 0, R.id.button_state);
        clickIn(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        AddOrderExtraChargeActivity charge = follow(main, AddOrderExtraChargeActivity.class);
        click(charge, R.id.layout_charge_type);
        // An unloading charge of 300 is added through the state button's dialog, but it is not
        // approved yet.
        clickText(charge.getString(R.string.charge_3));
        type(charge, R.id.et_pay_amount, "300");
        click(charge, R.id.btn_charge_add);
        returnTo(main, charge);

        // the carrier has not answered it yet: confirming stops at a notice
        tapInRow(rv, 0, R.id.button_recharge);
        // While a charge is unanswered, confirming shows a notice with the single button visible
        // and sends no PutOrderConfirmed.
        waitUntil(() -> dialogWith(R.id.btn_sinlge).findViewById(R.id.btn_sinlge).getVisibility() == View.VISIBLE);
        clickIn(dialogWith(R.id.btn_sinlge), R.id.btn_sinlge);
        assertNull(server.lastRequest("PutOrderConfirmed"));

        server.answerCharge(rowsWhere("orders", "OrderID", order).get(0).getAsJsonArray("charges").get(0)
                .getAsJsonObject().get("OrderChargeID").getAsString(), true);
        tapInRow(rv, 0, R.id.button_recharge);
        // the pay step: the day's remaining credit is shown before paying
        waitUntil(() -> dialogWith(R.id.btn_sinlge).findViewById(R.id.btn_sinlge).getVisibility() == View.GONE);
        clickIn(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        waitUntil(() -> state(order) == 200);
        // Confirming sets state 200, and the total is 1,500 + 300 = 1,800. The order then leaves
        // tv_tab3 and is listed under tv_tab4.
        assertEquals(1800.0, rowsWhere("orders", "OrderID", order).get(0).get("TotalMoney").getAsDouble(), 0.001);
        waitUntil(() -> size(rv) == 0);
        click(main, R.id.tv_tab4);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(order)));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void shipperCancelsAPendingOrderButNotOneOnTheWay() throws Exception {
        String pending = server.partnerOrder("ORG1", "ORG4", "钢材", 1200);
        String onway = server.partnerOrder("ORG1", "ORG2", "水泥", 800);
        server.advanceOrder(onway, 101);
        server.advanceOrder(onway, 103);
        MainActivity main = login();
        openTab(main, R.id.tab_start);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // Only the pending order is on the first tab.
        waitUntil(() -> size(rv) == 1);
        tapInRow(rv, 0, R.id.button_history);
        clickIn(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        // Cancelling the pending order sets state 255 and removes it from the list.
        waitUntil(() -> state(pending) == 255 && size(rv) == 0);

        click(main, R.id.tv_tab2);
        waitUntil(() -> size(rv) == 1 && orderNo(rv, 0).contains(billCode(onway)));
        tapInRow(rv, 0, R.id.button_history);
        clickIn(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        // The order on the way gets the server's refusal as a toast, keeps state 103 and stays
        // listed.
        waitUntil(() -> "运单当前状态不能进行此操作".equals(toast()));
        assertEquals(103, state(onway));
        assertEquals(1, size(rv));
    }

    @Test
    public void dateRangeLabelShowsTheOneDateThatIsSet() throws Exception {
        int[] none = {0, 0, 0};
        int[] day = {2024, 5, 20};
        // An all-zero date counts as unset. When only one end is set, that date alone is the label
        // at index 2, with the month and day not padded.
        assertEquals("2024-5-20", DateSelectorActivity.formatDateRange(none, day)[2]);
        assertEquals("2024-5-20", DateSelectorActivity.formatDateRange(day, none)[2]);
        // Index 0 holds the start label, which is empty when the start is unset.
        assertEquals("", DateSelectorActivity.formatDateRange(none, day)[0]);
        // With both ends set, the label joins the two dates with " 至 ".
        assertEquals("2024-5-20 至 2024-5-21", DateSelectorActivity.formatDateRange(day, new int[]{2024, 5, 21})[2]);
    }
}
