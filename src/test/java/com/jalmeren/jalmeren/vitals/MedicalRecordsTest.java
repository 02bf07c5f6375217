/*
 * Walks the medical records screen from the health-record list. A PDF is uploaded through the
 * screen's dialog and a faked document-picker result, then opened in WebViewActivity and deleted
 * in edit mode. Each wait polls the stub's MEDICAL_RECORDS table through records(), so the asserts
 * follow what the screen sent to the backend.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.medicalrecords.MedicalRecords;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The older medical records screen of the health-record list: upload a document, open it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest {

    @Test
    public void uploadOpenAndDeleteARecord() throws Exception {
        BackendStub server = PatientSession.signIn();
        PersonalHealthRecords phr = Screens.start(PersonalHealthRecords.class, new Intent());
        ListView sections = phr.findViewById(R.id.list_view);
        // The section label comes from Engine's language table, and the list rows end with a
        // space, so the lookup appends one.
        String label = Engine.getInstance().setLanguageValue("kMedicalRecords");
        shadowOf(sections).performItemClick(Screens.rows(sections).indexOf(label + " "));
        // Screens.started picks up the intent the list fired for MedicalRecords, and Screens.start
        // then launches the screen with it.
        MedicalRecords screen = Screens.start(MedicalRecords.class, Screens.started(phr, MedicalRecords.class));

        // (+): the upload dialog; the document comes from the system's document picker.
        Screens.toolbarImage(screen, R.id.img1).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        assertEquals("Record Date", String.valueOf(((TextView) upload.findViewById(R.id.txtRecordDate)).getHint()));
        ((EditText) upload.findViewById(R.id.edtFileName)).setText("Chest X-ray");
        ((EditText) upload.findViewById(R.id.edtDescription)).setText("Clinic scan, May");
        // Select file starts the picker for a result; the test takes that request and answers it
        // itself.
        upload.findViewById(R.id.txtSelectFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // A real file in the cache dir gives the returned file URI readable content for the
        // upload.
        File pdf = new File(screen.getCacheDir(), "xray.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 xray".getBytes());
        // The result is delivered against the same request intent, with RESULT_OK and the file's
        // URI as data, as if the user had picked it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        upload.findViewById(R.id.btnOk).performClick();
        // The upload is asynchronous; the wait ends once exactly one row exists for the patient.
        Backend.await(() -> records(server).size() == 1);
        JsonObject record = records(server).get(0);
        assertEquals("Clinic scan, May", record.get("description").getAsString());
        assertEquals(2, record.get("fileType").getAsInt());

        // The list reloads and shows it; a tap opens the stored file.
        ListView list = screen.findViewById(R.id.list);
        // After the upload the screen reloads its list, so the row is awaited before it is tapped.
        Backend.await(() -> list.getAdapter() != null && Screens.rows(list).size() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.recordRow).performClick();
        Intent viewer = Screens.started(screen, WebViewActivity.class);
        // The viewer is given the stored record's url, and its title comes from the file-name
        // field, not from the description.
        assertEquals(record.get("url").getAsString(), viewer.getStringExtra("url"));
        assertEquals("Chest X-ray", viewer.getStringExtra("title"));

        // Edit shows the rows' delete buttons.
        Screens.toolbar(screen, R.id.txtEdit).performClick();
        // The delete button is reached through a freshly built row view after Edit is tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteRecord).performClick();
        Backend.await(() -> records(server).isEmpty());
        // With no records left, the screen shows listLabel and hides the list.
        Backend.await(() -> screen.findViewById(R.id.listLabel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());   // the deleted record's row is not left to tap
        Screens.toolbar(screen, R.id.txtEdit).performClick();
    }

    /**
     * Only rows whose userID matches the signed-in patient count.
     */
    private static List<JsonObject> records(BackendStub server) {
        return server.store().table(VitalsRoutes.MEDICAL_RECORDS)
                .filter(r -> PatientSession.USER_ID.equals(r.get("userID").getAsString()));
    }
}
