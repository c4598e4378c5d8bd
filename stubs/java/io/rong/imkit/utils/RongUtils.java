// Stand-in for the RongCloud IMKit (not served by any registry): resource helpers.
package io.rong.imkit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public class RongUtils {
    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources res = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(id) + "/"
                + res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }
}
