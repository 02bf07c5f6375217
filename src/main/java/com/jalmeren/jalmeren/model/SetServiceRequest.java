package com.jalmeren.jalmeren.model;

/**
 * Request body that sets the service type of a provider.
 */
public class SetServiceRequest {
}
