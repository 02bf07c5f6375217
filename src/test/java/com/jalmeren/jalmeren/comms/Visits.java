/*
 * Builds encounter and meeting requests for the seeded patient and provider and sends them through
 * the app's ServiceHandler, blocking until the listener answers. videoVisit and videoVisitOf post
 * a bare encounter. scheduledVisit first creates a meeting and then links the encounter to the
 * returned meeting id, so those two calls must run in that order. Every request goes through call,
 * which turns the listener callbacks into a return value or a failed assertion.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertNull;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.EncounterCreateApi;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Test helper: the patient's video visit with the seed provider, written through the app's own
 * service call (ServiceHandler.addEncounter), as the visit flow does when the patient books it.
 */
public final class Visits {
    /**
     * Only static helpers, so there are no instances.
     */
    private Visits() {
    }

    /** Creates the encounter and answers its id. */
    public static String videoVisit(String callerFirstName, String callerLastName) throws Exception {
        // Uses the seeded patient's id and user name.
        return videoVisitOf(SignedIn.PATIENT_ID, SignedIn.PATIENT, callerFirstName, callerLastName);
    }

    /** As {@link #videoVisit}, for another patient's account. */
    public static String videoVisitOf(String userID, String userName, String callerFirstName, String callerLastName) throws Exception {
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(userID);
        encounter.setClinicID(SignedIn.CLINIC_ID);
        // The patient id field takes the account's user name, not its numeric id. The provider
        // fields likewise take the provider's user name.
        encounter.setPatientID(userName);
        encounter.setProviderID(SignedIn.PROVIDER);
        encounter.setAttendingProviderID(SignedIn.PROVIDER);
        encounter.setAssessmentName("Video visit");
        encounter.setAssessmentID("1");
        encounter.setType(1);
        encounter.setStatus(1);
        // The caller's names travel as a small JSON object. For example, Pat and Example give
        // {"firstName":"Pat","lastName":"Example"}.
        encounter.setExtraData("{\"firstName\":\"" + callerFirstName + "\",\"lastName\":\"" + callerLastName + "\"}");
        // add blocks until the service answers, and a failure fails the test before any id is
        // read.
        return add(encounter).getEncounterID();
    }

    /**
     * The patient's appointment with the seed provider at start (epoch ms), booked as the booking
     * flow does: the meeting (ServiceHandler.createMeeting), then its encounter. Answers the encounter id.
     */
    public static String scheduledVisit(String subject, long start) throws Exception {
        CreateMeeting meeting = new CreateMeeting();
        meeting.setUserID(SignedIn.PATIENT_ID);
        meeting.setClinicID(SignedIn.CLINIC_ID);
        meeting.setSubject(subject);
        meeting.setNpi("1234567893");
        // The start is sent as the decimal text of its epoch milliseconds.
        meeting.setStartTime(String.valueOf(start));
        meeting.setDuration(15);
        meeting.setType(1);
        meeting.setVideoTrack(true);
        meeting.setOnDemand(false);
        // Both participants are named by user name, not by numeric id.
        meeting.setUsers(Arrays.asList(SignedIn.PATIENT, SignedIn.PROVIDER));
        // Waits for the meeting to exist first, because its id is needed for the encounter below.
        MeetingCreatedResponse created = call(listener -> new ServiceHandler(RuntimeEnvironment.getApplication())
                .createMeeting(meeting, listener));

        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(SignedIn.PATIENT_ID);
        encounter.setClinicID(SignedIn.CLINIC_ID);
        encounter.setPatientID(SignedIn.PATIENT);
        encounter.setProviderID(SignedIn.PROVIDER);
        encounter.setAttendingProviderID(SignedIn.PROVIDER);
        encounter.setAssessmentName(subject);
        encounter.setAssessmentID("1");
        encounter.setType(1);
        encounter.setStatus(1);
        // Links the encounter to the meeting just created.
        encounter.setMeetingID(created.getMeetingId());
        encounter.setExtraData("{\"firstName\":\"Pat\",\"lastName\":\"Example\"}");
        return add(encounter).getEncounterID();
    }

    /**
     * Shared by both visit builders: it posts the encounter and returns the service's reply, whose
     * encounter id they return.
     */
    static AssessDocUpdateSuccess add(EncounterCreateApi encounter) throws Exception {
        return call(listener -> new ServiceHandler(RuntimeEnvironment.getApplication()).addEncounter(encounter, listener));
    }

    /** Runs one ServiceHandler call and answers what it delivers; a failure fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<DataListener> request) throws Exception {
        // The references carry the outcome from the callback to the waiting condition, whichever
        // thread the callback runs on.
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        request.accept(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked because of erasure. A wrong T only fails where the caller
                // uses the result.
                answer.set((T) data);
            }

            @Override
            public void onFailure(String errorMsg) {
                failure.set(errorMsg);
            }
        });
        // Either callback ends the wait. A success that delivers null data does not, so the wait
        // continues.
        Backend.await(() -> answer.get() != null || failure.get() != null);
        // A failure message fails the test here, and the message shows in the assertion error.
        assertNull(failure.get());
        return answer.get();
    }
}
