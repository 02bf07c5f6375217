// Stand-in for the Zoom Video SDK (not served by any registry): tells a listener when the device enters or leaves desk
// mode (the framework's desk-mode broadcasts).
package us.zoom.internal.share;

import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DesktopModeReceiver extends BroadcastReceiver {
    public interface DesktopModeListener {
        void onDesktopModeChange(boolean bIsOn);
    }

    private DesktopModeListener listener;
    private boolean registered;

    public void setListener(DesktopModeListener listener) {
        this.listener = listener;
    }

    /** Registering twice keeps one registration. */
    public void registerReceiver(Context context) {
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UiModeManager.ACTION_ENTER_DESK_MODE);
        filter.addAction(UiModeManager.ACTION_EXIT_DESK_MODE);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        if (UiModeManager.ACTION_ENTER_DESK_MODE.equals(intent.getAction())) {
            listener.onDesktopModeChange(true);
        } else if (UiModeManager.ACTION_EXIT_DESK_MODE.equals(intent.getAction())) {
            listener.onDesktopModeChange(false);
        }
    }
}
