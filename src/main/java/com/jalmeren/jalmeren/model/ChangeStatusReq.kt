/*
 * Status change request for one clinic and patient, carrying any number of enrollment entries as a
 * JSON array.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ChangeStatusReq(
    @SerializedName("clinicID")
    var clinicID: String? = null,
    @SerializedName("patientID")
    var patientID: String? = null,

    @SerializedName("enrollments")
    var enrollments: ArrayList<EnrollmentList> = ArrayList()
)
