/*
 * PHR sections a card can open; their declaration order matches the card ids 0 to 10 in
 * phrCardData.
 */
package com.jalmeren.jalmeren.views.phr.models

enum class PhrItem {
    Medications,
    Allergies,
    Conditions,
    Vitals,
    LabResult,
    Exercise,
    Immunizations,
    Procedures,
    FamilyHistory,
    MedicalRecords,
    MyHealthSummary
}
