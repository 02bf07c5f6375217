package com.jalmeren.jalmeren.model;

/**
 * Reply to a slot check.
 */
public class SlotAvailable {
}
