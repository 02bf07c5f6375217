/*
 * Groups a primary and a secondary insurance record, each an InsuranceDetailsModel read from the
 * primaryInsurance and secondaryInsurance JSON keys. If a key is absent from the JSON, its getter
 * returns null. The class is Serializable like its members, so the pair can travel in an Intent.
 */
package com.jalmeren.jalmeren.newModel.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsurancesModel implements Serializable {

    @SerializedName("primaryInsurance")
    @Expose
    private InsuranceDetailsModel primaryInsurance;

    @SerializedName("secondaryInsurance")
    @Expose
    private InsuranceDetailsModel secondaryInsurance;

    public InsuranceDetailsModel getPrimaryInsurance() {
        return primaryInsurance;
    }

    public void setPrimaryInsurance(InsuranceDetailsModel primaryInsurance) {
        this.primaryInsurance = primaryInsurance;
    }

    public InsuranceDetailsModel getSecondaryInsurance() {
        return secondaryInsurance;
    }

    public void setSecondaryInsurance(InsuranceDetailsModel secondaryInsurance) {
        this.secondaryInsurance = secondaryInsurance;
    }

}
