// Stand-in for the RongCloud IM SDK (not served by any registry): the SDK's logger.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
