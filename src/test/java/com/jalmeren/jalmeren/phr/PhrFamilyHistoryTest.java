/*
 * Adds, edits and deletes one family-history entry under a time zone west of UTC, checking the
 * stub's stored fields and the list. Relationship and region come from picker dialogs and the
 * birth date from a date picker; all are set before Save, which stores one vitals row. The @After
 * resets the default time zone, so later tests in the same JVM do not inherit it.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddFamilyHistoryBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrFamilyHistoryBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Family history: add a relative (relationship and region from their pickers), see it listed, edit it. */
@RunWith(RobolectricTestRunner.class)
public class PhrFamilyHistoryTest {

    @After
    public void restore() throws Exception {
        // Passing null puts back the JVM's own default zone; as an @After step it also runs when
        // the test fails midway.
        TimeZone.setDefault(null);
        Phr.restore();
    }

    @Test
    public void addThenEditARelative() throws Exception {
        // A patient west of UTC: the picked day must not show as the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kFamilyHistory"));
        FragmentPhrFamilyHistoryBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());

        Phr.click(list.ivAdd);
        Fragment add = Phr.current(activity);
        FragmentPhrAddFamilyHistoryBinding form = DataBindingUtil.getBinding(add.requireView());
        form.etRelativeName.setText("Ann");
        Phr.click(form.etRelationship);
        // Picker index 19 is expected to be Mother, which the field shows once Done is tapped.
        Phr.turn(Phr.find(Phr.dialog(), NumberPicker.class), 19);
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        assertEquals("Mother", form.etRelationship.getText().toString());
        Phr.click(form.etRegionOfOrigin);
        // Done without turning the picker keeps its first value, stored below as Africa.
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        form.etCondition.setText("Diabetic");
        // The quotes check that the notes survive being stored inside the row's JSON data.
        form.etNotes.setText("Her side, \"type 2\"");
        Phr.click(form.etDateOfBirth);
        // Day 1 is the telling case: moved back by the zone offset it would land on the previous
        // month's last day, so /01/ in the text shows no shift.
        Phr.pickDate(add, 1);
        assertTrue(form.etDateOfBirth.getText().toString(), form.etDateOfBirth.getText().toString().contains("/01/"));
        Phr.click(form.tvSave);

        Phr.await(() -> Vitals.rows(server, 12).size() == 1);
        JsonObject stored = Vitals.data(Vitals.rows(server, 12).get(0));
        assertEquals("Mother", stored.get("relationship").getAsString());
        assertEquals("Africa", stored.get("regionOfOrigin").getAsString());
        assertEquals("Her side, \"type 2\"", stored.get("N").getAsString());
        // The stored date must be the very text shown, not a value worked out again in another
        // zone.
        assertEquals(form.etDateOfBirth.getText().toString(), stored.get("dateOfBirth").getAsString());

        Phr.await(() -> Phr.destination(activity) == R.id.phrFamilyHistoryFragment);
        FragmentPhrFamilyHistoryBinding shown = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(shown.rvFamilyHistory, "Mother"));
        Phr.click(shown.tvEdit);
        // The same tvEdit, row, tvEdit sequence opens the entry's form filled with its saved
        // values.
        Phr.click(shown.rvFamilyHistory, "Mother");
        Phr.click(shown.tvEdit);
        FragmentPhrAddFamilyHistoryBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        assertEquals("Diabetic", edit.etCondition.getText().toString());
        edit.etCondition.setText("Hypertension");
        Phr.click(edit.tvSave);
        Phr.await(() -> "Hypertension".equals(Vitals.data(Vitals.rows(server, 12).get(0)).get("condition").getAsString()));
        // Still one row: saving an edit updates the entry instead of adding a second one.
        assertEquals(1, Vitals.rows(server, 12).size());

        Phr.await(() -> Phr.destination(activity) == R.id.phrFamilyHistoryFragment);
        FragmentPhrFamilyHistoryBinding again = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(again.rvFamilyHistory, "Mother"));
        Phr.click(again.tvEdit);
        Phr.click(again.rvFamilyHistory, "Mother");
        Phr.click(again.tvDelete);
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> Vitals.rows(server, 12).isEmpty());
        // The last relative gone, the list no longer shows them and says there is nothing.
        Phr.await(() -> !Phr.shows(again.rvFamilyHistory, "Mother") && again.noData.isShown());
    }
}
