package com.jalmeren.jalmeren.familywize;

/**
 * The pharmacy part of a FamilyWize claim. The adapter reads the fields directly.
 */
public class Pharmacy {

    public String pharmacyName;
    public String quantity;
    public String address1;
    public String city;
    public String state;
    public String zipCode;
    public String phone;
    public String distance;
}
