package com.jalmeren.jalmeren.model.GoogleAPI;

/**
 * Reply of the Google geocoding call.
 */
public class Example {
}
