package com.drabebex.baselib.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the kind of the active network connection.
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * @return ConnectivityManager.TYPE_WIFI、TYPE_MOBILE，无网络时 -1
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as no network.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        }
        // Returned when there is no connection, and also for connected types other than Wi-Fi and
        // mobile, such as Ethernet.
        return -1;
    }
}
