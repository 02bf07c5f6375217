// Stand-in for the Zoom Video SDK (not served by any registry): the session joinSession opens. Without the service no
// one else joins, so the remote user list stays as the stand-in helpers leave it.
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKUser;

class SessionImpl implements ZoomVideoSDKSession {
    private final String sessionName;
    private final SessionUser myself;
    private final List<SessionUser> remoteUsers = new CopyOnWriteArrayList<>();

    SessionImpl(String sessionName, SessionUser myself) {
        this.sessionName = sessionName;
        this.myself = myself;
    }

    @Override
    public String getSessionName() {
        return sessionName;
    }

    @Override
    public SessionUser getMySelf() {
        return myself;
    }

    /**
     * A copy; changing it does not change the session.
     */
    @Override
    public List<ZoomVideoSDKUser> getRemoteUsers() {
        return new ArrayList<ZoomVideoSDKUser>(remoteUsers);
    }

    /** The local user first, then the others. */
    List<SessionUser> allUsers() {
        List<SessionUser> all = new ArrayList<>();
        all.add(myself);
        all.addAll(remoteUsers);
        return all;
    }

    /** The session's own object for the given user, or null when the user is not in this session. */
    SessionUser find(ZoomVideoSDKUser user) {
        for (SessionUser candidate : allUsers()) {
            if (candidate.equals(user)) {
                return candidate;
            }
        }
        return null;
    }

    boolean removeRemoteUser(SessionUser user) {
        return remoteUsers.remove(user);
    }
}
