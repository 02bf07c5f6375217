/*
 * Covers the medical documents screen of the PHR activity. A file written to the app cache is
 * handed back as the document picker's result, uploaded with a title and description, and then
 * checked in the backend's records and files tables. The same list is used to open the record in a
 * web view and to delete it, including a delete pressed before any record is picked. A second test
 * recreates the activity while the upload dialog is open and checks that the dialog is not brought
 * back.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.DialogPhrMedicalRecordUploadBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.ProviderRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/** Medical records: upload a document with its title and description, open it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PhrMedicalRecordsTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void uploadOpenAndDeleteARecord() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kMedicalDocuments"));
        View screen = Phr.current(activity).requireView();
        // iv_end_icon1 opens the upload dialog, which the current fragment's child fragment
        // manager holds under the tag "Dialog".
        Phr.click(screen.findViewById(R.id.iv_end_icon1));

        DialogFragment dialog = (DialogFragment) Phr.current(activity).getChildFragmentManager().findFragmentByTag("Dialog");
        DialogPhrMedicalRecordUploadBinding upload = DataBindingUtil.getBinding(dialog.requireView());
        upload.etFileName.setText("Blood test");
        upload.etDescription.setText("March results");
        Phr.click(upload.tvSelectFile);
        // Selecting a file starts ACTION_OPEN_DOCUMENT for a result. The test answers it with
        // RESULT_OK and the URI of the PDF it wrote, so no real picker runs.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blood-test.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 results".getBytes());
        // The result is delivered to the activity; the idle lets the dialog take in the URI before
        // Upload is pressed.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Phr.idle();
        Phr.click(upload.btnUpload);
        Phr.await(() -> records(server).size() == 1);
        JsonObject record = records(server).get(0);
        assertEquals("March results", record.get("description").getAsString());
        JsonObject file = server.store().table(FileRoutes.FILES).get(record.get("fileID").getAsString());
        // The files table keeps the content Base64-encoded; decoding it gives back exactly the
        // bytes written, "%PDF-1.4 results".
        assertEquals("%PDF-1.4 results", new String(Base64.getDecoder().decode(file.get("data").getAsString())));

        View list = screen.findViewById(R.id.rvMedicalRecords);
        Phr.await(() -> Phr.shows(list, "Blood test"));
        // Once a record is listed, the empty-list text is hidden.
        assertFalse(screen.findViewById(R.id.tv_no_data).isShown());
        Phr.click(list, "Blood test");
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The stored file's address names no .pdf/.doc, so it opens as it is (not in the document viewer).
        assertEquals(record.get("url").getAsString(), viewer.getStringExtra("url"));
        assertEquals("Blood test", viewer.getStringExtra("title"));

        Phr.click(screen.findViewById(R.id.tv_end_text2));
        // Delete before a record is picked in edit mode deletes none, not the one just viewed.
        Phr.click(screen.findViewById(R.id.tv_end_text1));
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        // Nothing can be awaited to show that no deletion happened, so the test sleeps and idles
        // before checking that the count is still 1.
        Thread.sleep(500);
        Phr.idle();
        assertEquals(1, records(server).size());
        // With edit mode on, clicking the row picks it, and confirming deletes it.
        Phr.click(list, "Blood test");
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> records(server).isEmpty());
        Phr.await(() -> !Phr.shows(list, "Blood test"));
    }

    @Test
    public void uploadFormOpenWhenTheScreenTurnsIsClosed() throws Exception {
        Phr.signIn();
        // Built through a controller so the activity can be recreated while the dialog is open.
        ActivityController<PhrActivity> screen = Robolectric.buildActivity(PhrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhrActivity.class)).setup();
        Phr.idle();
        Phr.click(screen.get().getWindow().getDecorView(), Utils.localizedString("kMedicalDocuments"));
        Phr.click(Phr.current(screen.get()).requireView().findViewById(R.id.iv_end_icon1));

        // recreate destroys and rebuilds the activity; the fragment current after it must have no
        // child tagged "Dialog".
        PhrActivity turned = screen.recreate().get();
        Phr.idle();
        assertNull(Phr.current(turned).getChildFragmentManager().findFragmentByTag("Dialog"));
    }

    private static List<JsonObject> records(BackendStub server) {
        // Only rows whose userID is Phr.USER_ID count, so records belonging to other users in the
        // table are ignored.
        return server.store().table(ProviderRoutes.MEDICAL_RECORDS).filter(r -> Phr.USER_ID.equals(r.get("userID").getAsString()));
    }
}
