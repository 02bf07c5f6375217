package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalsView;
import com.google.gson.Gson;
import com.jalmeren.jalmeren.adapters.healthhistory.vitals.EmotionAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a mood entry (vital type 4), or editing the one in the "vitalEdit" extra.
 * "MoodID" is the mood's position: happy, okay, satisfied, angry, sad, depressed.
 */
public class AddEmotionsActivity extends AddVitalsView {
    Context context;
    ServiceHandler serviceHandler;
    VitalListModel.VitalsList vitalsList;

    /**
     * The stored entry's data when editing ("vitalEdit" extra), or null for a new one; vitalsList
     * is set in both cases.
     */
    private JSONObject loadVital() throws JSONException {
        if (getIntent().hasExtra("vitalEdit")) {
            vitalsList = new Gson().fromJson(getIntent().getStringExtra("vitalEdit"), VitalListModel.VitalsList.class);
            return new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        }
        vitalsList = new VitalListModel.VitalsList();
        return null;
    }

    private void initialToolbar(String titleText) {
        title.setText(titleText);
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update")
                : Engine.getInstance().getLocalizedString("kSave", "Save"));
        txtNext.setOnClickListener(v -> save());
        txtCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void showDate(String millis) {
        ((TextView) findViewById(R.id.dateEntryText)).setText(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault())
                .format(new Timestamp(Long.parseLong(millis))));
    }

    /**
     * A selected dependant's token replaces the user id.
     */
    private String ownerId() {
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null)
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        return user.getUserId();
    }

    private static final int[] MOOD_BUTTONS = {R.id.mood0, R.id.mood1, R.id.mood2, R.id.mood3, R.id.mood4, R.id.mood5};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emotions_form);
        handleDateEntry();
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
        for (int i = 0; i < MOOD_BUTTONS.length; i++)
            ((RadioButton) findViewById(MOOD_BUTTONS[i])).setText(engine.getLocalizedString(EmotionAdapter.MOODS[i][0], EmotionAdapter.MOODS[i][1]));
        ((TextView) findViewById(R.id.emotionLabel)).setText(engine.getLocalizedString("kMood", "Mood"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
        try {
            JSONObject json = loadVital();
            if (json != null) {
                int mood = Integer.parseInt(json.optString("MoodID", "-1"));
                if (mood >= 0 && mood < MOOD_BUTTONS.length)
                    ((RadioButton) findViewById(MOOD_BUTTONS[mood])).setChecked(true);
                ((EditText) findViewById(R.id.notes)).setText(decoded(json.optString("N")));
                showDate(vitalsList.getVitalDate());
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        initialToolbar(engine.getLocalizedString("kEmotions", "Emotions"));
    }

    private void save() {
        int checked = ((RadioGroup) findViewById(R.id.emotionGroup)).getCheckedRadioButtonId();
        int mood = -1;
        for (int i = 0; i < MOOD_BUTTONS.length; i++)
            if (MOOD_BUTTONS[i] == checked)
                mood = i;
        if (mood < 0) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kPleaseSelectEmotion", "Please select an emotion"), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        String notes = ((EditText) findViewById(R.id.notes)).getText().toString().replace("\n", " ");
        if (notesTooLong(notes))
            return;
        vitalsList.setUserID(ownerId());
        vitalsList.setVitalTypeID(4);
        vitalsList.setVitalDate(pickedDate());
        vitalsList.setEmotionsVitalData("" + mood, notes, user.getEmail());
        send(vitalsList);
    }

    private void send(VitalListModel.VitalsList vital) {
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
        // Save versus update follows the button text set from the "vitalEdit" extra.
        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save")))
            serviceHandler.addVitalList(vital, done);
        else
            serviceHandler.updateVitalList(vital, done);
    }

    /**
     * Notes over 210 characters are refused with a warning that closes itself after 3 s.
     */
    private boolean notesTooLong(String notes) {
        if (notes.length() <= 210)
            return false;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", "" + notes.length()))
                .create();
        dialog.show();
        timerDelayRemoveDialog(3000L, dialog);
        dismissLoading();
        return true;
    }

    /**
     * The picked date as epoch milliseconds; the backdate prompt (no date picked) gives now.
     */
    private String pickedDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.setTime(Objects.requireNonNull(sdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            return "" + c.getTimeInMillis();
        } catch (ParseException e) {
            return "" + System.currentTimeMillis();
        }
    }

    private String decoded(String notes) {
        try {
            return URLDecoder.decode(notes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return notes;
        }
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
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
