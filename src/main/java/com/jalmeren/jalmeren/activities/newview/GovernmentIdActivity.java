/*
 * Lets the user collect photos of a government ID from the camera or a picker, upload them and
 * hand the result back to the calling screen. The list of entries starts from the caller's "url"
 * extra, split on ';', and grows with local file paths picked here, up to Engine's maxGovIds. Done
 * walks the list with uploadImage, which sends one local file at a time through uploadpictureAPI.
 * Its success callback swaps the path for the returned URL and moves on to the next index. Once no
 * local file is left, every entry is joined with ';' and returned as the "url" extra with
 * RESULT_OK.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseAppCompactActivity;
import com.jalmeren.jalmeren.adapters.GovIdsAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

public class GovernmentIdActivity extends BaseAppCompactActivity {

    /**
     * Overridden with an empty body, so weight, height and date entries delivered by the base
     * class are ignored on this screen.
     */
    @Override
    protected void handleWeightEntry(String weightString) {

    }

    @Override
    protected void handleHeightEntry(String heightString) {

    }

    @Override
    protected void handleDateEntry(Calendar date) {

    }

    Context context;
    Activity activity;
    /**
     * imgGovenmentIdFilePath is reused: it holds the last picked path, then the ';'-joined result
     * built before finishing; url keeps the raw incoming extra.
     */
    String imgGovenmentIdFilePath, url;
    ServiceHandler serviceHandler;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";


    /**
     * These request codes are shared by startActivityForResult and requestPermissions, so the
     * permission callback can resume the same action the user tapped.
     */
    protected static final int GOVERNMENT_CAMERA = 371;
    /**
     * Camera output file for the capture in progress; onActivityResult reads it back because the
     * camera app writes the image there instead of returning it.
     */
    private File capturedImageDestination;
    protected static final int GOVERNMENT_GALLERY = 372;
    TextView txtDone, txtHeader, txtTapImageToViewDetail, txtGovernmentIdPrompt;
    LinearLayout layGovernmentIdCamera, layGovernmentIdGallery, layGovernmentIdImgTaken;
    ImageView imgBack, imgGovernmentIdTaken;
    /**
     * Passed to GovIdsAdapter, and each change here is followed by notifyDataSetChanged. Entries
     * starting with "https:" count as uploaded; anything else is treated as a local file path.
     */
    List<String> listGovIds;
    GovIdsAdapter govIdsAdapter;
    RecyclerView rvGovIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_id);
        // findings must run first, since initials and onClicks use the views it binds.
        findings();
        initials();
        onClicks();
    }


    private void initials() {
        activity = GovernmentIdActivity.this;
        context = GovernmentIdActivity.this;
        serviceHandler = new ServiceHandler(context);

        // Tints the header, the Done text and the back arrow only when the setCustomColor string
        // resource is exactly "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDone.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            imgBack.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        // The prompt text is replaced only when Engine has a stored "governmentIdPrompt" value;
        // otherwise the layout's text stays.
        if ((Engine.getInstance().restorePreferences(activity, "governmentIdPrompt")) != null) {
            txtGovernmentIdPrompt.setText(Engine.getInstance().restorePreferences(activity, "governmentIdPrompt"));
        }

        listGovIds = new ArrayList<>();
        // The adapter reports the tapped row's position, which opens the indexed view/delete
        // dialog for that entry.
        govIdsAdapter = new GovIdsAdapter(context, listGovIds, new RecyclerClick() {
            @Override
            public void onClicked(int type, int position, Object item) {
                governmentIdImageClickAlert(position);
            }
        });


        rvGovIds.setLayoutManager(new LinearLayoutManager(context));
        rvGovIds.setAdapter(govIdsAdapter);

        if (getIntent().hasExtra("url")) {
            imgGovenmentIdFilePath = getIntent().getStringExtra("url");
            url = getIntent().getStringExtra("url");
            if (!url.isEmpty()) {
                // split never returns null, but it drops trailing empty strings, so "a;b" gives
                // two entries while ";;" gives none and the views stay hidden.
                String urls[] = url.split(";");

                if(urls != null && urls.length != 0){
                    listGovIds.addAll(Arrays.asList(urls));
                    govIdsAdapter.notifyDataSetChanged();
                    txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                    layGovernmentIdImgTaken.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    private void onClicks() {
        layGovernmentIdCamera.setOnClickListener(view -> {

            // At the limit only an alert is shown. The %d in the localized text is swapped with
            // String.replace, so with maxGovIds 3 it reads "Maximum of 3  photos allowed.".
            if (listGovIds.size() >= Engine.getInstance().maxGovIds) {
                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kMaxPhotoAllowed",
                        "Maximum of %d  photos allowed.").replace("%d", String.valueOf(Engine.getInstance().maxGovIds)));
            } else {

                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    try {
                        openCameraForAboveM();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Without the permissions, the request reuses GOVERNMENT_CAMERA, so
                    // onRequestPermissionsResult opens the camera once they are granted.
                    requestPermissions(permissionCheck(), GOVERNMENT_CAMERA);
                }
            }
        });
        layGovernmentIdGallery.setOnClickListener(view -> {
            if (listGovIds.size() >= Engine.getInstance().maxGovIds) {
                Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kMaxPhotoAllowed",
                        "Maximum of %d  photos allowed.").replace("%d", String.valueOf(Engine.getInstance().maxGovIds)));
            } else {
                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    // Asks for a 256 by 256 square crop; these extras are hints that the picking
                    // app may ignore.
                    openImageFileForGovernmentId(true, 256, 256);
                } else {
                    requestPermissions(permissionCheck(), GOVERNMENT_GALLERY);
                }
            }
        });

        // Uses the dialog that works on the single imgGovenmentIdFilePath, not the list.
        imgGovernmentIdTaken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                governmentIdImageClickAlert();
            }
        });

        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the upload walk from index 0; entries already uploaded are skipped by
                // their "https:" prefix.
                uploadImage(0);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void openCameraForAboveM() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a photo, nothing happens and the user gets no message.
        if (intent.resolveActivity(getPackageManager()) != null) {
            capturedImageDestination = null;
            // The millisecond prefix keeps each capture's name unique, and the suffix is what
            // deleteCapturedIdPhotos matches on.
            capturedImageDestination = new File(getCacheDir(), System.currentTimeMillis() + "governmentId.jpg");
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws; both callers catch that.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".fileProvider", capturedImageDestination));
            startActivityForResult(intent, GOVERNMENT_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick must not add the previously picked image again
        if (requestCode == GOVERNMENT_GALLERY || requestCode == GOVERNMENT_CAMERA) {
            imgGovenmentIdFilePath = null;
        }

        if (requestCode == GOVERNMENT_GALLERY) {
            try {
                // A null Intent with RESULT_OK throws here and is caught, leaving the path null so
                // nothing is added.
                if (resultCode == RESULT_OK) {
                    if (data.getData() != null) {
                        // FileUtils.getPath turns the picked Uri into a file path; a null result
                        // adds nothing.
                        imgGovenmentIdFilePath = FileUtils.getPath(context, data.getData());
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (requestCode == GOVERNMENT_CAMERA) {

            // The result code is not read; the capture counts only if the file now exists on disk.
            if (capturedImageDestination != null && capturedImageDestination.exists()) {
                imgGovenmentIdFilePath = capturedImageDestination.getAbsolutePath();
            }

        }
        if (imgGovenmentIdFilePath != null) {
            File govtId = new File(imgGovenmentIdFilePath);
            // A path that no longer points to a real file is dropped without a message.
            if(govtId.exists()){
                listGovIds.add(imgGovenmentIdFilePath);
                govIdsAdapter.notifyDataSetChanged();
                txtTapImageToViewDetail.setVisibility(View.VISIBLE);
                layGovernmentIdImgTaken.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Captured government ID photos are removed once the screen is gone.
        deleteCapturedIdPhotos(this);
    }

    /** Deletes the government ID photos that the camera saved in the app's cache. */
    public static void deleteCapturedIdPhotos(Context context) {
        // listFiles returns null when the cache directory cannot be read, hence the check.
        File[] cachedFiles = context.getCacheDir().listFiles();
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                // Matches by suffix, so every camera capture in the cache is deleted, whichever
                // screen instance made it; the result of delete is ignored.
                if (cachedFile.getName().endsWith("governmentId.jpg")) {
                    cachedFile.delete();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reached after the request from onClicks; if the user denied, nothing happens and no
        // message is shown.
        if (requestCode == GOVERNMENT_CAMERA) {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                try {
                    openCameraForAboveM();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == GOVERNMENT_GALLERY) {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                openImageFileForGovernmentId(true, 256, 256);
            }
        }

    }


    /**
     * Finds the first entry at or after position that does not start with "https:", uploads it and
     * returns. The upload callback calls back here with the next index, so uploads run one at a
     * time in list order. Example: [https:a, /cache/1governmentId.jpg, https:b] uploads index 1,
     * the callback calls uploadImage(2), which skips the last entry and finishes with all three
     * joined.
     */
    public void uploadImage(int position) {

        if (listGovIds != null) {
            if (listGovIds.size() > position) {
                for (int i = position; i < listGovIds.size(); i++) {
                    if (!listGovIds.get(i).startsWith("https:")) {
                        File selectedFile = new File(listGovIds.get(i));//creating a file
                        // A missing local file only shows a toast; the loop moves on and the path
                        // stays in the list.
                        if (selectedFile.exists()) {
                            MultipartBody.Part fileToUpload = prepareFilePart("file", selectedFile);
                            uploadpictureAPI(fileToUpload, i);
                            // Cleared so that the success callback's join starts from an empty
                            // string.
                            imgGovenmentIdFilePath = "";
                            return;
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kErrorGovrtImage", "Error occurred in government image"));
                        }
                    }
                }

                // Reached when no local file remains from position on; the entries are joined with
                // ';', so [A, B] becomes "A;B".
                imgGovenmentIdFilePath = "";
                for (int i = 0; i < listGovIds.size(); i++) {
                    if (imgGovenmentIdFilePath.isEmpty()) {
                        imgGovenmentIdFilePath = listGovIds.get(i);
                    } else {
                        imgGovenmentIdFilePath += ";" + listGovIds.get(i);
                    }
                }

                // The starting Intent is reused as the result, keeping its other extras and
                // overwriting "url".
                Intent intent = getIntent();
                intent.putExtra("url", imgGovenmentIdFilePath);
                setResult(RESULT_OK, intent);
                finish();


            } else {
                // An empty list finishes without setResult, so the caller gets RESULT_CANCELED
                // rather than an empty "url".
                finish();
            }
        } else {
            finish();
        }
    }

    void uploadpictureAPI(MultipartBody.Part fileToUpload, final int position) {
        Engine.getInstance().showLoading(activity, "uploading...");
        // The user id comes from the stored "user_iD" preference; the loading indicator shown
        // above is dismissed in both callbacks.
        serviceHandler.getUploadAPI(
                Engine.getInstance().restorePreferences(activity, "user_iD"),
                fileToUpload,
                new DataListener() {
                    @Override
                    public void onSuccess(Object response) {
                        Engine.getInstance().dismissLoading();
                        // The response is cast to UploadImageAPI, and its URL replaces the local
                        // path at the same index, so the list order is kept.
                        UploadImageAPI data = (UploadImageAPI) response;
                        listGovIds.remove(position);
                        listGovIds.add(position, data.getUrl());

                        // position + 1 equal to the size means this was the last entry, so the
                        // list is joined and returned; otherwise uploadImage continues from the
                        // next index.
                        if(listGovIds.size() == position+1){
                            for (int i = 0; i < listGovIds.size(); i++) {
                                if (imgGovenmentIdFilePath.isEmpty()) {
                                    imgGovenmentIdFilePath = listGovIds.get(i);
                                } else {
                                    imgGovenmentIdFilePath += ";" + listGovIds.get(i);
                                }
                            }

                            Intent intent = getIntent();
                            intent.putExtra("url", imgGovenmentIdFilePath);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            uploadImage(position+1);
                        }

                    }

                    @Override
                    public void onFailure(String warning) {
                        Engine.getInstance().dismissLoading();
                        Utility.showToastMessage(activity, "Some thing went wrong, try again");
                    }
                });
    }

    private MultipartBody.Part prepareFilePart(String key, File selectedFile) {

        // The file content is read from selectedFile when the request is written, with
        // MULTIPART_FORM_DATA as the part's media type.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(MULTIPART_FORM_DATA),
                        selectedFile
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(key, selectedFile.getName(), requestFile);
    }

    /**
     * Dialog for the single-path flow. "Details" opens ImageViewActivity with
     * imgGovenmentIdFilePath if it is not null, and "delete" clears that path and hides the views
     * without changing listGovIds or the adapter.
     */
    public void governmentIdImageClickAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = (TextView) notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = (TextView) notifyMsgDialog.findViewById(R.id.txtDelete);

            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();
                    if (imgGovenmentIdFilePath != null) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("imagePath", imgGovenmentIdFilePath);
                        startActivity(intent);
                    }
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();

                    imgGovenmentIdFilePath = "";
                    txtTapImageToViewDetail.setVisibility(View.GONE);
                    layGovernmentIdImgTaken.setVisibility(View.GONE);

                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog for one list row; filePathPosition is fixed when the dialog opens, so it refers
     * to the row that was tapped.
     */
    public void governmentIdImageClickAlert(int filePathPosition) {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.government_img_click_alert);

            TextView txtImgDetail = (TextView) notifyMsgDialog.findViewById(R.id.txtImgDetail);
            TextView txtDelete = (TextView) notifyMsgDialog.findViewById(R.id.txtDelete);

            txtImgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();

                    // The size checks keep a stale position from reading past the end of the list.
                    if (0 < listGovIds.size()) {
                        if (listGovIds.size() > filePathPosition) {
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putExtra("imagePath", listGovIds.get(filePathPosition));
                            startActivity(intent);
                        }
                    }

                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyMsgDialog.dismiss();

                    listGovIds.remove(filePathPosition);
                    govIdsAdapter.notifyDataSetChanged();

                    // The photo views are hidden only once the last entry is removed.
                    if (listGovIds.size() == 0) {
                        txtTapImageToViewDetail.setVisibility(View.GONE);
                        layGovernmentIdImgTaken.setVisibility(View.GONE);
                    }
                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET_CONTENT picker for images. isPhoto adds only the crop size, while the 1:1
     * aspect, scale and return-data extras are always added.
     */
    public void openImageFileForGovernmentId(Boolean isPhoto, int x, int y) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        if (isPhoto) {
            galleryIntent.putExtra("crop", "true");
            galleryIntent.putExtra("outputX", x);
            galleryIntent.putExtra("outputY", y);
        }
        galleryIntent.putExtra("aspectX", 1);    //1:1
        galleryIntent.putExtra("aspectY", 1);
        galleryIntent.putExtra("scale", true);
        galleryIntent.putExtra("return-data", true);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent mySec = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        mySec.putExtra("CONTENT_TYPE", "image/*");
        mySec.addCategory(Intent.CATEGORY_DEFAULT);
        Intent chooserIntent;
        // When the custom PICK_DATA action has a handler, it leads the chooser and the generic
        // picker is offered as an extra choice; otherwise only the generic picker is shown.
        if (getPackageManager().resolveActivity(mySec, 0) != null) {
            chooserIntent = Intent.createChooser(mySec, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
        } else {
            chooserIntent = Intent.createChooser(galleryIntent, "Open file");
        }
        try {
            // Both branches report under GOVERNMENT_GALLERY, so onActivityResult treats either
            // pick the same way.
            this.startActivityForResult(chooserIntent, GOVERNMENT_GALLERY);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view field the other methods use; each id must exist in activity_government_id,
     * or its field stays null.
     */
    private void findings() {
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtGovernmentIdPrompt = (TextView) findViewById(R.id.txtGovernmentIdPrompt);
        txtTapImageToViewDetail = (TextView) findViewById(R.id.txtTapImageToViewDetail);
        txtDone = (TextView) findViewById(R.id.txtDone);
        layGovernmentIdCamera = (LinearLayout) findViewById(R.id.layGovernmentIdCamera);
        layGovernmentIdGallery = (LinearLayout) findViewById(R.id.layGovernmentIdGallery);
        layGovernmentIdImgTaken = (LinearLayout) findViewById(R.id.layGovernmentIdImgTaken);
        imgGovernmentIdTaken = (ImageView) findViewById(R.id.imgGovernmentIdTaken);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        rvGovIds = (RecyclerView) findViewById(R.id.rvGovIds);
    }
}
