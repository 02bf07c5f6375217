/*
 * Builds the fixed lists of cards for the PHR menu, pairing each PhrItem with an icon resource and
 * a title looked up through Engine.setLanguageValue with a language key. Both functions are
 * extensions on PhrCardContentModel but never read the receiver, so any instance, even an empty
 * one, yields the same list. The file annotation fixes the JVM class name that Java callers use.
 */
@file:JvmName("PhrCardContentModelKt")

package com.jalmeren.jalmeren.views.phr.models

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine

/**
 * Returns eleven cards whose ids 0 to 10 follow PhrItem's declaration order, so each id equals its
 * item's ordinal. Titles are looked up on every call and so follow the language current at that
 * moment. Unnamed arguments bind in constructor order, so the second is phrItem and the third is
 * leadingIcon.
 */
fun PhrCardContentModel.phrCardData(): List<PhrCardContentModel> {
    return listOf(
        PhrCardContentModel(
            id = 0,
            PhrItem.Medications,
            leadingIcon = R.drawable.medications_ico_1,
            title = Engine.getInstance().setLanguageValue("kMedications")
        ),

        PhrCardContentModel(
            id = 1,
            PhrItem.Allergies,
            R.drawable.allergies_ico_1,
            title = Engine.getInstance().setLanguageValue("kLableAllergies")
        ),
        PhrCardContentModel(
            id = 2,
            PhrItem.Conditions,
            R.drawable.conditioning_ico_1,
            title = Engine.getInstance().setLanguageValue("kConditions")
        ),
        PhrCardContentModel(
            id = 3,
            PhrItem.Vitals,
            R.drawable.symtom_checker2x_1,
            title = Engine.getInstance().setLanguageValue("kVitals")
        ),
        PhrCardContentModel(
            id = 4,
            PhrItem.LabResult,
            R.drawable.lab_result,
            title = Engine.getInstance().setLanguageValue("kLabResultTitle")
        ),
        PhrCardContentModel(
            id = 5,
            PhrItem.Exercise,
            R.drawable.excersise_ico_1,
            title = Engine.getInstance().setLanguageValue("kExercise")
        ),
        PhrCardContentModel(
            id = 6,
            PhrItem.Immunizations,
            R.drawable.imunisation_ico_1,
            title = Engine.getInstance().setLanguageValue("kImmunizations")
        ),
        PhrCardContentModel(
            id = 7,
            PhrItem.Procedures,
            R.drawable.procedures_ico_1,
            title = Engine.getInstance().setLanguageValue("kProcedures")
        ),

        PhrCardContentModel(
            id = 8,
            PhrItem.FamilyHistory,
            R.drawable.family_history_ico_1,
            title = Engine.getInstance().setLanguageValue("kFamilyHistory")
        ),

        PhrCardContentModel(
            id = 9,
            PhrItem.MedicalRecords,
            R.drawable.medical_records_2x_1,
            title = Engine.getInstance().setLanguageValue("kMedicalDocuments")
        ),
        PhrCardContentModel(
            id = 10,
            PhrItem.MyHealthSummary,
            R.drawable.summary_report_2x_1,
            title = Engine.getInstance().setLanguageValue("kTextMyHealthSummary")
        )
    )
}

/**
 * Returns only the MedicalRecords card, keeping id 9 from phrCardData but taking its title from
 * the "kMedicalRecords" key instead of "kMedicalDocuments".
 */
fun PhrCardContentModel.phrCardParkData(): List<PhrCardContentModel> {
    return listOf(
        PhrCardContentModel(
            id = 9,
            PhrItem.MedicalRecords,
            R.drawable.medical_records_2x_1,
            title = Engine.getInstance().setLanguageValue("kMedicalRecords")
        )
    )
}
