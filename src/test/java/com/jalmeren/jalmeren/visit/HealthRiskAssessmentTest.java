/*
 * Takes the health risk assessment from its code to its score. enterCode signs in, opens the
 * assessment screen, types a code into the prompt dialog and confirms it. It then idles the main
 * looper so the check can finish. A valid code leads to HRAWizard, whose questions are answered
 * through choose and the next button until the result text shows. An unknown code must show the
 * refusal toast and start no screen.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.context;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestToast;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.parkway.HRAWizard;
import com.jalmeren.jalmeren.parkway.HealthRiskAssessment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The health risk assessment — its code, then its questions, then the score. */
@RunWith(RobolectricTestRunner.class)
public class HealthRiskAssessmentTest {

    @Test
    public void validCodeOpensTheQuestionsAndTheAnswersAreScored() throws Exception {
        HealthRiskAssessment hra = enterCode("HRA-2024");
        assertEquals("Privacy Policy", ((TextView) hra.findViewById(R.id.link_hra_terms)).getText().toString());
        Intent wizardIntent = next(hra);
        assertEquals(HRAWizard.class.getName(), wizardIntent.getComponent().getClassName());
        HRAWizard wizard = start(wizardIntent);
        TextView question = wizard.findViewById(R.id.txtHraQuestion);
        // The first question loads asynchronously, so the test waits for its text before
        // answering.
        Backend.await(() -> "How often do you exercise?".contentEquals(question.getText()));

        click(wizard, R.id.btnHraNext);                       // nothing chosen yet
        // Pressing next with no choice only shows the toast. The question stays the same, which
        // the assertion on the next question relies on.
        assertEquals("Answer is required", latestToast());
        choose(wizard, "Rarely");
        click(wizard, R.id.btnHraNext);
        assertEquals("Do you smoke?", question.getText().toString());
        choose(wizard, "Yes");
        click(wizard, R.id.btnHraNext);                       // submit

        TextView result = wizard.findViewById(R.id.txtHraResult);
        Backend.await(result::isShown);
        // The score and the risk level share one text view, separated by a newline.
        assertEquals("Your score: 5\nRisk level: High", result.getText().toString());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        HealthRiskAssessment hra = enterCode("NOPE-1");
        Backend.await(() -> latestToast() != null);
        assertEquals("HRA ID provided is not valid. Please provide a valid HRA ID.", latestToast());
        // A null next activity proves the refused code did not open the wizard.
        assertEquals(null, shadowOf(hra).getNextStartedActivity());
    }

    /** Opens the assessment screen (as its menu entry does) and types the code into its prompt. */
    private static HealthRiskAssessment enterCode(String code) throws Exception {
        signInToHome();
        HealthRiskAssessment hra = start(new Intent(context(), HealthRiskAssessment.class));
        click(hra, R.id.btnStartHra);
        // The latest alert dialog is the code prompt. Its view is cast to EditText, so the
        // prompt's content must be the text field itself.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(code);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the code posts work to the main looper, and idling lets the check finish
        // before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return hra;
    }

    private static void choose(HRAWizard wizard, String choice) {
        View button = withText(wizard.findViewById(R.id.rgHraChoices), choice);
        button.performClick();
        // getCheckedRadioButtonId returns -1 when nothing is checked, so this confirms that the
        // click selected a choice.
        assertEquals(true, ((RadioGroup) wizard.findViewById(R.id.rgHraChoices)).getCheckedRadioButtonId() != -1);
    }
}
