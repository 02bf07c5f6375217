/*
 * Bundles a provider's notes on one patient with an Int, an enrollment date and an unenrollment
 * date for each of five codes.
 */
package com.jalmeren.jalmeren.retrofit

/**
 * No field has a default, so callers must pass all eighteen.
 */
data class ProviderNotesRequest(
    val patientID: String,
    val providerID: String,
    val notes: String,
    val rpm: Int,
    val rtm: Int,
    val pcm: Int,
    val bhi: Int,
    val ccm: Int,
    val rpmEnrollmentDate: String,
    val rtmEnrollmentDate: String,
    val pcmEnrollmentDate: String,
    val bhiEnrollmentDate: String,
    val ccmEnrollmentDate: String,
    val rpmUnEnrollmentDate: String,
    val rtmUnEnrollmentDate: String,
    val pcmUnEnrollmentDate: String,
    val bhiUnEnrollmentDate: String,
    val ccmUnEnrollmentDate: String
)
