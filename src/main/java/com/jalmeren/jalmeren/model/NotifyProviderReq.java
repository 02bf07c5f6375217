package com.jalmeren.jalmeren.model;

/**
 * Request body that notifies a provider.
 */
public class NotifyProviderReq {
}
