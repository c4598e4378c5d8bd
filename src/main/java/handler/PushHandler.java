package handler;

import java.util.Map;

import notification.NotificationCenter;

/**
 * The push service's way to the live room: getListener() is null while no room listens
 * (NotificationCenter has no listener), else it hands a live push on to that room.
 */
public class PushHandler {

    public interface LiveMessageListener {
        void onLiveMessage(String message, Map<String, String> data);
    }

    public static final PushHandler instance = new PushHandler();

    private final LiveMessageListener forward = (message, data) -> NotificationCenter.Companion.post(message, data);

    private PushHandler() {
    }

    public LiveMessageListener getListener() {
        return NotificationCenter.getListener() == null ? null : forward;
    }
}
