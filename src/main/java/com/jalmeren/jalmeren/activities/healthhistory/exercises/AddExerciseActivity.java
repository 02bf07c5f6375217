/*
 * Builds an exercise record from wheels for exercise, hours and minutes, a calorie field, notes
 * and a backdate text, then posts it as an add or an update. Any wheel change shows the exercise's
 * MET and re-estimates calories until the user has typed calories. For an edit, the record's vital
 * data JSON fills the wheels, calories, notes and date after the first estimate has run. save
 * checks the duration and the notes length, then sets the owner, type 8, date and data, and
 * returns RESULT_OK on success.
 */
package com.jalmeren.jalmeren.activities.healthhistory.exercises;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.exercises.AddExercisesView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding an exercise (vital type 8), or editing the one in the "vitalEdit" extra:
 * "E" the exercise, "T" the minutes, "C" the calories. The calories are estimated from the
 * exercise's MET value, the duration and the profile weight (70 kg when unknown) until the user
 * types a value.
 */
public class AddExerciseActivity extends AddExercisesView {
    Context context;
    ServiceHandler serviceHandler;
    /**
     * Record being edited, or a new empty one; loadVital sets it in onCreate before save writes
     * into it.
     */
    VitalListModel.VitalsList vitalsList;
    /**
     * True once the user typed calories; the estimate no longer overwrites them.
     */
    boolean caloriesTyped = false;
    /**
     * True only while estimateCalories writes the field, so the watcher does not count that write
     * as typing.
     */
    private boolean estimating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        dateEntryText.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        more.setVisibility(View.GONE);

        // Any change on any of the three wheels recomputes the MET and the estimate.
        exerciseWheel.addChangingListener((wheel, oldValue, newValue) -> estimateCalories());
        hoursWheel.addChangingListener((wheel, oldValue, newValue) -> estimateCalories());
        minsWheel.addChangingListener((wheel, oldValue, newValue) -> estimateCalories());
        calories.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a change made while the field has focus, and not by the estimate, counts as
                // typed.
                if (!estimating && calories.hasFocus())
                    caloriesTyped = true;
            }
        });
        // The first estimate runs before the record is loaded, so a loaded "C" value replaces it.
        estimateCalories();

        try {
            // Malformed record JSON or numbers leave the form at its defaults and the estimate;
            // the trace is printed.
            JSONObject json = loadVital();
            if (json != null)
                loadVitalElements(json);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        title.setText(Engine.getInstance().getLocalizedString("kExercise", "Exercise"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        // The button text doubles as the mode flag: save compares it with the localized "Save" to
        // choose add or update.
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
        txtCancel.setOnClickListener(v -> {
            // Cancel hands back the launching intent with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private int minutes() {
        // The hours wheel index times 60 plus the number on the selected minutes label; index 1
        // with label "30" gives 90.
        return hoursWheel.getCurrentItem() * 60 + Integer.parseInt(arrMins[minsWheel.getCurrentItem()]);
    }

    /**
     * Calories = MET x weight (kg) x hours.
     */
    private void estimateCalories() {
        // The MET label updates even after calories were typed.
        String metValue = arrMets[exerciseWheel.getCurrentItem()];
        met.setText(metValue);
        if (caloriesTyped)
            return;
        // A missing, blank or unparseable profile weight keeps 70 kg.
        float kg = 70f;
        try {
            String weight = Engine.getInstance().profile == null ? null : Engine.getInstance().profile.getWeight();
            if (!TextUtils.isEmpty(weight)) {
                kg = Float.parseFloat(weight.trim());
                // A non-metric weight is taken as pounds: 150 × 0.4536 gives about 68.0 kg.
                if (!isMetric())
                    kg = kg * 0.4536f;
            }
        } catch (Exception ignored) {
        }
        estimating = true;
        // Rounded to whole calories; MET 8 at 70 kg for 45 minutes gives 8 × 70 × 45 / 60 = 420.
        calories.setText("" + Math.round(Float.parseFloat(metValue) * kg * minutes() / 60f));
        estimating = false;
    }

    private JSONObject loadVital() throws JSONException {
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            // Before parsing, each two-backslash-n sequence becomes a newline, then each remaining
            // backslash becomes a single quote.
            return new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        }
        vitalsList = new VitalListModel.VitalsList();
        return null;
    }

    private void loadVitalElements(JSONObject json) throws JSONException {
        // An exercise name missing from arrExercises leaves that wheel where it is.
        int exercise = Arrays.asList(arrExercises).indexOf(json.optString("E"));
        if (exercise >= 0)
            exerciseWheel.setCurrentItem(exercise);
        // "T" is the total in minutes. The hours wheel is capped at 9 and the minutes index is the
        // remainder over 5, capped at the last entry, so 95 gives hours 1 and index 7.
        int total = Integer.parseInt(json.optString("T", "0"));
        hoursWheel.setCurrentItem(Math.min(total / 60, 9));
        minsWheel.setCurrentItem(Math.min((total % 60) / 5, arrMins.length - 1));
        calories.setText(json.optString("C"));
        // Calories loaded from the record are treated as typed, so later wheel changes keep them.
        caloriesTyped = true;
        String notes = json.optString("N");
        try {
            // Notes are URL-decoded; malformed encoding keeps the raw text.
            notes = URLDecoder.decode(notes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }
        ((EditText) findViewById(R.id.notes)).setText(notes);
        // The stored date in milliseconds is shown in the same pattern that save parses.
        dateEntryText.setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault())
                .format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
    }

    private void save() {
        // A zero duration is rejected before anything is sent.
        if (minutes() == 0) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kEnterCorrectValue", "Please enter a correct value"), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // Newlines become spaces before the 210-character check, which is the same text that is
        // sent.
        String notes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");
        if (notes.length() > 210) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notes.length()))
                    .create();
            dialog.show();
            // The over-length alert goes to timerDelayRemoveDialog with 3000 ms, and nothing is
            // sent.
            timerDelayRemoveDialog(3000L, dialog);
            dismissLoading();
            return;
        }
        // The dependent's token replaces the user's id, as in the list screen.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        vitalsList.setUserID(user.getUserId());
        vitalsList.setVitalTypeID(8);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            // The untouched "Tap Here" prompt, or any text that does not parse, falls to the
            // current time.
            c.setTime(Objects.requireNonNull(sdf.parse(dateEntryText.getText().toString())));
            vitalsList.setVitalDate("" + c.getTimeInMillis());
        } catch (ParseException e) {
            vitalsList.setVitalDate("" + System.currentTimeMillis());
        }
        // In order: minutes, notes, exercise name, trimmed calories, user email.
        vitalsList.setExerciseVitalData("" + minutes(), notes, arrExercises[exerciseWheel.getCurrentItem()],
                calories.getText().toString().trim(), user.getEmail());

        DataListener done = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
            }
        };
        // Add when the button reads the localized "Save", otherwise update the loaded record,
        // whose id came from the "vitalEdit" JSON.
        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save")))
            serviceHandler.addVitalList(vitalsList, done);
        else
            serviceHandler.updateVitalList(vitalsList, done);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // A set PIN with timeOver raised shows the PIN dialog again on return.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
