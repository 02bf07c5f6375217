package com.jalmeren.jalmeren.model;

/**
 * Reply with a new SMS id.
 */
public class CreateSmsIdResponse {
}
