/*
 * Posts a missed-call notification for a caller and uses their picture as the large icon.
 * onStartCommand copies the caller's name, image address and user id from the intent into fields.
 * It then starts a NotificationTask on the AsyncTask thread pool. The task downloads the picture
 * in the background and, back on the main thread, creates the channel when needed. It then posts a
 * notification whose tap opens MainActivity. The task reads the shared fields, so it uses whatever
 * the latest start wrote.
 */
package com.live.handsomecall.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("Registered")
public class CallNotificationService extends Service {

    Context context;
    String callerName = "";
    String imageUrl = "";
    /**
     * Must hold a decimal integer, because the task parses it into the notification id.
     */
    String otherUid = "0";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // A missing extra yields null, not an exception; the catch covers a null intent, which
        // leaves the previous field values in place.
        try {
            callerName = intent.getStringExtra("name");
            imageUrl = intent.getStringExtra("image");
            otherUid = intent.getStringExtra("mOtherUid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the image extra is empty, the task is skipped and no notification is posted for
        // this start.
        if (!TextUtils.equals(imageUrl, "")) {
            new NotificationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Stopping the service does not cancel the task already handed to the thread pool; it
        // still downloads and posts afterwards.
        stopService(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    // Loads the caller's picture, then posts the missed-call notification
    public class NotificationTask extends AsyncTask<String, String, Bitmap> {

        /**
         * Parsed when the task is constructed, inside onStartCommand, so a non-numeric id throws
         * NumberFormatException there before any download. Uid 123 gives notification id 123.
         */
        int notificationId = Integer.parseInt(otherUid);
        String packageName = "com.live.handsomecall";

        @Override
        protected Bitmap doInBackground(String... strings) {
            return downloadBitmap(imageUrl);
        }

        public Bitmap downloadBitmap(String url) {
            HttpURLConnection urlConnection;
            try {
                URL imageUrl = new URL(url);
                urlConnection = (HttpURLConnection)
                        imageUrl.openConnection();
                // Two-second connect and read limits cap the wait for the picture. A timeout lands
                // in the IOException catch, and the task returns null.
                urlConnection.setReadTimeout(2000);
                urlConnection.setConnectTimeout(2000);
                urlConnection.setDoInput(true);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();

                // decodeStream returns null for data it cannot decode, so the notification is then
                // posted without a large icon.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;

            } catch (IOException e) {
                Log.e("getBitmapFromURL", e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            try {
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android 8.0 on. Creating a channel whose id already
                // exists is accepted, so this step runs before every post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("channel-hs", "HandsomeCall", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent, updated in place, and all of them open the same MainActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new NotificationCompat.Builder(context, "channel-hs")
                        .setContentTitle(callerName)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(getString(R.string.text_missed_call) + "... " + getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(bitmap)
                        .setGroup(packageName)
                        .setColor(0xffff4444)
                        .build();
                // Auto-cancel removes the notification when it is tapped; sound and vibration use
                // the device defaults.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                // Because the id comes from the caller's uid, a second missed call from uid 123
                // replaces the first notification instead of adding another.
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
