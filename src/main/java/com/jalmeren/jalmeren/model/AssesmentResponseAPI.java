package com.jalmeren.jalmeren.model;

/**
 * One assessment suggested for a set of symptoms.
 */
public class AssesmentResponseAPI {
}
