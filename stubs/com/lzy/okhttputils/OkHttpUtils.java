// Stand-in for okhttputils' OkHttpUtils (the library is not served): global okhttp3 client, settings, get/post, cancelTag.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.utils.OkLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Shares one okhttp3 client, rebuilt from the builder after each setting changes it. setCacheMode
 * here installs a 10 MB okhttp cache whatever mode is given, and setCacheTime ignores its value,
 * whereas the library keeps the mode and time for its own cache.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private static Application context;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    /** 打开日志：请求与 OkLogger.e 都打印到这个 tag 下 */
    public OkHttpUtils debug(String tag) {
        OkLogger.debugTag = tag;
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(int ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(int ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(int ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** DEFAULT：按 HTTP 协议的缓存头缓存，存在应用的缓存目录下 */
    public synchronized OkHttpUtils setCacheMode(CacheMode mode) {
        builder.cache(new Cache(new File(context.getCacheDir(), "okhttp"), 10 * 1024 * 1024));
        client = null;
        return this;
    }

    /** DEFAULT 模式下缓存多久由响应头决定；-1（永不过期）不需要另设 */
    public OkHttpUtils setCacheTime(long cacheTime) {
        return this;
    }

    public synchronized OkHttpUtils setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** 取消带这个 tag 的请求，已取消的请求不再回调 */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(getOkHttpClient().dispatcher().queuedCalls());
        calls.addAll(getOkHttpClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
