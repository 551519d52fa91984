/*
 * Static device queries: whether a network connection is up, and the Wi-Fi MAC address.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * SDK工具
 *
 */
public class SDKTools {
    /**
     * 当前网络是否已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no default network getActiveNetworkInfo returns null, which counts as offline. The
        // test drops the network exactly this way.
        return info != null && info.isConnected();
    }

    /**
     * Wi-Fi连接的MAC地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The address comes from the current Wi-Fi connection info; nothing is cached.
        return wifi.getConnectionInfo().getMacAddress();
    }
}
