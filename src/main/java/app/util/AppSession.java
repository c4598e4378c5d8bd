package app.util;

/**
 * The send types of the gift panel and the red-packet host selectors. A gift goes to a user in a
 * live room ("live"), in a locked room ("lock_room"), in a group ("group") or in a 1:1 chat
 * ("user"); the panel sends the type with the gift.
 */
public class AppSession {

    private static final String LIVE = "live";
    private static final String LOCK_ROOM = "lock_room";
    private static final String GROUP = "group";
    private static final String USER = "user";

    public static String typeLive() { return LIVE; }
    public static String typeLiveAlt() { return LOCK_ROOM; }
    public static String typeGroup() { return GROUP; }
    public static String typeUser() { return USER; }

    public static String getLiveSendType() { return LIVE; }
    public static String getNormalSendType() { return LIVE; }
    public static String getLockSendType() { return LOCK_ROOM; }
    public static String getCallSendType() { return USER; }
    public static String getSessionType() { return USER; }

    /** The gift list type of a locked room's unlock gifts. */
    public static String getType() { return LOCK_ROOM; }

    /** The session a live room's initializer works for. */
    public static String getSession() { return LIVE; }

    /** Red packets: "live" users ask the live host, "media" users the media host. */
    public static String getUserTypeFirst() { return LIVE; }
    public static String getUserTypeSecond() { return "media"; }

    /** The red-packet user type of a live room (RedPacketDialog's first argument). */
    public static String getAppContext() { return getUserTypeFirst(); }
}
