/*
 * Shows the signed-in user's (or the selected dependent's) medical records in a list, and lets the
 * user toggle an edit mode, upload a new record, delete one or open one in a web view. onCreate
 * resolves the user id, loads localized strings, fetches the list through callapi and wires the
 * click handlers. The upload dialog shares state with the activity through fields:
 * onActivityResult stores the picked file in filePath, and handleDateEntry stores the chosen date
 * in uploadMedicalRecordDate. On OK, the dialog builds a multipart part for uploadMedicalRecord. A
 * successful upload or delete reloads the list through callapi, and touch and resume hooks feed
 * Engine's inactivity PIN lock.
 */
package com.jalmeren.jalmeren.views.healthhistory.medicalrecords;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.documentfile.provider.DocumentFile;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.adapters.healthhistory.MedicalRecordAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.DeleteMeetings;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements DeleteMedicalRecords so the adapter built in callapi, which receives this activity as
 * its listener, can call back Deleteitem and selectedItem.
 */
public class MedicalRecords extends BaseNewView implements DeleteMedicalRecords {
    MedicalRecordAdapter medicalRecordAdapter;

    Activity activity;
    Context context;

    /**
     * Static, so it can be read without a reference to this activity. The Edit/Done toggle flips
     * it and then calls notifyDataSetChanged so the list rows are redrawn.
     */
    public static boolean isEdit = false;

    protected ListView relationsList;

    protected TextView listLabel;

    /**
     * Spinner labels, where position i is sent as file type i + 1, so images are 1, PDF is 2 and
     * office documents are 3.
     */
    String[] spinnerTypes = {"Images such as X-Ray, Cat Scan, Scanned documents","PDF","Office Documents"};

    /**
     * When true, a tap on Edit restores the list or empty-label visibility and resets this flag
     * instead of toggling edit mode.
     */
    boolean isFromAlive = false;

    private int PICKFILE_RESULT_CODE=78;
    /**
     * Null until the first successful callapi. The Edit handler's isFromAlive branch and
     * selectedItem read it.
     */
    MedicalRecordList medicalRecordList;
    ProgressDialog pd;
    private TextView txtRecordDate;
    /**
     * Set by handleDateEntry. If it is still null at upload, uploadMedicalRecord sends the current
     * time instead.
     */
    private Calendar uploadMedicalRecordDate;

    /**
     * Shared between onActivityResult, which sets or clears it, and the dialog's OK handler, which
     * reads it. A successful upload resets it to null.
     */
    private String filePath;
    /**
     * Assigned only when the upload dialog is built, so it is null before the first dialog;
     * onActivityResult checks for that.
     */
    private TextView txtSelectFile;


    String selectFile,pleaseSelectaImage,done,edit,recordDate,pleaseProvideFile,pleaseProvideFileName,
             pleaseProvideDescription,errorOccurInMedicalRecord,pleaseSelectAFile,loading;
    File outputFile;

