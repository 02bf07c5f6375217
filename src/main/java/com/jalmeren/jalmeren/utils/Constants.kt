/*
 * Holds the app's shared named values, all reached through the singleton Constants: string keys,
 * record type numbers, date patterns, unit labels, encounter state codes and localized option
 * arrays. Most members are const val, which Kotlin inlines into each calling site at compile time,
 * so a changed value reaches a caller only when that caller is recompiled. Three scalar var fields
 * are mutable process-wide state that any caller can read or overwrite. The arrays are filled from
 * Utils.localizedString when the object first initializes. Two enums and three nested objects
 * group related values under the Constants name.
 */
package com.jalmeren.jalmeren.utils

import com.jalmeren.jalmeren.views.phr.Utils

/**
 * A Kotlin object is a single instance created on first use. Reading a const val compiles to the
 * literal and does not trigger that creation. The first read of a var or an array does, and it
 * runs the initializers below in source order, including every Utils.localizedString call.
 */
object Constants {
    // region Common constants
    const val FOR_ADD : String ="FOR_ADD"
    /**
     * FOR_ADD, FOR_EDIT and FOR_VIEW each store their own name as the value. Comparing a received
     * mode string against them is therefore plain, case-sensitive text equality, and the modes
     * stay distinguishable only while the three values differ.
     */
    const val FOR_EDIT : String ="FOR_EDIT"
    const val YYYY_MM_DD: String = "yyyy-MM-dd"//custom values for date format
    const val MM_DD_YYYY: String = "MM/dd/yyyy"//custom values for date format
    /**
     * This is a time-zone ID string. java.util.TimeZone.getTimeZone returns GMT for any ID it does
     * not recognise instead of failing, so the exact spelling of the value matters.
     */
    const val UTC: String = "UTC"
    const val IS_MHC: String = "isMHC"
    const val EMPTY_STRING: String = ""
    /**
     * IS_ADD_PURPOSE is a mutable flag shared by every caller in the process. Nothing in this
     * object ever resets it, so it keeps whatever value was last written until another write
     * happens or the process ends.
     */
    var IS_ADD_PURPOSE = false
    /**
     * NA and POTENTIAL_HAZARD are literal English text, not localization keys. They show up and
     * compare exactly as written, whatever the user's language.
     */
    const val NA = "N/A"
    const val POTENTIAL_HAZARD = "Moderate Potential Hazard"

    /**
     * Each string search ID has a numeric counterpart in the TYPE_ID block below with the same
     * digits. For example, ASTHMA is "5" here and 5 as ASTHMA_TYPE_ID. Changing one without the
     * other makes the two forms of the same record kind disagree.
     */
    const val HEIGHT_SEARCH_ID = "7"
    const val BLOOD_GLUCOSE_SEARCH_ID = "2"
    const val A1C_SEARCH_ID = "16"
    const val EXERCISE_SEARCH_ID = "8"
    const val PULSE_OXI_METER_SEARCH_ID = "13"
    const val FAMILY_HISTORY_SEARCH_ID = "12"
    const val IMMUNIZATION_SEARCH_ID = "10"
    const val PROCEDURE_SEARCH_ID = "11"
    const val ASTHMA_SEARCH_ID = "5"
    const val ECG_SEARCH_ID = "21"
    const val EMOTION_SEARCH_ID = "4"
    const val PROTIME_INR_SEARCH_ID = "15"
    const val TEMPERATURE_SEARCH_ID = "14"
    /**
     * MAJOR and MODERATE are literal English words rather than keys, so matching against them is
     * exact and case-sensitive.
     */
    const val MAJOR = "Major"
    const val MODERATE = "Moderate"
    const val SINGLE_SPACE = " "
    const val ADD_IMMUNE: String = "ADD_IMMUNE"
    const val UPDATE_IMMUNE: String = "UPDATE_IMMUNE"
    const val UPDATE_FAMILY_HISTORY: String = "UPDATE_FAMILY_HISTORY"
    const val IMMUNIZATION_EDIT: String = "IMMUNIZATION_EDIT"
    const val FAMILY_HISTORY_ITEM: String = "FAMILY_HISTORY_ITEM"
    const val IMMUNIZATION_ITEM: String = "IMMUNIZATION_ITEM"
    const val IMMUNIZATION_TITLE: String = "IMMUNIZATION_TITLE"
    const val PROCEDURE_TITLE: String = "PROCEDURE_TITLE"
    const val EXERCISE_TITLE: String = "EXERCISE_TITLE"

    const val USER_INTERACTIONS: String = "USER_INTERACTIONS"
    const val BY_SEARCH: String = "BY_SEARCH"
    /**
     * DRUG_INTERACTION_STATUS starts at -1 and MEDICATION_ID starts at 0. Both are process-wide
     * vars, so a value set on one screen is still there when another screen reads it, until
     * something overwrites it.
     */
    var DRUG_INTERACTION_STATUS = -1
    var MEDICATION_ID = 0
    const val WIDTH_FIELD_VIEW: String = "WIDTH_FIELD_VIEW"
    const val kCount ="150"
    /**
     * These two numbers are the same as Android's Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG
     * (1), so either can be passed wherever a toast duration int is expected.
     */
    const val TOAST_LENGTH_SHORT = 0
    const val TOAST_LENGTH_LONG = 1
    /**
     * This is the standard MIME type name for multipart bodies. It is written here without a
     * boundary parameter.
     */
    const val MULTIPART_FORM_DATA = "multipart/form-data"

