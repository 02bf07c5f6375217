/*
 * Seeds the backend stub with three ECG vitals rows for the signed-in patient, then drives
 * EcgVitalsActivity through a tap on each row. Two rows carry a source under "P": one points at a
 * stored text file of samples and the other at a report PDF; the third has no source. The taps
 * assume row 0 is the three-day-old sampled recording, row 1 the one-day-old report and row 2 the
 * hour-old hand entry. The checks are that playback fills the dialog's wave with all six samples,
 * that the report opens in WebViewActivity through a viewer URL, and that a tap outside edit mode
 * leaves the hand entry stored.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.EcgVitalsActivity;
import com.jalmeren.jalmeren.linkTop.WaveSurfaceView;
import com.jalmeren.jalmeren.linkTop.wave.ECGDrawWave;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** The older ECG list of the vitals overview: a monitor's recording plays back, a report opens. */
@RunWith(RobolectricTestRunner.class)
public class EcgRecordingsTest {

    /**
     * Used by both the report row and the hand-entered row, so the viewer assertion can URL-encode
     * the same address.
     */
    private static final String REPORT = "https://ecg.example/reports/r-12.pdf";

    @Test
    public void playALinktopRecordingAndOpenAnAliveCorReport() throws Exception {
        // Every seeded row uses PatientSession.USER_ID so that the screen's fetch for the
        // signed-in patient returns it.
        BackendStub server = PatientSession.signIn();
        // What the devices uploaded: the monitor's samples as a stored file, the service's report address.
        String fileId = server.store().newId();
        // The samples are stored Base64-encoded under "data": six comma-separated values, which is
        // why the wait below expects a wave size of 6.
        server.store().table(FileRoutes.FILES).put(fileId, Json.object("fileID", fileId, "userID", PatientSession.USER_ID,
                "fileName", "ecg.txt", "contentType", "text/plain",
                "data", Base64.getEncoder().encodeToString("[512,530,610,900,640,520]".getBytes(StandardCharsets.UTF_8))));
        // The URL is the stub's base URL plus the file Get route and the new id, so playback loads
        // the samples seeded above.
        recording(server, 3, server.baseUrl() + "clinic.ComV5.00/resources/Files/Get/" + fileId, "LinkTop");
        recording(server, 1, REPORT, "AliveCor");
        // One entered by hand: no source.
        String manual = server.store().newId();
        // vitalTypeID 21 is set on every seeded row here; 3_600_000 ms puts this one an hour back,
        // making it the newest of the three.
        server.store().table(VitalsRoutes.VITALS).put(manual, Json.object("vitalID", Integer.parseInt(manual), "userID", PatientSession.USER_ID,
                "vitalTypeID", 21, "vitalDate", String.valueOf(System.currentTimeMillis() - 3_600_000L), "vitalData", "{\"url\":\"" + REPORT + "\"}"));

        EcgVitalsActivity ecg = Screens.start(EcgVitalsActivity.class, new Intent());
        ListView rows = ecg.findViewById(R.id.list);
        // The fetch is asynchronous, so the test waits until the adapter exists and holds all
        // three rows before tapping.
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);

        // While it plays the trace asks for every display frame: frames (and the samples, 4 ms
        // apart) run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        // The click goes to the row's layEcg view, not to the ListView item, because that view
        // takes the tap.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layEcg).performClick();
        // Each poll moves the paused main looper 20 ms on; at 4 ms per sample that covers five
        // samples, so reaching six takes at least two polls.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View wave = ShadowDialog.getLatestDialog().findViewById(R.id.wave_view);
            // The null check covers polls made before the dialog's wave view exists; the casts
            // assume the view is a WaveSurfaceView drawing an ECGDrawWave.
            return wave != null && ((ECGDrawWave) ((WaveSurfaceView) wave).getDrawWave()).size() == 6;
        });
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.txtOk);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The choreographer is unpaused once the dialog is dismissed, so later steps run with
        // normal frames.
        ShadowChoreographer.setPaused(false);

        // The report row's PDF address is expected inside the viewer URL, encoded with URLEncoder
        // in UTF-8.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.layEcg).performClick();
        Intent report = Screens.started(ecg, WebViewActivity.class);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(REPORT, "UTF-8"),
                report.getStringExtra("url"));

        // Out of edit mode a tap on the hand-entered one deletes nothing.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.layEcg).performClick();
        // The sleep gives any request from the tap time to reach the stub before the looper is
        // drained and the row is looked up.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.store().table(VitalsRoutes.VITALS).get(manual));
    }

    /**
     * Stores an ECG vitals row dated daysAgo days before now, with url and source in its vitalData
     * JSON; for daysAgo 3 the offset is 3 × 24 × 3600 × 1000 = 259,200,000 ms, and the 24L keeps
     * the product in long.
     */
    private static void recording(BackendStub server, int daysAgo, String url, String source) {
        // newId must return a numeric string, because the row's vitalID is parsed with
        // Integer.parseInt.
        String id = server.store().newId();
        JsonObject row = Json.object("vitalID", Integer.parseInt(id), "userID", PatientSession.USER_ID, "vitalTypeID", 21,
                "vitalDate", String.valueOf(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000),
                "vitalData", "{\"url\":\"" + url + "\", \"P\":\"" + source + "\"}");
        server.store().table(VitalsRoutes.VITALS).put(id, row);
    }
}
