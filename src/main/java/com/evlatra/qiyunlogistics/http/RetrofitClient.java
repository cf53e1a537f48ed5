/*
 * Lazily built singleton that owns the one Retrofit instance used for API services. Its
 * constructor assembles an OkHttp client with 30-second timeouts, basic logging,
 * RequestInterceptor, TokenAuthenticator, and cookies held in memory and persisted to preferences.
 * It also sets a TLS socket factory paired with the platform's default trust manager.
 * ResponseConverterFactory is registered before Gson, so it gets first chance at each body type.
 * rewriteRequest is shared by RequestInterceptor and TokenAuthenticator.
 */
package com.evlatra.qiyunlogistics.http;

import android.util.Log;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import retrofit2.converter.gson.GsonConverterFactory;
import com.evlatra.qiyunlogistics.http.converter.ResponseConverterFactory;
import com.evlatra.qiyunlogistics.http.cookie.CookieJarImpl;
import com.evlatra.qiyunlogistics.http.cookie.MemoryCookieCache;
import com.evlatra.qiyunlogistics.http.cookie.PrefsCookiePersistor;
import com.evlatra.qiyunlogistics.util.DeviceInfo;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // 只记录请求行与状态，避免会话凭据写入日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //添加OkHttp拦截器
        builder.addInterceptor(httpLoggingInterceptor);
        // Application interceptors run in the order added, so the logger records the request
        // before RequestInterceptor rewrites its host and headers.
        builder.addInterceptor(new RequestInterceptor.InterceptorProvider().get2());
        //添加OkHttp网络授权认证
        builder.authenticator(new TokenAuthenticator());

        // Requires QiyunApplication.onCreate to have run, because the cookie persistor is given
        // the application singleton.
        builder.cookieJar(new CookieJarImpl(new MemoryCookieCache(),
                new PrefsCookiePersistor(QiyunApplication.getInstance())));

        //使用系统默认的证书校验
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's installed CA certificates.
            tmf.init((KeyStore) null);
            // If any step throws, including a null socket factory, the exception is swallowed and
            // the client keeps OkHttp's default TLS setup.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) tmf.getTrustManagers()[0]);
        } catch (Exception ignored) {
        }

        //设置请求Converter与Server解析方式，目前Gson解析
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                //添加请求回调Adapter，目前默认是RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api-server.example/")
                .build();
    }

    public static RetrofitClient getInstance() {
        // InstanceHolder is initialized on the first call, so the client is built then and only
        // once. JVM class initialization ensures a single construction even under concurrent first
        // calls.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * @param service 用来加载API的接口类
     * @param <T>     注入service的类型
     */
    public <T> T createService(Class<T> service) {
        // Each call builds a new proxy for the interface, while the client, base URL, converters
        // and call adapter are shared.
        return retrofit.create(service);
    }

    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        // Returns null if TLS context setup fails; the constructor's catch absorbs that case.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context fall back to the default ones.
            sc.init(null, null, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    public static Request rewriteRequest(Request oldRequest, String
            newScheme, String newHost, int newPort) {

        HttpUrl newUrl;
        if (StringUtils.isEmpty(newHost)) {
            // 未指定 host 时沿用原请求的地址
            newUrl = oldRequest.url().newBuilder()
                    .scheme(oldRequest.url().scheme())
                    .host(oldRequest.url().host()).build();
        }
        else
            newUrl = oldRequest.url().newBuilder()
                    .scheme(newScheme)
                    .host(newHost)
                    .port(newPort).build();

        Request.Builder rb = oldRequest.newBuilder();
        // Method and body are copied explicitly, so the rebuilt request keeps them.
        rb.method(oldRequest.method(), oldRequest.body());
        // Session values are read from preferences on each rewrite. A retry built after
        // TokenAuthenticator stores a fresh login therefore carries the new SessionID and
        // session_key, and missing values become empty headers.
        String sessionKey = PrefsHelper.getStringPref(QiyunApplication.getInstance(),
                "session_key","");
        rb.url(newUrl);
        //修改部分请求头
        rb.header("sessionID", PrefsHelper.getStringPref(QiyunApplication.getInstance(),
                "SessionID",""));
        // header replaces, rather than appends to, any value of the same name already on the
        // request.
        rb.header("sessionKey", sessionKey);
        rb.header("Origin", "AndroidL Version: 2.11.5");
        rb.header("User-Agent",DeviceInfo.getDeviceBrandModel()+"/"+ DeviceInfo.getAndroidOsVersion());

        return rb.build();
    }


}
