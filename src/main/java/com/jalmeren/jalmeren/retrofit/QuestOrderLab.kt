/*
 * Groups patient, provider and encounter IDs, comment text and a list of Codes.
 */
package com.jalmeren.jalmeren.retrofit

import java.util.ArrayList

/**
 * Every property defaults to empty, so it can be built with no arguments and filled in later.
 */
data class QuestOrderLab(
    var comment: String = "",
    var encounterID: String = "",
    var orderSupportDocuments: String = "",
    var patientID: String = "",
    var providerID: String = "",
    var providerName: String = "",
    var orders: ArrayList<Codes> = arrayListOf()
)
