package com.jalmeren.jalmeren.model;

/**
 * Drugs that match a name.
 */
public class DrugList {
}
