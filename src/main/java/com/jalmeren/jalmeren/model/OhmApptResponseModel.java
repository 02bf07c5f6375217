package com.jalmeren.jalmeren.model;

/**
 * Reply of the OHM appointment call.
 */
public class OhmApptResponseModel {
}
