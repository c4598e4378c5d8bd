package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.j0_2;
import androidx.core.content.ContextCompat;

/**
 * Helpers for loading drawables and colour state lists by resource id.
 */

public abstract class AppResources {

    public static Drawable getDrawable(Context context, int id) {
        return j0_2.h().j(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

}
