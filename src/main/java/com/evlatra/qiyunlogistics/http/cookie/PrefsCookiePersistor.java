/*
 * Stores cookies in a private preferences file under the same key the memory cache uses, so saving
 * a cookie again overwrites its entry and removal finds it by that key. Writes go through apply(),
 * which updates the in-memory preferences at once and writes the file in the background.
 */
package com.evlatra.qiyunlogistics.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps persistent cookies in their own preferences file, one entry per cookie, stored as its
 * Set-Cookie text.
 */
public class PrefsCookiePersistor {

    private static final String PREF_NAME = "qiyun_cookies";

    private final SharedPreferences sharedPreferences;

    public PrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // Entries that fail to parse are skipped: they are left out of the returned list but stay
        // in the file.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Cookie cookie = decode(entry.getKey(), String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(MemoryCookieCache.key(cookie), cookie.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(MemoryCookieCache.key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * The key starts with the cookie's scheme, domain and path, which give the address to parse the
     * stored text against.
     */
    private static Cookie decode(String key, String value) {
        // With no | in the key, the whole key is parsed as the URL. HttpUrl.parse returns null for
        // text that isn't an http or https URL, and Cookie.parse returns null when the stored text
        // isn't a valid cookie for that URL.
        int end = key.indexOf('|');
        HttpUrl url = HttpUrl.parse(end < 0 ? key : key.substring(0, end));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, value);
    }
}
