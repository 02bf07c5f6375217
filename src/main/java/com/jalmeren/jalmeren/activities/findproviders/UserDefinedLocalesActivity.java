package com.jalmeren.jalmeren.activities.findproviders;

import br.com.rentevia.jalmeren.api.models.Provider;

/**
 * Form for a hospital ("hospital" extra) or pharmacy ("pharmacy" extra) the user types in: the
 * doctor form without the specialty, saved with provider type "3" or "2".
 */
public class UserDefinedLocalesActivity extends UserDefinedDoctorActivity {

    private boolean isHospital() {
        return getIntent().hasExtra("hospital");
    }

    @Override
    protected String providerType() {
        return isHospital() ? Provider.PROVIDER_TYPE_HOSPITAL : Provider.PROVIDER_TYPE_PHARMACY;
    }

    @Override
    protected boolean showsSpecialty() {
        return false;
    }

    @Override
    protected String defaultTitle() {
        return isHospital() ? "Add Hospital" : "Add Pharmacy";
    }
}
