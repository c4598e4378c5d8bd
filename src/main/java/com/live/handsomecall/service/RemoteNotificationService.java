/*
 * Opens StartActivity one second after a start, but only while ResUtil.enableFlagA is false; in
 * either case the service asks to stop right after its start.
 */
package com.live.handsomecall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.live.handsomecall.activity.StartActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.util.ResUtil;

import app.log.DebugLog;

public class RemoteNotificationService extends Service {

    Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // When the flag is true, nothing is scheduled and the service just stops.
        if (!ResUtil.enableFlagA) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DebugLog.log("isAppRunning = " + ResUtil.enableFlagA);
                    Intent intent = new Intent(context, StartActivity.class);
                    // NEW_TASK is required here because the activity is started from a service
                    // context on the Timer's thread, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, 1000);
        }
        stopService(intent);
        return super.onStartCommand(intent, flags, startId);
    }

}
