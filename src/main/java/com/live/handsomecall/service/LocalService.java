/*
 * Pairs with RemoteService by binding to it and serving an IServiceAidl binder that only reports
 * the tag "LocalService". On Android versions below 8.0, each start binds to RemoteService with
 * BIND_IMPORTANT. The connection callbacks only log. The service also listens on EventBus for a
 * sticky string event. When that event matches a fixed text, it reads the pending text from
 * MessageStore and clears the store.
 */
package com.live.handsomecall.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui2.IServiceAidl;

import mb.MessageStore;

import org.greenrobot.eventbus.ThreadMode;

public class LocalService extends android.app.Service {
    private final String tag = "LocalService";
    /**
     * Created once in onCreate and reused by every bind in onStartCommand, so repeated starts bind
     * with the same connection.
     */
    private LocalServiceConnection connection;
    private LocalBinder binder;
    //连接remote


    class LocalServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(tag, "Local连接远程服务成功 --------");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(tag, "RemoteService killed--------");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the binder built in onCreate, which always runs before any bind reaches this
        // method.
        return binder;
    }

    class LocalBinder extends IServiceAidl.Stub {
        @Override
        public String getServiceTag() {
            return "LocalService";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        if (connection == null) {
            connection = new LocalServiceConnection();
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because it is sticky, an event posted before this service registered is still delivered at
     * registration; it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMeassageReceived(String message) {
        if (TextUtils.equals(message, "消息存储完毕")) {
            MessageStore.open();
            // The store is read only when it holds at least one message, and it is cleared only
            // when the read text is non-empty.
            if (MessageStore.getMessages().size() > 0) {
                MessageStore.open();
                String json = MessageStore.read();
                if (!TextUtils.isEmpty(json)) {
                    MessageStore.open();
                    MessageStore.clear();
                    String[] msg = json.split("#######");
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Binding happens only below API level 26; on newer versions a start just returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //26以下才能使用
            Intent i = new Intent(this, RemoteService.class);
            bindService(i, connection, BIND_IMPORTANT);
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent; this method never reads the intent.
        return Service.START_STICKY;
    }

}
