// Stand-in for the Zoom Video SDK (not served by any registry): in-session chat; only the call the app makes.
package us.zoom.sdk;

public interface ZoomVideoSDKChatHelper {
    /**
     * Sends a text to everyone in the session; 0 on success. The message comes back to the
     * listeners through onChatNewMessageNotify.
     */
    int sendChatToAll(String msgContent);
}
