/*
 * Builds one shared table of English fallback texts, each stored under a short identifier key, and
 * hands it to callers. The table is a static HashMap that is created empty when the class loads.
 * getDefaultValue fills it with a fixed list of put calls and returns that same map object, so
 * every caller shares one instance. Code in this package that reads the field before the first
 * call to getDefaultValue finds the map empty. Later calls put the same keys again, which replaces
 * values instead of adding entries, so the key set stays the same unless a caller has added keys
 * of its own.
 */
package com.jalmeren.jalmeren.utils;

import java.util.HashMap;

/**
 * Built-in fallback texts for the localization keys.
 */

public class DefaultLocalization {
    /**
     * Created empty when the class is initialized and shared by every caller because it is static.
     * It has no access modifier, so any class in the same package can read or change it directly.
     * Entries exist only after getDefaultValue has run at least once. A value a caller stores here
     * stays until a later put with the same key replaces it.
     */
    static HashMap<String, String> defaultValue = new HashMap<String, String>();

    /**
     * Refills the shared map and returns it, not a copy. Each put either inserts a key or replaces
     * that key's value. On the first call the map grows from the HashMap default of 16 slots and
     * doubles seven times to 2048, because the entry count passes 768, which is 0.75 of 1024. On
     * later calls every key already exists, so no resize happens and the size stays the same.
     */
    static HashMap<String, String> getDefaultValue() {
        // Keys are matched with String.equals, so lookups are case-sensitive and must use the
        // exact spelling written in these lines. Calling get with a key that no line here adds
        // returns null, not a fallback text.
        defaultValue.put("kTelemedMenu1", "Talk to a doctor now.");
        // kTelemedMenu1 and kTelemedMenu2 map to the same title while their sub-menu texts differ.
        // Because they are separate keys, either title can be replaced without touching the other.
        defaultValue.put("kTelemedSubMenu1", "Report your symptoms, one of our providers will call you.");
        // Button-style labels are stored in title case. Values come back exactly as written, so
        // any case change for display has to be done by the code that reads them.
        defaultValue.put("kViewLink", "View Link");
        defaultValue.put("kTakeSurvey", "Take Survey");
        defaultValue.put("kTelemedMenu2", "Talk to a doctor now.");
        defaultValue.put("kTelemedSubMenu2", "See your preferred provider's next availability.");
        // This key is all lower case. Matching is exact, so a lookup for kCell returns null
        // instead of this value.
        defaultValue.put("kcell", "Mobile");
        defaultValue.put("kModifyPaymentMethods", "Modify Payment Methods");
        defaultValue.put("kSetupPaymentMethods", "Setup Payment Methods");
        defaultValue.put("kUnsubscribe", "Unsubscribe");
        defaultValue.put("kNoSubscription", "No Subscription");
        // The value ends in a colon, so it reads as a label that expects other text after it.
        defaultValue.put("kCreditCard", "Credit Card:");
        defaultValue.put("kCreditCardinfo", "Credit Card Info");
        defaultValue.put("kCreditCardWasDeclined", "Credit card was declined");
        // A general text and a more specific variant are separate keys. A missing specific key
        // never falls back to the general one, because get returns only the value stored under the
        // exact key asked for.
        defaultValue.put("kNotSpecified", "Not Specified");
        defaultValue.put("kCreditCardNotSpecified", "Credit Card Not Specified");
        defaultValue.put("kPharmacy", "Pharmacy");
        defaultValue.put("kPleaseEnterPassword", "Please Enter Password");
        // Ellipses in this table are written either as three ASCII periods, as here, or as the
        // single character U+2026 in a few later entries. The two forms are different strings, so
        // code that compares texts will not treat them as equal.
        defaultValue.put("kTextProcessing", "Processing...");
        defaultValue.put("kEnterYourPassword", "Enter your password");
        defaultValue.put("kAddCard", "Add New Card");
        defaultValue.put("kReplaceCard", "Replace Card");
        defaultValue.put("kFullName", "Full Name");
        defaultValue.put("kUserName", "User Name");
        defaultValue.put("kMsgLoading", "Loading...");
        defaultValue.put("kPleaseSpecifyCard", "Please specify card");
        // Punctuation and capital letters inside values are stored exactly as typed. Nothing in
        // this method trims, re-cases or normalizes them.
        defaultValue.put("kMsgSomethingWentWrong","Something went wrong, Try again");
        defaultValue.put("kNoRecordFound", "No Record Found");
        // kNoRecordFound and kNoHistoryDataNew hold identical text. HashMap keeps both, because
        // only keys must be unique, not values, and editing one leaves the other unchanged.
        defaultValue.put("kNoHistoryDataNew", "No Record Found");
        defaultValue.put("kScheduledMeetings", "Scheduled Meetings");
        defaultValue.put("kDiscountCodeSkipAlert", "Are you sure want to move the next step");
        // Progress texts like this end in three periods and contain no number token, so a count or
        // percentage can only be shown by building a new string around them.
        defaultValue.put("kDownloadingProfile", "Downloading Profile...");
        defaultValue.put("kBloodType","Blood Type");
        defaultValue.put("kMsgErronInInsuranceImage","Error in insurance image");
        defaultValue.put("kTextUploading","uploading..");
        defaultValue.put("kSavingImage","Saving image...");
        defaultValue.put("kProviderCardInfo", "Please provide your card information");
        defaultValue.put("kPleaseProvideUserFax", "Please provide userFax number");
        defaultValue.put("kPleaseProvideNPI", "Please provide NPI number");
        // This key starts with a capital K, unlike most keys here. The value is a sentence
        // fragment with no number. Joined with spaces to an age such as 18 and then the
        // kYearsOrOlderToRegister text, it reads "you must be 18 years or older to register."
        defaultValue.put("KYouMustBe", "you must be");
        defaultValue.put("kYearsOrOlderToRegister", "years or older to register.");
        defaultValue.put("kValidZipcode", "Please provide valid zip code.");
        defaultValue.put("kPleaseProvideYourName", "Please provide your name");
        // Capital-K keys like this one match only when looked up with the capital K;
        // kValiationFirstName would return null.
        defaultValue.put("KValiationFirstName", "Please provide your first name");
        defaultValue.put("KValidationLastName", "Please provide your last name.");
        defaultValue.put("KValidationBirthDate", "Please provide your birth date.");
        // The value stops at "age of" with no number, so it becomes a full sentence only when an
        // age is added after it, for example "... under the age of 65".
        defaultValue.put("kMessageMaxUsage","This service is available to users under the age of");
        defaultValue.put("kValidationAddress", "Please provide your address.");
        defaultValue.put("kValidationCity", "Please provide your city.");
        defaultValue.put("kValidationState", "Please provide your state.");
        // The 35 is literal text inside the value. The map holds no number, so this message keeps
        // saying 35 until this string itself is edited.
        defaultValue.put("kAddressLimit", "Please limit address field to 35 characters");
        defaultValue.put("kInvalidPhoneNumber", "Invalid Phone number.");
        defaultValue.put("kPleaseSpecifyPractice", "Please specify Practice.");
        defaultValue.put("kValidCountry", "Please specify Country.");
        // "four categories" is plain text. No count is computed, so the sentence does not change
        // when the number of categories shown changes.
        defaultValue.put("kHealthRisk", "Health Risk Assessment");
        defaultValue.put("kGetYourHealth", "Get your health risk assessment in four categories");
        defaultValue.put("kDiscountServiceCode", "Discount service code");
        defaultValue.put("kDiscountCode", "Discount code");
        // Apostrophes, as in "don't", need no escape inside a double-quoted Java string literal;
        // only double quotes and backslashes do.
        defaultValue.put("kDiscountCodeMsg", "Enter Discount Service Code. If you don't have a Discount Service Code please leave this field blank.");
        defaultValue.put("kCompanyCode", "Company Code");
        defaultValue.put("kChooseCompanyCode", "Choose Company Code");
        defaultValue.put("kChooseTimeZone", "Choose Time Zone");
        // The same text is stored again under kSelcectYourTimeZone further down. The two keys are
        // distinct strings, so both entries exist side by side.
        defaultValue.put("kChooseTimeZones", "Select Your TimeZone");
        defaultValue.put("kTimeZone","Time Zone");
        defaultValue.put("kMyTimeZone","My Time Zone");
        defaultValue.put("kSelectAnotherTimeZone","Select Another Time Zone");
        defaultValue.put("kRate", "Rate");
        defaultValue.put("kNoThanks", "No Thanks");
        defaultValue.put("kRemaindMeLater", "Remind me later");
        // Long messages are single literals. A line break appears in a value only where a \n
        // escape is written, and this one has none, so it is one paragraph.
        defaultValue.put("kRateMessage", "If you enjoy using this app, would you mind taking a moment to rate it? If won't take more than a minute. Thanks for your support");
        defaultValue.put("kLabResultTitle", "Laboratory Results");
        defaultValue.put("kOrderCovidTestKit","Order a COVID Test Kit");
        defaultValue.put("kOrderCovidTestKitDescription","Order a COVID test kit to be shipped to your address.");
        defaultValue.put("kCovidTestHistory","COVID Test History");
        // These result words are stored in upper case, unlike most labels. The map returns them
        // unchanged.
        defaultValue.put("kNegative","NEGATIVE");
        defaultValue.put("kPositive","POSITIVE");
        defaultValue.put("kCovidTestResult","COVID Test Result");
        defaultValue.put("kLikeToOrderCovidKit", "Would you like to order an at home COVID test kit?");
        // kChangePasscode says "Passcode" and so does kSecurityCodes, while kSecurityCode says
        // "Security Code". Which wording appears depends only on which key is looked up.
        defaultValue.put("kChangePasscode", "Change Passcode");
        defaultValue.put("kNotification", "Notification");
        defaultValue.put("kNotificationPreferences", "Notification Preferences");
        defaultValue.put("kMyGroupMeeting", "My Group Meeting");
        defaultValue.put("kMeeting","Meeting");
        defaultValue.put("kJoinMeetingStr", "Join Meeting");
        defaultValue.put("KDeleteMeeting","Delete Meeting");
        // The subscription labels are independent entries. Skipping, selecting and listing plans
        // each have their own key, so their wording can change separately.
        defaultValue.put("kSkipSubscription", "Skip Subscription");
        defaultValue.put("kSelectSubscriptionPlans", "Select one of the subscription plans");
        defaultValue.put("kSubscriptionPlans", "Subscription Plans");
        defaultValue.put("kNationalities", "Nationalities");
        defaultValue.put("kSelectState", "Select State");
        defaultValue.put("kSelectCountry", "Select Country");
        // Questions are stored with their question mark, and statements with or without a full
        // stop, exactly as they should be shown. No punctuation is added when a value is returned.
        defaultValue.put("kWouldYouLinkJoinClinic", "Would you like to join this Clinic?");
        defaultValue.put("kRegistationCode", "Please Enter Registration Code");
        defaultValue.put("kNoLabResultFound", "No Lab result found!");
        defaultValue.put("kSpecifyTimeZone", "Please specify TimeZone");
        defaultValue.put("kPleaseSpecifyCompanyCode", "Please specify company code");
        defaultValue.put("kSearchingForIhealth","Searching for iHealth");
        defaultValue.put("kBPInstruction", "Get BP machine to your arm and take the measurement");
        defaultValue.put("kScaleInstruction", "Get on to the scale and take the reading");
        defaultValue.put("kGlucometerInstruction", "Please apply a drop of bood to the gulcometer stick");
        // This instruction is one literal with several sentences and no \n, so it shows as a
        // single paragraph unless the code that reads it wraps or splits it.
        defaultValue.put("kSPO2Instruction", "Please place the SPO2 device on your index finger and press the button on the device to start measurement. After measurement please remove the device from your finger.");
        defaultValue.put("kThermometerInstruction", "Please wait unit the device light turn off and then measure your temperature");
        // The \n\n pair inserts two line feeds, which leaves an empty line between the short
        // status and the instructions in any view that keeps line breaks.
        defaultValue.put("kUnableToMeasureBP","Unable to measure.\n\nPlease make sure blood pressure cuff is connected to the device and the cuff is tightly wrapped around the arm.");
        defaultValue.put("kMiddleName", "Middle Name");
        defaultValue.put("kPleaseSpecifyMiddleName", "Please specify Middle Name.");
        defaultValue.put("kChooseYourEthnicity","Choose Your Ethnicity");
        defaultValue.put("kChooseYourRace","Choose Your Race");
        defaultValue.put("kChoosedate","Tap to Set");
        defaultValue.put("kEthnicity","Ethnicity");
        defaultValue.put("kRace","Race");
        defaultValue.put("kPairing","Pairing...");
        defaultValue.put("kSelcectYourTimeZone","Select Your TimeZone");
        defaultValue.put("kPleaseSpecifyEthnicity","Please specify ethinicity");
        defaultValue.put("kPleaseSpecifyRace","Please specify race");
        defaultValue.put("kSpecifyNationality", "Please specify Nationality");
        defaultValue.put("kPosition", "Position");
        defaultValue.put("kPositionIsRequired", "Position is required");
        // kAddressStr and kAddress, a few entries below, hold the same text under two keys. Both
        // stay in the map.
        defaultValue.put("kAddressStr", "Address");
        defaultValue.put("kClia", "CLIA");
        defaultValue.put("kCovidTestTitle","A COVID-19 Self Test will be send to the following Address");
        defaultValue.put("kCovidTestFooter","Please allow 2-4 days for receipt of your Self Test");
        defaultValue.put("kOrderConfirmed","Order Confirmed");
        // Paragraphs here are separated by \n\n pairs. The names inside the text are part of the
        // literal, so changing them means editing this string.
        defaultValue.put("kCovidKitOrderConfirmedMsg","Your request has been sent successfully\n\nOnce you receive your Self Test in the mail, sign into the Northwind App.\n\nSelect Schedule a visit with a proctor.\n\nSelect a date and time to conduct your Self Test under the video supervision of proctor, provided by Northwind");
        defaultValue.put("kAddress","Address");
        defaultValue.put("kCheckingTheCheckbox","By checking the checkbox, I agree to");
        defaultValue.put("kMyDevices", "My Devices");
        // Notification texts come in groups of five keys for each event: push title, push body,
        // SMS, email title and email body, all named kNotify plus channel, part and event.
        // Bracketed tokens such as [ProviderName] are stored exactly as written, and nothing in
        // this class replaces them. Unless the sending code substitutes each token, the brackets
        // appear as typed.
        defaultValue.put("kNotifyPushTitleProviderReviewingAssessment","Message from [ProviderName]");
        defaultValue.put("kNotifyPushBodyProviderReviewingAssessment","[ProviderName] is reviewing your case.");
        // Each group has one SMS key and no SMS title key. For this event the SMS text repeats the
        // push body word for word.
        defaultValue.put("kNotifySmsProviderReviewingAssessment","[ProviderName] is reviewing your case.");
        defaultValue.put("kNotifyEmailTitleProviderReviewingAssessment","Message from [ProviderName]");
        defaultValue.put("kNotifyEmailBodyProviderReviewingAssessment","[ProviderName] is reviewing your case.");
        defaultValue.put("kNotifyPushTitleProviderCompletedAssessment","Message from [ProviderName]");
        defaultValue.put("kNotifyPushBodyProviderCompletedAssessment","[ProviderName] has completed [Patient Name] case.");
        // The SMS and email body of this event add a pointer to the notification center, which
        // makes them longer than the push body of the same group.
        defaultValue.put("kNotifySmsProviderCompletedAssessment","[ProviderName] has completed [Patient Name] case, please login to your portal/app, and visit notification center.");
        defaultValue.put("kNotifyEmailTitleProviderCompletedAssessment","Message from [ProviderName]");
        defaultValue.put("kNotifyEmailBodyProviderCompletedAssessment","[ProviderName] has completed [Patient Name] case, please login to your portal/app, and visit notification center.");
        // In this group the SMS and the email body are identical strings. Both carry the login
        // instructions that the shorter push body leaves out.
        defaultValue.put("kNotifyPushTitleProviderJoinedScheduledVisit","Message from [ProviderName]");
        defaultValue.put("kNotifyPushBodyProviderJoinedScheduledVisit","[ProviderName] has joined the scheduled visit");
        defaultValue.put("kNotifySmsProviderJoinedScheduledVisit","[ProviderName] has joined the scheduled visit. Please login to patient portal/app, select my appointments, and join the call.");
        defaultValue.put("kNotifyEmailTitleProviderJoinedScheduledVisit","Message from [ProviderName]");
        defaultValue.put("kNotifyEmailBodyProviderJoinedScheduledVisit","[ProviderName] has joined the scheduled visit. Please login to patient portal/app, select my appointments, and join the call.");
        defaultValue.put("kNotifyPushTitleProviderOnDemandCall","Message from [ProviderName]");
        // This push body is only a token. After substitution the whole body equals whatever the
        // provider typed; if the token is not replaced, the reader sees the bracketed name itself.
        defaultValue.put("kNotifyPushBodyProviderOnDemandCall","[ProviderEnteredMessage]");
        defaultValue.put("kNotifySmsProviderOnDemandCall","[ProviderName] has sent you a message. Please login to patient portal/app and visit notification center to review and respond");
        defaultValue.put("kNotifyEmailTitleProviderOnDemandCall","Message from [ProviderName]");
        // The email body is an HTML fragment. Attribute values use single quotes, so the Java
        // literal needs no escaped double quotes, and each \n becomes a line feed that HTML
        // renders as ordinary whitespace. [Url] is the unquoted href value of the reply link.
        // [ClinicName] appears twice, so a substitution must replace every occurrence, as
        // String.replace does, and not just the first.
        defaultValue.put("kNotifyEmailBodyProviderOnDemandCall","<body> <p style='font-size:18px'> <b>Your [ClinicName] Health care provider, [providerName] has sent the message below:</b></p> <Br />\n    <div  style='  padding: 10px;  border: 1px solid black; text-align: justify; font-size:15px;'>[ProviderEnteredMessage]</div> <Br />\n   \n          <Br/> \n          <p style='font-size: 14px;'><b>Please click the button below to respond.</b></p> <Br />\n          <a style='display: block;\n          width: 190px;\n          height: 20px;\n          background:rgb(255,0,0);\n          padding: 10px 10px;\n          text-align: center;\n          font-size: 18px;\n          color: white;\n          font-weight: bold;\n          text-decoration: none;\n          border-radius: 20px'href=[Url]>Click here to reply </a> <Br />\n          <p style='font-size:14px'><b>Thank You,</b></p>\n            <p style=' margin-top: -5px;font-size:14px'><b>[ClinicName]</b></p></body>");
        // Missed-call texts name the provider in the body as well as the title. The SMS and email
        // body also repeat the instruction to visit the notification center.
        defaultValue.put("kNotifyPushTitleProviderCallMissed","Message from [ProviderName]");
        defaultValue.put("kNotifyPushBodyProviderCallMissed","Call from [ProviderName] was missed.");
        defaultValue.put("kNotifySmsProviderCallMissed","Call from [ProviderName] was missed. Please login to patient portal/app and visit notification center to review and respond");
        defaultValue.put("kNotifyEmailTitleProviderCallMissed","Message from [ProviderName]");
        defaultValue.put("kNotifyEmailBodyProviderCallMissed","Call from [ProviderName] was missed. Please login to patient portal/app and visit notification center to review and respond");
        // Charge events come from the clinic, so these titles use [ClinicName] instead of
        // [ProviderName]. The push body and email body of this group contain no token and can be
        // shown as stored.
        defaultValue.put("kNotifyPushTitleProviderCharged","Message from [ClinicName]");
        defaultValue.put("kNotifyPushBodyProviderCharged","Your teleconsult payment has been charged successfully");
        defaultValue.put("kNotifySmsProviderCharged","Your teleconsult payment with [ClinicName] has been charged successfully");
        defaultValue.put("kNotifyEmailTitleProviderCharged","Message from [ClinicName]");
        defaultValue.put("kNotifyEmailBodyProviderCharged","Your teleconsult payment has been charged successfully");
        // The WasCharged group is the counterpart about a patient payment. Its bodies and SMS use
        // [PatientName], and its push and email titles are fixed sentences with no token.
        defaultValue.put("kNotifyPushTitleProviderWasCharged","Patient has completed the charge");
        defaultValue.put("kNotifyPushBodyProviderWasCharged","[PatientName] has successfully paid the charge!");
        defaultValue.put("kNotifySmsProviderWasCharged","[PatientName] has successfully paid the charge!");
        defaultValue.put("kNotifyEmailTitleProviderWasCharged","Patient has completed the charge");
        defaultValue.put("kNotifyEmailBodyProviderWasCharged","[PatientName] has successfully paid the charge!");
        // None of the five prescription texts contains a token, so they can be shown exactly as
        // stored. The double space after the first sentence in the SMS and email body is part of
        // the stored text.
        defaultValue.put("kNotifyPushTitleProviderPrescribed","Message from [ClinicName]");
        defaultValue.put("kNotifyPushBodyProviderPrescribed","Your prescription is ready. Please tap to review your prescription");
        defaultValue.put("kNotifySmsProviderPrescribed","Your prescription is ready.  Please login to patient portal/app and visit the notification center to review");
        defaultValue.put("kNotifyEmailTitleProviderPrescribed","Message from [ClinicName]");
        defaultValue.put("kNotifyEmailBodyProviderPrescribed","Your prescription is ready.  Please login to patient portal/app and visit the notification center to review");
        // From here the groups describe patient actions and use [PatientName]. Their bodies also
        // use [PatientEnteredMessage], [AssessmentName] or time tokens.
        defaultValue.put("kNotifyPushTitlePatientMessageToProvider","Message from [PatientName]");
        defaultValue.put("kNotifyPushBodyPatientMessageToProvider","[PatientEnteredMessage]");
        defaultValue.put("kNotifySmsPatientMessageToProvider","[PatientName] has sent you a message. Please login to provider portal/app and visit notification center to review and respond");
        // Lookups must use these two email keys exactly as written. They do not follow the naming
        // pattern of the push and SMS keys just above.
        defaultValue.put("kNotifyEmailTitleMessageToProvider","Message from [PatientName]");
        // This uses the same HTML layout as the provider message email, with [PatientName] and
        // [PatientEnteredMessage] in place of the provider tokens. [ClinicName] again appears
        // twice, and [Url] is again the href of the reply link.
        defaultValue.put("kNotifyEmailBodyMessageToProvider","<body> <p style='font-size:18px'> <b>Your [ClinicName] Health care provider, [PatientName] has sent the message below:</b></p> <Br />\n    <div  style='  padding: 10px;  border: 1px solid black; text-align: justify; font-size:15px;'>[PatientEnteredMessage]</div> <Br />\n   \n          <Br/> \n          <p style='font-size: 14px;'><b>Please click the button below to respond.</b></p> <Br />\n          <a style='display: block;\n          width: 190px;\n          height: 20px;\n          background:rgb(255,0,0);\n          padding: 10px 10px;\n          text-align: center;\n          font-size: 18px;\n          color: white;\n          font-weight: bold;\n          text-decoration: none;\n          border-radius: 20px'href=[Url]>Click here to reply </a> <Br />\n          <p style='font-size:14px'><b>Thank You,</b></p>\n            <p style=' margin-top: -5px;font-size:14px'><b>[ClinicName]</b></p></body>");
        defaultValue.put("kNotifyPushTitlePatientRescheduledVisit","Message from [PatientName]");
        // Two time tokens appear in one sentence, so both must be substituted; replacing only
        // [OldScheduledTime] would leave [NewScheduledTime] visible. The text sets no time format,
        // so whatever string replaces a token is shown as given.
        defaultValue.put("kNotifyPushBodyPatientRescheduledVisit","[PatientName] has rescheduled their visit on [OldScheduledTime] to [NewScheduledTime]");
        defaultValue.put("kNotifySmsPatientRescheduledVisit","[PatientName] has rescheduled their visit on [OldScheduledTime] to [NewScheduledTime]");
        defaultValue.put("kNotifyEmailTitlePatientRescheduledVisit","Message from [PatientName]");
        defaultValue.put("kNotifyEmailBodyPatientRescheduledVisit","[PatientName] has rescheduled their visit on [OldScheduledTime] to [NewScheduledTime]");
        defaultValue.put("kNotifyPushTitlePatientCanceledScheduledVisit","Message from [PatientName]");
        // [ScheduledTime] is a single time token. The same sentence is reused for the push body,
        // the SMS and the email body of this event.
        defaultValue.put("kNotifyPushBodyPatientCanceledScheduledVisit","[PatientName] has cancelled their scheduled visit on [ScheduledTime]");
        defaultValue.put("kNotifySmsPatientCanceledScheduledVisit","[PatientName] has cancelled their scheduled visit on [ScheduledTime]");
        defaultValue.put("kNotifyEmailTitlePatientCanceledScheduledVisit","Message from [PatientName]");
        defaultValue.put("kNotifyEmailBodyPatientCanceledScheduledVisit","[PatientName] has cancelled their scheduled visit on [ScheduledTime]");
        defaultValue.put("kNotifyPushTitlePatientScheduledVisitAssessment","Patient has scheduled a visit");
        // Both [PatientName] and [AssessmentName] appear. The article "an" is fixed text, so it
        // stays "an" whatever assessment name is inserted.
        defaultValue.put("kNotifyPushBodyPatientScheduledVisitAssessment","[PatientName] has completed an [AssessmentName] assessment and has scheduled a visit");
        // The SMS here is the short title sentence, not the detailed body, so it has no token and
        // can be sent as stored.
        defaultValue.put("kNotifySmsPatientScheduledVisitAssessment","Patient has scheduled a visit");
        defaultValue.put("kNotifyEmailTitlePatientScheduledVisitAssessment","Patient has scheduled a visit");
        defaultValue.put("kNotifyEmailBodyPatientScheduledVisitAssessment","Please login to provider portal/app and view your Scheduled visits");
        // The waiting-room group mirrors the scheduled-visit group above. Only its push body
        // carries tokens; the title, SMS and email texts are fixed.
        defaultValue.put("kNotifyPushTitlePatientWaitingRoomAssessment","Patient has entered the Waiting Room");
        defaultValue.put("kNotifyPushBodyPatientWaitingRoomAssessment","[PatientName] has completed an [AssessmentName] assessment and has entered the Waiting Room");
        defaultValue.put("kNotifySmsPatientWaitingRoomAssessment","Patient has entered the Waiting Room");
        defaultValue.put("kNotifyEmailTitlePatientWaitingRoomAssessment","Patient has entered the Waiting Room");
        defaultValue.put("kNotifyEmailBodyPatientWaitingRoomAssessment","Please login to provider portal/app and view your Waiting Room");
        // In the completed-assessment group only the push body has tokens. The SMS joins the title
        // sentence and the email body into one text.
        defaultValue.put("kNotifyPushTitlePatientCompletedAssessment","Patient has completed an assessment");
        defaultValue.put("kNotifyPushBodyPatientCompletedAssessment","[PatientName] has completed an [AssessmentName] assessment.");
        defaultValue.put("kNotifySmsPatientCompletedAssessment","Patient has completed an assessment. Please login to provider portal/app and visit the notification center.");
        defaultValue.put("kNotifyEmailTitlePatientCompletedAssessment","Patient has completed an assessment");
        defaultValue.put("kNotifyEmailBodyPatientCompletedAssessment","Please login to provider portal/app and visit the notification center.");
        defaultValue.put("kNotifyPushTitleProviderStartedCall","Message from [ProviderName]");
        // The \n before [Url] puts the link on its own line when the body is shown with line
        // breaks. The SMS and email variants of this event contain no [Url] token.
        defaultValue.put("kNotifyPushBodyProviderStartedCall","[ProviderName] has started the call. Please click the below link to join the call \n[Url]");
        defaultValue.put("kNotifySmsProviderStartedCall","[ProviderName] has started the call, Tap the link below to join the call.");
        defaultValue.put("kNotifyEmailTitleProviderStartedCall","Message from [ProviderName]");
        defaultValue.put("kNotifyEmailBodyProviderStartedCall","[ProviderName] has started the call, Tap the link below to join the call.");
        // Call join and leave texts use a dollar-prefixed token, $bucketName, instead of brackets,
        // so code filling them must search for that form. A dollar sign has no special meaning
        // inside a Java string literal.
        defaultValue.put("kProviderJoinedCall", "Provider has joined the $bucketName call.");
        defaultValue.put("kProviderleftCall", "Provider has left the $bucketName call.");
        defaultValue.put("kPatientLeftCall", "Patient left the $bucketName call.");
        defaultValue.put("kPatientJoinedCall", "Patient has joined the $bucketName call.");
        // These texts begin in lower case because they end a sentence. A provider name placed in
        // front of them with a space completes them, for example "<name> has completed your case."
        defaultValue.put("kHascompletedYourCase","has completed your case. View the consult summary by logging in to your Contoso Wellness App and going to the Notification Centre.");
        defaultValue.put("kConsultSummary","has completed your case. Tap here to view the consult summary");
        // kAMessageFrom1 is the opposite kind of fragment: a sentence start that needs a name
        // after it.
        defaultValue.put("kAMessageFrom1","A Message from");
        defaultValue.put("kIsReadyPleaseStart","is ready for your video consult. Please start.");
        defaultValue.put("kVideConsultClickBelowLink","is ready for your video consult. Please click the link below to talk to the doctor");
        defaultValue.put("kIsReviewingCaseDoctorShortly","is reviewing your case. You will hear from the doctor shortly");
        defaultValue.put("kIsReviewingCaseHealthPass","is reviewing your case for your Contoso Wellness consultation. You will hear from the doctor shortly");
        defaultValue.put("kWeHopeEverythingRight","We hope everything is all right");
        defaultValue.put("kMissedVideoConsultWith","Unfortunately, you missed your video consult with");
        // The text ends at "at" with no time, so it reads correctly only when a time is added
        // after it.
        defaultValue.put("kDoctorWasReadyForYou","The doctor was ready for you at");
        defaultValue.put("kPleaseMakeNewAppointment","Please make a new appointment");
        // kYouMissedYourVideo is a complete sentence, while kYouMissedVideoConsultWith needs a
        // name after it. Which one a caller looks up decides whether a name must be supplied.
        defaultValue.put("kYouMissedYourVideo","You missed your video consult");
        defaultValue.put("kYouMissedVideoConsultWith","You missed your video consult with");
        // The value is an empty string, not a missing key. get returns a non-null value for this
        // key, while a key that was never put returns null.
        defaultValue.put("kLabelDev1", "");
        defaultValue.put("kVisitFee", "Visit fee");
        defaultValue.put("kLabelVersion", "Version");
        defaultValue.put("kLabelPoweredByJalmeRen", "Powered by Examplemed");
        defaultValue.put("kLabelDev", "dev");
        defaultValue.put("kLabelHome", "Home");
        // Another capital-K key; a lookup for kDependents in lower case does not match it.
        defaultValue.put("KDependents", "Dependents");
        defaultValue.put("kLabelDevicesAndData", "Devices & Data");
        defaultValue.put("kLabelQuickAccess", "Quick Access");
        defaultValue.put("kLabelSignOut", "Sign Out");
        // Section titles and their Description texts are linked only by key name, for example
        // kDevices with kDevicesDescription. HashMap keeps no link between them.
        defaultValue.put("kPersonalHealthRecords", "Personal Health Records");
        defaultValue.put("kCarePlan", "Care Plan");
        defaultValue.put("kDevices", "Devices");
        defaultValue.put("kDevicesDescription", "Configure smart devices to monitor your vitals.");
        defaultValue.put("kCarePlanDescription", "Create and manage your care plan here.");
        // Any String can be a key, including one that contains &. kTools&Resources and
        // kToolsAndResources hold the same text under two distinct keys, so either spelling finds
        // it.
        defaultValue.put("kTools&Resources", "Tools & Resources");
        defaultValue.put("kToolsAndResources", "Tools & Resources");
        defaultValue.put("kToolsDescription", "Search for providers, pharmacies and hospitals, perform health calculations such as BMI and search for health conditions");
        defaultValue.put("kLabelCalendar", "Calendar");
        defaultValue.put("kGroupMeetings", "Group Meetings");
        defaultValue.put("kLabelMyFavorites", "Favorites");
        defaultValue.put("kFavoritesDescription", "Prescription Savings Card, Emergency Contacts and Insurance Information");
        defaultValue.put("kGroupMeetingDescription", "Group meetings are prescheduled hosted meetings. Schedule to join a group meeting on a specific provider.");
        defaultValue.put("kLabelAbout", "About");
        defaultValue.put("kSupport", "Support");
        defaultValue.put("kReceipts", "Receipts");
        defaultValue.put("kManageFamilyMember","Manage a family member's health records or provider's visit");
        defaultValue.put("kReceiptsDescription", "Telemedicine visit receipts.");
        defaultValue.put("kMeetDesiredProvider", "Schedule a telemedicine visit with a provider of your choice.");
        defaultValue.put("kLabResults", "Lab Results");
        defaultValue.put("kLabResultDescription", "View COVID and other laboratory test results.");
        defaultValue.put("kHealthWellness", "Health & Wellness Articles");
        // Status and prompt sentences like these are complete and carry no token, so they can be
        // shown without any substitution.
        defaultValue.put("kFeedback", "We value your feedback. Tap to tell us how we did.");
        defaultValue.put("kPrepareToAnswer", "Please be prepared to answer the provider call.");
        defaultValue.put("kCaseCompleted", "Your case is completed.");
        defaultValue.put("kYourCaseMarked", "Your case is marked for follow up.");
        defaultValue.put("kProviderWaiting", "Provider is waiting for more information to complete your case.");
        defaultValue.put("kCallInProgress", "Call in Progress...");
        defaultValue.put("kPrepareJoinCall", "Please be prepared to join your Scheduled call.");
        defaultValue.put("kYouWillBeNotified", "Your will be notified when the Provider starts reviewing your case.");
        defaultValue.put("kSumbitted", "Successfully submitted:");
        // Error and progress texts sit in the same map as labels. The map marks no kind or
        // severity, so only the key tells them apart.
        defaultValue.put("kMsgGettingConditions","Getting Conditions");
        defaultValue.put("kErrClinicStateIsNotSetCorrectly","Clinic state is not set correctly.");
        defaultValue.put("kOk", "OK");
        defaultValue.put("kNoResultAvailable","No results available");
        // This key starts with m instead of k. HashMap compares whole strings, so the prefix has
        // no effect. The same text is stored again under kMsgInvalideCardInformation.
        defaultValue.put("mAlertCreditCardIsInvalid","Credit Card is invalid or does not have enough funds. Please update your credit card information in your profile and try again.");
        defaultValue.put("kMsgValidatingCreditCard","Validating Credit Card...");
        defaultValue.put("kShowLatestRisk","Show Latest Risk Assessment");
        defaultValue.put("kRunNewRisk","Run New Risk Assessment");
        // Dialog button texts such as kCancel, kOk, kYes and kNo are scattered through the list.
        // Their order in the source has no effect, because each put is looked up by key alone.
        defaultValue.put("kCancel", "Cancel");
        defaultValue.put("kRateYourExprience", "Please rate your experience");
        defaultValue.put("kShareYourAvailability", "Please tap here to share your availability for the provider to call you.");
        defaultValue.put("kMissedCall", "Missed call");
        defaultValue.put("kPostCall", "Post Call.");
        defaultValue.put("kProviderCAllingYou","Provider is calling you...");
        defaultValue.put("kTapToJoinCall","Please tap to join the call.");
        defaultValue.put("kProviderIsWaiting","Provider is waiting for you.");
        defaultValue.put("kTapAssesment", "Tap to view the Assessment and provider notes.");
        defaultValue.put("kProviderIsReviewing","Provider is reviewing your case.");
        // The same sentence is also stored under kErrReachedMaxNoOfUsers; editing one leaves the
        // other unchanged.
        defaultValue.put("kStringMaxDependentReached","You have reached maximum number of users in your plan");
        defaultValue.put("kAreYouSureYouWantToDeleteThisDependent","Are you sure you want to delete this dependent?");
        defaultValue.put("kMsgWaitingForInvitation", "Invitation is pending approval");
        defaultValue.put("kYes", "Yes");
        defaultValue.put("kYourProviderDoc", "Your provider is documenting your case.");
        defaultValue.put("kGettingListOfProtocols","Getting list of protocols...");
        defaultValue.put("kPleaseSelectCondition", "Please Select Condition");
        defaultValue.put("kSearchPharmacies","Search Pharmacies");
        defaultValue.put("kTalkToProvider","Talk to a Provider");
        defaultValue.put("kPleaseSelectClinic","Please Select a Clinic");
        defaultValue.put("kAHATitle","AHA Care Plan");
        defaultValue.put("kAHASubTitle","American Heart Association Care Plans");
        // Title and subtitle pairs like these two are separate entries. The key names do not bind
        // them together.
        defaultValue.put("kLabelINeedMedicalAssistance","I need medical assistance.");
        defaultValue.put("kLabelReportYourSymptoms","Report your symptoms, we'll take care of the rest.");
        defaultValue.put("kMyPersonalHealthRecord","My Personal Health Records");
        defaultValue.put("kAllYourPersonalData","All your personal data from all sources");
        defaultValue.put("kStartYourSampleCollection","Start your sample collection");
        defaultValue.put("kTellAboutYourEyeConcerns","Tell us about your eye concerns.");
        defaultValue.put("kConsultVisionSourceOptometrist","Consult with a Fabrikam Eye optometrist.");
        defaultValue.put("kFindProviders","Find Providers, Educational Material & More...");
        defaultValue.put("kTitleEShop","Eshop");
        defaultValue.put("kBrowserAndPurchase","Browse and purchase medical services");
        defaultValue.put("kVisualAcuityScreeningIndicate","A visual acuity screening indicates the focusing ability and clarity of vision at a specific test distance.");
        defaultValue.put("kTakeVisualAcutiyScreening","Take a visual acuity screening.");
        defaultValue.put("kReportSymptomConnectYourProvider","Report your symptom and connect with your provider.");
        defaultValue.put("kEShopServiceFailure","eShop service failure");
        defaultValue.put("kTitleDocumentAndRecords","Documents & Records.");
        defaultValue.put("kMedications","Medications");
        defaultValue.put("kConditions","Conditions");
        // Health-record section names are plain labels, and the map keeps no ordering among them.
        // Iterating the returned HashMap gives keys in hash order, not in the order written here.
        defaultValue.put("kVitals","Vitals");
        defaultValue.put("kExercise","Exercise");
        defaultValue.put("kNewExercise","Add Exercise");
        defaultValue.put("kEditExercise","Edit Exercise");
        defaultValue.put("kImmunizations","Immunizations");
        defaultValue.put("kProcedures","Procedures");
        defaultValue.put("kFamilyHistory","Family History");
        defaultValue.put("kMedicalRecords","Medical Records");
        defaultValue.put("kTextMyHealthSummary","My Medical Health Summary");
        // The text "Waiting for", a name and kTextToStartTheCall make one sentence. Neither part
        // is complete alone.
        defaultValue.put("kTextWaitingFor","Waiting for");
        defaultValue.put("kTextToStartTheCall","to start the call");
        defaultValue.put("kTextSuccess","Success");
        defaultValue.put("kMsgAddProviderServiceFailure","Add provider service failure");
        defaultValue.put("kMsgNewSubscriberIgnored","New subscriber ignored.");
        defaultValue.put("kMsgLimitReached","limit reached.");
        // These are separate pieces of a countdown. Joined with spaces for 4 minutes 30 seconds,
        // they read "Time Remaining: 4 Mins 30 Secs".
        defaultValue.put("kTextTimeRemaining","Time Remaining:");
        defaultValue.put("kTextMins","Mins");
        defaultValue.put("kTextSecs","Secs");
        defaultValue.put("kMsgTimeHasExpired","Time has expired.");
        defaultValue.put("kMsgOrganizerEndedMeeting", "The organizer has ended the meeting.");
        defaultValue.put("kMsgSessionError","Session error");
        defaultValue.put("kTextAdding","Adding...");
        defaultValue.put("kTextCalling","Calling...");
        // Yes/no questions end with a question mark and are stored as complete sentences. The
        // answer buttons come from other keys such as kYes and kNo.
        defaultValue.put("kMsgAreYouSureEndTheCall","Are you sure you want end the call?");
        defaultValue.put("kMsgWouldYouLikeToEPrescribe","Would you like to ePrescribe?");
        defaultValue.put("kTextSmartNotes","Smart Notes");
        defaultValue.put("kTextHide","Hide");
        defaultValue.put("kMsgPlsEnterParticipationUserID","Please enter participant userID");
        defaultValue.put("kTextStart","Start");
        defaultValue.put("kMsgWaitingForTheOrganizerToStartTheMeeting", "Waiting for the organizer to start the meeting");
        defaultValue.put("kReportProblem", "Report a Problem");
        defaultValue.put("kCallHelpdesk", "Call Helpdesk");
        defaultValue.put("kTermsAndConditions", "Terms and Conditions");
        defaultValue.put("kPrivacyPolicy", "Privacy Policy");
        defaultValue.put("kThingToNote", "Things to Note");
        defaultValue.put("kLogOut", "Log out");
        defaultValue.put("kInbox", "Inbox");
        // kSecurityCode and kSecurityCodes hold different texts even though the keys differ by one
        // letter. A lookup must use the exact key.
        defaultValue.put("kSecurityCode", "Security Code");
        defaultValue.put("kSecurityCodes", "Passcode");
        // The digit count 4 is written into this text and into kEnterFouirDigitCode. The map holds
        // no numeric setting, so both texts stay at 4 until they are edited.
        defaultValue.put("kSecurityCodeDes","To protect your account we recommend setting a 4 digit security code");
        defaultValue.put("kSubmit", "Submit");
        // This button text is stored in capitals, unlike most labels, and the map returns it as
        // written.
        defaultValue.put("kConfirm","CONFIRM");
        defaultValue.put("kEnterFouirDigitCode","Please enter 4 digit code");
        defaultValue.put("kIncorrectCode","Incorrect code");
        defaultValue.put("kTermsOfUse","Terms of Use");
        // Legal document titles are short labels. Their content is not in this table.
        defaultValue.put("kLabelPatientInformedConsent", "Patient Informed Consent");
        defaultValue.put("kNoticeOfPrivacyPractices", "Notice of Privacy Practices");
        defaultValue.put("kSelfPaymentConsult","Self-Payment for Consult");
        defaultValue.put("kSelfPayAgreement","Self Pay Agreement");
        defaultValue.put("kMsgRequestIsTakingTooLong","The request is taking too long.Tap to try again later");
        defaultValue.put("kMsgPlsEnterValue","Please enter value");
        // Range messages are built from parts: this start, a lower bound, kTextAnd, and an upper
        // bound. With 1 and 10, joined by single spaces, they read "Please enter a value between 1
        // and 10".
        defaultValue.put("kMsgPlsEnterValueBetween","Please enter a value between");
        defaultValue.put("kTextAnd","and");
        defaultValue.put("kTakeANewPhoto","Take a new Photo");
        defaultValue.put("kSelectFromLibrary","Select from Photo Library");
        defaultValue.put("kMsgTakeNewVideo","Take a new Video");
        defaultValue.put("kMsgUseVideoLibrary","Use Video Library");
        defaultValue.put("kMsgSelectPharmacy","Select Pharmacy");
        defaultValue.put("kPaymentOptions","Payment Options");
        defaultValue.put("kTextQuestion","Question");
        // Length messages work the same way: this start, a minimum, kTextTo, a maximum, then
        // kTextCharacters. With 5 and 50 they read "The text should be between 5 to 50
        // characters".
        defaultValue.put("kMsgTextShoutBeBetween","The text should be between");
        defaultValue.put("kTextTo","to");
        // Followed by a number and kTextCharacters, for example 200, it reads "Please enter less
        // than 200 characters".
        defaultValue.put("kMsgEnterLessThan","Please enter less than");
        defaultValue.put("kTextCharacters","characters");
        defaultValue.put("kMsgDateEnteredNotUnderRange","Date entered is not under range");
        // Each of these three messages names both ways to satisfy the check: list items, or state
        // that there are none.
        defaultValue.put("kMsgSpecifyAllergies","Please specify Allergies, or indicate that you have no existing Allergies.");
        defaultValue.put("kMsgSpecifyMedications","Please specify medications, or indicate that you have no existing medication.");
        defaultValue.put("kMsgSpecifyConditions","Please specify Conditions, or indicate that you have no existing Conditions.");
        defaultValue.put("kMsgProvideCardHolderId","Please provide card holder id");
        defaultValue.put("kMsgProvideRxBin","Please provide Rx bin");
        defaultValue.put("kMsgProvideRxGroup","Please provide Rx group");
        defaultValue.put("kTitlePayment","Payment");
        defaultValue.put("kErrorInProcessing","Error in processing. Try again");
        // This text is identical to mAlertCreditCardIsInvalid. Both keys exist, so changing one
        // message does not update the other.
        defaultValue.put("kMsgInvalideCardInformation","Credit Card is invalid or does not have enough funds. Please update your credit card information in your profile and try again.");
        defaultValue.put("kMsgAddPatientServiceFailure","Add patient service failure");
        // Promo-code and employee-code texts are parallel sets: a prompt, a hint, an error and a
        // title for each. kEmployeeCode2 is the plain label of the employee set.
        defaultValue.put("kMsgPlsEnterPromoCode","Please Enter Promo Code");
        defaultValue.put("kMsgEnterPromoCode","Enter Promo Code");
        defaultValue.put("kMsgInvalidOrExpiredCode","Invalid or expired code");
        defaultValue.put("kMsgPromoCode","Promo Code");
        defaultValue.put("kMsgPlsEnterEmployeeCode","Please Enter Employee Code");
        defaultValue.put("kEmployeeCode2","Employee Code");
        defaultValue.put("kMsgEnterEmployeeCode","Enter Employee Code");
        defaultValue.put("kMsgInvalidEmployeeCode","Invalid Employee Code");
        defaultValue.put("kMsgCodeApplied","Code Applied");
        // The value ends with a literal dollar sign and no amount, so the amount must be added
        // after it: 25.00 gives "Visit fee: $25.00". Inside a Java string literal, $ needs no
        // escape.
        defaultValue.put("kMsgChargeForThisVisit","Visit fee: $");
        defaultValue.put("kMsgWeDoNotStoreYourCreditCard","We do not store your credit card information.");
        defaultValue.put("kMsgPromoCodeMaxCountReached","Promo Code Max Count has exceeded");
        defaultValue.put("kMsgCheckingEmployeeCode","Checking Employee Code");
        defaultValue.put("kMsgCheckingPromoCode","Checking Promo Code");
        defaultValue.put("kMsgPaymentDoneSuccessfully","Payment done successfully");
        defaultValue.put("kMsgYourPaymentIsFailed","Your payment is failed");
        defaultValue.put("kMsgWeAreDon","We are Done");
        defaultValue.put("kMsgUpdatingEndPoints","Updating EndPoints");
        defaultValue.put("kMsgRecordDate","Record Date");
        // Upload validation texts come one per required field: file, file name, description and
        // record date. Each is looked up separately.
        defaultValue.put("kMsgProvideFile","Please provide file");
        defaultValue.put("kMsgProvideFileNae","Please provide file name");
        defaultValue.put("kMsgProvideDescription","Please provide description");
        defaultValue.put("kMsgProvideRecordDate","Please provide record date");
        defaultValue.put("kMsgErrorOccurInMedicalRecord","Error occur in medical record");
        defaultValue.put("kMsgUploadingFile","Uploading file");
        defaultValue.put("kMsgAnsIsRequired","Answer is required");
        defaultValue.put("kMsgRequiredAtLeastOneMedia","We required at least one media file to proceed");
        defaultValue.put("kMsgNoSuitableFileMangerFound","No suitable File Manager was found.");
        defaultValue.put("kMsgSelectFile","Select File");
        defaultValue.put("kMsgSelectImage","Please select a image");
        defaultValue.put("kMsgSelectAFile","Please select a file");
        defaultValue.put("kTitleProceedToPayment","Proceed to Payment");
        defaultValue.put("kTitleApplyPromoCode","Apply Promo Code");
        defaultValue.put("kTitleHaveAnEmployeeCode","I have an Employee Code");
        defaultValue.put("kRestart","Restart");
        defaultValue.put("kPayNow","Pay Now");
        defaultValue.put("kNext", "Next");
        defaultValue.put("kPleaseSelectAllMedicalRecordsToShare","Please select all medical records to share with provider");
        // The \n ends the first sentence's line, so the hint shows on a second line.
        // kNoRecordAvail, just below, is the one-line form without the hint.
        defaultValue.put("kNoRecordAvailTapAddNewRecord","No records available. \nTap + to add new records.");
        defaultValue.put("kNoRecordAvail","No records available.");
        // The insurance question and its two answer labels are separate keys. The question text
        // does not contain the answers.
        defaultValue.put("kWouldYouLikeToUseYourInsurance","Would you like to use your insurance?");
        defaultValue.put("kIWantToUseMyInsurance","I want to use my insurance");
        defaultValue.put("kIPayCash","I pay cash");
        defaultValue.put("kEmergency","Emergency");
        defaultValue.put("kEmergencyName","Emergency Contact Name");
        defaultValue.put("kEmergencyNumber","Emergency Number");
        defaultValue.put("kSavingProfile","Saving Profile...");
        defaultValue.put("kTitleSelectPhysicianSpeciality","Select Physician Specialty");
        defaultValue.put("kTitlePharmacySpeciality","Select Pharmacy Specialty");
        defaultValue.put("kTitleSelectFacilities","Select Facilities");
        defaultValue.put("kTitleSelectHospitalSpecialty","Select Hospital Specialty");
        // The "All ..." labels go with the selection titles above them only by wording. Each is an
        // independent entry.
        defaultValue.put("kTextAllSpecialities","All Specialties");
        defaultValue.put("kTextAllPharmacies","All Pharmacies");
        defaultValue.put("kTextAllFacilities","All Facilities");
        defaultValue.put("kTextAllHospitals","All Hospitals");
        defaultValue.put("kHintTypeToBeginSearch","Type to begin search");
        defaultValue.put("kLoaderLoadingSpecialities","Select Pharmacy Specialty");
        // Address field labels are single words. The matching validation texts are stored
        // elsewhere under kValidationCity, kValidationState and kValidZipcode.
        defaultValue.put("kCity","City");
        defaultValue.put("kState","State");
        defaultValue.put("kZipCode","Zip Code");
        defaultValue.put("kConfirmAddress","Confirm Address");
        // Device labels are mostly capital letters or short names. KPulseOximeter starts with a
        // capital K and does not match a lookup with a lower-case k.
        defaultValue.put("kEcg","ECG");
        defaultValue.put("kScores","SCORE");
        defaultValue.put("kEcgDescription","ECG, Heart Rate, Rhythm.");
        defaultValue.put("kSPO2","SPO2");
        defaultValue.put("KPulseOximeter","Pulse Oximeter");
        // Again a \n separates the empty-list message from its instruction line.
        defaultValue.put("kMsgNoDependents","No Dependents specified. \nTap on + to add Dependents.");
        // The support hours and time zone are plain text. Nothing here ties them to a clock, so
        // the message is the same whatever the current time or device zone.
        defaultValue.put("kSupportMessage","Support is available Monday through Friday from 8:00 AM to 8:00 PM Pacific Time. For after hours support please leave a message or send an email and we will return your call promptly.");
        defaultValue.put("kResultNotFound", "Result not found");
        defaultValue.put("kNoreceipts", "No Receipts");
        // The "valid" name and address messages differ from the earlier "provide" ones only by
        // key. Both sets are present at once.
        defaultValue.put("kSpecifyValidFirstName", "Please specify valid first name");
        defaultValue.put("kSpecifyValidLastName", "Please specify valid last name");
        defaultValue.put("kSpecifyValidMiddleName", "Please specify valid middle name");
        defaultValue.put("kSpecifyValidState", "Please specify valid state");
        defaultValue.put("kSpecifyValidCity", "Please specify valid City");
        defaultValue.put("kSpecifyValidAddress", "Please specify valid Address");
        defaultValue.put("kNoNotesAvailable", "No Notes Available!");
        defaultValue.put("kVitalDashboard", "Vital Dashboard");
        defaultValue.put("kBloodPressure", "Blood Pressure");
        defaultValue.put("kTemperature", "Temperature");
        defaultValue.put("kGulcose", "Glucose");
        defaultValue.put("kScale", "Scale");
        defaultValue.put("kAddDevice", "Add Device");
        defaultValue.put("kDeviceModel", "Device Model");
        defaultValue.put("kDeviceType", "Device Type");
        defaultValue.put("kManufacturer", "Manufacturer");
        defaultValue.put("kBodyMeasurement", "Body Measurement");
        defaultValue.put("kMeasureYourBodySize", "Measure your body size");
        // Device prompts name a button text, "OK", that matches the kOk value. Changing kOk does
        // not update this sentence.
        defaultValue.put("kTurnOnThermometer", "Please turn on your Thermometer and then tap OK");
        defaultValue.put("kView", "View");
        defaultValue.put("kPainLevel", "Pain Level");
        defaultValue.put("kPeakFlow", "Peak Flow");
        defaultValue.put("kSpecifyPainLevel", "Please specify Pain Level.");
        defaultValue.put("kEnterCorrectValue", "Please enter the correct value.");
        defaultValue.put("kUndo", "Undo");
        defaultValue.put("kComplete", "Complete");
        // The three insurance setup choices are complete labels. None contains a token.
        defaultValue.put("kInsuranceSetupNow", "Setup my insurance information now");
        defaultValue.put("kInsuranceDontHave", "I do not have insurance");
        defaultValue.put("kInsuranceSetupLater", "I will set this up later in my profile");
        defaultValue.put("kEnterYourAuthorizationCode", "Enter your authorization code");
        defaultValue.put("kAuthorization", "Authorization");
        defaultValue.put("kPleaseSelectPractice", "Please select a Practice");
        // Task prompts and their confirmations are separate pairs: complete with Task Completed!,
        // undo with The task has been undone.
        defaultValue.put("kRunSurvey", "Run Survey");
        defaultValue.put("kTapToCompleteTask", "Tap to complete a task");
        defaultValue.put("kTapToUndoTask", "Tap to undo a task");
        defaultValue.put("kTaskCompleted", "Task Completed!");
        defaultValue.put("kTaskUndone", "The task has been undone");
        defaultValue.put("kWantToAddSecondaryInsurance", "Are you sure want to add secondary insurance");
        defaultValue.put("kInsuranceCard", "Insurance Card");
        defaultValue.put("kTapToCaptureCardFront", "Tap to capture card front");
        defaultValue.put("kTapToCaptureCardBack", "Tap to capture card back");
        defaultValue.put("kPolicyHolder", "Policy Holder");
        defaultValue.put("kInsurance", "Insurance");
        defaultValue.put("kSelfCheckTitle", "Progress Check");
        // Texts for one measurement flow are separate keys: searching, start, turn-on, connect.
        // The map does not record their order.
        defaultValue.put("kPeakFlowInit", "Searching for SPIROLINK device...");
        defaultValue.put("kPeakFlowStart", "Press the button ONCE on the device to start measurement");
        defaultValue.put("kPeakFlowTurnOnDevice", "Please turn on the device, once device blue screen in on press Connect");
        defaultValue.put("kConnect", "Connect");
        defaultValue.put("kSelfCheckDescription", "Periodically run PHQ9 and other assessments to monitor your progress.");
        defaultValue.put("kPeakFlowSubTitle", "PEF, FEV1, FVC Measurement");
        defaultValue.put("kPHQ9SubTitle", "PHQ9 & GAD7 Score");
        defaultValue.put("kPHQ9", "PHQ9 Score");
        defaultValue.put("kPHQ9s", "PHQ9 Scores");
        // Clipboard and answer texts are short status lines and hold no token.
        defaultValue.put("kAnswerCopiedToClipboard", "Answer copied to clipboard");
        defaultValue.put("kAskGenie", "Ask Genie");
        defaultValue.put("kComposingAnswer", "Composing Answer");
        defaultValue.put("kMyHealthProfile", "I am a $age year old $gender. I take the following medications: $medications. I am allergic to $allergies. I have the following existing conditions: $conditions. My latest blood pressure was: $bp. My latest glocuse reading was $glucose");
        // These short texts read as event labels. Each is a plain phrase with no token.
        defaultValue.put("kAsssessmentStarted", "Assessment started");
        defaultValue.put("kSelectingPharmacy", "Selecting Pharmacy");
        defaultValue.put("kPayment", "Payment");
        defaultValue.put("kFreeDeliveryDeclined", "Free Delivery Declined");
        defaultValue.put("kFreeDeliveryAccepted", "Free Delivery Accepted");
        defaultValue.put("kProviderStartedCallBridge", "Provider Ended Call Number");
        defaultValue.put("kProviderEndedCallBridge", "Provider Ended Call Number");
        defaultValue.put("kCaseCompleted2", "Case Completed");
        defaultValue.put("kProviderStartedReview", "Provider started review");
        defaultValue.put("keCommerceDesc", "Monitor your vitals with FDA cleared smart devices");
        defaultValue.put("keCommerceTitle", "iShop");
        // This message uses lower-case bracket tokens: [name], [degree], [clinicName] and [link].
        // String.replace is case-sensitive, so [clinicName] here and [ClinicName] in the
        // notification groups each need their own replacement.
        defaultValue.put("kTapToJoinCallMessage","Tap to join the call from [name] [degree] in [clinicName] - [link]");
        defaultValue.put("kChooseYourLanguage", "Choose your Language");
        defaultValue.put("kChooseLanguage", "Choose Language");
        // Gender and contact-preference choices are separate single-word or short labels. The map
        // does not group them into option lists.
        defaultValue.put("kGender", "Gender");
        defaultValue.put("kMale", "Male");
        defaultValue.put("kFemale", "Female");
        defaultValue.put("kAudioOnly", "Audio Only");
        defaultValue.put("kVideoOnly", "Video Only");
        defaultValue.put("kVideoPreferred", "Video Preferred");
        defaultValue.put("kContactPreferred", "Contact Preferred");
        defaultValue.put("kEither", "Either");
        // Service tiles come as Title and Desc pairs linked only by key name, the same pattern
        // used earlier with Description keys.
        defaultValue.put("kPatientRideTitle", "Patient Ride Service");
        defaultValue.put("kPatientRideDesc", "Patient free ride service ");
        defaultValue.put("kMedDeliveryTitle", "Medication Dellivery Service");
        defaultValue.put("kMedDeliveryDesc", "Free Medication Delivery");
        defaultValue.put("kAtHomeTestTitle", "Home Health Test");
        defaultValue.put("kAtHomeDesc", "Order at home test.");
        defaultValue.put("kDrugDiscountTitle", "Drug Discount");
        defaultValue.put("kDrugDiscountDesc", "Drug Discount Desc");
        // The step keys are numbered by name only. kHDTitleStep3 and kHDTitleStep4 hold the same
        // text, and kHDDescStep2A is an extra key between steps 2 and 3.
        defaultValue.put("kHDTitleStep1", "Healthy discount program");
        defaultValue.put("kHDTitleStep2", "Submit Lab Order");
        defaultValue.put("kHDTitleStep3", "Healthy score status");
        defaultValue.put("kHDTitleStep4", "Healthy score status");
        defaultValue.put("kHDDescStep1", "Schedule and complete Labs to qualify for up to 20% discount");
        // The text ends in U+2026 written as a Unicode escape. The compiler turns it into one
        // ellipsis character, so the stored text ends in one character, not three periods.
        defaultValue.put("kHDDescStep2", "Please send your orders to the lab\u2026");
        defaultValue.put("kHDDescStep2A", "Visit a Quest or Labcorp location with your order form to complete your blood work.");
        // "7-10 days" is literal text. Any change to the waiting period means editing this string.
        defaultValue.put("kHDDescStep3", "Your lab result are pending and will be ready in 7-10 days.");
        defaultValue.put("kHDDescStep4", "We have received your lab results.");
        // kSpouse, kSpouseOrRelationship and kDependentSpouse all return "Spouse", and kChild and
        // kDependentChild both return "Child". Separate keys let each label change on its own.
        defaultValue.put("kChild", "Child");
        defaultValue.put("kSpouse", "Spouse");
        defaultValue.put("kSpouseOrRelationship", "Spouse");
        defaultValue.put("kDependentChild", "Child");
        defaultValue.put("kDependentSpouse", "Spouse");
        defaultValue.put("kCustomFields", "Custom Fields");
        defaultValue.put("kAccountNotActive", "Your account is not active. Please contact your system administrator.");
        // The reassignment group follows the five-key notification pattern, with [ProviderName] as
        // its only token.
        defaultValue.put("kNotifyPushTitleReassignSupervisingProvider", "Message From [ProviderName]");
        defaultValue.put("kNotifyPushBodyReassignSupervisingProvider", "[ProviderName] has reassigned an encounter to you");
        defaultValue.put("kNotifySmsReassignSupervisingProvider", "[ProviderName] has reassigned an encounter to you");
        defaultValue.put("kNotifyEmailTitleReassignSupervisingProvider", "Message From [ProviderName]");
        defaultValue.put("kNotifyEmailBodyReassignSupervisingProvider", "[ProviderName] has reassigned an encounter to you");
        defaultValue.put("kSuccessfullyNotifiedSupervisingProvider", "Successfully notified supervisor provider.");
        defaultValue.put("kAreYouSureYouWantToDeleteMedicalRecord", "Are You Sure You Want To Delete Medical Record");
        defaultValue.put("kPleaseSelectFile", "Please Select File");
        // These validation messages end with a full stop and name the missing field. Each is
        // looked up by its own key.
        defaultValue.put("kMedicalSummary", "Medical Summary");
        defaultValue.put("kConditionRequired", "Condition is required.");
        defaultValue.put("kRelationshipRequired", "Relationship is required.");
        defaultValue.put("kDateOfBirthRequired", "Date of Birth is required.");
        defaultValue.put("kNewRelation", "New Relation");
        defaultValue.put("kTextNotes", "Notes");
        defaultValue.put("kActivityConditions", "Activity/ Conditions");
        defaultValue.put("kRelativeName2", "Relative name");
        defaultValue.put("kNoMedicationDefined", "No medications defined. Tap to add medications.");
        defaultValue.put("kRelationship2", "Relationship to policy holder");
        defaultValue.put("kDateOfDeath", "Date of death");
        defaultValue.put("kConditions2", "Condition(s)");
        defaultValue.put("kRegionofOrigin", "Region of Origin");
        defaultValue.put("kHintOptional", "Optional");
        defaultValue.put("kHealthyDiabetic", "Healthy or Diabetic");
        // %d is a java.util.Formatter integer conversion. String.format(text, 250) gives "Notes
        // cannot exceed 210 characters you have 250 ." Without such a call, %d shows as typed. A
        // non-integer argument makes String.format throw IllegalFormatConversionException.
        defaultValue.put("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .");
        defaultValue.put("kTapToBackdateEntry", "Tap here to backdate entry");
        defaultValue.put("KPulseOximeterHistory","Pulse Oximeter History");
        // The value starts with a space, so it differs from the KPulseOximeter text by that first
        // character.
        defaultValue.put("kPulseOxiMeter", " Pulse Oximeter");
        defaultValue.put("kMedicalDocument", "MedicalDocument");
        defaultValue.put("kAreYouSureYouWantToDeleteSubscription", "Are You Sure You Want To Delete Score?");
        defaultValue.put("kEnterYourScore", "Enter your score here");
        // Mood words are one-word labels. The map holds no score or order for them.
        defaultValue.put("kMoodHistory", "Mood History");
        defaultValue.put("kEmotions", "Emotions");
        defaultValue.put("kAreYouSureWantToDelete", "Are you sure want to delete?");
        defaultValue.put("kHappy", "Happy");
        defaultValue.put("kOkay", "Okay");
        defaultValue.put("kSatisfied", "Satisfied");
        defaultValue.put("kAngry", "Angry");
        defaultValue.put("kSad", "Sad");
        defaultValue.put("kDepressed", "Depressed");
        defaultValue.put("kPleaseSelectEmotion", "Please select an emotion");
        // The key names a visit history while the value reads "Teleconsult History". Only the key
        // matters for lookup.
        defaultValue.put("kVisitHistory", "Teleconsult History");
        defaultValue.put("kYourVisitHistoryDoc", "Your visit history and documents");
        defaultValue.put("kCompletedLabsTest", "Completed Labs Test");
        defaultValue.put("kLabCorpLocation", "Lab Corp Location");
        defaultValue.put("kQuestLabsLocation", "Quest Labs Location");

        // The cognitive domain labels start here. They are ordinary entries, and the blank line
        // before them has no effect on the map.
        defaultValue.put("kReasoning", "Reasoning");
        defaultValue.put("kMemory", "Memory");
        defaultValue.put("kAttention", "Attention");
        defaultValue.put("kMotor", "Motor");
        defaultValue.put("kPerception", "Perception");
        defaultValue.put("kProcessingSpeed", "Processing Speed");
        defaultValue.put("kPlanning", "Planning");
        defaultValue.put("kShifting", "Shifting");
        defaultValue.put("kVisualShortTermMemory", "Visual Short-Term Memory");
        defaultValue.put("kShortTermMemory", "Short-Term Memory");
        defaultValue.put("kContextualMemory", "Contextual Memory");
        defaultValue.put("kWorkingMemory", "Working Memory");
        defaultValue.put("kNaming", "Naming");
        defaultValue.put("kPhonologicalShortTermMemory", "Phonological Short-term Memory");
        defaultValue.put("kNonVerbalMemory", "Non-verbal Memory");
        defaultValue.put("kDividedAttention", "Divided Attention");
        defaultValue.put("kUpdating", "Updating");
        defaultValue.put("kFocusedAttention", "Focused Attention");
        defaultValue.put("kInhibition", "Inhibition");
        defaultValue.put("kHandEyeCoordination", "Hand-eye Coordination");
        defaultValue.put("kResponseTime", "Response Time");
        defaultValue.put("kEstimation", "Estimation");
        defaultValue.put("kVisualPerception", "Visual Perception");
        defaultValue.put("kAuditoryPerception", "Auditory perception");
        defaultValue.put("kVisualScanning", "Visual Scanning");
        defaultValue.put("kRecognition", "Recognition");
        defaultValue.put("kSpatialPerception", "Spatial Perception");
        defaultValue.put("kCognifit", "CogniFit");
        // Step titles and descriptions are numbered only in their key names. The map does not make
        // step 1 come before step 2, and kCogniFitDesStep1 and kCogniFitDesStep2 hold the same
        // text.
        defaultValue.put("kCogniFitTitleStep1", "Tap to run the assessment");
        defaultValue.put("kCogniFitDesStep1", "CogniFit Description");
        defaultValue.put("kCogniFitTitleStep2", "Go / NoGo decision on follow on assessment");
        defaultValue.put("kCogniFitDesStep2", "CogniFit Description");
        defaultValue.put("kCogniFitTitleStep3", "Provider as authorized your cognifit assessment");
        defaultValue.put("kCogniFitTitleStep4", "Provider unauthorized your assessment");
        defaultValue.put("kCogniFitTitleStep5", "Tap to get the CogniFit Report");
        defaultValue.put("kCogniFitDesStep3", "Click this tile to dismiss and start a normal assessment");
        defaultValue.put("kCogniFitDesStep4", "Click this tile to dismiss and start a normal assessment");
        defaultValue.put("kCogniFitDesStep5", "View the CogniFit Report in the encounter Data by Provider");
        defaultValue.put("kOverAllScore", "Over All Score");
        // The kCAllBridge text "Call Number" is the button name quoted in the
        // kPatientIsNotUsingDevice message below. Renaming one does not change the other.
        defaultValue.put("kCAllBridge", "Call Number");
        defaultValue.put("kPrescribe1", "Prescribe");
        defaultValue.put("kFaxWeightLossPrescription", "Fax Weight Loss Prescription");
        defaultValue.put("kePrescription", "ePrescription");
        // Case status texts are full phrases. Several repeat earlier ones with different capitals
        // or punctuation, such as kProviderIsReviewingYourCase and kProviderIsReviewing, and each
        // key returns only its own version.
        defaultValue.put("kAlertNewEncounter", "Are you sure, You want to create new Assessment");
        defaultValue.put("kWaitingForReview", "Waiting for Review");
        defaultValue.put("kProviderIsReviewingYourCase", "Provider is reviewing your case");
        defaultValue.put("kYourCaseIsCompleted", "Your case is completed");
        defaultValue.put("kScheduleCall", "Scheduled call");
        defaultValue.put("kYourCaseIsInFollowUp", "Your case is in follow up");
        defaultValue.put("kProviderFinishingYourCase", "Provider finishing your case");
        defaultValue.put("kProviderCallMissed", "Provider call missed");
        defaultValue.put("kTapToShareYourExprience", "Tap to share your exprience");
        defaultValue.put("kTapToJoin", "Tap to join call");
        // The acronym is spelled out inside the value itself, and the message names the "Call
        // Number" button by its text.
        defaultValue.put("kPatientIsNotUsingDevice", "Patient is not using a device that can accept Voice Over IP (VOIP) calls. Tap Call Number to connect via regular telephone call or send a link via SMS for patient to join the video call.");
        // This text also ends with U+2026, the single ellipsis character.
        defaultValue.put("kOrderIsInitialized", "Waiting for provider approval\u2026");
        // kMiles is put again further down. The later put replaces this one, so the later line
        // decides the stored value if the two ever differ.
        defaultValue.put("kMiles", "miles");
        defaultValue.put("kSpecifyOptionalCityStateZip", "Specify optional City, State, Zip Code");
        defaultValue.put("kTextGoBack", "Go Back");
        defaultValue.put("kSettings", "Settings");
        defaultValue.put("kSelectAnother", "Select Another");
        defaultValue.put("kActions", "Actions");
        defaultValue.put("kAction", "Action");
        defaultValue.put("kTurnedOffBtlDevice","Device not found. Please make sure device is turned on and is nearby");
        defaultValue.put("kTurnOnDevice","Please turn on the device and place in the proximity of the phone or tablet");
        defaultValue.put("kContinue","Continue");
        // kDone and kTextDone, further down, both return "Done". Both keys stay in the map.
        defaultValue.put("kProviderPrivateNote3","Provider Private Note");
        defaultValue.put("kVisitSummary","Visit Summary");
        defaultValue.put("kDone","Done");
        defaultValue.put("kTextSend","Send");
        defaultValue.put("kSickSlip","Sick Slip");
        defaultValue.put("kPressOkWhenCallEnded","Press ok when the call is ended");
        defaultValue.put("kShouldNotBeSame", "should not be same");
        defaultValue.put("kEncounterAlertMessage", "This encounter type requires a call to the patient. Are you sure you want to mark as completed?");
        defaultValue.put("kNextQuestion", "Next Question...");
        defaultValue.put("kSave", "Save");
        defaultValue.put("kadd", "Add");
        defaultValue.put("kFor", "for");
        // Insurance validation messages come one per missing field. Each names its field in the
        // text, so no token is needed.
        defaultValue.put("kDoYouHaveInsurance", "Do you have insurance?");
        defaultValue.put("kSetupLater", "Setup Later");
        defaultValue.put("kPolicyHolderNameNotSpecified", "Policy holder name is not specified");
        defaultValue.put("kPolicyHolderDobNotSpecified", "Policy holder Date of birth is not specified");
        defaultValue.put("kPolicyAddressNotSpecified", "Policy holder address is not specified");
        defaultValue.put("kPolicyCarrierNotSpecified", "Policy holder primary insurance carrier is not specified");
        defaultValue.put("kPolicyTypeNotSpecified", "Policy holder insurance type is not specified");
        defaultValue.put("kPolicyNumberNotSpecified", "Policy number is not specified");
        defaultValue.put("kGroupNoNotSpecified", "Group number is not specified");
        defaultValue.put("kPlanIsNotSpecified", "Plan is not specified");
        // Insurance field labels mix casing, such as "dob" for kDob2. Values are returned exactly
        // as stored.
        defaultValue.put("kName", "Name");
        defaultValue.put("kDob2", "dob");
        defaultValue.put("kClaimAddress", "Claim Submission Address");
        defaultValue.put("kPrimaryInsuranceCarrier", "Primary Insurance Carrier");
        defaultValue.put("kType2", "Type");
        defaultValue.put("kImmunizationHistory", "Immunization History");
        defaultValue.put("kSubcriberOrPolicyNo", "Subscriber ID/ Policy Number");
        defaultValue.put("kGroupNumber", "Group number");
        defaultValue.put("kPlanLbl", "Plan");
        defaultValue.put("kMedicalDocuments", "Medical Documents");
        defaultValue.put("kSecondaryInsurance", "Secondary Insurance");
        defaultValue.put("kPrimaryInsurance", "Primary Insurance");
        defaultValue.put("kSecondaryInsuranceCarrier", "Secondary Insurance Carrier");
        // Document and payment labels here are independent. kVirtualvisitFee ends in three periods
        // like the progress texts.
        defaultValue.put("kLaboratoryOrder", "Laboratory Order");
        defaultValue.put("kPatientCharged", "Patient was charged successfully");
        defaultValue.put("kVirtualvisitFee","virtual visit fee...");
        defaultValue.put("kSpecifyAnAmount","Please specify an amount");
        defaultValue.put("kTextEdit","Edit");
        defaultValue.put("kTextDone","Done");
        // Dependent and caregiver management texts cover labels, prompts, results and errors. Each
        // is a separate key, so a screen uses several of them together.
        defaultValue.put("kCareTeam","Care Team");
        defaultValue.put("kTextAddAnExistingUser","Add an Existing User");
        defaultValue.put("kCreateNewUser","Create New User");
        defaultValue.put("kDeleteDependent","Delete Dependent");
        defaultValue.put("kTextAddDependent","Add Dependent");
        defaultValue.put("kTextDelete","Delete");
        defaultValue.put("kTextUserAdded","User Added");
        defaultValue.put("kTextExistingUserName","Existing Username");
        defaultValue.put("kMsgNoNotificationFound","No notifications found.");
        defaultValue.put("kMsgUserRemoved","User Removed");
        defaultValue.put("kErrEnterUserName","Enter UserName");
        defaultValue.put("kErrUserAlreadyExist","User already exist");
        defaultValue.put("kErrCareGiverAlreadyExist","CareGiver already exist");
        defaultValue.put("kTextCareGiverUsername","Caregiver Username");
        defaultValue.put("kTitleInviteCareGiver","Invite Caregiver");
        defaultValue.put("kMsgProfileUpdateFailure","Profile Update Failure");
        defaultValue.put("kMsgProfileUpdateSuccess","Profile Update Success");
        defaultValue.put("kMsgNotificationWasSentSuccessfully","Notification was sent successfully.");
        defaultValue.put("kMsgNoCaregivers","No Caregivers specified. Tap + to add a caregiver");
        defaultValue.put("kErrReachedMaxNoOfUsers","You have reached maximum number of users in your plan");
        // [Pharmacy] is a bracket token inside a button label. Like the notification tokens, it is
        // stored unreplaced.
        defaultValue.put("kPharmacyButton","Click here to go to [Pharmacy]");
        defaultValue.put("kAccept","Accept");
        // Keys pair by device name: kProviderRequestX holds the prompt and kProviderStopX the
        // completion text for Spo2, Temp, Ecg, Stethoscope and Otoscope.
        defaultValue.put("kProviderRequestSpo2","Your provider is requesting your Spo2 measurement");
        defaultValue.put("kProviderStopSpo2","Spo2 measurement is completed");
        defaultValue.put("kProviderStopTemp","Temperature measurement is completed");
        defaultValue.put("kProviderRequestTemp","Your provider is requesting your Temperature measurement");
        defaultValue.put("kProviderRequestEcg","Your provider is requesting your ECG measurement");
        defaultValue.put("kProviderStopEcg","ECG measurement is completed");
        defaultValue.put("kProviderRequestStethoscope","Your provider is requesting to turn on your Stethoscope");
        defaultValue.put("kProviderStopStethoscope","Stethoscope audio is Stopped");
        defaultValue.put("kProviderRequestOtoscope","Your provider is requesting to turn on your Otoscope");
        defaultValue.put("kProviderStopOtoscope","Otoscope screen sharing is Stopped");
        defaultValue.put("kProviderRequestMedwand","Your provider is requesting to turn on your Medwand");
        // Connection status texts are complete sentences with no token. The "Please try again"
        // endings are part of the text.
        defaultValue.put("kDeviceConnectSuccess","Device Connected Successful");
        defaultValue.put("kStopStethoscope", "Stop Stethoscope");
        defaultValue.put("kStartStethoscope", "Start Stethoscope");
        defaultValue.put("kStopOtoscope","Stop Otoscope");
        defaultValue.put("kStartOtoscope","Start Otoscope");
        defaultValue.put("kTempLowHigh", "Temperature value is low or high, Please try again");
        defaultValue.put("kErrorFound", "Error found, Please try again");
        defaultValue.put("kPlaceFinger", "Please place the finger Properly");
        defaultValue.put("kDeviceNotConnect", "Device not Connected");
        defaultValue.put("kConnectToDevice", "Connecting to the device");
        defaultValue.put("kTitleAppointments", "Appointments");
        defaultValue.put("kMyAppointments", "My Appointments");
        defaultValue.put("kJoinNow", "Join Now");
        defaultValue.put("kDelete", "Delete");
        defaultValue.put("KUpdateDependent", "Update Dependent");
        defaultValue.put("kTitleNewDependent", "New Dependent");
        defaultValue.put("kTextUpdate", "Update");
        // kAlertDependentAgePartOne, an age and kAlertDependentAgePartTwo form one message; with
        // 18 it reads "Adding a dependent over the age of 18 is not allowed. ..."
        // kUnderAgeNotAllowed is another first part with the same shape and can come before the
        // same second part.
        defaultValue.put("kAlertDependentAgePartOne","Adding a dependent over the age of");
        defaultValue.put("kUnderAgeNotAllowed","Adding a dependent under the age of");
        defaultValue.put("kAlertDependentAgePartTwo","is not allowed. Please ask the user to register and share their username with you. You can than add them as an existing user and they will receive a notification to accept your invitation");
        defaultValue.put("kTextPhotoGallery","Photo Gallery");
        defaultValue.put("kTextCamera","Camera");
        defaultValue.put("kMsgDob","Date of Birth");
        // This sentence has no time value. The cancellation limit is not stored anywhere in this
        // map.
        defaultValue.put("kCannotCancelAppointment","Sorry you cannot cancel the appointment, your have exceeded the cancellation time");
        defaultValue.put("kCellNumbertxtUserName","Cell Number");
        defaultValue.put("kAlreadyDeivceAdded","Already this device is added to your profile!");
        defaultValue.put("kPleaseFillAllFields","Please fill all the fields!");
        defaultValue.put("kSource","Source");
        // This is the second put for kMiles. HashMap.put replaces the value and returns the old
        // one, which is ignored here, so the map still has one kMiles entry and its size does not
        // grow.
        defaultValue.put("kMiles","miles");
        defaultValue.put("kEditMedication","Edit Medications");
        defaultValue.put("kTextEditMode","Edit Mode");
        defaultValue.put("kDeleteMessage","Are you sure you want to delete?");
        // The text is lower case and needs a drug name on each side, for example "<drug A>
        // interacts with <drug B>".
        defaultValue.put("kInteractsWith","interacts with");
        defaultValue.put("kDrugInteractions","Drug Interactions");
        defaultValue.put("kDrugDrugInteractions","Drug-Drug Interactions");
        defaultValue.put("kNoDrugInteractionFound","No drug interactions were found");
        defaultValue.put("kMore","More");
        defaultValue.put("kClinical","Clinical");
        defaultValue.put("kUserInteractions","User Interactions");
        defaultValue.put("kNoDataAvailable","No Data Available");
        defaultValue.put("kTextSelectMedication","Select Medication");
        defaultValue.put("kTextSelectMedicine","Select Medicine");
        defaultValue.put("kAddedSuccessfully","Added successfully!");
        defaultValue.put("kHintEnterMedicationName","Enter Medication Name");
        defaultValue.put("kPackages","Added successfully!");
        defaultValue.put("kHintEnterConditionName","Enter Condition Name");
        defaultValue.put("kChooseConditionOptionsMenu","Choose your option");
        defaultValue.put("kAddPhrConditions","Add Condition");
        defaultValue.put("kViewPhrCondition","View Condition");
        defaultValue.put("kNotesInBrief", "Notes in brief");
        defaultValue.put("kNewImmunization", "Add Immunization");
        defaultValue.put("kEditImmunization", "Edit Immunization");
        // The value contains a literal %, so it is not a format pattern. Passing it to
        // String.format would throw UnknownFormatConversionException, because a % at the very end
        // names no conversion.
        defaultValue.put("kHintSpo2","94%");
        defaultValue.put("kBpm","BPM");
        // Hint texts show sample readings as fixed strings. They are not computed and not checked
        // against any limit.
        defaultValue.put("kHintPulse","85 bpm");
        defaultValue.put("kValidateSpo2","Please enter the SPO2 value");
        defaultValue.put("kAreYouSureYouWantToDeleteBP", "Are you sure want to delete this Blood Pressure?");
        defaultValue.put("kHeartRhythm", "Heart Rhythm");
        defaultValue.put("kSystolicPlot", "Systolic");
        defaultValue.put("kDystolicPlot", "Diastolic");
        defaultValue.put("kRegular", "Regular");
        defaultValue.put("kIrregular", "Irregular");
        defaultValue.put("kTextRate", "Rate");
        defaultValue.put("kBp", "Blood Pressure");
        defaultValue.put("kpeakLevel", "Peak Level");
        defaultValue.put("kDateAndTime", "Date and Time");
        defaultValue.put("kvalidatePEF", "Please enter the PEF value");
        // The ranges 15 to 1000 for PEF and 0 to 10 for FEV1 and FVC are literal text. The map
        // stores no limits, so these messages do not follow any change to a check elsewhere.
        defaultValue.put("kvalidatePEFRange", "PEF value range should between 15 to 1000");
        defaultValue.put("kvalidateFEV1", "Please enter the FEV1 valued");
        defaultValue.put("kvalidateFEV1Range", "FEV value range should between 0 to 10");
        defaultValue.put("kvalidateFVC", "Please enter the FVC value");
        defaultValue.put("kvalidateFVCRange", "FVC value range should between 0 to 10");
        defaultValue.put("kNo", "No");
        defaultValue.put("kMeasurementTime", "Measurement Time");
        defaultValue.put("kFillGlucoseValue", "Please fill the Glucose value");
        defaultValue.put("kPleaseSpecifyA1CPercentage", "Please specify A1C percentage");
        // The 0 to 10 scale is part of the text and must be edited here if the scale shown to
        // users differs.
        defaultValue.put("kEnterPainLevel", "Enter your pain level 0 to 10");
        defaultValue.put("kAreYouSureYouWantToDeletePainLevel", "Are you sure want to delete this Pain Level?");
        defaultValue.put("kAreYouSureYouWantToDeletePeakLevel", "Are you sure want to delete this Peak Level?");
        defaultValue.put("kLdl", "LDL");
        defaultValue.put("kHdl", "HDL");
        defaultValue.put("kRatios","Ratio");
        defaultValue.put("kTriglyceride", "Triglyceride");
        // Vitals prompts and history titles are single texts with no unit tokens. Units, if shown,
        // come from elsewhere.
        defaultValue.put("kPleaseEnterTemperatureValue", "Please enter the Temperature value");
        defaultValue.put("kSleepHistory", "Sleep History");
        defaultValue.put("kSleepHistorys", "Sleeping Pattern");
        defaultValue.put("kSleepTime", "Sleep Time");
        defaultValue.put("kTimesAwakened", "Times Awakened patters");
        // Body measurement sites are one-word labels with no unit or order attached.
        defaultValue.put("kChest", "Chest");
        defaultValue.put("kArms", "Arms");
        defaultValue.put("kWaist", "Waist");
        defaultValue.put("kHips", "Hips");
        defaultValue.put("kThigh", "Thigh");
        defaultValue.put("kCalf", "Calf");
        defaultValue.put("kFieldIsMissing", "Please fill the missing fields");
        defaultValue.put("kWeightHistory", "Weight History");
        defaultValue.put("kPleaseEnterHeight", "Please Enter Height");
        defaultValue.put("kInsulin", "Insulin Used");
        defaultValue.put("kTooMuchInsulin", "Too Much Insulin");
        defaultValue.put("kLableAllergies","Allergies");
        defaultValue.put("kTextDrugs","Drugs");
        // The example in parentheses is literal text. The environmental and food summaries, which
        // are identical strings, say those categories are kept for records only, but that is
        // wording for the reader, not a rule the map applies.
        defaultValue.put("kTextDrugsSummary","Specify medications you are allergic to (i.e. Warfarin)");
        defaultValue.put("kTextEnvironmental","Environmental");
        defaultValue.put("kTextEnvironmentalSummary","For record keeping - Not used for interaction check");
        defaultValue.put("kTextFood","Food");
        defaultValue.put("kTextFoodSummary","For record keeping - Not used for interaction check");
        defaultValue.put("kEmrUserDefined","User Defined");
        defaultValue.put("kTextUserDefinedSummary","Define your own allergies");
        defaultValue.put("kTitleAllergyCategories","Allergy Categories");
        defaultValue.put("kErrPlsSpecifyName","Please specify a name.");
        defaultValue.put("kHintEnterAllergyName","Enter Allergy Name");
        // Document type labels are short and differ in capitals, for example "eMC" and "memo".
        // Each is returned exactly as stored.
        defaultValue.put("kAssessment","Assessment");
        defaultValue.put("kReferral", "Referral");
        defaultValue.put("kEMC", "eMC");
        defaultValue.put("kMemo", "memo");
        defaultValue.put("kInvoice", "Invoice");
        defaultValue.put("kTextRx", "Rx");
        defaultValue.put("kChat", "Message");
        defaultValue.put("kSpouseMemberId", "Spouse Member ID");
        defaultValue.put("kChildMemberId", "Child Member ID");
        defaultValue.put("kCoPayAmount", "CoPay Amount");
        defaultValue.put("kInsuranceDetails", "Insurance Details");
        defaultValue.put("kPayer", "Payer");
        // These two values are identifier-like words, not display phrases, and are returned like
        // any other text.
        defaultValue.put("kInsurancePayerValue", "insurancePayerValue");
        defaultValue.put("kRelationTypeValue", "relationTypeValue");
        defaultValue.put("kWaitingForResults", "Waiting for results");
        defaultValue.put("kRejected", "Rejected");
        defaultValue.put("kTotal", "TOTAL");
        // This sentence is stored complete and carries no token, so it can be shown as it is.
        defaultValue.put("kLastAsyncProviderTakeCaseInReviewfoMessage","This encounter requires a synchronous visit with the patient.");
        defaultValue.put("kWhatBringsYouIn", "What brings you in?");
        defaultValue.put("kScriptPassTitle","Script Pass");
        defaultValue.put("kScriptPassDescription","Script Pass Decription");

        // Returns the field itself. A caller's put or remove on the result changes what the next
        // caller sees. The next call to this method puts every key listed above back with the
        // value written here, while keys added by callers stay.
        return defaultValue;
    }

}
