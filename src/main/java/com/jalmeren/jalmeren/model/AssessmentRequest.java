package com.jalmeren.jalmeren.model;

/**
 * Request body for the last assessment of a user.
 */
public class AssessmentRequest {
}
