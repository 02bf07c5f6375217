/*
 * Shows the chosen provider's name and photo with a fixed explanation of the symptom questions. On
 * Continue it passes every incoming extra, turned into a string, to ReportMySymptoms, adds
 * PrevisitActivity set to "true", and closes itself. Each touch event first calls Engine's
 * timeHandlingStart with this activity. The BaseView callbacks are not used.
 */
package com.jalmeren.jalmeren.oem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.assessment.ReportMySymptoms;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

public class ConfirmBooking extends BaseView {

    private Button btnContinue;
    TextView txtProviderName;
    TextView txtProviderSpecialty;
    /**
     * Snapshot of all incoming extras as strings, filled in onCreate and read back when Continue
     * is pressed.
     */
    HashMap<String, String> activityParams = new HashMap<String, String>();

    ImageView imageView;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_booking);
        context = this;
        btnContinue = (Button) findViewById(R.id.gotoPayment);
        imageView = findViewById(R.id.providerImage);
        txtProviderName = findViewById(R.id.txtProviderName);
        txtProviderSpecialty = findViewById(R.id.txtProviderSpecialty);

        Set<String> params = getIntent().getExtras().keySet();
        // Every extra value goes through toString, so a null value throws NullPointerException,
        // and an int 5 is stored as "5".
        for (String key : params) {
            Object ob = getIntent().getExtras().get(key);
            activityParams.put(key, ob.toString());
        }

        txtProviderName.setText(getIntent().getExtras().get("providerName").toString());
        // The specialty view is reused for fixed explanatory text; a specialty extra, if sent, is
        // only passed on.
        txtProviderSpecialty.setText("By answering a few questions about your symptoms, medications, allergies and existing conditions, you enable your provider to more quickly and accurately diagnose your condition and provide you with the best treatment plan.");

        setImageViewUrl(getIntent().getExtras().get("imageUrl").toString());

        btnContinue.setOnClickListener(e -> {
            Intent intent = new Intent(this, ReportMySymptoms.class);
            // All values are re-sent as String extras, so ReportMySymptoms must read them with
            // getStringExtra even if they arrived as other types.
            for (String key : activityParams.keySet()) {
                intent.putExtra(key, activityParams.get(key).toString());
            }
            // Put after the loop, so it replaces any incoming extra of the same name.
            intent.putExtra("PrevisitActivity", "true");
            startActivity(intent);
            finish();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch; the result of super is returned unchanged,
        // so touch handling itself is not altered.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void permission(String message) {

    }

    @Override
    protected void clinicreaded(String fromClinicTimeZoneId) {

    }

    @Override
    protected void handleDateEntry(Calendar c) {

    }

    @Override
    protected void handleHeightEntry(String heightEntry) {

    }

    @Override
    protected void handleWeightEntry(String weightEntry) {

    }

    /**
     * Same as in ConfirmAppointmentActivity: an empty URL skips loading, and exceptions are logged
     * under the tag "confirm appointment".
     */
    private void setImageViewUrl(String url) {
        try {
            if (!"".equals(url)) {
                Picasso.get()
                        .load(url)
                        .into(imageView);
            }
        } catch (Exception e) {
            Log.d("confirm appointment", e.getMessage());
        }

    }
}
