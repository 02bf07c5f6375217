/*
 * Connects the app's data-binding layouts to their generated binding classes and answers the
 * reverse lookups the binding library asks of a mapper. A static SparseIntArray turns each
 * R.layout id into a dense internal number. getDataBinder reads the view's tag and splits the
 * numbers into blocks of fifty to pick one of four helper methods. That helper confirms the tag
 * before constructing the matching BindingImpl. getLayoutId maps a tag string back to a layout id
 * and convertBrIdToString maps a variable id to its name, each from a nested table built on first
 * use, while collectDependencies supplies the base adapters mapper.
 */
package com.jalmeren.jalmeren.oem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.databinding.ActivityAssignedVitalDevicesBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityCustomFieldsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityDrugDiscountCardBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityHealthDiscountProgramBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityMessagelistBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityPcpProfileBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityPhrBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityQuestOrderBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityReviewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivitySmartNotesBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivitySoapNotesWebViewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityTwoPartyVideoChatBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ActivityZoomMeetingBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.AssessmentInsuranceBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.BloodPressureFormBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentExistingTemplateBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualBloodPressureBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualEntryWeightBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualGlucoseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualHeightBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualPainBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualPeakFlowBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualPhqBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualSpo2BindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualTempBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentSearchQuestBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogFullscreenBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.DialogPhrMedicalRecordUploadBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentDialogAddDeviceBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentDialogSaveQuestBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountApplyBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountInviteSpouseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountLabRequestPdfBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountRequestLabsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountSubmitLabOrderBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentLabOrderSelectionBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentLabResultWebViewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentNewInsuranceBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentOnDemandCallBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPatientMainBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddA1CBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddBloodGlucoseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddExerciseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddFamilyHistoryBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddImmunizationBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddMedicationBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddProcedureBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddPulseOxiMeterBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAllergiesBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrCompletedEncountersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionSearchBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionSearchListViewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrConditionsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrDiabetesManagementBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrDrugSearchBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrExerciseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrFamilyHistoryBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrImmunizationBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicalRecordsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicationSearchBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrMedicationsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrProceduresBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrPulseoxiMeterBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrUserInteractionBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddAsthmaTriggersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddHeightBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddProtimeInrBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddTemperatureBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBloodPressureBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBodyMeasurementBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddCholesterolBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddEmotionBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddPainLevelBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddPeakLevelBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddScoreBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddSleepingPatternsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddWeightBmiBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBaseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrWebViewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentPolicyHolderBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentReviewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FragmentVitalDeviceActionBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.FullScreenBottomSheetBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.HomeNewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.IncludePhqBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.IncludeVitalHeightBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.InstructionDropDownBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.IosLikeAlertWithListItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemAddProviderNoteListBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemAddSmartNotesBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemConditionsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemCoverBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemCustomFieldsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemExistingTemplateBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemInsuranceDropDownBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemProviderNoteListBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemQuestOrderBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemRichTextItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemVitalAddDeviceBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemZoomBackgroundBottomSheetBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemZoomGridBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ItemZoomUserBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutAllergiesListItemsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutConditionOptionDialogBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutEditTextBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutEmotionItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutEncounterListTypeBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPcpBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrAllergyCategoryItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrBloodPressureListItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsBodyMeasurementsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsCholesterolItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsCognifitItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsEmotionItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsListItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsPainLevelItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsPeakFlowItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsScoreItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsSleepingPatternsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsWeightAndBmiItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutSingleAllergyItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomFiveAndAboveBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomFourUsersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomSingleUserBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomThreeUsersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LayoutZoomTwoUsersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemEncountersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemExercisesBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemImmunizationsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemMedicationsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrA1cBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrAsthmaTriggersBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrBloodGlucoseBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrHeightBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrProtimeInrBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrTemperatureBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemPhrUserInteractionBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ListItemProceduresBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.LvviewBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.MessageFragmentBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PharmacyBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrConditionsSearchLayBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrDrugSearchItemLayBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrFamilyHistoryItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrItemMedicalRecordsBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrProgressDialogBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrPulseOxiMeterItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrSearchLayBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.PhrToolbarBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ProfileLanguageBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.ReceiveBubbleItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.RowOrderTestBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.RowPhrEcgBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.SendBubbleItemBindingImpl;
import com.jalmeren.jalmeren.oem.databinding.SingleItemPhrBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance answers alike and all data lives in static
 * tables filled during class initialization. Each layout appears in four places that must agree: a
 * LAYOUT_ constant, a put in the static block, a case with its tag string in one of the four
 * helpers, and a key in InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder
 * return null for that layout. Leaving out the key makes getLayoutId return 0 for its tag. None of
 * these gaps stops the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". The numbers run without gaps
   * from 1 to 159 and rise in the alphabetical order of the layout names. For example,
   * activity_smart_notes gets 10 and activity_soap_notes_web_view gets 11 because "sm" sorts
   * before "so".
   */
  private static final int LAYOUT_ACTIVITYASSIGNEDVITALDEVICES = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMFIELDS = 2;

  private static final int LAYOUT_ACTIVITYDRUGDISCOUNTCARD = 3;

  private static final int LAYOUT_ACTIVITYHEALTHDISCOUNTPROGRAM = 4;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 5;

  private static final int LAYOUT_ACTIVITYPCPPROFILE = 6;

  private static final int LAYOUT_ACTIVITYPHR = 7;

  private static final int LAYOUT_ACTIVITYQUESTORDER = 8;

  private static final int LAYOUT_ACTIVITYREVIEW = 9;

  private static final int LAYOUT_ACTIVITYSMARTNOTES = 10;

  private static final int LAYOUT_ACTIVITYSOAPNOTESWEBVIEW = 11;

  private static final int LAYOUT_ACTIVITYTWOPARTYVIDEOCHAT = 12;

  private static final int LAYOUT_ACTIVITYZOOMMEETING = 13;

  private static final int LAYOUT_ASSESSMENTINSURANCE = 14;

  private static final int LAYOUT_BLOODPRESSUREFORM = 15;

  private static final int LAYOUT_DIALOGFRAGMENTEXISTINGTEMPLATE = 16;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALBLOODPRESSURE = 17;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALENTRYWEIGHT = 18;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALGLUCOSE = 19;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALHEIGHT = 20;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALPAIN = 21;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALPEAKFLOW = 22;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALPHQ = 23;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALSPO2 = 24;

  private static final int LAYOUT_DIALOGFRAGMENTMANUALTEMP = 25;

  private static final int LAYOUT_DIALOGFRAGMENTSEARCHQUEST = 26;

  private static final int LAYOUT_DIALOGFULLSCREEN = 27;

  private static final int LAYOUT_DIALOGPHRMEDICALRECORDUPLOAD = 28;

  private static final int LAYOUT_FRAGMENTDIALOGADDDEVICE = 29;

  private static final int LAYOUT_FRAGMENTDIALOGSAVEQUEST = 30;

  private static final int LAYOUT_FRAGMENTHEALTHDISCOUNTAPPLY = 31;

  private static final int LAYOUT_FRAGMENTHEALTHDISCOUNTINVITESPOUSE = 32;

  private static final int LAYOUT_FRAGMENTHEALTHDISCOUNTLABREQUESTPDF = 33;

  private static final int LAYOUT_FRAGMENTHEALTHDISCOUNTREQUESTLABS = 34;

  private static final int LAYOUT_FRAGMENTHEALTHDISCOUNTSUBMITLABORDER = 35;

  private static final int LAYOUT_FRAGMENTLABORDERSELECTION = 36;

  private static final int LAYOUT_FRAGMENTLABRESULTWEBVIEW = 37;

  private static final int LAYOUT_FRAGMENTNEWINSURANCE = 38;

  private static final int LAYOUT_FRAGMENTONDEMANDCALL = 39;

  private static final int LAYOUT_FRAGMENTPATIENTMAIN = 40;

  /**
   * fragment_phr took 41 and this layout takes 42 because a name sorts before every longer name
   * that starts with it. A new layout named fragment_phr_a... would therefore land between 41 and
   * 42 and push every later number up by one.
   */
  private static final int LAYOUT_FRAGMENTPHR = 41;

  private static final int LAYOUT_FRAGMENTPHRADDA1C = 42;

  private static final int LAYOUT_FRAGMENTPHRADDBLOODGLUCOSE = 43;

  private static final int LAYOUT_FRAGMENTPHRADDEXERCISE = 44;

  private static final int LAYOUT_FRAGMENTPHRADDFAMILYHISTORY = 45;

  private static final int LAYOUT_FRAGMENTPHRADDIMMUNIZATION = 46;

  private static final int LAYOUT_FRAGMENTPHRADDMEDICATION = 47;

  private static final int LAYOUT_FRAGMENTPHRADDPROCEDURE = 48;

  private static final int LAYOUT_FRAGMENTPHRADDPULSEOXIMETER = 49;

  /**
   * This is the last number of the first block, since (50 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0. Inserting a layout anywhere above this line moves the layout now
   * at 50 to 51, where (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1, so its case has
   * to move to that helper as well.
   */
  private static final int LAYOUT_FRAGMENTPHRALLERGIES = 50;

  /**
   * This is the first number of the second block: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 and not in the first helper.
   */
  private static final int LAYOUT_FRAGMENTPHRCOMPLETEDENCOUNTERS = 51;

  private static final int LAYOUT_FRAGMENTPHRCONDITIONSEARCH = 52;

  private static final int LAYOUT_FRAGMENTPHRCONDITIONSEARCHLISTVIEW = 53;

  /**
   * condition_search is 52, condition_search_list_view is 53 and conditions is 54. This follows
   * character order, where '_' (95) sorts before 's' (115). The same rule puts medication_search
   * at 61 before medications at 62.
   */
  private static final int LAYOUT_FRAGMENTPHRCONDITIONS = 54;

  private static final int LAYOUT_FRAGMENTPHRDIABETESMANAGEMENT = 55;

  private static final int LAYOUT_FRAGMENTPHRDRUGSEARCH = 56;

  private static final int LAYOUT_FRAGMENTPHREXERCISE = 57;

  private static final int LAYOUT_FRAGMENTPHRFAMILYHISTORY = 58;

  private static final int LAYOUT_FRAGMENTPHRIMMUNIZATION = 59;

  private static final int LAYOUT_FRAGMENTPHRMEDICALRECORDS = 60;

  private static final int LAYOUT_FRAGMENTPHRMEDICATIONSEARCH = 61;

  private static final int LAYOUT_FRAGMENTPHRMEDICATIONS = 62;

  private static final int LAYOUT_FRAGMENTPHRPROCEDURES = 63;

  /**
   * This layout is spelled fragment_phr_pulseoxi_meter, while number 49 is
   * fragment_phr_add_pulse_oxi_meter. They are separate resources in different blocks: 49 is
   * served by the first helper and 64 by the second. Their tag strings differ in the same way and
   * cannot be swapped.
   */
  private static final int LAYOUT_FRAGMENTPHRPULSEOXIMETER = 64;

  private static final int LAYOUT_FRAGMENTPHRUSERINTERACTION = 65;

  private static final int LAYOUT_FRAGMENTPHRVITALADDASTHMATRIGGERS = 66;

  private static final int LAYOUT_FRAGMENTPHRVITALADDHEIGHT = 67;

  private static final int LAYOUT_FRAGMENTPHRVITALADDPROTIMEINR = 68;

  private static final int LAYOUT_FRAGMENTPHRVITALADDTEMPERATURE = 69;

  /**
   * 70 comes after the four vital_add layouts (66–69) because "vital_" sorts before "vitals" ('_'
   * before 's'). It comes before the vitals_add layouts (71–79) because a name sorts ahead of its
   * own longer forms.
   */
  private static final int LAYOUT_FRAGMENTPHRVITALS = 70;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDBLOODPRESSURE = 71;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDBODYMEASUREMENT = 72;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDCHOLESTEROL = 73;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDEMOTION = 74;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDPAINLEVEL = 75;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDPEAKLEVEL = 76;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDSCORE = 77;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDSLEEPINGPATTERNS = 78;

  private static final int LAYOUT_FRAGMENTPHRVITALSADDWEIGHTBMI = 79;

  /**
   * vitals_base follows all nine vitals_add layouts because "add" sorts before "base". It is the
   * last layout sharing the fragment_phr_vitals prefix.
   */
  private static final int LAYOUT_FRAGMENTPHRVITALSBASE = 80;

  private static final int LAYOUT_FRAGMENTPHRWEBVIEW = 81;

  private static final int LAYOUT_FRAGMENTPOLICYHOLDER = 82;

  private static final int LAYOUT_FRAGMENTREVIEW = 83;

  private static final int LAYOUT_FRAGMENTVITALDEVICEACTION = 84;

  private static final int LAYOUT_FULLSCREENBOTTOMSHEET = 85;

  private static final int LAYOUT_HOMENEW = 86;

  private static final int LAYOUT_INCLUDEPHQ = 87;

  private static final int LAYOUT_INCLUDEVITALHEIGHT = 88;

  private static final int LAYOUT_INSTRUCTIONDROPDOWN = 89;

  private static final int LAYOUT_IOSLIKEALERTWITHLISTITEM = 90;

  private static final int LAYOUT_ITEMADDPROVIDERNOTELIST = 91;

  private static final int LAYOUT_ITEMADDSMARTNOTES = 92;

  private static final int LAYOUT_ITEMCONDITIONS = 93;

  private static final int LAYOUT_ITEMCOVER = 94;

  private static final int LAYOUT_ITEMCUSTOMFIELDS = 95;

  private static final int LAYOUT_ITEMEXISTINGTEMPLATE = 96;

  private static final int LAYOUT_ITEMINSURANCEDROPDOWN = 97;

  private static final int LAYOUT_ITEMPROVIDERNOTELIST = 98;

  private static final int LAYOUT_ITEMQUESTORDER = 99;

  /**
   * This is the last number of the second block: (100 - 1) / 50 = 1. Its case must sit in
   * internalGetViewDataBinding1, which ends with it.
   */
  private static final int LAYOUT_ITEMRICHTEXTITEM = 100;

  /**
   * This is the first number of the third block: (101 - 1) / 50 = 2, so
   * internalGetViewDataBinding2 holds its case.
   */
  private static final int LAYOUT_ITEMVITALADDDEVICE = 101;

  private static final int LAYOUT_ITEMZOOMBACKGROUNDBOTTOMSHEET = 102;

  private static final int LAYOUT_ITEMZOOMGRID = 103;

  private static final int LAYOUT_ITEMZOOMUSER = 104;

  private static final int LAYOUT_LAYOUTADDVITALSTOOLBAR = 105;

  private static final int LAYOUT_LAYOUTALLERGIESLISTITEMS = 106;

  private static final int LAYOUT_LAYOUTCONDITIONOPTIONDIALOG = 107;

  private static final int LAYOUT_LAYOUTEDITTEXT = 108;

  private static final int LAYOUT_LAYOUTEMOTIONITEM = 109;

  private static final int LAYOUT_LAYOUTENCOUNTERLISTTYPE = 110;

  private static final int LAYOUT_LAYOUTNUMBERPICKER = 111;

  private static final int LAYOUT_LAYOUTPCP = 112;

  private static final int LAYOUT_LAYOUTPHRALLERGYCATEGORYITEM = 113;

  private static final int LAYOUT_LAYOUTPHRBLOODPRESSURELISTITEM = 114;

  private static final int LAYOUT_LAYOUTPHRVITALSBODYMEASUREMENTS = 115;

  private static final int LAYOUT_LAYOUTPHRVITALSCHOLESTEROLITEM = 116;

  private static final int LAYOUT_LAYOUTPHRVITALSCOGNIFITITEM = 117;

  private static final int LAYOUT_LAYOUTPHRVITALSEMOTIONITEM = 118;

  private static final int LAYOUT_LAYOUTPHRVITALSLISTITEM = 119;

  private static final int LAYOUT_LAYOUTPHRVITALSPAINLEVELITEM = 120;

  private static final int LAYOUT_LAYOUTPHRVITALSPEAKFLOWITEM = 121;

  private static final int LAYOUT_LAYOUTPHRVITALSSCOREITEM = 122;

  private static final int LAYOUT_LAYOUTPHRVITALSSLEEPINGPATTERNS = 123;

  private static final int LAYOUT_LAYOUTPHRVITALSWEIGHTANDBMIITEM = 124;

  private static final int LAYOUT_LAYOUTSINGLEALLERGYITEM = 125;

  private static final int LAYOUT_LAYOUTZOOMFIVEANDABOVE = 126;

  private static final int LAYOUT_LAYOUTZOOMFOURUSERS = 127;

  private static final int LAYOUT_LAYOUTZOOMSINGLEUSER = 128;

  private static final int LAYOUT_LAYOUTZOOMTHREEUSERS = 129;

  private static final int LAYOUT_LAYOUTZOOMTWOUSERS = 130;

  private static final int LAYOUT_LISTITEMENCOUNTERS = 131;

  private static final int LAYOUT_LISTITEMEXERCISES = 132;

  private static final int LAYOUT_LISTITEMIMMUNIZATIONS = 133;

  private static final int LAYOUT_LISTITEMMEDICATIONS = 134;

  private static final int LAYOUT_LISTITEMPHRA1C = 135;

  private static final int LAYOUT_LISTITEMPHRASTHMATRIGGERS = 136;

  private static final int LAYOUT_LISTITEMPHRBLOODGLUCOSE = 137;

  private static final int LAYOUT_LISTITEMPHRHEIGHT = 138;

  private static final int LAYOUT_LISTITEMPHRPROTIMEINR = 139;

  private static final int LAYOUT_LISTITEMPHRTEMPERATURE = 140;

  private static final int LAYOUT_LISTITEMPHRUSERINTERACTION = 141;

  private static final int LAYOUT_LISTITEMPROCEDURES = 142;

  /**
   * lvview follows every list_item_ layout because 'v' sorts after 'i' in the second letter. That
   * places it at 143, still inside the third block.
   */
  private static final int LAYOUT_LVVIEW = 143;

  private static final int LAYOUT_MESSAGEFRAGMENT = 144;

  private static final int LAYOUT_PHARMACY = 145;

  private static final int LAYOUT_PHRCONDITIONSSEARCHLAY = 146;

  private static final int LAYOUT_PHRDRUGSEARCHITEMLAY = 147;

  private static final int LAYOUT_PHRFAMILYHISTORYITEM = 148;

  private static final int LAYOUT_PHRITEMMEDICALRECORDS = 149;

  /**
   * This is the last number of the third block: (150 - 1) / 50 = 2. The next layout falls in the
   * fourth block.
   */
  private static final int LAYOUT_PHRPROGRESSDIALOG = 150;

  /**
   * This is the first number of the fourth block: (151 - 1) / 50 = 3, handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_PHRPULSEOXIMETERITEM = 151;

  private static final int LAYOUT_PHRSEARCHLAY = 152;

  private static final int LAYOUT_PHRTOOLBAR = 153;

  private static final int LAYOUT_PROFILELANGUAGE = 154;

  private static final int LAYOUT_RECEIVEBUBBLEITEM = 155;

  private static final int LAYOUT_ROWORDERTEST = 156;

  private static final int LAYOUT_ROWPHRECG = 157;

  private static final int LAYOUT_SENDBUBBLEITEM = 158;

  /**
   * This is the highest number in use, and (159 - 1) / 50 = 3 sends it to the fourth helper.
   * Layouts added later can take 160 up to 200 and still reach that helper. Number 201 would give
   * (201 - 1) / 50 = 4, which the dispatch switch in getDataBinder has no case for, so such a
   * layout would get null until a fifth helper and a case 4 are added.
   */
  private static final int LAYOUT_SINGLEITEMPHR = 159;

  /**
   * The initial capacity of 159 equals the number of layouts, so the array does not need to grow
   * while the static block fills it. Keys are R.layout resource ids and values are the LAYOUT_
   * numbers. Writes happen only in the static initializer below; afterwards the array is only read
   * by get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(159);

  static {
    // This block runs once during class initialization, before any getDataBinder call can read the
    // array. A layout id that never gets a put here reads back as 0 and is treated as unknown,
    // even if a helper has a case for its number. SparseIntArray.put replaces an existing value,
    // so a second put for the same resource id would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assigned_vital_devices, LAYOUT_ACTIVITYASSIGNEDVITALDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_fields, LAYOUT_ACTIVITYCUSTOMFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drug_discount_card, LAYOUT_ACTIVITYDRUGDISCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_discount_program, LAYOUT_ACTIVITYHEALTHDISCOUNTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messagelist, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pcp_profile, LAYOUT_ACTIVITYPCPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phr, LAYOUT_ACTIVITYPHR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quest_order, LAYOUT_ACTIVITYQUESTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_notes, LAYOUT_ACTIVITYSMARTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soap_notes_web_view, LAYOUT_ACTIVITYSOAPNOTESWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_party_video_chat, LAYOUT_ACTIVITYTWOPARTYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zoom_meeting, LAYOUT_ACTIVITYZOOMMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_insurance, LAYOUT_ASSESSMENTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blood_pressure_form, LAYOUT_BLOODPRESSUREFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_existing_template, LAYOUT_DIALOGFRAGMENTEXISTINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_blood_pressure, LAYOUT_DIALOGFRAGMENTMANUALBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_entry_weight, LAYOUT_DIALOGFRAGMENTMANUALENTRYWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_glucose, LAYOUT_DIALOGFRAGMENTMANUALGLUCOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_height, LAYOUT_DIALOGFRAGMENTMANUALHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_pain, LAYOUT_DIALOGFRAGMENTMANUALPAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_peak_flow, LAYOUT_DIALOGFRAGMENTMANUALPEAKFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_phq, LAYOUT_DIALOGFRAGMENTMANUALPHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_spo2, LAYOUT_DIALOGFRAGMENTMANUALSPO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_manual_temp, LAYOUT_DIALOGFRAGMENTMANUALTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_search_quest, LAYOUT_DIALOGFRAGMENTSEARCHQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fullscreen, LAYOUT_DIALOGFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phr_medical_record_upload, LAYOUT_DIALOGPHRMEDICALRECORDUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_add_device, LAYOUT_FRAGMENTDIALOGADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_save_quest, LAYOUT_FRAGMENTDIALOGSAVEQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_discount_apply, LAYOUT_FRAGMENTHEALTHDISCOUNTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_discount_invite_spouse, LAYOUT_FRAGMENTHEALTHDISCOUNTINVITESPOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_discount_lab_request_pdf, LAYOUT_FRAGMENTHEALTHDISCOUNTLABREQUESTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_discount_request_labs, LAYOUT_FRAGMENTHEALTHDISCOUNTREQUESTLABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_discount_submit_lab_order, LAYOUT_FRAGMENTHEALTHDISCOUNTSUBMITLABORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab_order_selection, LAYOUT_FRAGMENTLABORDERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab_result_web_view, LAYOUT_FRAGMENTLABRESULTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_insurance, LAYOUT_FRAGMENTNEWINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_demand_call, LAYOUT_FRAGMENTONDEMANDCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patient_main, LAYOUT_FRAGMENTPATIENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr, LAYOUT_FRAGMENTPHR);
    // The resource name is fragment_phr_add_a1_c, with an underscore between "a1" and "c". The
    // list item layout put later is list_item_phr_a1c, without it. Each tag string below copies
    // its own resource name's spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_a1_c, LAYOUT_FRAGMENTPHRADDA1C);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_blood_glucose, LAYOUT_FRAGMENTPHRADDBLOODGLUCOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_exercise, LAYOUT_FRAGMENTPHRADDEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_family_history, LAYOUT_FRAGMENTPHRADDFAMILYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_immunization, LAYOUT_FRAGMENTPHRADDIMMUNIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_medication, LAYOUT_FRAGMENTPHRADDMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_procedure, LAYOUT_FRAGMENTPHRADDPROCEDURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_add_pulse_oxi_meter, LAYOUT_FRAGMENTPHRADDPULSEOXIMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_allergies, LAYOUT_FRAGMENTPHRALLERGIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_completed_encounters, LAYOUT_FRAGMENTPHRCOMPLETEDENCOUNTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_condition_search, LAYOUT_FRAGMENTPHRCONDITIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_condition_search_list_view, LAYOUT_FRAGMENTPHRCONDITIONSEARCHLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_conditions, LAYOUT_FRAGMENTPHRCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_diabetes_management, LAYOUT_FRAGMENTPHRDIABETESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_drug_search, LAYOUT_FRAGMENTPHRDRUGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_exercise, LAYOUT_FRAGMENTPHREXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_family_history, LAYOUT_FRAGMENTPHRFAMILYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_immunization, LAYOUT_FRAGMENTPHRIMMUNIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_medical_records, LAYOUT_FRAGMENTPHRMEDICALRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_medication_search, LAYOUT_FRAGMENTPHRMEDICATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_medications, LAYOUT_FRAGMENTPHRMEDICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_procedures, LAYOUT_FRAGMENTPHRPROCEDURES);
    // The resource name here is pulseoxi written as one word. The add layout put earlier spells
    // pulse_oxi_meter, so the two are separate ids that map to 64 and 49.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_pulseoxi_meter, LAYOUT_FRAGMENTPHRPULSEOXIMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_user_interaction, LAYOUT_FRAGMENTPHRUSERINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vital_add_asthma_triggers, LAYOUT_FRAGMENTPHRVITALADDASTHMATRIGGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vital_add_height, LAYOUT_FRAGMENTPHRVITALADDHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vital_add_protime_inr, LAYOUT_FRAGMENTPHRVITALADDPROTIMEINR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vital_add_temperature, LAYOUT_FRAGMENTPHRVITALADDTEMPERATURE);
    // This is the plain vitals list layout at 70. It is put after the vital_add layouts and before
    // the vitals_add layouts, matching the numbering rule described at the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals, LAYOUT_FRAGMENTPHRVITALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_blood_pressure, LAYOUT_FRAGMENTPHRVITALSADDBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_body_measurement, LAYOUT_FRAGMENTPHRVITALSADDBODYMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_cholesterol, LAYOUT_FRAGMENTPHRVITALSADDCHOLESTEROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_emotion, LAYOUT_FRAGMENTPHRVITALSADDEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_pain_level, LAYOUT_FRAGMENTPHRVITALSADDPAINLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_peak_level, LAYOUT_FRAGMENTPHRVITALSADDPEAKLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_score, LAYOUT_FRAGMENTPHRVITALSADDSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_sleeping_patterns, LAYOUT_FRAGMENTPHRVITALSADDSLEEPINGPATTERNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_add_weight_bmi, LAYOUT_FRAGMENTPHRVITALSADDWEIGHTBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_vitals_base, LAYOUT_FRAGMENTPHRVITALSBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phr_web_view, LAYOUT_FRAGMENTPHRWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_holder, LAYOUT_FRAGMENTPOLICYHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review, LAYOUT_FRAGMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vital_device_action, LAYOUT_FRAGMENTVITALDEVICEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_bottom_sheet, LAYOUT_FULLSCREENBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_new, LAYOUT_HOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_phq, LAYOUT_INCLUDEPHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_vital_height, LAYOUT_INCLUDEVITALHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_drop_down, LAYOUT_INSTRUCTIONDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ios_like_alert_with_list_item, LAYOUT_IOSLIKEALERTWITHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_provider_note_list, LAYOUT_ITEMADDPROVIDERNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_smart_notes, LAYOUT_ITEMADDSMARTNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conditions, LAYOUT_ITEMCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cover, LAYOUT_ITEMCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_fields, LAYOUT_ITEMCUSTOMFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_existing_template, LAYOUT_ITEMEXISTINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_drop_down, LAYOUT_ITEMINSURANCEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_provider_note_list, LAYOUT_ITEMPROVIDERNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quest_order, LAYOUT_ITEMQUESTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_text_item, LAYOUT_ITEMRICHTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vital_add_device, LAYOUT_ITEMVITALADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zoom_background_bottom_sheet, LAYOUT_ITEMZOOMBACKGROUNDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zoom_grid, LAYOUT_ITEMZOOMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zoom_user, LAYOUT_ITEMZOOMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_vitals_toolbar, LAYOUT_LAYOUTADDVITALSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_allergies_list_items, LAYOUT_LAYOUTALLERGIESLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_condition_option_dialog, LAYOUT_LAYOUTCONDITIONOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emotion_item, LAYOUT_LAYOUTEMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_encounter_list_type, LAYOUT_LAYOUTENCOUNTERLISTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_picker, LAYOUT_LAYOUTNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pcp, LAYOUT_LAYOUTPCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_allergy_category_item, LAYOUT_LAYOUTPHRALLERGYCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_blood_pressure_list_item, LAYOUT_LAYOUTPHRBLOODPRESSURELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_body_measurements, LAYOUT_LAYOUTPHRVITALSBODYMEASUREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_cholesterol_item, LAYOUT_LAYOUTPHRVITALSCHOLESTEROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_cognifit_item, LAYOUT_LAYOUTPHRVITALSCOGNIFITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_emotion_item, LAYOUT_LAYOUTPHRVITALSEMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_list_item, LAYOUT_LAYOUTPHRVITALSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_pain_level_item, LAYOUT_LAYOUTPHRVITALSPAINLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_peak_flow_item, LAYOUT_LAYOUTPHRVITALSPEAKFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_score_item, LAYOUT_LAYOUTPHRVITALSSCOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_sleeping_patterns, LAYOUT_LAYOUTPHRVITALSSLEEPINGPATTERNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phr_vitals_weight_and_bmi_item, LAYOUT_LAYOUTPHRVITALSWEIGHTANDBMIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_single_allergy_item, LAYOUT_LAYOUTSINGLEALLERGYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_five_and_above, LAYOUT_LAYOUTZOOMFIVEANDABOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_four_users, LAYOUT_LAYOUTZOOMFOURUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_single_user, LAYOUT_LAYOUTZOOMSINGLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_three_users, LAYOUT_LAYOUTZOOMTHREEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zoom_two_users, LAYOUT_LAYOUTZOOMTWOUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_encounters, LAYOUT_LISTITEMENCOUNTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_exercises, LAYOUT_LISTITEMEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_immunizations, LAYOUT_LISTITEMIMMUNIZATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_medications, LAYOUT_LISTITEMMEDICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_a1c, LAYOUT_LISTITEMPHRA1C);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_asthma_triggers, LAYOUT_LISTITEMPHRASTHMATRIGGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_blood_glucose, LAYOUT_LISTITEMPHRBLOODGLUCOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_height, LAYOUT_LISTITEMPHRHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_protime_inr, LAYOUT_LISTITEMPHRPROTIMEINR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_temperature, LAYOUT_LISTITEMPHRTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_user_interaction, LAYOUT_LISTITEMPHRUSERINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_procedures, LAYOUT_LISTITEMPROCEDURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lvview, LAYOUT_LVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pharmacy, LAYOUT_PHARMACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_conditions_search_lay, LAYOUT_PHRCONDITIONSSEARCHLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_drug_search_item_lay, LAYOUT_PHRDRUGSEARCHITEMLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_family_history_item, LAYOUT_PHRFAMILYHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_item_medical_records, LAYOUT_PHRITEMMEDICALRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_progress_dialog, LAYOUT_PHRPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_pulse_oxi_meter_item, LAYOUT_PHRPULSEOXIMETERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_search_lay, LAYOUT_PHRSEARCHLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phr_toolbar, LAYOUT_PHRTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_language, LAYOUT_PROFILELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_bubble_item, LAYOUT_RECEIVEBUBBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_order_test, LAYOUT_ROWORDERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_phr_ecg, LAYOUT_ROWPHRECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_bubble_item, LAYOUT_SENDBUBBLEITEM);
    // This is the last of 159 puts, one per constant. A layout added to the constants also needs
    // its put here, or getDataBinder returns null for it even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_item_phr, LAYOUT_SINGLEITEMPHR);
  }

  /**
   * Builds the binding for internal numbers 1 through 50. Each case accepts the view only when its
   * tag equals the exact string "layout/<name>_0". Any other tag ends in an
   * IllegalArgumentException naming the layout and the tag received. A number with no case here
   * falls out of the switch and returns null, which getDataBinder passes on unchanged. For
   * example, internalId 7 with tag "layout/activity_phr_0" returns a new ActivityPhrBindingImpl,
   * while the same number with "layout/activity_phr_1" throws.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are the LAYOUT_ constants, not literals. Changing a constant's value
    // therefore moves its case's number with it, but the case stays in this helper. If the new
    // value lies outside 1–50, getDataBinder routes it to a different helper and gets null.
    switch(internalId) {
      // Every case follows the same pattern: compare the tag, construct the BindingImpl with the
      // component and view, otherwise throw. A view whose tag names a different layout is rejected
      // rather than bound with this layout's class.
      case  LAYOUT_ACTIVITYASSIGNEDVITALDEVICES: {
        // equals is called on the literal, so the result is false for any tag that is not a String
        // with identical text. Examples include a StringBuilder holding the same characters, a
        // different suffix such as "_1", or the bare name without the "layout/" prefix.
        if ("layout/activity_assigned_vital_devices_0".equals(tag)) {
          // Each call constructs a new binding object, and this method keeps no reference to it.
          // Asking twice for the same view yields two separate instances.
          return new ActivityAssignedVitalDevicesBindingImpl(component, view);
        }
        // The received tag is joined into the message by string concatenation, so a non-String tag
        // prints through its toString. The tag cannot be null here because getDataBinder throws
        // before calling this helper when the tag is null.
        throw new IllegalArgumentException("The tag for activity_assigned_vital_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMFIELDS: {
        if ("layout/activity_custom_fields_0".equals(tag)) {
          return new ActivityCustomFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_fields is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRUGDISCOUNTCARD: {
        if ("layout/activity_drug_discount_card_0".equals(tag)) {
          return new ActivityDrugDiscountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drug_discount_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDISCOUNTPROGRAM: {
        if ("layout/activity_health_discount_program_0".equals(tag)) {
          return new ActivityHealthDiscountProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_discount_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGELIST: {
        if ("layout/activity_messagelist_0".equals(tag)) {
          return new ActivityMessagelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_messagelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPCPPROFILE: {
        if ("layout/activity_pcp_profile_0".equals(tag)) {
          return new ActivityPcpProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pcp_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHR: {
        if ("layout/activity_phr_0".equals(tag)) {
          return new ActivityPhrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTORDER: {
        if ("layout/activity_quest_order_0".equals(tag)) {
          return new ActivityQuestOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quest_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEW: {
        if ("layout/activity_review_0".equals(tag)) {
          return new ActivityReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTNOTES: {
        if ("layout/activity_smart_notes_0".equals(tag)) {
          return new ActivitySmartNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOAPNOTESWEBVIEW: {
        if ("layout/activity_soap_notes_web_view_0".equals(tag)) {
          return new ActivitySoapNotesWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_soap_notes_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOPARTYVIDEOCHAT: {
        if ("layout/activity_two_party_video_chat_0".equals(tag)) {
          return new ActivityTwoPartyVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_party_video_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZOOMMEETING: {
        if ("layout/activity_zoom_meeting_0".equals(tag)) {
          return new ActivityZoomMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSESSMENTINSURANCE: {
        if ("layout/assessment_insurance_0".equals(tag)) {
          return new AssessmentInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assessment_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODPRESSUREFORM: {
        if ("layout/blood_pressure_form_0".equals(tag)) {
          return new BloodPressureFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_pressure_form is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTEXISTINGTEMPLATE: {
        if ("layout/dialog_fragment_existing_template_0".equals(tag)) {
          return new DialogFragmentExistingTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_existing_template is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALBLOODPRESSURE: {
        if ("layout/dialog_fragment_manual_blood_pressure_0".equals(tag)) {
          return new DialogFragmentManualBloodPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_blood_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALENTRYWEIGHT: {
        if ("layout/dialog_fragment_manual_entry_weight_0".equals(tag)) {
          return new DialogFragmentManualEntryWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_entry_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALGLUCOSE: {
        if ("layout/dialog_fragment_manual_glucose_0".equals(tag)) {
          return new DialogFragmentManualGlucoseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_glucose is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALHEIGHT: {
        if ("layout/dialog_fragment_manual_height_0".equals(tag)) {
          return new DialogFragmentManualHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_height is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALPAIN: {
        if ("layout/dialog_fragment_manual_pain_0".equals(tag)) {
          return new DialogFragmentManualPainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_pain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALPEAKFLOW: {
        if ("layout/dialog_fragment_manual_peak_flow_0".equals(tag)) {
          return new DialogFragmentManualPeakFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_peak_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALPHQ: {
        if ("layout/dialog_fragment_manual_phq_0".equals(tag)) {
          return new DialogFragmentManualPhqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_phq is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALSPO2: {
        if ("layout/dialog_fragment_manual_spo2_0".equals(tag)) {
          return new DialogFragmentManualSpo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_spo2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMANUALTEMP: {
        if ("layout/dialog_fragment_manual_temp_0".equals(tag)) {
          return new DialogFragmentManualTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_manual_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTSEARCHQUEST: {
        if ("layout/dialog_fragment_search_quest_0".equals(tag)) {
          return new DialogFragmentSearchQuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_search_quest is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFULLSCREEN: {
        if ("layout/dialog_fullscreen_0".equals(tag)) {
          return new DialogFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHRMEDICALRECORDUPLOAD: {
        if ("layout/dialog_phr_medical_record_upload_0".equals(tag)) {
          return new DialogPhrMedicalRecordUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_phr_medical_record_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGADDDEVICE: {
        if ("layout/fragment_dialog_add_device_0".equals(tag)) {
          return new FragmentDialogAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGSAVEQUEST: {
        if ("layout/fragment_dialog_save_quest_0".equals(tag)) {
          return new FragmentDialogSaveQuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_save_quest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDISCOUNTAPPLY: {
        if ("layout/fragment_health_discount_apply_0".equals(tag)) {
          return new FragmentHealthDiscountApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_discount_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDISCOUNTINVITESPOUSE: {
        if ("layout/fragment_health_discount_invite_spouse_0".equals(tag)) {
          return new FragmentHealthDiscountInviteSpouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_discount_invite_spouse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDISCOUNTLABREQUESTPDF: {
        if ("layout/fragment_health_discount_lab_request_pdf_0".equals(tag)) {
          return new FragmentHealthDiscountLabRequestPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_discount_lab_request_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDISCOUNTREQUESTLABS: {
        if ("layout/fragment_health_discount_request_labs_0".equals(tag)) {
          return new FragmentHealthDiscountRequestLabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_discount_request_labs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDISCOUNTSUBMITLABORDER: {
        if ("layout/fragment_health_discount_submit_lab_order_0".equals(tag)) {
          return new FragmentHealthDiscountSubmitLabOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_discount_submit_lab_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABORDERSELECTION: {
        if ("layout/fragment_lab_order_selection_0".equals(tag)) {
          return new FragmentLabOrderSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_order_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABRESULTWEBVIEW: {
        if ("layout/fragment_lab_result_web_view_0".equals(tag)) {
          return new FragmentLabResultWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_result_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWINSURANCE: {
        if ("layout/fragment_new_insurance_0".equals(tag)) {
          return new FragmentNewInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONDEMANDCALL: {
        if ("layout/fragment_on_demand_call_0".equals(tag)) {
          return new FragmentOnDemandCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_demand_call is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATIENTMAIN: {
        if ("layout/fragment_patient_main_0".equals(tag)) {
          return new FragmentPatientMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHR: {
        if ("layout/fragment_phr_0".equals(tag)) {
          return new FragmentPhrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDA1C: {
        // The tag keeps the a1_c spelling of the resource fragment_phr_add_a1_c. A view tagged
        // with the list item spelling "a1c" would fail this check and throw.
        if ("layout/fragment_phr_add_a1_c_0".equals(tag)) {
          return new FragmentPhrAddA1CBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_a1_c is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDBLOODGLUCOSE: {
        if ("layout/fragment_phr_add_blood_glucose_0".equals(tag)) {
          return new FragmentPhrAddBloodGlucoseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_blood_glucose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDEXERCISE: {
        if ("layout/fragment_phr_add_exercise_0".equals(tag)) {
          return new FragmentPhrAddExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDFAMILYHISTORY: {
        if ("layout/fragment_phr_add_family_history_0".equals(tag)) {
          return new FragmentPhrAddFamilyHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_family_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDIMMUNIZATION: {
        if ("layout/fragment_phr_add_immunization_0".equals(tag)) {
          return new FragmentPhrAddImmunizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_immunization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDMEDICATION: {
        if ("layout/fragment_phr_add_medication_0".equals(tag)) {
          return new FragmentPhrAddMedicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_medication is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRADDPROCEDURE: {
        if ("layout/fragment_phr_add_procedure_0".equals(tag)) {
          return new FragmentPhrAddProcedureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_procedure is invalid. Received: " + tag);
      }
      // Number 49 expects pulse_oxi_meter with two underscores. The layout at 64, handled in the
      // second helper, expects pulseoxi_meter, so a tag of one never passes the other's check.
      case  LAYOUT_FRAGMENTPHRADDPULSEOXIMETER: {
        if ("layout/fragment_phr_add_pulse_oxi_meter_0".equals(tag)) {
          return new FragmentPhrAddPulseOxiMeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_add_pulse_oxi_meter is invalid. Received: " + tag);
      }
      // This is number 50, the last case of the first block. It has to stay in this helper while
      // its constant is 50 because (50 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTPHRALLERGIES: {
        if ("layout/fragment_phr_allergies_0".equals(tag)) {
          return new FragmentPhrAllergiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_allergies is invalid. Received: " + tag);
      }
    }
    // With the current constants, every number from 1 to 50 has a case above. This return is
    // reached only if a constant and its case end up in different helpers, and the caller then
    // receives null instead of a binding.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 through 100 with the same tag check as the first
   * helper. Trace: fragment_phr_vitals has number 70, (70 - 1) / 50 = 1 routes it here, and the
   * tag must read "layout/fragment_phr_vitals_0" for a FragmentPhrVitalsBindingImpl to be
   * returned.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch covers exactly the fifty constants from 51 to 100. A number from another block
    // reaching it would match no case.
    switch(internalId) {
      // This is number 51, the first case of the second block. (51 - 1) / 50 = 1 is the reason it
      // sits in this helper and not the first.
      case  LAYOUT_FRAGMENTPHRCOMPLETEDENCOUNTERS: {
        if ("layout/fragment_phr_completed_encounters_0".equals(tag)) {
          return new FragmentPhrCompletedEncountersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_completed_encounters is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRCONDITIONSEARCH: {
        if ("layout/fragment_phr_condition_search_0".equals(tag)) {
          return new FragmentPhrConditionSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_condition_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRCONDITIONSEARCHLISTVIEW: {
        if ("layout/fragment_phr_condition_search_list_view_0".equals(tag)) {
          return new FragmentPhrConditionSearchListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_condition_search_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRCONDITIONS: {
        if ("layout/fragment_phr_conditions_0".equals(tag)) {
          return new FragmentPhrConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRDIABETESMANAGEMENT: {
        if ("layout/fragment_phr_diabetes_management_0".equals(tag)) {
          return new FragmentPhrDiabetesManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_diabetes_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRDRUGSEARCH: {
        if ("layout/fragment_phr_drug_search_0".equals(tag)) {
          return new FragmentPhrDrugSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_drug_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHREXERCISE: {
        if ("layout/fragment_phr_exercise_0".equals(tag)) {
          return new FragmentPhrExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRFAMILYHISTORY: {
        if ("layout/fragment_phr_family_history_0".equals(tag)) {
          return new FragmentPhrFamilyHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_family_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRIMMUNIZATION: {
        if ("layout/fragment_phr_immunization_0".equals(tag)) {
          return new FragmentPhrImmunizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_immunization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRMEDICALRECORDS: {
        if ("layout/fragment_phr_medical_records_0".equals(tag)) {
          return new FragmentPhrMedicalRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_medical_records is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRMEDICATIONSEARCH: {
        if ("layout/fragment_phr_medication_search_0".equals(tag)) {
          return new FragmentPhrMedicationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_medication_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRMEDICATIONS: {
        if ("layout/fragment_phr_medications_0".equals(tag)) {
          return new FragmentPhrMedicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_medications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRPROCEDURES: {
        if ("layout/fragment_phr_procedures_0".equals(tag)) {
          return new FragmentPhrProceduresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_procedures is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRPULSEOXIMETER: {
        // This layout's tag uses pulseoxi as one word, while number 49 in the first helper uses
        // pulse_oxi. The two strings must stay as they are, in line with their resource names.
        if ("layout/fragment_phr_pulseoxi_meter_0".equals(tag)) {
          return new FragmentPhrPulseoxiMeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_pulseoxi_meter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRUSERINTERACTION: {
        if ("layout/fragment_phr_user_interaction_0".equals(tag)) {
          return new FragmentPhrUserInteractionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_user_interaction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALADDASTHMATRIGGERS: {
        if ("layout/fragment_phr_vital_add_asthma_triggers_0".equals(tag)) {
          return new FragmentPhrVitalAddAsthmaTriggersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vital_add_asthma_triggers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALADDHEIGHT: {
        if ("layout/fragment_phr_vital_add_height_0".equals(tag)) {
          return new FragmentPhrVitalAddHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vital_add_height is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALADDPROTIMEINR: {
        if ("layout/fragment_phr_vital_add_protime_inr_0".equals(tag)) {
          return new FragmentPhrVitalAddProtimeInrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vital_add_protime_inr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALADDTEMPERATURE: {
        if ("layout/fragment_phr_vital_add_temperature_0".equals(tag)) {
          return new FragmentPhrVitalAddTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vital_add_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALS: {
        // The plain vitals layout expects "layout/fragment_phr_vitals_0". A tag from one of the
        // vitals_add layouts, such as "layout/fragment_phr_vitals_add_score_0", is rejected here
        // even though it starts with the same text, because equals compares the whole string.
        if ("layout/fragment_phr_vitals_0".equals(tag)) {
          return new FragmentPhrVitalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDBLOODPRESSURE: {
        if ("layout/fragment_phr_vitals_add_blood_pressure_0".equals(tag)) {
          return new FragmentPhrVitalsAddBloodPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_blood_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDBODYMEASUREMENT: {
        if ("layout/fragment_phr_vitals_add_body_measurement_0".equals(tag)) {
          return new FragmentPhrVitalsAddBodyMeasurementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_body_measurement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDCHOLESTEROL: {
        if ("layout/fragment_phr_vitals_add_cholesterol_0".equals(tag)) {
          return new FragmentPhrVitalsAddCholesterolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_cholesterol is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDEMOTION: {
        if ("layout/fragment_phr_vitals_add_emotion_0".equals(tag)) {
          return new FragmentPhrVitalsAddEmotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_emotion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDPAINLEVEL: {
        if ("layout/fragment_phr_vitals_add_pain_level_0".equals(tag)) {
          return new FragmentPhrVitalsAddPainLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_pain_level is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDPEAKLEVEL: {
        if ("layout/fragment_phr_vitals_add_peak_level_0".equals(tag)) {
          return new FragmentPhrVitalsAddPeakLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_peak_level is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDSCORE: {
        if ("layout/fragment_phr_vitals_add_score_0".equals(tag)) {
          return new FragmentPhrVitalsAddScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_score is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDSLEEPINGPATTERNS: {
        if ("layout/fragment_phr_vitals_add_sleeping_patterns_0".equals(tag)) {
          return new FragmentPhrVitalsAddSleepingPatternsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_sleeping_patterns is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSADDWEIGHTBMI: {
        if ("layout/fragment_phr_vitals_add_weight_bmi_0".equals(tag)) {
          return new FragmentPhrVitalsAddWeightBmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_add_weight_bmi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRVITALSBASE: {
        // This is number 80, the vitals_base layout, which sorts after every vitals_add layout and
        // therefore closes that group.
        if ("layout/fragment_phr_vitals_base_0".equals(tag)) {
          return new FragmentPhrVitalsBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_vitals_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHRWEBVIEW: {
        if ("layout/fragment_phr_web_view_0".equals(tag)) {
          return new FragmentPhrWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phr_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOLICYHOLDER: {
        if ("layout/fragment_policy_holder_0".equals(tag)) {
          return new FragmentPolicyHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policy_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEW: {
        if ("layout/fragment_review_0".equals(tag)) {
          return new FragmentReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVITALDEVICEACTION: {
        if ("layout/fragment_vital_device_action_0".equals(tag)) {
          return new FragmentVitalDeviceActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_device_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENBOTTOMSHEET: {
        if ("layout/full_screen_bottom_sheet_0".equals(tag)) {
          return new FullScreenBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENEW: {
        if ("layout/home_new_0".equals(tag)) {
          return new HomeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_new is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPHQ: {
        if ("layout/include_phq_0".equals(tag)) {
          return new IncludePhqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_phq is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEVITALHEIGHT: {
        if ("layout/include_vital_height_0".equals(tag)) {
          return new IncludeVitalHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_vital_height is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTRUCTIONDROPDOWN: {
        if ("layout/instruction_drop_down_0".equals(tag)) {
          return new InstructionDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instruction_drop_down is invalid. Received: " + tag);
      }
      case  LAYOUT_IOSLIKEALERTWITHLISTITEM: {
        if ("layout/ios_like_alert_with_list_item_0".equals(tag)) {
          return new IosLikeAlertWithListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ios_like_alert_with_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPROVIDERNOTELIST: {
        if ("layout/item_add_provider_note_list_0".equals(tag)) {
          return new ItemAddProviderNoteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_provider_note_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDSMARTNOTES: {
        if ("layout/item_add_smart_notes_0".equals(tag)) {
          return new ItemAddSmartNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_smart_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONDITIONS: {
        if ("layout/item_conditions_0".equals(tag)) {
          return new ItemConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOVER: {
        if ("layout/item_cover_0".equals(tag)) {
          return new ItemCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMFIELDS: {
        if ("layout/item_custom_fields_0".equals(tag)) {
          return new ItemCustomFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_fields is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXISTINGTEMPLATE: {
        if ("layout/item_existing_template_0".equals(tag)) {
          return new ItemExistingTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_existing_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEDROPDOWN: {
        if ("layout/item_insurance_drop_down_0".equals(tag)) {
          return new ItemInsuranceDropDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_drop_down is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROVIDERNOTELIST: {
        if ("layout/item_provider_note_list_0".equals(tag)) {
          return new ItemProviderNoteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_provider_note_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTORDER: {
        if ("layout/item_quest_order_0".equals(tag)) {
          return new ItemQuestOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quest_order is invalid. Received: " + tag);
      }
      // This is number 100, the last case of the second block, because (100 - 1) / 50 = 1.
      case  LAYOUT_ITEMRICHTEXTITEM: {
        if ("layout/item_rich_text_item_0".equals(tag)) {
          return new ItemRichTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_text_item is invalid. Received: " + tag);
      }
    }
    // Every number from 51 to 100 has a case above, so null comes back from here only when a
    // constant's value falls outside this helper's block.
    return null;
  }

  /**
   * Builds bindings for internal numbers 101 through 150. The tag check, the null fallthrough and
   * the exception are the same as in the first two helpers. Trace: lvview has number 143, (143 -
   * 1) / 50 = 2 routes it here, and only the tag "layout/lvview_0" yields a LvviewBindingImpl.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 101 to 150 in ascending order, following the same alphabetical numbering
    // as the constants.
    switch(internalId) {
      // This is number 101, the first case of the third block, since (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMVITALADDDEVICE: {
        if ("layout/item_vital_add_device_0".equals(tag)) {
          return new ItemVitalAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vital_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZOOMBACKGROUNDBOTTOMSHEET: {
        if ("layout/item_zoom_background_bottom_sheet_0".equals(tag)) {
          return new ItemZoomBackgroundBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zoom_background_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZOOMGRID: {
        if ("layout/item_zoom_grid_0".equals(tag)) {
          return new ItemZoomGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zoom_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZOOMUSER: {
        if ("layout/item_zoom_user_0".equals(tag)) {
          return new ItemZoomUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zoom_user is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDVITALSTOOLBAR: {
        if ("layout/layout_add_vitals_toolbar_0".equals(tag)) {
          return new LayoutAddVitalsToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_vitals_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALLERGIESLISTITEMS: {
        if ("layout/layout_allergies_list_items_0".equals(tag)) {
          return new LayoutAllergiesListItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_allergies_list_items is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONDITIONOPTIONDIALOG: {
        if ("layout/layout_condition_option_dialog_0".equals(tag)) {
          return new LayoutConditionOptionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_condition_option_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITTEXT: {
        if ("layout/layout_edit_text_0".equals(tag)) {
          return new LayoutEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMOTIONITEM: {
        if ("layout/layout_emotion_item_0".equals(tag)) {
          return new LayoutEmotionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emotion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENCOUNTERLISTTYPE: {
        if ("layout/layout_encounter_list_type_0".equals(tag)) {
          return new LayoutEncounterListTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_encounter_list_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNUMBERPICKER: {
        if ("layout/layout_number_picker_0".equals(tag)) {
          return new LayoutNumberPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_number_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPCP: {
        if ("layout/layout_pcp_0".equals(tag)) {
          return new LayoutPcpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pcp is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRALLERGYCATEGORYITEM: {
        if ("layout/layout_phr_allergy_category_item_0".equals(tag)) {
          return new LayoutPhrAllergyCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_allergy_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRBLOODPRESSURELISTITEM: {
        if ("layout/layout_phr_blood_pressure_list_item_0".equals(tag)) {
          return new LayoutPhrBloodPressureListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_blood_pressure_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSBODYMEASUREMENTS: {
        if ("layout/layout_phr_vitals_body_measurements_0".equals(tag)) {
          return new LayoutPhrVitalsBodyMeasurementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_body_measurements is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSCHOLESTEROLITEM: {
        if ("layout/layout_phr_vitals_cholesterol_item_0".equals(tag)) {
          return new LayoutPhrVitalsCholesterolItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_cholesterol_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSCOGNIFITITEM: {
        if ("layout/layout_phr_vitals_cognifit_item_0".equals(tag)) {
          return new LayoutPhrVitalsCognifitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_cognifit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSEMOTIONITEM: {
        if ("layout/layout_phr_vitals_emotion_item_0".equals(tag)) {
          return new LayoutPhrVitalsEmotionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_emotion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSLISTITEM: {
        if ("layout/layout_phr_vitals_list_item_0".equals(tag)) {
          return new LayoutPhrVitalsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSPAINLEVELITEM: {
        if ("layout/layout_phr_vitals_pain_level_item_0".equals(tag)) {
          return new LayoutPhrVitalsPainLevelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_pain_level_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSPEAKFLOWITEM: {
        if ("layout/layout_phr_vitals_peak_flow_item_0".equals(tag)) {
          return new LayoutPhrVitalsPeakFlowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_peak_flow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSSCOREITEM: {
        if ("layout/layout_phr_vitals_score_item_0".equals(tag)) {
          return new LayoutPhrVitalsScoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_score_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSSLEEPINGPATTERNS: {
        if ("layout/layout_phr_vitals_sleeping_patterns_0".equals(tag)) {
          return new LayoutPhrVitalsSleepingPatternsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_sleeping_patterns is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHRVITALSWEIGHTANDBMIITEM: {
        if ("layout/layout_phr_vitals_weight_and_bmi_item_0".equals(tag)) {
          return new LayoutPhrVitalsWeightAndBmiItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phr_vitals_weight_and_bmi_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSINGLEALLERGYITEM: {
        if ("layout/layout_single_allergy_item_0".equals(tag)) {
          return new LayoutSingleAllergyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_allergy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZOOMFIVEANDABOVE: {
        if ("layout/layout_zoom_five_and_above_0".equals(tag)) {
          return new LayoutZoomFiveAndAboveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoom_five_and_above is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZOOMFOURUSERS: {
        if ("layout/layout_zoom_four_users_0".equals(tag)) {
          return new LayoutZoomFourUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoom_four_users is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZOOMSINGLEUSER: {
        if ("layout/layout_zoom_single_user_0".equals(tag)) {
          return new LayoutZoomSingleUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoom_single_user is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZOOMTHREEUSERS: {
        if ("layout/layout_zoom_three_users_0".equals(tag)) {
          return new LayoutZoomThreeUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoom_three_users is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTZOOMTWOUSERS: {
        if ("layout/layout_zoom_two_users_0".equals(tag)) {
          return new LayoutZoomTwoUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zoom_two_users is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMENCOUNTERS: {
        if ("layout/list_item_encounters_0".equals(tag)) {
          return new ListItemEncountersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_encounters is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEXERCISES: {
        if ("layout/list_item_exercises_0".equals(tag)) {
          return new ListItemExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_exercises is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMMUNIZATIONS: {
        if ("layout/list_item_immunizations_0".equals(tag)) {
          return new ListItemImmunizationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_immunizations is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMEDICATIONS: {
        if ("layout/list_item_medications_0".equals(tag)) {
          return new ListItemMedicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_medications is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRA1C: {
        // The list item spells a1c without an underscore, unlike fragment_phr_add_a1_c in the
        // first helper. Each tag string must match its own resource name exactly.
        if ("layout/list_item_phr_a1c_0".equals(tag)) {
          return new ListItemPhrA1cBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_a1c is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRASTHMATRIGGERS: {
        if ("layout/list_item_phr_asthma_triggers_0".equals(tag)) {
          return new ListItemPhrAsthmaTriggersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_asthma_triggers is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRBLOODGLUCOSE: {
        if ("layout/list_item_phr_blood_glucose_0".equals(tag)) {
          return new ListItemPhrBloodGlucoseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_blood_glucose is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRHEIGHT: {
        if ("layout/list_item_phr_height_0".equals(tag)) {
          return new ListItemPhrHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_height is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRPROTIMEINR: {
        if ("layout/list_item_phr_protime_inr_0".equals(tag)) {
          return new ListItemPhrProtimeInrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_protime_inr is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRTEMPERATURE: {
        if ("layout/list_item_phr_temperature_0".equals(tag)) {
          return new ListItemPhrTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRUSERINTERACTION: {
        if ("layout/list_item_phr_user_interaction_0".equals(tag)) {
          return new ListItemPhrUserInteractionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_user_interaction is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROCEDURES: {
        if ("layout/list_item_procedures_0".equals(tag)) {
          return new ListItemProceduresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_procedures is invalid. Received: " + tag);
      }
      case  LAYOUT_LVVIEW: {
        // A short resource name still follows the full tag form, with the "layout/" prefix and the
        // "_0" suffix.
        if ("layout/lvview_0".equals(tag)) {
          return new LvviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lvview is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEFRAGMENT: {
        if ("layout/message_fragment_0".equals(tag)) {
          return new MessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PHARMACY: {
        if ("layout/pharmacy_0".equals(tag)) {
          return new PharmacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pharmacy is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRCONDITIONSSEARCHLAY: {
        if ("layout/phr_conditions_search_lay_0".equals(tag)) {
          return new PhrConditionsSearchLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_conditions_search_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRDRUGSEARCHITEMLAY: {
        if ("layout/phr_drug_search_item_lay_0".equals(tag)) {
          return new PhrDrugSearchItemLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_drug_search_item_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRFAMILYHISTORYITEM: {
        if ("layout/phr_family_history_item_0".equals(tag)) {
          return new PhrFamilyHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_family_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRITEMMEDICALRECORDS: {
        if ("layout/phr_item_medical_records_0".equals(tag)) {
          return new PhrItemMedicalRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_item_medical_records is invalid. Received: " + tag);
      }
      // This is number 150, the last case of the third block, because (150 - 1) / 50 = 2.
      case  LAYOUT_PHRPROGRESSDIALOG: {
        if ("layout/phr_progress_dialog_0".equals(tag)) {
          return new PhrProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_progress_dialog is invalid. Received: " + tag);
      }
    }
    // Every number from 101 to 150 has a case above, so this null shows up only when the constants
    // and the cases drift apart.
    return null;
  }

  /**
   * Builds bindings for the fourth block, numbers 151 up to 200, of which only 151 through 159 are
   * assigned. The tag handling is the same as in the other helpers. A layout numbered 160 to 200
   * would be routed here by getDataBinder, so its case belongs in this switch.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Nine cases fill this block today, one for each number from 151 to 159.
    switch(internalId) {
      // This is number 151, the first case of the fourth block, because (151 - 1) / 50 = 3.
      case  LAYOUT_PHRPULSEOXIMETERITEM: {
        if ("layout/phr_pulse_oxi_meter_item_0".equals(tag)) {
          return new PhrPulseOxiMeterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_pulse_oxi_meter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRSEARCHLAY: {
        if ("layout/phr_search_lay_0".equals(tag)) {
          return new PhrSearchLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_search_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_PHRTOOLBAR: {
        if ("layout/phr_toolbar_0".equals(tag)) {
          return new PhrToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phr_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELANGUAGE: {
        if ("layout/profile_language_0".equals(tag)) {
          return new ProfileLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_language is invalid. Received: " + tag);
      }
      case  LAYOUT_RECEIVEBUBBLEITEM: {
        if ("layout/receive_bubble_item_0".equals(tag)) {
          return new ReceiveBubbleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receive_bubble_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWORDERTEST: {
        if ("layout/row_order_test_0".equals(tag)) {
          return new RowOrderTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_order_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPHRECG: {
        if ("layout/row_phr_ecg_0".equals(tag)) {
          return new RowPhrEcgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_phr_ecg is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDBUBBLEITEM: {
        if ("layout/send_bubble_item_0".equals(tag)) {
          return new SendBubbleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_bubble_item is invalid. Received: " + tag);
      }
      // This is number 159, the highest in use. Its tag must read "layout/single_item_phr_0", and
      // any other tag throws the exception below.
      case  LAYOUT_SINGLEITEMPHR: {
        if ("layout/single_item_phr_0".equals(tag)) {
          return new SingleItemPhrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_item_phr is invalid. Received: " + tag);
      }
    }
    // A number from 160 to 200 that has a constant but no case here would end up at this line, and
    // getDataBinder would return null for it.
    return null;
  }

  /**
   * Builds the binding for a single view. Returns null when layoutId is not one of these layouts.
   * Throws when the layout is known but the view's tag is null or does not match. The switch on
   * the block number keeps each helper to at most fifty cases instead of one switch holding all
   * 159. Trace: a layout whose internal number is 101 gives (101 - 1) / 50 = 2, so
   * internalGetViewDataBinding2 constructs its binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any id that was never put in the static block. An id
    // without a put therefore comes out as 0 here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means unknown, and the constants start at 1 so that no real layout is mistaken for a miss.
    // Every stored value is between 1 and 159, so a negative number never appears.
    if (internalId > 0) {
      // The view is touched only for a known layout id. A null view with an unknown id returns
      // null, while a null view with a known id throws NullPointerException at getTag.
      Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose view carries no tag cannot be checked against the expected string.
        // The call stops with a RuntimeException rather than guessing which binding to build.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division puts 1–50 in block 0, 51–100 in block 1, 101–150 in block 2 and 151–200
      // in block 3. Subtracting 1 first keeps 50, 100 and 150 in the lower block. Without it, 50 /
      // 50 = 1 would send number 50 to the second helper, which has no case for it, and the result
      // would be null.
      switch ((internalId - 1) / 50) {
        // Block 0 covers 1–50. For example, internalId 13 gives 12 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Block 1 covers 51–100. For example, internalId 100 gives 99 / 50 = 1, the last number
        // sent to the second helper.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Block 2 covers 101–150. For example, internalId 126 gives 125 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Block 3 covers 151–200, though only 151–159 are used. For example, internalId 159 gives
        // 158 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // This line is reached for a layout id that maps to 0, or for a quotient of 4 or more, which
    // would need an internal number above 200 and matches no case above.
    return null;
  }

  /**
   * This variant handles a layout bound to several root views. It returns null when views is null
   * or empty. For a known layout it reads the first view's tag and throws when that tag is null;
   * otherwise it returns null as well, because no layout here has a multi-view case. Every path
   * through it that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come before views[0] is read, so an empty array never raises
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same one getDataBinder uses above: 0 for an unknown layout id, 1 to 159
    // for a known one.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is examined; later elements are not read. A null first element
      // throws NullPointerException for a known layout.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no dispatch to the helpers here, so a known layout with a tagged first view still
    // yields null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. A null tag or a string absent from the
   * table gives 0. For example, "layout/home_new_0" returns R.layout.home_new, while
   * "layout/home_new_1" or "home_new" returns 0, because keys must match exactly, prefix and "_0"
   * suffix included.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means a null tag never touches InnerLayoutIdLookup, so it also does
    // not trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class under Java's
    // class initialization rules. Its 159-entry map is therefore built on the first non-null call,
    // not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null test. Unboxing the result of a missed lookup directly
    // would throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name. Ids 0 through 20 have names, and any other id,
   * including a negative one, gives null, which is what SparseArray.get returns for a key it does
   * not hold. For example, 18 gives "viewModel" and 19 gives "viewmodel", two distinct names that
   * differ only in letter case.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted, so a caller receives null for an unknown id and has to handle it.
    return tmpVal;
  }

  /**
   * Names the other mappers this one depends on. Each call builds a new list holding one new
   * instance of the base adapters mapper from the androidx data binding library, so callers never
   * share the list or the instance through this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one
    // and would otherwise be taken to mean DataBinderMapperImpl in this package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the id-to-name table. Because it is a separate static nested class, its
   * static block runs only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 21 fits keys 0 through 20. The keys are consecutive, so every id in that range
     * finds a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to "_all", which sorts first because '_' (95) precedes lowercase letters. The
      // following ids rise in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "addBodyMeasurement");
      sKeys.put(2, "binder");
      sKeys.put(3, "constants");
      sKeys.put(4, "duration");
      sKeys.put(5, "ha");
      sKeys.put(6, "hb");
      sKeys.put(7, "hr");
      sKeys.put(8, "hrv");
      sKeys.put(9, "item");
      sKeys.put(10, "mood");
      // The short keys such as "r2r", "rr" and "rhr" are separate ids. A name must match the
      // variable name character for character to be returned for its id.
      sKeys.put(11, "r2r");
      sKeys.put(12, "response");
      sKeys.put(13, "rhr");
      sKeys.put(14, "rr");
      sKeys.put(15, "stress");
      sKeys.put(16, "type");
      sKeys.put(17, "utils");
      // "viewModel" (18) sorts before "viewmodel" (19) because uppercase 'M' (77) comes before
      // lowercase 'm' (109). The two are different names and must not be merged.
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewmodel");
      // Id 20 is the last entry. A new variable name sorted into the middle would shift the ids
      // that follow it, so every id after the insertion point changes.
      sKeys.put(20, "weightAndBmi");
    }
  }

  /**
   * A holder class for the tag-to-layout table used by getLayoutId, initialized on first use. Its
   * keys are the same strings the helper methods compare against. A tag that getLayoutId resolves
   * also passes the check in the matching case, as long as both places are edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 159 is rounded up to 256
     * buckets with a resize threshold of 192. The 159 entries below therefore go in without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(159);

    static {
      // Keys have the form "layout/" + resource name + "_0", and values are the R.layout ids that
      // also key INTERNAL_LAYOUT_ID_LOOKUP. Calling getLayoutId on
      // "layout/activity_assigned_vital_devices_0" and passing the result to getDataBinder for a
      // view with that tag leads to internal number 1 and an
      // ActivityAssignedVitalDevicesBindingImpl.
      sKeys.put("layout/activity_assigned_vital_devices_0", R.layout.activity_assigned_vital_devices);
      sKeys.put("layout/activity_custom_fields_0", R.layout.activity_custom_fields);
      sKeys.put("layout/activity_drug_discount_card_0", R.layout.activity_drug_discount_card);
      sKeys.put("layout/activity_health_discount_program_0", R.layout.activity_health_discount_program);
      sKeys.put("layout/activity_messagelist_0", R.layout.activity_messagelist);
      sKeys.put("layout/activity_pcp_profile_0", R.layout.activity_pcp_profile);
      sKeys.put("layout/activity_phr_0", R.layout.activity_phr);
      sKeys.put("layout/activity_quest_order_0", R.layout.activity_quest_order);
      sKeys.put("layout/activity_review_0", R.layout.activity_review);
      sKeys.put("layout/activity_smart_notes_0", R.layout.activity_smart_notes);
      sKeys.put("layout/activity_soap_notes_web_view_0", R.layout.activity_soap_notes_web_view);
      sKeys.put("layout/activity_two_party_video_chat_0", R.layout.activity_two_party_video_chat);
      sKeys.put("layout/activity_zoom_meeting_0", R.layout.activity_zoom_meeting);
      sKeys.put("layout/assessment_insurance_0", R.layout.assessment_insurance);
      sKeys.put("layout/blood_pressure_form_0", R.layout.blood_pressure_form);
      sKeys.put("layout/dialog_fragment_existing_template_0", R.layout.dialog_fragment_existing_template);
      sKeys.put("layout/dialog_fragment_manual_blood_pressure_0", R.layout.dialog_fragment_manual_blood_pressure);
      sKeys.put("layout/dialog_fragment_manual_entry_weight_0", R.layout.dialog_fragment_manual_entry_weight);
      sKeys.put("layout/dialog_fragment_manual_glucose_0", R.layout.dialog_fragment_manual_glucose);
      sKeys.put("layout/dialog_fragment_manual_height_0", R.layout.dialog_fragment_manual_height);
      sKeys.put("layout/dialog_fragment_manual_pain_0", R.layout.dialog_fragment_manual_pain);
      sKeys.put("layout/dialog_fragment_manual_peak_flow_0", R.layout.dialog_fragment_manual_peak_flow);
      sKeys.put("layout/dialog_fragment_manual_phq_0", R.layout.dialog_fragment_manual_phq);
      sKeys.put("layout/dialog_fragment_manual_spo2_0", R.layout.dialog_fragment_manual_spo2);
      sKeys.put("layout/dialog_fragment_manual_temp_0", R.layout.dialog_fragment_manual_temp);
      sKeys.put("layout/dialog_fragment_search_quest_0", R.layout.dialog_fragment_search_quest);
      sKeys.put("layout/dialog_fullscreen_0", R.layout.dialog_fullscreen);
      sKeys.put("layout/dialog_phr_medical_record_upload_0", R.layout.dialog_phr_medical_record_upload);
      sKeys.put("layout/fragment_dialog_add_device_0", R.layout.fragment_dialog_add_device);
      sKeys.put("layout/fragment_dialog_save_quest_0", R.layout.fragment_dialog_save_quest);
      sKeys.put("layout/fragment_health_discount_apply_0", R.layout.fragment_health_discount_apply);
      sKeys.put("layout/fragment_health_discount_invite_spouse_0", R.layout.fragment_health_discount_invite_spouse);
      sKeys.put("layout/fragment_health_discount_lab_request_pdf_0", R.layout.fragment_health_discount_lab_request_pdf);
      sKeys.put("layout/fragment_health_discount_request_labs_0", R.layout.fragment_health_discount_request_labs);
      sKeys.put("layout/fragment_health_discount_submit_lab_order_0", R.layout.fragment_health_discount_submit_lab_order);
      sKeys.put("layout/fragment_lab_order_selection_0", R.layout.fragment_lab_order_selection);
      sKeys.put("layout/fragment_lab_result_web_view_0", R.layout.fragment_lab_result_web_view);
      sKeys.put("layout/fragment_new_insurance_0", R.layout.fragment_new_insurance);
      sKeys.put("layout/fragment_on_demand_call_0", R.layout.fragment_on_demand_call);
      sKeys.put("layout/fragment_patient_main_0", R.layout.fragment_patient_main);
      sKeys.put("layout/fragment_phr_0", R.layout.fragment_phr);
      // The key keeps the a1_c spelling of this resource, and the list item further down keeps
      // a1c. Each key mirrors its own resource name.
      sKeys.put("layout/fragment_phr_add_a1_c_0", R.layout.fragment_phr_add_a1_c);
      sKeys.put("layout/fragment_phr_add_blood_glucose_0", R.layout.fragment_phr_add_blood_glucose);
      sKeys.put("layout/fragment_phr_add_exercise_0", R.layout.fragment_phr_add_exercise);
      sKeys.put("layout/fragment_phr_add_family_history_0", R.layout.fragment_phr_add_family_history);
      sKeys.put("layout/fragment_phr_add_immunization_0", R.layout.fragment_phr_add_immunization);
      sKeys.put("layout/fragment_phr_add_medication_0", R.layout.fragment_phr_add_medication);
      sKeys.put("layout/fragment_phr_add_procedure_0", R.layout.fragment_phr_add_procedure);
      sKeys.put("layout/fragment_phr_add_pulse_oxi_meter_0", R.layout.fragment_phr_add_pulse_oxi_meter);
      sKeys.put("layout/fragment_phr_allergies_0", R.layout.fragment_phr_allergies);
      sKeys.put("layout/fragment_phr_completed_encounters_0", R.layout.fragment_phr_completed_encounters);
      sKeys.put("layout/fragment_phr_condition_search_0", R.layout.fragment_phr_condition_search);
      sKeys.put("layout/fragment_phr_condition_search_list_view_0", R.layout.fragment_phr_condition_search_list_view);
      sKeys.put("layout/fragment_phr_conditions_0", R.layout.fragment_phr_conditions);
      sKeys.put("layout/fragment_phr_diabetes_management_0", R.layout.fragment_phr_diabetes_management);
      sKeys.put("layout/fragment_phr_drug_search_0", R.layout.fragment_phr_drug_search);
      sKeys.put("layout/fragment_phr_exercise_0", R.layout.fragment_phr_exercise);
      sKeys.put("layout/fragment_phr_family_history_0", R.layout.fragment_phr_family_history);
      sKeys.put("layout/fragment_phr_immunization_0", R.layout.fragment_phr_immunization);
      sKeys.put("layout/fragment_phr_medical_records_0", R.layout.fragment_phr_medical_records);
      sKeys.put("layout/fragment_phr_medication_search_0", R.layout.fragment_phr_medication_search);
      sKeys.put("layout/fragment_phr_medications_0", R.layout.fragment_phr_medications);
      sKeys.put("layout/fragment_phr_procedures_0", R.layout.fragment_phr_procedures);
      // The key uses pulseoxi as one word, matching fragment_phr_pulseoxi_meter. It is distinct
      // from the key for the add layout, which uses pulse_oxi.
      sKeys.put("layout/fragment_phr_pulseoxi_meter_0", R.layout.fragment_phr_pulseoxi_meter);
      sKeys.put("layout/fragment_phr_user_interaction_0", R.layout.fragment_phr_user_interaction);
      sKeys.put("layout/fragment_phr_vital_add_asthma_triggers_0", R.layout.fragment_phr_vital_add_asthma_triggers);
      sKeys.put("layout/fragment_phr_vital_add_height_0", R.layout.fragment_phr_vital_add_height);
      sKeys.put("layout/fragment_phr_vital_add_protime_inr_0", R.layout.fragment_phr_vital_add_protime_inr);
      sKeys.put("layout/fragment_phr_vital_add_temperature_0", R.layout.fragment_phr_vital_add_temperature);
      // The plain vitals key maps to a different id than any vitals_add key, even though those
      // keys start with the same text.
      sKeys.put("layout/fragment_phr_vitals_0", R.layout.fragment_phr_vitals);
      sKeys.put("layout/fragment_phr_vitals_add_blood_pressure_0", R.layout.fragment_phr_vitals_add_blood_pressure);
      sKeys.put("layout/fragment_phr_vitals_add_body_measurement_0", R.layout.fragment_phr_vitals_add_body_measurement);
      sKeys.put("layout/fragment_phr_vitals_add_cholesterol_0", R.layout.fragment_phr_vitals_add_cholesterol);
      sKeys.put("layout/fragment_phr_vitals_add_emotion_0", R.layout.fragment_phr_vitals_add_emotion);
      sKeys.put("layout/fragment_phr_vitals_add_pain_level_0", R.layout.fragment_phr_vitals_add_pain_level);
      sKeys.put("layout/fragment_phr_vitals_add_peak_level_0", R.layout.fragment_phr_vitals_add_peak_level);
      sKeys.put("layout/fragment_phr_vitals_add_score_0", R.layout.fragment_phr_vitals_add_score);
      sKeys.put("layout/fragment_phr_vitals_add_sleeping_patterns_0", R.layout.fragment_phr_vitals_add_sleeping_patterns);
      sKeys.put("layout/fragment_phr_vitals_add_weight_bmi_0", R.layout.fragment_phr_vitals_add_weight_bmi);
      sKeys.put("layout/fragment_phr_vitals_base_0", R.layout.fragment_phr_vitals_base);
      sKeys.put("layout/fragment_phr_web_view_0", R.layout.fragment_phr_web_view);
      sKeys.put("layout/fragment_policy_holder_0", R.layout.fragment_policy_holder);
      sKeys.put("layout/fragment_review_0", R.layout.fragment_review);
      sKeys.put("layout/fragment_vital_device_action_0", R.layout.fragment_vital_device_action);
      sKeys.put("layout/full_screen_bottom_sheet_0", R.layout.full_screen_bottom_sheet);
      sKeys.put("layout/home_new_0", R.layout.home_new);
      sKeys.put("layout/include_phq_0", R.layout.include_phq);
      sKeys.put("layout/include_vital_height_0", R.layout.include_vital_height);
      sKeys.put("layout/instruction_drop_down_0", R.layout.instruction_drop_down);
      sKeys.put("layout/ios_like_alert_with_list_item_0", R.layout.ios_like_alert_with_list_item);
      sKeys.put("layout/item_add_provider_note_list_0", R.layout.item_add_provider_note_list);
      sKeys.put("layout/item_add_smart_notes_0", R.layout.item_add_smart_notes);
      sKeys.put("layout/item_conditions_0", R.layout.item_conditions);
      sKeys.put("layout/item_cover_0", R.layout.item_cover);
      sKeys.put("layout/item_custom_fields_0", R.layout.item_custom_fields);
      sKeys.put("layout/item_existing_template_0", R.layout.item_existing_template);
      sKeys.put("layout/item_insurance_drop_down_0", R.layout.item_insurance_drop_down);
      sKeys.put("layout/item_provider_note_list_0", R.layout.item_provider_note_list);
      sKeys.put("layout/item_quest_order_0", R.layout.item_quest_order);
      sKeys.put("layout/item_rich_text_item_0", R.layout.item_rich_text_item);
      sKeys.put("layout/item_vital_add_device_0", R.layout.item_vital_add_device);
      sKeys.put("layout/item_zoom_background_bottom_sheet_0", R.layout.item_zoom_background_bottom_sheet);
      sKeys.put("layout/item_zoom_grid_0", R.layout.item_zoom_grid);
      sKeys.put("layout/item_zoom_user_0", R.layout.item_zoom_user);
      sKeys.put("layout/layout_add_vitals_toolbar_0", R.layout.layout_add_vitals_toolbar);
      sKeys.put("layout/layout_allergies_list_items_0", R.layout.layout_allergies_list_items);
      sKeys.put("layout/layout_condition_option_dialog_0", R.layout.layout_condition_option_dialog);
      sKeys.put("layout/layout_edit_text_0", R.layout.layout_edit_text);
      sKeys.put("layout/layout_emotion_item_0", R.layout.layout_emotion_item);
      sKeys.put("layout/layout_encounter_list_type_0", R.layout.layout_encounter_list_type);
      sKeys.put("layout/layout_number_picker_0", R.layout.layout_number_picker);
      sKeys.put("layout/layout_pcp_0", R.layout.layout_pcp);
      sKeys.put("layout/layout_phr_allergy_category_item_0", R.layout.layout_phr_allergy_category_item);
      sKeys.put("layout/layout_phr_blood_pressure_list_item_0", R.layout.layout_phr_blood_pressure_list_item);
      sKeys.put("layout/layout_phr_vitals_body_measurements_0", R.layout.layout_phr_vitals_body_measurements);
      sKeys.put("layout/layout_phr_vitals_cholesterol_item_0", R.layout.layout_phr_vitals_cholesterol_item);
      sKeys.put("layout/layout_phr_vitals_cognifit_item_0", R.layout.layout_phr_vitals_cognifit_item);
      sKeys.put("layout/layout_phr_vitals_emotion_item_0", R.layout.layout_phr_vitals_emotion_item);
      sKeys.put("layout/layout_phr_vitals_list_item_0", R.layout.layout_phr_vitals_list_item);
      sKeys.put("layout/layout_phr_vitals_pain_level_item_0", R.layout.layout_phr_vitals_pain_level_item);
      sKeys.put("layout/layout_phr_vitals_peak_flow_item_0", R.layout.layout_phr_vitals_peak_flow_item);
      sKeys.put("layout/layout_phr_vitals_score_item_0", R.layout.layout_phr_vitals_score_item);
      sKeys.put("layout/layout_phr_vitals_sleeping_patterns_0", R.layout.layout_phr_vitals_sleeping_patterns);
      sKeys.put("layout/layout_phr_vitals_weight_and_bmi_item_0", R.layout.layout_phr_vitals_weight_and_bmi_item);
      sKeys.put("layout/layout_single_allergy_item_0", R.layout.layout_single_allergy_item);
      sKeys.put("layout/layout_zoom_five_and_above_0", R.layout.layout_zoom_five_and_above);
      sKeys.put("layout/layout_zoom_four_users_0", R.layout.layout_zoom_four_users);
      sKeys.put("layout/layout_zoom_single_user_0", R.layout.layout_zoom_single_user);
      sKeys.put("layout/layout_zoom_three_users_0", R.layout.layout_zoom_three_users);
      sKeys.put("layout/layout_zoom_two_users_0", R.layout.layout_zoom_two_users);
      sKeys.put("layout/list_item_encounters_0", R.layout.list_item_encounters);
      sKeys.put("layout/list_item_exercises_0", R.layout.list_item_exercises);
      sKeys.put("layout/list_item_immunizations_0", R.layout.list_item_immunizations);
      sKeys.put("layout/list_item_medications_0", R.layout.list_item_medications);
      // Because of the a1c spelling, the tag "layout/list_item_phr_a1_c_0" would not be found here
      // and getLayoutId would return 0.
      sKeys.put("layout/list_item_phr_a1c_0", R.layout.list_item_phr_a1c);
      sKeys.put("layout/list_item_phr_asthma_triggers_0", R.layout.list_item_phr_asthma_triggers);
      sKeys.put("layout/list_item_phr_blood_glucose_0", R.layout.list_item_phr_blood_glucose);
      sKeys.put("layout/list_item_phr_height_0", R.layout.list_item_phr_height);
      sKeys.put("layout/list_item_phr_protime_inr_0", R.layout.list_item_phr_protime_inr);
      sKeys.put("layout/list_item_phr_temperature_0", R.layout.list_item_phr_temperature);
      sKeys.put("layout/list_item_phr_user_interaction_0", R.layout.list_item_phr_user_interaction);
      sKeys.put("layout/list_item_procedures_0", R.layout.list_item_procedures);
      sKeys.put("layout/lvview_0", R.layout.lvview);
      sKeys.put("layout/message_fragment_0", R.layout.message_fragment);
      sKeys.put("layout/pharmacy_0", R.layout.pharmacy);
      sKeys.put("layout/phr_conditions_search_lay_0", R.layout.phr_conditions_search_lay);
      sKeys.put("layout/phr_drug_search_item_lay_0", R.layout.phr_drug_search_item_lay);
      sKeys.put("layout/phr_family_history_item_0", R.layout.phr_family_history_item);
      sKeys.put("layout/phr_item_medical_records_0", R.layout.phr_item_medical_records);
      sKeys.put("layout/phr_progress_dialog_0", R.layout.phr_progress_dialog);
      sKeys.put("layout/phr_pulse_oxi_meter_item_0", R.layout.phr_pulse_oxi_meter_item);
      sKeys.put("layout/phr_search_lay_0", R.layout.phr_search_lay);
      sKeys.put("layout/phr_toolbar_0", R.layout.phr_toolbar);
      sKeys.put("layout/profile_language_0", R.layout.profile_language);
      sKeys.put("layout/receive_bubble_item_0", R.layout.receive_bubble_item);
      sKeys.put("layout/row_order_test_0", R.layout.row_order_test);
      sKeys.put("layout/row_phr_ecg_0", R.layout.row_phr_ecg);
      sKeys.put("layout/send_bubble_item_0", R.layout.send_bubble_item);
      // This is the last of 159 entries, matching the constant count. A layout added to the other
      // tables needs a key here too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/single_item_phr_0", R.layout.single_item_phr);
    }
  }
}
