package com.jalmeren.jalmeren.model;

/**
 * The packages of a drug.
 */
public class DrugDetailList {
}
