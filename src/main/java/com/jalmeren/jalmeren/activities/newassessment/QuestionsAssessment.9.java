package com.jalmeren.jalmeren.activities.newassessment;

import android.text.TextUtils;
import android.widget.Toast;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.utils.ActionType;
import com.jalmeren.jalmeren.utils.Engine;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that turns assessment nodes from the server into QuestionResponseAPI objects for display.
 * A node that names another protocol starts a nested assessment, and that assessment's first node
 * takes its place.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    ServiceHandler serviceHandler;
    String strTitle, strActionTitle;
    QuestionResponseAPI questionResponseAPI;
    AssessmentResponse assessmentResponse;
    List<String> assessmentNames = new ArrayList<>();
    String selectedAssessment;
    UserProfileNew profileFromIntent;
    /**
     * currentType holds a node's questionType as given, or its actionType plus 10, so question and
     * action kinds share one number space without colliding.
     */
    int currentType, nodeID, assessmentID, IllnessID, nodeCount;
    public int assessmentIdForEmbedded;
    private String clinicId;
    private JSONObject endPointJson;

    /**
     * Starts an assessment on the server for selectedAssessment. With isFirstTime the reply only
     * seeds variables and an encounter. Otherwise the first node of the reply is shown through
     * constructQuestion.
     */
    void callAPi(boolean isFirstTime) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        StartAssessmentModel startAssessmentModel = new StartAssessmentModel();
        startAssessmentModel.setClinicID(clinicId);
        startAssessmentModel.setUserID(restorePreferences("user_iD"));
        // The language ID is fixed at 1 for every request.
        startAssessmentModel.setLanguageID(1);
        startAssessmentModel.setProtocolName(selectedAssessment);
        // For a nested protocol this carries the parent assessment's ID, set by constructQuestion
        // before it calls back in here.
        startAssessmentModel.setAssessmentID(assessmentIdForEmbedded);
        String selectedProtocolName = selectedAssessment;
        String assessmentInfo = "";
        String dob = "";
        String dateOfBirth = "";

        String assessmentStarted = "";
        try {
            // The start time is stamped in GMT as 24-hour "yyyy-MM-dd HH:mm" plus a literal " GMT"
            // suffix, e.g. ending "09:30 GMT". Locale.ENGLISH keeps the digits and format the same
            // on any device. On failure the value stays empty.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            assessmentStarted = dateFormatter.format(new Date()) + " GMT";

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dob = Engine.getInstance().getAsString(Engine.getInstance().dob);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without profileData, the logged-in user's Engine fields describe the patient. patient is
        // itself a JSON string nested inside the outer JSON, which is why its quotes are escaped
        // twice.
        if (!getIntent().hasExtra("profileData")) {
            // gender is written without quotes, so its value must already be a JSON number or
            // literal. nirc and nationality are empty strings unless the clinic enables passport
            // or nationality.
            assessmentInfo = "{\"symptoms\":[\"" + selectedAssessment + "\"],\"assessmentStarted\":\"" + assessmentStarted + "\",\"assessmentName\":\"" + selectedProtocolName + "\",\"patient\":\"{\\\"firstName\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_firstName) + "\\\",\\\"profileImageUrl\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().image_uRL) + "\\\",\\\"lastName\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_lastName) + "\\\",\\\"middle\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_middleName) + "\\\",\\\"age\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_age) + "\\\",\\\"gender\\\":" + Engine.getInstance().getAsString(Engine.getInstance().user_gender) + ",\\\"pregnant\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_pregnant) + "\\\",\\\"state\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_state) + "\\\",\\\"city\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_city) + "\\\",\\\"zip\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_zipcode) + "\\\",\\\"nirc\\\":\\\"" + (restorePreferencesBoolean("Clinic_passportEnabled") ? Engine.getInstance().user_passport : "") + "\\\",\\\"nationality\\\":\\\"" + (restorePreferencesBoolean("Clinic_nationalityEnabled") ? Engine.getInstance().user_ethnicity : "") + "\\\",\\\"phone\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().phone_number) + "\\\",\\\"address\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_address) + "\\\",\\\"email\\\":\\\"" + Engine.getInstance().getAsString(Engine.getInstance().user_emailID) + "\\\",\\\"dateOfBirth\\\":\\\"" + dob + "\\\",\\\"dob\\\":\\\"" + dob + "\\\"}\"}";
        }else{
            // For a profile passed in, its own fields win. Engine values fill in where they are
            // null, and for state, city and dateOfBirth also where they are empty.
            profileFromIntent = (UserProfileNew) getIntent().getSerializableExtra("profileData");
            Integer age = null;
            // birthdate starts at the current time. If extraData has no dateofbirth or it fails to
            // parse, getExactAge still runs, on the current date.
            Date birthdate = new Date();

            try {
                JSONObject rootObj = new JSONObject(profileFromIntent.getExtraData());
                if (rootObj.has("dateofbirth")) {
                    dateOfBirth = rootObj.getString("dateofbirth");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    birthdate = sdf.parse(dateOfBirth);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (birthdate != null) {
                age = getExactAge(birthdate);
            }


            // In this form age, gender and pregnant are written without quotes, so their values
            // must be JSON numbers or literals. dob prefers the dateofbirth from extraData over
            // Engine's value.
            assessmentInfo = "{\"symptoms\":[],\"assessmentStarted\":\"" + assessmentStarted + "\",\"assessmentName\":\"" + selectedProtocolName + "\",\"patient\":\"{" +
                    "\\\"firstName\\\":\\\"" + (profileFromIntent.getFirstName() != null ? profileFromIntent.getFirstName() : Engine.getInstance().getAsString(Engine.getInstance().user_firstName)) +
                    "\\\",\\\"profileImageUrl\\\":\\\"" + (profileFromIntent.getImageURL() != null ? profileFromIntent.getImageURL() : Engine.getInstance().getAsString(Engine.getInstance().image_uRL)) +
                    "\\\",\\\"lastName\\\":\\\"" + (profileFromIntent.getLastName() != null ? profileFromIntent.getLastName() : Engine.getInstance().getAsString(Engine.getInstance().user_lastName)) +
                    "\\\",\\\"middle\\\":\\\"" + (profileFromIntent.getMiddleName() != null ? profileFromIntent.getMiddleName() : Engine.getInstance().getAsString(Engine.getInstance().user_middleName)) +
                    "\\\",\\\"age\\\":" + (age != null ? age : Engine.getInstance().getAsString(Engine.getInstance().user_age)) +
                    ",\\\"gender\\\":" + (profileFromIntent.getGender() != null ? profileFromIntent.getGender() : Engine.getInstance().getAsString(Engine.getInstance().user_gender)) +
                    ",\\\"pregnant\\\":" + (profileFromIntent.getPregnant() != null ? profileFromIntent.getPregnant() : Engine.getInstance().getAsString(Engine.getInstance().user_pregnant)) +
                    ",\\\"state\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getState()) ? profileFromIntent.getState() : Engine.getInstance().getAsString(Engine.getInstance().user_state)) +
                    "\\\",\\\"city\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getCity()) ? profileFromIntent.getCity() : Engine.getInstance().getAsString(Engine.getInstance().user_city)) +
                    "\\\",\\\"zip\\\":\\\"" + (profileFromIntent.getZipCode() != null ? profileFromIntent.getZipCode() : Engine.getInstance().getAsString(Engine.getInstance().user_zipcode)) +
                    "\\\",\\\"phone\\\":\\\"" + (profileFromIntent.getCellNumber() != null ? profileFromIntent.getCellNumber() : Engine.getInstance().getAsString(Engine.getInstance().phone_number)) +
                    "\\\",\\\"nirc\\\":\\\"" + (restorePreferencesBoolean("Clinic_passportEnabled") ? profileFromIntent.getPassport() : "") +
                    "\\\",\\\"nationality\\\":\\\"" + (restorePreferencesBoolean("Clinic_nationalityEnabled") ? profileFromIntent.getEthnicity() : "") +
                    "\\\",\\\"address\\\":\\\"" + (profileFromIntent.getAddress() != null ? profileFromIntent.getAddress() : Engine.getInstance().getAsString(Engine.getInstance().user_address)) +
                    "\\\",\\\"email\\\":\\\"" + (profileFromIntent.getProfileEmail() != null ? profileFromIntent.getProfileEmail() : Engine.getInstance().getAsString(Engine.getInstance().user_emailID)) +
                    "\\\",\\\"dateOfBirth\\\":\\\"" + (!TextUtils.isEmpty(profileFromIntent.getDob()) ? profileFromIntent.getDob() : Engine.getInstance().dob) +
                    "\\\",\\\"dob\\\":\\\"" + (!TextUtils.isEmpty(dateOfBirth) ? dateOfBirth : dob) + "\\\"}\"}";
        }

        startAssessmentModel.setAssessmentInfo(assessmentInfo);

        serviceHandler.startassessment(startAssessmentModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                assessmentResponse = (AssessmentResponse) object;
                // This must be stored before addAssessmentResponse runs, because every variable it
                // sends is stamped with this ID.
                assessmentID = assessmentResponse.getAssessmentID();
                // On the first call, variables and the encounter are posted and no question is
                // shown. Later calls, made for nested protocols, render the new node.
                if (isFirstTime) {
                    addAssessmentResponse(false);
                    addEncounter(IllnessID, assessmentResponse);
                } else constructQuestion(assessmentResponse);
            }

            @Override
            public void onFailure(String result) {
                Toast.makeText(QuestionsAssessment.this, result, Toast.LENGTH_LONG).show();
                dismissLoading();
            }
        });
    }


    /**
     * Returns true only when the node's actionType is INSTATES and its comma-separated states list
     * contains the profile state exactly. The split pieces are not trimmed, so "CA, NY" yields "
     * NY", which does not match "NY". Malformed JSON gives false.
     */
    private boolean checkIsStateValid(AssessmentResponse assessmentResponse) {
        boolean instates = false;
        String jsonNodeProperties = assessmentResponse.getNodeProperty();
        try {
            JSONObject jobjResponse = new JSONObject(jsonNodeProperties);
            if (jobjResponse.has("actionType")) {
                if (jobjResponse.getString("actionType").equals(ActionType.INSTATES.getType())) {
                    if (jobjResponse.has("states")) {
                        String stateString = jobjResponse.getString("states");
                        String[] arr = stateString.split(",");
                        for (String state : arr) {
                            if (state.equals(Engine.getInstance().profile.getState()))
                                return true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instates;
    }

    /**
     * Seeds the assessment with bmi, systolic, diastolic and pulse at 0.0, plus the inStates flag.
     * All five are sent as type 2 for the current assessmentID in a single call.
     */
    private void addAssessmentResponse(boolean inStates) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        AddAssessmentVariables addAssessmentVariables = new AddAssessmentVariables();

        List<AddAssessmentVariables.Var> varList = new ArrayList<>();
        AddAssessmentVariables.Var varBmi = new AddAssessmentVariables.Var();
        varBmi.setVarName("bmi");
        varBmi.setVarValue(0.0d);
        varBmi.setAssessmentID(assessmentID);
        varBmi.setVarType(2);
        varList.add(varBmi);

        AddAssessmentVariables.Var varSystolic = new AddAssessmentVariables.Var();
        varSystolic.setVarName("systolic");
        varSystolic.setVarValue(0.0d);
        varSystolic.setAssessmentID(assessmentID);
        varSystolic.setVarType(2);
        varList.add(varSystolic);

        AddAssessmentVariables.Var varDiastolic = new AddAssessmentVariables.Var();
        varDiastolic.setVarName("diastolic");
        varDiastolic.setVarValue(0.0d);
        varDiastolic.setAssessmentID(assessmentID);
        varDiastolic.setVarType(2);
        varList.add(varDiastolic);

        AddAssessmentVariables.Var varPulse = new AddAssessmentVariables.Var();
        varPulse.setVarName("pulse");
        varPulse.setVarValue(0.0d);
        varPulse.setAssessmentID(assessmentID);
        varPulse.setVarType(2);
        varList.add(varPulse);

        AddAssessmentVariables.Var varIsInstate = new AddAssessmentVariables.Var();
        varIsInstate.setVarName("inStates");
        varIsInstate.setVarValue(inStates);
        varIsInstate.setAssessmentID(assessmentID);
        varIsInstate.setVarType(2);
        varList.add(varIsInstate);

        addAssessmentVariables.setClinicID(clinicId);
        addAssessmentVariables.setVars(varList);

        serviceHandler.addAssessmentVariables(Engine.getInstance().user_iD, addAssessmentVariables, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
            }

            @Override
            public void onFailure(String result) {
                dismissLoading();
                Toast.makeText(QuestionsAssessment.this, result, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps one server node into questionResponseAPI and shows it, except for nested-protocol
     * nodes. Any exception, including malformed node JSON, shows a toast and finishes the
     * activity.
     */
    private void constructQuestion(AssessmentResponse response) {
        questionResponseAPI = new QuestionResponseAPI();
        questionResponseAPI.setNodeID(response.getNodeID());
        // Question number and longest path are always 5 here and are not taken from the response.
        questionResponseAPI.setQuestionNumber(5);
        questionResponseAPI.setLongestPath(5);
        questionResponseAPI.setItemType(response.getNodeType());
        questionResponseAPI.setTitle(response.getNodeTitle());
        strTitle = response.getNodeTitle();
        List<QuestionResponseAPI.Option> options = new ArrayList<>();

        try {
            if (response.getProtocolID() != null) {
                IllnessID = response.getProtocolID();
                questionResponseAPI.setProtocolId(response.getProtocolID());
            }
            assessmentID = response.getAssessmentID();
            nodeID = response.getNodeID();
            nodeCount = response.getNodeCount();

            JSONObject jobjOptionDetails = new JSONObject(response.getNodeProperty());

            // questionType wins over actionType when both keys are present. Action types are
            // offset by 10, e.g. actionType 3 becomes 15, and a node with neither key stays at 0.
            currentType = 0;

            if (jobjOptionDetails.has("questionType"))
                currentType = jobjOptionDetails.getInt("questionType");

            else if (jobjOptionDetails.has("actionType"))
                currentType = jobjOptionDetails.getInt("actionType") + 10;

            questionResponseAPI.setControlType(currentType);
            questionResponseAPI.setMsg(response.getNodeProperty());

            if (jobjOptionDetails.has("titleKey")) {
                JSONObject title = new JSONObject(jobjOptionDetails.getString("titleKey"));
                if (title.has("varName"))
                    questionResponseAPI.setTitle(Engine.getInstance().getLocalizedString(title.getString("varName"), response.getNodeTitle()));
            }
            // Every entry in questionParams becomes an option, even one with none of questionID,
            // answerId or question, which is left without a name.
            if (jobjOptionDetails.has("questionParams")) {
                JSONArray optionsArr = jobjOptionDetails.getJSONArray("questionParams");

                for (int j = 0; j < optionsArr.length(); j++) {
                    QuestionResponseAPI.Option option = new QuestionResponseAPI().new Option();

                    if (optionsArr.getJSONObject(j).has("questionID")) {
                        option.setName(optionsArr.getJSONObject(j).getString("questionID"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    } else if (optionsArr.getJSONObject(j).has("answerId")) {
                        option.setName(optionsArr.getJSONObject(j).getString("answerId"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    } else if (optionsArr.getJSONObject(j).has("question")) {
                        option.setName(optionsArr.getJSONObject(j).getString("question"));
                        if (optionsArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optionsArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                option.setKey(answer.getString("varName"));
                            }
                        }
                    }
                    options.add(option);
                    // Type 2 carries min/max, type 3 carries minChar/maxChar, and type 4 carries
                    // startDate/endDate. The lower bound goes in flowToken and the upper in help,
                    // and a later entry overwrites an earlier one.
                    if (currentType == 2) {
                        if (optionsArr.getJSONObject(j).has("min")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("min"));
                        }
                        if (optionsArr.getJSONObject(j).has("max")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("max"));
                        }
                    }

                    if (currentType == 4) {
                        if (optionsArr.getJSONObject(j).has("startDate")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("startDate"));
                        }
                        if (optionsArr.getJSONObject(j).has("endDate")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("endDate"));
                        }
                    }
                    if (currentType == 3) {
                        if (optionsArr.getJSONObject(j).has("minChar")) {
                            questionResponseAPI.setFlowToken(optionsArr.getJSONObject(j).getString("minChar"));
                        }
                        if (optionsArr.getJSONObject(j).has("maxChar")) {
                            questionResponseAPI.setHelp(optionsArr.getJSONObject(j).getString("maxChar"));
                        }
                    }

                }
            } else if (jobjOptionDetails.has("actionType") && jobjOptionDetails.getString("actionType").equals(ActionType.INSTATES.getType())) {
                // An INSTATES node leaves the options list empty. A matching state calls
                // addAssessmentStates(true); otherwise controlRequest("") is called.
                if (checkIsStateValid(response))
                    addAssessmentStates(true);
                else controlRequest("");
            } else if (jobjOptionDetails.has("actionParams")) {

                JSONArray optiontArr = jobjOptionDetails.getJSONArray("actionParams");
                if (jobjOptionDetails.has("actionType")) {
                    currentType = jobjOptionDetails.getInt("actionType") + 10;
                } else {
                    // actionParams without an actionType is treated as action 5, which gives 15.
                    currentType = 15;
                }
                questionResponseAPI.setControlType(currentType);
                for (int j = 0; j < optiontArr.length(); j++) {
                    QuestionResponseAPI.Option option = new QuestionResponseAPI().new Option();
                    if (optiontArr.getJSONObject(j).has("questionID")) {
                        option.setName(optiontArr.getJSONObject(j).getString("questionID"));
                    } else if (optiontArr.getJSONObject(j).has("answerId")) {
                        option.setName(optiontArr.getJSONObject(j).getString("answerId"));
                    } else if (optiontArr.getJSONObject(j).has("question")) {
                        option.setName(optiontArr.getJSONObject(j).getString("question"));
                    }
                    options.add(option);
                    // maxPhotoCount and recordingTime share the help field, so recordingTime wins
                    // when both are present.
                    if (optiontArr.getJSONObject(j).has("maxPhotoCount"))
                        questionResponseAPI.setHelp(optiontArr.getJSONObject(j).getString("maxPhotoCount"));
                    if (optiontArr.getJSONObject(j).has("recordingTime"))
                        questionResponseAPI.setHelp(optiontArr.getJSONObject(j).getString("recordingTime"));
                    // actionTitle sets the title, but a localized varName from answer replaces it
                    // when present.
                    if (optiontArr.getJSONObject(j).has("actionTitle")) {
                        questionResponseAPI.setTitle(optiontArr.getJSONObject(j).getString("actionTitle"));
                        strActionTitle = optiontArr.getJSONObject(j).getString("actionTitle");

                        if (optiontArr.getJSONObject(j).has("answer")) {
                            JSONObject answer = new JSONObject(optiontArr.getJSONObject(j).getString("answer"));
                            if (answer.has("varName")) {
                                questionResponseAPI.setTitle(Engine.getInstance().getLocalizedString(answer.getString("varName"), response.getNodeTitle()));
                            }
                        }
                    }
                }
            } else if (jobjOptionDetails.has("endPointType")) {
                // Stored for finalProcesses, which runs at once. The node still reaches
                // setResponseAPI below.
                endPointJson = jobjOptionDetails;
                finalProcesses();

            } else if (jobjOptionDetails.has("protocolName")) {
                // For a nested protocol, the current assessment ID becomes the parent for a new
                // assessment. It is started with isFirstTime false, so its first node returns
                // through constructQuestion. protocolID must be a numeric string; otherwise
                // parseInt throws, and the catch finishes the activity.
                IllnessID = Integer.parseInt(jobjOptionDetails.getString("protocolID"));
                questionResponseAPI.setProtocolId(Integer.parseInt(jobjOptionDetails.getString("protocolID")));
                assessmentIdForEmbedded = response.getAssessmentID();
                selectedAssessment = jobjOptionDetails.getString("protocolName");
                assessmentNames.add(selectedAssessment);
                callAPi(false);
                getProtocolByName(jobjOptionDetails.getString("protocolName"));
            }
            // This runs for every node type, including endpoints and nested protocols.
            getProtocolByNameforRemoteOptions();
            if (jobjOptionDetails.has("askForChoice")) {
                questionResponseAPI.setAskForChoice(jobjOptionDetails.getBoolean("askForChoice"));

            }
            if (jobjOptionDetails.has("askForReason")) {
                questionResponseAPI.setAskForReason(jobjOptionDetails.getBoolean("askForReason"));

            }
            if (selectedAssessment != null) {
                questionResponseAPI.setAssessmentName(selectedAssessment);
            }
            questionResponseAPI.setOptions(options);
            // A nested-protocol node is not displayed itself, because the node returned by the
            // nested start takes its place.
            if (!jobjOptionDetails.has("protocolName")) {
                setResponseAPI(questionResponseAPI);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(QuestionsAssessment.this, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"), Toast.LENGTH_LONG).show();
            finish();
        }
    }

}
