/*
 * Declares an empty base class, extended by PlainStringPharmacy, that holds no state.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

public class PharmaciesListModel {
}
