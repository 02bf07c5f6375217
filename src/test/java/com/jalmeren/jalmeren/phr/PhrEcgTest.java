/*
 * Seeds the stub with two ECG vitals rows, one pointing at an uploaded sample file and one at a
 * PDF report, then opens both from the vitals list. Playback is judged by the number of samples
 * the wave view holds, with display frames paused around it. The report is judged by the web-view
 * URL it navigates to. file() must run before recording() for the monitor row, since that row
 * embeds the URL file() returns.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.linkTop.WaveSurfaceView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** ECG recordings: a monitor's recording is played back, a reporting service's one opens its report. */
@RunWith(RobolectricTestRunner.class)
public class PhrEcgTest {

    /**
     * Eight samples, so playback is complete once the wave holds 8 points.
     */
    private static final String SAMPLES = "[512,530,610,900,640,520,505,498]";
    private static final String REPORT = "https://ecg.example/reports/r-77.pdf";

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void playARecordingAndOpenAReport() throws Exception {
        BackendStub server = Phr.signIn();
        // What the devices uploaded (the measuring SDKs are not run here).
        String samples = file(server, SAMPLES);
        // The P value is the text each list row is later found and tapped by.
        recording(server, 3, samples, "Pat Example");
        recording(server, 1, REPORT, "AliveCor");

        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kVitals"));
        Phr.click(Phr.current(activity).requireView(), Engine.getInstance().setLanguageValue("kEcg"));
        View rows = Phr.current(activity).requireView().findViewById(R.id.rv_vitals_data);
        Phr.await(() -> Phr.shows(rows, "Pat Example") && Phr.shows(rows, "AliveCor"));

        // While the trace plays it asks for every display frame; the test's clock does not run
        // frames by itself, so they are held back while it plays.
        ShadowChoreographer.setPaused(true);
        Phr.click(rows, "Pat Example");
        // Phr.find fails with AssertionError while the dialog or its wave view is not there yet,
        // so that error counts as not ready instead of failing the test.
        Phr.await(() -> {
            try {
                WaveSurfaceView wave = Phr.find(Phr.dialog(), WaveSurfaceView.class);
                return wave.getDrawWave() != null && ((com.jalmeren.jalmeren.linkTop.wave.ECGDrawWave) wave.getDrawWave()).size() == 8;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        Phr.click(Phr.dialog().findViewById(R.id.txtOk));
        // Frames resume only after the dialog is closed, so later steps run with the normal clock.
        ShadowChoreographer.setPaused(false);

        Phr.click(rows, "AliveCor");
        assertEquals(R.id.phrWebViewFragment, Phr.destination(activity));
        // A PDF report opens in the document viewer.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(REPORT, "UTF-8"),
                Phr.current(activity).requireArguments().getString("kUrl"));
    }

    /**
     * Stores the content Base64-encoded in the stub's file table under a fresh id, and returns the
     * clinic URL through which the stub serves that row back.
     */
    private static String file(BackendStub server, String content) {
        String id = server.store().newId();
        JsonObject row = new JsonObject();
        row.addProperty("fileID", id);
        row.addProperty("userID", Phr.USER_ID);
        row.addProperty("fileName", "ecg.txt");
        row.addProperty("contentType", "text/plain");
        row.addProperty("data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)));
        server.store().table(FileRoutes.FILES).put(id, row);
        return server.baseUrl() + "clinic.ComV5.00/resources/Files/Get/" + id;
    }

    /**
     * Builds a vitals row whose vitalData is a JSON string naming the recording URL, its source
     * and a heart rate. url and source are pasted in unescaped, so neither may contain a double
     * quote or a backslash. The 24L makes the day arithmetic long: 3 days gives 259,200,000 ms,
     * and the long keeps larger offsets from overflowing int. Store ids must parse as integers to
     * serve as vitalID.
     */
    private static void recording(BackendStub server, int daysAgo, String url, String source) {
        JsonObject row = new JsonObject();
        row.addProperty("vitalID", Integer.parseInt(server.store().newId()));
        row.addProperty("userID", Phr.USER_ID);
        row.addProperty("vitalTypeID", 21);
        row.addProperty("vitalDate", String.valueOf(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000));
        row.addProperty("vitalData", "{ \"url\":\"" + url + "\", \"P\":\"" + source + "\", \"D\":{\"heartRate\":72}}");
        server.store().table(PhrRoutes.VITALS).put(row.get("vitalID").getAsString(), row);
    }
}
