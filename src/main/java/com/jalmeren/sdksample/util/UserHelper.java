package com.jalmeren.sdksample.util;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKUser;

/**
 * The people of the current video session, read from the video SDK.
 */
public class UserHelper {

    private UserHelper() {
    }

    /**
     * Everyone in the session: the local user first, then the remote users in the order the SDK
     * lists them. Empty when no session is joined.
     */
    public static List<ZoomVideoSDKUser> getAllUsers() {
        List<ZoomVideoSDKUser> users = new ArrayList<>();
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null) {
            return users;
        }
        ZoomVideoSDKUser myself = session.getMySelf();
        if (myself != null) {
            users.add(myself);
        }
        List<ZoomVideoSDKUser> remoteUsers = session.getRemoteUsers();
        if (remoteUsers != null) {
            for (ZoomVideoSDKUser user : remoteUsers) {
                if (user != null && !users.contains(user)) {
                    users.add(user);
                }
            }
        }
        return users;
    }
}
