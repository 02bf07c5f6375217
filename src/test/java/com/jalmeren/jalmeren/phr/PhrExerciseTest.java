/*
 * Logs, edits and deletes one exercise through the add form, checking the calories the form
 * computes and the fields stored in the stub's vitals rows. Phr.saveProfile puts the weight in
 * place before the activity opens, because the form uses it when it computes calories. After each
 * return to the list a fresh binding is taken from the current fragment instead of reusing the
 * earlier one.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddExerciseBinding;
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrExerciseBinding;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exercise log: pick the exercise and its duration, the calories follow from the profile's weight. */
@RunWith(RobolectricTestRunner.class)
public class PhrExerciseTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void logAnExerciseWithItsCalories() throws Exception {
        BackendStub server = Phr.signIn();
        Phr.saveProfile("154", "70");
        PhrActivity activity = Phr.open();
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kExercise"));
        FragmentPhrExerciseBinding list = DataBindingUtil.getBinding(Phr.current(activity).requireView());

        Phr.click(list.ivAdd);
        FragmentPhrAddExerciseBinding form = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // Picker values are indexes: hours index 1 and minutes index 6 make 90 minutes in all, the
        // T value checked below.
        Phr.turn(form.npSports, 17);      // Jogging, 7.0 METs
        Phr.turn(form.npHours, 1);
        Phr.turn(form.npMins, 6);         // 30 minutes
        // 154 lb = 69.85 kg; 7.0 METs x 69.85 kg x 1.5 h
        assertEquals("733", form.etCaloriesValue.getText().toString());
        Phr.click(form.tvSave);

        Phr.await(() -> Vitals.rows(server, 8).size() == 1);
        JsonObject stored = Vitals.data(Vitals.rows(server, 8).get(0));
        assertEquals("Jogging", stored.get("E").getAsString());
        // T is stored in minutes: 1 h 30 min is 90.
        assertEquals("90", stored.get("T").getAsString());
        assertEquals("733", stored.get("C").getAsString());

        Phr.await(() -> Phr.destination(activity) == R.id.phrExerciseFragment);
        FragmentPhrExerciseBinding shown = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        // The list row joins the calorie number and Cals with no space.
        Phr.await(() -> Phr.shows(shown.getRoot(), "Jogging") && Phr.shows(shown.getRoot(), "733Cals"));

        // Edited for its hours alone, the exercise keeps its kind and its minutes.
        Phr.click(shown.tvEdit);
        Phr.click(shown.getRoot(), "Jogging");
        Phr.click(shown.tvEdit);
        FragmentPhrAddExerciseBinding edit = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.turn(edit.npHours, 2);
        // 7.0 METs x 69.85 kg x 2.5 h
        assertEquals("1222", edit.etCaloriesValue.getText().toString());
        Phr.click(edit.tvSave);
        Phr.await(() -> "1222".equals(Vitals.data(Vitals.rows(server, 8).get(0)).get("C").getAsString()));
        // Only the hours changed, so T goes from 90 to 150: 2 h plus the kept 30 minutes.
        assertEquals("150", Vitals.data(Vitals.rows(server, 8).get(0)).get("T").getAsString());

        Phr.await(() -> Phr.destination(activity) == R.id.phrExerciseFragment);
        FragmentPhrExerciseBinding again = DataBindingUtil.getBinding(Phr.current(activity).requireView());
        Phr.await(() -> Phr.shows(again.getRoot(), "Jogging"));
        Phr.click(again.tvEdit);
        Phr.click(again.getRoot(), "Jogging");
        Phr.click(again.tvDelete);
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        Phr.await(() -> Vitals.rows(server, 8).isEmpty());
        // The last exercise gone, the list no longer shows it and says there is nothing.
        Phr.await(() -> !Phr.shows(again.rvExercisesList, "Jogging") && again.tvNoData.isShown());
    }
}
