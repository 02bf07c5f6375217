package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.jalmeren.data.model.response.Immunization;
import com.jalmeren.data.model.response.ImmunizationData;
import com.jalmeren.data.model.response.ImmunizationList;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListRequest;
import com.jalmeren.jalmeren.providerBlock.WeightConverter;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Builds an HTML note in a RichEditor from several service calls. Each fetcher takes a whichData
 * code and a flag. With isDirectNavigation true it appends its own section to the editor. With it
 * false it writes nothing to the editor: it fills the String fields below and starts the next
 * fetch. The chain runs weight, then family history, then latest vitals (14) and procedures, then
 * immunization, then latest vitals (21 and 12), then medications. A fetch whose request fails
 * never starts its successors.
 */
public class ProviderNotesActivity extends AppCompatActivity{

    private RichEditor mEditor;
    ServiceHandler serviceHandler;
    private double weightLoss;
    private UserProfileNew profile;
    Activity activity;
    /**
     * The String fields are only ever appended to or reassigned, never cleared, so a second pass
     * through the chain adds its entries after the first pass's.
     */
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    private String vitalDataString = "";
    private String immunization = "";
    private String familyHistory = "";
    private String finalBmiWeight = "";
    private String weightData = "";

    /**
     * Weight history is vital type 6, searched from a fixed early start date up to today.
     */
    private void getWeightLoss(int whichData, boolean isDirectNavigation) {
        VitalListRequest request = new VitalListRequest();
        request.setVitalTypeID(6);
        request.setUsername(profile.getUserName());
        request.setStartDate("1900-02-01");
        Date date = new Date();
        // Locale.ENGLISH keeps the digits and format of the end date the same whatever the device
        // locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );
        String dateString = simpleDateFormat.format( date );
        request.setEndDate(dateString);
        serviceHandler.searchVitalList(request, profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                VitalListModel model = (VitalListModel) data;
                Log.e("data", new Gson().toJson(data));

                // The next fetch starts before this response is examined, so the chain continues
                // even when no weight records exist.
                if(!isDirectNavigation) {
                    getFamilyHistory(7 , false);
                }

                if (model.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else if (model.getVitalsList().size() == 1) {
                    // A single record cannot give a difference; the message is shown only in
                    // direct mode.
                    if(isDirectNavigation) {
                        String previousHtml = mEditor.getHtml();
                        if (previousHtml == null || previousHtml.isEmpty()) {
                            mEditor.setHtml("<li> Not enough data to calculate the Weight Changes </li>");
                        } else {
                            mEditor.setHtml(previousHtml + "<li> Not enough data to calculate the Weight Changes </li>");
                        }
                    }
                } else {
                    try {
                        // Compares the last two weight entries
                        int i = model.getCount() - 1;
                        // The index comes from getCount(), not from the list size, so both must
                        // agree. With a count of 5, indexes 4 and 3 are compared.
                        VitalListModel.VitalsList vital1 = (VitalListModel.VitalsList) model.getVitalsList().get(i);

                        VitalListModel.VitalsList vital2 = (VitalListModel.VitalsList) model.getVitalsList().get(i - 1);
                        JSONObject v1Json = new JSONObject(vital1.getVitalData());
                        
                        JSONObject v2Json = new JSONObject(vital2.getVitalData());
                        
                        // A missing "W" reads as "0", so the difference is then the other reading
                        // itself or its negative.
                        String w1 = v1Json.optString("W", "0");
                        String w2 = v2Json.optString("W", "0");

                        
                        String vitalUnit;
                        // ms equal to "1" selects kilograms. Null, empty or any other value
                        // selects pounds.
                        if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                            vitalUnit = "kg";
                        } else {
                            vitalUnit = "lbs";
                        }

                        double weight1 = Double.parseDouble(w1);
                        double weight2 = Double.parseDouble(w2);


                        // The reading at the higher index minus the one before it. "180" and "175"
                        // give 5.0 before unit conversion, so a positive value is reported as a
                        // gain.
                        weightLoss = weight1 - weight2;

                        if (vitalUnit.equals("kg")) {
                            // The conversion is applied to the difference, not to each reading.
                            weightLoss = WeightConverter.convertLbsToKg(weightLoss);
                        } else {
                            weightLoss = WeightConverter.convertKgToLbs(weightLoss);
                        }
                        
                        String weightGainLoss;
                        if(weightLoss == 0) {
                            weightGainLoss = "<li> Weight is no changed" + vitalUnit + "</li>";
                        }else if(weightLoss > 0){
                            // The value is printed with Double's default toString, e.g. "5.0",
                            // with no rounding.
                            weightGainLoss = "<li> Weight Gain - " + weightLoss + " " + vitalUnit + "</li>";
                        }else {
                            weightGainLoss = "<li> Weight Loss - " + Math.abs(weightLoss) + " " + vitalUnit + "</li>";
                        }


                        if(isDirectNavigation) {
                            String previousHtml = mEditor.getHtml();
                            if (previousHtml == null || previousHtml.isEmpty()) {
                                mEditor.setHtml(weightGainLoss);
                            } else {
                                mEditor.setHtml(previousHtml + weightGainLoss);
                            }
                        }
                    } catch (Exception ex) {
                        getFamilyHistory(7, false);
                        // JSON errors, number-format errors and index errors all end here. Nothing
                        // is written to the editor for this section.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("data",error);
            }
        });

    }

