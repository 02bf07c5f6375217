/*
 * Robolectric tests drive the vision acuity test, from the home tile through the eye table, the
 * size chart and the timed C image. distanceChart opens the distance test on one eye row, and
 * tapChartRow starts a chosen size. The timers of the C image are run by wait, which advances the
 * paused main looper clock by virtual seconds. Saved results are read back from the profile's
 * extraData JSON on the test server. Tests that write a result keep the profile first, so the
 * restore after the test puts it back. Several tests recreate the activity to check that the
 * screen in progress survives.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import br.com.dina.ui.widget.UITableView;

/** The vision test, from the home page's tile: the distance test of one eye, answered by what the C shows. */
@RunWith(RobolectricTestRunner.class)
public class VisionTestTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void passingTheSmallestSizeRecordsTheEyesAcuity() throws Exception {
        // Keeps the profile so the result this test saves is rolled back after it.
        Patient.keep("profiles", Patient.USER_ID);
        VisualTestActivity test = distanceChart(0);
        tapChartRow(test, "20/20");
        // Six virtual seconds let the size start, which is when the "Currently testing" label
        // reads the tapped size.
        wait(6);
        assertEquals("Currently testing for: 20/20", Patient.text(test, R.id.txtCurrentlyTest));
        // Three correct answers in a row at 20/20 are what this test gives to pass that size.
        for (int i = 0; i < 3; i++) {
            answerWhatTheCShows(test);
        }

