package com.jalmeren.jalmeren.newModel;

/**
 * Request body that cancels a Nylas calendar booking.
 */
public class CancelNylasCalenderRequest {
}
