package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertNull;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.EncounterCreateApi;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: the patient's video visit with the seed provider, written through the app's own
 * service call (ServiceHandler.addEncounter), as the visit flow does when the patient books it.
 */
public final class Visits {
    private Visits() {
    }

    /** Creates the encounter and answers its id. */
    public static String videoVisit(String callerFirstName, String callerLastName) throws Exception {
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(SignedIn.PATIENT_ID);
        encounter.setClinicID(SignedIn.CLINIC_ID);
        encounter.setPatientID(SignedIn.PATIENT);
        encounter.setProviderID(SignedIn.PROVIDER);
        encounter.setAttendingProviderID(SignedIn.PROVIDER);
        encounter.setAssessmentName("Video visit");
        encounter.setAssessmentID("1");
        encounter.setType(1);
        encounter.setStatus(1);
        encounter.setExtraData("{\"firstName\":\"" + callerFirstName + "\",\"lastName\":\"" + callerLastName + "\"}");
        return add(encounter).getEncounterID();
    }

    static AssessDocUpdateSuccess add(EncounterCreateApi encounter) throws Exception {
        AtomicReference<AssessDocUpdateSuccess> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).addEncounter(encounter, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                answer.set((AssessDocUpdateSuccess) data);
            }

            @Override
            public void onFailure(String errorMsg) {
                failure.set(errorMsg);
            }
        });
        Backend.await(() -> answer.get() != null || failure.get() != null);
        assertNull(failure.get());
        return answer.get();
    }
}
