package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.newModel.ProfileOptionModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.presentation.BaseViewAppCompact;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registration runs as a series of blocks shown one at a time. A single Next button validates the
 * current block and moves on.
 */
public class HiDocRegistrationActivity extends BaseViewAppCompact {

    ImageView imgBack, imgGallery, imgCamera, imgGovernmentIdTaken;
    LinearLayout layGovernmentIdCamera, layGovernmentIdGallery;
    LinearLayout layUserName, layPassword, layReferral, layConfirmPassword, layCompany;
    TextView txtLastName, txtFirstName, txtNext, txtBirthDate, txtEmail;
    TextView txtAddress, txtCity, txtCell, txtZibCode;
    View includeYou, includePartnersDiscountCodes, includePcpLayout;
    ImageView imgAbout, imgSearchAddress, ivSearchAddress;
    RadioGroup rgGender;
    EditText edtFirstName, edtLastName, edtCity, edtState, edtZipCode, edtEmail,
            edtCell, edtUserName, edtPassword, edtConfirmPassword, edtReferral,
            edtReferralPro, edtAddress, edtDiscountCodes;
    TextView edtCompanyPro, edtTimeZone, edtCountry;

    Context context;
    Activity activity;
    Uri imageUri;
    /**
     * This is where the camera writes a government-ID photo. It is replaced on every capture.
     */
    private File capturedImageDestination;

    /**
     * This is the current block number, read by the Next handler to pick a validator.
     */
    int BLOCK_CASE;

    TextView spnNationality, nationalityValue;
    TextView txtRace, txtEthnicity, edtPosition;

    /**
     * This holds partner entries whose "partner" values are the accepted discount codes. It may be
     * null.
     */
    JSONArray arr;


    boolean isCameraPermission, isGalleryPermission;
    private boolean partnersDiscountEnabled;

    TextView txtState,txtTimeZone,txtCountry;

    EditText etPharmacyId;
    EditText pcbBlockEtName, pcbBlockEtPhone;
    Button pharmacyCheck, pharmacySearch;

    ActivityResultLauncher<String> pickImage;
    ActivityResultLauncher<Intent> launcher;

    /**
     * The size of this list is compared with Engine's maxGovIds before another ID photo is
     * allowed.
     */
    List<String> listGovIds;

    private void onClicks() {
        txtNext.setOnClickListener(v -> {
            // BLOCK_CASE selects the validator for the block currently on screen. Any value
            // without a case here makes Next do nothing, so a block must set BLOCK_CASE to a
            // listed value before it is shown.
            switch (BLOCK_CASE) {
                case 0:
                    youBlockValidation();
                    break;
                case 1:
                    yourAddressBlockValidation();
                    break;
                case 2:
                    emailBlockValidation();
                    break;
                case 3:
                    profilePictureBlockValidation();
                    break;
                case 5:
                    accountSecurityBlockValidation();
                    break;
                case 6:
                    codesBlockValidation();
                    break;
                case 7:
                    governmentIdBlockValidation();
                    break;
                case 11:
                    pcpBlockValidation();
                    break;
                case 9:
                    passportBlockValidation();
                    break;
                case 12:
                    pharmacyBlockValidation();
                    break;
                case 14:
                    discountCodesBlockValidation();
                    break;
                default:
                    break;
            }
        });

        // Request code 271 identifies a nationality chosen from CountryState. Both the label and
        // the value view open the same list.
        spnNationality.setOnClickListener(v -> startActivityForResult(new Intent(context, CountryState.class).putExtra("isNationalities",""), 271));
        nationalityValue.setOnClickListener(v -> startActivityForResult(new Intent(context, CountryState.class).putExtra("isNationalities",""), 271));

            imgBack.setOnClickListener(v -> onBack());

        txtBirthDate.setOnClickListener(v -> {
            // hideSoftInputFromWindow needs a window token, so the keyboard is hidden only while
            // the view is attached.
            if (includeYou.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
            }
            Calendar calendar = Calendar.getInstance();
            try {
                // Stored dates use yyyy-MM-dd with an English locale, so parsing does not depend
                // on the device language.
                if (!txtBirthDate.getText().toString().isEmpty()) {
                    calendar.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(txtBirthDate.getText().toString())));
                } else {

                    // An empty field opens the picker at 1980-01-01 rather than today.
                    calendar.setTime(Objects.requireNonNull
                            (new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.ENGLISH).parse("1980-01-01")));

                }

            } catch (Exception e) {
                e.printStackTrace();
                // If the text cannot be parsed, the picker starts at the current date.
                calendar.setTime(new Date());
            }

