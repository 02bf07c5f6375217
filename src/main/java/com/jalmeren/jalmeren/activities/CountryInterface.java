package com.jalmeren.jalmeren.activities;

/**
 * Selection callback of the pick lists (countries, subscription plans, devices): the chosen
 * entry's name, its id or data, and its position.
 */
public interface CountryInterface {
    void countryValue(String name, String data, int position);
}
