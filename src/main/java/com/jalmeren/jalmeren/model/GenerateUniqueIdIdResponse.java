package com.jalmeren.jalmeren.model;

/**
 * Reply with a generated unique id.
 */
public class GenerateUniqueIdIdResponse {
}