        // The result reaches the server asynchronously; visionTests() is null until then.
        Backend.await(() -> visionTests() != null);
        JsonObject distance = visionTests().get(0).getAsJsonObject();
        assertEquals("distance", distance.get("type").getAsString());
        // Eye row 0 is the one stored under "right".
        assertEquals("20/20", distance.get("right").getAsString());
        // Back on the distance test's eyes, the right eye shows its result.
        UITableView eyes = test.findViewById(R.id.eyesTableView);
        assertEquals(true, Patient.rowText(eyes, 0).endsWith(": 20/20"));
    }

    @Test
    public void aFirstTestOfAllThreeEyesOpensItsResult() throws Exception {
        // An empty extraData leaves no earlier vision tests, which makes this the first one.
        Patient.profileChange("extraData", new com.google.gson.JsonPrimitive(""));
        VisualTestActivity test = distanceChart(0);
        // For eye rows 0, 1 and 2: start 20/20, let it run, then press Can't See. After the first
        // two, the next row in the eye table is chosen; after the third, the results open.
        for (int eye = 1; eye <= 3; eye++) {
            tapChartRow(test, "20/20");
            wait(6);
            test.findViewById(R.id.eye_CantSee).performClick();
            wait(1);
            if (eye < 3) {
                Patient.tapRow(test.findViewById(R.id.eyesTableView), eye);
                wait(1);
            }
        }
        // Waits for the results screen's score view to exist.
        Backend.await(() -> test.findViewById(R.id.txtRightTestDistanceScore) != null);
        // The score shown is the tapped size, 20/20, even though Can't See was pressed.
        assertEquals("20/20", Patient.text(test, R.id.txtRightTestDistanceScore));
    }

    @Test
    public void theChartRowTappedIsTheSizeTested() throws Exception {
        VisualTestActivity test = distanceChart(1);
        tapChartRow(test, "20/80");
        wait(6);
        assertEquals("Currently testing for: 20/80", Patient.text(test, R.id.txtCurrentlyTest));
    }

    @Test
    public void savedResultsAreShownFromTheTestsFirstScreen() throws Exception {
        Patient.keep("profiles", Patient.USER_ID);
        String extraData = Patient.server().store().table("profiles").get(Patient.USER_ID).get("extraData").getAsString();
        JsonObject extra = JsonParser.parseString(extraData).getAsJsonObject();
        // Two saved results are stored as a JSON string inside extraData: one distance entry and
        // one near entry.
        extra.addProperty("VisionTest", "[{\"type\":\"distance\",\"right\":\"20/20\",\"left\":\"20/40\",\"both\":\"20/20\","
                + "\"date\":\"Mon 2026-12-14 09:30 AM\"},{\"type\":\"near\",\"right\":\"20/30\",\"left\":\"20/30\",\"both\":\"20/25\","
                + "\"date\":\"Mon 2026-12-14 09:40 AM\"}]");
        Patient.profileChange("extraData", new com.google.gson.JsonPrimitive(extra.toString()));
        HomePage home = Patient.home().get();
        Patient.tapTile(home, "Vision Acuity Test");
        VisualTestActivity test = Patient.follow(home, VisualTestActivity.class).get();

        test.findViewById(R.id.btnVisionResults).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Left and right distance come from the distance entry, and the both-eyes near score from
        // the near entry.
        assertEquals("20/40", Patient.text(test, R.id.txtLeftTestDistanceScore));
        assertEquals("20/20", Patient.text(test, R.id.txtRightTestDistanceScore));
        assertEquals("20/25", Patient.text(test, R.id.txtBothTestNearScore));
        // The date shown is the near entry's, the later of the two.
        assertEquals("Date of test: Mon 2026-12-14 09:40 AM", Patient.text(test, R.id.txtDate));
    }

    @Test
    public void eachScreenOfTheTestIsKeptWhenTheScreenIsRecreated() throws Exception {
        Patient.keep("profiles", Patient.USER_ID);
        HomePage home = Patient.home().get();
        Patient.tapTile(home, "Vision Acuity Test");
        ActivityController<VisualTestActivity> screen = Patient.follow(home, VisualTestActivity.class);
        // Recreated before anything is tapped, to check that the intro is still the screen shown.
        VisualTestActivity test = screen.recreate().get();
        assertTrue(test.findViewById(R.id.txtVisionIntro).isShown());
        test.findViewById(R.id.layDistanceTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreated after each step (the test chosen, the eye row, the size) to check that the
        // step is kept.
        test = screen.recreate().get();
        Patient.tapRow(test.findViewById(R.id.eyesTableView), 1);
        shadowOf(Looper.getMainLooper()).idle();
        test = screen.recreate().get();
        tapChartRow(test, "20/400");
        // Recreated after the size tap but before its six-second start has run.
        test = screen.recreate().get();
        wait(6);
        // Still the distance test of the left eye, at the size tapped.
        assertEquals("Currently testing for: 20/400", Patient.text(test, R.id.txtCurrentlyTest));
        test.findViewById(R.id.eye_CantSee).performClick();
        Backend.await(() -> visionTests() != null);
        // Eye row 1 stores its result under "left".
        assertEquals("20/400", visionTests().get(0).getAsJsonObject().get("left").getAsString());

        // A separate activity opened with fromProfile true shows the saved results, including
        // after it is recreated.
        ActivityController<VisualTestActivity> results = Robolectric.buildActivity(VisualTestActivity.class,
                new Intent(home, VisualTestActivity.class).putExtra("fromProfile", true)).setup();
        assertEquals("20/400", Patient.text(results.recreate().get(), R.id.txtLeftTestDistanceScore));
    }

    /** Home → Vision Acuity Test → Distance test → the eye of that row. */
    private static VisualTestActivity distanceChart(int eye) throws Exception {
        HomePage home = Patient.home().get();
        Patient.tapTile(home, "Vision Acuity Test");
        VisualTestActivity test = Patient.follow(home, VisualTestActivity.class).get();
        test.findViewById(R.id.layDistanceTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Patient.tapRow(test.findViewById(R.id.eyesTableView), eye);
        shadowOf(Looper.getMainLooper()).idle();
        return test;
    }

    private static void tapChartRow(VisualTestActivity test, String size) {
        RecyclerView chart = test.findViewById(R.id.reviewimage);
        // Only rows that are laid out as children are searched; if no row has the size, an
        // AssertionError names it.
        for (int i = 0; i < chart.getChildCount(); i++) {
            View row = chart.getChildAt(i);
            if (size.equals(Patient.text(row, R.id.txtOptotypeSize))) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no chart row " + size);
    }

    /** Waits for the C to be shown and hidden, then taps the answer whose opening matches its turn. */
    private static void answerWhatTheCShows(VisualTestActivity test) {
        // The rotation is read before the wait, while the C is still shown; 270 maps to imgc1, 180
        // to imgc3, 0 to imgc2, and any other angle, such as 90, to imgc4.
        float turn = ((ImageView) test.findViewById(R.id.c_image)).getRotation();
        wait(6);
        int answer;
        if (turn == 270) {
            answer = R.id.imgc1;
        } else if (turn == 180) {
            answer = R.id.imgc3;
        } else if (turn == 0) {
            answer = R.id.imgc2;
        } else {
            answer = R.id.imgc4;
        }
        test.findViewById(answer).performClick();
        // Four seconds let the answer register and the next C come up.
        wait(4);
    }

    private static void wait(int seconds) {
        // idleFor moves the looper's fake clock, so delayed timers run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static JsonArray visionTests() {
        try {
            String extraData = Patient.server().store().table("profiles").get(Patient.USER_ID).get("extraData").getAsString();
            JsonObject extra = JsonParser.parseString(extraData).getAsJsonObject();
            // null means no test has been saved yet, which the await conditions read as "not yet".
            if (!extra.has("VisionTest")) {
                return null;
            }
            // VisionTest may be a JSON array or a string holding one, and both forms are parsed.
            return extra.get("VisionTest").isJsonArray() ? extra.getAsJsonArray("VisionTest")
                    : JsonParser.parseString(extra.get("VisionTest").getAsString()).getAsJsonArray();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the method can be called inside await lambdas.
            throw new IllegalStateException(e);
        }
    }
}
