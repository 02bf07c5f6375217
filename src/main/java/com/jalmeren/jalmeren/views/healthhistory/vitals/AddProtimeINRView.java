/*
 * Lays out a Protime/INR form and fills its INR, notes and backdate labels with localized text,
 * using English fallbacks.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Form of a Protime/INR entry: the INR value (R.id.pro_time_inr), notes and the backdate row.
 */
public class AddProtimeINRView extends AddVitalsView {
    protected TextView proTimeInrLabel, notesLabel, dateEntryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which read it.
        setContentView(R.layout.protime_inr_form);

        proTimeInrLabel = findViewById(R.id.proTimeInrLabel);
        notesLabel = findViewById(R.id.notesLabel);
        dateEntryText = findViewById(R.id.dateEntryText);

        // The label texts are set here; the entry fields themselves are not touched in this
        // screen.
        proTimeInrLabel.setText(Engine.getInstance().getLocalizedString("kProtimeInr", "Protime/INR"));
        notesLabel.setText(Engine.getInstance().getLocalizedString("kTextNotes", "Notes"));
        dateEntryText.setText(Engine.getInstance().getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
    }
}