    /**
     * These values are camelCase field-style names, while the constant names follow mixed styles.
     * Callers exchange the value, not the name, so KeyMemberId travels as memberId.
     */
    const val ClinicId = "ClinicId"
    const val KeyMemberId = "memberId"
    const val kChildMemberId = "kChildMemberId"
    const val kSpouseMemberId = "kSpouseMemberId"
    const val KeyRelationType = "relationType"
    const val PROFILE_DATA_FOR_PCP = "PROFILE_DATA_FOR_PCP"
    /**
     * Android hands a request code back unchanged to the result callback, and matching against
     * this number is how that reply is recognised. It must stay different from any other request
     * code used by the same screen.
     */
    const val PCP_REQUEST_CODE = 299
    const val PHR_MEDICAL_RECORDS = "PHR_MEDICAL_RECORDS"
    const val PHR_ADD_MEDICATION = "PHR_ADD_MEDICATION"


    const val KeySubscriberMemberId = "subscriberMemberId"
    const val KeyInsurancePayer = "insurancePayer"
    const val COMPLETED: String = "completed"

    const val SHOULD_LOCALIZE: String = "SHOULD_LOCALIZE"

    /**
     * GPS_PERMISSION is a permission request code and is echoed back to the permission result
     * callback. It is non-negative, as Android request codes must be, and it differs from
     * PCP_REQUEST_CODE.
     */
    const val GPS_PERMISSION = 666

