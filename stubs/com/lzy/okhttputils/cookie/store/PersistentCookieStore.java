// Stand-in for okhttputils' PersistentCookieStore: an okhttp3 CookieJar kept in memory, persistent cookies also in SharedPreferences.
package com.lzy.okhttputils.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs = OkHttpUtils.getContext().getSharedPreferences("okhttp_cookies", 0);
    /** host -> (name@domain/path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = load(url);
        for (Cookie cookie : list) {
            hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
        StringBuilder saved = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            if (cookie.persistent() && cookie.expiresAt() > System.currentTimeMillis()) saved.append(cookie).append('\n');
        }
        prefs.edit().putString(url.host(), saved.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : load(url).values()) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private Map<String, Cookie> load(HttpUrl url) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            for (String line : prefs.getString(url.host(), "").split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
            }
            cookies.put(url.host(), hostCookies);
        }
        return hostCookies;
    }
}
