package com.jalmeren.jalmeren.newModel.Dexcom;

/**
 * Request body for Dexcom glucose values.
 */
public class GlucoseRequest {
}
