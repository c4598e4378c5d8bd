package app.util;

import android.content.Context;

/**
 * Run-time flags shared by the screens and services, and a resource lookup by name.
 * enableFlag: the app's activities are up (cleared on exit); enableFlagA: the app is running
 * (MainActivity has started); enableFlagB/C: MainActivity's state flags read by the call and list
 * screens; channelName: the user whose chat is open ("0" none), so its pushes are not shown twice.
 */
public class ResUtil {

    /** Gift ids of the coupon gifts, which the live room shows with the coupon amount. */
    public static final String COUPON_GIFT_ID = "coupon";
    public static final String COUPON_X2_GIFT_ID = "coupon_x2";

    public static boolean enableFlag;
    public static boolean enableFlagA;
    public static boolean enableFlagB;
    public static boolean enableFlagC;

    public static String channelName = "0";

    public static boolean isAppInForeground;
    public static boolean useChatService = true;
    public static boolean loginEnabled = true;

    public static int versionCodeA;
    public static int versionCodeB;

    /** The id of the named resource of the given type ("mipmap", "id", ...), 0 when missing. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
