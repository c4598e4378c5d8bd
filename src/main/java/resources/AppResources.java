/*
 * Static helpers that load a drawable through AppCompatResources and a colour state list through
 * ContextCompat, using a context and a resource id.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Helpers for loading drawables and colour state lists by resource id.
 */

public abstract class AppResources {

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

}
