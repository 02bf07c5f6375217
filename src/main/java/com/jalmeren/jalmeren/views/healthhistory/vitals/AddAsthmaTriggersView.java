/*
 * Lays out and labels an asthma-trigger form with six choice fields, each filled from a wheel
 * dialog. Each option list is built by localizing fixed key and fallback pairs in a set order,
 * once in onCreate. showWheel takes one of the WHEEL_ constants, picks that field's list, text
 * view and title, opens the wheel at the option currently shown, and on Done writes the chosen
 * text back into the field.
 */
package com.jalmeren.jalmeren.views.healthhistory.vitals;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.Arrays;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Form of an asthma-trigger entry: six pickers (where, when, surroundings, condition, severity,
 * remedy), notes and the backdate row. A stored entry keeps the picked option's index in its
 * list, so the lists keep their order.
 */
public class AddAsthmaTriggersView extends AddVitalsView {

    /**
     * These six values are the only ones showWheel's switch accepts; any other value returns
     * without opening a dialog.
     */
    protected static final int WHEEL_WHERE = 0;
    protected static final int WHEEL_WHEN = 1;
    protected static final int WHEEL_SURROUNDINGS = 2;
    protected static final int WHEEL_CONDITION = 3;
    protected static final int WHEEL_SEVERITY = 4;
    protected static final int WHEEL_REMEDY = 5;

    /**
     * Each view shows the localized text of the chosen option, and showWheel finds the wheel's
     * start position by matching that text.
     */
    protected TextView where, when, surroundings, condition, severity, remedy;
    protected View rowWhere, rowWhen, rowSurroundings, rowCondition, rowSeverity, rowRemedy;

    /**
     * Built once in onCreate. Later changes to the localized strings are not picked up until the
     * screen is recreated, so a field's text could then fail to match its list.
     */
    protected String[] arrWhere, arrWhen, arrSurroundings, arrCondition, arrSeverity, arrRemedy;

    /**
     * Static, so the lists can be built without a screen; each call reads the localized strings
     * again.
     */
    public static String[] whereOptions() {
        return localized(new String[][]{{"kLabelHome", "Home"}, {"kOffice", "Office"}, {"kSchool", "School"}, {"kOutdoors", "Outdoors"}});
    }

    public static String[] whenOptions() {
        return localized(new String[][]{{"kLabelMorning", "Morning"}, {"kLabelAfternoon", "Afternoon"}, {"kLabelEvening", "Evening"}, {"kNight", "Night"}});
    }

    public static String[] surroundingsOptions() {
        return localized(new String[][]{{"kSomke", "Smoke"}, {"kPets", "Pets"}, {"kPests", "Pests"}, {"kTextFood", "Food"},
                {"kCleaningChemicals", "Cleaning Chemicals"}, {"kDust", "Dust"}, {"kMold", "Mold"}});
    }

    public static String[] conditionOptions() {
        return localized(new String[][]{{"kColdFlu", "Cold/Flu"}, {"kExercising", "Exercising"}, {"kSleeping", "Sleeping"}, {"kLaughing", "Laughing"}});
    }

    public static String[] severityOptions() {
        return localized(new String[][]{{"kOk", "Ok"}, {"kMild", "Mild"}, {"kSevere", "Severe"}});
    }

    public static String[] remedyOptions() {
        return localized(new String[][]{{"kControllerMedicine", "Controller Medicine"}, {"kQuickReliefMedicine", "Quick Relief Medicine"},
                {"kDoctorVisit", "Doctor Visit"}});
    }

    /**
     * Each inner pair is a key and its English fallback. The output keeps the input order, so
     * option i of a list is always entry i.
     */
    private static String[] localized(String[][] keys) {
        String[] out = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            out[i] = Engine.getInstance().getLocalizedString(keys[i][0], keys[i][1]);
        return out;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asthma_triggers_form);

        // The lists must exist before any showWheel call, because the switch reads these fields
        // directly.
        arrWhere = whereOptions();
        arrWhen = whenOptions();
        arrSurroundings = surroundingsOptions();
        arrCondition = conditionOptions();
        arrSeverity = severityOptions();
        arrRemedy = remedyOptions();