    private void getFamilyHistory(int whichData, boolean isDirectNavigation) {

        // The fourth argument is the current epoch time plus 100000 ms, i.e. 100 seconds ahead.
        serviceHandler.getVitalListWithJson(profile.getUserID(), "12", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");
                if(!isDirectNavigation) {
                    getLatestVitalData(14 ,  false);
                    getProcedures(9, false);
                }


                ImmunizationList vitalListModel = null;
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    // OkHttp's string() consumes the body, so it is read exactly once. Parsing
                    // into JSONObject first makes a body that is not a JSON object fail here. The
                    // list then stays null and takes the not-found path.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    for(Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String relativeName = vitalData.getRelativeName();
                        String relationship = vitalData.getRelationship();
                        String condition = vitalData.getCondition();

                        // escapeHtml is applied to every server value before it enters the HTML. A
                        // null field becomes the text "null".
                        familyHistory =  familyHistory + "<li>" + escapeHtml(relativeName) +  " - " + escapeHtml(relationship) + "-" + escapeHtml(condition) + "</li>";
                    }

                    if(isDirectNavigation) {
                        mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ? mEditor.getHtml() + "\n\n" + "<h4> Family History </h4>" + "<ul>\n\n" + familyHistory + "</ul" : "\n\n" + "<h4> Family History </h4>" + "<ul>\n\n" + familyHistory + "</ul");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }

