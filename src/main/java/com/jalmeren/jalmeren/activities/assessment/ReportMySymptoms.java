/*
 * Shows the provider a visit was booked with, then hands over to NewAssessment with everything
 * this screen was given. onCreate fills the screen from the intent and from localized strings, and
 * start forwards the intent's extras. onResume and dispatchTouchEvent connect the screen to
 * Engine's timer and security pin handling.
 */
package com.jalmeren.jalmeren.activities.assessment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

/**
 * The step between booking a visit and the symptom questions: shows the booked provider
 * ("providerName", "imageUrl") and, on Start, opens NewAssessment with every extra this screen got
 * (ConfirmBooking passes the booking's values as strings, with "PrevisitActivity") and
 * "isFormReportYourSymptoms". Finished on Start, so back from the questions skips it.
 */
public class ReportMySymptoms extends BaseNewView {

    Context context;
    ImageView imgReportProvider;
    TextView txtReportProviderName, txtReportMessage;
    Button btnReportStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_my_symptoms);
        context = this;
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kReportYourSymptoms", "Report Your Symptoms"));

        imgReportProvider = findViewById(R.id.imgReportProvider);
        txtReportProviderName = findViewById(R.id.txtReportProviderName);
        txtReportMessage = findViewById(R.id.txtReportMessage);
        btnReportStart = findViewById(R.id.btnReportStart);

        String providerName = getIntent().getStringExtra("providerName");
        // A missing or empty name hides the label rather than showing a blank line.
        txtReportProviderName.setText(providerName == null ? "" : providerName);
        txtReportProviderName.setVisibility(TextUtils.isEmpty(providerName) ? View.GONE : View.VISIBLE);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // Without a URL the image view keeps its layout image; with one, the avatar shows while
        // the image loads and also replaces an image that fails to load.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.doctor_avatar_mat).error(R.drawable.doctor_avatar_mat).into(imgReportProvider);
        }
        txtReportMessage.setText(engine.getLocalizedString("kLabelReportYourSymptoms", "Report your symptoms, we'll take care of the rest."));
        btnReportStart.setText(engine.getLocalizedString("kStart", "Start"));
        btnReportStart.setOnClickListener(v -> start());
    }

    private void start() {
        Intent assessment = new Intent(context, NewAssessment.class);
        // Extras are copied before the flag is added, so an incoming "isFormReportYourSymptoms" is
        // overwritten with "yes".
        if (getIntent().getExtras() != null) {
            assessment.putExtras(getIntent().getExtras());
        }
        assessment.putExtra("isFormReportYourSymptoms", "yes");
        startActivity(assessment);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume points the Engine timer at this screen; when a security pin is set and
        // Engine reports the time as over, immediateStartDialog is shown at once.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch calls timeHandlingStart before the views receive the event, whatever they
        // then do with it.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
