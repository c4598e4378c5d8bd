/*
 * Opens one private SharedPreferences file and writes a single typed value to it through a
 * per-type dispatch. The file name is the class's simple name, so renaming the class would point
 * getPrefs at a different, empty file.
 */
package accountauth;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    public static final PrefsHelper instance = new PrefsHelper();

    private static final String tag = PrefsHelper.class.getSimpleName();

    private PrefsHelper() {
    }

    public final SharedPreferences getPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(tag, 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026FS, Context.MODE_PRIVATE)");
        return prefs;
    }

    /**
     * Chooses the editor method by the runtime type of value; each call opens its own editor and
     * persists asynchronously through apply.
     */
    public final void putValue(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor;
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value goes through putString, which SharedPreferences treats as removing the key.
        if (value == null || (value instanceof String)) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Long) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putLong(key, ((Number) value).longValue());
        } else {
            // Other types, such as Double or Set, throw before any editor is opened, so nothing is
            // written.
            throw new UnsupportedOperationException("Not yet implemented");
        }
        editor.apply();
    }
}