    /**
     * These are the Int forms of the string search IDs above, with the same digits per record
     * kind. For example, TEMPERATURE_TYPE_ID is 14 and TEMPERATURE_SEARCH_ID is "14".
     */
    const val ASTHMA_TYPE_ID = 5
    const val BLOOD_GLUCOSE_TYPE_ID = 2
    const val HEIGHT_TYPE_ID = 7
    const val A1C_TYPE_ID = 16
    const val PROTIME_INR_TYPE_ID = 15
    const val TEMPERATURE_TYPE_ID = 14
    const val EXERCISE_TYPE_ID = 8
    /**
     * All three start-date constants hold the same string "0". Keeping separate names lets one be
     * changed without touching the others. They are Strings, so they must be parsed before any
     * numeric use.
     */
    const val START_DATE = "0"
    const val EXERCISE_START_DATE = "0"
    const val PROCEDURE_START_DATE = "0"
    /**
     * MMOL and MGDL are literal unit labels shown exactly as written; they are not localization
     * keys.
     */
    const val MMOL = "mmol/L"
    const val MGDL = "mg/dL"
    /**
     * For most k-prefixed constants, the value is the same text as the name, so the name also
     * serves as the key. Where a value differs from its name, the value is the one callers
     * actually use.
     */
    const val kA1CLevels = "kA1CLevels"
    const val kLableAllergies = "kLableAllergies"
    const val kAsthmaHistory = "kAsthmaHistory"
    /**
     * These three carry the spirometry abbreviations themselves as values, not lookup keys, even
     * though their names start with k.
     */
    const val kForcedVitalCapacity = "FVC"
    const val kForcedExpiratoryVolume = "FEV1"
    const val kPeakExpiratoryFlow = "PEF"
    const val kpeakLevel = "kpeakLevel"
    const val kPainLevel = "kPainLevel"
    const val kClinical = "kClinical"
    const val kBrokenBone = "kBrokenBone"
    const val kDateOfDeath = "kDateOfDeath"
    /**
     * Here the value is kMsgDob, not kDateOfBirth, so any lookup made through this constant uses
     * kMsgDob.
     */
    const val kDateOfBirth = "kMsgDob"
    const val kAreYouSureWantToDelete = "kAreYouSureWantToDelete"
    const val kTitleOfTheRecord = "kTitleOfTheRecord"
    const val kRemedy2 = "kRemedy2"
    const val kCancel = "kCancel"
    const val kBp = "kBp"
    const val kBpm = "kBpm"
    const val kFeet = "kFeet"
    const val kInches = "kInches"
    const val kCentimeters = "kCentimeters"
    const val kMin = "kMin"
    const val kInsurancePayerValue = "kInsurancePayerValue"
    const val kRelationTypeValue = "kRelationTypeValue"
    const val kCoPayAmount = "kCoPayAmount"
    /**
     * The values here carry a trailing 2, and kRegionOfOrigin's value has a lowercase "of". Text
     * matching must use the values, not the names.
     */
    const val kRelativeName = "kRelativeName2"
    const val kRelationship = "kRelationship2"
    const val kRegionOfOrigin = "kRegionofOrigin"
    const val kDateEntered = "kDateEntered"
    const val kPhysician = "kPhysician"
    const val kLengthOfStay2 = "kLengthOfStay2"
    const val kEMC = "kEMC"
    const val kAsthmaTriggers = "kAsthmaTriggers"
    const val kCholesterol = "kCholesterol"
    const val kTotal = "kTotal"
    const val kHdl = "kHdl"
    const val kLdl = "kLdl"
    const val kTriglyceride = "kTriglyceride"
    const val kSystolicPlot = "kSystolicPlot"
    const val kDystolicPlot = "kDystolicPlot"
    const val kMeasurementTime = "kMeasurementTime"
    const val kSleepHistory = "kSleepHistory"
    const val kTimesAwakened = "kTimesAwakened"
    const val kSleepHistorys = "kSleepHistorys"
    const val kSleepTime = "kSleepTime"
    const val kActivityConditions = "kActivityConditions"
    const val kTypeRequired = "kTypeRequired"
    const val kTeleConsultVisits = "kTeleConsultVisits"
    const val kNoTeleConsultFoundStart = "kNoTeleConsultFoundStart"
    const val kWaitingForResults = "kWaitingForResults"
    const val kScores="kScores"
    const val kScore="kScore"
    const val kWhere1="kWhere1"
    const val kTextRXNumber = "kTextRXNumber"
    const val kBeforeBreakfast = "kBeforeBreakfast"
    const val lAfterBreakfast = "lAfterBreakfast"
    const val kBeforeLunch = "kBeforeLunch"
    const val kAfterLunch = "kAfterLunch"
    const val kBeforeDinner = "kBeforeDinner"
    const val kAfterDinner = "kAfterDinner"
    const val kBeforeBedtime = "kBeforeBedtime"
    const val kNotesInBrief = "kNotesInBrief"
    const val kSource = "kSource"
    const val kLabResultTitle = "kLabResultTitle"
    const val kProcedure = "kProcedure"
    const val kPayer = "kPayer"
    const val kRatios = "kRatios"
    /**
     * kRatio and kWhen1 have values that differ in case from their names ("kratio", "kwhen1").
     * Since String equality is case-sensitive, only the exact value matches.
     */
    const val kRatio = "kratio"
    const val kSPO2 = "kSPO2"
    const val kWhen1 = "kwhen1"
    const val kSequence2 = "kSequence2"
    const val kSeverity2 = "kSeverity2"
    const val kConditions2 = "kConditions2"
    const val kCalories2 = "kCalories2"
    const val kTriglyceride2 = "kTriglyceride2"
    const val kMedicalRecords = "kMedicalRecords"
    const val kNoRecordAvail = "kNoRecordAvail"
    const val kUploadMedicalRecords = "kUploadMedicalRecords"
    const val kInsuranceDetails="kInsuranceDetails"
    const val kNoRecordFound = "kNoRecordFound"
    const val kPleaseSelectFile = "kPleaseSelectFile"
    const val kDateOfBirthRequired = "kDateOfBirthRequired"
    const val kRejected = "kRejected"
    const val kPending = "kPending"
    const val kAssessment = "kAssessment"
    const val kReasoning = "kReasoning"
    const val kConditionisrequired = "kConditionisrequired"
    const val kProcedureisrequired = "kProcedureisrequired"
    const val kIE1To3 = "kIE1To3"

    const val USER_DEFINED = "USER_DEFINED"
    const val ALLERGY_CATEGORY = "ALLERGY_CATEGORY"

    const val NAVIGATE_FOR = "NAVIGATE_FOR"
    const val VIDEO_CALL_FROM = "videoCallFrom"

    const val kMets = "kMets"
    const val kExercise = "kExercise"
    const val kExerciseHistory = "kExerciseHistory"
    const val kExerciseCalorieCalculation = "kExerciseCalorieCalculation"
    const val kMoodHistory = "kMoodHistory"
    const val kDateIsRequired = "kDateIsRequired"
    const val kAdd = "kAdd"
    const val kEmotions = "kEmotions"
    const val kHappy = "kHappy"
    const val kSad = "kSad"
    const val kAngry = "kAngry"
    const val kLaughing = "kLaughing"
    const val kDepressed = "kDepressed"
    const val kSatisfied = "kSatisfied"
    const val kPleaseSelectEmotion = "kPleaseSelectEmotion"
    const val kNewExercise = "kNewExercise"
    const val kSpecifyCalories = "kSpecifyCalories"
    const val kEnterCorrectValue = "kEnterCorrectValue"
    const val kSelectType = "kSelectType"
    const val kVisitHistory = "kVisitHistory"

