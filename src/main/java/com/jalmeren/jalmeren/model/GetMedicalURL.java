package com.jalmeren.jalmeren.model;

/**
 * Request body and reply of the medical record URL call.
 */
public class GetMedicalURL {
}
