// Stand-in for the Zoom Video SDK (not served by any registry): managing the users of a session.
package us.zoom.sdk;

public interface ZoomVideoSDKUserHelper {
    boolean changeName(String newUserName, ZoomVideoSDKUser user);

    boolean makeHost(ZoomVideoSDKUser user);

    boolean makeManager(ZoomVideoSDKUser user);

    boolean removeUser(ZoomVideoSDKUser user);

    boolean revokeManager(ZoomVideoSDKUser user);
}
