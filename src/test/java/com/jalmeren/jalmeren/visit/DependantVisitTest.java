/*
 * Drives a visit for a dependant who is picked from the family list, running under Robolectric.
 * Each test signs in and adds dependants through the same ServiceHandler calls the app makes. It
 * then walks the screens and checks the intents that were started and the rows in the backend
 * store. addDependant records each dependant's user ID in the shared added list. removeDependants
 * runs after every test and deletes those links. familyList and startedAScreen hold the navigation
 * and the intent polling that the tests share.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.call;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickInRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.context;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestToast;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.reportFor;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.dataCreator.ProfileDataCreator;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.core.Table;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Dependants (the visit side): the visit is for one of my dependants, picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class DependantVisitTest {

    /**
     * User IDs of the dependants that addDependant created. JUnit makes a new instance for each
     * test method, so this list only ever holds the current test's dependants until
     * removeDependants walks it.
     */
    private final List<String> added = new ArrayList<>();

    /** Removes the dependants a test added (the call DependantListactivity makes), so other tests see none. */
    @After
    public void removeDependants() throws Exception {
        ServiceHandler handler = new ServiceHandler(context());
        for (String userID : added) {
            AddDependant link = new AddDependant();
            // The delete names the same owner ID, "1001", under which addDependant filed the link,
            // and passes the dependant's user ID as the token.
            link.setUserID("1001");
            link.setToken(userID);
            call(l -> handler.deleteDependant(link, l));
        }
    }

    @Test
    public void visitForADependantRunsTheQuestionsForThem() throws Exception {
        HomePage home = signInToHome();
        String dependant = addDependant("Sam", "1950-02-01");

        // familyList returns once the list is visible and has an adapter, so the row click below
        // can find the dependant's row.
        DependantListactivity family = familyList(home);
        // Only the row's whole-item view selects the dependant. The started intent must target
        // NewSymptoms and carry the dependant's profile in the serializable "profileData" extra.
        clickInRow(family.findViewById(R.id.messaging_list), "Sam", R.id.wholeitem);
        Intent reasons = next(family);
        assertEquals(NewSymptoms.class.getName(), reasons.getComponent().getClassName());
        assertEquals("Sam", ((UserProfileNew) reasons.getSerializableExtra("profileData")).getFirstName());

        NewSymptoms symptoms = start(reasons);
        clickRow(symptoms.findViewById(R.id.symptoms_list), "Follow-up");
        // The store is read only after the first question shows. By then the app is expected to
        // have saved the encounter's ID in preferences under "Encounter_ID".
        QuestionsAssessment questions = start(next(symptoms));
        awaitText(questions.findViewById(R.id.questiontxt), "Are you feeling better?");

        // The encounter is the dependant's, reported by the signed-in patient.
        JsonObject encounter = store().table(VisitRoutes.ENCOUNTERS).get(pref("Encounter_ID"));
        // patientID must equal the user name that addDependant returned, not the signed-in user's
        // ID.
        assertEquals(dependant, encounter.get("patientID").getAsString());
        // extraData is a JSON string nested inside the encounter, so it is parsed a second time to
        // read the reported fields.
        JsonObject reported = new com.google.gson.JsonParser().parse(encounter.get("extraData").getAsString()).getAsJsonObject();
        assertEquals("Sam", reported.get("firstName").getAsString());
        // The list gives no pregnancy for Sam (gender 1), so it is reported as unknown, not as the gender.
        assertEquals("null", reported.get("pregnant").getAsString());
        // The questions were asked about valid JSON of the dependant, whose pregnancy is unknown.
        String info = store().table(VisitRoutes.ASSESSMENTS).get(encounter.get("assessmentID").getAsString())
                .get("assessmentInfo").getAsString();
        // assessmentInfo is a string whose "patient" member is itself a string, which is why there
        // are two nested JSONObject parses. Either parse throws if the text is not valid JSON.
        JSONObject patient = new JSONObject(new JSONObject(info).getString("patient"));
        assertEquals("Sam", patient.getString("firstName"));
        // getAsString above read pregnant as the text "null". Here isNull passes only for a real
        // JSON null or a missing key.
        assertTrue(patient.isNull("pregnant"));
    }

    @Test
    public void dependantYoungerThanTheClinicsMinimumAgeIsRefused() throws Exception {
        HomePage home = signInToHome();
        // This birth date makes the dependant younger than the 18-year limit named in the expected
        // toast. Tapping the row must show that toast and start no screen.
        addDependant("Kim", "2015-06-01");

        DependantListactivity family = familyList(home);
        clickInRow(family.findViewById(R.id.messaging_list), "Kim", R.id.wholeitem);
        assertEquals("This service is not available for patients under 18 years old", latestToast());
        // A null next started activity proves the list did not move on to symptoms.
        assertNull(org.robolectric.Shadows.shadowOf(family).getNextStartedActivity());
    }

    @Test
    public void visitWhileActingForADependantOffersTheProtocolsForTheirGender() throws Exception {
        // Cough is only for gender 1: Sam's, not the signed-in patient's (0).
        store().table(ClinicRoutes.PROTOCOLS).update(VisitFlow.CLINIC + "|2", p -> p.addProperty("gender", 1));
        // The finally block sets gender 2 back on the protocol row, so the change cannot leak into
        // later tests even when an assertion fails.
        try {
            signInToHome();
            addDependant("Sam", "1950-02-01");
            // Opened with fromHome set, choosing a dependant leads back to HomePage rather than to
            // NewSymptoms. The visit is then started from that home.
            DependantListactivity family = start(new Intent(context(), DependantListactivity.class).putExtra("fromHome", true));
            androidx.recyclerview.widget.RecyclerView dependants = family.findViewById(R.id.messaging_list);
            // Clicking before the adapter has rows would find no dependant's row to tap.
            Backend.await(() -> dependants.getAdapter() != null && dependants.getAdapter().getItemCount() > 0);
            clickInRow(family.findViewById(R.id.messaging_list), "Sam", R.id.wholeitem);
            HomePage home = start(next(family));

            click(home, R.id.includeINeedMedicalAssistance);
            NewAssessment consent = start(next(home));
            click(consent, R.id.chbPatientInformedConsent);
            click(consent, R.id.btnStart);
            // Sam's profile comes slowly: the backend holds its profiles until a screen opens or
            // two seconds pass, time enough for the protocols to load.
            Table profiles = store().table(ProfileRoutes.PROFILES);
            // The lock on the profiles table is held until the loop ends. The loop idles the main
            // looper every 10 ms so that posted UI work still runs. It stops once consent starts a
            // real screen or 2000 ms pass.
            synchronized (profiles) {
                // The answer is "Me" because the app now acts for the dependant, who becomes the
                // visit's patient without the family list.
                reportFor("Me");
                long end = System.currentTimeMillis() + 2000;
                while (System.currentTimeMillis() < end && !startedAScreen(consent)) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            }
            Intent reasons = next(consent);
            assertEquals(NewSymptoms.class.getName(), reasons.getComponent().getClassName());
            NewSymptoms symptoms = start(reasons);
            // row returns null when no symptom row shows that text. A non-null row proves the
            // gender-1 protocol was offered to the dependant.
            assertNotNull(VisitFlow.row(symptoms.findViewById(R.id.symptoms_list), "Cough"));
            assertEquals("Sam", ((UserProfileNew) reasons.getSerializableExtra("profileData")).getFirstName());
        } finally {
            store().table(ClinicRoutes.PROTOCOLS).update(VisitFlow.CLINIC + "|2", p -> p.addProperty("gender", 2));
        }
    }

    /** Whether the screen has started another (permission requests aside). */
    private static boolean startedAScreen(android.app.Activity from) {
        // Intents with no component, such as permission requests, are consumed so they are
        // skipped. An intent that names a component is only peeked, which leaves it for the
        // next(consent) call that follows.
        Intent peek;
        while ((peek = shadowOf(from).peekNextStartedActivity()) != null && peek.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return peek != null;
    }

    /** Starts a visit from the home and answers "Family member or Dependent": the list of my dependants. */
    private static DependantListactivity familyList(HomePage home) throws Exception {
        click(home, R.id.includeINeedMedicalAssistance);
        NewAssessment consent = start(next(home));
        click(consent, R.id.chbPatientInformedConsent);
        click(consent, R.id.btnStart);
        // Choosing the dependant answer sends consent on to DependantListactivity instead of to
        // the symptoms.
        reportFor("Family member or Dependent");
        Intent family = next(consent);
        assertEquals(DependantListactivity.class.getName(), family.getComponent().getClassName());
        DependantListactivity list = start(family);
        Backend.await(() -> list.findViewById(R.id.messaging_list).isShown()
                && ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.messaging_list)).getAdapter() != null);
        return list;
    }

    /**
     * Adds a dependant of the signed-in patient with the calls NewDependant makes: a new account,
     * its profile, the clinic link and the dependant link. Answers the dependant's user name.
     */
    String addDependant(String firstName, String dob) throws Exception {
        ServiceHandler handler = new ServiceHandler(context());
        // System.nanoTime makes each user name unique, so repeated calls and other tests sharing
        // the store never collide on a name.
        String username = "patient@clinic.example-" + firstName + "-" + System.nanoTime();
        EmailSignUp signUp = new EmailSignUp();
        signUp.setEmail(username);
        signUp.setPassword("Dependant#" + System.nanoTime());
        // The sign-up call answers the new account's user ID, and every later call keys on that
        // ID.
        String userID = ((ParkwayMSWLogin) call(l -> handler.createuserid(signUp, l))).getUserID();

        UserProfileNew profile = new UserProfileNew();
        profile.setUserID(userID);
        profile.setFirstName(firstName);
        profile.setLastName("Example");
        profile.setScreenName(firstName + " Example");
        profile.setDob(dob);
        // Gender "1" is what the protocol test relies on to have its gender-1 protocol offered.
        profile.setGender("1");
        profile.setProviderStatus("P");
        profile.setOemID("100");
        // The date of birth appears twice: once through setDob and once inside the hand-built
        // extraData JSON.
        profile.setExtraData("{\"clinicID\":\"100344\",\"dateofbirth\":\"" + dob + "\"}");
        call(l -> handler.getNewlyUpdateUserProfile(profile, l));
        call(l -> handler.addPatientToClinic(new ProfileDataCreator(context()).createAddPatientToClinic("100344", userID, username), l));

        AddDependant link = new AddDependant();
        link.setUserID("1001");
        link.setUsername(username);
        link.setAuthorized(true);
        link.setRole(2);
        // The link is filed under owner "1001" by user name. The user ID is added to added only
        // after this call returns, so removeDependants deletes only links that were actually made.
        call(l -> handler.addDependUser(link, l));
        added.add(userID);
        return username;
    }
}
