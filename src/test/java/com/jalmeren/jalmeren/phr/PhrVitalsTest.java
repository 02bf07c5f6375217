/*
 * Runs the add flow once for each kind of reading in readings(). Each row gives the tile and
 * optional sub-tile to open, the vital type the server stores, a Form that fills the add screen,
 * the stored fields expected, the texts the list must show, and whether a chart is drawn. The test
 * fills the screen, backdates body measurements and pulse oximetry, saves, then checks the stored
 * row, the list, and the chart where charted is true. Body measurements go on to an edit round
 * trip and the older BodyMeasurementActivity list, and mood checks its text colour. Wheels are
 * moved by index and text is set directly, through public binding fields found by name.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BodyMeasurementActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBodyMeasurementBinding;
import com.jalmeren.jalmeren.oem.databinding.LayoutPhrVitalsBodyMeasurementsBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each kind of reading is added from the PHR vitals menu (hub, Vitals, its tile, +),
 * is stored by the server, and shows in the reading's list and chart.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhrVitalsTest {

    /** How the user fills the add screen of one kind of reading. */
    interface Form {
        /**
         * Receives the add fragment as well as its binding, because some forms click through the
         * fragment's view or a dialog instead of the binding.
         */
        void fill(Fragment screen, ViewDataBinding form) throws Exception;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> readings() {
        // Each row holds a name, tile, sub-tile or null, vital type, Form, stored field to text,
        // parts the list shows, and the charted flag.
        return Arrays.asList(new Object[][]{
                {"blood pressure", "kBloodPressure|Blood Pressure", null, 1,
                        (Form) (screen, form) -> {
                            // npSports starts at 50 and npHours at 40, so indexes 85 and 45 select
                            // 135 and 85.
                            turn(form, "npSports", 135 - 50);
                            turn(form, "npHours", 85 - 40);
                        },
                        Map.of("S", "135", "D", "85", "R", "70"), new String[]{"135"}, true},
                {"weight", "kWeightBMI|Weight & BMI", null, 6,
                        (Form) (screen, form) -> turn(form, "npLdhValue", index(form, "npLdhValue", "172")),
                        Map.of("W", "172.0"), new String[]{"172"}, true},
                {"height", "kHeight|Height", null, 7,
                        (Form) (screen, form) -> {
                            // Five feet and nine inches are stored as H 69, since 5 × 12 + 9 = 69,
                            // while the list shows feet and inches.
                            turn(form, "npFeets", 5);
                            turn(form, "npInches", 9);
                        },
                        Map.of("H", "69"), new String[]{"5", "ft", "9", "in"}, true},
                {"body measurements", "kBodyMeasurement", null, 19,
                        (Form) (screen, form) -> {
                            // Typed in inches and stored in centimetres at 2.54 per inch: 34 gives
                            // 86.36, stored as 86.4, and 40 gives 101.6.
                            type(form, "etWaistValue", "34");
                            type(form, "etHipsValue", "40");
                            type(form, "etChestValue", "42");
                            type(form, "etArmValue", "13");
                            type(form, "etThighValue", "22");
                            type(form, "etCalfValue", "15");
                        },
                        // Entered in inches, kept in centimetres.
                        Map.of("W", "86.4", "H", "101.6"), new String[]{"34.0 in"}, true},
                {"temperature", "kTemperature|Temperature", null, 14,
                        (Form) (screen, form) -> type(form, "etTempValue", "99.1"),
                        Map.of("T", "99.1"), new String[]{"99.1"}, true},
                {"blood glucose", "kDiabetesManagement|Diabetes Management", "kTextBloodGlucose", 2,
                        (Form) (screen, form) -> type(form, "etGlucoseValue", "118"),
                        Map.of("V", "118"), new String[]{"118"}, true},
                {"A1C", "kDiabetesManagement|Diabetes Management", "kA1c", 16,
                        (Form) (screen, form) -> type(form, "etA1cValue", "6.4"),
                        Map.of("A", "6.4"), new String[]{"6.4"}, true},
                {"cholesterol", "kCholesterol|Cholesterol", null, 9,
                        (Form) (screen, form) -> {
                            // The wheels open on LDL 50, HDL 10, triglycerides 20; the total follows.
                        },
                        Map.of("L", "50", "H", "10", "G", "20", "T", "64"), new String[]{"64"}, true},
                {"pulse oximetry", "KPulseOximeter", null, 13,
                        (Form) (screen, form) -> {
                            // SpO2 97 and pulse 72 are stored as O and R. The test also backdates
                            // this reading.
                            type(form, "etSpo2", "97");
                            type(form, "etPulse", "72");
                        },
                        Map.of("O", "97", "R", "72"), new String[]{"97"}, true},
                {"peak flow", "kPeakFlow", null, 31,
                        (Form) (screen, form) -> {
                            // All three values are typed, but only PEF is among the stored fields
                            // checked.
                            type(form, "etPefValue", "420");
                            type(form, "etFevValue", "3.2");
                            type(form, "etFvcValue", "4.1");
                        },
                        Map.of("PEF", "420"), new String[]{"420"}, true},
                {"pain level", "kPainLevel", null, 30,
                        (Form) (screen, form) -> type(form, "etPainLevelValue", "4"),
                        Map.of("L", "4"), new String[]{"4"}, true},
                {"protime/INR", "kProtimeInr|Protime/INR", null, 15,
                        (Form) (screen, form) -> type(form, "etInrValue", "2.5"),
                        Map.of("I", "2.5"), new String[]{"2.50"}, true},
                {"sleep", "kSleepingPatterns|Sleeping Patterns", null, 3,
                        (Form) (screen, form) -> {
                            // The wheels are chosen by their shown text. 7 Hours and 30 Mins store
                            // S as 450, that is 7 × 60 + 30 minutes, and the third wheel's 2 is
                            // stored as A.
                            turn(form, "npLdhValue", index(form, "npLdhValue", "7 Hours"));
                            turn(form, "npHdlValue", index(form, "npHdlValue", "30 Mins"));
                            turn(form, "npTriglycerideValue", index(form, "npTriglycerideValue", "2"));
                        },
                        Map.of("S", "450", "A", "2"), new String[]{"7", "30"}, false},
                {"mood", "kEmotions|Emotions", null, 4,
                        (Form) (screen, form) -> Phr.click(screen.requireView(), Utils.localizedString("kSad")),
                        Map.of("MoodID", "4"), new String[]{Utils.localizedString("kSad")}, false},
                {"asthma triggers", "kAsthmaTriggers|Asthma Triggers", null, 5,
                        (Form) (screen, form) -> {
                            // The where field opens a dialog with a number wheel. Index 1 is
                            // stored as where 1, and the list shows the localized kOffice.
                            Phr.click(field(form, "tvWhereValue"));
                            Phr.turn(Phr.find(Phr.dialog(), android.widget.NumberPicker.class), 1);
                            Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
                        },
                        Map.of("where", "1"), new String[]{Utils.localizedString("kOffice")}, false},
                {"score", "kPHQ9", null, 55,
                        (Form) (screen, form) -> type(form, "etScoreValue", "5"),
                        Map.of("Q", "5"), new String[]{"5"}, true},
        });
    }

    private static View field(ViewDataBinding form, String name) throws Exception {
        // Reads the binding's public field of that name by reflection, so a wrong name fails with
        // NoSuchFieldException.
        return (View) form.getClass().getField(name).get(form);
    }

    private static void type(ViewDataBinding form, String field, String text) throws Exception {
        ((TextView) field(form, field)).setText(text);
    }

    private static void turn(ViewDataBinding form, String field, int index) throws Exception {
        // Moves the named wheel to a position, not to a value. Callers pass index() when they know
        // the text instead.
        Phr.turn((android.widget.NumberPicker) field(form, field), index);
    }

    /** The wheel position showing the value. */
    private static int index(ViewDataBinding form, String field, String value) throws Exception {
        // Looks the text up among the wheel's displayed values and returns its position, failing
        // with the field and value when it is absent.
        String[] shown = ((android.widget.NumberPicker) field(form, field)).getDisplayedValues();
        int index = Arrays.asList(shown).indexOf(value);
        if (index < 0) {
            throw new AssertionError(field + " offers no " + value);
        }
        return index;
    }

    /** Picks the day, then confirms the clock as it opens: the local time the user chose. */
    private static long backdate(Fragment add, int day) {
        // The picked date is read in UTC, so the year, month and day come out as picked and no
        // local offset moves them to a neighbouring day.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(Phr.pickDate(add, day));
        // The clock is the MaterialTimePicker child fragment that is open after the date is
        // picked. get() fails if there is none.
        MaterialTimePicker clock = (MaterialTimePicker) add.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialTimePicker).findFirst().get();
        Calendar chosen = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the expected time carries nothing from the
        // current time.
        chosen.clear();
        // Combines the picked day with the clock's opening hour and minute in the default time
        // zone.
        chosen.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), clock.getHour(), clock.getMinute());
        // OK accepts the clock as it opened. The millis returned below are what the stored
        // vitalDate must equal.
        Phr.click(clock.requireDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button));
        return chosen.getTimeInMillis();
    }

    private final String tile;
    private final String subTile;
    private final int type;
    private final Form form;
    /**
     * Field name to expected text in the stored vitalData, compared through getAsString.
     */
    private final Map<String, String> stored;
    /**
     * Texts that must each appear within the rows of the list.
     */
    private final String[] listed;
    private final boolean charted;

    public PhrVitalsTest(String name, String tile, String subTile, int type, Form form, Map<String, String> stored,
                         String[] listed, boolean charted) {
        this.tile = tile;
        this.subTile = subTile;
        this.type = type;
        this.form = form;
        this.stored = stored;
        this.listed = listed;
        this.charted = charted;
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void addAReadingAndSeeItInTheListAndChart() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        int[] destination = new int[1];
        Fragment add = Vitals.openAdd(activity, tile, subTile, destination);
        // Copied out of the array so that the lambdas below can capture it.
        int list = destination[0];
        ViewDataBinding binding = DataBindingUtil.getBinding(add.requireView());
        form.fill(add, binding);
        long picked = 0;
        // Only body measurements (19) and pulse oximetry (13) are backdated. For other types
        // picked stays 0, and the date check below is skipped.
        if (type == 19 || type == 13) {
            // Backdated to the 1st of this month, at the time the clock opens on.
            Phr.click(field(binding, "tvDateTime"));
            picked = backdate(add, 1);
        }
        Phr.click(add.requireView(), Utils.localizedString("kSave"));

        Phr.await(() -> Vitals.rows(server, type).size() == 1);
        JsonObject data = Vitals.data(Vitals.rows(server, type).get(0));
        // Every expected key must be present: a missing key makes get return null, and getAsString
        // then throws before the compare.
        stored.forEach((key, value) -> assertEquals(key, value, data.get(key).getAsString()));

        // Saving returns to the reading's list, the destination that openAdd filled in.
        Phr.await(() -> Phr.destination(activity) == list);
        View shown = Phr.current(activity).requireView();
        View rows = shown.findViewById(R.id.rv_vitals_data);
        // Each listed part is matched on its own, and the test waits until all of them show in the
        // rows.
        Phr.await(() -> Arrays.stream(listed).allMatch(part -> Phr.showsPart(rows, part)));
        if (charted) {
            LineChart chart = shown.findViewById(R.id.chart1);
            // At least one entry must be drawn in the chart. This check is skipped for sleep, mood
            // and asthma triggers.
            assertTrue(chart.getData() != null && chart.getData().getEntryCount() > 0);
        }
        if (picked != 0) {
            assertEquals(String.valueOf(picked), Vitals.rows(server, type).get(0).get("vitalDate").getAsString());
        }
        if (type == 19) {
            // Opened to edit, the form shows the stored centimetres in the inches they were entered in.
            Phr.click(shown.findViewById(R.id.tv_end_text1));
            // The row is found by the full text of the view that contains "34.0 in".
            View row = Phr.row(rows, Phr.textsWith(rows, "34.0 in").get(0).getText().toString());
            Phr.click(DataBindingUtil.<LayoutPhrVitalsBodyMeasurementsBinding>getBinding(row).ivIconEdit);
            FragmentPhrVitalsAddBodyMeasurementBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
            // The stored 86.4 cm is shown again in inches: 86.4 / 2.54 ≈ 34.016, displayed as
            // 34.0.
            assertEquals("34.0", edit.etWaistValue.getText().toString());
            // Saved unchanged, the reading keeps its backdated date.
            Phr.click(edit.addVitalsToolbar.tvSave);
            Phr.await(() -> Phr.destination(activity) == list);
            assertEquals(String.valueOf(picked), Vitals.rows(server, type).get(0).get("vitalDate").getAsString());
            // The older body-measurement list shows the same inches.
            Activity older = Robolectric.buildActivity(BodyMeasurementActivity.class).setup().get();
            Phr.await(() -> Phr.showsPart(older.findViewById(R.id.list), "Waist: 34.0 in"));
        }
        if (type == 4) {
            // The mood is written in its own colour: sad in red.
            assertEquals(Color.rgb(255, 25, 25), Phr.texts(rows, Utils.localizedString("kSad")).get(0).getCurrentTextColor());
        }
    }
}
