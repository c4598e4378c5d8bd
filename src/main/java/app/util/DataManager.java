package app.util;

import java.util.HashMap;

/**
 * State of the screen that plays gifts (chat or live room): whether one is active, how many gift
 * animations it started, and data it keeps while it lives.
 */
public class DataManager {

    private static DataManager instance;

    private boolean active;
    private int giftPlayCount;
    private final HashMap<String, Object> cache = new HashMap<>();

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void start() { active = true; }

    public void stop() { active = false; }

    public boolean isActive() { return active; }

    public void onGiftPlayStart() { giftPlayCount++; }

    public int getGiftPlayCount() { return giftPlayCount; }

    public void clearCache() { cache.clear(); }

    /** Drops everything when the live room closes. */
    public void release() {
        active = false;
        giftPlayCount = 0;
        cache.clear();
    }
}
