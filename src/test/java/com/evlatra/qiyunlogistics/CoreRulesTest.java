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
import com.evlatra.qiyunlogistics.http.converter.ResponseConverterFactory;
import com.evlatra.qiyunlogistics.http.cookie.CookieJarImpl;
import com.evlatra.qiyunlogistics.http.cookie.MemoryCookieCache;
import com.evlatra.qiyunlogistics.http.cookie.PrefsCookiePersistor;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.NoBodyEntity;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules the start, log-in and sign-up jobs rest on. */
public class CoreRulesTest extends AppTest {

    @Test
    public void loginDigestIsAcceptedOnceAndOnlyForTheRightPassword() {
        ApiRepository api = new ApiRepository();
        RandomStringResult random = await(api.getRandomStringByKey(PHONE));
        String digest = CryptoUtil.hash(CryptoUtil.hash(PASSWORD) + random.code);
        assertEquals(0, await(api.loginWithCode(PHONE, digest, "dev-1", null, null)).error.ErrorCode);
        // the random string is used up: the same digest again is a business error (answered, not thrown)
        LoginModel replay = await(api.loginWithCode(PHONE, digest, "dev-1", null, null));
        assertNotEquals(0, replay.error.ErrorCode);
        assertFalse(replay.error.ErrorMsg.isEmpty());
        String wrong = CryptoUtil.hash(CryptoUtil.hash("654321") + await(api.getRandomStringByKey(PHONE)).code);
        assertNotEquals(0, await(api.loginWithCode(PHONE, wrong, "dev-1", null, null)).error.ErrorCode);
    }

    @Test
    public void emptyUploadReplyConvertsToNull() throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(new ResponseConverterFactory()).addConverterFactory(GsonConverterFactory.create()).build();
        Converter<ResponseBody, NoBodyEntity> upload = retrofit.responseBodyConverter(NoBodyEntity.class, new Annotation[0]);
        assertNull(upload.convert(ResponseBody.create(null, "")));
        assertEquals(1, upload.convert(ResponseBody.create(null, "{\"errorCode\":1}")).errorCode);
    }

    @Test
    public void cookieJarKeepsPersistentCookiesUntilTheyExpire() {
        HttpUrl url = HttpUrl.get(server.baseUrl() + "ORG/V2_2/GetUserInfo");
        CookieJarImpl jar = newJar();
        jar.saveFromResponse(url, Arrays.asList(Cookie.parse(url, "sid=a1; Max-Age=3600"), Cookie.parse(url, "tmp=x")));
        assertEquals(Arrays.asList("sid", "tmp"), names(jar.loadForRequest(url)));
        // after a restart only the persistent cookie is left
        CookieJarImpl restarted = newJar();
        assertEquals(Collections.singletonList("sid"), names(restarted.loadForRequest(url)));
        // the server expires it: gone now and after the next restart
        restarted.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=; Max-Age=0")));
        assertTrue(restarted.loadForRequest(url).isEmpty());
        assertTrue(newJar().loadForRequest(url).isEmpty());
    }

    @Test
    public void expiredSessionReLogsInSilently() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.image_cert_check);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_btn_login);
        waitUntil(() -> !PrefsHelper.getStringPref(app(), "SessionID", "").isEmpty());
        String oldSession = PrefsHelper.getStringPref(app(), "SessionID", "");

        server.expireSessions();
        UserInfoResult info = await(new ApiRepository().getUserInfo());
        assertEquals(0, info.error.ErrorCode);
        assertEquals(PHONE, info.userInfo.Phone);
        // a device re-login (no password) gave a new session, and the retried request carried it, each header once
        String newSession = PrefsHelper.getStringPref(app(), "SessionID", "");
        assertNotEquals(oldSession, newSession);
        JsonObject relogin = server.lastRequest("PostAppCarrierLogin").getAsJsonObject("form");
        assertEquals("device-1", relogin.get("AppID").getAsString());
        assertFalse(relogin.has("Pwd"));
        JsonObject retried = server.lastRequest("GetUserInfo");
        assertEquals(Collections.singletonList(newSession), header(retried, "sessionID"));
        assertEquals(Collections.singletonList(PrefsHelper.getStringPref(app(), "session_key", "")), header(retried, "sessionKey"));
    }

    @Test
    public void inputRules() {
        assertTrue(InputValidators.isValidPassword("abc123"));
        assertFalse(InputValidators.isValidPassword("abc12"));
        assertFalse(InputValidators.isValidPassword("abc_123"));
        assertFalse(InputValidators.isValidPassword("abcdefgh123456789"));
        assertTrue(InputValidators.isValidName("新启_01"));
        assertFalse(InputValidators.isValidName("xin qi"));
        assertFalse(InputValidators.isValidName(""));
        InputFilter special = InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX);
        assertNull(special.filter("abc", 0, 3, new SpannedString(""), 0, 0));
        assertEquals("ab12", special.filter("a b!1@2", 0, 7, new SpannedString(""), 0, 0).toString());
        InputFilter idNumber = InputValidators.getSpecialCharFilter(InputValidators.ID_NUMBER_INVALID_REGEX);
        assertEquals("11010119800101001X", idNumber.filter("110101-19800101-001X", 0, 20, new SpannedString(""), 0, 0).toString());
    }

    @Test
    public void busDeliversEachTypeToItsObservers() {
        TestObserver<Event> events = EventBus.getInstance().observe(Event.class).test();
        TestObserver<String> names = EventBus.getInstance().observe(String.class).test();
        EventBus.getInstance().post("refresh");
        EventBus.getInstance().post(Event.of("finishloginactivity"));
        EventBus.getInstance().post(3);
        names.assertValues("refresh");
        events.assertValueCount(1);
        assertEquals("finishloginactivity", events.values().get(0).getName());
        events.dispose();
        names.dispose();
    }

    @Test
    public void orderCacheKeepsListsApartByStateAndType() {
        AppDataBase db = Room.inMemoryDatabaseBuilder(app(), AppDataBase.class).allowMainThreadQueries().build();
        OrderDao dao = db.getOrderDao();
        dao.insertAll(order("A1", 100, 1), order("A2", 100, 1), order("B1", 100, 2), order("C1", 200, 1));
        assertEquals(Arrays.asList("A1", "A2"), codes(dao.getOrders(100, 1)));
        dao.deleteByRange(100, 1);
        assertTrue(dao.getOrders(100, 1).isEmpty());
        assertEquals(Collections.singletonList("B1"), codes(dao.getOrders(100, 2)));
        assertEquals(Collections.singletonList("C1"), codes(dao.getOrders(200, 1)));
        // a row read back and stored again replaces itself
        OrderModel b = dao.getOrders(100, 2).get(0);
        b.CargoName = "钢材";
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
        request.subscribe(out::set, out::set);
        waitUntil(() -> out.get() != null);
        if (out.get() instanceof Throwable) {
            throw new AssertionError((Throwable) out.get());
        }
        return (T) out.get();
    }

    private static CookieJarImpl newJar() {
        return new CookieJarImpl(new MemoryCookieCache(), new PrefsCookiePersistor(app()));
    }

    private static List<String> names(List<Cookie> cookies) {
        List<String> out = new ArrayList<>();
        for (Cookie c : cookies) {
            out.add(c.name());
        }
        return out;
    }

    private static List<String> header(JsonObject request, String name) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : request.getAsJsonObject("headers").entrySet()) {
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
