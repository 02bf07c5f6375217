package com.jalmeren.jalmeren.model;

/**
 * Pharmacies found by a search.
 */
public class Pharmacies {
}
