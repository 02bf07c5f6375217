package com.jalmeren.jalmeren.model;

/**
 * Request body for a new SMS id.
 */
public class CreateSmsId {
}
