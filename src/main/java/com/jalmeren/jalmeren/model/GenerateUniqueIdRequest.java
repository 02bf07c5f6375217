package com.jalmeren.jalmeren.model;

/**
 * Request body for a unique id.
 */
public class GenerateUniqueIdRequest {
}
