/*
 * Runs one end-to-end scenario per vital kind under a parameterized Robolectric runner. Each row
 * of kinds() gives a list screen, its vital type id, a step that fills the add form, the key/value
 * pairs expected in the stored vitalData, a text some list row must contain, and a value the chart
 * must plot (NaN skips the chart check). The one test signs in, seeds earlier readings for some
 * kinds, taps Add on the list, fills and saves the form, and reads the saved row back from the
 * backend store. It then returns to the list through restart, result and resume. Last, it checks
 * the rows both freshly built and rebuilt with reused views, and then the chart.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.AsthmaTriggersActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BloodGlucoseActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BloodPressureActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BodyMeasurementActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.CholesterolActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.DiabetesManagementActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.EmotionsActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.HeightActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.PainLevelActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.PeakLevelActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.ProtimeINRActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.PulseOxiMeterActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.SleepingPatternsActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.TemperatureActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalScoreActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.WeightBMIActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * Every legacy vital kind shares one path (a MainVitalsView list with its chart, and
 * an Add*View form). Per kind: open the list, tap Add, enter a reading, Save; the reading is stored
 * and the list and chart show it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VitalKindsTest {
    /**
     * Id of the list screen's options-menu item that starts the add form for a result; tapMenu
     * throws an AssertionError if the menu has no item with this id.
     */
    private static final int MENU_ADD = 300;
    /**
     * Shared by the glucose case, which backdates its reading on the date wheels, and by the month
     * check after saving; the static block below moves it back one month when the class loads.
     */
    private static final Calendar MONTH_AGO = Calendar.getInstance();
    /** A note as the older forms save it: not URL-encoded, so its "%" cannot be decoded. */
    private static final String NOTE = "took 50% of the dose";

    static {
        // Calendar.add also rolls the year, so a January run gives December of the previous year,
        // and the glucose wheels take that year too.
        MONTH_AGO.add(Calendar.MONTH, -1);
    }

    /**
     * The name pattern uses each row's first element, so each case is reported by its description.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> kinds() {
        // Each row holds seven values in constructor order: description, list screen, vital type
        // id, form step, stored pairs as alternating key and value, shown row text, and plotted
        // value or NaN.
        return Arrays.asList(new Object[][]{
                {"blood pressure, irregular rhythm", BloodPressureActivity.class, 1, (Consumer<Activity>) a -> {
                    // wheel() sets an item index, not a shown value: the expected pairs show index
                    // 80 saved as S=130, 45 as D=85 and 32 as R=72.
                    wheel(a, R.id.systolic, 80);
                    wheel(a, R.id.diastolic, 45);
                    wheel(a, R.id.rate, 32);
                    // Expected to store RH as "1" and make the new row contain "Irregular".
                    a.findViewById(R.id.hearth_rhythm_irregular).performClick();
                    // NOTE carries a raw "%", and the scrolled-rows check later expects it on the
                    // same row as the shown text.
                    type(a, R.id.notes, NOTE);
                }, new String[]{"S", "130", "D", "85", "R", "72", "RH", "1"}, "Irregular", 130f},
                {"weight", WeightBMIActivity.class, 6, (Consumer<Activity>) a -> {
                    // Saving waits for the profile: the pickers show its weight once it is in.
                    await(() -> ((NumberPicker) a.findViewById(R.id.np1)).getValue() == 80);
                    // Picks 82 on the first picker and 5 on the second, which must be saved
                    // together as W=82.5 and plotted as 82.5.
                    pick(a, R.id.np1, 82);
                    pick(a, R.id.np2, 5);
                }, new String[]{"W", "82.5"}, "82.5", 82.5f},
                {"height", HeightActivity.class, 7, (Consumer<Activity>) a -> {
                    // Fills whichever layout the form inflated: the centimetre picker if present,
                    // otherwise feet and inches.
                    if (a.findViewById(R.id.heightCMPicker) != null) {
                        pick(a, R.id.heightCMPicker, 178);
                    } else {
                        // 5 ft 10 in is 5*12+10 = 70 inches, the expected H and plotted value.
                        pick(a, R.id.heightInFeet, 5);
                        pick(a, R.id.heightInInch, 10);
                    }
                }, new String[]{"H", "70"}, "5", 70f},
                {"body measurement, inches kept as centimetres", BodyMeasurementActivity.class, 19, (Consumer<Activity>) a -> type(a, R.id.chest, "39"),
                        new String[]{"C", "99.1"}, "Chest: 39.0 in", 99.1f},
                {"temperature", TemperatureActivity.class, 14, (Consumer<Activity>) a -> {
                    // Typed in as text; the expected pairs show it stored unchanged as T=99.1.
                    type(a, R.id.temperature, "99.1");
                    type(a, R.id.notes, NOTE);
                },
                        new String[]{"T", "99.1"}, "99.1", 99.1f},
                {"blood glucose", BloodGlucoseActivity.class, 2, (Consumer<Activity>) a -> {
                    // Opens the measurement-time dialog; clicking its item 1 is expected to store
                    // meal as "BB".
                    a.findViewById(R.id.txtMeasurementTime).performClick();
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
                    type(a, R.id.edtGlucose, "105");
                    type(a, R.id.notes, NOTE);
                    // Backdated to the 1st of last month on the date wheels (month, day, year, ...).
                    a.findViewById(R.id.dateEntry).performClick();
                    // The dialog's view holds the wheels as month, day, year: the year index
                    // counts years since 1900, the month index is Calendar's zero-based month, and
                    // day index 0 is the 1st.
                    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
                    ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
                    ((WheelView) wheels.getChildAt(2)).setCurrentItem(MONTH_AGO.get(Calendar.YEAR) - 1900);
                    ((WheelView) wheels.getChildAt(0)).setCurrentItem(MONTH_AGO.get(Calendar.MONTH));
                    ((WheelView) wheels.getChildAt(1)).setCurrentItem(0);
                    // The positive button applies the chosen date; idling the main looper then
                    // runs posted work so the form has the date before Save.
                    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }, new String[]{"V", "105", "meal", "BB"}, "105", 105f},
                {"A1C", DiabetesManagementActivity.class, 16, (Consumer<Activity>) a -> {
                    // A1C is another kind whose note must appear on its row after scrolling.
                    type(a, R.id.a1cValue, "6.1");
                    type(a, R.id.notes, NOTE);
                },
                        new String[]{"A", "6.1"}, "6.1", 6.1f},
                {"cholesterol", CholesterolActivity.class, 9, (Consumer<Activity>) a -> {
                    // Wheel indices again differ from saved values: 50 saves L=100, 40 saves H=50
                    // and 130 saves G=150; the row must show "180" and the chart must plot 100.
                    wheel(a, R.id.ldl, 50);
                    wheel(a, R.id.hdl, 40);
                    wheel(a, R.id.triglyceride, 130);
                }, new String[]{"L", "100", "H", "50", "G", "150", "T", "180"}, "180", 100f},
                {"pulse oximetry", PulseOxiMeterActivity.class, 13, (Consumer<Activity>) a -> {
                    // Both fields are typed, so the new reading has a rate, unlike one of the
                    // seeded readings.
                    type(a, R.id.edtSPO2, "97");
                    type(a, R.id.edtPulse, "68");
                }, new String[]{"O", "97", "R", "68"}, "97", 97f},
                {"peak flow", PeakLevelActivity.class, 31, (Consumer<Activity>) a -> {
                    // Three values are stored, but only PEF (450) is expected on the row and the
                    // chart.
                    type(a, R.id.edtPefLevel, "450");
                    type(a, R.id.edtFevLevel, "3.2");
                    type(a, R.id.edtFvcLevel, "4.1");
                }, new String[]{"PEF", "450", "FEV1", "3.2", "FVC", "4.1"}, "450", 450f},
                {"pain level", PainLevelActivity.class, 30, (Consumer<Activity>) a -> type(a, R.id.edtPainLevel, "4"),
                        new String[]{"L", "4"}, "4", 4f},
                {"protime/INR", ProtimeINRActivity.class, 15, (Consumer<Activity>) a -> type(a, R.id.pro_time_inr, "2.5"),
                        new String[]{"I", "2.5"}, "2.5", 2.5f},
                {"sleep", SleepingPatternsActivity.class, 3, (Consumer<Activity>) a -> {
                    // 7 hours and 30 minutes must be saved as S=450, i.e. 7*60+30 minutes; this
                    // kind's chart is not checked.
                    wheel(a, R.id.sleepTimeHours, 7);
                    wheel(a, R.id.sleepTimeMins, 30);
                    wheel(a, R.id.timesAwakened, 2);
                }, new String[]{"S", "450", "A", "2"}, "7", Float.NaN},
                {"mood", EmotionsActivity.class, 4, (Consumer<Activity>) a -> ((RadioButton) a.findViewById(R.id.mood2)).setChecked(true),
                        new String[]{"MoodID", "2"}, "Satisfied", Float.NaN},
                {"asthma triggers", AsthmaTriggersActivity.class, 5, (Consumer<Activity>) a -> {
                    // Opens the severity dialog and accepts its preselected choice, expected to
                    // store severity "0"; the idle lets posted work finish before Save.
                    a.findViewById(R.id.rowSeverity).performClick();
                    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }, new String[]{"severity", "0"}, "Severity: Ok", Float.NaN},
                {"vital score", VitalScoreActivity.class, 55, (Consumer<Activity>) a -> type(a, R.id.edtScore, "12"),
                        new String[]{"Q", "12"}, "12", 12f},
        });
    }

    /**
     * One case's parameters, copied from a row of kinds(); the description parameter is used only
     * for the report name and is not kept.
     */
    private final Class<? extends Activity> listScreen;
    private final int vitalType;
    private final Consumer<Activity> enter;
    /**
     * Alternating key and expected value, each compared with the trimmed string under that key in
     * the saved vitalData.
     */
    private final String[] stored;
    private final String shown;
    private final float plotted;

    public VitalKindsTest(String name, Class<? extends Activity> listScreen, int vitalType, Consumer<Activity> enter,
                          String[] stored, String shown, float plotted) {
        this.listScreen = listScreen;
        this.vitalType = vitalType;
        this.enter = enter;
        this.stored = stored;
        this.shown = shown;
        this.plotted = plotted;
    }

    @Test
    public void addReadingShowsInListAndChart() throws Exception {
        // The returned server is the one whose store the test seeds and then reads back.
        BackendStub server = PatientSession.signIn();
        // The profile the weight form starts from.
        ProfileRoutes.applyChanges(server.store(), PatientSession.USER_ID, Json.object("weight", "80.5"));
        // Seeded at 1 to 4 hours ago, so the new irregular reading is the newest.
        if (listScreen == BloodPressureActivity.class) {
            // Earlier regular readings with no note, whose rows the irregular one reuses as the list scrolls.
            for (int i = 1; i <= 4; i++) {
                // Each seed has an empty note, so the note check on scrolled rows fails if a
                // reused row keeps text it should replace.
                seed(server, i, "{\"S\":\"118\",\"D\":\"76\",\"R\":\"64\",\"RH\":\"0\",\"N\":\"\"}");
            }
        }
        if (listScreen == PulseOxiMeterActivity.class) {
            // Oldest first: a reading with a rate, then one without, whose row it reuses as the list scrolls.
            seed(server, 2, "{\"O\":\"95\",\"R\":\"80\",\"N\":\"\"}");
            // The row check below expects the 95/80 reading to still show its rate with "bpm"
            // after the scrolled rebuild.
            seed(server, 1, "{\"O\":\"96\",\"R\":\"\",\"N\":\"\"}");
        }
        if (listScreen == TemperatureActivity.class) {
            // One saved without a value.
            seed(server, 1, "{\"T\":\"\",\"U\":\"0\",\"N\":\"\"}");
        }
        // The later check for a row containing "Too much Insulin" expects it from this seeded
        // reading.
        if (listScreen == BloodGlucoseActivity.class) {
            // Newer than the backdated reading without insulin, whose row it reuses as the list scrolls.
            seed(server, 1, "{\"V\":\"120\",\"U\":\"mg/dL\",\"N\":\"\",\"meal\":\"AL\",\"insulin\":\"true\"}");
        }
        // Counts seeded readings too, so the store and the list must each hold exactly one more
        // after saving.
        int before = Screens.vitals(server, vitalType).size();
        // setup() takes the list screen through create, start and resume, as a user would see it.
        ActivityController<? extends Activity> listController = Robolectric.buildActivity(listScreen).setup();
        Activity list = listController.get();
        Screens.tapMenu(list, MENU_ADD);
        // The intent is kept both to start the add form and to hand the result back to the list.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list is paused and stopped as the form covers it; the restart below mirrors the
        // return.
        listController.pause().stop();

        Activity add = Screens.start(classOf(addIntent), addIntent);
        enter.accept(add);
        // Save is the toolbar's txtNext view, not a menu item.
        Screens.toolbar(add, R.id.txtNext).performClick();
        // Saving goes through the backend, so the form finishes some time after the tap; the
        // result code is read only once it has.
        Backend.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        List<JsonObject> vitals = Screens.vitals(server, vitalType);
        assertEquals(before + 1, vitals.size());
        // vitals() sorts by vitalID ascending, so the last entry is the reading with the largest
        // id, taken as the new one.
        JsonObject data = Screens.data(vitals.get(vitals.size() - 1));
        for (int i = 0; i < stored.length; i += 2) {
            // The key doubles as the failure message; trimming lets surrounding spaces in the
            // saved string pass.
            assertEquals(stored[i], stored[i + 1], data.get(stored[i]).getAsString().trim());
        }
        if (listScreen == BloodGlucoseActivity.class) {
            Calendar date = Calendar.getInstance();
            // vitalDate is read as epoch milliseconds in a string; only the month is compared with
            // MONTH_AGO.
            date.setTimeInMillis(Long.parseLong(Json.str(vitals.get(vitals.size() - 1), "vitalDate")));
            assertEquals(MONTH_AGO.get(Calendar.MONTH), date.get(Calendar.MONTH));
        }

        // Back on the list: it restarts, hears the result, resumes.
        listController.restart();
        // The result is delivered between restart and resume, the order the test uses for the
        // return from a started-for-result screen.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        listController.resume();
        ListView listView = list.findViewById(R.id.list);
        // The list reloads from the backend after the result, so this waits for the added row
        // before reading rows.
        Backend.await(() -> Screens.rows(listView).size() == before + 1);
        List<String> rows = Screens.rows(listView);
        // Each row is built with a new view here, so this checks the shown text without view
        // reuse.
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains(shown)));
        // scrolledRows builds from the last row up, passing each row the view of the row below, so
        // stale text left in a reused view shows up here.
        rows = Screens.scrolledRows(listView);
        // Kinds outside this list expect no note; an empty string is contained in every row, so
        // for them only the shown text is checked.
        String note = Arrays.asList(BloodPressureActivity.class, TemperatureActivity.class, BloodGlucoseActivity.class,
                DiabetesManagementActivity.class).contains(listScreen) ? NOTE : "";
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains(shown) && row.contains(note)));
        if (listScreen == PulseOxiMeterActivity.class) {
            assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("95") && row.contains("80") && row.contains("bpm")));
        }
        if (listScreen == BloodGlucoseActivity.class) {
            assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("Too much Insulin")));
        }
        // NaN marks kinds whose chart is not checked; Float.isNaN is used since NaN never equals
        // itself.
        if (!Float.isNaN(plotted)) {
            LineData chart = ((LineChart) list.findViewById(R.id.chart1)).getData();
            assertNotNull(chart);
            assertTrue("chart shows " + plotted, plots(chart, plotted));
        }
    }

    /** A reading of this kind stored hoursAgo, as an earlier save left it. */
    private void seed(BackendStub server, int hoursAgo, String data) {
        // The new id is parsed into vitalID as a number, so it must be numeric or parseInt throws.
        String id = server.store().newId();
        // vitalDate is now minus hoursAgo hours as a millisecond string; the 3_600_000L literal
        // keeps the product in long arithmetic.
        server.store().table(VitalsRoutes.VITALS).put(id, Json.object("vitalID", Integer.parseInt(id), "userID", PatientSession.USER_ID,
                "vitalTypeID", vitalType, "vitalDate", String.valueOf(System.currentTimeMillis() - hoursAgo * 3_600_000L),
                "vitalData", data));
    }

    private static boolean plots(LineData chart, float value) {
        for (ILineDataSet set : chart.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                // The 0.01 tolerance absorbs float rounding in the chart, so a value such as 99.1
                // still matches.
                if (Math.abs(set.getEntryForIndex(i).getY() - value) < 0.01f) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component; the unchecked cast is only checked when
        // the activity is built.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        try {
            // Wraps the checked InterruptedException so the call can run inside a Consumer lambda,
            // which cannot throw it.
            Backend.await(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves a wheel to an item index, not to a value.
     */
    private static void wheel(Activity a, int id, int index) {
        ((WheelView) a.findViewById(id)).setCurrentItem(index);
    }

    /** Scrolls a number picker to a value: its listener hears the change as from the user. */
    private static void pick(Activity a, int id, int value) {
        NumberPicker picker = a.findViewById(id);
        int old = picker.getValue();
        // setValue does not notify the change listener, so the listener the shadow exposes is
        // called with the old and new values as a user scroll would.
        picker.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(picker, old, value);
        }
    }

    /**
     * Replaces the field's whole text.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
