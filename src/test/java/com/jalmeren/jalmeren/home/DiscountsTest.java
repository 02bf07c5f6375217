/*
 * Robolectric tests for the drug discount card slider and the multi-step health discount program,
 * run against a stub backend that is started once for the class. Each test first changes server
 * rows through the Patient helpers: clinicSetting for the card list, and profileChange for the
 * HDSTATUS custom field that picks the program's state. It then drives the screens by taps and
 * synthetic touches and checks the screens that open, the text shown and the rows the server
 * stored. Patient keeps each row before its first change, and restore puts it back after every
 * test.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.messaging.DrugDiscountCard;
import com.jalmeren.jalmeren.activities.newview.HealthDiscountProgramActivity;
import com.jalmeren.jalmeren.activities.newview.HealthDiscountSubmmitLabOrderFragment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The drug discount cards and the health discount program. */
@RunWith(RobolectricTestRunner.class)
public class DiscountsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before any test of the class, so every test talks to the same running stub.
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        // Puts back the clinic and profile rows that clinicSetting and profileChange remembered,
        // then forgets them; without this a setting or HDSTATUS value from one test would still be
        // there in the next.
        Patient.restore();
    }

    @Test
    public void drugDiscountCardsSlideWithTheirNames() throws Exception {
        String images = Patient.server().baseUrl() + "Files/Get/";
        // The setting is a JSON string that holds an array, not a JsonArray. Each card's url
        // points under the stub server's Files/Get/ path, so the slider loads its images from the
        // same backend.
        Patient.clinicSetting("DrugDiscountCard", new JsonPrimitive("[{\"name\":\"SingleCare\",\"url\":\"" + images
                + "card-1\"},{\"name\":\"FamilyWize\",\"url\":\"" + images + "card-2\"}]"));
        HealthInformation tools = ToolsTest.tools();
        ListView list = tools.findViewById(R.id.list_view);
        // The item is found by its title in the Tools list; performItemClick gets a null view
        // because only the position is needed to start the screen.
        list.performItemClick(null, ToolsTest.items(list).indexOf("Prescription Saving Card"), 0);
        // follow waits for the started intent, asserts that it names DrugDiscountCard, then
        // creates and resumes that screen.
        DrugDiscountCard cards = Patient.follow(tools, DrugDiscountCard.class).get();

        assertEquals("SingleCare", Patient.text(cards, R.id.tv_title));
        swipeLeft(cards.findViewById(R.id.image_slider));
        assertEquals("FamilyWize", Patient.text(cards, R.id.tv_title));
        // With only two cards, a second left swipe wraps back to the first one, so the title
        // returns to the first name.
        swipeLeft(cards.findViewById(R.id.image_slider));
        assertEquals("SingleCare", Patient.text(cards, R.id.tv_title));
    }

    @Test
    public void healthDiscountProgramStepsEndWithTheLabOrderSubmitted() throws Exception {
        // HDSTATUS "1" makes the home page show the program card (includeLay4), as the visibility
        // assertion below checks.
        Patient.profileChange("customFields", new JsonPrimitive("{\"HDSTATUS\":\"1\"}"));
        ActivityController<HomePage> homeScreen = Patient.home();
        HomePage home = homeScreen.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.includeLay4).getVisibility());
        home.findViewById(R.id.includeLay4).performClick();
        HealthDiscountProgramActivity program = Patient.follow(home, HealthDiscountProgramActivity.class).get();

        // Four presses of the step button move through the program's fragments to the
        // submit-lab-order fragment. Idling the main looper after each press lets the navigation
        // commit before the next lookup.
        for (int step = 0; step < 4; step++) {
            current(program).getView().findViewById(R.id.btn_health_discount).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment submit = current(program);
        assertTrue(submit instanceof HealthDiscountSubmmitLabOrderFragment);

        submit.getView().findViewById(R.id.ly_quest).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks on program do
        // not see it again.
        Intent quest = shadowOf(program).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), quest.getComponent().getClassName());
        assertEquals("https://www.questdiagnostics.com/locations/search", quest.getStringExtra("url"));

        submit.getView().findViewById(R.id.btn_idid_it).performClick();
        Backend.await(program::isFinishing);
        // customFields is stored on the profile row as a JSON string, so it is parsed again before
        // HDSTATUS is read; the submission turned "1" into "2".
        String fields = Patient.server().store().table("profiles").get(Patient.USER_ID).get("customFields").getAsString();
        assertEquals("2", JsonParser.parseString(fields).getAsJsonObject().get("HDSTATUS").getAsString());
        // Back on the home, the card tells that the lab order was submitted.
        homeScreen.pause().resume();
        // The card text is compared with the string resource, not a literal, so the check follows
        // the app's own wording.
        assertEquals(home.getString(R.string.home_health_discount_submitted), Patient.text(home, R.id.txtLay4Des));
    }

    @Test
    public void backOnTheFirstStepOfTheHealthDiscountProgramClosesIt() throws Exception {
        Patient.profileChange("customFields", new JsonPrimitive("{\"HDSTATUS\":\"1\"}"));
        HomePage home = Patient.home().get();
        home.findViewById(R.id.includeLay4).performClick();
        HealthDiscountProgramActivity program = Patient.follow(home, HealthDiscountProgramActivity.class).get();

        // On the first fragment the back icon finishes the whole activity instead of moving to an
        // earlier step.
        current(program).getView().findViewById(R.id.iv_back).performClick();
        assertTrue(program.isFinishing());
    }

    @Test
    public void submittedLabOrderIsShownInsteadOfTheProgram() throws Exception {
        // HDSTATUS "2" is the submitted state, so the card starts with the submitted text.
        Patient.profileChange("customFields", new JsonPrimitive("{\"HDSTATUS\":\"2\"}"));
        HomePage home = Patient.home().get();
        String submitted = home.getString(R.string.home_health_discount_submitted);
        assertEquals(submitted, Patient.text(home, R.id.txtLay4Des));

        home.findViewById(R.id.includeLay4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null here means tapping the card started no screen; an alert with the same submitted
        // text is shown instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.tvalertcontent);
        assertEquals(submitted, alert.getText().toString());
    }

    private static Fragment current(HealthDiscountProgramActivity program) {
        // Idles first so that pending fragment and navigation transactions are applied before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The host fragment found under this id owns the navigation. Its child manager's primary
        // navigation fragment is the destination on screen now.
        Fragment host = program.getSupportFragmentManager().findFragmentById(R.id.nav_graph_health_discount);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A quick finger movement from right to left across the view. */
    private static void swipeLeft(View view) {
        // All three events share one down time. The finger moves from x=600 to x=100 at y=100
        // within 20 ms, which is 500 px in 20 ms, enough for the slider to count it as a swipe to
        // the next image.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
