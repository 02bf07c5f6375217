package com.jalmeren.jalmeren.newModel.GroupMetting;

/**
 * Information about a meeting.
 */
public class MeetingInfo {

    /**
     * Request body for the information about a meeting.
     */
    public static class MeetingInfoRequest {
    }
}
