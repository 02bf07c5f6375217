/*
 * Mutable holder for a patient's insurance update, keyed by clinic and patient IDs, with every
 * field nullable and defaulting to null.
 */
package com.jalmeren.jalmeren.providerBlock.activities

import com.jalmeren.jalmeren.model.PolicyHolder

data class UpdatePatientInsurance (
    var clinicID: String? = null,
    var patientID: String? = null,
    var relationshipCode: Int? = null,
    var memberId: String? = null,
    var payerCode: String? = null,
    var relationship: String? = null,
    var coPay: String? = null,
    var payer: String? = null,
    var subscriberMemberID: String? = null,
    var policyHolder: PolicyHolder? = null
)
