package com.jalmeren.jalmeren.views.phr.fragments

/**
 * One package/strength row of a searched drug: the drug name and one of its strengths. It travels
 * to the add-medication screen as JSON (Gson) under "kMedicineDosageModal".
 */
data class MedicineDosageModal(
    val name: String?,
    val doze: String?
)
