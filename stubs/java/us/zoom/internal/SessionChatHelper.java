// Stand-in for the Zoom Video SDK (not served by any registry): in-session chat. A message sent to everyone comes back
// to the listeners through onChatNewMessageNotify, as the service echoes it to its sender.
package us.zoom.internal;

import java.util.UUID;

import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKChatMessage;

class SessionChatHelper implements ZoomVideoSDKChatHelper {
    private final ZoomVideoSDKImpl sdk;

    SessionChatHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public int sendChatToAll(String msgContent) {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (msgContent == null || msgContent.isEmpty()) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        final ZoomVideoSDKChatMessage message = new ZoomVideoSDKChatMessage(UUID.randomUUID().toString(),
                session.getMySelf(), null, msgContent, System.currentTimeMillis() / 1000L, true, true);
        sdk.post(listener -> listener.onChatNewMessageNotify(this, message));
        return ZoomVideoSDKImpl.SUCCESS;
    }
}
