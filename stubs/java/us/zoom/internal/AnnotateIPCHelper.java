// Stand-in for the Zoom Video SDK (not served by any registry): the link to the annotation drawing process. That process
// belongs to the native SDK and never runs beside the stand-in, so no interface is connected and the
// callers skip their annotation steps.
package us.zoom.internal;

import android.os.Message;

public class AnnotateIPCHelper {
    private static final AnnotateIPCHelper instance = new AnnotateIPCHelper();

    public interface AnnotateInterface {
        void sendMessage(Message msg);
    }

    public static AnnotateIPCHelper getInstance() {
        return instance;
    }

    /** The connected annotation interface; null while none is connected. */
    public AnnotateInterface getAnnotateInterface() {
        return null;
    }
}
