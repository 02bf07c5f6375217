package com.jalmeren.jalmeren.familywize;

/**
 * The cost part of a FamilyWize claim. The adapter reads the field directly.
 */
public class DrugCost {

    public String copay;
}
