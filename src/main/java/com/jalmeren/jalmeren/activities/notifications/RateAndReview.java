/*
 * Collects a star rating and optional written feedback for an encounter, posts them, then sends
 * the user onward. A rating above 3 stars opens a dialog offering an in-app Play review, which
 * falls back to the Play Store listing if the review request fails. Lower ratings, declining the
 * dialog, or "May be later" lead straight to moveToFinish, which picks the home screen from the
 * newlook resource and the provider status. The afterPlayStore flag lets onResume leave the screen
 * when the user returns from the review or store. Back presses are ignored, so the user can only
 * leave through these paths.
 */
package com.jalmeren.jalmeren.activities.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.RatingModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RateAndReview extends BaseNewView {
    Context context;
    Activity activity;
    RatingBar rating_bar;
    EditText review_txt;
    ServiceHandler serviceHandler;
    TextView txtTapToStartRate;
    /**
     * English defaults that setLocalization replaces with Engine's localized values, keyed by the
     * variable names.
     */
    String kTextTapAStarRate = "Tap a Star to Rate", kTextWriteAReview = "Write a Review", kTextRateCallQuality = "Rate Call Quality", kMsgPlsRateTheStars = "Please Rate the stars", kTextRate = "Rate", kMsgRatingThankYou = "Thank you! We appreciate your feedback.", kMsgLoading = "Loading...";
    String EncounterID = "";
    private ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Set once the user accepts the review prompt; from then on each onResume calls moveToFinish.
     */
    boolean afterPlayStore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_review);
        activity = this;
        context = this;
        serviceHandler = new ServiceHandler(context);
        rating_bar = findViewById(R.id.rating_bar);
        review_txt = findViewById(R.id.review_txt);
        txtTapToStartRate = findViewById(R.id.txtTapToStartRate);
        afterPlayStore = false;
        // Must run before the texts below are set, since they read these fields.
        setLocalization();
        if (getIntent().hasExtra("encounterID")) {
            EncounterID = getIntent().getStringExtra("encounterID");
        }
        title.setText(kTextWriteAReview);
        // When the oem_name resource equals the parkwaytitle resource, the title uses the
        // call-quality wording instead.
        if (getResources().getString(R.string.oem_name).equals(getString(R.string.parkwaytitle))) {
            title.setText(kTextRateCallQuality);
        }
        txtNext.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.VISIBLE);
        txtNext.setText(kTextRate);
        txtTapToStartRate.setText(kTextTapAStarRate);
        txtCancel.setText("May be later");
        txtNext.setOnClickListener(view -> {
            // Zero stars blocks submission and shows a prompt instead.
            if (rating_bar.getRating() > 0.0) {
                rate();
            } else {
                Toast.makeText(this, kMsgPlsRateTheStars, Toast.LENGTH_LONG).show();
            }
        });
        // Routes exactly as moveToFinish does: newlook and provider status decide the screen, then
        // this activity finishes.
        txtCancel.setOnClickListener(view -> {
            if (getResources().getString(R.string.newlook).equals("true")) {
                if (Engine.getInstance().getAsString(Engine.getInstance().providerStatus).equalsIgnoreCase("C")) {
                    startActivity(new Intent(RateAndReview.this, DashboardActivity.class));
                } else {
                    startActivity(new Intent(RateAndReview.this, HomePage.class));
                }
            } else {
                startActivity(new Intent(RateAndReview.this, OemMain.class));
            }
            finish();
        });
    }

    private void setLocalization() {
        kTextTapAStarRate = Engine.getInstance().getLocalizedString("kTextTapAStarRate", kTextTapAStarRate);
        kTextWriteAReview = Engine.getInstance().getLocalizedString("kTextWriteAReview", kTextWriteAReview);
        kTextRateCallQuality = Engine.getInstance().getLocalizedString("kTextRateCallQuality", kTextRateCallQuality);
        kMsgPlsRateTheStars = Engine.getInstance().getLocalizedString("kMsgPlsRateTheStars", kMsgPlsRateTheStars);
        kTextRate = Engine.getInstance().getLocalizedString("kTextRate", kTextRate);
        kMsgRatingThankYou = Engine.getInstance().getLocalizedString("kMsgRatingThankYou", kMsgRatingThankYou);
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", kMsgLoading);
    }

    /**
     * The rating is packed as a JSON string inside the model. The stars are cast to int, so 4.5 on
     * the bar gives {"stars":4,"feedback":"..."}, with empty feedback allowed.
     */
    void rate() {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("stars", (int) rating_bar.getRating());
            jsonObject1.put("feedback", review_txt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RatingModel ratingModel = new RatingModel();
        ratingModel.setEncounterID(EncounterID);
        ratingModel.setUserID(restorePreferences("user_iD"));
        ratingModel.setRating(jsonObject1.toString());

        showLoading(kMsgLoading);
        serviceHandler.updateRating(ratingModel, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                Toast.makeText(activity, kMsgRatingThankYou, Toast.LENGTH_LONG).show();
                // The threshold uses the bar's unrounded value, so 3.5 stars counts as above 3
                // even though 3 was sent.
                if (rating_bar.getRating() > 3.0)
                    moveToPlayStore();
                else
                    moveToFinish();
            }

            @Override
            public void onFailure(String error) {
                // On failure the screen stays open, so the user can try again.
                Utility.showToastMessage(activity, error);
                dismissLoading();
            }
        });
    }

    protected void moveToPlayStore() {
        Dialog notifyMsgDialog = new Dialog(activity, R.style.borderless_dialog);
        // The dialog cannot be dismissed by tapping outside it, so one of its two buttons must be
        // chosen.
        notifyMsgDialog.setCancelable(false);
        notifyMsgDialog.setContentView(R.layout.ios_like_alert);
        TextView tv_header = notifyMsgDialog.findViewById(R.id.tvalerthead);
        tv_header.setVisibility(View.VISIBLE);
        TextView tv_content = notifyMsgDialog.findViewById(R.id.tvalertcontent);
        tv_content.setText("If you enjoy using this app, could you take a moment to rate it? Your feedback is very important for us.");
        TextView btnOk = notifyMsgDialog.findViewById(R.id.btnOk);
        TextView btnCancel = notifyMsgDialog.findViewById(R.id.btnCancel);
        btnCancel.setText(Engine.getInstance().getLocalizedString("kMayBeLater", "May be later"));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyMsgDialog.dismiss();
                // Set before the review flow starts, so a later onResume also moves on.
                afterPlayStore = true;
                inAppReview();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyMsgDialog.dismiss();
                moveToFinish();
            }
        });
        notifyMsgDialog.show();
    }

    /**
     * With newlook "true", provider status "C" (any case) goes to DashboardActivity and any other
     * status to HomePage. Without it, the user goes to OemMain. This activity finishes in every
     * case.
     */
    private void moveToFinish() {
        if (getResources().getString(R.string.newlook).equals("true")) {
            if (Engine.getInstance().getAsString(Engine.getInstance().providerStatus).equalsIgnoreCase("C")) {
                startActivity(new Intent(RateAndReview.this, DashboardActivity.class));
            } else {
                startActivity(new Intent(RateAndReview.this, HomePage.class));
            }
        } else {
            startActivity(new Intent(RateAndReview.this, OemMain.class));
        }
        finish();
    }

    /**
     * Left empty so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning after the user accepted the review prompt moves on before the timer checks
        // run.
        if (afterPlayStore)
            moveToFinish();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * Tries the market URI first; if no app handles it, ActivityNotFoundException leads to the web
     * listing for the same package.
     */
    void directToPlayStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * The review request is asynchronous. On success the review flow is launched and moveToFinish
     * runs when it completes, whatever its outcome; if the request fails, the user is sent to the
     * store instead.
     */
    void inAppReview(){
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> moveToFinish());
            } else {
                directToPlayStore();
            }
        });
    }
}
