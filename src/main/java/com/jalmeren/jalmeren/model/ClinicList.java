package com.jalmeren.jalmeren.model;

/**
 * The clinics of an OEM.
 */
public class ClinicList {
}
