package com.jalmeren.jalmeren.providerBlock.Model;

/**
 * Request body for a patient list.
 */
public class PatientRequestModel {
}
