package com.jalmeren.jalmeren.model;

/**
 * An event reported in the TruePill patient survey. The app sends the events list empty, so an
 * event carries no fields of its own.
 */
public class PatientSurveyEvent {
}
