package com.jalmeren.jalmeren.familywize;

/**
 * One priced claim from FamilyWize: a pharmacy and what the drug costs there.
 */
public class RxClaim {

    public Pharmacy pharmacy;
    public DrugCost drugCost;
}
