/*
 * Fills a rating screen from the launch intent and hands the chosen star count back to the caller.
 * onCreate sets up the header views that come from BaseNewView, decodes the video extra with Gson,
 * shows its title and thumbnail, preloads the earlier rating and wires the Rate button. The back
 * arrow and the system back both go through onBackPressed. Every touch and every resume report
 * this activity to Engine.
 */
package com.jalmeren.jalmeren.activities.videos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import br.com.rentevia.jalmeren.api.models.Video;

/**
 * Lets the patient rate the health video being watched (opened from WebViewActivity's "Rate
 * Video"). Extras: "video" (the video as JSON) and "currentRating" (stars given earlier, 0 = none).
 * "Rate" returns RESULT_OK with the stars in "currentRating"; back returns RESULT_CANCELED.
 */
public class VideoRatingActivity extends BaseNewView {

    /**
     * Kept as a field so the Rate button reads the stars when it is tapped, not the value set in
     * onCreate.
     */
    private RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_rating);
        Engine engine = Engine.getInstance();
        String rateVideo = engine.getLocalizedString("kTextRateVideo", "Rate Video");

        title.setVisibility(View.VISIBLE);
        title.setText(rateVideo);
        txtCancel.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        // Routed through onBackPressed so the arrow also sets RESULT_CANCELED.
        imgBack.setOnClickListener(v -> onBackPressed());

        Video video = null;
        String videoJson = getIntent().getStringExtra("video");
        if (!TextUtils.isEmpty(videoJson)) {
            try {
                // Malformed JSON is caught here, leaving video null so the title and thumbnail
                // keep their layout content.
                video = new Gson().fromJson(videoJson, Video.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView videoTitle = findViewById(R.id.txtVideoTitle);
        ImageView thumb = findViewById(R.id.imgVideoThumb);
        if (video != null) {
            videoTitle.setText(video.getTitle());
            if (!TextUtils.isEmpty(video.getImageUrl())) {
                Picasso.get().load(video.getImageUrl()).placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder).into(thumb);
            }
        }
        ((TextView) findViewById(R.id.txtRateQuestion)).setText(
                engine.getLocalizedString("kRateVideoQuestion", "How useful was this video?"));

        ratingBar = findViewById(R.id.ratingVideo);
        // A missing extra gives 0, an empty bar.
        ratingBar.setRating(getIntent().getIntExtra("currentRating", 0));

        Button rate = findViewById(R.id.btnRateVideo);
        rate.setText(rateVideo);
        rate.setOnClickListener(v -> {
            Intent result = new Intent();
            // Math.round turns a fractional rating into whole stars: 3.5 becomes 4 and 3.4 becomes
            // 3.
            result.putExtra("currentRating", Math.round(ratingBar.getRating()));
            setResult(RESULT_OK, result);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Set before super so the canceled result is in place when the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch calls Engine's timeHandlingStart with this screen before normal dispatch.
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
    }
}
