/*
 * Checks the cognitive training screen under Vitals: its rows list, its overall-score text and its
 * line chart. Sessions are seeded straight into the stub's VITALS table as type-100 rows. Each
 * row's vitalData is a JSON string holding an overall score and per-skill values. The tests then
 * reach Vitals, Cognifit and switch the category and the time range through number-picker dialogs.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBaseBinding;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cognitive training scores, by skill category and by time range. */
@RunWith(RobolectricTestRunner.class)
public class PhrCognifitTest {

    /**
     * Milliseconds per day; session dates are now minus daysAgo times this, so 20 days is
     * 1,728,000,000 ms back.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void scoresByCategoryAndTimeRange() throws Exception {
        BackendStub server = Phr.signIn();
        // What the training service reported (no app call files these).
        session(server, "c1", 20, "480", "450", "300");
        // The first session is 20 days old and this one 2 days, so this one is the newest and the
        // only one inside a week.
        session(server, "c2", 2, "520", "530", "350");

        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kVitals"));
        Phr.click(Phr.current(activity).requireView(), Engine.getInstance().setLanguageValue("kCognifit"));
        View screen = Phr.current(activity).requireView();
        View rows = screen.findViewById(R.id.rv_vitals_data);
        LineChart chart = screen.findViewById(R.id.chart1);

        // Reasoning, shifting: both sessions, the newest overall score.
        Phr.await(() -> Phr.shows(rows, "450") && Phr.shows(rows, "530"));
        // The text shows 520, the 2-day session's score, not the older 480.
        assertEquals(Engine.getInstance().setLanguageValue("kOverAllScore") + ": 520",
                ((TextView) screen.findViewById(R.id.txtOverAllScore)).getText().toString());
        // One chart entry for each of the two sessions.
        assertEquals(2, chart.getData().getEntryCount());

        // Memory: its first skill, visual short-term memory.
        FragmentPhrVitalsBaseBinding binding = DataBindingUtil.getBinding(screen);
        Phr.click(binding.leftDropDown);
        // turn calls NumberPicker's private setValueInternal with notify set to true, so the
        // picker's change listener fires as after a real scroll.
        Phr.turn(Phr.find(Phr.dialog(), NumberPicker.class), 1);
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        // 300 and 350 are the visual short-term memory values; the absence of 450 shows that the
        // shifting rows were replaced, not added to.
        Phr.await(() -> Phr.shows(rows, "300") && Phr.shows(rows, "350") && !Phr.shows(rows, "450"));

        // The last week only: the chart keeps the recent session.
        Phr.click(screen.findViewById(R.id.iv_start_icon1));
        Phr.turn(Phr.find(Phr.dialog(), NumberPicker.class), 0);
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        // Only the 2-day session falls in the last week, so one entry remains.
        Phr.await(() -> chart.getData().getEntryCount() == 1);
        // 530 occurs only in the 2-day session's data, which ties the remaining point to that
        // session.
        assertTrue(chart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT) == 530f);
    }

    @Test
    public void aSessionWithoutSkillScoresLeavesTheOthersShown() throws Exception {
        BackendStub server = Phr.signIn();
        session(server, "c1", 2, "520", "530", "350");
        // This row has an overall score but no skills array, unlike every row that session builds.
        JsonObject bare = new JsonObject();
        bare.addProperty("vitalID", Integer.parseInt(server.store().newId()));
        bare.addProperty("userID", Phr.USER_ID);
        bare.addProperty("vitalTypeID", 100);
        bare.addProperty("vitalDate", String.valueOf(System.currentTimeMillis() - DAY));
        // vitalData is stored as a JSON string nested inside the row, not as a JSON object, just
        // as in session.
        bare.addProperty("vitalData", "{\"trainingValues\":{\"score\":\"400\"}}");
        server.store().table(PhrRoutes.VITALS).put(bare.get("vitalID").getAsString(), bare);

        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kVitals"));
        Phr.click(Phr.current(activity).requireView(), Engine.getInstance().setLanguageValue("kCognifit"));
        View rows = Phr.current(activity).requireView().findViewById(R.id.rv_vitals_data);
        // The other session's shifting value 530 must still appear despite the bare row.
        Phr.await(() -> Phr.shows(rows, "530"));
    }

    private static void session(BackendStub server, String key, int daysAgo, String score, String shifting, String visualMemory) {
        JsonObject row = new JsonObject();
        row.addProperty("vitalID", Integer.parseInt(server.store().newId()));
        row.addProperty("userID", Phr.USER_ID);
        row.addProperty("vitalTypeID", 100);
        row.addProperty("vitalDate", String.valueOf(System.currentTimeMillis() - daysAgo * DAY));
        // For example, the arguments "520", "530", "350" give the score 520, SHIFTING 530 and
        // VISUAL_SHORT_TERM_MEMORY 350.
        row.addProperty("vitalData", "{\"trainingValues\":{\"score\":\"" + score + "\",\"skills\":["
                + "{\"key\":\"SHIFTING\",\"value\":\"" + shifting + "\"},"
                + "{\"key\":\"VISUAL_SHORT_TERM_MEMORY\",\"value\":\"" + visualMemory + "\"}]}}");
        // The row is keyed by its own vitalID, which comes from the store's newId and is parsed to
        // an int for the row.
        server.store().table(PhrRoutes.VITALS).put(row.get("vitalID").getAsString(), row);
    }
}
