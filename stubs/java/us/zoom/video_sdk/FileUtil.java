// Stand-in for the Zoom Video SDK (not served by any registry): file paths.
package us.zoom.video_sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {
    /**
     * The file path behind a file: or content: uri; null when the provider gives no path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return column < 0 ? null : cursor.getString(column);
                }
            } catch (RuntimeException e) {
                Logger2.warn("FileUtil", e, "getPathFromUri failed for %s", uri);
            }
        }
        return null;
    }

    /** The SDK's temporary folder in the app's cache, made if missing; null without a context. */
    public static String getTempPath(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "zm_tmp");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