    const val kViewExercise = "kViewExercise"
    const val kFromFragment = "kFromFragment"
    const val kTextSaveDrug = "kTextSaveDrug"
    const val kHintAddMedicationNotes = "kHintAddMedicationNotes"
    const val kNoteExceedMax = "kNoteExceedMax"
    const val kDescription = "kDescription"
    const val kVitals = "kVitals"
    const val kVitalListItem = "kVitalListItem"
    const val kWhatBringsYouIn = "kWhatBringsYouIn"
    const val kFillGlucoseValue = "kFillGlucoseValue"
    const val kAddBloodGlucose = "kAddBloodGlucose"
    const val kA1c = "kA1c"
    const val kHr = "kHr"
    const val kEditExercise = "kEditExercise"
    const val kTextMins = "kTextMins"
    const val kMedications = "kMedications"
    const val kEditMedication = "kEditMedication"
    const val kAlertPlsSelectADrug = "kAlertPlsSelectADrug"
    const val kSaving = "kSaving"
    const val kMedicalProcedures = "kMedicalProcedures"
    const val kMedicalDocuments = "kMedicalDocuments"
    const val kMedicalDocument = "kMedicalDocument"
    const val kMedicalSummary = "kMedicalSummary"
    const val kPersonalHealthRecords = "kPersonalHealthRecords"
    const val kSelectedConditionToSearch = "kSelectedConditionToSearch"
    const val kHeight = "kHeight"
    const val kTemperature = "kTemperature"
    /**
     * These are single-letter temperature unit markers, literal rather than keys.
     */
    const val fahrenheit = "F"
    const val celsius = "C"
    const val kHeightHistory = "kHeightHistory"
    const val kUrl = "kUrl"
    const val kTextSelectMedicine = "kTextSelectMedicine"
    const val kTextSelectMedication = "kTextSelectMedication"
    const val kHintTypeToBeginSearch = "kHintTypeToBeginSearch"
    const val kHintEnterMedicationName = "kHintEnterMedicationName"
    const val kHintEnterConditionName = "kHintEnterConditionName"
    const val kLoaderAddingDrug = "kLoaderAddingDrug"
    const val kInteractsWith = "kInteractsWith"
    const val kOk = "kOk"
    const val kOkay = "kOkay"
    const val kLoaderUpdatingDrug = "kLoaderUpdatingDrug"
    const val kHours = "kHours"
    const val kTitleAddMedication = "kTitleAddMedication"
    const val kNo = "kNo"
    const val kNoMedicationDefined = "kNoMedicationDefined"
    const val kMsgNoMedicationsDefined = "kMsgNoMedicationsDefined"
    const val kYes = "kYes"
    const val kTextRx = "kTextRx"
    const val kPhrDrugName = "kPhrDrugName"
    const val kTextDosage = "kTextDosage"
    const val kTextRate = "kTextRate"
    const val kInsulin = "kInsulin"
    const val kTooMuchInsulin = "kTooMuchInsulin"
    const val kLabelMorning = "kLabelMorning"
    const val kLabelAfternoon = "kLabelAfternoon"
    const val kLabelEvening = "kLabelEvening"
    const val kNight = "kNight"
    const val kNext = "kNext"
    const val kLabelHome = "kLabelHome"
    const val kOffice = "kOffice"
    const val kSchool = "kSchool"
    const val kOutdoors = "kOutdoors"
    const val kSkippedMeal = "kSkippedMeal"
    const val kSurroundings = "kSurroundings"
    const val kSomke = "kSomke"
    const val kPets = "kPets"
    const val kPests = "kPests"
    const val kTextFood = "kTextFood"
    const val kCleaningChemicals = "kCleaningChemicals"
    const val kDust = "kDust"
    const val kMold = "kMold"
    const val kColdFlu = "kColdFlu"
    const val kSleeping = "kSleeping"
    const val kMiles = "kMiles"
    const val kMild = "kMild"
    const val kSevere = "kSevere"
    const val kControllerMedicine = "kControllerMedicine"
    const val kQuickReliefMedicine = "kQuickReliefMedicine"
    const val kDoctorVisit = "kDoctorVisit"
    const val kPeakFlow = "kPeakFlow"
    const val kMemory = "kMemory"
    const val kAttention = "kAttention"
    const val kMotor = "kMotor"
    const val kPerception = "kPerception"
    /**
     * These codes use upper snake case and are not the same as the camel-case keys the Cognifit
     * arrays below pass to Utils.localizedString. For example, SHIFTING pairs by position with the
     * key "kShifting".
     */
    const val SHIFTING = "SHIFTING"
    const val PLANNING = "PLANNING"
    const val PROCESSING_SPEED = "PROCESSING_SPEED"
    const val VISUAL_SHORT_TERM_MEMORY = "VISUAL_SHORT_TERM_MEMORY"
    /**
     * Note that the value here, SHORT_TERM_MEMORY, contains an underscore that the constant name
     * SHORTTERM_MEMORY does not. Matching is on the value.
     */
    const val SHORTTERM_MEMORY = "SHORT_TERM_MEMORY"
    const val CONTEXTUALIZED_MEMORY = "CONTEXTUALIZED_MEMORY"
    const val WORKING_MEMORY = "WORKING_MEMORY"
    const val NAMING = "NAMING"
    const val AUDITORY_SHORT_TERM_MEMORY = "AUDITORY_SHORT_TERM_MEMORY"
    const val VISUAL_MEMORY = "VISUAL_MEMORY"
    const val DIVIDED_ATTENTION = "DIVIDED_ATTENTION"
    const val UPDATING = "UPDATING"
    const val FOCUS_ATTENTION = "FOCUS_ATTENTION"
    const val INHIBITION = "INHIBITION"
    const val EYE_HAND_COORDINATION = "EYE_HAND_COORDINATION"
    const val RESPONSE_TIME = "RESPONSE_TIME"
    const val ESTIMATION = "ESTIMATION"
    const val VISUAL_PERCEPTION = "VISUAL_PERCEPTION"
    const val AUDITORY_PERCEPTION = "AUDITORY_PERCEPTION"
    const val VISUAL_SCANNING = "VISUAL_SCANNING"
    const val RECOGNITION = "RECOGNITION"
    const val SPATIAL_PERCEPTION = "SPATIAL_PERCEPTION"
    const val kConditions = "kConditions"
    const val kExercising = "kExercising"
    const val kTextDrugsSummary = "kTextDrugsSummary"
    const val kTextFoodSummary = "kTextFoodSummary"
    const val kTextEnvironmental = "kTextEnvironmental"
    const val kTextEnvironmentalSummary = "kTextEnvironmentalSummary"
    const val kTextUserDefined = "kTextUserDefined"
    const val kTextUserDefinedSummary = "kTextUserDefinedSummary"
    /**
     * AM and PM are literal marker text.
     */
    const val AM = "AM"
    const val PM = "PM"

