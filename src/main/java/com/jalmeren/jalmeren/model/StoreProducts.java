package com.jalmeren.jalmeren.model;

/**
 * The products of the store.
 */
public class StoreProducts {
}
