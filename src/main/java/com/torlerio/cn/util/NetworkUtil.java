/*
 * Tells whether the device has a connected network and which type it is, through one shared
 * instance holding a ConnectivityManager. The static helpers call init before each query, so
 * manager is set before it is read. Calling isConnected directly needs an earlier init.
 */
package com.torlerio.cn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torlerio.cn.MyApplication;

/**
 * 网络状态工具
 */
public class NetworkUtil {
    private static final NetworkUtil instance = new NetworkUtil();
    /**
     * Null until init runs, and replaced on each init call.
     */
    private ConnectivityManager manager;

    public static NetworkUtil getInstance() {
        return instance;
    }

    public NetworkUtil init(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return this;
    }

    public boolean isConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断当前是否有网络
     */
    public static boolean checkNetwork() {
        // Uses the application context, so no activity reference is kept.
        return getInstance().init(MyApplication.getContext()).isConnected();
    }

    /**
     * 当前连接的网络类型（ConnectivityManager.TYPE_WIFI、TYPE_MOBILE...），没有网络时返回 -1
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getInstance().init(context).manager.getActiveNetworkInfo();
        // Returns -1 when no network is active or the active one is not connected.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
