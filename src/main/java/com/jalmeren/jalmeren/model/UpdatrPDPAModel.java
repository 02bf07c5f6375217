package com.jalmeren.jalmeren.model;

/**
 * Request body that stores the PDPA consent.
 */
public class UpdatrPDPAModel {
}
