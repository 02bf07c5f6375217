/*
 * Builds an insurance eligibility request from the current user's details held on the Engine
 * singleton, then posts it through verifySsn inside a main-dispatcher coroutine. From the
 * response, only the first entry of "foundCoverages" is read. Its payer, group number, member id
 * and rejection reason are packed into an InsuranceRes and handed to the listener given at
 * construction. Engine.dismissLoading is called once the response has been handled.
 */
package com.jalmeren.jalmeren.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.verifySsn

class BackgroundWavelandVerifier(private val onDatLoadedListener: OnDatLoadedListener) {
        companion object {

            /**
             * Marked JvmStatic so Java callers can write
             * BackgroundWavelandVerifier.newInstance(listener).
             */
            @JvmStatic
            fun newInstance(onDatLoadedListener: OnDatLoadedListener): BackgroundWavelandVerifier {
                return BackgroundWavelandVerifier(onDatLoadedListener)
            }
        }

    /**
     * "2" maps to "O" and "1" to "F". Any other value, including an empty string, maps to "M".
     */
    private fun getGender(user_gender: String): String {
        return if (user_gender == "2")
            "O"
        else if (user_gender == "1")
            "F"
        else "M"

    }

        /**
         * The call returns at once and the result arrives later through the listener. A null or
         * empty SSN or policyId is sent as JSON null. payerKey becomes PayerCode.
         */
        fun verifyInsuranceBySsn(userEnterSSN: String? = null, payerKey: String, policyId: String? = null) {
            val serviceDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // The current time in milliseconds is appended so that calls for the same user in
            // different milliseconds get different ids.
            val uniqueId = Engine.getInstance().user_firstName + Engine.getInstance().user_lastName + System.currentTimeMillis()
            val overAllRequest = JSONObject()
            val address = JSONObject()
            // JSONObject.NULL keeps each key in the payload with an explicit null, whereas putting
            // a Kotlin null would drop the key.
            address.put("AddressLine1", JSONObject.NULL)
            address.put("AddressLine2", JSONObject.NULL)
            address.put("Zip", JSONObject.NULL)
            address.put("State", JSONObject.NULL)
            address.put("City", JSONObject.NULL)
            val subscriber = JSONObject()
            subscriber.put("MemberId", JSONObject.NULL)
            subscriber.put("PatientAccountNumber", JSONObject.NULL)
            subscriber.put("PatientRelationshipToSubscriber", JSONObject.NULL)
            val clientFields = JSONObject()
            clientFields.put("Client3", JSONObject.NULL)

            val patient = JSONObject()
            patient.put("FirstName", Engine.getInstance().user_firstName)
            patient.put("LastName", Engine.getInstance().user_lastName)
            patient.put("MiddleName", JSONObject.NULL)
            patient.put("DateOfBirth", Engine.getInstance().dob)
            val user_gender = Engine.getInstance().user_gender
            patient.put("Gender", getGender(user_gender))
            if (!userEnterSSN.isNullOrEmpty()) {
                patient.put("SSN", userEnterSSN)
            } else {
                patient.put("SSN", JSONObject.NULL)
            }
            patient.put("Address", address)
            patient.put("Suffix", JSONObject.NULL)
            patient.put("ClientFields", clientFields)
            patient.put("EmailAddress", JSONObject.NULL)
            patient.put("PhoneNumber", JSONObject.NULL)

            overAllRequest.put("UniqueId", uniqueId)
            overAllRequest.put("Patient", patient)
            overAllRequest.put("clinicID", Engine.getInstance().clinicId)
            overAllRequest.put("ReceiverId", JSONObject.NULL)
            overAllRequest.put("PayerCode", payerKey)
            overAllRequest.put("Subscriber", subscriber)
            overAllRequest.put("SubmittingUserName", JSONObject.NULL)
            // An empty array is sent, so no service type codes are requested.
            overAllRequest.put("serviceTypeCodes", JSONArray())
            overAllRequest.put("ServiceDate", serviceDate)
            overAllRequest.put("PatientAccountNumber", JSONObject.NULL)
            if (!policyId.isNullOrEmpty()){
                overAllRequest.put("MemberId", policyId)
            }else{
                overAllRequest.put("MemberId", JSONObject.NULL)
            }
            // The request is serialised once here, and the coroutine only captures the resulting
            // string.
            val finalString = overAllRequest.toString()



            // This is a fresh scope that nothing shown cancels. The listener and dismissLoading
            // run on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                val response = verifySsn(
                    Engine.getInstance().baseUrlClinicFull + "WavelandCRM/Eligibility",
                    finalString,
                    Engine.getInstance().user_iD
                )
                // An empty response skips the listener entirely and only dismisses the loading
                // indicator.
                if (response.isNotEmpty()) {
                    // These defaults are what the listener receives for any field that was not
                    // found, including on the error path.
                    var insuranceCompanyName = ""
                    var payerCode = ""
                    var insuranceGroupNumber = ""
                    var memberId = ""
                    var errorsOccurred = ""
                    var isEligible = false
                    try {
                        val responseJson = JSONObject(response)
                        // If "foundCoverages" is missing or empty, the listener is not called.
                        if (responseJson.has("foundCoverages")) {
                            val coverage = responseJson.getJSONArray("foundCoverages")
                            // Only the first coverage entry is evaluated
                            if (coverage.length() != 0 && coverage[0] != null) {
                                val firstCoverage: JSONObject = coverage.getJSONObject(0)
                                if (firstCoverage.has("payerName")) {
                                    insuranceCompanyName = firstCoverage.getString("payerName")
                                }
                                if (firstCoverage.has("payerCode")) {
                                    payerCode = firstCoverage.getString("payerCode")
                                }
                                if (firstCoverage.has("summary") && firstCoverage["summary"] != null && firstCoverage["summary"] != "null") {
                                    val summary = firstCoverage.getJSONObject("summary")
                                    if (summary.has("groupNumber")) {
                                        insuranceGroupNumber = summary.getString("groupNumber")
                                    }
                                    // memberId is read from the coverage itself but only inside
                                    // the summary branch, so a coverage without a usable summary
                                    // leaves it empty.
                                    if (firstCoverage.has("memberId")) {
                                        memberId = firstCoverage.getString("memberId")
                                    }
                                }
                                if (firstCoverage.has("rejectionReason")) {
                                    errorsOccurred = firstCoverage.getString("rejectionReason")
                                }
                                // The result is eligible only when both values are present and not
                                // the literal "null". For example, group "G1" with memberId ""
                                // gives false.
                                isEligible = !(insuranceGroupNumber.isEmpty() || memberId.isEmpty() || insuranceGroupNumber == "null" || memberId == "null")
                                onDatLoadedListener.onInsuranceResponseReceived(InsuranceRes(insuranceGroupNumber, memberId, errorsOccurred, isEligible, insuranceCompanyName,payerCode))
                            }
                        }
                    } catch (e: Exception) {
                        // On a parse failure, the listener still gets whatever was read so far.
                        // For example, payerName may be set while isEligible stays false.
                        onDatLoadedListener.onInsuranceResponseReceived(InsuranceRes(insuranceGroupNumber, memberId, errorsOccurred, isEligible, insuranceCompanyName,payerCode))
                        e.printStackTrace()

                    }
                }
                // This runs for empty responses and caught parse errors alike.
                Engine.getInstance().dismissLoading()
            }

        }


        /**
         * Implemented by the caller to receive the single InsuranceRes built per successful parse
         * or caught failure.
         */
        interface OnDatLoadedListener {
            fun onInsuranceResponseReceived(insuranceRes: InsuranceRes)
        }
}
