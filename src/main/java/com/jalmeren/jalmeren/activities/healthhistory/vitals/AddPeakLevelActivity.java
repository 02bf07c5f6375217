/*
 * Lets the user add or edit a peak-flow vital (PEF, FEV1 and FVC readings, a date and notes) and
 * send it through ServiceHandler. onCreate binds the views first. Then initials() builds
 * vitalsList from the optional "vitalEdit" extra, fills the form from its embedded JSON, and sets
 * the header labels. Pressing the next label runs addPeakLevel(), which copies the form into
 * vitalsList and calls the add or update service according to the label text. Success finishes
 * with RESULT_OK; failure leaves the form open.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.vitals.AddVitalsView;
import com.google.gson.Gson;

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

public class AddPeakLevelActivity extends AddVitalsView {
    Context context;
    ServiceHandler serviceHandler;
    EditText edtPefLevel, edtFvcLevel, edtFevLevel, notes;
    TextView dateEntryText, painLabel, notesLabel;
    VitalListModel.VitalsList vitalsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_peak_level);
        handleDateEntry();
        // finding() must run before initials(), because loadVitalElements() writes into the edit
        // fields, which would still be null otherwise.
        finding();
        initials();
        onClick();
    }

    private void finding() {
        dateEntryText = findViewById(R.id.dateEntryText);
        edtFevLevel = findViewById(R.id.edtFevLevel);
        edtPefLevel = findViewById(R.id.edtPefLevel);
        edtFvcLevel = findViewById(R.id.edtFvcLevel);
        painLabel = findViewById(R.id.painLabel);
        notes = findViewById(R.id.notes);
        notesLabel = findViewById(R.id.notesLabel);
    }

    private void initials() {
        context = this;
        serviceHandler = new ServiceHandler(context);

        // A JSONException from malformed data or a missing key is only logged, leaving the form
        // partly filled; vitalsList is already assigned by then, so saving still works.
        try {
            JSONObject json = loadVital();
            if (json != null) loadVitalElements(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        title.setText(Engine.getInstance().setLanguageValue("kPeakFlow"));
        txtCancel.setVisibility(View.VISIBLE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtNext.setVisibility(View.VISIBLE);
        // This label also acts as the mode flag. addPeakLevel() compares it with the localized
        // "Save" text to choose between add and update.
        txtNext.setText(getIntent().hasExtra("vitalEdit") ? Engine.getInstance().getLocalizedString("kTextUpdate", "Update") : Engine.getInstance().getLocalizedString("kSave", "Save"));

    }

    /**
     * Returns the stored vital data as a JSONObject when opened with a "vitalEdit" extra,
     * otherwise null; either way vitalsList is assigned, to the parsed record or to a fresh one.
     */
    protected JSONObject loadVital() throws JSONException {
        JSONObject json = null;
        Intent extras = getIntent();
        if (extras.hasExtra("vitalEdit")) {

            String timelineData = getIntent().getStringExtra("vitalEdit");

            vitalsList = new Gson().fromJson(timelineData, VitalListModel.VitalsList.class);
            // Before parsing, the three characters \\n become a real newline, then every remaining
            // backslash becomes a single quote.
            json = new JSONObject(vitalsList.getVitalData().replace("\\\\n", "\n").replace("\\", "'"));
        } else {
            vitalsList = new VitalListModel.VitalsList();
        }
        return json;
    }

    /**
     * Notes come from key N, URL-decoded so that + or %20 turns back into a space. The date comes
     * from the record's millisecond timestamp, and the readings from PEF, FEV1 and FVC. A missing
     * key throws before the later fields are set.
     */
    public void loadVitalElements(JSONObject json) throws JSONException {
        String decodeString = json.getString("N");
        try {
            decodeString = URLDecoder.decode(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        notes.setText(decodeString);
        TextView dateEntry = findViewById(R.id.dateEntryText);
        // The date must use the same pattern and locale as the parse in addPeakLevel(), or saving
        // an unchanged entry cannot read it back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
        dateEntry.setText(simpleDateFormat.format(new Timestamp(Long.parseLong(vitalsList.getVitalDate()))));
        edtPefLevel.setText(json.getString("PEF"));
        edtFevLevel.setText(json.getString("FEV1"));
        edtFvcLevel.setText(json.getString("FVC"));
    }

    private void onClick() {
        txtNext.setOnClickListener(v -> addPeakLevel());
        txtCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        });
    }

    private void addPeakLevel() {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        // Newlines become spaces, so a two-line note is stored as one line, and the 210-character
        // limit below counts this converted text.
        String str_notes = notes.getText().toString().replace("\n"," ");
        String str_pef = edtPefLevel.getText().toString().trim().replace("\n"," ");
        String user_Id = Engine.getInstance().user_iD;
        // The record is posted under the logged-in user unless a dependent with a non-null token
        // is selected, in which case that token is the user id.
        String str_post_user_Id = user_Id;
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.getToken() != null)
                str_post_user_Id = Engine.getInstance().currentDependentData.getToken();
        }
        vitalsList.setUserID(str_post_user_Id);
        vitalsList.setVitalTypeID(31);

        // Reads the displayed date back into epoch milliseconds; text that does not match the
        // pattern sends an empty date instead.
        try {
            SimpleDateFormat displaySdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(displaySdf.parse(((TextView) findViewById(R.id.dateEntryText)).getText().toString())));
            vitalsList.setVitalDate(calendar.getTimeInMillis() + "");
        } catch (ParseException e) {
            e.printStackTrace();
            vitalsList.setVitalDate("");
        }

        // The record is filled before the length check, so a rejected attempt leaves these values
        // in vitalsList until the next attempt overwrites them.
        vitalsList.setPeakLevel(str_pef, edtFevLevel.getText().toString().trim(), str_notes, Engine.getInstance().loginUserId, edtFvcLevel.getText().toString().trim());

        // A note of, for example, 250 characters shows "...you have 250 ." in a dialog passed to
        // timerDelayRemoveDialog with 3000, hides the loading indicator and sends nothing.
        if (str_notes.length() > 210) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(Engine.getInstance().getLocalizedString("kNoteExceedMax", "Notes cannot exceed 210 characters you have %d .").replace("%d", str_notes.length() + ""))
                    .create();
            alertDialog.show();
            timerDelayRemoveDialog(3000, alertDialog);
            dismissLoading();
            return;
        }

        if (txtNext.getText().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))) {
            addPeakLevel(vitalsList);
        } else {
            updateData(vitalsList);
        }
    }

    /**
     * Posts a new vital. On success it finishes with RESULT_OK and an empty intent; on failure it
     * only hides the loading indicator, leaving the form for another try.
     */
    void addPeakLevel(VitalListModel.VitalsList model) {
        serviceHandler.addVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Same callbacks as the add path, but calls the update service for the record loaded from the
     * edit extra.
     */
    void updateData(VitalListModel.VitalsList model) {
        serviceHandler.updateVitalList(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Touches reach timeHandlingStart before any view handles them, so every tap on this screen
     * counts, not only those on buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * After setTimerContext, immediateStartDialog is called only when a security PIN code is set
     * and timeOver is true; with no PIN nothing further happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(this);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(AddPeakLevelActivity.this);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
