/*
 * An OkHttp cookie jar. Responses add their cookies to the cache and persist the lasting ones;
 * requests get the unexpired cache cookies that match the URL. Both methods lock the jar, so the
 * cache is never iterated while another call adds to it.
 */
package com.evlatra.qiyunlogistics.http.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar over an in-memory cache and a preferences store. The cache is filled from the store
 * when the jar is built; persistent cookies are written through to the store; expired cookies are
 * dropped from both when the next request is built.
 */
public class CookieJarImpl implements CookieJar {

    private final MemoryCookieCache cache;
    private final PrefsCookiePersistor persistor;

    public CookieJarImpl(MemoryCookieCache cache, PrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Session cookies go into the cache too, so they are sent until the process ends. Only
        // persistent cookies reach the store and survive a restart.
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // An expired cookie is removed through the iterator, which lets the loop drop it
            // without a ConcurrentModificationException. It is also collected so the store can
            // drop it afterwards.
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }
}