    const val PAGE_TITLE = "page_title"
    const val SCREEN_TITLE = "SCREEN_TITLE"

    const val FOR_VIEW = "FOR_VIEW"

    /**
     * Several values in this group repeat elsewhere: type and VD_TYPE are both "type", and date
     * and VD_DATE are both "date". Either constant therefore produces the same key. The value of
     * description is capitalised as "Description".
     */
    const val showTitle = "showTitle"
    const val title = "title"
    const val url = "url"
    const val pageZoom = "pageZoom"
    const val patientId = "patientId"
    const val description = "Description"
    const val type = "type"
    const val date = "date"
    const val image = "image"
    const val kImmunizations = "kImmunizations"
    const val kImmunizationHistory = "kImmunizationHistory"
    const val kChickenpox = "kChickenpox"
    const val kHospitalClinic = "kHospitalClinic"

    //family history
    const val VD_RELATIONSHIP = "relationship"
    /**
     * The family history keys below are camelCase field names. VD_TYPE shares its text with the
     * general type constant above.
     */
    const val VD_SEQUENCE_NUMBER = "sequenceNumber"
    const val VD_DATE_OF_BIRTH = "dateOfBirth"
    const val VD_RELATIVE_NAME = "relativeName"
    const val VD_TYPE= "type"
    const val VD_DATE_OF_DEATH = "dateOfDeath"
    const val VD_REGION_OF_ORIGIN = "regionOfOrigin"
    const val VD_CONDITION = "condition"
    const val VD_N = "N"
    const val VD_R = "R"

    //immunization
    const val VD_DATE = "date"
    const val VD_HOSPITAL = "hospital"
    const val VD_PHYSICIAN = "physician"

    //procedure
    const val VD_PROCEDURE = "procedure"
    const val VD_P = "P"
    const val VD_O = "O"
    const val VD_LENGTH_STAY= "lengthOfStay"

    /**
     * These values are lowercase or camelCase words. Kotlin's == on String is case-sensitive, so
     * "followUp" does not match "followup".
     */
    const val ASYNC ="async"
    const val SCHEDULED ="scheduled"
    const val RX ="rx"
    const val FOLLOW_UP ="followUp"
    const val CALLBACK ="callback"
    /**
     * In this pattern, EEE is the abbreviated day name and hh is the 12-hour clock, with a adding
     * the AM/PM marker. MM is month and mm is minutes. Day names and markers come out in the
     * formatter's locale.
     */
    const val EEE_YYYY_MM_DD_HH_MM_A: String ="EEE yyyy-MM-dd hh:mm a"
    const val WAITING_ROOM: String ="waitingRoom"
    const val ENCOUNTER_HISTORY= "encounterHistory"
    //urls
    const val docsGoogle = "https://docs.google.com/gview?embedded=true&url="
    /**
     * This is a String of digits, not an Int, so it only equals another String holding exactly the
     * same characters.
     */
    const val myHealthConnect = "1000238"

    //json tags date
    const val dateEntered = "dateEntered"
    /**
     * JSON member names are case-sensitive, so "sourceID" with a capital ID is distinct from
     * "sourceId". DATE_ENTERED and dateEntered hold the same text.
     */
    const val SOURCE_ID = "sourceID"
    const val SOURCE_NAME = "sourceName"
    const val DATE_ENTERED = "dateEntered"

