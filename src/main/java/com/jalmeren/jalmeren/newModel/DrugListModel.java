package com.jalmeren.jalmeren.newModel;

/**
 * A list of drugs.
 */
public class DrugListModel {
}
