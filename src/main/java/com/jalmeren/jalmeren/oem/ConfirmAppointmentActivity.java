/*
 * Shows an appointment summary built from Intent extras (provider name, date, specialty, reason
 * and provider photo). Continue passes the appointmentParams string unchanged to
 * AppointmentPaymentActivity and closes this screen. Cancel only closes it. The BaseView callback
 * overrides are left empty.
 */
package com.jalmeren.jalmeren.oem;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.views.BaseView;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class ConfirmAppointmentActivity extends BaseView {

    private Button btnContinue;
    TextView txtProviderName;
    TextView txtProviderSpecialty;
    TextView txtAppointmentTime;
    TextView txtReason;
    TextView cmdCancel;

    ImageView imageView;

    private String appointmentParams = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_appointment);
        btnContinue = (Button) findViewById(R.id.gotoPayment);
        imageView = findViewById(R.id.providerImage);
        txtProviderName = findViewById(R.id.txtProviderName);
        txtProviderSpecialty = findViewById(R.id.txtProviderSpecialty);
        txtAppointmentTime = findViewById(R.id.txtAppointmentTime);
        txtReason = findViewById(R.id.txtReason);
        cmdCancel = findViewById(R.id.cmdCancel);

        cmdCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes this screen without starting payment and returns to whatever screen
                // launched it.
                finish();

            }
        });
        // Each of these extras must be present: get returns null for a missing key, and toString
        // on null throws NullPointerException. Any value type is accepted, since toString renders
        // it.
        txtProviderName.setText(getIntent().getExtras().get("providerName").toString());
        txtAppointmentTime.setText(getIntent().getExtras().get("appointmentDate").toString());
        txtProviderSpecialty.setText(getIntent().getExtras().get("specialty").toString());
        txtReason.setText(getIntent().getExtras().get("reason").toString());

        // getString returns null if the extra is missing or is not a String, and that null is
        // passed on as is.
        appointmentParams = getIntent().getExtras().getString("appointmentParams");

        setImageViewUrl(getIntent().getExtras().get("imageUrl").toString());

        // Calling finish after startActivity removes this screen from the back stack, so Back from
        // payment does not return here.
        btnContinue.setOnClickListener(e -> {
            Intent intent = new Intent(ConfirmAppointmentActivity.this, AppointmentPaymentActivity.class);
            intent.putExtra("appointmentParams", appointmentParams);
            startActivity(intent);
            finish();
        });
    }

    /**
     * This screen acts on none of these BaseView callbacks, so each override is empty.
     */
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
     * Loads the photo asynchronously through Picasso. An empty URL skips loading and leaves the
     * view's current image. Any exception thrown while starting the request is logged rather than
     * passed up.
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
