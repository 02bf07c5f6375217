/*
 * Request body holding only a patient ID, which Gson writes under the key patientID.
 */
package com.jalmeren.jalmeren.model

data class InsuranceReq(
        val patientID: String = ""
)
