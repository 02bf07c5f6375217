/*
 * Drives the procedures screens of the PHR activity: add a procedure with a picked date, check the
 * row stored for it, open it from the list as read-only, go back, and delete it in edit mode. The
 * list and form bindings are fetched again from the current fragment after each navigation. The
 * default time zone is set to New York for the date check and reset in the @After together with
 * Phr.restore.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddProcedureBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrProceduresBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Procedures: add one, open it read-only, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PhrProceduresTest {

    @After
    public void restore() throws Exception {
        // Passing null resets the default zone to the one the JVM started with.
        TimeZone.setDefault(null);
        Phr.restore();
    }

    @Test
    public void addViewAndDeleteAProcedure() throws Exception {
        // A patient west of UTC: the picked day must not show as the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kProcedures"));
        FragmentPhrProceduresBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());

        // ivAdd opens the add form, which becomes the current fragment.
        Phr.click(list.ivAdd);
        Fragment add = Phr.current(activity);
        FragmentPhrAddProcedureBinding form = DataBindingUtil.getBinding(add.requireView());
        form.etProcedure.setText("Appendectomy");
        form.etCondition.setText("Appendicitis");
        form.etHospital.setText("Springfield General");
        Phr.click(form.tvDate);
        // Picks a date whose day is 1. The text must contain "/01/", which a day shifted back by
        // the New York offset would lack.
        Phr.pickDate(add, 1);
        assertTrue(form.tvDate.getText().toString(), form.tvDate.getText().toString().contains("/01/"));
        Phr.click(form.tvSave);
        // The same Vitals helper the immunization test uses, here called with 11; one row after
        // the save shows that a single procedure was stored.
        Phr.await(() -> Vitals.rows(server, 11).size() == 1);
        JsonObject stored = Vitals.data(Vitals.rows(server, 11).get(0));
        assertEquals("Appendectomy", stored.get("procedure").getAsString());
        // The stored row carries the typed procedure and hospital under those keys.
        assertEquals("Springfield General", stored.get("hospital").getAsString());

        Phr.await(() -> Phr.destination(activity) == R.id.phrProceduresFragment);
        FragmentPhrProceduresBinding shown = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(shown.rvProceduresList, "Appendectomy"));
        // Clicking a row outside edit mode opens the form filled with that procedure.
        Phr.click(shown.rvProceduresList, "Appendectomy");
        FragmentPhrAddProcedureBinding view = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        assertEquals("Springfield General", view.etHospital.getText().toString());
        // A hidden Save button means the opened form cannot store changes.
        assertFalse(view.tvSave.isShown());
        // ivCancel returns to the list, whose binding is fetched again as "again".
        Phr.click(view.ivCancel);

        FragmentPhrProceduresBinding again = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(again.rvProceduresList, "Appendectomy"));
        // Edit, pick the row, Delete, then OK in the confirmation removes the procedure from the
        // backend.
        Phr.click(again.tvEdit);
        Phr.click(again.rvProceduresList, "Appendectomy");
        Phr.click(again.tvDelete);
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> Vitals.rows(server, 11).isEmpty());
        // The last procedure gone, the list no longer shows it and says there is nothing.
        Phr.await(() -> !Phr.shows(again.rvProceduresList, "Appendectomy") && again.tvNoData.isShown());
    }
}
