package com.jalmeren.jalmeren.model;

/**
 * The practice addresses of a provider.
 */
public class PractiseAddressListModel {
}
