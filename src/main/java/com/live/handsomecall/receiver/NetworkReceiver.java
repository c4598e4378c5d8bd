/*
 * On every broadcast it receives, reads connectivity state from ConnectivityManager. When a
 * network is active and AppInfo.canReconnect() agrees, it asks the chat websocket to reconnect.
 */
package com.live.handsomecall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.AppInfo;

import app.chat.ChatWebSocket;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so a null here skips
        // the reconnect below.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean connected = wifi != null && wifi.isConnected();
        // Are we connected already?
        if (activeNetwork != null && AppInfo.canReconnect()) {
            // Passes this receiver's name as the argument to reconnect.
            ChatWebSocket.reconnect("NetworkReceiver");
        }
    }
}
