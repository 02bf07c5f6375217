package com.jalmeren.jalmeren.providerBlock.activities;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.config.RichOptionEnum;
import com.jalmeren.data.model.customModels.RichTextModel;
import com.jalmeren.jalmeren.adapters.viewholders.SlipReferralAdapter;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.RichTextOptionAdapter;
import com.jalmeren.jalmeren.utils.Engine;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNotesActivity extends AppCompatActivity {

    TextView txtICD10, btnLabTest, txtCharge, titleSickSlip, titleEducationalMaterial, titlePatientReferral, titlePrescribe, txtSpecialistReferral;

    private String strPatientNotes = "";
    EditText edtMessageBox;
    Encounters.EncounterList encounter;
    private RichEditor mEditor;
    boolean isPrescriptionVisible = false;
    boolean isSpecialistReferralVisible = false;

    RecyclerView rvEducation, rvPatientReferral, rvSickSlip;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    List<VisitSummary.Slip> listPatientReferral = new ArrayList<>();
    List<VisitSummary.Slip> listSickSlip = new ArrayList<>();
    List<VisitSummary.EducationalMaterialList> listLabTest = new ArrayList<>();
    RelativeLayout relayPrescription, relaySnomed, relayCPT, relayICD;
    RadioGroup rgSpecialist;

    private RecyclerView rvRichTextOption;

    // ===================== Vital Data ===========================

    private ArrayList<String> getVitalData(List<VitalLatestListModel.Vitals> vitalsList) {

        ArrayList<String> vitalList = new ArrayList<>();

        // The whole loop shares one try, so the first vital whose JSON is malformed or lacks a
        // required key ends it. Entries already added are kept and later vitals are dropped. A
        // null list returns an empty list, and type IDs other than the five below add nothing.
        try {
            for (VitalLatestListModel.Vitals vitals : vitalsList) {
                if (vitals.getVitalTypeID() == 1) {
                    vitalList.add(getBloodPressure(vitals));
                } else if (vitals.getVitalTypeID() == 7) {
                    vitalList.add(getTemperatureData(vitals));
                } else if (vitals.getVitalTypeID() == 13) {
                    vitalList.add(getSpo2Value(vitals));
                } else if (vitals.getVitalTypeID() == 2) {
                    vitalList.add(getGlucose(vitals));
                } else if (vitals.getVitalTypeID() == 6) {
                    vitalList.add(getWeight(vitals));
                }
            }
        } catch (Exception e) {
            e.getSuppressed();
        }

        return vitalList;
    }

    /**
     * S, D and R are each optional, and a missing key just leaves its part out. Example:
     * {"S":"120","D":"80","R":"72"} gives "Blood Pressure 120/ 80/ 72", while without S it gives
     * "Blood Pressure  80/ 72".
     */
    private static String getBloodPressure(VitalLatestListModel.Vitals vitalModel) throws JSONException {
        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String bloodPressureData = "";

        if (jsonObject.has("S")) {
            bloodPressureData = jsonObject.getString("S") + "/";
        }
        if (jsonObject.has("D")) {
            bloodPressureData = bloodPressureData + " " + jsonObject.getString("D") + "/";
        }
        if (jsonObject.has("R")) {
            bloodPressureData = bloodPressureData + " " + jsonObject.getString("R");
        }
        return "Blood Pressure " + bloodPressureData;
    }

    /**
     * The label and value are joined with no space, so {"T":"37"} gives "Temperature37 C " and a
     * missing T gives "Temperature C ".
     */
    private static String getTemperatureData(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String temperatureData = "";
        if (jsonObject.has("T")) {
            temperatureData = jsonObject.getString("T");
        }
        return "Temperature" + temperatureData + " C ";
    }

    /**
     * The "Spo2 " label is added only when R is present. {"O":"98","R":"70"} gives "Spo2 98 70", O
     * alone gives just "98", and neither key gives an empty string.
     */
    private static String getSpo2Value(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String oxygenLevel = "";
        if (jsonObject.has("O")) {
            oxygenLevel = jsonObject.getString("O");
        }
        if (jsonObject.has("R")) {
            oxygenLevel = "Spo2 " + oxygenLevel + " " + jsonObject.getString("R");
        }
        return oxygenLevel;
    }

    /**
     * V and U are both required, since getString throws JSONException when a key is absent, which
     * ends the loop in getVitalData. Example: {"V":"110","U":"mg/dL"} gives "Glucose 110 mg/dL".
     */
    private static String getGlucose(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String glucoseData = jsonObject.getString("V") + " " + jsonObject.getString("U");
        return "Glucose " + glucoseData;
    }

    /**
     * W and U are both required, as for glucose. Example: {"W":"70","U":"kg"} gives "Weight 70
     * kg".
     */
    private static String getWeight(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String weightData = jsonObject.getString("W") + " " + jsonObject.getString("U");
        return "Weight " + weightData;
    }

    /**
     * Appends the literal "$codes" heading to the editor's current HTML, or sets it alone when
     * there is none, and returns that same fragment.
     */
    private String getCodes() {

        mEditor.setHtml(mEditor.getHtml() == null ? "<h5> $codes </h5>" : mEditor.getHtml() + "<h5> $codes </h5>");
        return "<h5> $codes </h5>";
    }

    // Applies the visibility to each section enabled in the visit summary settings.
    private void setVisibleLay(int visible, boolean userType) {
        if (userType) {

            if (TextUtils.isEmpty(Engine.getInstance().visitSummaryVisibleList)) {
                isPrescriptionVisible = false;
                isSpecialistReferralVisible = false;
            } else {
                try {
                    // A JSONException partway through leaves the sections before it applied and
                    // the rest untouched. The two flags may also keep their previous values.
                    JSONObject jsonObject = new JSONObject(Engine.getInstance().visitSummaryVisibleList);
                    // Keys are matched exactly, including case. A present key whose value is not a
                    // boolean throws into the catch below.
                    if (jsonObject.has("prescription") && jsonObject.getBoolean("prescription")) {

                        relayPrescription.setVisibility(visible);
                        titlePrescribe.setVisibility(visible);
                        isPrescriptionVisible = true;
                    } else {
                        isPrescriptionVisible = false;
                    }
                    if (jsonObject.has("referToSpecialist") && jsonObject.getBoolean("referToSpecialist")) {
                        txtSpecialistReferral.setVisibility(visible);
                        rgSpecialist.setVisibility(visible);
                        isSpecialistReferralVisible = true;
                    } else {
                        isSpecialistReferralVisible = false;
                    }
                    if (jsonObject.has("sickSlip") && jsonObject.getBoolean("sickSlip")) {
                        titleSickSlip.setVisibility(visible);
                        rvSickSlip.setVisibility(visible);
                    }
                    if (jsonObject.has("refferalLetter") && jsonObject.getBoolean("refferalLetter")) {
                        titlePatientReferral.setVisibility(visible);
                        rvPatientReferral.setVisibility(visible);
                    }
                    if (jsonObject.has("educationalMaterial") && jsonObject.getBoolean("educationalMaterial")) {
                        titleEducationalMaterial.setVisibility(visible);
                        rvEducation.setVisibility(visible);
                    }
                    if (jsonObject.has("ICD10") && jsonObject.getBoolean("ICD10")) {
                        relayICD.setVisibility(visible);
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("CPTCode") && jsonObject.getBoolean("CPTCode")) {
                        relayCPT.setVisibility(visible);
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("snomedCode") && jsonObject.getBoolean("snomedCode")) {
                        relaySnomed.setVisibility(visible);
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("charge") && jsonObject.getBoolean("charge")) {
                        txtCharge.setVisibility(visible);
                    }
                    if (jsonObject.has("labOrder") && jsonObject.getBoolean("labOrder")) {
                        btnLabTest.setVisibility(visible);
                    }
                } catch (JSONException e) {
                    e.printStackTrace(); // error in creating JSONObject logic.
                }
            }

        } else {
            isPrescriptionVisible = false;
            isSpecialistReferralVisible = false;
        }

    }

    // Appends the "tap to add" placeholder entries to each list and binds the adapters.
    private void setExtraEducation() {
        VisitSummary.EducationalMaterialList education = new VisitSummary.EducationalMaterialList();
        VisitSummary.EducationalMaterialList educationOrder = new VisitSummary.EducationalMaterialList();
        VisitSummary.Slip patientReferral = new VisitSummary.Slip();
        VisitSummary.Slip sickSlip = new VisitSummary.Slip();

        education.setUrl("");
        education.setTitle(Engine.getInstance().getLocalizedString("kHintSumEducationalMaterial", "Tap here to add Educational material"));
        if (list.size() == 0) {
            list.add(education);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                list.add(list.size(), education);
            }
        }
        patientReferral.setName(Engine.getInstance().getLocalizedString("kHintPatientReferral", "Tap to add Patient Referral"));
        sickSlip.setName(Engine.getInstance().getLocalizedString("kHintSickSlip", "Tap to add Sick Slip"));
        if (listPatientReferral.size() == 0) {
            listPatientReferral.add(patientReferral);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listPatientReferral.add(listPatientReferral.size(), patientReferral);
            }
        }
        if (listSickSlip.size() == 0) {
            listSickSlip.add(sickSlip);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listSickSlip.add(listSickSlip.size(), sickSlip);
            }
        }

        // This title is a fixed string, unlike the localized hints above.
        educationOrder.setUrl("");
        educationOrder.setTitle("Tap here to add Laboratory Order");
        if (listLabTest.size() == 0) {
            listLabTest.add(educationOrder);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listLabTest.add(listLabTest.size(), educationOrder);
            }
        }

      // Only these three lists are bound to adapters here.
      setEducationAdapter(list);
        setPatientReferralAdapter(listPatientReferral);
        setSickSlipAdapter(listSickSlip);
    }

    private void setPatientReferralAdapter(List<VisitSummary.Slip> lsit) {
        // The same adapter class serves both slip lists, and this third argument is the only thing
        // that differs between them.
        SlipReferralAdapter slipReferralAdapter = new SlipReferralAdapter(this, lsit, "referral"   );
        rvPatientReferral.setAdapter(slipReferralAdapter);

    }

    private void setSickSlipAdapter(List<VisitSummary.Slip> lsit) {
        SlipReferralAdapter slipReferralAdapter = new SlipReferralAdapter(this, lsit, "sick");
        rvSickSlip.setAdapter(slipReferralAdapter);

    }




    /**
     * Does nothing when the "ReAssign" extra is present. The text is composed only while
     * getDoctorNotes() is empty; otherwise the stored strPatientNotes is restored.
     */
    private void setMessageBoxText() {
        if (!getIntent().hasExtra("ReAssign")) {
            if (getDoctorNotes().isEmpty()) {

                // The steps below run in order and each builds on the box's current text.
                if (encounter != null && encounter.getDiagnosis() != null) {
                    edtMessageBox.setText(encounter.getDiagnosis());
                }
                // The prescriptions text is appended after a blank line, or stands alone when the
                // box is empty.
                if (getIntent().hasExtra("isFromPrescriptions")) {
                    String strMessage = edtMessageBox.getText().toString();
                    if (edtMessageBox.getText().toString().isEmpty())
                        strMessage = strMessage + getIntent().getStringExtra("isFromPrescriptions");
                    else
                        strMessage = strMessage + "\n\n" + getIntent().getStringExtra("isFromPrescriptions");
                    edtMessageBox.setText(strMessage);
                }
                // The med text always ends with a blank line. Example: diagnosis "Flu",
                // prescriptions "Rx A" and med "M" give "Flu\n\nRx A\n\nM\n\n".
                if (getIntent().hasExtra("med")) {
                    if (edtMessageBox.getText().toString().isEmpty())
                        med = getIntent().getStringExtra("med") + "\n\n";
                    else
                        med = edtMessageBox.getText().toString() + "\n\n" + getIntent().getStringExtra("med") + "\n\n";
                    edtMessageBox.setText(med);
                }
                // A "note" extra replaces everything composed above instead of appending to it.
                if (getIntent().hasExtra("note")) {
                    edtMessageBox.setText(getIntent().getStringExtra("note"));
                }
                // The composed text is kept so the else branch can restore it, and the cursor is
                // placed at the end.
                strPatientNotes = edtMessageBox.getText().toString();
                edtMessageBox.setSelection(edtMessageBox.getText().length());
            } else {
                if (!TextUtils.isEmpty(strPatientNotes)) {

                    edtMessageBox.setText(strPatientNotes);
                    edtMessageBox.setSelection(edtMessageBox.getText().length());
                }
            }
        }
    }

    /**
     * Holds the last text composed from the "med" extra.
     */
    String med;

    /**
     * The order of the list below is the order of the formatting options, and every option starts
     * unselected.
     */
    private void setUpRichText() {

        ArrayList<RichTextModel> list = new ArrayList<>();
        RichTextModel richTextModel = new RichTextModel();
        richTextModel.setDrawableRes(R.drawable.format_bold);
        richTextModel.setSelected(false);
        richTextModel.setSelectionType(RichOptionEnum.MAKE_BOLD);
        list.add(richTextModel);

        RichTextModel richItalic = new RichTextModel();
        richItalic.setSelectionType(RichOptionEnum.MAKE_ITALIC);
        richItalic.setSelected(false);
        richItalic.setDrawableRes(R.drawable.format_italic);
        list.add(richItalic);

        RichTextModel underLine = new RichTextModel();
        underLine.setSelectionType(RichOptionEnum.UNDERLINE);
        underLine.setSelected(false);
        underLine.setDrawableRes(R.drawable.format_underline);
        list.add(underLine);

        RichTextModel strike = new RichTextModel();
        strike.setSelectionType(RichOptionEnum.STRIKE);
        strike.setSelected(false);
        strike.setDrawableRes(R.drawable.format_strike);
        list.add(strike);

        RichTextModel bullet = new RichTextModel();
        bullet.setDrawableRes(R.drawable.format_bullet_point);
        bullet.setSelected(false);
        bullet.setSelectionType(RichOptionEnum.BULLET_POINT);
        list.add(bullet);

        RichTextModel number = new RichTextModel();
        number.setDrawableRes(R.drawable.format_number_point);
        number.setSelected(false);
        number.setSelectionType(RichOptionEnum.NUMBER_POINT);
        list.add(number);


        RichTextModel superScript = new RichTextModel();
        superScript.setSelectionType(RichOptionEnum.SUPER_SCRIPT);
        superScript.setSelected(false);
        superScript.setDrawableRes(R.drawable.format_superscript);
        list.add(superScript);

        RichTextModel subScript = new RichTextModel();
        subScript.setSelectionType(RichOptionEnum.SUBS_SCRIPT);
        subScript.setSelected(false);
        subScript.setDrawableRes(R.drawable.format_subscript);
        list.add(subScript);

        RichTextModel alignLeft = new RichTextModel();
        alignLeft.setDrawableRes(R.drawable.format_align_left);
        alignLeft.setSelectionType(RichOptionEnum.LEFT_ALIGN);
        alignLeft.setSelected(false);
        list.add(alignLeft);

        RichTextModel center = new RichTextModel();
        center.setDrawableRes(R.drawable.format_align_right);
        center.setSelected(false);
        center.setSelectionType(RichOptionEnum.RIGHT_ALIGN);
        list.add(center);


        RichTextModel h1 = new RichTextModel();
        h1.setSelectionType(RichOptionEnum.H1);
        h1.setSelected(false);
        h1.setDrawableRes(R.drawable.format_header_h1);
        list.add(h1);

        RichTextModel h2 = new RichTextModel();
        h2.setSelectionType(RichOptionEnum.H2);
        h2.setSelected(false);
        h2.setDrawableRes(R.drawable.format_header_h2);
        list.add(h2);

        RichTextModel h3 = new RichTextModel();
        h3.setSelectionType(RichOptionEnum.H3);
        h3.setSelected(false);
        h3.setDrawableRes(R.drawable.format_header_h3);
        list.add(h3);

        RichTextModel h4 = new RichTextModel();
        h4.setSelectionType(RichOptionEnum.H4);
        h4.setSelected(false);
        h4.setDrawableRes(R.drawable.format_header_h4);
        list.add(h4);

        RichTextModel h5 = new RichTextModel();
        h5.setSelectionType(RichOptionEnum.H5);
        h5.setSelected(false);
        h5.setDrawableRes(R.drawable.format_header_h5);
        list.add(h5);

        RichTextModel h6 = new RichTextModel();
        h6.setSelectionType(RichOptionEnum.H6);
        h6.setSelected(false);
        h6.setDrawableRes(R.drawable.format_header_h6);
        list.add(h6);


        // Each option maps to exactly one RichEditor call, and H1 to H6 pass heading levels 1 to
        // 6.
        RichTextOptionAdapter adapter = new RichTextOptionAdapter(list, new RichTextOptionAdapter.OnRichTextOptionSelectedListener() {
            @Override
            public void onRichTextOptionSelected(RichTextModel model) {
                switch (model.getSelectionType()) {
                    case MAKE_BOLD:
                        mEditor.setBold();
                        break;

                    case MAKE_ITALIC:
                        mEditor.setItalic();
                        break;
                    case UNDERLINE:
                        mEditor.setUnderline();
                        break;
                    case STRIKE:
                        mEditor.setStrikeThrough();
                        break;

                    case BULLET_POINT:
                        mEditor.setBullets();
                        break;
                    case NUMBER_POINT:
                        mEditor.setNumbers();
                        break;

                    case MAKE_UNDO:
                        mEditor.undo();
                        break;
                    case MAKE_REDO:
                        mEditor.redo();
                        break;
                    case SUPER_SCRIPT:
                        mEditor.setSuperscript();
                        break;
                    case SUBS_SCRIPT:
                        mEditor.setSubscript();
                        break;

                    case LEFT_ALIGN:
                        mEditor.setAlignLeft();
                        break;

                    case CENTER_ALIGN:
                        mEditor.setAlignCenter();
                        break;

                    case RIGHT_ALIGN:
                        mEditor.setAlignRight();
                        break;
                    case H1:
                        mEditor.setHeading(1);
                        break;
                    case H2:
                        mEditor.setHeading(2);
                        break;
                    case H3:
                        mEditor.setHeading(3);
                        break;
                    case H4:
                        mEditor.setHeading(4);
                        break;
                    case H5:
                        mEditor.setHeading(5);
                        break;
                    case H6:
                        mEditor.setHeading(6);
                        break;

                }
            }

            @Override
            public void onRemoveFormat() {
                mEditor.setBold();
            }
        });
        rvRichTextOption.setAdapter(adapter);
    }


}
