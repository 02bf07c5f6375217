/*
 * Holds one store name as a package-visible field of a final PharmaciesListModel subtype, with
 * plain accessors.
 */
package com.jalmeren.jalmeren.newModel.pharmacySearch;

public final class PlainStringPharmacy extends PharmaciesListModel {
    String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
