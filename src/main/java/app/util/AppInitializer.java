package app.util;

import android.app.Activity;

import app.log.DateFormats;
import app.log.DebugLog;

/** Per-screen start-up of the helpers a chat or live screen needs (device id, session). */
public class AppInitializer {

    private final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        init(AppSession.typeUser());
    }

    public void init(String session) {
        DateFormats.init(activity);
        DataManager.getInstance().start();
        DebugLog.log("AppInitializer " + activity.getClass().getSimpleName() + " : " + session);
    }
}
