package com.jalmeren.jalmeren.model;

/**
 * The medications of a user.
 */
public class MedicationListModel {
}
