// Stand-in for the Zoom Video SDK (not served by any registry): display size and unit conversions.
package us.zoom.video_sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    /** Full screen width in pixels, system bars included. */
    public static int getDisplayRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getDisplayRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getMaxDisplayRealSize(Context context) {
        DisplayMetrics metrics = realMetrics(context);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
