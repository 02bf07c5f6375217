// Stand-in for the Zoom Video SDK (not served by any registry): the SDK's preference store, bound to its context by initialize.
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static final String NAME = "zm_sdk_preferences";
    private static volatile SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
