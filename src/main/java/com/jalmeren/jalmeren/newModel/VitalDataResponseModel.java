package com.jalmeren.jalmeren.newModel;

/**
 * Reply to a stored vital.
 */
public class VitalDataResponseModel {
}