    // encounter states
    const val kEncounterStatePendingReview =0
    const val kEncounterStateInReview =1
    const val kEncounterStateReviewed =2
    const val kEncounterStateWaitingForVideo = 4
    const val kEncounterStateCancelled =  5
    const val kEncounterStateNoShow =  6
    const val kEncounterStateFollowUp =7
    const val kEncounterStateStop =  8
    const val kEncounterStateInScheduledCall =  9
    const val kEncounterStateInCallBack =  10
    const val kEncounterStatePostCall =  11
    const val kEncounterStateNoAnswer =  12
    /**
     * The patient interview state is -1, which sits outside the non-negative range used by every
     * other encounter state.
     */
    const val kEncounterStatePatientInterview = -1
    const val kEncounterStateWaitingForPatientReview =  13
    const val kEncounterStateAllDone =  14


    const val kTextNotes = "kTextNotes"
    const val kTitleSelectMedicationName = "kTitleSelectMedicationName"
    const val kConditionSmall = "kConditionSmall"
    const val kHintSpo2 = "kHintSpo2"
    const val kValidateSpo2 = "kValidateSpo2"
    const val kHintPulse = "kHintPulse"
    const val kPulseOxiMeter = "kPulseOxiMeter"
    /**
     * This value starts with an uppercase K, unlike its name, and lookups by this constant use
     * that exact text.
     */
    const val kPulseOximeterHistory = "KPulseOximeterHistory"
    const val kHeartRhythm = "kHeartRhythm"
    const val kRegular = "kRegular"
    const val kIrregular = "kIrregular"
    /**
     * kL and kL_Min hold literal unit text, not keys, despite their k prefix.
     */
    const val kL = "L"
    const val kL_Min = "L/Min"
    const val kProtimeInr = "kProtimeInr"
    const val kPHQ9 = "kPHQ9"
    const val kPHQ9s = "kPHQ9s"

    const val kLoaderCheckingInteractions ="kLoaderCheckingInteractions"
    const val kChat ="kChat"
    const val kTextSearch ="kTextSearch"
    const val kTextTapToChooseADate ="kTextTapToChooseADate"
    const val kTextMyHealthSummary = "kTextMyHealthSummary"
    const val kTextDrugs = "kTextDrugs"
    const val kMore = "kMore"
    const val kErrPlsSelectADateInThePast = "kErrPlsSelectADateInThePast"
    const val kTextDisclaimer = "kTextDisclaimer"
    const val kTimeEntry = "kTimeEntry"
    const val kDateAndTime = "kDateAndTime"
    const val kTapToBackdateEntry = "kTapToBackdateEntry"
    const val kTapToAddNewRecords = "kTapToAddNewRecords"
    const val kNoHistoryDataNew = "kNoHistoryDataNew"
    const val kvalidateFEV1Range = "kvalidateFEV1Range"
    const val kvalidateFEV1 = "kvalidateFEV1"
    const val kvalidateFVCRange = "kvalidateFVCRange"
    const val kvalidateFVC = "kvalidateFVC"
    const val kvalidatePEFRange = "kvalidatePEFRange"
    const val kvalidatePEF = "kvalidatePEF"
    const val kTextBloodGlucose = "kTextBloodGlucose"
    const val kConditionRequired = "kConditionRequired"
    const val kRelationshipRequired = "kRelationshipRequired"
    const val kEnterYourScore ="kEnterYourScore"
    /**
     * The value here ends in PepList, not PenpList as the name does.
     */
    const val kSelectedConditionPenpList ="kSelectedConditionPepList"
    const val kEnterPainLevel ="kEnterPainLevel"
    const val kAreYouSureYouWantToDeleteScore ="kAreYouSureYouWantToDeleteSubscription"
    const val kAreYouSureYouWantToDeleteMedicalRecord ="kAreYouSureYouWantToDeleteMedicalRecord"
    const val kAreYouSureYouWantToDeletePeakLevel="kAreYouSureYouWantToDeletePeakLevel"
    const val kAreYouSureYouWantToDeletePainLevel="kAreYouSureYouWantToDeletePainLevel"
    const val kAreYouSureYouWantToDeleteBP="kAreYouSureYouWantToDeleteBP"
    const val kHealthyDiabetic="kHealthyDiabetic"
    const val kType2="kType2"
    const val kAddedSuccessfully = "kAddedSuccessfully"
    const val kAddWeightYourProfile = "kAddWeightYourProfile"
    const val kAddHeightYourProfile = "kAddHeightYourProfile"
    /**
     * kAddConditions and kViewCondition resolve to the keys kAddPhrConditions and
     * kViewPhrCondition. Further down, kChooseYourOption resolves to kChooseConditionOptionsMenu.
     */
    const val kAddConditions = "kAddPhrConditions"
    const val kViewCondition = "kViewPhrCondition"
    const val kNoConditionsSpecifiedNew= "kNoConditionsSpecifiedNew"
    const val kDeleteMessage ="kDeleteMessage"
    const val kDiabetesManagement ="kDiabetesManagement"
    const val kMedicineDosageModal ="kMedicineDosageModal"
    const val kEditImmunization ="kEditImmunization"
    const val kViewImmunization ="kViewImmunization"
    const val kNewImmunization ="kNewImmunization"
    const val kAddHeightWeight ="kAddHeightWeight"
    const val kSpecifyHeightWeight ="kSpecifyHeightWeight"
    const val kWouldYouLikeToUseYourInsurance ="kWouldYouLikeToUseYourInsurance"
    const val kIWantToUseMyInsurance ="kIWantToUseMyInsurance"
    const val kIPayCash ="kIPayCash"
    const val kPackages ="kPackages"
    const val kPleaseSelectaFile ="kPleaseSelectaFile"
    const val kDateDelivered ="kDateDelivered"
    const val kTitleAllergyCategories ="kTitleAllergyCategories"
    const val kErrPlsSpecifyName ="kErrPlsSpecifyName"
    const val kLabelNoAllergiesDefined ="kLabelNoAllergiesDefined"
    const val kHintEnterAllergyName ="kHintEnterAllergyName"
    const val kChooseYourOption ="kChooseConditionOptionsMenu"
    const val kHintOptional ="kHintOptional"
    const val kNewProcedure = "kNewProcedure"
    const val kEditProcedure = "kEditProcedure"
    const val kViewProcedure = "kViewProcedure"
    const val kMsgLoading = "kMsgLoading"
    const val kNoDataAvailable = "kNoDataAvailable"
    const val kInvoice = "kInvoice"
    const val kMsgRecordDate = "kMsgRecordDate"
    const val kDate = "kDate"
    const val kMsgProvideDescription = "kMsgProvideDescription"
    const val kMsgProvideFileNae = "kMsgProvideFileNae"
    const val kMsgSelectFile = "kMsgSelectFile"
    const val kMsgSomethingWentWrong = "kMsgSomethingWentWrong"
    const val kUserInteractions = "kUserInteractions"
    const val kNoDrugInteractionFound = "kNoDrugInteractionFound"
    const val kDrugInteractions = "kDrugInteractions"
    const val kDrugDrugInteractions = "kDrugDrugInteractions"
    const val kBodyTemparature = "kBodyTemparature"
    const val kCompleted = "kCompleted"
    const val kPleaseEnterHeight = "kPleaseEnterHeight"
    const val kPleaseEnterTemperatureValue = "kPleaseEnterTemperatureValue"
    const val kPleaseSpecifyA1CPercentage = "kPleaseSpecifyA1CPercentage"
    const val kPleaseSpecifyTemperature = "kPleaseSpecifyTemperature"
    const val kPleaseEnteProtimeINR = "kPleaseEnteProtimeINR"