            birthDateEntry(true,calendar,Engine.getInstance().getLocalizedString("kMsgDob","Date of Birth"));
        });


        txtBirthDate.setOnClickListener(v -> {
            if (includeYou.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(includeYou.getWindowToken(), 0);
            }
            Calendar calendar = Calendar.getInstance();
            try {
                if (!txtBirthDate.getText().toString().isEmpty()) {
                    calendar.setTime(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(txtBirthDate.getText().toString())));
                } else {

                    calendar.setTime(Objects.requireNonNull

                            (new SimpleDateFormat("yyyy-MM-dd",

                                    Locale.ENGLISH).parse("1980-01-01")));

                }

            } catch (Exception e) {
                e.printStackTrace();
                calendar.setTime(new Date());
            }

            birthDateEntry(true,calendar,Engine.getInstance().getLocalizedString("kMsgDob","Date of Birth"));
        });
        rgGender.setOnCheckedChangeListener((group, checkedId) -> handleGender());


        imgGallery.setOnClickListener(view -> {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                openImagePicker();
                // Any pending passcode callback is removed before leaving for the picker.
                userPasscodeHandler.removeCallbacks(userPasscodeRunnable);

            } else {
                // This records that the gallery button asked for permission. The request uses code
                // 370, and the camera button uses 369.
                isGalleryPermission = true;
                requestPermissions(permissionCheck(),
                        370);
            }
        });

        imgCamera.setOnClickListener(view -> {
            if (EasyPermissions.hasPermissions(context, permissionCheck())) {

                try {
                    openCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                isCameraPermission = true;
                requestPermissions(permissionCheck(), 369);
            }
        });
        layGovernmentIdCamera.setOnClickListener(view -> {
            // The count must stay below the maximum for another photo to be taken. For example,
            // with maxGovIds 3, two stored IDs still allow one more, and three show the alert.
            if (listGovIds.size() < Engine.getInstance().maxGovIds) {
                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app can handle image capture, nothing happens and the user gets no
                        // message.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            capturedImageDestination = null;
                            // The file name starts with the current time so that repeated captures
                            // do not overwrite each other. The path is kept in a field because a
                            // capture that uses EXTRA_OUTPUT writes the image to that location
                            // rather than returning it in the result.
                            capturedImageDestination = new File(Environment.getExternalStorageDirectory()
                                    .getAbsolutePath() + "/"
                                    + System.currentTimeMillis()
                                    + "governmentId.jpg");
                            // The FileProvider authority must match the one declared for this
                            // package. Otherwise getUriForFile throws, and the catch below
                            // swallows the error, so no camera opens.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(context,
                                            getApplicationContext().getPackageName() + ".fileProvider",
                                            capturedImageDestination));
                            startActivityForResult(intent, 371);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    isCameraPermission = true;
                    // The permission request reuses 371, the same number used for the capture
                    // activity. Permission results and activity results arrive through separate
                    // callbacks.
                    requestPermissions(permissionCheck(), 371);
                }
            }else{
                Engine.getInstance().iosLikeAlert(context,Engine.getInstance()
                        .getLocalizedString("kMaxPhotoAllowed","Maximum of %d  photos allowed.").replace("%d",String.valueOf(Engine.getInstance().maxGovIds)));
            }
        });

        layGovernmentIdGallery.setOnClickListener(view -> {
            if (listGovIds.size() < Engine.getInstance().maxGovIds) {
                if (EasyPermissions.hasPermissions(context, permissionCheck())) {
                    // The gallery picker for government IDs is opened with a 256 by 256 size.
                    openImageFileForGovernmentId(true, 256, 256);
                    userPasscodeHandler.removeCallbacks(userPasscodeRunnable);

                } else {
                    isGalleryPermission = true;
                    requestPermissions(permissionCheck(), 372);
                }
            }else{
                Engine.getInstance().iosLikeAlert(context,Engine.getInstance()
                        .getLocalizedString("kMaxPhotoAllowed","Maximum of %d  photos allowed.").replace("%d",String.valueOf(Engine.getInstance().maxGovIds)));
            }

        });

        imgGovernmentIdTaken.setOnClickListener(view -> governmentIdImageClickAlert());

        // A tap on a field or its label moves focus to the field and forces the keyboard open.
        edtFirstName.setOnClickListener(view -> {
            edtFirstName.requestFocus();
            edtFirstName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        });


        txtFirstName.setOnClickListener(view -> {
            edtFirstName.requestFocus();
            edtFirstName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtFirstName, InputMethodManager.SHOW_FORCED);
        });

        edtLastName.setOnClickListener(view -> {
            edtLastName.requestFocus();
            edtLastName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtLastName, InputMethodManager.SHOW_FORCED);
        });


        txtLastName.setOnClickListener(view -> {
            edtLastName.requestFocus();
            edtLastName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtLastName, InputMethodManager.SHOW_FORCED);
        });

        edtAddress.setOnClickListener(view -> {
            edtAddress.requestFocus();
            edtAddress.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
        });


        txtAddress.setOnClickListener(view -> {
            edtAddress.requestFocus();
            edtAddress.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtAddress, InputMethodManager.SHOW_FORCED);
        });

        edtCity.setOnClickListener(view -> {
            edtCity.requestFocus();
            edtCity.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCity, InputMethodManager.SHOW_FORCED);
        });


        txtCity.setOnClickListener(view -> {
            edtCity.requestFocus();
            edtCity.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCity, InputMethodManager.SHOW_FORCED);
        });

        txtState.setOnClickListener(view -> {
           // The state picker opens only when the country text is exactly "United States",
           // compared case-sensitively. For any other country the tap does nothing here.
           if(edtCountry.getText().toString().equals("United States"))
           {
               if (edtLastName.getWindowToken() != null) {
                   ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
               }
            // Request code 594 marks a state choice, and 595 marks a country choice from the same
            // CountryState screen.
            startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 594);}
        });

        edtState.setOnClickListener(view -> {
            if(edtCountry.getText().toString().equals("United States"))
            {
                if (edtLastName.getWindowToken() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
                }
            startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",true), 594);
            }
        });

        txtCountry.setOnClickListener(view -> {
            if (edtLastName.getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

           // The country picker opens only when the country is not United States, ignoring case.
           // Once United States is set, tapping these views does not reopen the picker.
           if(!edtCountry.getText().toString().equalsIgnoreCase("united states")) {
               startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",false), 595);
           }});
        edtCountry.setOnClickListener(view -> {
            if (edtLastName.getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtLastName.getWindowToken(), 0);
            }

            if(!edtCountry.getText().toString().equalsIgnoreCase("united states")) {
                startActivityForResult(new Intent(context, CountryState.class).putExtra("isState",false), 595);
            }});

        edtZipCode.setOnClickListener(view -> {
            edtZipCode.requestFocus();
            edtZipCode.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtZipCode, InputMethodManager.SHOW_FORCED);
        });


        txtZibCode.setOnClickListener(view -> {
            edtZipCode.requestFocus();
            edtZipCode.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtZipCode, InputMethodManager.SHOW_FORCED);
        });


        edtEmail.setOnClickListener(view -> {
            edtEmail.requestFocus();
            edtEmail.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
        });


        txtEmail.setOnClickListener(view -> {
            edtEmail.requestFocus();
            edtEmail.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtEmail, InputMethodManager.SHOW_FORCED);
        });

        edtCell.setOnClickListener(view -> {
            edtCell.requestFocus();
            edtCell.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCell, InputMethodManager.SHOW_FORCED);
        });


        txtCell.setOnClickListener(view -> {
            edtCell.requestFocus();
            edtCell.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtCell, InputMethodManager.SHOW_FORCED);
        });

        edtReferralPro.setOnClickListener(view -> {
            edtReferralPro.requestFocus();
            edtReferralPro.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtReferralPro, InputMethodManager.SHOW_FORCED);
        });
       // Company is chosen from a list rather than typed, so no keyboard is shown.
       edtCompanyPro.setOnClickListener(view -> selectCompany());


        layReferral.setOnClickListener(view -> {
            edtReferral.requestFocus();
            edtReferral.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtReferral, InputMethodManager.SHOW_FORCED);
        });
        layCompany.setOnClickListener(view -> selectCompany());
        layUserName.setOnClickListener(view -> {
            edtUserName.requestFocus();
            edtUserName.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtUserName, InputMethodManager.SHOW_FORCED);
        });
        layPassword.setOnClickListener(view -> {
            edtPassword.requestFocus();
            edtPassword.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtPassword, InputMethodManager.SHOW_FORCED);
        });
        layConfirmPassword.setOnClickListener(view -> {
            edtConfirmPassword.requestFocus();
            edtConfirmPassword.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(edtConfirmPassword, InputMethodManager.SHOW_FORCED);
        });

        imgAbout.setOnClickListener(view -> Engine.getInstance().showAgreementAlert(activity));


        edtAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warning fires only when the length is exactly 35, for example when the 35th
                // character is typed. It also needs the country text to equal "United States"
                // exactly.
                if (edtCountry.getText().toString().equals("United States") && edtAddress.getText().toString().length() == 35) {
                    Utility.showToastMessage(activity,
                            Engine.getInstance().getLocalizedString("kAddressLimit","Please limit address field to 35 characters"));
                }

            }
        });

        pharmacyCheck.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etPharmacyId.getText())) {
                // A check is made only when an ID is entered. Otherwise a toast asks for one.
                getPharmacyId(etPharmacyId.getText().toString());
            }else {
                Toast.makeText(this, "Please enter pharmacy id", Toast.LENGTH_SHORT).show();
            }
        });
        pharmacySearch.setOnClickListener(v -> {

            // The ID field is cleared before the listing opens. The result comes back under
            // request code 86.
            etPharmacyId.setText("");
            Intent in = new Intent(this, PharmaciesListingActivity.class);
            in.putExtra("fromRegistration", true);
            in.putExtra("isDoseSpot", true);
            startActivityForResult(in, 86);

        });

        imgSearchAddress.setOnClickListener(v -> {
            // Only these Place fields are requested, so any other field is absent from the
            // returned Place. The ADDRESS filter limits suggestions to addresses.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(com.google.android.libraries.places.api.model.TypeFilter.ADDRESS)
                    .build(context);
            // The two search buttons use 201 and 202, so the result shows which one was tapped.
            startActivityForResult(intent, 201);
        });

        ivSearchAddress.setOnClickListener(v -> {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
          Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                  .setTypeFilter(com.google.android.libraries.places.api.model.TypeFilter.ADDRESS)
                  .build(context);
            startActivityForResult(intent, 202);
        });

        txtEthnicity.setOnClickListener(v -> {
            // The array is filled in list order, so dialog index i maps to list entry i.
            String EthnicityName[] = new String[Engine.getInstance().ethnicityList.size()];
            Object objects[] = Engine.getInstance().ethnicityList.toArray();
            int count = 0;

            for (ProfileOptionModel ethnicity : Engine.getInstance().ethnicityList) {
                EthnicityName[count] = ethnicity.getValue();
                count++;
            }

            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().setLanguageValue("kChooseYourEthnicity"))
                    .setItems(EthnicityName, (di, i) -> txtEthnicity.setText(EthnicityName[i]))
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        txtRace.setOnClickListener(v -> {
            String RaceName[] = new String[Engine.getInstance().raceList.size()];
            int count = 0;

            for (ProfileOptionModel race : Engine.getInstance().raceList) {
                RaceName[count] = race.getValue();
                count++;
            }

            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().
                            setLanguageValue("kChooseYourRace"))
                    .setItems(RaceName, (di, i) -> txtRace.setText(RaceName[i]))
                    .setNegativeButton(Engine.getInstance()
                            .getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        edtPosition.setOnClickListener(v -> {
            // Each positionList element is cast to String, so a non-String entry throws
            // ClassCastException when the dialog opens.
            String Position[] = new String[Engine.getInstance().positionList.size()];
            Object objects[] = Engine.getInstance().positionList.toArray();
            int count = 0;

            for (Object object : objects) {
                Position[count] = (String) object;
                count++;
            }

            new AlertDialog.Builder(context)
                    .setTitle(Engine.getInstance().setLanguageValue("kChooseYourRace"))
                    .setItems(Position, (di, i) -> edtPosition.setText(Position[i]))
                    .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                    .show();
        });

        // Both the field and its label open the same time-zone dialog.
        edtTimeZone.setOnClickListener(v -> {
            showDialogForTimeZone();
        });

        txtTimeZone.setOnClickListener(v -> {
            showDialogForTimeZone();

        });

    }

    private void pcpBlockValidation() {
        // Name is checked before phone, so only the first missing field produces a toast. The
        // block is hidden only when both are filled.
        if (TextUtils.isEmpty(pcbBlockEtName.getText())) {
            Utility.showToastMessage(activity,"Name should not be empty");
        } else if (TextUtils.isEmpty(pcbBlockEtPhone.getText())) {
            Utility.showToastMessage(activity,"Phone number should not be empty");
        } else {
            includePcpLayout.setVisibility(View.GONE);
            if (partnersDiscountEnabled) {
                // Setting 14 sends the next Next tap to discountCodesBlockValidation. This must
                // happen before the partner block is shown.
                BLOCK_CASE = 14;
                visiblePartnerDiscountCode();
            } else {

                nextToPartnersDiscount(false);

            }
        }
    }

    private void openImagePicker() {
        pickImage.launch("image/*"); // Only allow images (use "*/*" for all files)
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
        // A MediaStore row is created first so the camera has a content URI to write the full
        // image into. imageUri stays in a field so the launcher's result can find the picture.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        launcher.launch(cameraIntent);
    }

    private void discountCodesBlockValidation() {
        boolean isCodeOfficial = false;
        // The keyboard is hidden only while the partner block is attached to a window.
        if (includePartnersDiscountCodes.getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(includePartnersDiscountCodes.getWindowToken(), 0);
        }
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    // Each entry's "partner" value is compared with the typed code, ignoring case.
                    // Entries without that key, or that fail to parse, are skipped rather than
                    // stopping the loop. For example, with [{"partner":"ABC"}], typing "abc"
                    // counts as a match.
                    if (arr.getJSONObject(i).has("partner") &&
                            arr.getJSONObject(i).getString("partner")
                                    .equalsIgnoreCase(edtDiscountCodes.getText().toString())) {
                        isCodeOfficial = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only an empty code or a matching code moves on. An empty code goes to the partner alert
        // instead of advancing. When arr is null, every non-empty code is rejected as invalid.
        if (TextUtils.isEmpty(edtDiscountCodes.getText().toString()) || isCodeOfficial) {

            if (isCodeOfficial) {
                nextToPartnersDiscount(true);
            }else {
                alertDiscountPartner();
            }
        }else {
            Utility.showToastMessage(activity,Engine.getInstance().getLocalizedString("kMgsInvalidDiscountCode","Invalid code, Please try again."));
        }
    }
}
