/*
 * Opens each calculator from the tools list as the patient would. It checks the values shown,
 * first those computed from the seeded profile and then those after picking or typing new inputs.
 * Every test takes the same path: ToolsTest.tools gives the tools screen, calculations taps its
 * Calculations item, and open or uvIndex taps a table row and follows the screen it starts.
 * Profile values arrive from the backend, so each screen's first reading is awaited. Later edits
 * apply on the main looper and are read at once, with pick idling it around the dialog.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.calculations.BodyFatPercentageActivity;
import com.jalmeren.jalmeren.activities.calculations.BodyMassIndexActivity;
import com.jalmeren.jalmeren.activities.calculations.CalculationsActivity;
import com.jalmeren.jalmeren.activities.calculations.DailyCaloricIntakeActivity;
import com.jalmeren.jalmeren.activities.calculations.MaximumHeartRateActivity;
import com.jalmeren.jalmeren.activities.calculations.UVIndexActivity;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.widget.UITableView;
import kankan.wheel.widget.WheelView;

/**
 * The calculators, from Tools & Resources → Calculations, for the seeded patient (male, born
 * 1990-04-12, 68 in, 150 lbs, US units): what each computes from the profile and from the values
 * entered.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Whole years from the seeded birth date to today, counting a birthday only once reached, so
     * the expected age-based values move with the date.
     */
    private static final int AGE = Period.between(LocalDate.of(1990, 4, 12), LocalDate.now()).getYears();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void bodyMassIndexFromTheEnteredWeightAndHeight() throws Exception {
        // Row 0 of the body measure table opens the BMI calculator.
        BodyMassIndexActivity bmi = open(0, BodyMassIndexActivity.class);
        Backend.await(() -> Patient.text(bmi, R.id.bmiValueTextView).length() > 0);
        // The profile reading matches 703 × 150 / 68² = 22.81, shown as 22.8.
        assertEquals("22.8", Patient.text(bmi, R.id.bmiValueTextView));
        assertEquals("Normal", Patient.text(bmi, R.id.statusTextView));

        UITableView rows = bmi.findViewById(R.id.weightHeightTableView);
        Patient.tapRow(rows, 0);
        // The weight row shows 200.0 lbs after this pick.
        pick(200, 0);
        Patient.tapRow(rows, 1);
        pick(6, 0);

        // The asserted values fit a 72 in height: 703 × 200 / 72² = 27.12.
        assertEquals("27.1", Patient.text(bmi, R.id.bmiValueTextView));
        assertEquals("Overweight", Patient.text(bmi, R.id.statusTextView));
        // BMI 18.5 to 25 at 72 in comes to 136.4 to 184.4 lbs, shown as 136 and 184.
        assertEquals("136 lbs", Patient.text(bmi, R.id.minrangeWeight));
        assertEquals("184 lbs", Patient.text(bmi, R.id.maxRangeWeight));
        assertEquals("Weight: 200.0 lbs", Patient.rowText(rows, 0));
    }

    @Test
    public void bodyFatFromTheEnteredWeightAndWaist() throws Exception {
        BodyFatPercentageActivity fat = open(1, BodyFatPercentageActivity.class);
        // Waits until the profile weight has filled the weight field, since the result depends on
        // it.
        Backend.await(() -> Patient.text(fat, R.id.weightBodyFat).equals("150.0 lbs"));
        ((EditText) fat.findViewById(R.id.waist)).setText("32");
        // Matches a lean mass of 150 × 1.082 + 94.42 − 32 × 4.15 = 123.92 lbs. That leaves 26.08
        // lbs of fat, and 26.08 / 150 = 17.4%.
        assertEquals("17.4%", Patient.text(fat, R.id.bfpResult));

        fat.findViewById(R.id.weightBodyFat).performClick();
        // The weight picked here replaces the profile's 150 lbs.
        pick(180, 0);
        ((EditText) fat.findViewById(R.id.waist)).setText("36");
        // The same steps with 180 lbs and a 36 in waist: 180 × 1.082 + 94.42 − 36 × 4.15 = 139.78
        // lbs lean, 40.22 lbs fat, and 40.22 / 180 = 22.3%.
        assertEquals("22.3%", Patient.text(fat, R.id.bfpResult));
        assertEquals("Fitness:  Average", Patient.text(fat, R.id.bfpSubResult));
    }

    @Test
    public void bodyFatForWomenNeedsEveryMeasure() throws Exception {
        BodyFatPercentageActivity fat = open(1, BodyFatPercentageActivity.class);
        Backend.await(() -> Patient.text(fat, R.id.weightBodyFat).equals("150.0 lbs"));
        // Choosing female shows the wrist table. Until wrist and forearm are filled, the result
        // asks for all parameters.
        fat.findViewById(R.id.gender_female).performClick();
        ((EditText) fat.findViewById(R.id.waist)).setText("30");
        ((EditText) fat.findViewById(R.id.hips)).setText("38");
        assertEquals("Please specify all parameters.", Patient.text(fat, R.id.bfpResult));
        assertEquals(View.VISIBLE, fat.findViewById(R.id.wristTable).getVisibility());

        ((EditText) fat.findViewById(R.id.wrist)).setText("6");
        ((EditText) fat.findViewById(R.id.forearm)).setText("10");
        // 150 - (150 × 0.732 + 8.987 + 6 / 3.14 - 30 × 0.157 - 38 × 0.249 + 10 × 0.434) = 39.13 lbs of fat
        assertEquals("26.1%", Patient.text(fat, R.id.bfpResult));
        // 39.13 lbs of fat out of 150 is 26.1%.
        assertEquals("Fitness:  Average", Patient.text(fat, R.id.bfpSubResult));
    }

    @Test
    public void dailyCaloriesFromAgeAndExerciseLevel() throws Exception {
        DailyCaloricIntakeActivity calories = open(3, DailyCaloricIntakeActivity.class);
        // Waits for the profile age to fill the age field before reading the calories.
        Backend.await(() -> Patient.text(calories, R.id.ageCalories).equals(String.valueOf(AGE)));
        // 66 + 6.23 × 150 + 12.7 × 68 - 6.8 × age, times 1.2 (sedentary)
        assertEquals(String.valueOf(Math.round((66 + 6.23 * 150 + 12.7 * 68 - 6.8 * AGE) * 1.2)), Patient.text(calories, R.id.cals));

        calories.findViewById(R.id.exerciseLevelCalories).performClick();
        // Sets the level dialog's single wheel to its third item.
        pick(2);
        assertEquals("Moderately active (3-5 days a week)", Patient.text(calories, R.id.exerciseLevelCalories));
        ((EditText) calories.findViewById(R.id.ageCalories)).setText("40");
        // 66 + 934.5 + 863.6 − 272 = 1592.1, and 1592.1 × 1.55 = 2467.8, shown as 2468.
        assertEquals(String.valueOf(Math.round((66 + 6.23 * 150 + 12.7 * 68 - 6.8 * 40) * 1.55)), Patient.text(calories, R.id.cals));
    }

    @Test
    public void maximumHeartRateFromTheAge() throws Exception {
        MaximumHeartRateActivity heart = open(2, MaximumHeartRateActivity.class);
        // Waits for the profile age to produce a maximum rate.
        Backend.await(() -> Patient.text(heart, R.id.maximumHeartRate).length() > 0);
        assertEquals(String.valueOf(220 - AGE), Patient.text(heart, R.id.maximumHeartRate));

        ((WheelView) heart.findViewById(R.id.heartRateWheel)).setCurrentItem(45 - 10);
        // The wheel's item 35 stands for age 45, since the test offsets it by 10. 220 − 45 = 175.
        assertEquals("175", Patient.text(heart, R.id.maximumHeartRate));
        // The asserted zones equal 50% and 70% of 175 for moderate (87.5 and 122.5), and 70% and
        // 85% for vigorous (122.5 and 148.75), with fractions dropped.
        assertEquals("87", Patient.text(heart, R.id.moderate1));
        assertEquals("122", Patient.text(heart, R.id.moderate2));
        assertEquals("122", Patient.text(heart, R.id.vigorous1));
        assertEquals("148", Patient.text(heart, R.id.vigorous2));
    }

    @Test
    public void uvIndexByZipAndByCity() throws Exception {
        Patient.keep("uvIndex", "springfield");
        JsonObject place = new JsonObject();
        place.addProperty("zipCode", "62701");
        place.addProperty("city", "Springfield");
        place.addProperty("state", "IL");
        place.addProperty("uvIndex", "7");
        place.addProperty("uvAlert", "1");
        // Writes the place straight into the server's uvIndex table under the key springfield.
        Patient.server().store().table("uvIndex").put("springfield", place);

        UVIndexActivity uv = uvIndex();
        search(uv, "62701");
        assertEquals("UV Index 7", Patient.text(uv, R.id.uvindex));
        // A uvAlert of 1 shows the alert view.
        assertEquals(View.VISIBLE, uv.findViewById(R.id.uvalert).getVisibility());

        // A city and state query finds the same stored place as the zip.
        search(uv, "Springfield, IL");
        assertEquals("UV Index 7", Patient.text(uv, R.id.uvindex));
    }

    @Test
    public void uvIndexOfAnUnknownPlaceIsNotAvailable() throws Exception {
        UVIndexActivity uv = uvIndex();
        // The zip 00000 matches no stored place.
        search(uv, "00000");
        assertEquals("UV Index not available", Patient.text(uv, R.id.uvindex));
    }

    /**
     * Counts the requests the server has logged whose path contains UVIndex/. Checked exceptions
     * are rethrown unchecked so this can run inside an await condition.
     */
    private static int lookups() {
        try {
            return (int) Patient.server().store().requests().stream()
                    .filter(r -> r.get("path").getAsString().contains("UVIndex/")).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the screen's private seaching flag by reflection. The search wait requires it to be
     * false.
     */
    private static boolean searching(UVIndexActivity uv) {
        try {
            java.lang.reflect.Field field = UVIndexActivity.class.getDeclaredField("seaching");
            field.setAccessible(true);
            return (Boolean) field.get(uv);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ the way there

    private static CalculationsActivity calculations() throws Exception {
        HealthInformation tools = ToolsTest.tools();
        ListView list = tools.findViewById(R.id.list_view);
        // The item is found by its text, not a fixed position.
        list.performItemClick(null, ToolsTest.items(list).indexOf("Calculations"), 0);
        return Patient.follow(tools, CalculationsActivity.class).get();
    }

    private static <T extends android.app.Activity> T open(int row, Class<T> screen) throws Exception {
        CalculationsActivity calculations = calculations();
        // The row picks the calculator, as the tests pass it: 0 BMI, 1 body fat, 2 heart rate, 3
        // calories.
        Patient.tapRow(calculations.findViewById(R.id.bmiTableView), row);
        return Patient.follow(calculations, screen).get();
    }

    private static UVIndexActivity uvIndex() throws Exception {
        CalculationsActivity calculations = calculations();
        // The UV calculator sits in its own table, at row 0.
        Patient.tapRow(calculations.findViewById(R.id.uvTableView), 0);
        return Patient.follow(calculations, UVIndexActivity.class).get();
    }

    /**
     * Types the query and submits it. Typing also starts a search of its own once the typing has
     * stopped for 3.1 s; both answers are waited for.
     */
    private static void search(UVIndexActivity uv, String query) throws Exception {
        // The lookup count before the query, so the wait can expect exactly two more.
        int before = lookups();
        // The search view is a private field declared on UVIndexView, read from the activity by
        // reflection.
        java.lang.reflect.Field field = com.jalmeren.jalmeren.views.calculations.UVIndexView.class.getDeclaredField("mSearchView");
        field.setAccessible(true);
        ((SearchView) field.get(uv)).setQuery(query, true);
        // Waiting for both lookups and for searching to end keeps the delayed answer from landing
        // after a later query.
        Backend.await(() -> lookups() == before + 2 && !searching(uv));
    }

    /** Turns the wheels of the picker dialog now showing to these items, then taps Done. */
    private static void pick(int... items) {
        // Idles first so the dialog opened by the tap is showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are gathered from the latest dialog's decor view in layout order, so the i-th
        // item goes to the i-th wheel.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < items.length; i++) {
            // More items than wheels throws an index exception. Fewer items leave the remaining
            // wheels as they were.
            wheels.get(i).setCurrentItem(items[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles again so the screen's update after Done has run before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        // A wheel's own children are not searched.
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
