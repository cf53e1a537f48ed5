/*
 * Runs end-to-end Robolectric tests of the driver, car-source and customer screens. Each test
 * seeds the `server` fake, logs in, and moves between screens by clicking views and following the
 * activities they start. It then checks both what the screens show and the rows and requests that
 * `server` recorded. Anything that depends on a reply sits behind a polling `waitUntil` instead of
 * being asserted at once. Relations are accepted directly on `server` between UI steps, and the
 * open screens are expected to pick up the change. The static helpers at the end read view text,
 * find and click views in the open dialog by id or label, and read the latest toast.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.CarSourceAddActivity;
import com.evlatra.qiyunlogistics.ui.CustomerAddNewActivity;
import com.evlatra.qiyunlogistics.ui.CustomerDetailActivity;
import com.evlatra.qiyunlogistics.ui.CustomerListNewActivity;
import com.evlatra.qiyunlogistics.ui.CustomerNewAddActivity;
import com.evlatra.qiyunlogistics.ui.CustomerOrderListActivity;
import com.evlatra.qiyunlogistics.ui.DriverAddActivity;
import com.evlatra.qiyunlogistics.ui.DriverDetailActivity;
import com.evlatra.qiyunlogistics.ui.DriverDetailNewActivity;
import com.evlatra.qiyunlogistics.ui.DriverListActivity;
import com.evlatra.qiyunlogistics.ui.IntegralMainActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.ReceiptImageViewActivity;
import com.evlatra.qiyunlogistics.ui.TruckInfoActivity;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.widget.SearchHeader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class FleetJobsTest extends AppTest {

    /** Job 1: the Me tab's driver list; drivers added by phone; the detail with trucks; all trucks with their photos. */
    @Test
    public void driversAddedByPhoneAreListedWithTheirTrucks() {
        // Seeds three trucks for ORG2 with two photos, one photo (the second path is empty) and
        // none. Together with the truck already listed first, they become truck rows 0 to 3, which
        // is why the later checks expect four rows, a photo icon on row 1 but not on row 3, and
        // two urls for row 1 but one for row 2.
        server.driverAddsTruck("ORG2", "沪A00002", "平板", "truck/T2a.jpg", "truck/T2b.jpg");
        server.driverAddsTruck("ORG2", "沪A00003", "厢式", "truck/T3a.jpg", "");
        server.driverAddsTruck("ORG2", "沪A00004", "厢式", "", "");
        MainActivity main = login();
        click(main, R.id.tv_freq_driver);
        DriverListActivity list = follow(main, DriverListActivity.class);
        RecyclerView drivers = list.findViewById(R.id.rv_driver_list);
        // Waiting for the list request first makes the zero count mean "loaded and empty" rather
        // than "not loaded yet".
        waitUntil(() -> server.lastRequest("PostGetDriversByAPP_V2_1") != null);
        assertEquals(0, drivers.getAdapter().getItemCount());

        click(list, R.id.tv_img_add);
        DriverAddActivity add = follow(list, DriverAddActivity.class);
        RecyclerView found = add.findViewById(R.id.rv_driver);
        type(add, R.id.et_driver_search, "13900000000");
        // The search request must have gone out before the empty result counts, so an unknown
        // phone is proven to find nothing.
        waitUntil(() -> server.lastRequest("PostGetDriversByAPP_V2_2") != null);
        assertEquals(0, found.getAdapter().getItemCount());
        addDriver(add, "13800000003", "王司机");
        addDriver(add, "13800000002", "李司机");

        // Index 1 is the relation created by the second addDriver call, for 李司机. Only this one is
        // answered here, yet both drivers are expected in the list, with 王司机 first.
        JsonObject rel = server.rows("relations").get(1);
        assertEquals("ORG2", rel.get("RelationORGID").getAsString());
        assertEquals("pending", rel.get("status").getAsString());
        server.answerRelation(rel.get("ORGRelationID").getAsString(), true);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 2);
        assertEquals("王司机", text(row(drivers, 0), R.id.tv_adapter_sourcecar_item_name));
        assertEquals("李司机", text(row(drivers, 1), R.id.tv_adapter_sourcecar_item_name));
        // The truck strip in the row shows all four trucks: the one listed first plus the three
        // seeded above.
        assertEquals(4, ((ViewGroup) row(drivers, 1).findViewById(R.id.ll_driver_ableassign_truck_trucklist)).getChildCount());

        row(drivers, 1).performClick();
        DriverDetailNewActivity mine = follow(list, DriverDetailNewActivity.class);
        // The cooperation count turning "0" marks the detail as loaded. A related driver shows
        // tv_more and hides tv_button, which addDriver expects to be visible before any relation
        // exists.
        waitUntil(() -> "0".equals(text(mine, R.id.tv_cooperation_count)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_button).getVisibility());
        assertEquals("0", text(mine, R.id.tv_add_days_count));
        RecyclerView trucks = mine.findViewById(R.id.rv_truck_info);
        assertEquals(4, trucks.getAdapter().getItemCount());
        assertEquals("沪A12345", text(row(trucks, 0), R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_check_truck).getVisibility());

        click(mine, R.id.tv_check_truck);
        TruckInfoActivity all = follow(mine, TruckInfoActivity.class);
        RecyclerView allTrucks = all.findViewById(R.id.rv_truck_info);
        assertEquals(4, allTrucks.getAdapter().getItemCount());
        View photo = row(allTrucks, 1).findViewById(R.id.iv_fragment_driver_manager_truck_detail_list_item_ismain);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, row(allTrucks, 3).findViewById(R.id.iv_fragment_driver_manager_truck_detail_list_item_ismain).getVisibility());
        photo.performClick();
        // getNextStartedActivity removes the intent it returns, so the call for row 2 below sees
        // only the intent from the second click.
        Intent photos = shadowOf(all).getNextStartedActivity();
        assertEquals(ReceiptImageViewActivity.class.getName(), photos.getComponent().getClassName());
        // The two non-empty photo paths are passed in seeding order. On row 2 the empty second
        // path is dropped, leaving a single url.
        assertEquals(Arrays.asList("truck/T2a.jpg", "truck/T2b.jpg"), photos.getSerializableExtra("urls"));
        row(allTrucks, 2).findViewById(R.id.iv_fragment_driver_manager_truck_detail_list_item_ismain).performClick();
        assertEquals(Collections.singletonList("truck/T3a.jpg"), shadowOf(all).getNextStartedActivity().getSerializableExtra("urls"));
    }

    /** Job 2: the points task opens the car sources; a driver is applied for, then removed again from the older detail. */
    @Test
    public void carSourceTaskBindsAndUnbindsADriver() {
        MainActivity main = login();
        click(main, R.id.tv_integral);
        IntegralMainActivity points = follow(main, IntegralMainActivity.class);
        RecyclerView tasks = points.findViewById(R.id.rvIntegralTask);
        // Waits for all eleven tasks to bind before using row 3, whose button opens the car-source
        // screen.
        waitUntil(() -> tasks.getAdapter().getItemCount() == 11);
        row(tasks, 3).findViewById(R.id.tv_button).performClick();
        CarSourceAddActivity sources = follow(points, CarSourceAddActivity.class);
        RecyclerView rows = sources.findViewById(R.id.rv_list);
        // The header exposes its EditText through getmEditText. Setting text on it directly is
        // what starts each search here, instead of the type helper.
        EditText search = ((SearchHeader) sources.findViewById(R.id.layout_header)).getmEditText();

        search.setText("沪Z99999");
        // A plate that matches nobody still yields one adapter item: an empty-state row holding
        // tv_empty_tip. The wait therefore looks for that view rather than a zero count.
        waitUntil(() -> server.lastRequest("PostGetDriversByAPP_V2_1") != null && rows.getAdapter().getItemCount() == 1
                && row(rows, 0).findViewById(R.id.tv_empty_tip) != null);
        assertEquals(sources.getString(R.string.tip_empty_driver), text(row(rows, 0), R.id.tv_empty_tip));

        search.setText("司机");
        // Requiring the new term in the last request keeps the two rows from being leftovers of
        // the previous search. Here 李司机 sorts before 王司机, the reverse of the driver list.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && server.lastRequest("PostGetDriversByAPP_V2_1").toString().contains("司机"));
        assertEquals("李司机", text(row(rows, 0), R.id.tv_carrier_name));
        assertEquals("王司机", text(row(rows, 1), R.id.tv_carrier_name));
        TextView apply = row(rows, 1).findViewById(R.id.tv_activated);
        assertEquals(sources.getString(R.string.apply_for_detail), apply.getText().toString());
        // Applying asks for confirmation first. Only after confirming does the row label become
        // already_applied, with a relation to ORG3 and a PostDrivers form whose ParaType is "3".
        apply.performClick();
        assertEquals(sources.getString(R.string.dialog_tip3), dialogText(R.id.tv_tip));
        clickInDialog(R.id.tv_confirm);
        waitUntil(() -> sources.getString(R.string.already_applied).equals(text(row(rows, 1), R.id.tv_activated)));
        JsonObject rel = server.rows("relations").get(0);
        assertEquals("ORG3", rel.get("RelationORGID").getAsString());
        assertEquals("3", server.lastRequest("PostDrivers").getAsJsonObject("form").get("ParaType").getAsString());

        server.answerRelation(rel.get("ORGRelationID").getAsString(), true);
        row(rows, 1).performClick();
        DriverDetailActivity detail = follow(sources, DriverDetailActivity.class);
        // The remove label appearing is the sign that the older detail has loaded the now-accepted
        // relation.
        waitUntil(() -> detail.getString(R.string.label_personnel_remove).equals(text(detail, R.id.mTvDelDriver)));
        assertEquals("王司机", text(detail, R.id.mTvDriverName));
        RecyclerView trucks = detail.findViewById(R.id.mRVRecyclerView);
        assertEquals("苏B67890", text(row(trucks, 0), R.id.tv_fragment_putgoods_mycartrail_plate_item));
        click(detail, R.id.mTvDelDriver);
        assertEquals(detail.getString(R.string.title_remove_personnel), dialogText(R.id.mTvDialogMessage));
        clickInDialog(R.id.mTvDialogRight);
        waitUntil(detail::isFinishing);
        assertEquals(0, server.rows("relations").size());
        assertEquals(rel.get("ORGRelationID").getAsString(), server.lastRequest("DeleteDrivers").getAsJsonObject("form").get("ORGRelationID").getAsString());
        // The finished detail's result is handed back to the car-source screen by hand through
        // receiveResult. That result is what makes the row return to apply_for_detail.
        shadowOf(sources).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitUntil(() -> sources.getString(R.string.apply_for_detail).equals(text(row(rows, 1), R.id.tv_activated)));
    }

    /** Job 4: customers found by name and invited; once the customer agrees, its orders, narrowed by the side filter. */
    @Test
    public void customersAreInvitedAndTheirOrdersFiltered() {
        // Two ORG5 orders to ORG1, worth 1200 and 800, are later expected as order count "2" and
        // total "2000.00". The first order's bill code drives the side filter at the end.
        String first = server.partnerOrder("ORG5", "ORG1", "钢材", 1200);
        server.partnerOrder("ORG5", "ORG1", "水泥", 800);
        String firstCode = billCode(first);
        // Twenty-one partners named 城西货主1 to 城西货主21 give enough search results to need more than
        // one page.
        for (int i = 1; i <= 21; i++) {
            server.partnerSignsUp("城西货主" + i, "1", "");
        }
        MainActivity main = login();
        click(main, R.id.tv_freq_customer);
        CustomerListNewActivity list = follow(main, CustomerListNewActivity.class);
        RecyclerView customers = list.findViewById(R.id.rv_customer);
        // With no relations yet, the list holds only its entry row, titled
        // fragment_customer_list_addiction.
        waitUntil(() -> server.lastRequest("PostCustomerList") != null && customers.getAdapter().getItemCount() == 1);
        assertEquals(list.getString(R.string.fragment_customer_list_addiction), text(row(customers, 0), R.id.tv_fragment_customer_new_item_title));

        click(list, R.id.tv_header_add);
        CustomerAddNewActivity add = follow(list, CustomerAddNewActivity.class);
        RecyclerView found = add.findViewById(R.id.rv_customer);
        type(add, R.id.et_customer_search, "不存在的公司");
        // A name with no match still leaves one item, the header row. Real matches therefore start
        // at index 1.
        waitUntil(() -> server.lastRequest("PostCustomerList").toString().contains("不存在的公司") && found.getAdapter().getItemCount() == 1);
        // 21 found: pages load as the list is scrolled to its end until all 21 show under the header row
        type(add, R.id.et_customer_search, "城西货主");
        // Each poll touches the last row so the next page is requested. The wait ends only when
        // the adapter's data list reaches 22.
        waitUntil(() -> {
            row(found, found.getAdapter().getItemCount() - 1);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 22;
        });
        type(add, R.id.et_customer_search, "有限公司");
        // "有限公司" matches two companies, which with the header row makes three items; the two
        // companies sit at rows 1 and 2.
        waitUntil(() -> found.getAdapter().getItemCount() == 3);
        assertEquals("华东建材贸易有限公司", text(row(found, 1), R.id.tv_fragment_customer_new_item_title));
        assertEquals("南方日化有限公司", text(row(found, 2), R.id.tv_fragment_customer_new_item_title));
        row(found, 1).performClick();
        CustomerDetailActivity detail = follow(add, CustomerDetailActivity.class);
        waitUntil(() -> "华东建材贸易有限公司".equals(text(detail, R.id.tv_name)));
        // Before any relation, the cooperation block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_customer_cooperation_info).getVisibility());
        click(detail, R.id.layout_add_friend);
        clickInDialog(R.id.tv_confirm);
        // After confirming, the action button reads waiting_for_confirm and an apply_success toast
        // is shown. The new relation to ORG5 has type customer.
        waitUntil(() -> detail.getString(R.string.waiting_for_confirm).equals(text(detail, R.id.tv_btn_action)));
        assertEquals(detail.getString(R.string.apply_success), toast());
        JsonObject rel = server.rows("relations").get(0);
        assertEquals("ORG5", rel.get("RelationORGID").getAsString());
        assertEquals("customer", rel.get("RelationType").getAsString());

        server.answerRelation(rel.get("ORGRelationID").getAsString(), true);
        // Once ORG5 accepts, the list grows from the entry row alone to the entry row plus the
        // partner.
        waitUntil(() -> customers.getAdapter().getItemCount() == 2);
        row(customers, 1).performClick();
        CustomerDetailActivity partner = follow(list, CustomerDetailActivity.class);
        // The cooperation block and order count fill in after the name, so both are awaited before
        // checking "2" orders and the 2000.00 total.
        waitUntil(() -> partner.findViewById(R.id.layout_customer_cooperation_info).getVisibility() == View.VISIBLE
                && !text(partner, R.id.tv_order_num).isEmpty());
        assertEquals("2", text(partner, R.id.tv_order_num));
        assertEquals(partner.getString(R.string.money_format, "2000.00"), text(partner, R.id.tv_total_order_money));

        click(partner, R.id.btn_tag);
        CustomerOrderListActivity orders = follow(partner, CustomerOrderListActivity.class);
        RecyclerView rowsOfOrders = orders.findViewById(R.id.rv_customer_order);
        waitUntil(() -> rowsOfOrders.getAdapter().getItemCount() == 2);
        click(orders, R.id.layout_filter_other);
        // The side filter opens a dialog with a content field. Entering the first order's bill
        // code and confirming narrows the two orders to one.
        Dialog filter = dialogWith(R.id.content);
        ((EditText) filter.findViewById(R.id.content)).setText(firstCode);
        clickInDialog(R.id.confirm);
        waitUntil(() -> rowsOfOrders.getAdapter().getItemCount() == 1);
        assertTrue(text(row(rowsOfOrders, 0), R.id.txt_orderNo).contains(firstCode));
        assertEquals("上海市 ┈ 南京市", text(row(rowsOfOrders, 0), R.id.txt_address));
    }

    /** Job 5: calling a driver from the driver detail and from the driver list dials the driver's number. */
    @Test
    public void callingADriverDialsTheNumber() {
        // CALL_PHONE is granted before any screen opens, so the test runs the path where calling
        // is allowed. Both dial checks expect an ACTION_CALL intent for tel:13800000003.
        shadowOf(QiyunApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = login();
        click(main, R.id.tv_freq_driver);
        DriverListActivity list = follow(main, DriverListActivity.class);
        click(list, R.id.tv_img_add);
        DriverAddActivity add = follow(list, DriverAddActivity.class);
        DriverDetailNewActivity detail = addDriver(add, "13800000003", "王司机");
        click(detail, R.id.img_phone);
        // The confirm dialog shows the driver's number as its title.
        assertEquals("13800000003", dialogText(R.id.dialog_base_title));
        clickInDialog(R.id.dialog_base_confirm);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        RecyclerView drivers = list.findViewById(R.id.rv_driver_list);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 1);
        // Calling from the list goes through rl_driver_ableassing_item inside the row. Clicking
        // the whole row opens the detail instead, as in the first test.
        row(drivers, 0).findViewById(R.id.rl_driver_ableassing_item).performClick();
        clickInDialog(R.id.dialog_base_confirm);
        call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }

    /** Driver detail rules: a second application is refused, locating needs VIP, ending the contract removes the relation. */
    @Test
    public void driverDetailRefusesRepeatsGatesLocationAndEndsTheContract() {
        MainActivity main = login();
        click(main, R.id.tv_freq_driver);
        DriverListActivity list = follow(main, DriverListActivity.class);
        click(list, R.id.tv_img_add);
        DriverAddActivity add = follow(list, DriverAddActivity.class);
        DriverDetailNewActivity detail = addDriver(add, "13800000002", "李司机");
        // addDriver has already applied once. The quit_success toast is awaited before the repeat
        // attempt, so the toast checked next comes from the second application.
        waitUntil(() -> detail.getString(R.string.quit_success).equals(toast()));
        click(detail, R.id.tv_button);
        clickInDialog(R.id.tv_confirm);
        // The second application only produces this toast; the relation count stays at 1.
        waitUntil(() -> "已发送申请，请等待对方确认".equals(toast()));
        assertEquals(1, server.rows("relations").size());

        String relId = server.rows("relations").get(0).get("ORGRelationID").getAsString();
        server.answerRelation(relId, true);
        RecyclerView drivers = list.findViewById(R.id.rv_driver_list);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 1);
        row(drivers, 0).performClick();
        DriverDetailNewActivity mine = follow(list, DriverDetailNewActivity.class);
        waitUntil(() -> !text(mine, R.id.tv_cooperation_count).isEmpty() && mine.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE);
        // Without VIP, tapping location starts VipRechargeActivity instead of locating the driver.
        click(mine, R.id.img_location);
        assertEquals(VipRechargeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        click(mine, R.id.tv_more);
        // The menu entry is found by its label through clickInDialog(String), then a confirmation
        // titled dialog_title_content_terminate_contract follows.
        clickInDialog(mine.getString(R.string.terminate_contract));
        assertEquals(mine.getString(R.string.dialog_title_content_terminate_contract), dialogText(R.id.tv_title));
        clickInDialog(R.id.tv_confirm);
        waitUntil(mine::isFinishing);
        assertEquals(0, server.rows("relations").size());
        assertEquals(relId, server.lastRequest("DeleteDrivers").getAsJsonObject("form").get("ORGRelationID").getAsString());
        // After the detail finishes and the relation is deleted, the driver list empties.
        waitUntil(() -> drivers.getAdapter().getItemCount() == 0);
    }

    /** Customer relation rules: a customer's request shows on the entry row, is accepted from its detail, and the relation can be deleted. */
    @Test
    public void customerRequestIsAcceptedThenDeleted() {
        // ORG6 asks ORG1 for a customer relation before login, so the entry row already shows a
        // badge of "1" when the list loads.
        server.partnerRequestsRelation("ORG6", "ORG1", "customer");
        MainActivity main = login();
        click(main, R.id.tv_freq_customer);
        CustomerListNewActivity list = follow(main, CustomerListNewActivity.class);
        RecyclerView customers = list.findViewById(R.id.rv_customer);
        waitUntil(() -> "1".equals(text(row(customers, 0), R.id.tv_fragment_customer_list_item_feed_num)));
        // The list has two rows, the entry row plus one more.
        assertEquals(2, customers.getAdapter().getItemCount());
        row(customers, 0).performClick();
        CustomerNewAddActivity requests = follow(list, CustomerNewAddActivity.class);
        RecyclerView asking = requests.findViewById(R.id.rv_customer_new);
        waitUntil(() -> asking.getAdapter().getItemCount() == 1);
        assertEquals("南方日化有限公司", text(row(asking, 0), R.id.tv_fragment_customer_new_add_item_name));
        row(asking, 0).findViewById(R.id.bt_fragment_customer_new_add_item_button).performClick();
        CustomerDetailActivity detail = follow(requests, CustomerDetailActivity.class);
        waitUntil(() -> "南方日化有限公司".equals(text(detail, R.id.tv_name)));
        // For an incoming request the detail shows layout_button and hides tv_btn_action, the
        // reverse of the invite flow above.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn_action).getVisibility());
        click(detail, R.id.layout_button);
        assertEquals(detail.getString(R.string.disable_cooperate), dialogText(R.id.tv_dialog_title));
        clickInDialog(R.id.tv_confirm);
        waitUntil(detail::isFinishing);
        assertEquals("active", server.rows("relations").get(0).get("status").getAsString());
        // Confirming leaves the relation active, and the PutRelationState form carries Type "0".
        assertEquals("0", server.lastRequest("PutRelationState").getAsJsonObject("form").get("Type").getAsString());
        waitUntil(() -> asking.getAdapter().getItemCount() == 0);
        // Accepting empties the requests list and hides the badge on the entry row.
        waitUntil(() -> row(customers, 0).findViewById(R.id.tv_fragment_customer_list_item_feed_num).getVisibility() == View.GONE);

        row(customers, 1).performClick();
        CustomerDetailActivity partner = follow(list, CustomerDetailActivity.class);
        waitUntil(() -> !text(partner, R.id.tv_name).isEmpty() && partner.findViewById(R.id.tv_header_add).getVisibility() == View.VISIBLE);
        click(partner, R.id.tv_header_add);
        // The delete entry is found by its delete_friend label. The dialog title delete_cooperate
        // marks this as the partner path, unlike delete_self_customer below.
        clickInDialog(partner.getString(R.string.delete_friend));
        assertEquals(partner.getString(R.string.delete_cooperate), dialogText(R.id.tv_dialog_title));
        clickInDialog(R.id.tv_confirm);
        waitUntil(partner::isFinishing);
        assertEquals(0, server.rows("relations").size());
        waitUntil(() -> customers.getAdapter().getItemCount() == 1);
    }

    /** Self-added customers: the tab lists them, the search narrows them, the detail shows the contact, and one is deleted. */
    @Test
    public void selfCustomersAreSearchedAndDeleted() {
        MainActivity main = login();
        click(main, R.id.tv_freq_customer);
        CustomerListNewActivity list = follow(main, CustomerListNewActivity.class);
        click(list, R.id.tv_customer_title_self);
        RecyclerView self = list.findViewById(R.id.rv_customer_self);
        // The self tab holds two customers, and the "五金" search narrows them to one.
        waitUntil(() -> self.getAdapter().getItemCount() == 2);
        type(list, R.id.et_customer_search, "五金");
        waitUntil(() -> self.getAdapter().getItemCount() == 1);
        row(self, 0).performClick();
        CustomerDetailActivity detail = follow(list, CustomerDetailActivity.class);
        waitUntil(() -> "城东五金店".equals(text(detail, R.id.tv_name)));
        assertEquals("周老板", text(detail, R.id.tv_linker));
        assertEquals("建国路100号", text(detail, R.id.tv_address));
        assertEquals("0", text(detail, R.id.tv_order_num));
        click(detail, R.id.tv_header_add);
        clickInDialog(detail.getString(R.string.delete_friend));
        assertEquals(detail.getString(R.string.delete_self_customer), dialogText(R.id.tv_dialog_title));
        clickInDialog(R.id.tv_confirm);
        waitUntil(detail::isFinishing);
        assertEquals(1, server.rows("selfCustomers").size());
        assertEquals("SC1", server.rows("selfCustomers").get(0).get("selfCustomerId").getAsString());
        // Of the two self customers only SC1 remains. The list reloads with an empty searchInfo
        // and still shows one row.
        waitUntil(() -> self.getAdapter().getItemCount() == 1 && "".equals(server.lastRequest("PostSelfCustomerList").getAsJsonObject("json").get("searchInfo").getAsString()));
    }

    /** Adds the driver found by phone from the add screen, through its detail; answers the detail. */
    private DriverDetailNewActivity addDriver(DriverAddActivity add, String phone, String name) {
        RecyclerView found = add.findViewById(R.id.rv_driver);
        type(add, R.id.et_driver_search, phone);
        // Matching both the count and the name keeps a result left over from an earlier search
        // from being taken as this one.
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && name.equals(text(row(found, 0), R.id.tv_adapter_sourcecar_item_name)));
        row(found, 0).performClick();
        DriverDetailNewActivity detail = follow(add, DriverDetailNewActivity.class);
        waitUntil(() -> name.equals(text(detail, R.id.tv_driver_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_button).getVisibility());
        // Counting relations before applying lets the wait work even when earlier calls already
        // created some. The detail is returned still open, after the application.
        int before = server.rows("relations").size();
        click(detail, R.id.tv_button);
        clickInDialog(R.id.tv_confirm);
        waitUntil(() -> server.rows("relations").size() == before + 1);
        return detail;
    }

    /**
     * Scans the server's orders in order and returns the bill code of the first row whose OrderID
     * matches. If none matches, it throws AssertionError carrying the id, which fails the test.
     */
    private String billCode(String orderId) {
        for (JsonObject o : server.rows("orders")) {
            if (o.get("OrderID").getAsString().equals(orderId)) {
                return o.get("OrderBillCode").getAsString();
            }
        }
        throw new AssertionError(orderId);
    }

    // ---------------------------------------------------------------- helpers


    static String text(View root, int id) {
        // Casts the found view to TextView. A missing id or a view that is not a TextView makes
        // this throw instead of returning.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        // Reads the text of the view with this id inside the open dialog. The view must be a
        // TextView.
        return ((TextView) inDialog(d -> d.findViewById(id))).getText().toString();
    }

    static void clickInDialog(String label) {
        // Searches the dialog's whole decor view for a TextView whose text equals the label
        // exactly. It then idles the main looper so work posted by the click runs before the next
        // assertion.
        inDialog(d -> find(d.getWindow().getDecorView(), label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, String label) {
        // Pre-order depth-first search: the view itself is tested before its children, and the
        // first match wins.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        // Returns null when no view in this subtree has the label. The caller then clicks null and
        // throws.
        return null;
    }

    static String toast() {
        // Reads only the latest toast, so a check made after a later toast no longer sees an
        // earlier one.
        return ShadowToast.getTextOfLatestToast();
    }
}
