package com.jalmeren.jalmeren.retrofit;

/**
 * Request body that marks the call of an encounter as ended.
 */
public class EncounterCallEndedModel {
}
