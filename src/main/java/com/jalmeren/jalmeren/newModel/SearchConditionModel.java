package com.jalmeren.jalmeren.newModel;

/**
 * Conditions that match a search.
 */
public class SearchConditionModel {
}
