// Stand-in for the RongCloud IM SDK push module (not served by any registry). No push service is
// reached here; the registered listener is kept so a test can hand it a notification.
package io.rong.push;

public class RongPushClient {
    private static PushEventListener listener;

    public static void setPushEventListener(PushEventListener pushEventListener) {
        listener = pushEventListener;
    }

    public static PushEventListener getPushEventListener() {
        return listener;
    }
}
