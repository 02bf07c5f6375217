package com.jalmeren.jalmeren.model;

/**
 * Request body that submits an appointment.
 */
public class SubmitApptModel {
}
