package com.jalmeren.jalmeren.model;

/**
 * A list of symptoms.
 */
public class SymptomsList {
}
