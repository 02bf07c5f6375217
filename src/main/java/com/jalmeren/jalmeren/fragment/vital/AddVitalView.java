/*
 * Base for vital entry forms. Subclasses supply the layout, since provideYourFragmentView returns
 * null, and call handleDateEntry(View) to make the date row tappable; the Calendar hooks do
 * nothing here.
 */
package com.jalmeren.jalmeren.fragment.vital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.fragment.BaseFragment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class AddVitalView extends BaseFragment {

    protected LinearLayout dateEntry;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void permission(String permission) {

    }

    /**
     * The view must contain dateEntry and dateEntryText. On each tap the label is parsed with "EEE
     * MMM dd yyyy hh:mm a" in the device locale; if that fails, the calendar stays at the current
     * time before going to dateEntry.
     */
    protected void handleDateEntry(final View view){
        dateEntry = (LinearLayout) view.findViewById(R.id.dateEntry);
        dateEntry.setOnClickListener(v -> {
            Calendar entryCreatedCalendar = Calendar.getInstance();

            try {
                entryCreatedCalendar.setTime(Objects.requireNonNull(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a", Locale.getDefault()).parse(((TextView) view.findViewById(R.id.dateEntryText)).getText().toString())));
            }catch (ParseException e){
                e.printStackTrace();
            }
            dateEntry(true, entryCreatedCalendar, Engine.getInstance().getLocalizedString("kPastPatientSurveyEvent","Past PatientSurveyEvent"));
        });
    }

    @Override
    protected void handleDateEntry(Calendar date){}

    @Override
    protected void handleDateTimeEntry(Calendar date){}
}
