package com.evlatra.qiyunlogistics.http;

import com.evlatra.qiyunlogistics.util.LogUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RequestInterceptor implements Interceptor {

    private Map<String,String> cache = new HashMap<>();

    @Override public Response intercept(Chain chain) throws IOException {
        // Left empty unless the path starts with "japi" or qiyun.api.base is set; an empty host
        // makes rewriteRequest keep the original address.
        String scheme = "";
        String host = "";
        int port = 0;

        Request oldRequest = chain.request();
        // Reads segments 0 and 1, so every request path must have at least two segments.
        LogUtils.error("lyt","intercept: oldRequest.url().pathSegments().get(0):"+oldRequest.url().pathSegments().get(0)
                +" oldRequest.url().pathSegments().get(1)"+oldRequest.url().pathSegments().get(1));

        // "japi" 开头的请求转发到另一个服务器，其余沿用原地址
        // The system property qiyun.api.base, when set, sends every request to that one server.
        String serverBase = System.getProperty("qiyun.api.base");
        if (serverBase != null || oldRequest.url().pathSegments().get(0).equals("japi")) {

            HttpUrl baseUrl = HttpUrl.parse(serverBase != null ? serverBase : "https://japi-server.example/");
            scheme = baseUrl.scheme();
            host = baseUrl.host();
            port = baseUrl.port();
        }
        return chain.proceed(RetrofitClient.rewriteRequest(oldRequest, scheme, host, port));

    }


    /**
     * Each provider holds one interceptor, and get2 returns that same object on every call.
     */
    public static class InterceptorProvider {
        RequestInterceptor interceptor = new RequestInterceptor();

        public RequestInterceptor get2() {
            return interceptor;
        }
    }
}
