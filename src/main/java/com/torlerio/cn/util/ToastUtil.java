/*
 * Shows short or long toasts, either with a given Context or with the application context stored
 * by initToast.
 */
package com.torlerio.cn.util;

import android.content.Context;
import android.widget.Toast;

import com.torlerio.cn.MyApplication;

/**
 * Toast 工具，不传 Context 的方法使用应用的 Context
 */
public class ToastUtil {
    /**
     * Null until initToast runs. The one-argument methods pass it on, so initToast must be called
     * before them.
     */
    private static Context context;

    public static void initToast() {
        context = MyApplication.getContext();
    }

    public static void showShort(String message) {
        showShort(context, message);
    }

    public static void showShort(Context context, String message) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        showLong(context, message);
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
