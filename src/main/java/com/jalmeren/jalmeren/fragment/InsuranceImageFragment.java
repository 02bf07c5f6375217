/*
 * Lets the user pick or photograph the front and back of an insurance card, uploads the chosen
 * files and writes the returned URLs into the InsurancesModel passed in the arguments. onAttach
 * reads the "data" model and "fromPage". When fromPage is "secondaryInsurance", every read and
 * write uses the secondary sub-model instead of the primary one. The insuranceF flag, set by which
 * image was tapped, decides whether onActivityResult stores the new path as the front or the back
 * file. On Next, validateImage starts a chain of uploads, front first and then back, each from the
 * previous success callback. manageSession then either finishes with the model as JSON or offers
 * to go on to secondary insurance.
 */
package com.jalmeren.jalmeren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.InsuranceActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.newModel.insurance.InsuranceDetailsModel;
import com.jalmeren.jalmeren.newModel.insurance.InsurancesModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

public class InsuranceImageFragment extends BaseFragment {

    View view;
    NavController navController;
    Context context;
    ImageView imgBack;
    LinearLayout layInsuranceCard;
    TextView title, txtSave;
    /**
     * imageFilePath holds the path from the latest pick or capture; imgFileFront and imgFileBack
     * keep one path per card side until upload.
     */
    String imageFilePath = null, imgFileFront, imgFileBack, fromPage;
    ImageView imgInsuranceFront, imgInsuranceBack;
    TextView txtInsuranceFront, txtInsuranceBack;
    /**
     * onActivityResult uses these codes to tell its results apart from other activity results.
     */
    int REQUEST_CODE_TAKE_IMAGE = 110, REQUEST_CODE_PICK_IMAGE = 200;
    ServiceHandler serviceHandler;
    InsurancesModel model;
    /**
     * true means the next picked image belongs to the front side; false means the back side.
     */
    boolean insuranceF = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(requireParentFragment());
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_insurance_image, parent, false);
        // find must run before initial and onclick, which use the views it stores.
        find();
        initial();
        onclick();

        return view;

    }

    private void find() {

        imgBack = view.findViewById(R.id.imgBack);
        txtSave = view.findViewById(R.id.txtNext);
        title = view.findViewById(butterknife.R.id.title);
        imgInsuranceFront = view.findViewById(R.id.img_insurance_front);
        imgInsuranceBack = view.findViewById(R.id.img_insurance_back);
        txtInsuranceBack = view.findViewById(R.id.txt_insurance_back);
        txtInsuranceFront = view.findViewById(R.id.text_insurance_front);
        layInsuranceCard = view.findViewById(R.id.layInsuranceCard);

    }

    private void initial() {
        context = getContext();
        serviceHandler = new ServiceHandler(context);

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            title.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtSave.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        title.setText(Engine.getInstance().setLanguageValue("kInsuranceCard"));
        txtSave.setText(Engine.getInstance().setLanguageValue("kNext"));
        txtInsuranceFront.setText(Engine.getInstance().setLanguageValue("kTapToCaptureCardFront"));
        txtInsuranceBack.setText(Engine.getInstance().setLanguageValue("kTapToCaptureCardBack"));

        // The cast throws ClassCastException unless the host is InsuranceActivity; when its
        // fromHome is set, the button reads "Done" instead of "Next".
        if (((InsuranceActivity) requireActivity()).fromHome) {
            txtSave.setText(Engine.getInstance().setLanguageValue("kDone"));
        }

        // fromPage and model are already set here because onAttach runs before the fragment's view
        // is created.
        if (fromPage != null && fromPage.equals("secondaryInsurance")) {
            layInsuranceCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_grey));

            if (model != null && model.getSecondaryInsurance() != null)
                setOldImage(model.getSecondaryInsurance());

        } else {

            if (model != null && model.getPrimaryInsurance() != null)
                setOldImage(model.getPrimaryInsurance());

        }
    }

    private void setOldImage(InsuranceDetailsModel OldModel) {
        // Only non-empty URLs are loaded, and only then is the capture hint hidden, so a side with
        // no saved image keeps its prompt.
        if (!TextUtils.isEmpty(OldModel.getFrontImage())) {
            loadProfileImage(OldModel.getFrontImage(), imgInsuranceFront);
            txtInsuranceFront.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(OldModel.getBackImage())) {
            loadProfileImage(OldModel.getBackImage(), imgInsuranceBack);
            txtInsuranceBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A missing arguments bundle throws NullPointerException here; a missing "data" entry
        // leaves model null, which initial tolerates.
        model = (InsurancesModel) getArguments().getSerializable("data");
        fromPage = getArguments().getString("fromPage", null);
    }

    private void onclick() {
        // Back pops the navigation stack instead of finishing the activity, unlike the have-or-not
        // screen.
        imgBack.setOnClickListener(v -> navController.navigateUp());

        txtSave.setOnClickListener(v -> validateImage());
        imgInsuranceFront.setOnClickListener(v -> {
            // The side is recorded before the dialog opens because onActivityResult reads this
            // flag to decide where the result goes.
            insuranceF = true;
            showPickDialog();
        });
        imgInsuranceBack.setOnClickListener(v -> {
            insuranceF = false;
            showPickDialog();
        });

    }

    private void validateImage() {

        // A stored path whose file no longer exists is treated as not chosen. With neither side
        // chosen, nothing is uploaded and the model keeps any URLs it already had.
        if (imgFileFront != null && new File(imgFileFront).exists()) {
            MultipartBody.Part part = Engine.getInstance().prepareFilePart("file", new File(imgFileFront));
            uploadAPI(part, true);

        } else if (imgFileBack != null && new File(imgFileBack).exists()) {
            MultipartBody.Part part = Engine.getInstance().prepareFilePart("file", new File(imgFileBack));
            uploadAPI(part, false);
        } else {
            manageSession();
        }

    }

    /**
     * Each call uploads one part. On success a front upload triggers the back upload if a back
     * file exists. On failure the chain stops with a toast, and no navigation or result happens.
     */
    void uploadAPI(MultipartBody.Part part, boolean isInsuranceImageF) {

        showLoading(Engine.getInstance().setLanguageValue("kTextUploading"));
        serviceHandler.getUploadAPI(Engine.getInstance().user_iD, part, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // The cast assumes the upload listener delivers an UploadImageAPI instance.
                UploadImageAPI uploadImageAPI = (UploadImageAPI) data;
                String url = uploadImageAPI.getUrl();
                if (isInsuranceImageF) {
                    setImageToModelFront(url);
                    // Example: with both sides chosen, the front upload succeeds, the back upload
                    // starts here, and its success calls manageSession exactly once. With only a
                    // back file, validateImage skips straight to the back upload.
                    if (imgFileBack != null && new File(imgFileBack).exists()) {
                        MultipartBody.Part part1 = Engine.getInstance().prepareFilePart("file", new File(imgFileBack));
                        uploadAPI(part1, false);
                    } else {
                        manageSession();
                    }
                } else {
                    setImageToModelBack(url);
                    manageSession();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void setImageToModelFront(String url) {
        // The URL is written into the existing sub-model and stored back on the model, so the
        // sub-model must already exist.
        if (fromPage != null && fromPage.equals("secondaryInsurance")) {

            InsuranceDetailsModel insuranceDetailsModel = model.getSecondaryInsurance();
            insuranceDetailsModel.setFrontImage(url);
            model.setSecondaryInsurance(insuranceDetailsModel);

        } else {
            InsuranceDetailsModel insuranceDetailsModel = model.getPrimaryInsurance();
            insuranceDetailsModel.setFrontImage(url);
            model.setPrimaryInsurance(insuranceDetailsModel);
        }
    }

    private void setImageToModelBack(String url) {
        if (fromPage != null && fromPage.equals("secondaryInsurance")) {
            InsuranceDetailsModel insuranceDetailsModel = model.getSecondaryInsurance();
            insuranceDetailsModel.setBackImage(url);
            model.setSecondaryInsurance(insuranceDetailsModel);
        } else {
            InsuranceDetailsModel insuranceDetailsModel = model.getPrimaryInsurance();
            insuranceDetailsModel.setBackImage(url);
            model.setPrimaryInsurance(insuranceDetailsModel);
        }
    }

    private void manageSession() {
        // The secondary flow ends here, while the primary flow always asks about adding secondary
        // insurance first.
        if (fromPage != null && fromPage.equals("secondaryInsurance")) {
            Intent resultIntent = new Intent();
            // Here "success" is an empty String, whereas the have-or-not screen puts a boolean
            // false under the same key.
            resultIntent.putExtra("success", "");
            resultIntent.putExtra("insuranceData", new Gson().toJson(model));
            // The plan name always comes from the primary carrier, even in the secondary flow, and
            // is added only when non-empty.
            if (!TextUtils.isEmpty(model.getPrimaryInsurance().getCarrier()))
                resultIntent.putExtra("insurancePlanName", model.getPrimaryInsurance().getCarrier());
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
            requireActivity().finish();
        } else {
            alertForSecondary();
        }
    }

    /**
     * Builds the same keys that onAttach reads, so the destination gets this model with the
     * secondary flag set.
     */
    void moveSecondaryInsurance() {
        Bundle bundle = new Bundle();
        bundle.putString("fromPage", "secondaryInsurance");
        bundle.putSerializable("data", model);
        navController.navigate(R.id.action_insuranceCardImageFragment_to_secondaryInsuranceFragment, bundle);
    }


    private void alertForSecondary() {

        final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
        // Not cancelable, so the dialog closes only through Yes or No.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_pharmacy_alert);
        TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        TextView txtPrompt = dialog.findViewById(R.id.txtPrompt);
        Engine.getInstance().setLanguageForTextView(txtNo, "kNo");
        Engine.getInstance().setLanguageForTextView(txtYes, "kYes");
        txtPrompt.setText(Engine.getInstance().setLanguageValue("kWantToAddSecondaryInsurance"));

        // Yes carries the partly filled model on to the secondary screen instead of returning a
        // result.
        txtYes.setOnClickListener(view -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("fromPage", "secondaryInsurance");
            bundle.putSerializable("data", model);
            navController.navigate(R.id.action_insuranceCardImageFragment_to_secondaryInsuranceFragment, bundle);
        });
        txtNo.setOnClickListener(view -> {
            dialog.dismiss();
            // No returns the same result as the secondary branch of manageSession: the whole model
            // as JSON plus the primary carrier when present.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("success", "");
            resultIntent.putExtra("insuranceData", new Gson().toJson(model));
            if (!TextUtils.isEmpty(model.getPrimaryInsurance().getCarrier()))
                resultIntent.putExtra("insurancePlanName", model.getPrimaryInsurance().getCarrier());
            requireActivity().setResult(Activity.RESULT_OK, resultIntent);
            requireActivity().finish();
        });

        dialog.show();
    }

    private void showPickDialog() {
        // The list order matters: index 0 is the gallery and index 1 the camera, matching the
        // switch cases below.
        String[] imgOptions = new String[]{Engine.getInstance().getLocalizedString
                ("kTextPhotoGallery", "Photo Gallery"),
                Engine.getInstance().getLocalizedString("kTextCamera", "Camera"),};

        AlertDialog dialog;
        dialog = new AlertDialog.Builder(requireContext())
                .setItems(imgOptions, (dialog1, which) -> {
                    switch (which) {
                        case 0:
                            // Both choices check the storage permission set from
                            // permissionCheckStorage. When it is missing they request permission
                            // through checkPermission instead of opening the picker.
                            if (EasyPermissions.hasPermissions(requireContext(),
                                    permissionCheckStorage())) {
                                openImageFile(true, 256, 256);
                            } else {
                                checkPermission(8, "store");
                            }
                            break;
                        case 1:
                            if (EasyPermissions.hasPermissions(requireContext(),
                                    permissionCheckStorage())) {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_IMAGE);
                            } else {
                                checkPermission(1, "camera");
                            }
                            break;
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the super call.
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_TAKE_IMAGE) {
            Bitmap bitmap = null;
            try {
                if (resultCode == Activity.RESULT_OK) {

                    boolean missingURL = true;
                    // If the returned URI's path exists as a file it is used directly; otherwise
                    // the image is decoded from the content resolver into a bitmap.
                    if (data.getData() != null) {
                        imageFilePath = data.getData().getPath();
                        if (new File(imageFilePath).exists()) {
                            missingURL = false;
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(), data.getData());
                            missingURL = true;
                        }
                        if (Utility.isSamsung()) {
                            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
                            requireActivity()
                                    .managedQuery(data.getData(), projection, null, null, null);
                        }
                    }
                    if (missingURL) {
                        // When no usable path was found, a bitmap is taken from the "data" extra
                        // if the intent carries one.
                        if (data.hasExtra("data")) {
                            bitmap = (Bitmap) data.getExtras().get("data");
                        }
                    }
                    // For gallery picks the path is resolved again through Utility.getPath; if
                    // that throws, imageFilePath keeps its earlier value.
                    if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                        // PickImage Response
                        Uri imageUri = data.getData();
                        try {
                            imageFilePath = Utility.getPath(context, imageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.d("Picture Path", imageFilePath);
                    }
                    // A camera bitmap is saved through Utility.getImageUri, resolved back to a
                    // file path, and then recycled.
                    if (bitmap != null && requestCode == REQUEST_CODE_TAKE_IMAGE) {
                        imageFilePath = Utility.getRealPathFromURI(Utility.getImageUri(context, bitmap),
                                requireActivity());
                        bitmap.recycle();
                        System.gc();
                    }

                    // The new path replaces only the side chosen by insuranceF, so picking the
                    // front again leaves the back path intact.
                    if (insuranceF) {
                        imgFileFront = imageFilePath;
                    } else {
                        imgFileBack = imageFilePath;
                    }

                }
                // A preview appears only for an OK result with a non-empty path. Any exception in
                // this block is only printed, leaving the earlier paths and previews unchanged.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(imageFilePath)) {
                    if (insuranceF) {
                        loadProfileImage(imageFilePath, imgInsuranceFront);
                        txtInsuranceFront.setVisibility(View.GONE);
                    } else {
                        loadProfileImage(imageFilePath, imgInsuranceBack);
                        txtInsuranceBack.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    void loadProfileImage(String url, ImageView profileImage) {
        // Used both for remote URLs from the model and for local file paths; the placeholder shows
        // until Glide finishes loading.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.img_placeholder_loading))
                .into(profileImage);

    }


    /**
     * Left empty: this screen handles no date entry, date-time entry or permission callbacks.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void handleDateTimeEntry(Calendar calendar) {

    }


    @Override
    protected void permission(String callback) {

    }
}
