/*
 * Reads and writes string values in one private preferences file. Anything passed in is stored as
 * its String.valueOf text.
 */
package com.norsalia.users.db;

import android.content.Context;
import android.content.SharedPreferences;

/**SharedPreferences读写，调用方存取的都是字符串*/
public class SPreUtils {
    private static final String FILE_NAME = "norsalia_sp";

    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default is cast to String, so a default of any other type throws ClassCastException.
        // A null default is returned unchanged when the key is missing.
        return prefs(context).getString(key, (String) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        // apply writes to disk in the background. A read right after this call still sees the new
        // value.
        prefs(context).edit().putString(key, String.valueOf(object)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
