/*
 * Shows toasts through one shared static slot: each call cancels the toast kept from the previous
 * call before creating and showing the new one, so rapid calls replace each other instead of
 * queueing. Every overload resolves its resource id or default duration and funnels into the
 * three-argument String form. A null context makes any of them return without effect.
 */
package com.jalmeren.jalmeren.linkTop;

import android.content.Context;
import android.widget.Toast;

public class UToast {

    private static Toast mToast;

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getResources().getString(resId));
    }

    public static void showLong(Context context, int resId) {
        if (context == null) {
            return;
        }
        showLong(context, context.getResources().getString(resId));
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        show(context, context.getResources().getString(resId), duration);
    }

    public static void show(Context context, String content) {
        show(context, content, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String content) {
        show(context, content, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String content, int duration) {
        if (context == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, content, duration);
        mToast.show();
    }
}
