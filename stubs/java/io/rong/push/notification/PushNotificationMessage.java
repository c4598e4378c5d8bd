// Stand-in for the RongCloud IM SDK push module (not served by any registry): one notification.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String targetId;
    private String senderId;
    private String pushContent;
    private String pushData;

    public PushNotificationMessage(String targetId, String senderId, String pushContent, String pushData) {
        this.targetId = targetId;
        this.senderId = senderId;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getTargetId() { return targetId; }

    public String getSenderId() { return senderId; }

    public String getPushContent() { return pushContent; }

    public String getPushData() { return pushData; }
}
