package com.jalmeren.jalmeren.model;

/**
 * Request body that sends a SOAP note to GGH.
 */
public class GGHSoapNote {
}
