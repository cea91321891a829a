/*
 * Checks whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.torlerio.cn.util;

import android.app.Activity;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    /**
     * 判断手机上是否安装了包名为 packageName 的应用
     */
    public static boolean isAvailable(Activity activity, String packageName) {
        try {
            // Flag 0 asks for no extra details; the call is made only to see whether it throws.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