    public void getLatestVitalData(int whichData, boolean isDirectNavigation) {
        serviceHandler.getLatestVitalList(profile.getUserID(), new DataListener() {

            JSONObject jsonObject;
            @Override
            public void onSuccess(Object data) {
                // The loading indicator is dismissed on both success and failure, before any
                // parsing.
                Engine.getInstance().dismissLoading();
                VitalLatestListModel vitalLatestListModel = (VitalLatestListModel) data;

                // Code 21 only passes the chain on to medications. Its own loop adds to
                // vitalDataString but never writes to the editor.
                if(whichData == 21) {
                    getMedications(6 , false);
                }

                if (!vitalLatestListModel.getVitalsList().isEmpty()) {
                    // Collected for the BMI when whichData is 14
                    String weight = "";
                    String feet = "";
                    String inches = "";
                    for (VitalLatestListModel.Vitals model : vitalLatestListModel.getVitalsList()) {

                        try {
                            // The JSONObject is a field of this listener and is replaced for each
                            // entry. The try is inside the loop, so a malformed entry is skipped
                            // and the rest are still processed.
                            jsonObject = new JSONObject(model.getVitalData());
                            String vitalUnit ="lbs";

                            // Codes other than 11, 14 and 21 (such as 12) only handle weight
                            // entries.
                            if(whichData != 11 && whichData != 21) {
                                if (whichData == 14) {
                                    if (model.getVitalTypeID() == 6 && weight.isEmpty() && jsonObject.has("W")) {
                                        weight = jsonObject.getString("W");
                                    }
                                    if (model.getVitalTypeID() == 7 && jsonObject.has("H")) {
                                        String heightInFeetAndInches = Utils.getHeightAsFeetAndInches(jsonObject.getString("H"));
                                        if (heightInFeetAndInches != null) {
                                            // split takes a regex, so the dot is escaped. "5.10"
                                            // gives feet "5" and inches "10"; "6" gives feet only.
                                            String[] heightArr = heightInFeetAndInches.split("\\.");
                                            if (heightArr.length != 0) {
                                                if ((heightArr.length == 1 || heightArr.length == 2) && feet.isEmpty()) {
                                                    feet = heightArr[0];
                                                }
                                                if (heightArr.length == 2 && inches.isEmpty()) {
                                                    inches = heightArr[1];
                                                }
                                            }
                                        }
                                    }
                                } else if (model.getVitalTypeID() == 6) {

                                    if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                                        // A stored unit is kept only when it already matches the
                                        // preferred system. Otherwise the preferred unit name is
                                        // used.
                                        if (jsonObject.has("U") && jsonObject.getString("U").equalsIgnoreCase("kg")) {
                                            vitalUnit = jsonObject.getString("U");
                                        } else {
                                            vitalUnit = "kg";
                                        }
                                    } else {
                                        if (jsonObject.has("U") && jsonObject.getString("U").equalsIgnoreCase("lbs")) {
                                            vitalUnit = jsonObject.getString("U");
                                        } else {
                                            vitalUnit = "lbs";
                                        }
                                    }

                                    if(jsonObject.has("W")) {

                                        String weight1Str = jsonObject.getString("W");
                                        double weightValue = Double.parseDouble(weight1Str);
                                        double convertedWeight = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weightValue) : WeightConverter.convertKgToLbs(weightValue);
                                        // Assignment, not append: this string holds only the
                                        // latest weight line.
                                        weightData = convertedWeight + vitalUnit;
                                        // weightData has no space before the unit, e.g. "72.5kg".
                                        vitalDataString = "<li> Weight - " + weightData
                                                + "</li>";

                                        if(isDirectNavigation) {
                                            mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ?  mEditor.getHtml()+ vitalDataString : vitalDataString);
                                        }
                                    }
                                }
                            } else if (model.getVitalTypeID() == 6) {

                                if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                                    if (jsonObject.getString("U").equalsIgnoreCase("kg")) {
                                        vitalUnit = jsonObject.getString("U");
                                    } else {
                                        vitalUnit = "kg";
                                    }
                                } else {
                                    if (jsonObject.getString("U").equalsIgnoreCase("lbs")) {
                                        vitalUnit = jsonObject.getString("U");
                                    } else {
                                        vitalUnit = "lbs";
                                    }
                                }

                                if(jsonObject.has("W") && jsonObject.has("U")) {

                                    String weight1Str = jsonObject.getString("W");
                                    double weightValue = Double.parseDouble(weight1Str);
                                    double convertedWeight = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weightValue) : WeightConverter.convertKgToLbs(weightValue);

                                    // Assignment, not append: a weight entry replaces whatever
                                    // earlier entries in this loop put into vitalDataString.
                                    // Entries listed after it are kept.
                                    vitalDataString = "<li> Weight - " + convertedWeight + " " + vitalUnit
                                            + "</li>";


                                }
                            } else if (model.getVitalTypeID() == 7) {

                                if (jsonObject.has("H")) {

                                    String heightInFeetAndInches = Utils.getHeightAsFeetAndInches(jsonObject.getString("H"));
                                    if (heightInFeetAndInches != null) {
                                        String[] heightArr = heightInFeetAndInches.split("\\.");
                                        if (heightArr.length != 0) {
                                            String heightfeet = "";
                                            String heightinches = "";
                                            if (heightArr.length == 1 || heightArr.length == 2) {
                                                heightfeet = escapeHtml(heightArr[0]) + " Feet";
                                            }
                                            if (heightArr.length == 2) {
                                                heightinches = escapeHtml(heightArr[1]) + "Inches";
                                            }
                                            vitalDataString = vitalDataString + "<li> Height - " + heightfeet + " " + heightinches
                                                    + "</li>";
                                        }
                                    }
                                }

                            } else if (model.getVitalTypeID() == 1) {
                                String bloodPressureText = "";
                                if (jsonObject.has("S")) {
                                    String systolicString = jsonObject.getString("S");
                                    // With S=120, D=80 and R=72 the item reads "120/80 - 72". A
                                    // missing part is simply left out along with its separator.
                                    bloodPressureText = bloodPressureText + escapeHtml(systolicString) + "/";
                                }
                                if (jsonObject.has("D")) {
                                    String diastolicString = jsonObject.getString("D");
                                    bloodPressureText = bloodPressureText + escapeHtml(diastolicString) + " - ";
                                }
                                if (jsonObject.has("R")) {
                                    String Rr = jsonObject.getString("R");
                                    bloodPressureText = bloodPressureText + escapeHtml(Rr);
                                }
                                String builder = bloodPressureText;
                                vitalDataString = vitalDataString + "<li> Blood Pressure - " + builder + "</li>";
                            } else if (model.getVitalTypeID() == 30) {
                                if(jsonObject.has("L")) {
                                    String painLevel = jsonObject.getString("L");
                                    vitalDataString = vitalDataString + "<li> Pain Level - " + escapeHtml(painLevel) + "</li>";
                                }
                            } else if (model.getVitalTypeID() == 2) {
                                String str = "";
                                // Requires "V" and "U"; without either the entry is skipped.
                                // "%.2f" uses the default locale, so "5.6" becomes "5.60", or
                                // "5,60" where comma is the decimal mark.
                                String valueString = jsonObject.getString("V");
                                str = str + String.format("%.2f", Float.valueOf(Float.parseFloat(valueString)));
                                String glucosevalue = str + " " + escapeHtml(jsonObject.getString("U"));
                                vitalDataString = vitalDataString + "<li> Glucose - " + glucosevalue + "</li>";
                            } else if (model.getVitalTypeID() == 14) {
                                String tempString = "";
                                if(jsonObject.has("T")) {
                                    tempString = jsonObject.getString("T");
                                }

                                if(jsonObject.has("U")) {
                                    jsonObject.getString("U");
                                }


                                vitalDataString = vitalDataString + "<li> Temperature - " + escapeHtml(tempString) + " " + "C" + "</li>";
                            } else if (model.getVitalTypeID() == 13) {

                                String pulseString = "";
                                String saturationString = "";
                                if(jsonObject.has("O")) {
                                    // "%.0f" rounds to a whole number: "97.6" becomes "98".
                                    saturationString = String.format("%.0f", Double.valueOf(Double.parseDouble(jsonObject.getString("O"))));

                                }
                                if(jsonObject.has("R")) {
                                    pulseString = String.format("%.0f", Double.valueOf(Double.parseDouble(jsonObject.getString("R"))));
                                }
                                vitalDataString = vitalDataString + "<li> SPO2 - " + saturationString + " %  - " + pulseString + "bpm</li>";
                            } else if (model.getVitalTypeID() == 31) {
                                String pef = "";
                                String fev1String = "";
                                String fvcString = "";

                                if(jsonObject.has("PEF")) {
                                    pef = jsonObject.getString("PEF");
                                }

                                if(jsonObject.has("FEV1")) {
                                    fev1String = jsonObject.getString("FEV1");
                                }
                                if(jsonObject.has("FVC")) {
                                    fvcString = jsonObject.getString("FVC");
                                }

                                vitalDataString = vitalDataString + "<li> Peak Flow - " + escapeHtml(pef) + " " + escapeHtml(fev1String) + " " + escapeHtml(fvcString) + "</li>";
                            } else if (model.getVitalTypeID() == 55 && jsonObject.has("Q")) {
                                String phqString = jsonObject.getString("Q");
                                vitalDataString = vitalDataString + "<li> PHQ - " + escapeHtml(phqString) + "</li>";
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only code 11 writes the collected vitals to the editor, as one section after
                    // the loop.
                    if(whichData == 11) {
                        if(isDirectNavigation) {
                            mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ?  mEditor.getHtml()+"\n\n<h2> Vitals </h2><ul>\n\n" + vitalDataString + "</ul" : "\n\n<h2> Vitals </h2><ul>\n\n" + vitalDataString + "</ul");
                        }
                    }else if(whichData == 14) {
                        // An empty string comes back when weight or feet was not found, and the
                        // item then shows "BMI - " with no value.
                        finalBmiWeight = calculateBMI(weight, feet, inches);
                        if(isDirectNavigation) {
                            mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "<li> BMI - " + finalBmiWeight + "</li>" : "<li> BMI - " + finalBmiWeight + "</li>");
                        }
                    }
                } else {
                    // Called when the server returns no latest vitals at all, whatever the code.
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                }

            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Returns the BMI formatted to two decimals, or "" when weight or feet is empty.
     */
    private String calculateBMI(String weight, String feet, String inches) {

        String finalBmiWeight = "";

        String vitalUnit;
        if (TextUtils.isEmpty(Engine.getInstance().ms) || !Engine.getInstance().ms.equals("1")) {
            vitalUnit = "lbs";
        } else {
            vitalUnit = "kg";
        }
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(feet)) {
            finalBmiWeight = "";
            return finalBmiWeight;
        }

