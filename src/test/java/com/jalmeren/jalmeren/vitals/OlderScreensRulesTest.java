/*
 * Checks two rules of the older record screens against the stub's tables. The upload dialog checks
 * for a file before a file name, shows a toast for each missing input, stays open and stores
 * nothing. On the ECG list, a tap in edit mode deletes the recording, after which the list is
 * fetched again and shows its empty label.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.EcgVitalsActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.healthhistory.medicalrecords.MedicalRecords;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Rules of the older record screens: what the upload dialog refuses, what a tap does in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensRulesTest {

    @Test
    public void uploadNeedsAFileThenATitleAndKeepsTheDialogOpen() throws Exception {
        BackendStub server = PatientSession.signIn();
        MedicalRecords screen = Screens.start(MedicalRecords.class, new Intent());
        Screens.toolbarImage(screen, R.id.img1).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        // With nothing filled in, OK fails on the file check first.
        upload.findViewById(R.id.btnOk).performClick();
        Backend.await(() -> "Please provide file".equals(ShadowToast.getTextOfLatestToast()));

        // With a file picked, the title is asked for next.
        ((EditText) upload.findViewById(R.id.edtDescription)).setText("Scan");
        upload.findViewById(R.id.txtSelectFile).performClick();
        File pdf = Files.writeString(screen.getCacheDir().toPath().resolve("a.pdf"), "%PDF").toFile();
        // The picker request is answered with RESULT_OK and the file's URI, as in a real pick.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        // With a file present, the next missing input reported is the file name.
        upload.findViewById(R.id.btnOk).performClick();
        Backend.await(() -> "Please provide file name".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isShowing());
        // A refused upload must send nothing: no row exists for the patient.
        assertTrue(server.store().table(VitalsRoutes.MEDICAL_RECORDS)
                .filter(r -> PatientSession.USER_ID.equals(r.get("userID").getAsString())).isEmpty());
    }

    @Test
    public void inEditModeATapDeletesTheRecording() throws Exception {
        BackendStub server = PatientSession.signIn();
        String id = server.store().newId();
        // One ECG row, vitalTypeID 21, an hour old, with a source, so the list has exactly one row
        // to tap.
        server.store().table(VitalsRoutes.VITALS).put(id, Json.object("vitalID", Integer.parseInt(id), "userID", PatientSession.USER_ID,
                "vitalTypeID", 21, "vitalDate", String.valueOf(System.currentTimeMillis() - 3_600_000L),
                "vitalData", "{\"url\":\"https://ecg.example/r.pdf\", \"P\":\"AliveCor\"}"));
        EcgVitalsActivity ecg = Screens.start(EcgVitalsActivity.class, new Intent());
        ListView rows = ecg.findViewById(R.id.list);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        // Edit mode changes what a row tap does: here it deletes instead of opening.
        Screens.toolbar(ecg, R.id.txtEdit).performClick();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layEcg).performClick();
        // The deletion reaches the stub asynchronously, so the test waits for the row to be gone.
        Backend.await(() -> server.store().table(VitalsRoutes.VITALS).get(id) == null);
        // The list is fetched again, now empty.
        Backend.await(() -> rows.getAdapter() == null);
        assertEquals(View.VISIBLE, ecg.findViewById(R.id.listLabel).getVisibility());
    }
}
