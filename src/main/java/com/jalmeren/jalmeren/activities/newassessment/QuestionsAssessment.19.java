package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.adapters.newassessment.ImageAdapter;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.newModel.pharmacySearch.PharmaciesListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionsAssessment extends BaseNewAppCompactActivity implements CountryInterface, RecyclerClick<QuestionResponseAPI.Option> {
    File destination, videoDestination, capturedImageDestination, insuranceImageFile;
    RecyclerView option_list;
    List<ImageListmodel> imagelist = new ArrayList<>();

    ImageAdapter imageAdapter;

    Context context;
    EditText answer_edit;
    QuestionResponseAPI questionResponseAPI;
    private String clinicId, pharmacyId, deliveryCharge;
    private DeliveryService.Pharmacy deliveryPharmacy;
    private DeliveryTask deliveryTask;
    ServiceHandler serviceHandler;
    TextView endpointQuestion_txt, questionTxt;
    ImageView imgStripe;
    LinearLayout layPaymentButtonsView;

    protected TextView title;
    TextView cancelBtn, tvOtherPharmacies;
    protected AppCompatImageView img1;
    protected TextView txtNext;

    CreditCardForm credit_card_form;

    RelativeLayout layPharmacy;
    ArrayList<PharmaciesListModel> pharmaciesDetailsList = new ArrayList<>();

    CardView relayApplyPromoCode;
    ArrayList<QuestionResponseAPI> saveQuestions = new ArrayList<>();
    int currentType;
    Double encounterAmount;
    boolean isNextButtonEnabled;
    boolean isPharmacyButton;
    List<PictureModel> picturemodelList;
    List<AudioModel> audioList;
    List<VideoModel> videoModelList;
    private ImageView imgInsuranceFileChosen;
    public static String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA };
    public static String[] mediaColumns = { MediaStore.Video.Media._ID };

    /**
     * Sends the edited assessment variables, then continues to the next question. controlRequest
     * runs on both success and failure, so a failed variable update never blocks the flow; both
     * paths read the answer text at callback time, not at call time.
     */
    void updateAssessmentVariable(List<AddAssessmentVariables.Var> vars) {
        AddAssessmentVariables uVariables = new AddAssessmentVariables();
        uVariables.setVars(vars);
        uVariables.setClinicID(clinicId);
        serviceHandler.updateAssessmentVariables(Engine.getInstance().user_iD, uVariables, new DataListener() {
            @Override
            public void onSuccess(Object uVariables) {
                controlRequest(answer_edit.getText().toString());
            }

            @Override
            public void onFailure(String errorMessage) {
                controlRequest(answer_edit.getText().toString());
            }
        });
    }

    /**
     * Builds deliveryTask from the chosen pharmacy and the extras returned by the delivery screen.
     * Pharmacy fields that are missing stay as empty strings. pharmacyId keeps its earlier value
     * when the pharmacy has none. deliveryCharge must hold a numeric string before this runs,
     * because Float.parseFloat throws on null or non-numeric text.
     */
    private void deliveryInfoConstruction(Intent data) {
        // Pharmacy Info
        String pPhone, pFax, pCity, pAddress, pZip, pState, pName;
        pPhone = pFax = pCity = pAddress = pZip = pState = pName = "";
        float pTaxRate = 0;
        if (deliveryPharmacy != null) {
            if (deliveryPharmacy.getPharmacyID() != null) {
                pharmacyId = deliveryPharmacy.getPharmacyID();
            }
            if (deliveryPharmacy.getPhoneNumber() != null) {
                pPhone = deliveryPharmacy.getPhoneNumber();
            }
            if (deliveryPharmacy.getFax() != null) {
                pFax = deliveryPharmacy.getFax();
            }
            if (deliveryPharmacy.getCity() != null) {
                pCity = deliveryPharmacy.getCity();
            }
            if (deliveryPharmacy.getAddress() != null) {
                pAddress = deliveryPharmacy.getAddress();
            }
            if (deliveryPharmacy.getZip() != null) {
                pZip = deliveryPharmacy.getZip();
            }
            if (deliveryPharmacy.getState() != null) {
                pState = deliveryPharmacy.getState();
            }
            if (deliveryPharmacy.getName() != null) {
                pName = deliveryPharmacy.getName();
            }
            // A null or empty tax rate leaves pTaxRate at 0. Any other text must parse as a float,
            // or a NumberFormatException leaves this method early.
            if (deliveryPharmacy.getTaxRate() != null && !deliveryPharmacy.getTaxRate().isEmpty()) {
                pTaxRate = Float.parseFloat(deliveryPharmacy.getTaxRate());
            }
        }

        //Delivery Address
        String location = "";
        if (data.hasExtra("location")) {
            location = data.getStringExtra("location");
        }

        String address = "";
        if (data.hasExtra("address")) {
            address = data.getStringExtra("address");
        }

        String instruction = "";
        if (data.hasExtra("deliveryInstruction")) {
            instruction = data.getStringExtra("deliveryInstruction");
        }

        // "[]" is the default, so a missing itemList extra yields an empty item list rather than a
        // parse error.
        String objectList = "[]";
        if (data.hasExtra("itemList")) {
            objectList = data.getStringExtra("itemList");
        }

        deliveryTask = new DeliveryTask();
        deliveryTask.setTaskDate((new Date()).getTime());
        deliveryTask.setStatusDetails("Task Created");

        Gson gson = new Gson();
        List<DeliveryTask.Item> list = new ArrayList<>();
        // Each array element is read back as a string and mapped by Gson. If the JSON is
        // malformed, items parsed before the error are kept and the rest are dropped.
        try {
            JSONArray array = new JSONArray(objectList);
            for (int i = 0; i < array.length(); i++) {
                DeliveryTask.Item item = gson.fromJson(array.getString(i), DeliveryTask.Item.class);
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Task Details
        DeliveryTask.TaskDetails taskDetails = new DeliveryTask().new TaskDetails();
        // The stored gender must be an integer string. Integer.valueOf throws otherwise.
        taskDetails.setGender(Integer.valueOf(Engine.getInstance().getAsString(Engine.getInstance().user_gender)));
        taskDetails.setUserLocationName(location);
        taskDetails.setPatientName(Engine.getInstance().user_Names);
        taskDetails.setSpecialInstructions(instruction);
        taskDetails.setStatus(0);
        taskDetails.setDateOfBirth(Engine.getInstance().dob);
        taskDetails.setDeliveryAddress(address);
        taskDetails.setItems(list);
        taskDetails.setRequesterUsername(Engine.getInstance().email);
        taskDetails.setRequesterCellNumber(Engine.getInstance().phone_number);
        taskDetails.setTaxRate(pTaxRate);
        taskDetails.setCharged(false);
        taskDetails.setDeliveryCharge(Float.parseFloat(deliveryCharge));
        taskDetails.setReceivedBy("");
        taskDetails.setSignatureUrl("");

        // PickUp Location
        DeliveryTask.PickUpLocation pickUpLocation = new DeliveryTask().new PickUpLocation();
        pickUpLocation.setName(pName);
        pickUpLocation.setFax(pFax);
        pickUpLocation.setCity(pCity);
        pickUpLocation.setState(pState);
        pickUpLocation.setAddress(pAddress);
        pickUpLocation.setZip(pZip);
        pickUpLocation.setPharmacyID(pharmacyId);
        pickUpLocation.setPhoneNumber(pPhone);

        taskDetails.setPickUpLocation(pickUpLocation);
        deliveryTask.setTaskDetails(taskDetails);
        deliveryTask.setClinicID(clinicId);
        deliveryTask.setRequesterUsername(Engine.getInstance().email);
        deliveryTask.setRequesterCellNumber(Engine.getInstance().phone_number);
        // The tax rate is set both on the task and on its details, so the two always carry the
        // same value.
        deliveryTask.setTaxRate(pTaxRate);
        DeliveryTask.TaskLocation taskLocation = new DeliveryTask().new TaskLocation();
        taskLocation.setLat(0);
        taskLocation.setLon(0);
        deliveryTask.setTaskLocation(taskLocation);
        // The task date and the expected completion date are both taken at build time, a few
        // milliseconds apart at most.
        deliveryTask.setExpectedCompletionDate((new Date()).getTime());
    }

    private void taskAdd(DeliveryTask deliveryTask, List<String> saveAnswers) {
        showLoading("Creating Task...");
    }


    /**
     * Upload Image and Video
     */
    void uploadImageAPI(int i) {
        if (i < imagelist.size()) {
            File file = new File(imagelist.get(i).getUri());
            if (file.exists()) {
                MultipartBody.Part body = prepareFilePart(file);
                uploadAPI(body, false);
            }
        } else {
            if (picturemodelList.size() > 0) {
                String str = new Gson().toJson(picturemodelList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * Walks imagelist by index, like uploadImageAPI. Past the end, audioList is sent as a single
     * JSON string if it is not empty.
     */
    void uploadAudioAPI(int i) {
        if (i < imagelist.size()) {
            File file = new File(imagelist.get(i).getUri());
            if (file.exists()) {
                MultipartBody.Part body = prepareFilePart(file);
                uploadAudio(body);
            }
        } else {
            if (audioList.size() > 0) {
                String str = new Gson().toJson(audioList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * When an entry has a thumbnail path, the thumbnail is uploaded first and the video path is
     * passed along with it. Otherwise the video file itself is uploaded with an empty thumbnail
     * argument.
     */
    void uploadVideoAPI(int i) {

        if (i < imagelist.size()) {
            if (imagelist.get(i).getVideoThumbnailUrl() != null) {
                File file = new File(imagelist.get(i).getVideoThumbnailUrl());

                if (file.exists()) {
                    MultipartBody.Part body = prepareFilePart(file);
                    uploadVideoThumbnailAPI(body, imagelist.get(i).getUri());
                }
            } else {
                if (imagelist.get(i).getUri() != null) {
                    File file = new File(imagelist.get(i).getUri());
                    if (file.exists()) {
                        MultipartBody.Part body = prepareFilePart(file);
                        uploadVideo(body, "");
                    }
                }
            }
        } else {
            if (videoModelList.size() > 0) {
                String str = new Gson().toJson(videoModelList);
                List<String> li = new ArrayList<>();
                li.add(str);
                nextControl(li);
            }
        }
    }

    /**
     * Every upload uses the form field name "file" and the file's own name as the part filename.
     */
    private MultipartBody.Part prepareFilePart(File filePath) {
        RequestBody videoBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        return MultipartBody.Part.createFormData("file", filePath.getName(), videoBody);
    }

    /**
     * currentType 21 sends the captured picture to the insurance preview instead of adding it to
     * the image list.
     */
    public void onCaptureImageResult() {
        if (currentType == 21) {
            if (insuranceImageFile.exists()) {
                if (imgInsuranceFileChosen != null) {
                    imgInsuranceFileChosen.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(insuranceImageFile)
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                            .into(imgInsuranceFileChosen);
                }
            }
        } else {
            if (capturedImageDestination != null && capturedImageDestination.exists()) {
                ImageListmodel model = new ImageListmodel();
                model.setThumbnail(BitmapFactory.decodeFile(capturedImageDestination.getAbsolutePath()));
                model.setUri(capturedImageDestination.getAbsolutePath());
                // The adapter is created only for the first entry. Later entries rely on
                // imageAdapter already being attached to option_list.
                if (imagelist.size() > 0) {
                    imagelist.add(model);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagelist.add(model);
                    imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
                    option_list.setAdapter(imageAdapter);
                }
            }
        }

    }

    /**
     * Makes a micro thumbnail of the recorded video, writes it as a PNG and a JPEG, then adds an
     * entry that points at the video file.
     */
    public void onCaptureVideoResult() {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(
                videoDestination.getAbsolutePath(),
                MediaStore.Images.Thumbnails.MICRO_KIND);
        String extr = Environment.getExternalStorageDirectory() + "/inpaint/";
        File mFolder = new File(extr);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        // The PNG name is fixed, so every capture overwrites the previous thumbnail at the same
        // path.
        String videoImageUri = "seconds";
        String fileName = videoImageUri + ".png";
        File myPath = new File(extr, fileName);

        FileOutputStream fos;
        // If no thumbnail could be made, thumbnail is null and compress throws. The catch absorbs
        // this, and the "Saved" toast is skipped.
        try {

            fos = new FileOutputStream(myPath);
            // Use the compress method on the BitMap object to write image to the
            // OutputStream

            thumbnail.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.close();
            Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (thumbnail != null) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        }
        // The JPEG copy gets a millisecond timestamp name in the external storage root. It is
        // empty when there is no thumbnail.
        destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageListmodel model = new ImageListmodel();
        model.setThumbnail(thumbnail);
        // The thumbnail path is recorded only if the PNG was written, so uploadVideoAPI falls back
        // to uploading the video directly.
        if (myPath.exists()) {
            model.setVideoThumbnailUrl(myPath.getPath());
        }
        model.setUri(videoDestination.getAbsolutePath());
        if (imagelist.size() > 0) {
            imagelist.add(model);
            imageAdapter.notifyDataSetChanged();
        } else {
            imagelist.add(model);
            imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
            option_list.setAdapter(imageAdapter);
        }
    }


    /**
     * First tries to decode the picked item as an image. If no bitmap results, it is treated as a
     * video whose path is resolved through MediaStore.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        String videosB = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bm != null) {
            // A readable local path is used as is. Otherwise the bitmap is re-encoded at JPEG
            // quality 100 into a new timestamped file.
            String path = FileUtils.getPath(context, data.getData());
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    bm = BitmapFactory.decodeFile(path);
                    destination = new File(path);

                } else {
                    if (bm != null) {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                    destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    FileOutputStream fo;
                    try {
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (bm != null) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                }
                destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Throws NullPointerException when data is null. When no video path is found,
            // destination keeps whatever value it held before.
            Uri uri = Objects.requireNonNull(data).getData();
            String videoPath = getPath(uri);
            if (videoPath != null) {
                videosB = getThumbnailPathForLocalFile(QuestionsAssessment.this, uri);
                // For videos, destination is the video file itself and bm is its full-screen
                // thumbnail.
                bm = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                destination = new File(videoPath);
            }
        }

        // Both images and videos picked for currentType 21 become the insurance file.
        if (currentType == 21) {
            insuranceImageFile = destination;
            if (insuranceImageFile.exists()) {
                if (imgInsuranceFileChosen != null) {
                    imgInsuranceFileChosen.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(insuranceImageFile)
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                            .into(imgInsuranceFileChosen);
                }
            }
        } else {
            try {
                ImageListmodel model = new ImageListmodel();
                model.setThumbnail(bm);
                if (videosB != null) {
                    model.setVideoThumbnailUrl(videosB);
                }
                model.setUri(destination.getAbsolutePath());
                if (imagelist.size() > 0) {
                    imagelist.add(model);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagelist.add(model);
                    imageAdapter = new ImageAdapter(QuestionsAssessment.this, imagelist);
                    option_list.setAdapter(imageAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the DATA column of the first row for uri, or null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else return null;
    }

    /**
     * getThumbnail makes the system create the micro thumbnail if it does not exist. Its return
     * value is unused; the call only ensures the row queried next is there. Returns null when no
     * thumbnail row matches.
     */
    public static String getThumbnailPathForLocalFile(Activity context, Uri fileUri) {
        long fileId = getFileId(context, fileUri);
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor = context.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
        if (thumbCursor.moveToFirst()) {
            return thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        }
        return null;
    }

    /**
     * Returns 0 when the uri gives no row. The id is read with getInt, so it is narrowed to int
     * before widening to long.
     */
    public static long getFileId(Activity context, Uri fileUri) {
        Cursor cursor = context.managedQuery(fileUri, mediaColumns, null, null, null);
        if (cursor.moveToFirst()) {
            return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        } else {
            return 0;
        }
    }


    @Override
    public void onBackPressed() {
        whenBackPressed();
    }

    /**
     * Branch order matters: the lab-result exit wins first, then leaving the payment screen, then
     * the special pops. Only a history of one question or fewer leaves through the default back
     * handling.
     */
    private void whenBackPressed() {
        pharmaciesDetailsList = new ArrayList<>();
        double visitFee = 0;
        // Any visitFee extra hides the card form, even if its value is empty. An empty or missing
        // value leaves visitFee at 0.
        if (getIntent().hasExtra("visitFee")) {
            credit_card_form.setVisibility(View.GONE);
            String strVisitFee = getIntent().getStringExtra("visitFee");
            if (strVisitFee != null && !strVisitFee.isEmpty()) {
                visitFee = Double.parseDouble(strVisitFee);
            }
        }
        if (getIntent().hasExtra("fromLabResult")) {
            setResult(RESULT_CANCELED);
            finish();

        } else if (title.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTitlePayment"))) {
            encounterAmount = 0.0;
            title.setText(Engine.getInstance().setLanguageValue("kPaymentOptions"));
            layPaymentButtonsView.setVisibility(View.VISIBLE);
            endpointQuestion_txt.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            imgStripe.setVisibility(View.GONE);

        } else if (saveQuestions.size() > 1 && saveQuestions.get(saveQuestions.size() - 2).getControlType() == 14) {

            credit_card_form.clearForm();
            relayApplyPromoCode.setVisibility(View.VISIBLE);
            String subscriptionPercentage = restorePreferences("SubscriptionPercentage");
            if (subscriptionPercentage != null) {
                if ((!subscriptionPercentage.equals("100") && visitFee != 0)) {
                    loadBack();
                } else {
                    saveQuestions.remove(saveQuestions.size() - 1);
                    loadBack();
                }
            } else {
                loadBack();
            }

        } else if (saveQuestions.size() > 1 && Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            loadBackPharmacy();

        } else if (saveQuestions.size() > 1) {
            loadBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Drops the current question and shows the one before it. If the list runs out, setResponseAPI
     * is never reached and the activity finishes.
     */
    private void loadBack() {
        isNextButtonEnabled = true;
        try {
            saveQuestions.remove(saveQuestions.size() - 1);
            setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
            deleteResponse();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The "Pharmacy" case is the same as loadBack. The "States" case does the same pop inline. Any
     * other title changes only isNextButtonEnabled.
     */
    private void loadBackPharmacy() {
        isNextButtonEnabled = true;
        if (Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            try {
                loadBack();
            } catch (Exception e) {
                finish();
            }
        } else if (Objects.equals(questionResponseAPI.getTitle(), "States")) {
            try {
                saveQuestions.remove(saveQuestions.size() - 1);
                setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
                deleteResponse();
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Pops back from "Pharmacy" and then replaces the question UI with the pharmacy list. It hides
     * the question text, the next button and img1, and sets isPharmacyButton.
     */
    private void loadBackStates() {
        isNextButtonEnabled = true;
        if (Objects.equals(questionResponseAPI.getTitle(), "Pharmacy")) {
            try {
                saveQuestions.remove(saveQuestions.size() - 1);
                setResponseAPI(saveQuestions.get(saveQuestions.size() - 1));
                deleteResponse();
                questionTxt.setVisibility(View.GONE);
                txtNext.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                isPharmacyButton = true;
                layPharmacy.setVisibility(View.VISIBLE);
                tvOtherPharmacies.setVisibility(View.GONE);
                pharmacyView();
            } catch (Exception e) {
                finish();
            }
        }
    }
}
