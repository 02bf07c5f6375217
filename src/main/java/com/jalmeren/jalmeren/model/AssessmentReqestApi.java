package com.jalmeren.jalmeren.model;

/**
 * Request body for the assessments of a set of symptoms.
 */
public class AssessmentReqestApi {
}
