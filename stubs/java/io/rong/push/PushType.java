// Stand-in for the RongCloud IM SDK push module (not served by any registry): push channels.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO, UNKNOWN
}
