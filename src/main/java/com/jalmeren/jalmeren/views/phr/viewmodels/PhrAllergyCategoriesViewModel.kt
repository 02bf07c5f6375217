/*
 * Builds the allergy category tiles, each with a category, a drawable, and a localized title and
 * summary. allergiesGrid refills one list and returns it, and data exposes that same list. So data
 * is empty until allergiesGrid has run, and afterwards shows whatever the last call built.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.ViewModel

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.AllergyCategoriesModel
import com.jalmeren.jalmeren.views.phr.adapters.AllergyCategory

import javax.inject.Inject

class PhrAllergyCategoriesViewModel @Inject constructor(
    private val engine: Engine
) : ViewModel() {
    private val mutableData = mutableListOf<AllergyCategoriesModel>()

    val data: List<AllergyCategoriesModel>
        get() = mutableData

    fun allergiesGrid(): List<AllergyCategoriesModel> {
        // Clearing first keeps repeated calls from piling up duplicate tiles; the result holds
        // three tiles, or four when the drugs tile is added.
        mutableData.clear()
        // The drugs tile is added, in first place, only when ePrescriptionType equals 1; any other
        // value leaves environmental, food and user-defined.
        if(engine.ePrescriptionType == 1){
            // Allergy to drugs
            mutableData.add(
                AllergyCategoriesModel(
                    AllergyCategory.DRUGS,
                    R.drawable.allergy_drug,
                    Utils.localizedString("kTextDrugs"),
                    Utils.localizedString("kTextDrugsSummary")
                )
            )
        }
        // Environmental allergy
        mutableData.add(
            AllergyCategoriesModel(
                AllergyCategory.ENVIRONMENT,
                R.drawable.allergy_env,
                Utils.localizedString("kTextEnvironmental"),
                Utils.localizedString("kTextEnvironmentalSummary")
            )
        )

        // Food Allergy
        mutableData.add(
            AllergyCategoriesModel(
                AllergyCategory.FOOD,
                R.drawable.allergy_food,
                Utils.localizedString("kTextFood"),
                Utils.localizedString("kTextFoodSummary")
            )
        )

        // User defined Allergy
        mutableData.add(
            AllergyCategoriesModel(
                AllergyCategory.USER_DEFINED,
                R.drawable.anonymous_big,
                Utils.localizedString("kEmrUserDefined"),
                Utils.localizedString("kTextUserDefinedSummary")
            )
        )
        // This is the backing list itself, so a later call clears and refills a list that callers
        // may already hold.
        return mutableData
    }
}
