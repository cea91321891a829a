// Stand-in for okhttputils' OkLogger: logs only after OkHttpUtils.debug(tag) turned it on.
package com.lzy.okhttputils.utils;

import android.util.Log;

public class OkLogger {
    /** null 时不打印 */
    public static String debugTag;

    public static void e(String tag, String msg) {
        if (debugTag != null) Log.e(tag, msg);
    }
}
