package com.jalmeren.jalmeren.newModel.ahaModels;

/**
 * Request body of an AHA enrollment.
 */
public class AhaEnrollmentRequest {
}
