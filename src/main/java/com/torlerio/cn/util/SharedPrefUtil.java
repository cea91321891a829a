/*
 * Stores strings in one private preferences file and reads any stored value back as an Object.
 */
package com.torlerio.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，所有数据存在同一个文件里
 */
public class SharedPrefUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // commit writes synchronously and blocks until the file is saved.
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 取值，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // Reads through getAll, so the value comes back with its stored type and callers must cast
        // it; defaultObject is returned only when the key is absent.
        Object value = getPreferences(context).getAll().get(key);
        return value == null ? defaultObject : value;
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().commit();
    }
}
