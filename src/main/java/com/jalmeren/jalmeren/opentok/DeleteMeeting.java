package com.jalmeren.jalmeren.opentok;

/**
 * What a row of the scheduled-visits list reports back to MeetingsActivity.
 */
public interface DeleteMeeting {

    /**
     * Cancel the visit at pos (meetingId is its meeting). status true asks only for a reload of
     * the list; false cancels. isorganizer tells whether the user booked the visit.
     */
    void deletemeeting(String meetingId, int pos, boolean isorganizer, boolean status);

    /**
     * The user joins the visit at pos (encounterName is its title); toRemoteStart is true when
     * the call was started from the other side.
     */
    void joinMeeting(String encounterName, int pos, boolean toRemoteStart);
}
