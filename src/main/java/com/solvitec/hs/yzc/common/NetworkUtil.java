/*
 * Classifies the current connection by reading the active network from ConnectivityManager; isWife
 * simply checks that result against the Wi-Fi value.
 */
package com.solvitec.hs.yzc.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network type.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * @return -1 no network, 0 mobile or other, 1 Wi-Fi
     */
    public static int getNetWorkStates(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts the same as no network at all.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, yields 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static boolean isWife(Context context) {
        return getNetWorkStates(context) == 1;
    }
}
