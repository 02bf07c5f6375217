package com.jalmeren.jalmeren.model;

/**
 * Request body that checks whether a meeting slot is free.
 */
public class CheckSlot {
}
