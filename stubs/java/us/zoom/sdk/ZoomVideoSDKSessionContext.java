// Stand-in for the Zoom Video SDK (not served by any registry): what joinSession needs: the session to join, the name shown for the local user and the
// session token (a JWT the app's server signs).
package us.zoom.sdk;

public class ZoomVideoSDKSessionContext {
    public String sessionName;
    public String userName;
    public String token;
}
