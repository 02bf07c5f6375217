package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.FACPaymentResponse;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.InsuranceModel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.utils.VideoViewactivity;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen that walks through assessment questions and gathers their answers. currentType picks the
 * media flow: 10 is a photo, 12 is a video and 21 is an insurance image. It can also upload files,
 * order labs from a template and open the payment page.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {

    Activity activity;
    Context context;

    ServiceHandler serviceHandler;
    AssessmentResponse assessmentResponse;
    QuestionResponseAPI questionResponseAPI;

    List<MultipleQuestionModel.Question> questionAnswer;
    private String clinicId;
    private InsuranceModel insuranceModel;
    int currentType;

    List<ImageListmodel> imagelist = new ArrayList<>();
    ImageAdapter imageAdapter;
    int uploadCount;
    UserProfileNew profileFromIntent;
    File videoDestination, insuranceImageFile;
    String uploadingFile = "Uploading file";
    String errorInInsuranceImage = "Error in insurance image";
    Integer templateId;
    String noSuitableFileManagerFound = "No suitable File Manager was found.";
    String strActionTitle;
    String selectFile = "Select File";
    Double payableFee;

    List<String> answerlist;

    boolean isNextButtonEnabled;

    List<PictureModel> picturemodelList;
    List<AudioModel> audioList;

    /**
     * Writes the given answers into the current question's JSON and passes it to nextQuestion. If
     * getMsg() cannot be parsed as JSON, jsonObject stays null and nextQuestion receives an empty
     * string.
     */
    void nextControl(List<String> selectedAnswerTitleList) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(questionResponseAPI.getMsg());

            // Control type 6 carries a whole list of sub-questions. Its answers come from
            // questionAnswer, not from selectedAnswerTitleList.
            if (questionResponseAPI.getControlType() == 6 && jsonObject.has("questionParams")) {

                // Titles are localized in place before serializing, so the stored answer holds the
                // localized text.
                for (int i = 0; i < questionAnswer.size(); i++) {
                    MultipleQuestionModel.Question ques = questionAnswer.get(i);
                    questionAnswer.get(i).setTitle(Engine.getInstance().getLocalizedString(ques.getTitleVarName(), ques.getTitle()));
                }
                Log.e("", "");

                MultipleQuestionModel newQuestionListJson = null;
                try {
                    newQuestionListJson = new Gson().fromJson(questionResponseAPI.getMsg(), MultipleQuestionModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MultipleQuestionModel.JsonInputModel jsonInputModel = new MultipleQuestionModel.JsonInputModel();
                jsonInputModel.setQuestion(questionAnswer);

                // Only the first questionParams entry receives the serialized list and jsonInput.
                if (newQuestionListJson != null) {
                    newQuestionListJson.getQuestionParams().get(0).getAnswer().setVarValue(new Gson().toJson(questionAnswer));
                    newQuestionListJson.getQuestionParams().get(0).setJsonInput(new Gson().toJson(jsonInputModel));
                }

                // If the Gson parse failed, toJson(null) yields "null" and new JSONObject throws
                // JSONException. jsonObject then keeps the unmodified message parsed above, and
                // that is what gets sent.
                jsonObject = new JSONObject(new Gson().toJson(newQuestionListJson));

                Log.e("", "");
            } else {
                if (jsonObject.has("questionParams")) {
                    JSONArray jArray = jsonObject.getJSONArray("questionParams");
                    // selectedAnswerTitleList is read by the same index as questionParams. If it
                    // is shorter, get(i) throws inside the per-item try, and that entry's answer
                    // is left as it was.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject getControl = jArray.getJSONObject(i);
                        if (getControl.has("answer")) {
                            try {
                                JSONObject answerObj = getControl.getJSONObject("answer");
                                if (getControl.has("question")) {
                                    getControl.put("question", Engine.getInstance().getLocalizedString(answerObj.getString("varName"), getControl.getString("question")));
                                }

                                // askForChoice is checked before askForReason, so a question
                                // flagged with both is treated as a choice.
                                if (questionResponseAPI.isAskForChoice()) {
                                    answerObj.put("varValue", true);
                                    answerObj.put("comment", selectedAnswerTitleList.get(i));
                                } else if (questionResponseAPI.isAskForReason()) {
                                    // an empty reason counts as a "no" answer
                                    if (selectedAnswerTitleList.get(i).isEmpty()) {
                                        answerObj.put("varValue", false);
                                    } else {
                                        answerObj.put("varValue", true);
                                        answerObj.put("comment", selectedAnswerTitleList.get(i));
                                    }
                                } else {
                                    answerObj.put("varValue", selectedAnswerTitleList.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (jsonObject.has("actionParams")) {
                    JSONArray jArray = jsonObject.getJSONArray("actionParams");
                    // Every action entry gets actionTitle set, even one without an answer object.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject getControl = jArray.getJSONObject(i);
                        getControl.put("actionTitle", strActionTitle);
                        if (getControl.has("answer")) {
                            try {
                                JSONObject answerObj = getControl.getJSONObject("answer");

                                answerObj.put("varValue", selectedAnswerTitleList.get(i));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        nextQuestion(jsonObject != null ? jsonObject.toString() : "");
    }

    public static class PictureModel {
        public String photoUrl;
        public String photoThumbnailUrl;
    }

    public static class AudioModel {
        public String url;
    }

    /**
     * Places a lab order from the template and then moves to the next question with the answer
     * "lab orders".
     */
    private void orderLabFromTemplateApiCall() {
        // templateId is reset on each call. The template id sent is read from Engine after
        // isNodePropertyContainesTag has run on the assessment response, so these two lines must
        // stay in this order.
        templateId = 0;
        Engine.getInstance().isNodePropertyContainesTag(assessmentResponse);
        Integer labTemplateId = Engine.getInstance().templateIdd;
        String payLoadUserName = Engine.getInstance().getAsString(Engine.getInstance().loginUserId);
        // When a profile was passed in the intent, its user name replaces the logged-in user's.
        if (getIntent().hasExtra("profileData")) {
            payLoadUserName = profileFromIntent.getUserName();
        }
        // Integer.parseInt throws NumberFormatException if the stored Encounter_ID is missing or
        // not numeric.
        serviceHandler.orderLabFromTemplateApi(restorePreferences("user_iD"),
                Engine.getInstance().clinicId, Integer.parseInt(restorePreferences("Encounter_ID")),
                payLoadUserName, Engine.getInstance().getStandingOrderProvider(), labTemplateId, 1, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        JSONObject jsonObject = null;
                        try {
                            // An unreadable response body is rethrown as RuntimeException, not
                            // reported through onFailure.
                            jsonObject = new JSONObject(((ResponseBody) _object).string());
                        } catch (JSONException | IOException e) {
                            throw new RuntimeException(e);
                        }
                        try {

                            // The notification goes out before the response is checked, so it is
                            // sent even when no orderDocument comes back.
                            callingFunctionForSendNotification();

                            if (jsonObject.has("orderDocument")) {
                                // orderDocument holds a JSON string that must be parsed again to
                                // reach orderUrl.
                                JSONObject getInner = new JSONObject(jsonObject.getString("orderDocument"));
                                if (getInner.has("orderUrl")) {
                                    String getOrderUrl = getInner.getString("orderUrl");

                                    storePreferences("labOrderUrl", getOrderUrl);

                                    try {
                                        storePreferences("labActionType", "28");

                                        answerlist.add("lab orders");
                                        nextControl(answerlist);

                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            } else {
                                Log.e("Lab Order", "failed");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }

    void callingFunctionForSendNotification() {
        NotificationCall.getInstance().sendSummaryNotification(context, "", Engine.getInstance().getAsString(restorePreferences("loginUserName"))
                , "", "Lab Order", "Your laboratory order has been placed", "Lab Order"
                , "Your laboratory order has been placed", "Lab Order", "Your laboratory order has been placed"
                , 35, clinicId, Engine.getInstance().patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {

                    }

                    @Override
                    public void onFailure(String _e) {

                    }
                });
    }

    /**
     * Uploads one file. With isInsurance, the returned URL becomes the insurance link and is sent
     * through controlRequest. Otherwise the URL is added to picturemodelList and uploadImageAPI is
     * called with the incremented count, which chains the next upload.
     */
    void uploadAPI(MultipartBody.Part body, boolean isInsurance) {
        showLoading(uploadingFile);
        serviceHandler.getUploadAPI(restorePreferences("user_iD"),
                body, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        dismissLoading();
                        // The next button is re-enabled on both success and failure, so one result
                        // must always arrive to unlock it.
                        isNextButtonEnabled = true;
                        UploadImageAPI listmodel = (UploadImageAPI) _object;
                        String fileUrl = listmodel.getUrl();
                        if (isInsurance) {
                            if (insuranceModel != null) {
                                insuranceModel.setLink(fileUrl);
                                controlRequest(new Gson().toJson(insuranceModel));
                            } else {
                                Utility.showToastMessage(activity, errorInInsuranceImage);
                            }
                        } else {
                            PictureModel pictureModel = new PictureModel();
                            // Thumbnail and full picture point to the same uploaded URL.
                            pictureModel.photoThumbnailUrl = fileUrl;
                            pictureModel.photoUrl = fileUrl;
                            picturemodelList.add(pictureModel);
                            uploadCount = uploadCount + 1;
                            uploadImageAPI(uploadCount);
                        }
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Audio counterpart of uploadAPI. Each success adds one URL to audioList and continues the
     * chain through uploadAudioAPI with the incremented count.
     */
    public void uploadAudio(MultipartBody.Part body) {
        showLoading(uploadingFile);
        serviceHandler.getUploadAPI(restorePreferences("user_iD"),
                body, new DataListener() {
                    @Override
                    public void onSuccess(Object _object) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        UploadImageAPI listmodel = (UploadImageAPI) _object;
                        String fileUrl = listmodel.getUrl();
                        AudioModel pictureModel = new AudioModel();
                        pictureModel.url = fileUrl;
                        audioList.add(pictureModel);
                        uploadCount = uploadCount + 1;
                        uploadAudioAPI(uploadCount);
                    }

                    @Override
                    public void onFailure(String _e) {
                        dismissLoading();
                        isNextButtonEnabled = true;
                        Toast.makeText(QuestionsAssessment.this, _e, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Without the permissions it only asks for them. The 369 request code is answered in
     * onRequestPermissionsResult by opening the camera.
     */
    private void selectImage(boolean isCamera) {
        if (EasyPermissions.hasPermissions(QuestionsAssessment.this, permissionCheck())) {
            try {
                if (isCamera) {
                    cameraIntent();
                } else {
                    galleryIntent();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestPermissions(permissionCheck(), 369);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request does nothing further. The picker only opens when every permission in
        // permissionCheck() is held.
        if (requestCode == 369) {
            if (EasyPermissions.hasPermissions(this, permissionCheck())) {
                try {
                    cameraIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 370) {
            if (EasyPermissions.hasPermissions(this, permissionCheck())) {
                try {
                    galleryIntent();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts capture for the current type. The result comes back with request code 2 for video and
     * 0 for the insurance image. Type 10 goes through openCamera.
     */
    private void cameraIntent() {
        if (currentType == 10) {
            openCamera();
        } else if (currentType == 12) {
            // The millisecond prefix keeps each recording's file name distinct.
            videoDestination = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "myvideo.mp4");
            // The authority string must match the FileProvider declared for this package, or
            // getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(QuestionsAssessment.this, getApplicationContext().getPackageName() + ".fileProvider", videoDestination);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Recording is capped at 60 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(intent, 2);
        } else if (currentType == 21) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app able to handle the intent, nothing happens and no message is
            // shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                insuranceImageFile = null;

                try {
                    insuranceImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "insuranceImageFile.jpg");
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(QuestionsAssessment.this, getApplicationContext().getPackageName() + ".fileProvider", insuranceImageFile));
                    startActivityForResult(takePictureIntent, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * createTempFile appends a unique suffix, so two calls within the same second still get
     * different files. The prefix is "IMG_", a 15-character "yyyyMMdd_HHmmss" stamp and "_",
     * followed by the suffix and ".jpg". Files go to the app's own external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Offers View Media (index 0) and Delete (index 1) for the item at position in imagelist.
     */
    void pictureSelected(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{Engine.getInstance().getLocalizedString("kViewMedia", "View Media"), Engine.getInstance().getLocalizedString("kDelete", "Delete")}, (dialog, which) -> {
            if (which == 0) {
                if (currentType == 10) {
                    try {
                        Intent intent = new Intent(QuestionsAssessment.this, ChatImage.class);
                        intent.putExtra("Title", "Picture");
                        // The image path is passed only when it names an existing local file.
                        // Otherwise ChatImage opens without an ImageUrl extra.
                        if (imagelist.get(position).getUri() != null && !imagelist.get(position).getUri().isEmpty() && new File(imagelist.get(position).getUri()).exists()) {
                            intent.putExtra("ImageUrl", imagelist.get(position).getUri());
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentType == 12) {
                    Intent intent = new Intent(QuestionsAssessment.this, VideoViewactivity.class);
                    intent.putExtra("Title", "Video Preview");
                    intent.putExtra("VideoURi", imagelist.get(position).getUri());
                    startActivity(intent);
                }
            } else if (which == 1) {
                // Removing the item shifts later positions, so the adapter is refreshed as a
                // whole.
                imagelist.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    /**
     * Opens the card payment page. With isOnlyPaymentInfo, the amount is 0.00 and the result
     * returns under 104; otherwise payableFee is used and the result returns under 172.
     * processPayment false with storePaymentInformation true asks only for the card to be stored.
     */
    private void getFACUrl(boolean showCCSaveInfo, boolean isOnlyPaymentInfo) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        FACPaymentRequest fACPaymentRequest = new FACPaymentRequest();
        fACPaymentRequest.setClinicID(Engine.getInstance().clinicId);
        fACPaymentRequest.setEncounterID(Integer.parseInt(restorePreferences("Encounter_ID")));
        fACPaymentRequest.setUserID(Engine.getInstance().user_iD);
        if (isOnlyPaymentInfo) {
            fACPaymentRequest.setAmount(0.00);
        } else {
            fACPaymentRequest.setAmount(payableFee);
        }
        fACPaymentRequest.setDescription("visit charge");
        fACPaymentRequest.setProcessPayment(false);
        fACPaymentRequest.setStorePaymentInformation(true);

        serviceHandler.getFACPaymentURL(fACPaymentRequest, new DataListener() {
            @Override
            public void onSuccess(Object _object) {
                dismissLoading();
                FACPaymentResponse fACPaymentResponse = (FACPaymentResponse) _object;
                if (fACPaymentResponse.getUrl() != null) {

                    String url = "";
                    url = Engine.getInstance().baseUrlClinic + "ivisit/#/fac_processing?url=" + fACPaymentResponse.getUrl();
                    Log.e("FACURL", url + "");


                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", fACPaymentResponse.getUrl());
                    // showCCSaveInfo is passed on only when the clinic allows storing credit
                    // cards.
                    if (Engine.getInstance().storeCreditCard) {
                        intent.putExtra("showCCSaveInfo", showCCSaveInfo);
                    }
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    // transactionID is added only when the response carries one.
                    if (fACPaymentResponse.getTransactionID() != null) {
                        intent.putExtra("transactionID", fACPaymentResponse.getTransactionID());
                    }

                    if (isOnlyPaymentInfo) {
                        startActivityForResult(intent, 104);
                    } else {
                        startActivityForResult(intent, 172);
                    }
                } else {
                    Utility.showToastMessage(activity, "Something went wrong, Try again");
                }
            }

            @Override
            public void onFailure(String _e) {
                // A failed request only hides the loader and shows no message.
                dismissLoading();
            }
        });
    }


    /**
     * All three types return their pick under request code 1. Types 10 and 21 both pick an image,
     * and 12 picks a video from external media.
     */
    private void galleryIntent() {
        if (currentType == 10) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(intent, selectFile), 1);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), noSuitableFileManagerFound, Toast.LENGTH_SHORT).show();
            }
        } else if (currentType == 12) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(Intent.createChooser(intent, selectFile), 1);
        } else if (currentType == 21) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(intent, selectFile), 1);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), noSuitableFileManagerFound, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