        where = findViewById(R.id.where);
        when = findViewById(R.id.when);
        surroundings = findViewById(R.id.surroundings);
        condition = findViewById(R.id.condition);
        severity = findViewById(R.id.severity);
        remedy = findViewById(R.id.remedy);
        rowWhere = findViewById(R.id.rowWhere);
        rowWhen = findViewById(R.id.rowWhen);
        rowSurroundings = findViewById(R.id.rowSurroundings);
        rowCondition = findViewById(R.id.rowCondition);
        rowSeverity = findViewById(R.id.rowSeverity);
        rowRemedy = findViewById(R.id.rowRemedy);

        Engine engine = Engine.getInstance();
        ((TextView) findViewById(R.id.whereLabel)).setText(engine.getLocalizedString("kWhere", "Where"));
        ((TextView) findViewById(R.id.whenLabel)).setText(engine.getLocalizedString("kWhen", "When"));
        ((TextView) findViewById(R.id.surroundingsLabel)).setText(engine.getLocalizedString("kSurroundings", "Surroundings"));
        ((TextView) findViewById(R.id.conditionLabel)).setText(engine.getLocalizedString("kCondition", "Condition"));
        ((TextView) findViewById(R.id.severityLabel)).setText(engine.getLocalizedString("kSeverity", "Severity"));
        ((TextView) findViewById(R.id.remedyLabel)).setText(engine.getLocalizedString("kRemedy", "Remedy"));
        ((TextView) findViewById(R.id.notesLabel)).setText(engine.getLocalizedString("kTextNotes", "Notes"));
        ((TextView) findViewById(R.id.dateEntryText)).setText(engine.getLocalizedString("kTapToBackdateEntry", "Tap Here to backdate entry"));
    }

    /**
     * Shows the options of one picker on a wheel, starting at the option shown now; Done writes the
     * chosen option into its text view.
     */
    protected void showWheel(int which) {
        // Final, so the Done lambda below can capture them.
        final String[] options;
        final TextView target;
        final String title;
        Engine engine = Engine.getInstance();
        switch (which) {
            case WHEEL_WHERE:
                options = arrWhere; target = where; title = engine.getLocalizedString("kWhere", "Where");
                break;
            case WHEEL_WHEN:
                options = arrWhen; target = when; title = engine.getLocalizedString("kWhen", "When");
                break;
            case WHEEL_SURROUNDINGS:
                options = arrSurroundings; target = surroundings; title = engine.getLocalizedString("kSurroundings", "Surroundings");
                break;
            case WHEEL_CONDITION:
                options = arrCondition; target = condition; title = engine.getLocalizedString("kCondition", "Condition");
                break;
            case WHEEL_SEVERITY:
                options = arrSeverity; target = severity; title = engine.getLocalizedString("kSeverity", "Severity");
                break;
            case WHEEL_REMEDY:
                options = arrRemedy; target = remedy; title = engine.getLocalizedString("kRemedy", "Remedy");
                break;
            // An unknown value returns before any view or dialog is built.
            default:
                return;
        }
        LinearLayout wrapper = new LinearLayout(this);
        final WheelView wheel = new WheelView(this);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, options);
        adapter.setItemResource(R.layout.wheel_text_item);
        adapter.setItemTextResource(butterknife.R.id.text);
        wheel.setViewAdapter(adapter);
        // Four options are visible at once; a longer list, such as the seven surroundings,
        // scrolls.
        wheel.setVisibleItems(4);
        // Matches the field's current text against the list. For example, "Dust" in surroundings
        // gives 5, while a placeholder or an empty field gives -1.
        int current = Arrays.asList(options).indexOf(target.getText().toString());
        // A -1 from the lookup is clamped to 0, so an unset field opens the wheel at the first
        // option.
        wheel.setCurrentItem(Math.max(current, 0));
        wheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(wheel);

        // Done copies the text at the wheel's index into the field; Cancel does nothing, so the
        // old choice stays.
        new AlertDialog.Builder(this)
                .setView(wrapper)
                .setTitle(title)
                .setPositiveButton(engine.getLocalizedString("kTextDone", "Done"),
                        (dialog, w) -> target.setText(options[wheel.getCurrentItem()]))
                .setNegativeButton(engine.getLocalizedString("kCancel", "Cancel"), (dialog, w) -> {
                })
                .show();
    }
}
