package com.jalmeren.jalmeren.model;

/**
 * The service types of a provider.
 */
public class ProviderServiceType {
}
