// Stand-in for the Zoom Video SDK (not served by any registry): manages the users of the stand-in session. Changes are
// kept on the session's users and reported to the listeners like the service reports them.
package us.zoom.internal;

import java.util.Collections;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKUserHelper;

class SessionUserHelper implements ZoomVideoSDKUserHelper {
    private final ZoomVideoSDKImpl sdk;

    SessionUserHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
    }

    /** The session's own object for user, or null when there is no session or the user is not in it. */
    private SessionUser member(ZoomVideoSDKUser user) {
        SessionImpl session = sdk.currentSession();
        return session == null || user == null ? null : session.find(user);
    }

    /** Only the host may act on others; anyone may rename themself. */
    private boolean mayChange(SessionUser target) {
        SessionImpl session = sdk.currentSession();
        return session != null && (target.isLocal() || session.getMySelf().isHost());
    }

    @Override
    public boolean changeName(String newUserName, ZoomVideoSDKUser user) {
        final SessionUser target = member(user);
        if (target == null || newUserName == null || newUserName.trim().isEmpty() || !mayChange(target)) {
            return false;
        }
        target.setUserName(newUserName);
        sdk.post(listener -> listener.onUserNameChanged(target));
        return true;
    }

    /** Hands the host role over: the local host becomes an ordinary user. */
    @Override
    public boolean makeHost(ZoomVideoSDKUser user) {
        final SessionUser target = member(user);
        SessionImpl session = sdk.currentSession();
        if (target == null || target.isLocal() || !session.getMySelf().isHost()) {
            return false;
        }
        session.getMySelf().setHost(false);
        target.setHost(true);
        target.setManager(false);
        sdk.post(listener -> listener.onUserHostChanged(this, target));
        return true;
    }

    @Override
    public boolean makeManager(ZoomVideoSDKUser user) {
        final SessionUser target = member(user);
        if (target == null || target.isLocal() || target.isHost() || target.isManager() || !mayChange(target)) {
            return false;
        }
        target.setManager(true);
        sdk.post(listener -> listener.onUserManagerChanged(target));
        return true;
    }

    @Override
    public boolean removeUser(ZoomVideoSDKUser user) {
        final SessionUser target = member(user);
        SessionImpl session = sdk.currentSession();
        if (target == null || target.isLocal() || !session.getMySelf().isHost() || !session.removeRemoteUser(target)) {
            return false;
        }
        final List<ZoomVideoSDKUser> left = Collections.<ZoomVideoSDKUser>singletonList(target);
        sdk.post(listener -> listener.onUserLeave(this, left));
        return true;
    }

    @Override
    public boolean revokeManager(ZoomVideoSDKUser user) {
        final SessionUser target = member(user);
        if (target == null || !target.isManager() || !mayChange(target) || target.isLocal()) {
            return false;
        }
        target.setManager(false);
        sdk.post(listener -> listener.onUserManagerChanged(target));
        return true;
    }
}
