/*
 * Stores values in one private SharedPreferences file, picking the typed setter from the value's
 * runtime class on write and the typed getter from the default's class on read, so a value must be
 * read with a default of the type it was written as.
 */
package org.renvora.sdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/*
    本地存储，按值的类型存取
 */
public class SPUtil {

    private static final String FILE_NAME = "xfxsdk";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
