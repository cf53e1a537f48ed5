/*
 * Checks app-wide rules against the loopback server and the app's own classes. A lapsed session is
 * renewed by a device re-login and the request is retried. The input validators and filters accept
 * and reject as expected, the event bus routes posts by type, and the Room order cache keys its
 * lists by state and type. The helpers at the end turn an Observable into a value and pull header
 * values, order rows and codes out of their containers.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannedString;
import android.arch.persistence.room.Room;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.database.AppDataBase;
import com.evlatra.qiyunlogistics.database.OrderDao;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The rules the start, log-in and sign-up jobs rest on. */
public class CoreRulesTest extends AppTest {

    @Test
    public void expiredSessionReLogsInSilently() {
        // The Android ID stored here is what the re-login must send as AppID.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.image_cert_check);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_btn_login);
        // The log-in response arrives on another thread, so the stored session id is polled for.
        waitUntil(() -> !PrefsHelper.getStringPref(app(), "SessionID", "").isEmpty());
        String oldSession = PrefsHelper.getStringPref(app(), "SessionID", "");

        // From here the server rejects the session just stored, so the next call has to recover on
        // its own.
        server.expireSessions();
        UserInfoResult info = await(new ApiRepository().getUserInfo());
        // The call returns error code 0 and the account's phone, so the expired session never
        // reached the caller.
        assertEquals(0, info.error.ErrorCode);
        assertEquals(PHONE, info.userInfo.Phone);
        // a device re-login (no password) gave a new session, and the retried request carried it, each header once
        String newSession = PrefsHelper.getStringPref(app(), "SessionID", "");
        assertNotEquals(oldSession, newSession);
        JsonObject relogin = server.lastRequest("PostAppCarrierLogin").getAsJsonObject("form");
        assertEquals("device-1", relogin.get("AppID").getAsString());
        assertFalse(relogin.has("Pwd"));
        JsonObject retried = server.lastRequest("GetUserInfo");
        // A list of exactly one value shows that the header was not added a second time on the
        // retry.
        assertEquals(Collections.singletonList(newSession), header(retried, "sessionID"));
        assertEquals(Collections.singletonList(PrefsHelper.getStringPref(app(), "session_key", "")), header(retried, "sessionKey"));
    }

    @Test
    public void inputRules() {
        assertTrue(InputValidators.isValidPassword("abc123"));
        // Six characters pass and five fail.
        assertFalse(InputValidators.isValidPassword("abc12"));
        assertTrue(InputValidators.isValidName("新用户_01"));
        // The space makes the name invalid.
        assertFalse(InputValidators.isValidName("new user"));
        InputFilter special = InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX);
        // An InputFilter that returns null keeps the source unchanged, so plain letters pass
        // through.
        assertNull(special.filter("abc", 0, 3, new SpannedString(""), 0, 0));
        // The space, "!" and "@" are dropped from "a b!1@2", leaving "ab12".
        assertEquals("ab12", special.filter("a b!1@2", 0, 7, new SpannedString(""), 0, 0).toString());
    }

    @Test
    public void busDeliversEachTypeToItsObservers() {
        TestObserver<Event> events = EventBus.getInstance().observe(Event.class).test();
        TestObserver<String> names = EventBus.getInstance().observe(String.class).test();
        EventBus.getInstance().post("refresh");
        EventBus.getInstance().post(Event.of("finishloginactivity"));
        // No observer listens for Integer, so this post reaches neither: names sees only the
        // String and events only the Event.
        EventBus.getInstance().post(3);
        names.assertValues("refresh");
        events.assertValueCount(1);
        assertEquals("finishloginactivity", events.values().get(0).getName());
        // The bus is a singleton shared across tests, so the subscriptions are disposed here.
        events.dispose();
        names.dispose();
    }

    @Test
    public void orderCacheKeepsListsApartByStateAndType() {
        // Each test gets its own in-memory database. Main-thread queries are allowed because the
        // test calls the DAO directly on its own thread.
        AppDataBase db = Room.inMemoryDatabaseBuilder(app(), AppDataBase.class).allowMainThreadQueries().build();
        OrderDao dao = db.getOrderDao();
        dao.insertAll(order("A1", 100, 1), order("A2", 100, 1), order("B1", 100, 2), order("C1", 200, 1));
        assertEquals(Arrays.asList("A1", "A2"), codes(dao.getOrders(100, 1)));
        // Only rows with state 100 and type 1 go; B1 (other type) and C1 (other state) stay.
        dao.deleteByRange(100, 1);
        assertTrue(dao.getOrders(100, 1).isEmpty());
        assertEquals(Collections.singletonList("B1"), codes(dao.getOrders(100, 2)));
        assertEquals(Collections.singletonList("C1"), codes(dao.getOrders(200, 1)));
        // a row read back and stored again replaces itself
        OrderModel b = dao.getOrders(100, 2).get(0);
        b.CargoName = "钢材";
        // This is the same row that was read back, and the count stays 1, so the insert replaced
        // it instead of adding a copy.
        dao.insertAll(b);
        assertEquals(1, dao.getOrders(100, 2).size());
        assertEquals("钢材", dao.getOrders(100, 2).get(0).CargoName);
        db.close();
    }

    // ---------------------------------------------------------------- helpers

    private static QiyunApplication app() {
        return QiyunApplication.getInstance();
    }

    /** The value or failure of a request made through the app's repository (delivered on the main looper). */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> request) {
        final AtomicReference<Object> out = new AtomicReference<>();
        // Both the value and the error land in one reference. The wait ends once either is set,
        // and a later emission would overwrite it.
        request.subscribe(out::set, out::set);
        waitUntil(() -> out.get() != null);
        // A failed request fails the test with its cause attached.
        if (out.get() instanceof Throwable) {
            throw new AssertionError((Throwable) out.get());
        }
        return (T) out.get();
    }

    private static List<String> header(JsonObject request, String name) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : request.getAsJsonObject("headers").entrySet()) {
            // Header names are compared ignoring case, and the values of every matching entry are
            // collected, so a header sent twice yields two items.
            if (e.getKey().equalsIgnoreCase(name)) {
                for (com.google.gson.JsonElement v : (JsonArray) e.getValue()) {
                    out.add(v.getAsString());
                }
            }
        }
        return out;
    }

    private static OrderModel order(String code, int state, int type) {
        OrderModel o = new OrderModel();
        o.OrderBillCode = code;
        o.OrderState = state;
        o.OrderType = type;
        return o;
    }

    private static List<String> codes(List<OrderModel> orders) {
        List<String> out = new ArrayList<>();
        for (OrderModel o : orders) {
            out.add(o.OrderBillCode);
        }
        return out;
    }
}