    ServiceHandler serviceHandler;
    String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record);

        context = this;
        activity = this;

        outputFile = new File(Environment.getExternalStorageDirectory() + "/data/test.bin");

        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add1_1,null));


        relationsList = (ListView) findViewById(R.id.list);

        listLabel = (TextView) findViewById(R.id.listLabel);
       listLabel.setText(Engine.getInstance().getLocalizedString("kNoRecordAvailTapAddNewRecord", "No records available.\n Tap on (+) to add a medical record."));

        // Starts from the stored preference and is replaced by the current dependent's token when
        // a dependent with a non-null token is selected. Every API call below uses this value.
        userId = Engine.getInstance().restorePreferences(activity, "user_iD");
        if(Engine.getInstance().currentDependentData != null){
            if(Engine.getInstance().currentDependentData.getToken() != null){
                userId = Engine.getInstance().currentDependentData.getToken();
            }
        }

        // initials must run before callapi, because it creates serviceHandler and the loading text
        // that callapi uses.
        initials();
        callapi();
        onClicks();
    }

    private void initials(){

        serviceHandler = new ServiceHandler(context);

        selectFile = Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File");
        pleaseSelectaImage = Engine.getInstance().getLocalizedString("kMsgSelectImage", "Please select a image");
        done = Engine.getInstance().getLocalizedString("kTextDone", "Done");
        edit = Engine.getInstance().getLocalizedString("kEdit", "Edit");
        recordDate = Engine.getInstance().getLocalizedString("kMsgRecordDate", "Record Date");
        pleaseProvideFile = Engine.getInstance().getLocalizedString("kMsgProvideFile", "Please provide file");
        pleaseProvideFileName = Engine.getInstance().getLocalizedString("kMsgProvideFileNae", "Please provide file name");
        pleaseProvideDescription = Engine.getInstance().getLocalizedString("kMsgProvideDescription", "Please provide description");
        errorOccurInMedicalRecord = Engine.getInstance().getLocalizedString("kMsgErrorOccurInMedicalRecord", "Error occur in medical record");
        pleaseSelectAFile = Engine.getInstance().getLocalizedString("kPleaseSelectaFile", "Please select a file");
        loading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");


        // The Edit/Done toggle decides its branch by comparing this label's text against edit and
        // done, so the label has to start as edit.
        txtEdit.setText(edit);
        txtEdit.setVisibility(View.VISIBLE);
        title.setText(Engine.getInstance().getLocalizedString("kMedicalRecords", "Medical records"));

    }

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 comes from the system document picker, 1024 from NormalFilePickActivity, and 256
        // carries an image list under "ResultPickImage".
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // Turns the content URI into a File. If that file does not exist, nothing
                    // changes and any earlier filePath stays.
                    File mFile = Utility.getFileFromContentUri(this, data.getData());

                    if (mFile.exists()) {
                        // The display name prefers the document's own name and falls back to the
                        // File's name when it is null.
                        DocumentFile file = DocumentFile.fromSingleUri(this, data.getData());
                        String name = file.getName();

                        filePath = mFile.getPath();
                        if (mFile.getName() != null) {
                            if (txtSelectFile != null) {
                                if (name != null){
                                    txtSelectFile.setText(name);
                                }else {
                                    txtSelectFile.setText(mFile.getName());
                                }
                            }
                        }
                    }
                }
            break;
            case 256:

                if (resultCode == BaseNewView.RESULT_OK) {

                    // Only the first picked entry is used.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();

                        if (list.get(0).getName() != null) {
                            if (txtSelectFile != null) {
                                txtSelectFile.setText(list.get(0).getName());
                            }
                        }

                    } else {
                        // An empty result clears the previous selection, restores the hint and
                        // tells the user to pick an image.
                        filePath = null;

                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }

                        Utility.showToastMessage(activity, pleaseSelectaImage);

                    }
                } else {
                    // Cancelling the picker also drops any earlier selection, so OK will ask for a
                    // file again.
                    filePath = null;

                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }

                }
                break;

            case 1024:
                if (resultCode == RESULT_OK) {

                    ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                    // Same handling as the image case, but for the general file picker's
                    // "ResultPickFILE" list.
                    if (list.size() != 0) {
                        filePath = list.get(0).getPath();

                        if (list.get(0).getName() != null) {
                            if (txtSelectFile != null) {
                                txtSelectFile.setText(list.get(0).getName());
                            }
                        }

                    } else {
                        filePath = null;

                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(selectFile);
                        }

                        Utility.showToastMessage(activity, pleaseSelectAFile);

                    }
                } else {
                    // As with images, cancelling clears filePath and resets the field's text to
                    // its hint.
                    filePath = null;

                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(selectFile);
                    }

                }
                break;
        }

    }

    private void onClicks() {


        txtEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This branch returns from the isFromAlive state: it shows the list if there is at
                // least one record and the empty label otherwise.
                if (isFromAlive) {

                    isFromAlive = false;
                    if (medicalRecordList.getMedicalRecordsList().size() > 0) {

                        listLabel.setVisibility(View.GONE);
                        relationsList.setVisibility(View.VISIBLE);
                    } else {

                        relationsList.setVisibility(View.GONE);
                        listLabel.setVisibility(View.VISIBLE);
                    }

                    listLabel.setText(Engine.getInstance()
                            .getLocalizedString("kNoRecordAvailTapAddNewRecord", "No records available.\n Tap on (+) to add a medical record."));
                } else {
                    // Toggles by the current label text; if the text matches neither edit nor
                    // done, the tap does nothing.
                    if (txtEdit.getText().toString().equalsIgnoreCase(edit)) {

                        txtEdit.setText(done);
                        isEdit = true;
                        if (medicalRecordAdapter != null) {
                            medicalRecordAdapter.notifyDataSetChanged();

                        }
                    } else if (txtEdit.getText().toString().equalsIgnoreCase(done)) {
                        txtEdit.setText(edit);
                        isEdit = false;
                        if (medicalRecordAdapter != null) {
                            medicalRecordAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The plus icon set up in onCreate opens the upload dialog.
                uploadAlert();

            }
        });
    }
    private void uploadAlert() {

        // Any exception while building the dialog is printed, and no dialog is shown.
        try {


            // Not cancelable, so back or an outside tap does not close it; only OK after
            // validation, or Cancel, dismisses it.
            final Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.upload_alert);

            // A one-element array lets the spinner listener change a value that the OK handler
            // later reads, since anonymous classes can capture only effectively final locals.
            final int[] fileType = {0};

            TextView tvalerthead = (TextView) notifyMsgDialog.findViewById(R.id.tvalerthead);
             // Kept in a field, unlike the other views, so handleDateEntry can write the chosen
             // date into this dialog.
             txtRecordDate = (TextView) notifyMsgDialog.findViewById(R.id.txtRecordDate);
            EditText edtFilename = (EditText) notifyMsgDialog.findViewById(R.id.edtFileName);
            EditText edtDescription = (EditText) notifyMsgDialog.findViewById(R.id.edtDescription);
            Spinner spnFileType = (Spinner) notifyMsgDialog.findViewById(R.id.spnFileType);
             // Kept in a field so onActivityResult can show the picked file's name in this dialog.
             txtSelectFile = (TextView) notifyMsgDialog.findViewById(R.id.txtSelectFile);
            TextView btnOk = (TextView) notifyMsgDialog.findViewById(R.id.btnOk);
            TextView btnCancel = (TextView) notifyMsgDialog.findViewById(R.id.btnCancel);

            txtSelectFile.setText(selectFile);
            txtRecordDate.setHint(recordDate);

            tvalerthead.setText(Engine.getInstance().getLocalizedString("kUploadMedicalRecords", "Upload Medical Records"));
            edtFilename.setHint(Engine.getInstance().getLocalizedString("kTitleOfTheRecord", "Title of the record"));
            edtDescription.setHint(Engine.getInstance().getLocalizedString("kDescription", "Description"));
            btnCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
            btnOk.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));

            ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item, spinnerTypes);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFileType.setAdapter(aa);

            txtRecordDate.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View view) {

                    Calendar newDate = Calendar.getInstance();
                    // Opens the base class's date entry starting from the current date.
                    birthDateEntry(false, newDate,recordDate);

                }
            });

            // Defaults to 1 (the first spinner entry) in case no selection event arrives; choosing
            // "PDF" at position 1 later sets 2.
            fileType[0] = 1;
            spnFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,int i, long id) {

                    fileType[0] =i + 1;
                }
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            txtSelectFile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Android 10 and lower use the library picker with an extension filter and a
                    // camera option; newer versions use the system document picker, limited to
                    // PDFs.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

                        Intent nm1 = new Intent(context, NormalFilePickActivity.class);
                        // Set the maximum number of files that can be selected at a time
                        nm1.putExtra("IsNeedCamera", true);

                        // Asks the picker for one file, which matches onActivityResult reading
                        // only the first entry.
                        nm1.putExtra("MaxNumber", 1);

                        nm1.putExtra("Suffix", new String[]{"pdf", "xlsx", "xls", "doc", "docx", "jpg", "png", "jpeg"});
                        // Set whether search subfolder file
                        nm1.putExtra("isNeedFolderList", true);

                        startActivityForResult(nm1, 1024);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                        // Filter to show only PDF documents
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/pdf");

                        startActivityForResult(intent, 111);
                    }
                }
            });


            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks run in order: file chosen, title, description, then that the file
                    // exists. The first failure shows its toast and leaves the dialog open.
                    if (filePath==null) {
                        Utility.showToastMessage(activity, pleaseProvideFile);
                    } else {

                        File file = new File(filePath);
                         if (edtFilename.getText().toString().isEmpty()) {
                            Utility.showToastMessage(activity, pleaseProvideFileName);
                        } else if (edtDescription.getText().toString().isEmpty()) {
                            Utility.showToastMessage(activity, pleaseProvideDescription);

                        } else if (file.exists()) {

                            // The dialog closes only after every check passes, just before the
                            // upload starts.
                            notifyMsgDialog.dismiss();

                            MultipartBody.Part mfile = prepareFilePart("file", file);
                            uploadMedicalRecord(mfile,edtFilename.getText().toString(),edtDescription.getText().toString(),fileType[0]);

                        } else {
                            Utility.showToastMessage(activity, errorOccurInMedicalRecord);
                        }

                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleDateEntry(Calendar newDate) {

            // Keeps the Calendar for the upload timestamp, and shows it as MM/dd/yyyy; for
            // example, the 5th of March becomes 03/05 followed by the four-digit year.
            uploadMedicalRecordDate = newDate;
            if (txtRecordDate != null) {
                // Locale.ENGLISH keeps the digits and order fixed whatever the device locale is.
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                Date readdate = newDate.getTime();

                txtRecordDate.setText("" + formatter.format(readdate));
            }

    }


    private void uploadMedicalRecord(MultipartBody.Part part,String title,String description,int fileType) {

        Engine.getInstance().showLoading(activity, Engine.getInstance().setLanguageValue("kMsgUploadingFile"));

        // The record date is sent as epoch milliseconds, taken from the chosen date or from now if
        // none was picked.
        long currentTimeInMillis = uploadMedicalRecordDate != null ? uploadMedicalRecordDate.getTimeInMillis() : System.currentTimeMillis();

        // Above Android 10 the picker offers PDF only, so the file is a PDF (2) whatever the spinner says.
        serviceHandler.uploadMedicalRecordWithHeaders(userId, title, description, Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? fileType : 2, currentTimeInMillis, part, new DataListener() {


            // On success, filePath is cleared so the next dialog needs a new pick, and the list is
            // reloaded to include the new record.
            @Override
            public void onSuccess(Object result) {
                Engine.getInstance().dismissLoading();
                filePath = null;
                callapi();
            }

            // On failure, the server message is shown and filePath is kept.
            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity,message);
            }
        });
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(file, MediaType.parse(MULTIPART_FORM_DATA));

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Loads the user's medical records and shows them in the list
     */


    protected void callapi() {

        // Shows the loading overlay, then fetches the records. Both outcomes dismiss the overlay;
        // on failure the list, label and medicalRecordList keep their previous state.
        Engine.getInstance().showLoading(activity, loading);
        serviceHandler.getmedicalrecord(userId, new DataListener() {

            @Override
            public void onSuccess(Object result) {

                Engine.getInstance().dismissLoading();
                // The service is expected to return a MedicalRecordList here; any other type would
                // throw a ClassCastException in this callback.
                medicalRecordList = (MedicalRecordList) result;

                // A count of zero shows the "tap +" label instead of the list and leaves the old
                // adapter in place.
                if (medicalRecordList.getCount() == 0) {
                    relationsList.setVisibility(View.GONE);
                    listLabel.setVisibility(View.VISIBLE);
                } else {
                    listLabel.setVisibility(View.GONE);
                    relationsList.setVisibility(View.VISIBLE);
                    // A new adapter is built on every load, so the positions in selectedItem index
                    // the same list that medicalRecordList holds.
                    medicalRecordAdapter = new MedicalRecordAdapter(MedicalRecords.this, medicalRecordList.getMedicalRecordsList(), MedicalRecords.this);
                    relationsList.setAdapter(medicalRecordAdapter);
                }


            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * This is an api to delete record
     */

    protected void deleterecord(String id) {
        // A DeleteMeetings object carries the user id and record id to the delete call. On success
        // the list is reloaded; on failure only the overlay is dismissed.
        DeleteMeetings del = new DeleteMeetings();
        del.setUserID(userId);
        del.setId(id);
        Engine.getInstance().showLoading(activity, loading);
        serviceHandler.deleteMedicalRecord(del, new DataListener() {

            @Override
            public void onSuccess(Object result) {

                Engine.getInstance().dismissLoading();
                callapi();

            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    // Implemented from the DeleteMedicalRecords interface
    @Override
    public void Deleteitem(int recallID) {
        // The adapter passes an int id, which is sent as its decimal string; for example, 42
        // becomes "42".
        deleterecord("" + recallID);

    }

    /**
     * Opens the selected record in a web view
     */

    @Override
    public void selectedItem(String key, int position) {

        Intent wvintent = new Intent(context, WebViewActivity.class);
        // Title and URL come from the record at this position in the most recently loaded list.
        wvintent.putExtra("title", medicalRecordList.getMedicalRecordsList().get(position).getTitle());
        wvintent.putExtra("image", R.drawable.satellite);
        wvintent.putExtra("pageZoom", true);
        wvintent.putExtra("url", medicalRecordList.getMedicalRecordsList().get(position).getUrl());
        wvintent.putExtra("showtitle", true);
        startActivity(wvintent);

    }
/////////////////////////enter pin code after inactivity/////////////////////////

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch restarts Engine's inactivity timer before the event is dispatched normally.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // Only when a PIN is set: if the inactivity time has run out, the PIN dialog opens at
        // once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * Fetches params[0] over HttpURLConnection on a background thread, then shows the response
     * body in a toast. The shared pd field holds its progress dialog.
     */
    private class JsonTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(MedicalRecords.this);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.show();
        }

        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                // Reads the body line by line and adds a newline after each line, so a two-line
                // response becomes "a\nb\n".
                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }

                return buffer.toString();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on error alike: it disconnects and closes the reader, and a
                // close failure is only printed.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after a caught exception, so onPostExecute then gets null.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the progress dialog shown in onPreExecute before the result is shown.
            if (pd.isShowing()){
                pd.dismiss();
            }

            Log.d("Test Json",result);

            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();

        }

    }


}