        // The empty checks here only matter for inches, since empty feet has already returned.
        double tempFload = TextUtils.isEmpty(feet) ? 0.0 : Double.parseDouble(feet);
        double inchesFload = TextUtils.isEmpty(inches) ? 0.0 : Double.parseDouble(inches);

        double weight1 = Double.parseDouble(weight);
        // The stored weight is first converted toward the preferred unit, and the line below then
        // treats the result as pounds.
        weight1 = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weight1) : WeightConverter.convertKgToLbs(weight1);

        // Pounds to kilograms, inches to centimetres
        weight1 *= 0.45359237;
        Double valueOf = Double.valueOf(weight1);
        // Feet and inches become total inches and then centimetres: 5 ft 10 in is 70 in, or 177.8
        // cm.
        double sytolic = (tempFload * 12.0d) + inchesFload;
        sytolic = sytolic * 2.54d;

        String str = String.format("%.2f", calculateBMI(valueOf.doubleValue(), sytolic));
        finalBmiWeight = str;
        return finalBmiWeight;
    }

    /**
     * Immunizations use the same list request and response shape as family history, with type
     * "10".
     */
    private void getImmunization(int whichData, boolean isDirectNavigation) {

        serviceHandler.getVitalListWithJson(profile.getUserID(), "10", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");
                // Two latest-vitals fetches start here. Code 21 also starts medications; code 12
                // adds only weight lines.
                if(!isDirectNavigation) {
                    getLatestVitalData(21, false);
                    getLatestVitalData(12 , false);
                }


                ImmunizationList vitalListModel = null;
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    // The builder holds only this response's entries for the editor. The
                    // immunization field keeps growing across calls.
                    StringBuilder builder = new StringBuilder();

                    for(Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String type = vitalData.getType();
                        String date = vitalData.getDate();
                        builder.append("<li>" + escapeHtml(date) +  " - " + escapeHtml(type) + "</li>");
                        immunization = immunization + "<li>" + escapeHtml(date) +  " - " + escapeHtml(type) + "</li>";
                    }

                    if(isDirectNavigation) {
                        String previousHtml = mEditor.getHtml();
                        String section = "<h4> Immunization </h4><ul>" + builder.toString() + "</ul>";
                        if (previousHtml != null && !previousHtml.isEmpty()) {
                            mEditor.setHtml(previousHtml + "\n\n" + section);
                        } else {
                            mEditor.setHtml("\n\n" + section);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }

    /**
     * Shared by family history, immunization and procedures, which all return the same list shape.
     */
    public ImmunizationList parseVitalsResponse(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, ImmunizationList.class);
    }

    /**
     * String.valueOf turns null into "null" before encoding. htmlEncode escapes characters such as
     * <, >, & and quotes so server values cannot add markup.
     */
    private static String escapeHtml(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void getProcedures(int whichData, boolean isDirectNavigation) {

        // Procedures use type "11".
        serviceHandler.getVitalListWithJson(profile.getUserID(), "11", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");

                if(!isDirectNavigation) {
                    getImmunization(8, false);
                }


                ImmunizationList vitalListModel = null;
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    StringBuilder builder = new StringBuilder();

                    for (Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String procedure = vitalData.getProcedure();
                        // The date comes from the record's own date string, not from its JSON data
                        // as in immunization.
                        String date = vitalsList.getVitalDateString();
                        builder.append("<li>" + escapeHtml(date) + " - " + escapeHtml(procedure) + "</li>");
                    }


                    if (isDirectNavigation) {
                        mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "\n\n" + "<h4> Procedures </h4>" + "<ul>\n\n" + builder.toString() + "</ul>" : "\n\n<h4> Procedures </h4>" + "<ul>\n\n" + builder.toString() + "</ul>");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }


}
