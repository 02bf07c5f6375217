/*
 * Provides the shared date entry behavior for the vital forms. A click on the dateEntry layout
 * passes the date currently shown in dateEntryText to the base class's dateEntry picker.
 * handleDateEntry(Calendar) writes a picked date back into that text. Both sides use the same
 * pattern, so text written by one can be parsed by the other.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AddVitalsView extends BaseNewView {
    protected LinearLayout dateEntry;
    protected void handleDateEntry() {
        dateEntry = findViewById(R.id.dateEntry);

        dateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView dateEntryText = (TextView) findViewById(R.id.dateEntryText);
                Calendar cal = Calendar.getInstance();
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
                    // The forms first show a prompt such as Tap Here to backdate entry, which does
                    // not match the pattern. Parsing then throws, and cal keeps the current time.
                    Date date = dateFormat.parse(dateEntryText.getText().toString());
                    cal.setTime(Objects.requireNonNull(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateEntry(true, cal, Engine.getInstance().getLocalizedString("kPastPatientSurveyEvent", "Past PatientSurveyEvent"));
            }
        });
    }

    @Override
    protected void handleDateEntry(Calendar cal) {
        try {
            // hh with a gives 12-hour time with an AM/PM marker, matching the parser in the click
            // listener.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault());
            String date = dateFormat.format(cal.getTime());
            ((TextView) findViewById(R.id.dateEntryText)).setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
