/*
 * Robolectric UI tests for tracking trucks on their way. Each test seeds orders, truck positions
 * and membership through the server fixture it inherits from AppTest, logs in, and opens the On
 * the way tab. It then walks the main map and list, the search, the order detail and the
 * trajectory screens, checking what each one shows and which requests reached the server. The
 * helpers build on each other: openOnTheWayTab waits for the stored membership before it switches
 * tabs, and openOrderDetailOfT1 continues from there to an order's detail. Map contents are read
 * from AMap's private fields by reflection, and asynchronous work is awaited with waitUntil, or
 * with settle when delayed main-looper posts must come due.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.fragments.OnthewayFragment;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OnWayDetailActivity;
import com.evlatra.qiyunlogistics.ui.OnwayTruckTrajectoryNewActivity;
import com.evlatra.qiyunlogistics.ui.SearchOnWayActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import map.cluster.Cluster;

/**
 * Relies on AppTest for login, click, text, row, follow, type, dialogWith, waitUntil and the
 * server fixture. Membership must be set with setOrgVip before login, because a test that skips it
 * sees the non-member card.
 */
public class TrackingJobsTest extends AppTest {

    /** Two orders of ORG1 that left with trucks T1 (ORG2's driver) and T3 (ORG4's); each truck reported a point since. */
    private String[] twoOrdersOnTheWay() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        // Both orders get the same two advances in the same order, so they are in the same state
        // when the trucks report afterwards.
        for (String o : new String[]{o1, o2}) {
            server.advanceOrder(o, 101);
            server.advanceOrder(o, 103);
        }
        server.moveTruck("T1", 31.5, 120.3, "江苏省无锡市梁溪区");
        server.moveTruck("T3", 31.25, 121.0, "上海市嘉定区");
        // Returned in creation order, so index 0 is ORG2's order;
        // orderDetailRouteNodesGoodsAndShare reads its bill code and nodes through that index.
        return new String[]{o1, o2};
    }

    private MainActivity openOnTheWayTab() {
        MainActivity main = login();
        // the Me tab has stored the org's membership by now
        waitUntil(() -> PrefsHelper.getIntPref(QiyunApplication.getInstance(), "vip_key", -1) != -1);
        click(main, R.id.tab_ontheway);
        // ORs over every attached fragment, so the assert passes when any OnthewayFragment is
        // visible, wherever it sits in the fragment list.
        boolean shown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof OnthewayFragment && f.isVisible();
        }
        assertTrue(shown);
        return main;
    }

    /** As a member: the On the way tab, truck T1 of the list, then its first order's detail. */
    private OnWayDetailActivity openOrderDetailOfT1() {
        // Set before openOnTheWayTab logs in, so the tab loads its member content rather than the
        // summary card.
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = openOnTheWayTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler);
        // Row 1 is taken as T1 with no check of its plate, so this relies on the order of the list
        // the server returns.
        waitForRows(list, 2);
        row(list, 1).performClick();
        // The order list is not awaited, so it must already be filled when the truck row's click
        // returns.
        row((RecyclerView) main.findViewById(R.id.order_recycler), 0).performClick();
        return follow(main, OnWayDetailActivity.class);
    }

    /** Like waitUntil, but lets the main looper's clock run too (camera moves and delays are posted with a delay). */
    private static void settle(final Callable<Boolean> condition) {
        // Each poll advances the main looper clock by 100 ms before it evaluates the condition, so
        // a post delayed by 500 ms comes due after about five polls.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static void waitForRows(final RecyclerView list, final int count) {
        // The adapter is null-checked first because the list may not have one yet. The count must
        // match exactly, so a list that overshoots keeps the wait going.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }


    private static String rowText(RecyclerView list, int position, int id) {
        // The cast fails if id does not name a TextView inside that row.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static AMap mapOf(Activity activity, int mapViewId) {
        return ((MapView) activity.findViewById(mapViewId)).getMap();
    }

    /** The lines or the markers on the stand-in map (the map SDK offers no getter for all of them). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> onMap(AMap map, String field) {
        // The field name must match the declared field in AMap exactly; the name is passed in as a
        // string and is not checked at compile time.
        try {
            Field f = AMap.class.getDeclaredField(field);
            f.setAccessible(true);
            // Copies the list so callers can iterate while the map keeps changing. The cast is
            // unchecked, so a wrong T only fails once an element is used.
            return new ArrayList<>((List<T>) f.get(map));
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion error instead of skipping it.
            throw new AssertionError(e);
        }
    }

    private static List<Polyline> lines(AMap map) {
        return onMap(map, "polylines");
    }

    private static Marker markerTitled(AMap map, String title) {
        // A linear search for an exact title match. It returns null when nothing matches, so
        // callers assert non-null.
        for (Marker m : TrackingJobsTest.<Marker>onMap(map, "markers")) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private JsonObject order(String orderId) {
        // Scans the server's orders table by OrderID and fails with the id as the message when the
        // order is absent, so a returned object is never null.
        for (JsonObject o : server.rows("orders")) {
            if (orderId.equals(o.get("OrderID").getAsString())) {
                return o;
            }
        }
        throw new AssertionError(orderId);
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps only the most recently shown popup, so call this right after the click
        // that opens the popup you want.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void trucksOnTheWayMapListAndSearch() {
        twoOrdersOnTheWay();
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = openOnTheWayTab();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler);
        waitForRows(list, 2);
        // Uses contains rather than equals, because the count text may carry words around the
        // number.
        assertTrue(text(main, R.id.count_text).contains("2"));
        // over the whole country both trucks fall into one cluster of two
        final AMap map = mapOf(main, R.id.map_view);
        // Uses settle, not waitUntil, because clustering and camera moves are posted with delays.
        settle(() -> map.getMapScreenMarkers().size() == 1);
        // The screen marker's object is the Cluster, and a count of 2 proves both trucks were
        // merged into one.
        assertEquals(2, ((Cluster) map.getMapScreenMarkers().get(0).getObject()).getClusterCount());

        // a truck of the list: its panel, and the camera goes to its own marker with the last position
        String code = rowText(list, 1, R.id.tv_code);
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.detail_panel).getVisibility());
        assertEquals(code, text(main, R.id.truck_code));
        assertEquals("李司机", text(main, R.id.driver_name));
        // Passes once a screen marker shows its info window with T1's address, the last position
        // set in twoOrdersOnTheWay.
        settle(() -> {
            for (Marker m : map.getMapScreenMarkers()) {
                if (m.isInfoWindowShown() && m.getTitle().contains("江苏省无锡市梁溪区")) {
                    return true;
                }
            }
            return false;
        });

        // all trucks of the org
        click(main, R.id.list_tab);
        waitForRows((RecyclerView) main.findViewById(R.id.all_car_recycler), 2);
        assertTrue(text(main, R.id.count_text).contains("2"));

        // search: a keyword that matches nothing, then a plate
        click(main, R.id.map_tab);
        click(main, R.id.vip_manage_button);
        SearchOnWayActivity search = follow(main, SearchOnWayActivity.class);
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_list);
        // A prefix that matches no seeded plate. The result then has a single empty-state row,
        // told apart from a truck row by which view id the row contains.
        type(search, R.id.et_search_onway, "京Z");
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.tv_emptyText) != null);
        assertEquals(search.getString(R.string.search_result_empty), rowText(found, 0, R.id.tv_emptyText));
        type(search, R.id.et_search_onway, "沪A");
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.tv_code) != null);
        assertEquals("沪A12345", rowText(found, 0, R.id.tv_code));
        row(found, 0).performClick();
        // Choosing a result finishes the search screen and keeps the keyword in the history
        // preference checked on the next line.
        assertTrue(search.isFinishing());
        assertTrue(PrefsHelper.getStringPref(search, "onway_search_record_list", "").contains("沪A"));
        // Robolectric does not deliver activity results by itself, so the search's result code and
        // intent are handed back to main through the request main started.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.detail_panel).getVisibility());
        assertEquals("沪A12345", text(main, R.id.truck_code));

        // the search again: the kept keyword is offered, and a tap on it searches once more
        click(main, R.id.vip_manage_button);
        SearchOnWayActivity again = follow(main, SearchOnWayActivity.class);
        // The first child of the flow layout is a tag for the keyword kept by the search above.
        View tag = ((android.view.ViewGroup) again.findViewById(R.id.tagFlowLayout)).getChildAt(0);
        assertEquals("沪A", ((TextView) tag.findViewById(R.id.tv_tag_text)).getText().toString());
        tag.performClick();
        final RecyclerView foundAgain = (RecyclerView) again.findViewById(R.id.rv_list);
        waitUntil(() -> foundAgain.getAdapter().getItemCount() == 1 && row(foundAgain, 0).findViewById(R.id.tv_code) != null);
        assertEquals("沪A12345", rowText(foundAgain, 0, R.id.tv_code));
    }

    @Test
    public void orderDetailOfATruckWithoutAFixStillFitsTheRoute() {
        twoOrdersOnTheWay();
        // the device reports no fix (0, 0) as its latest point
        server.moveTruck("T1", 0, 0, "");
        OnWayDetailActivity detail = openOrderDetailOfT1();
        final AMap map = mapOf(detail, R.id.view_map);
        // Two polylines mean both parts of the route are drawn before the camera is checked.
        waitUntil(() -> lines(map).size() == 2);
        // the camera fits the start (上海) and the end (南京) without the truck
        settle(() -> {
            // The box of latitude 31.2 to 32.05 and longitude 118.8 to 121.6 holds the start and
            // the end. A camera fitted to include the (0, 0) point would land far outside it.
            LatLng target = map.getCameraPosition().target;
            return target.latitude > 31.2 && target.latitude < 32.05 && target.longitude > 118.8 && target.longitude < 121.6;
        });
    }

    @Test
    public void orderDetailRouteNodesGoodsAndShare() {
        String[] orders = twoOrdersOnTheWay();
        // A second point for T1, so the travelled line runs from the first report (31.5, 120.3) to
        // this one at (31.7, 119.9).
        server.moveTruck("T1", 31.7, 119.9, "江苏省常州市");
        OnWayDetailActivity detail = openOrderDetailOfT1();
        String billCode = order(orders[0]).get("OrderBillCode").getAsString();
        assertTrue(text(detail, R.id.tv_order_id).contains(billCode));
        assertEquals("李司机", text(detail, R.id.tv_driver_name));

        // the route: travelled through the truck's points since departure, then on to the destination
        final AMap map = mapOf(detail, R.id.view_map);
        waitUntil(() -> lines(map).size() == 2);
        // the two routes are drawn in the order their points are ready
        List<LatLng> second = lines(map).get(1).getPoints();
        int last = new LatLng(32.05, 118.8).equals(second.get(second.size() - 1)) ? 1 : 0;
        List<LatLng> travelled = lines(map).get(1 - last).getPoints();
        List<LatLng> ahead = lines(map).get(last).getPoints();
        assertEquals(new LatLng(31.5, 120.3), travelled.get(0));
        assertEquals(new LatLng(31.7, 119.9), travelled.get(travelled.size() - 1));
        // The part ahead starts where the travelled part ends, at the truck's latest point.
        assertEquals(new LatLng(31.7, 119.9), ahead.get(0));
        assertEquals(new LatLng(32.05, 118.8), ahead.get(ahead.size() - 1));
        assertTrue(markerTitled(map, "上海市") != null && markerTitled(map, "南京市") != null);
        assertTrue(text(detail, R.id.tv_estimated_time).length() > 0);

        // the nodes and the goods pages
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tl_on_way_detail);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Idling lets the selected page attach before its RecyclerView is looked up by id.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView nodes = (RecyclerView) detail.findViewById(R.id.rcv_node_list);
        List<String> states = new ArrayList<>();
        for (JsonElement n : order(orders[0]).getAsJsonArray("nodes")) {
            states.add(n.getAsJsonObject().get("shipmentStateName").getAsString());
        }
        // One more row than nodes, because position 0 holds the header.
        waitForRows(nodes, states.size() + 1);
        // The screen lists nodes newest first, so the server's list is reversed and row i+1 must
        // match reversed state i.
        Collections.reverse(states);
        for (int i = 0; i < states.size(); i++) {
            assertEquals(states.get(i), rowText(nodes, i + 1, R.id.nodeinfo_shipmentState));
        }
        // the latest node, under the header, is the current one (no line above, highlighted); the oldest has no line below
        assertEquals(View.GONE, row(nodes, 1).findViewById(R.id.nodeinfo_nodelist_item_top).getVisibility());
        assertEquals(View.VISIBLE, row(nodes, 1).findViewById(R.id.nodeinfo_abnormalstate_point).getVisibility());
        // Position states.size() is the last row, which holds the oldest node.
        assertEquals(View.GONE, row(nodes, states.size()).findViewById(R.id.nodeinfo_instate_bottom).getVisibility());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = (RecyclerView) detail.findViewById(R.id.rcv_goods_list);
        waitForRows(goods, 1);
        assertTrue(((TextView) row(goods, 0).findViewById(R.id.tv_weight)).getText().toString().contains("10"));

        // share the tracking link: copy it, then WeChat (not installed here) and QQ
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Target 4 is the copy of the link. The copy is checked through the clipboard and through
        // the query of the last GetShareInfo request: shareType 1, the bill code as parameter, and
        // platform 2.
        shareTo(detail, 4);
        waitUntil(() -> clipboard.getText() != null);
        assertTrue(clipboard.getText().toString().contains(billCode));
        JsonObject asked = server.lastRequest("Share/V3/GetShareInfo").getAsJsonObject("query");
        assertEquals("1", asked.get("shareType").getAsString());
        assertEquals(billCode, asked.get("shareParam").getAsString());
        assertEquals("2", asked.get("sharePlatform").getAsString());
        shareTo(detail, 0);
        // No WeChat app is present under Robolectric, so only the toast appears.
        waitUntil(() -> ShadowToast.showedToast("未安装微信"));
        shareTo(detail, 2);
        // The QQ share is detected by the preference flag it sets, and its request carries
        // platform 1.
        waitUntil(() -> PrefsHelper.getBooleanPref(QiyunApplication.getInstance(), "is_onway_share", false));
        assertEquals("1", server.lastRequest("Share/V3/GetShareInfo").getAsJsonObject("query").get("sharePlatform").getAsString());
    }

    private static void shareTo(Activity detail, int target) {
        // Opens the sheet anew on each call. A tap on a target must dismiss it, which the last
        // line asserts.
        click(detail, R.id.layout_share);
        Dialog sheet = dialogWith(R.id.rv_social_share);
        row((RecyclerView) sheet.findViewById(R.id.rv_social_share), target).performClick();
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void truckTrajectoryByDaysAndByOrder() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        server.advanceOrder(o1, 101);
        server.advanceOrder(o1, 103);
        server.advanceOrder(o2, 101);
        server.advanceOrder(o2, 103);
        // Two reports for T3 come before its order advances to 104, so that order's trip holds
        // exactly these two points.
        server.moveTruck("T3", 31.4, 120.9, "江苏省苏州市虎丘区");
        server.moveTruck("T3", 32.0, 118.7, "江苏省南京市建邺区");
        server.advanceOrder(o2, 104);
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = openOnTheWayTab();
        click(main, R.id.list_tab);
        RecyclerView all = (RecyclerView) main.findViewById(R.id.all_car_recycler);
        waitForRows(all, 2);
        // Row order is not assumed; T3's row is chosen by its plate.
        int t3 = "沪C24680".equals(rowText(all, 0, R.id.tv_code)) ? 0 : 1;
        row(all, t3).performClick();
        // an arrived truck shows its last position; a tap opens its trajectory
        assertTrue(text(main, R.id.address_text).contains("江苏省南京市建邺区"));
        click(main, R.id.address_text);
        OnwayTruckTrajectoryNewActivity track = follow(main, OnwayTruckTrajectoryNewActivity.class);
        assertEquals("沪C24680", text(track, R.id.tv_truck_code));

        // last 7 days: the seeded point of 3 hours ago and the two of the trip, planned as a drive route
        final AMap map = mapOf(track, R.id.map);
        waitUntil(() -> lines(map).size() == 1);
        List<LatLng> route = lines(map).get(0).getPoints();
        // The seven-day route starts at the point seeded earlier at (31.21, 121.6), which lies
        // before the trip's own two points.
        assertEquals(new LatLng(31.21, 121.6), route.get(0));
        assertEquals(new LatLng(32.0, 118.7), route.get(route.size() - 1));
        assertTrue(markerTitled(map, "上海市") != null && markerTitled(map, "南京市") != null);
        assertTrue(text(track, R.id.tv_truck_time).contains("江苏省南京市建邺区"));
        assertTrue(text(track, R.id.tv_start_address).contains("上海市上海市浦东新区"));
        assertTrue(text(track, R.id.tv_end_address).contains("江苏省南京市建邺区"));
        // Kept so the distance shown for the order's trip can be compared with it below.
        String days = text(track, R.id.tv_total_distance);

        // by order: the driver's orders; the trip of the chosen one
        click(track, R.id.layout_filter_order);
        PopupWindow orders = latestPopup();
        assertTrue(orders.isShowing());
        RecyclerView orderList = (RecyclerView) orders.getContentView().findViewById(R.id.recycler_view_orders);
        waitForRows(orderList, 1);
        String billCode = order(o2).get("OrderBillCode").getAsString();
        assertEquals(billCode, rowText(orderList, 0, R.id.text_view_order_time));
        row(orderList, 0).performClick();
        assertTrue(!orders.isShowing());
        // Waits for exactly two points, since the chosen order's trip has only the two reports
        // made above.
        waitUntil(() -> lines(map).size() == 1 && lines(map).get(0).getPoints().size() == 2);
        route = lines(map).get(0).getPoints();
        assertEquals(new LatLng(31.4, 120.9), route.get(0));
        assertEquals(new LatLng(32.0, 118.7), route.get(1));
        assertTrue(text(track, R.id.tv_order_id).contains(billCode));
        assertEquals(View.VISIBLE, track.findViewById(R.id.layout_order_info).getVisibility());
        String trip = text(track, R.id.tv_total_distance);
        // The distances must differ, since the seven-day route has one more point than the trip.
        assertTrue(!trip.equals(days));

        // back to the last 7 days
        click(track, R.id.layout_filter_time);
        PopupWindow daysPopup = latestPopup();
        // Row 0 of the days popup is taken to be the last 7 days. The wait confirms it, because
        // the route starts at the seeded point again.
        row((RecyclerView) daysPopup.getContentView().findViewById(R.id.recycler_view_days), 0).performClick();
        waitUntil(() -> lines(map).size() == 1 && lines(map).get(0).getPoints().get(0).equals(new LatLng(31.21, 121.6)));
        assertEquals(View.GONE, track.findViewById(R.id.layout_order_info).getVisibility());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void nonMemberGetsOnlyTheSummaryCardAndHotline() {
        twoOrdersOnTheWay();
        MainActivity main = openOnTheWayTab();
        // Without membership the map panel stays hidden and only the summary card shows.
        assertEquals(View.GONE, main.findViewById(R.id.mapPanelLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.detailPanelLayout).getVisibility());
        // The hotline number arrives asynchronously, so it is awaited before any request is
        // checked.
        waitUntil(() -> "13900000000".equals(text(main, R.id.normal_phone_num)));
        // A null lastRequest means the member-only endpoints were never called for a non-member.
        assertNull(server.lastRequest("PostAllOnWayTruckInfo"));
        assertNull(server.lastRequest("PostAllCarsLocationsList"));
        // The permission is granted before the click, so confirming the dialog starts an
        // ACTION_CALL intent that the test can read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.normal_search_button);
        Dialog call = dialogWith(R.id.dialog_base_title);
        assertEquals("13900000000", ((TextView) call.findViewById(R.id.dialog_base_title)).getText().toString());
        call.findViewById(R.id.dialog_base_confirm).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void searchPicksATruckThatLeftAfterTheListLoaded() {
        twoOrdersOnTheWay();
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = openOnTheWayTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler);
        waitForRows(list, 2);
        // A third order leaves only after the list has loaded, so its truck is not yet among the
        // trucks on the map.
        String o3 = server.partnerOrder("ORG1", "ORG3", "化肥", 600);
        server.advanceOrder(o3, 101);
        server.advanceOrder(o3, 103);
        click(main, R.id.vip_manage_button);
        SearchOnWayActivity search = follow(main, SearchOnWayActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_list);
        type(search, R.id.et_search_onway, "苏B");
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.tv_code) != null);
        row(found, 0).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // not on the map yet: the list is loaded again instead of a panel
        assertEquals(main.getString(R.string.view_has_changed), ShadowToast.getTextOfLatestToast());
        // No panel opens for the unknown truck; instead the list reloads, now with three rows.
        assertEquals(View.GONE, main.findViewById(R.id.detail_panel).getVisibility());
        waitForRows(list, 3);
        assertTrue(text(main, R.id.count_text).contains("3"));
    }

    @Test
    public void arrivedOrderAndTruckWithASingleFix() {
        // T1 reached the destination of its order; T3's order arrived with no point reported on the way
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        for (String o : new String[]{o1, o2}) {
            server.advanceOrder(o, 101);
            server.advanceOrder(o, 103);
        }
        server.moveTruck("T1", 31.5, 120.3, "江苏省无锡市梁溪区");
        server.moveTruck("T1", 32.05, 118.8, "江苏省南京市玄武区");
        server.advanceOrder(o1, 104);
        server.advanceOrder(o2, 104);
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = openOnTheWayTab();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler);
        waitForRows(list, 2);
        // Picks T1's row by its plate, since the row order is not fixed.
        row(list, "沪A12345".equals(rowText(list, 0, R.id.tv_code)) ? 0 : 1).performClick();
        row((RecyclerView) main.findViewById(R.id.order_recycler), 0).performClick();
        OnWayDetailActivity detail = follow(main, OnWayDetailActivity.class);
        // arrived: one route over the whole trip, no estimate of what is left
        AMap map = mapOf(detail, R.id.view_map);
        waitUntil(() -> lines(map).size() == 1 && markerTitled(map, "南京市") != null);
        // Runs the looper another 300 ms so that a late second polyline would show up before the
        // test asserts there is just one.
        idleFor(300);
        assertEquals(1, lines(map).size());
        List<LatLng> route = lines(map).get(0).getPoints();
        assertEquals(new LatLng(31.5, 120.3), route.get(0));
        assertEquals(new LatLng(32.05, 118.8), route.get(route.size() - 1));

        // T3's trajectory: a single fix in the last 7 days is a marker, not a line
        click(main, R.id.list_tab);
        RecyclerView all = (RecyclerView) main.findViewById(R.id.all_car_recycler);
        waitForRows(all, 2);
        row(all, "沪C24680".equals(rowText(all, 0, R.id.tv_code)) ? 0 : 1).performClick();
        click(main, R.id.address_text);
        OnwayTruckTrajectoryNewActivity track = follow(main, OnwayTruckTrajectoryNewActivity.class);
        AMap trackMap = mapOf(track, R.id.map);
        // A single fix in the window appears as a marker titled with its address, and no line is
        // drawn.
        waitUntil(() -> markerTitled(trackMap, "上海市浦东新区张江") != null);
        assertTrue(lines(trackMap).isEmpty());
        assertTrue(text(track, R.id.tv_truck_time).contains("上海市浦东新区张江"));
        // its order has no point on the way: no route to plan
        click(track, R.id.layout_filter_order);
        RecyclerView orderList = (RecyclerView) latestPopup().getContentView().findViewById(R.id.recycler_view_orders);
        waitForRows(orderList, 1);
        row(orderList, 0).performClick();
        // Waits both for the order-locations request and for the start address to be reset to the
        // placeholder text formatted with no address.
        waitUntil(() -> server.lastRequest("PostOnWayOrderLocations") != null
                && text(track, R.id.tv_start_address).equals(track.getString(R.string.start_address_holder_02, "")));
        // The same extra idle as above, so a late line would be caught before the test asserts
        // there is none.
        idleFor(300);
        assertTrue(lines(trackMap).isEmpty());
        assertTrue(markerTitled(trackMap, "上海市") != null && markerTitled(trackMap, "南京市") != null);
    }

    private static void idleFor(long ms) {
        // Advances the main looper clock by ms and runs whatever comes due; unlike settle, it does
        // not poll a condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
