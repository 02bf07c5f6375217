/*
 * Drives the immunization screens of the PHR activity end to end under Robolectric: add an entry
 * through the list's form, check the row the backend stored for it, then edit that entry and check
 * that the stored row changed. Each step fetches the current fragment's data binding again,
 * because navigation replaces the fragment and an earlier binding points at views that are no
 * longer shown. The test changes the default time zone, and the @After puts it back together with
 * Phr.restore so later tests are not affected.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddImmunizationBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrImmunizationBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Immunizations (a clinic option): add one with its date, see it listed, edit it. */
@RunWith(RobolectricTestRunner.class)
public class PhrImmunizationsTest {

    @After
    public void restore() throws Exception {
        // Passing null resets the default zone to the one the JVM started with, so New York does
        // not carry over into later tests.
        TimeZone.setDefault(null);
        Phr.restore();
    }

    @Test
    public void addThenEditAnImmunization() throws Exception {
        // A patient west of UTC: the picked day must not show as the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        BackendStub server = Phr.signIn("enableImmunizationInPHR", true);
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kImmunizations"));
        // This list binding is used only for the add button; after saving, the list is read again
        // from whatever fragment is current.
        FragmentPhrImmunizationBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());

        Phr.click(list.ivAdd);
        Fragment add = Phr.current(activity);
        // The add form is read from the fragment that the add click navigated to.
        FragmentPhrAddImmunizationBinding form = DataBindingUtil.getBinding(add.requireView());
        form.etTitle.setText("Tetanus");
        form.etSequence.setText("1");
        Phr.click(form.tvDate);
        // Picks a date whose day is 1. The check below expects "/01/" in the shown text, which a
        // day moved back by the zone offset (the last day of the month before) would not contain.
        Phr.pickDate(add, 1);
        assertTrue(form.tvDate.getText().toString(), form.tvDate.getText().toString().contains("/01/"));
        Phr.click(form.tvSave);
        // The count is awaited rather than asserted, because the click returns before the save is
        // known to have reached the backend.
        Phr.await(() -> Vitals.rows(server, 10).size() == 1);
        JsonObject stored = Vitals.data(Vitals.rows(server, 10).get(0));
        assertEquals("Tetanus", stored.get("type").getAsString());
        // The stored date must equal the text the form shows, so what is sent is the displayed day
        // and not a shifted value.
        assertEquals(form.tvDate.getText().toString(), stored.get("date").getAsString());

        // After saving, the app returns to the list; a fresh binding for it is fetched below.
        Phr.await(() -> Phr.destination(activity) == R.id.phrImmunizationFragment);
        FragmentPhrImmunizationBinding shown = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(shown.rvImmunizationsList, "Tetanus"));
        // The sequence is Edit, pick the row, Edit again; after it the current fragment is the
        // form filled with the chosen entry, as the next assertion checks.
        Phr.click(shown.tvEdit);
        Phr.click(shown.rvImmunizationsList, "Tetanus");
        Phr.click(shown.tvEdit);
        FragmentPhrAddImmunizationBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        assertEquals("Tetanus", edit.etTitle.getText().toString());
        edit.etSequence.setText("2");
        Phr.click(edit.tvSave);
        // Waits for row 0's sequenceNumber to become 2. The count that follows, still 1, shows
        // that the edit changed the existing entry and did not add another one.
        Phr.await(() -> "2".equals(Vitals.data(Vitals.rows(server, 10).get(0)).get("sequenceNumber").getAsString()));
        assertEquals(1, Vitals.rows(server, 10).size());
    }
}
