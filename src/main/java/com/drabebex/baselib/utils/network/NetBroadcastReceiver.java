/*
 * Listens for connectivity-change broadcasts, asks NetUtil for the current network type, and hands
 * that int to the one NetChangeListener set last. With no listener set, the broadcast is still
 * read but nobody is told.
 */
package com.drabebex.baselib.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Objects;

/**
 * 本广播接受者主要用于接受网络状态改变广播,回调通知当前网络状态
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public NetChangeListener netChangeListener;
    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // requireNonNull throws if a delivered intent has no action; any action other than
        // CONNECTIVITY_ACTION is ignored.
        if (Objects.requireNonNull(intent.getAction()).equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netType = NetUtil.getNetWorkState(context);
            if (netChangeListener != null) {
                netChangeListener.onChangeListener(netType);
            }
        }
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }


}
