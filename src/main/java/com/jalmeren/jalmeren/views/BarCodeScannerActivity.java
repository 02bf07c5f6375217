/*
 * Runs a single camera scan with a DecoratedBarcodeView and routes the text by the intent's
 * extras. onCreate registers scannedCode for one decode and asks for the camera when needed. The
 * camera then starts from onResume or from the permission result, and onPause stops it. The
 * scanned flag stops a second handling of a scan, and cancel is the one exit that sets a cancelled
 * result.
 */
package com.jalmeren.jalmeren.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Scans one bar or QR code with the camera (zxing-android-embedded).
 * With the "fromAssessment" extra (assessment questions, device pairing) the scanned text goes
 * back to the caller as the "referralCode" extra of an OK result; leaving without a scan gives a
 * cancelled result without it. Opened from the welcome screen (after the clinic's activation code
 * was accepted there), the scanned text is the user name the registration starts with
 * ("barcodeData").
 */
public class BarCodeScannerActivity extends AppCompatActivity {

    /**
     * Lets onRequestPermissionsResult recognise this activity's own camera request.
     */
    private static final int CAMERA_PERMISSION_CODE = 4712;

    DecoratedBarcodeView barcodeView;
    TextView txtTitle, txtCancel;
    boolean fromAssessment;
    /**
     * Set once a code has been handled. onResume checks it so the camera is not restarted while
     * the activity is finishing.
     */
    boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scanner);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        barcodeView = findViewById(R.id.barcodeScanner);
        txtTitle = findViewById(R.id.txtTitle);
        txtCancel = findViewById(R.id.txtCancel);

        // Read as a string and compared case-insensitively. A boolean extra reads as null through
        // getStringExtra and so counts as false.
        fromAssessment = "true".equalsIgnoreCase(getIntent().getStringExtra("fromAssessment"));
        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the localized default.
        txtTitle.setText(!TextUtils.isEmpty(title) ? title
                : Engine.getInstance().getLocalizedString("kScanCode", "Scan the code"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        barcodeView.setStatusText(Engine.getInstance().getLocalizedString("kPlaceCodeInFrame",
                "Place the code inside the frame"));
        txtCancel.setOnClickListener(v -> cancel());

        // Registered before the permission check. Decoding only begins once barcodeView.resume
        // runs.
        barcodeView.decodeSingle(this::scannedCode);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
        }
    }

    private void scannedCode(BarcodeResult result) {
        String text = result != null ? result.getText() : null;
        // Repeated callbacks and empty text are ignored, so at most one result leaves this
        // activity.
        if (scanned || TextUtils.isEmpty(text)) {
            return;
        }
        scanned = true;
        // Stops the camera right away instead of waiting for onPause.
        barcodeView.pause();
        if (fromAssessment) {
            Intent data = new Intent();
            data.putExtra("referralCode", text);
            setResult(Activity.RESULT_OK, data);
        } else {
            // This path sets no result, so a caller that used startActivityForResult gets the
            // default cancelled result once the scanner finishes.
            Intent intent = new Intent(this, HiDocRegistrationActivity.class);
            intent.putExtra("barcodeData", text);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shared by the cancel text, the back key and a refused camera permission.
     */
    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the camera stays off until the permission result resumes it.
        if (!scanned && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground.
        barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults array, as from an interrupted request, counts as refused and
            // closes the scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else {
                Toast.makeText(this, Engine.getInstance().getLocalizedString("kCameraPermissionNeeded",
                        "The camera is needed to scan the code"), Toast.LENGTH_LONG).show();
                cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key, and only keys it does not handle
        // reach the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
