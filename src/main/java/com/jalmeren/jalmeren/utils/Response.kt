/*
 * Holds the short key strings used to read and write fields of vital and activity records. Many
 * keys share a string: "T" serves temperature, thigh and duration, "S" serves systolic, total time
 * in minutes and steps, and "A" serves arms, A1C and awaken times. A key is therefore only
 * unambiguous within the record type it belongs to.
 */
package com.jalmeren.jalmeren.utils

object Response {
    const val rUser: String = "P"
    const val rDateEntered = "dateEntered"
    const val rTemperatureValue = "T"
    const val rBloodSugarValue = "V"
    const val rUnit = "U"
    const val rTotalTimeInMinutes: String = "S"
    const val rHeight: String = "H"
    const val rNotes: String = "N"
    const val rT = "T"
    const val rDiastolic: String = "D"
    /**
     * Same string as rTotalTimeInMinutes and rSteps, so two of these fields can't coexist in one
     * record without clashing.
     */
    const val rSystolic: String = "S"
    const val rRate: String = "R"
    const val rHip: String = "H"
    const val rThigh: String = "T"
    const val rCalf: String = "CA"
    const val rArms: String = "A"
    const val rWaist: String = "W"
    const val rChest: String = "C"
    const val rINR: String = "I"
    const val rScore: String = "Q"
    const val rRegularIrregular: String = "RH"
    const val rL: String = "L"
    const val rG: String = "G"
    /**
     * Identical to rL. Code that checks for "L" cannot tell which of the two was meant.
     */
    const val rPainLevel: String = "L"
    const val rA1CValue: String = "A"
    const val rRx: String = "rx"
    const val rWhere: String = "where"
    const val rRemedy: String = "remedy"
    const val rMood: String = "MoodID"
    const val rInsulinTaken: String = "insulin"
    const val rMealType: String = "meal"
    const val rSurrounding: String = "surround"
    const val rWhen: String = "when"
    const val rAwakenTimes: String = "A"
    const val rSeverity: String = "severity"
    const val rExerciseTitle: String = "E"
    const val rDuration: String = "T"
    const val rDistance: String = "D"
    const val rSourceName: String = "sourceName"
    const val rCalories: String = "C"

    const val rH = "H"
    const val rSteps = "S"

    /**
     * These three keys are unique multi-letter strings, so they don't collide with the
     * single-letter keys above.
     */
    const val rForcedVitalCapacity = "FVC"
    const val rForcedExpiratoryVolume = "FEV1"
    const val rPeakExpiratoryFlow = "PEF"

    const val rActivity = "activity"

}
