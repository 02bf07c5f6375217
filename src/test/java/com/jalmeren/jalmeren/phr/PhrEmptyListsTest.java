/*
 * Runs one test per health-record section on a fresh sign-in, opening the section and checking
 * that its empty-state text shows. Each parameter row gives a hub tile label key, a path fragment
 * of the list request, and the id of the empty-state view; the first column only names the run.
 */
package com.jalmeren.jalmeren.phr;

import android.view.View;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/** A section with nothing recorded yet says so instead of showing an empty list. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhrEmptyListsTest {

    /**
     * A null tile key marks the section that has no labelled tile and is opened through the
     * single-item card instead.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> sections() {
        return Arrays.asList(new Object[][]{
                {"conditions", "kConditions", "UserConditions/List/", R.id.tv_no_data},
                {"medications", "kMedications", "Medications/", R.id.tv_no_data},
                {"allergies", "kLableAllergies", "UserAllergies/List/", R.id.tv_no_data},
                {"visit history", null, "Encounters/Encounter", R.id.tv_no_visits},
                {"lab orders", "kLabResultTitle", "Testing/GetOrderedTests", R.id.txtNoRecord},
                {"medical records", "kMedicalDocuments", "MedicalRecords/RecordsList/", R.id.tv_no_data},
        });
    }

    private final String tile;
    private final String call;
    private final int message;

    public PhrEmptyListsTest(String section, String tile, String call, int message) {
        this.tile = tile;
        this.call = call;
        this.message = message;
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void saysThereIsNothingYet() throws Exception {
        BackendStub server = Phr.signIn("covidOptions", "{}");
        PhrActivity activity = Phr.open();
        // Requests made while signing in and opening are counted first, so only those after the
        // tap are searched.
        int sent = server.store().requests().size();
        View hub = activity.getWindow().getDecorView();
        if (tile == null) {
            Phr.click(hub.findViewById(R.id.cl_phr_single_item));
        } else {
            Phr.click(hub, Utils.localizedString(tile));
        }
        // The list was asked for and came back empty.
        Phr.await(() -> server.store().requests().stream().skip(sent).anyMatch(r -> r.get("path").getAsString().contains(call)));
        TextView noData = Phr.current(activity).requireView().findViewById(message);
        // Shown and non-empty together prove the message was filled in, not merely that an empty
        // view was left visible.
        Phr.await(() -> noData.isShown() && noData.getText().length() > 0);
    }
}
