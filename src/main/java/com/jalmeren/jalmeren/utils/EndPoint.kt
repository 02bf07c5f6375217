/*
 * Holds the relative paths of the server endpoints that the app calls, one constant each. Some
 * paths contain placeholders in braces, such as {userID} or {startDate}, which callers must fill
 * in before sending a request. The nested Path object holds placeholder names that appear in these
 * templates.
 */
package com.jalmeren.jalmeren.utils

object EndPoint {
    /**
     * Three placeholders, filled in order: the user, the file type and the record date.
     */
    const val uploadMedicalRecord = "Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}"
    const val addVital = "Vitals/Add"
    const val vitalsList = "Vitals/Search"
    const val updateVital = "Vitals/Update"
    const val deleteVital = "Vitals/Delete"
    const val getVitalsList= "Vitals/List/{userId}/{searchId}/{startDate}/{endDate}"
    const val conditionsSearch = "MerckContent/Search"
    const val userConditionsList = "UserConditions/List/{userID}"
    const val userConditionsDelete = "UserConditions/Delete"
    /**
     * Has the same path as userConditionsDelete, so changing one constant does not change the
     * other.
     */
    const val deleteConditions = "UserConditions/Delete"
    const val userConditionsAdd = "UserConditions/Add"
    const val medicalRecordList = "MedicalRecords/RecordsList/{userID}"
    const val medicalRecordDelete = "MedicalRecords/Delete"
    const val medicationsList = "Medications/{userID}"
    const val searchDrugs = "Dosespot/SearchDrugs"
    const val getDrugDetails = "Dosespot/GetDrugDetails"
    const val addMedication = "Medications/Add"
    const val deleteMedicationItem = "Medications/Delete"
    const val allergyListCategory = "Allergy/List/{AllergyCategory}/{search}"
    const val userDrugInteraction = "UserInteractions/Drugs/{userID}/{drugID}"
    const val getAllAllergies = "UserAllergies/List/{userID}"
    const val addUserAllergies = "UserAllergies/Add"
    const val deleteUserAllergy = "UserAllergies/Delete"
    const val encountersList = "Encounters/Encounter"

    /**
     * These names match the {search} and {AllergyCategory} placeholders in allergyListCategory, so
     * a rename has to change both places.
     */
    object Path {
        const val search = "search"
        const val allergyCategory = "AllergyCategory"
    }
}
