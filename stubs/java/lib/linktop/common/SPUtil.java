// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the SDK's saved settings (login token, account), kept in
// SharedPreferences of the application that HttpUtils.init was given.
package lib.linktop.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String NAME = "css_sdk";
    private static volatile SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Saves at once; false before the SDK was initialised. */
    public static boolean commitString(String key, String value) {
        SharedPreferences sp = preferences;
        return sp != null && sp.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = preferences;
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }
}
