package com.jalmeren.jalmeren.dataCreator;

import android.content.Context;

import com.jalmeren.jalmeren.model.AddpatientToClinic;

/**
 * Builds the request bodies of the profile calls from the values the screens hold.
 */
public class ProfileDataCreator {

    private final Context context;

    public ProfileDataCreator(Context context) {
        this.context = context;
    }

    /**
     * The body of ServiceHandler.addPatientToClinic: the clinic, the patient's user id and the
     * patient's user name (e-mail), as given.
     */
    public AddpatientToClinic createAddPatientToClinic(String clinicID, String patientID, String username) {
        AddpatientToClinic request = new AddpatientToClinic();
        request.setClinicID(clinicID);
        request.setPatientID(patientID);
        request.setUsername(username);
        return request;
    }
}
