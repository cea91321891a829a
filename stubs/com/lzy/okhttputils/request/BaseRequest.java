// Stand-in for okhttputils' BaseRequest: tag, headers and params of a request; execute sends it with okhttp3 and answers on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.utils.OkLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** url 与参数交给子类拼成请求 */
    abstract Request build(Request.Builder builder);

    public void execute(final StringCallback callback) {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(build(new Request.Builder().headers(headers.build()).tag(tag)));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, call, response, body, response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(callback, call, response, null, e);
                }
            }
        });
    }

    /** 回到主线程回调；请求已被 cancelTag 取消时不回调 */
    private static void deliver(final StringCallback callback, final Call call, final Response response, final String body, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                OkLogger.e(OkLogger.debugTag, call.request().method() + " " + call.request().url() + " " + (e == null ? body : e));
                boolean isFromCache = response != null && response.networkResponse() == null;
                if (e == null) {
                    callback.onResponse(isFromCache, body, call.request(), response);
                } else {
                    callback.onError(isFromCache, call, response, e);
                }
            }
        });
    }
}
