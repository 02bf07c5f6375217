package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.newassessment.NewQuestionsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.model.MedicalRecordList.MedicalRecordsList;
import com.jalmeren.jalmeren.model.MedicalRecordModel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.QuestionResponseAPI.Option;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.MedicalRecordsNewAdapter;
import com.jalmeren.jalmeren.recorder.Recorder;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymentResponse;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import okhttp3.MultipartBody;

/**
 * Runs one assessment question at a time and collects the answer for its control type. It also
 * handles the visit payment and picking or uploading medical records.
 */
public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<Option> {

    List<ImageListmodel> imagelist = new ArrayList<>();
    ServiceHandler serviceHandler;
    RecyclerView rvMedicalRecords;
    EditText number_edit;
    EditText answer_edit;
    List<Option> choiceList;
    List<Option> reasonList;
    private Recorder recorder;
    NewQuestionsAdapter questionsAdapter;
    QuestionResponseAPI questionResponseAPI;
    private String clinicId;
    boolean isNextButtonEnabled;
    String answerIsRequired = "Answer is required";
    String requiredOneMediaFile = "We required at least one media file to proceed";
    List<MedicalRecordsList> medicalRecordList = new ArrayList<>();
    List<String> answerlist;
    Double payableFee;
    private String medications;

    /**
     * Requests a payment URL for the visit fee, then opens it in the web view. A failure only
     * shows a toast.
     */
    private void getNexioUrl(boolean showCCSaveInfo, boolean fromSubscription) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        // The fee is truncated, not rounded, to two decimals, and Locale.ENGLISH keeps the decimal
        // point a dot. For example, 12.349 becomes "12.34". payableFee must be set before this
        // runs, or unboxing throws.
        String validAmount = String.format(Locale.ENGLISH, "%.2f", Math.floor(payableFee * 100) / 100);
        NexioPaymentRequest nexioPaymentRequest = new NexioPaymentRequest();
        nexioPaymentRequest.setUserID(restorePreferences("user_iD"));
        nexioPaymentRequest.setUsername(Engine.getInstance().getAsString(Engine.getInstance().email));
        nexioPaymentRequest.setAmount(validAmount);
        nexioPaymentRequest.setClinicID(Engine.getInstance().clinicId);
        // An empty stored currency falls back to "usd".
        if (restorePreferences("Clinic_currency").equals(""))
            nexioPaymentRequest.setCurrency("usd");
        else
            nexioPaymentRequest.setCurrency(restorePreferences("Clinic_currency"));
        nexioPaymentRequest.setDescription("eClinic visit fee");
        // The stored Encounter_ID must be a decimal integer string, otherwise parseInt throws
        // before any request is sent.
        nexioPaymentRequest.setEncounterID(Integer.parseInt(restorePreferences("Encounter_ID")));
        nexioPaymentRequest.setOemID(Integer.valueOf("100"));
        nexioPaymentRequest.setSaveCard(true);
        nexioPaymentRequest.setAuthOnly(false);
        serviceHandler.getNexioPaymentURL(nexioPaymentRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                NexioPaymentResponse nexioPaymentResponse = (NexioPaymentResponse) data;
                if (nexioPaymentResponse.getUrl() != null) {
                    String nexioURL = Engine.getInstance().baseUrlClinic + "ivisit/#/nexio_processing?url=" + nexioPaymentResponse.getUrl() + "&transactionID=" + nexioPaymentResponse.getTransactionID();
                    Log.e("NexioURL", "Payment URL received");
                    Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                    intent.putExtra("payType", nexioURL);
                    // showCCSaveInfo is only passed on when storing credit cards is enabled.
                    if (Engine.getInstance().storeCreditCard)
                        intent.putExtra("showCCSaveInfo", showCCSaveInfo);
                    intent.putExtra("payableFee", String.valueOf(payableFee));
                    intent.putExtra("payTypeTransactionId", nexioPaymentResponse.getTransactionID());
                    intent.putExtra("title", "Payment Options");
                    intent.putExtra("userId", restorePreferences("user_iD"));
                    intent.putExtra("clinicID", restorePreferences("clinicID"));
                    intent.putExtra("userName", Engine.getInstance().getAsString(Engine.getInstance().email));
                    intent.putExtra("user_name", Engine.getInstance().getAsString(Engine.getInstance().user_Names));
                    intent.putExtra("user_email", Engine.getInstance().getAsString(Engine.getInstance().user_emailID));
                    intent.putExtra("user_address", Engine.getInstance().getAsString(Engine.getInstance().user_address));
                    intent.putExtra("user_zipcode", Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));
                    intent.putExtra("user_contact", Engine.getInstance().getAsString(Engine.getInstance().phone_number));
                    intent.putExtra("isFromRunningAssessment", true);
                    intent.putExtra("protocol", 0);
                    // Separate request codes 17 and 104 let the result handler tell the plain
                    // visit payment from the subscription flow. Only the subscription flow adds
                    // isFromAssessment.
                    if (!fromSubscription) {
                        startActivityForResult(intent, 17);
                    } else {
                        intent.putExtra("isFromAssessment", "true");
                        startActivityForResult(intent, 104);
                    }
                } else {
                    // A response without a URL does not open the payment screen.
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kMsgSomethingWentWrong"));
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }


    private TextView txtRecordDate, txtNoRecords, txtSelectFile;
    String recordDate = "Record Date";
    String plsProvideFile = "Please provide file";
    String plsProvideFileName = "Please provide file name";
    String plsProvideDescription = "Please provide description";
    String plsProvideRecordDate = "Please provide record date";
    String errorInMedicalRecord = "Error occur in medical record";
    String uploadingFile = "Uploading file";

    Calendar uploadMedicalRecordDate;
    private String filePath;
    Activity activity;
    Context context;

    /**
     * Any exception while building the dialog is printed and no dialog is shown.
     */
    private void uploadAlert() {
        try {
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            // The dialog cannot be cancelled, so only OK or Cancel closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.upload_alert);
            // This is a one-element array so the spinner listener can change the value from inside
            // the anonymous class.
            final int[] fileType = {0};
            TextView tvalerthead = dialog.findViewById(R.id.tvalerthead);
            txtRecordDate = dialog.findViewById(R.id.txtRecordDate);
            EditText edtFileName = dialog.findViewById(R.id.edtFileName);
            EditText edtDescription = dialog.findViewById(R.id.edtDescription);
            Spinner spnFileType = dialog.findViewById(R.id.spnFileType);
            txtSelectFile = dialog.findViewById(R.id.txtSelectFile);
            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);
            Engine.getInstance().setLanguageForTextView(tvalerthead, "kUploadMedicalRecords");
            Engine.getInstance().setLanguageForTextView(txtRecordDate, "kDateFormat");
            Engine.getInstance().setLanguageForTextView(txtSelectFile, "kMsgSelectFile");
            Engine.getInstance().setLanguageForTextView(btnCancel, "kCancel");
            Engine.getInstance().setLanguageForTextView(btnOk, "kUpload");
            Engine.getInstance().setLanguageForEditTextHint(edtFileName, "kTitleOfTheRecord");
            Engine.getInstance().setLanguageForEditTextHint(edtDescription, "kDescription");
            String[] fileTypes = new String[]{"Images such as X-Ray, Cat Scan, Scanned documents", "PDF", "Office Documents"};
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fileTypes);
            stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFileType.setAdapter(stringArrayAdapter);
            txtRecordDate.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                birthDateEntry(false, calendar, recordDate);
            });
            // The default 1 matches the first spinner item. Later picks map position to position +
            // 1: images 1, PDF 2, office documents 3.
            fileType[0] = 1;
            spnFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    fileType[0] = position + 1;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            txtSelectFile.setOnClickListener(v -> {
                // On API 29 and below the library file picker is used. Newer versions use the
                // system document picker.
                if (Build.VERSION.SDK_INT <= 29) {
                    Intent intent = new Intent(context, NormalFilePickActivity.class);
                    // Only one file can be picked.
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("Suffix", new String[]{"pdf", "xlsx", "xls", "doc", "docx"});
                    intent.putExtra("IsNeedCamera", true);
                    // Request codes 1024 and 111 let the result handler tell the two pickers
                    // apart.
                    startActivityForResult(intent, 1024);
                } else {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    // PDF, spreadsheet, Word documents and images
                    intent.setType("*/*");
                    // EXTRA_MIME_TYPES narrows the wildcard type set above to these document and
                    // image types.
                    String[] mimeTypes = {"application/pdf", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                    startActivityForResult(intent, 111);
                }
            });

            // Checks run in order and only the first failure is shown. The dialog stays open until
            // every field is valid and the file exists.
            btnOk.setOnClickListener(v -> {
                if (filePath == null)
                    Utility.showToastMessage(activity, plsProvideFile);
                else {
                    File file = new File(filePath);
                    if (edtFileName.getText().toString().isEmpty())
                        Utility.showToastMessage(activity, plsProvideFileName);
                    else if (edtDescription.getText().toString().isEmpty())
                        Utility.showToastMessage(activity, plsProvideDescription);
                    else if (uploadMedicalRecordDate == null)
                        Utility.showToastMessage(activity, plsProvideRecordDate);
                    else if (file.exists()) {
                        // The dialog is dismissed before the upload starts. Failures are then
                        // reported by toast only.
                        dialog.dismiss();
                        MultipartBody.Part parts = prepareFilePart(file);
                        uploadMedicalRecord(parts, edtFileName.getText().toString(), edtDescription.getText().toString(), fileType[0]);
                    } else
                        Utility.showToastMessage(activity, errorInMedicalRecord);
                }
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void uploadMedicalRecord(MultipartBody.Part parts, String title, String description, int type){
        Engine.getInstance().showLoading(activity, uploadingFile);
        serviceHandler.uploadMedicalRecord(restorePreferences("user_iD"), title, description, 2, uploadMedicalRecordDate.getTimeInMillis(), parts, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                // filePath is cleared so the next upload dialog requires a new file to be picked.
                filePath = null;
                // Reloads the list and marks its last record as checked.
                getMedicalRecords(true);
            }
            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });
    }

    protected void getMedicalRecords(boolean selectLastOne) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getmedicalrecord(restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                MedicalRecordList medicalRecordList = (MedicalRecordList) data;
                // Replaces the list, so any checks made on the previous list are lost.
                QuestionsAssessment.this.medicalRecordList = medicalRecordList.getMedicalRecordsList();
                if (medicalRecordList.getCount() == 0) {
                    txtNoRecords.setVisibility(View.VISIBLE);
                } else {
                    txtNoRecords.setVisibility(View.GONE);
                    if (selectLastOne)
                        QuestionsAssessment.this.medicalRecordList.get(QuestionsAssessment.this.medicalRecordList.size() - 1).setChecked(true);
                    MedicalRecordsNewAdapter medicalRecordAdapter = new MedicalRecordsNewAdapter(QuestionsAssessment.this, QuestionsAssessment.this.medicalRecordList);
                    rvMedicalRecords.setLayoutManager(new LinearLayoutManager(QuestionsAssessment.this));
                    rvMedicalRecords.setAdapter(medicalRecordAdapter);
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the list and views are left unchanged and no message is shown.
                dismissLoading();
            }
        });
    }

    private String conditions, allergies;
    /**
     * Appends this question's answer to answerlist according to the control type, then calls
     * nextControl. When an answer is missing, Next is re-enabled and a message is shown.
     */
    void controlRequest(String baseAnswer) {
        try {
            if (questionResponseAPI.getControlType() == 2) {
                // Numeric answers are read from number_edit.
                answerlist.add(number_edit.getText().toString());
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 3) {
                // Free-text answers are read from answer_edit.
                answerlist.add(answer_edit.getText().toString());
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 0) {
                if (questionResponseAPI.isAskForChoice()) {
                    // The loop stops at the first option with no selection. An empty choiceList
                    // leaves the flag false, so it is reported as unanswered too.
                    boolean isAnswerAvailable = false;
                    if (choiceList != null) {
                        for (Option option : choiceList) {
                            if (option.getSelected() == null) {
                                isAnswerAvailable = false;
                                break;
                            } else {
                                answerlist.add("" + option.getSelected());
                                isAnswerAvailable = true;
                            }
                        }
                        if (isAnswerAvailable) {
                            nextControl(answerlist);
                        } else {
                            // Answers added before the unanswered option are dropped. Re-enabling
                            // Next lets the user fix the input and submit again.
                            answerlist.clear();
                            isNextButtonEnabled = true;
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kAnswerAllQuestion", "Please answer all questions"));
                        }
                    }
                } else if (questionResponseAPI.isAskForReason()) {
                    boolean isAnswerAvailable = false;
                    if (reasonList != null) {
                        for (Option option : reasonList) {
                            if (option.getSelected() == null) {
                                isAnswerAvailable = false;
                                break;
                            } else {
                                // A selection of 0 requires a non-empty comment, which becomes
                                // that option's answer. Any other selection adds an empty string,
                                // so there is still one entry per option.
                                if (option.getSelected() == 0) {
                                    if (option.getComment().isEmpty()) {
                                        isAnswerAvailable = false;
                                        break;
                                    } else {
                                        answerlist.add(option.getComment());
                                        isAnswerAvailable = true;
                                    }
                                } else {
                                    answerlist.add("");
                                    isAnswerAvailable = true;
                                }
                            }
                        }
                        if (isAnswerAvailable) {
                            nextControl(answerlist);
                        } else {
                            answerlist.clear();
                            isNextButtonEnabled = true;
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kAnswerAllQuestion", "Please answer all questions"));
                        }
                    }
                } else {
                    checkBoxNextOperation();
                }
            } else if (questionResponseAPI.getControlType() == 5 || questionResponseAPI.getControlType() == 1) {
                checkBoxNextOperation();
            } else if (questionResponseAPI.getControlType() == 10) {
                // At least one media item is required. The upload starts from index 0 of
                // imagelist.
                if (imagelist.size() > 0) {
                    uploadImageAPI(0);
                } else {
                    Toast.makeText(this, requiredOneMediaFile, Toast.LENGTH_LONG).show();
                    isNextButtonEnabled = true;
                }
            } else if (questionResponseAPI.getControlType() == 11) {
                if (recorder != null && recorder.getRecordFilePath() != null) {
                    File audioFile = new File(recorder.getRecordFilePath());
                    if (audioFile.exists()) {
                        // The recorded audio file is added to imagelist, then uploaded starting
                        // from index 0.
                        ImageListmodel imageListmodel = new ImageListmodel();
                        imageListmodel.setUri(audioFile.getAbsolutePath());
                        imagelist.add(imageListmodel);
                        uploadAudioAPI(0);
                    } else
                        nextControl(answerlist);
                }
            } else if (questionResponseAPI.getControlType() == 12) {
                if (imagelist.size() > 0) {
                    uploadVideoAPI(0);
                } else {
                    Toast.makeText(this, requiredOneMediaFile, Toast.LENGTH_LONG).show();
                    isNextButtonEnabled = true;
                }
            } else if (questionResponseAPI.getControlType() == 19) {
                // Checked records are sent as a JSON array of name, description and url. If none
                // is checked, the base answer is sent instead.
                boolean isRecordSelected = false;
                List<MedicalRecordModel> uploadMedicalRecordsModelList = new ArrayList<>();
                if (medicalRecordList != null) {
                    for (int i = 0; i < medicalRecordList.size(); i++) {
                        if (medicalRecordList.get(i).isChecked()) {
                            MedicalRecordModel medicalRecordModel = new MedicalRecordModel();
                            medicalRecordModel.setName(medicalRecordList.get(i).getTitle());
                            medicalRecordModel.setDescription(medicalRecordList.get(i).getDescription());
                            medicalRecordModel.setUrl(medicalRecordList.get(i).getUrl());
                            uploadMedicalRecordsModelList.add(medicalRecordModel);
                            isRecordSelected = true;
                        }
                    }
                }
                if (isRecordSelected) {
                    String data = new Gson().toJson(uploadMedicalRecordsModelList);
                    answerlist.add(data);
                    nextControl(answerlist);
                } else {
                    answerlist.add(baseAnswer);
                    nextControl(answerlist);
                }
            } else if (questionResponseAPI.getControlType() == 15) {
                // Kept in a field as well as added to the answer list.
                medications = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 16) {
                // Kept in a field as well as added to the answer list.
                allergies = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 17) {
                // Kept in a field as well as added to the answer list.
                conditions = baseAnswer;
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 20) {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else if (questionResponseAPI.getControlType() == 6) {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            } else {
                answerlist.add(baseAnswer);
                nextControl(answerlist);
            }
        } catch (Exception e) {
            // Any exception while building the answer re-enables Next so the user is not left
            // unable to continue.
            e.printStackTrace();
            isNextButtonEnabled = true;
        }
    }

    private void checkBoxNextOperation() {
        List<String> List = new ArrayList<>();
        // This is a static field, so it holds whatever list the adapter last stored, shared across
        // instances.
        List<Option> assessmentList = NewQuestionsAdapter.assessmentList;
        boolean isDoc_RadioButton = questionsAdapter.isradio;
        boolean isAnswerAvailable = false;
        // Adds one "true" or "false" per option, in the order of the adapter's static list. For
        // example, three options with only the second checked give [false, true, false].
        for (int i = 0; i < assessmentList.size(); i++) {
            if (assessmentList.get(i).ischecked()) {
                isAnswerAvailable = true;
                List.add("true");
            } else {
                List.add("false");
            }
        }
        // Outside radio mode an all-false list is accepted. In radio mode at least one option must
        // be checked.
        if (!isDoc_RadioButton) {
            nextControl(List);
        } else {
            if (isAnswerAvailable) {
                nextControl(List);
            } else {
                Toast.makeText(this, answerIsRequired, Toast.LENGTH_LONG).show();
                isNextButtonEnabled = true;
            }
        }
    }
}