    const val kShouldReset = "kShouldReset"
    const val kFollowUp = "kFollowUp"
    const val kReferral = "kReferral"
    const val kMemo = "kMemo"
    const val kDrugSearchResponse = "kDrugSearchResponse"

    const val kEmrUserDefined = "kEmrUserDefined"

    const val kFamilyHistory = "kFamilyHistory"
    const val kFamilyHistoryModal = "kFamilyHistoryModal"
    const val kProcedures = "kProcedures"
    const val kNewRelation = "kNewRelation"
    const val kSave = "kSave"
    const val kEdit = "kEdit"
    const val kPosition = "kPosition"
    const val kTextEdit = "kTextEdit"
    const val kTextEditMode = "kTextEditMode"
    const val kTextDelete = "kTextDelete"
    const val kTextDeleting = "kTextDeleting"
    const val kTextDone = "kTextDone"

    const val kLastAsyncProviderTakeCaseInReviewfoMessage ="kLastAsyncProviderTakeCaseInReviewfoMessage"
    const val kPastPatientSurveyEvent = "kPastPatientSurveyEvent"
    const val kYourVisitHistoryDoc = "kYourVisitHistoryDoc"

    const val kReviewTitle ="kReviewTitle"
    // endregion

    // Localized option lists used by the PHR screens
    var arrWhere = arrayOf(Utils.localizedString("kLabelHome"),
            Utils.localizedString("kOffice"),
            Utils.localizedString("kSchool"),
            Utils.localizedString("kOutdoors"))

    /**
     * Each array is built once, when the object first initializes, and keeps whatever
     * Utils.localizedString returned at that moment. A later change in what it returns is not
     * reflected unless the var is reassigned. The arrays pass literal key strings such as
     * "kLabelHome" rather than the matching constants, so editing a constant's value does not
     * change them. arrWhere above holds four entries, indices 0 to 3.
     */
    var arrWhen = arrayOf(Utils.localizedString("kLabelMorning"),
            Utils.localizedString("kLabelAfternoon"),
            Utils.localizedString("kLabelEvening"),
            Utils.localizedString("kNight"))

    /**
     * arrSurroundings has seven entries in this fixed order, so a stored index from 0 to 6 maps
     * back to the same entry only while the order stays the same.
     */
    var arrSurroundings = arrayOf(Utils.localizedString("kSomke"),
            Utils.localizedString("kPets"),
            Utils.localizedString("kPests"),
            Utils.localizedString("kTextFood"),
            Utils.localizedString("kCleaningChemicals"),
            Utils.localizedString("kDust"),
            Utils.localizedString("kMold"))

