// Stand-in for the Zoom Video SDK (not served by any registry): the joined session and its users.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKSession {
    String getSessionName();

    ZoomVideoSDKUser getMySelf();

    List<ZoomVideoSDKUser> getRemoteUsers();
}
