/*
 * Runs one refusal test per row of readings(). Each row names the menu tile and optional sub-tile,
 * the vital type the server stores it under, the text for named binding fields, and the expected
 * message. The test types the values through reflection on the data-binding class and presses
 * save. It then requires the message as a toast or on screen, the add screen still current, no
 * Vitals/Add request since saving began, and no stored row of that type.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/** The reading rules: a value out of range or missing is refused on the add screen and nothing is stored. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhrVitalRulesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> readings() {
        // Each row holds a display name, tile, sub-tile or null, vital type, field name to text,
        // and message. The field names are public fields of that add screen's binding class.
        return Arrays.asList(new Object[][]{
                {"SpO2 above 100 %", "KPulseOximeter", null, 13, Map.of("etSpo2", "101", "etPulse", "72"), "kEnterCorrectValue"},
                {"pulse of only a decimal point", "KPulseOximeter", null, 13, Map.of("etSpo2", "97", "etPulse", "."), "Please select Bpm value"},
                {"peak flow above 1000 L/min", "kPeakFlow", null, 31, Map.of("etPefValue", "1200", "etFevValue", "3", "etFvcValue", "4"), "kvalidatePEFRange"},
                {"temperature of zero", "kTemperature|Temperature", null, 14, Map.of("etTempValue", "0"), "kEnterCorrectValue"},
                {"INR of only a decimal point", "kProtimeInr|Protime/INR", null, 15, Map.of("etInrValue", "."), "kPleaseEnteProtimeINR"},
                {"A1C of zero", "kDiabetesManagement|Diabetes Management", "kA1c", 16, Map.of("etA1cValue", "0"), "kPleaseSpecifyA1CPercentage"},
                {"no glucose value", "kDiabetesManagement|Diabetes Management", "kTextBloodGlucose", 2, Map.of(), "kFillGlucoseValue"},
                {"score of 10", "kPHQ9", null, 55, Map.of("etScoreValue", "10"), "kEnterCorrectValue"},
                {"a body measurement missing", "kBodyMeasurement", null, 19, Map.of("etWaistValue", "34"), "kFieldIsMissing"},
        });
    }

    private final String tile;
    private final String subTile;
    private final int type;
    private final Map<String, String> typed;
    private final String message;

    /**
     * rule is only the display name that {0} in the Parameters name shows, and it is not kept.
     */
    public PhrVitalRulesTest(String rule, String tile, String subTile, int type, Map<String, String> typed, String message) {
        this.tile = tile;
        this.subTile = subTile;
        this.type = type;
        this.typed = typed;
        this.message = message;
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void theReadingIsRefused() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        Fragment add = Vitals.openAdd(activity, tile, subTile, new int[1]);
        // Requests counted before saving, so that only those made by the save are checked.
        int sent = server.store().requests().size();
        ViewDataBinding form = DataBindingUtil.getBinding(add.requireView());
        // An empty map, as in the glucose row, types nothing and saves the form as it opened.
        for (Map.Entry<String, String> field : typed.entrySet()) {
            ((TextView) form.getClass().getField(field.getKey()).get(form)).setText(field.getValue());
        }
        Phr.click(add.requireView(), Utils.localizedString("kSave"));

        // Every row's message is passed through Utils.localizedString before it is compared.
        String expected = Utils.localizedString(message);
        // Passes if the latest toast has the text or if any view in the window shows it.
        assertTrue(expected.equals(ShadowToast.getTextOfLatestToast()) || Phr.shows(activity.getWindow().getDecorView(), expected));
        // The add fragment must still be the current one, so a refused save has not navigated
        // away.
        assertEquals(add, Phr.current(activity));
        assertEquals(0, server.store().requests().stream().skip(sent).filter(r -> r.get("path").getAsString().endsWith("Vitals/Add")).count());
        assertTrue(Vitals.rows(server, type).isEmpty());
    }
}