    /**
     * arrCondition reuses keys that also appear among the emotion and activity constants, such as
     * kLaughing and kExercising, so it shows the same localized text as those.
     */
    var arrCondition = arrayOf(Utils.localizedString("kColdFlu"),
            Utils.localizedString("kExercising"),
            Utils.localizedString("kSleeping"),
            Utils.localizedString("kLaughing"))

    /**
     * Index 0 of arrSeverity is the localized kOk text, followed by mild and then severe.
     */
    var arrSeverity = arrayOf(Utils.localizedString("kOk"),
            Utils.localizedString("kMild"),
            Utils.localizedString("kSevere"))

    var arrRemedy = arrayOf(Utils.localizedString("kControllerMedicine"),
            Utils.localizedString("kQuickReliefMedicine"),
            Utils.localizedString("kDoctorVisit"))

    /**
     * The five category keys appear in the same order as the five sub-arrays that follow:
     * reasoning, memory, attention, motor and perception.
     */
    var arrCognifit = arrayOf(Utils.localizedString("kReasoning"),
            Utils.localizedString("kMemory"),
            Utils.localizedString("kAttention"),
            Utils.localizedString("kMotor"),
            Utils.localizedString("kPerception"))

    /**
     * Each sub-array lines up with the upper-snake-case codes above, position by position. Here,
     * shifting, planning and processing speed are at indices 0, 1 and 2.
     */
    var arrCognifitReasoning = arrayOf(Utils.localizedString("kShifting"),
            Utils.localizedString("kPlanning"),
            Utils.localizedString("kProcessingSpeed"))

    /**
     * There are seven entries, matching the seven memory codes above in order. Index 5 uses
     * kPhonologicalShortTermMemory next to AUDITORY_SHORT_TERM_MEMORY, and index 6 uses
     * kNonVerbalMemory next to VISUAL_MEMORY.
     */
    var arrCognifitMemory = arrayOf(Utils.localizedString("kVisualShortTermMemory"),
            Utils.localizedString("kShortTermMemory"),
            Utils.localizedString("kContextualMemory"),
            Utils.localizedString("kWorkingMemory"),
            Utils.localizedString("kNaming"),
            Utils.localizedString("kPhonologicalShortTermMemory"),
            Utils.localizedString("kNonVerbalMemory"))

    /**
     * The four attention entries follow the order of DIVIDED_ATTENTION, UPDATING, FOCUS_ATTENTION
     * and INHIBITION.
     */
    var arrCognifitAttention = arrayOf(Utils.localizedString("kDividedAttention"),
            Utils.localizedString("kUpdating"),
            Utils.localizedString("kFocusedAttention"),
            Utils.localizedString("kInhibition"))

    /**
     * There are two motor entries, in the order of EYE_HAND_COORDINATION and then RESPONSE_TIME.
     */
    var arrCognifitMotor = arrayOf(Utils.localizedString("kHandEyeCoordination"),
            Utils.localizedString("kResponseTime"))

    /**
     * There are six perception entries, aligned with ESTIMATION through SPATIAL_PERCEPTION above.
     */
    var arrCognifitPerception = arrayOf(Utils.localizedString("kEstimation"),
            Utils.localizedString("kVisualPerception"),
            Utils.localizedString("kAuditoryPerception"),
            Utils.localizedString("kVisualScanning"),
            Utils.localizedString("kRecognition"),
            Utils.localizedString("kSpatialPerception"))


    /**
     * An enum's name() and valueOf use these exact identifiers, and ordinal follows declaration
     * order. QUEST is 0 and HOME is 1, so reordering or renaming the entries changes any stored
     * ordinal or name.
     */
    enum class LabOrderType {
        QUEST, HOME
    }

    /**
     * There are five states with ordinals 0 to 4 in the order shown. Inserting an entry shifts the
     * ordinals of every entry after it.
     */
    enum class SessionCallStatus {
        NOTSTARTED, INPROGRESS, MULTIPLEENTRYPATIENT, PATIENTWAITING, ENDED
    }

    /**
     * Nested objects are reached as Constants.BodyMeasurement.kArms and so on. Their values are
     * their own names, like most k-prefixed constants.
     */
    object BodyMeasurement {
        const val kBodyMeasurement = "kBodyMeasurement"
        const val kFieldIsMissing = "kFieldIsMissing"
        const val kArms = "kArms"
        const val kWaist = "kWaist"
        const val kCalf = "kCalf"
        const val kChest = "kChest"
        const val kHips = "kHips"
        const val kThigh = "kThigh"
    }

    /**
     * WeightAndBmi holds two keys, and each value is its own name.
     */
    object WeightAndBmi {
        const val kBmi = "kBmi"
        const val kWeightHistory = "kWeightHistory"
    }

    /**
     * These two values are camelCase field names in the same style as KeyInsurancePayer and
     * KeyRelationType above.
     */
    object ClinicConfigExtendedSetting {
        const val KeyInsurancePayersCode = "insurancePayersCode"
        const val KeyRelationshipToSubscriber = "relationshipToSubscriber"
    }
}
