package com.jalmeren.jalmeren.model;

/**
 * Request body that sends an SMS.
 */
public class SendSmsRequest {
}
