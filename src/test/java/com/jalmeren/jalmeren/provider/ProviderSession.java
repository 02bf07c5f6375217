package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/** The seeded provider's stored sign-in, the dashboard opened from it, and the patient's own calls. */
final class ProviderSession {
    static final String PROVIDER_ID = "1002";
    static final String PROVIDER_NAME = "provider@clinic.example";
    static final String PATIENT_ID = "1001";
    static final String PATIENT_NAME = "patient@clinic.example";
    static final String CLINIC_ID = "100344";
    static final String SECOND_PROVIDER_ID = "1902";
    static final String SECOND_PROVIDER_NAME = "second.provider@clinic.example";

    /** The screens a test opened, closed after it as the system closes them. */
    private static final java.util.List<ActivityController<?>> OPENED = new java.util.ArrayList<>();

    private ProviderSession() {
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Finishes and destroys every screen the test opened, newest first. */
    static void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        OPENED.clear();
    }

    static BackendStub server() {
        try {
            return Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What EmailSigninActivity stores after the provider signs in; the session starts afresh, as in a new process. */
    static void storeSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        Engine engine = Engine.getInstance().getNewInstance();
        engine.clearPreferences(context, false);
        context.getContentResolver().acquireContentProviderClient(context.getPackageName() + ".com.squareup.picasso").close();
        engine.storePreferences(context, "loginUserId", PROVIDER_ID);
        engine.storePreferences(context, "user_iD", PROVIDER_ID);
        engine.storePreferences(context, "loginUserName", PROVIDER_NAME);
        engine.storePreferences(context, "user_passWord", "Provider#2024");
        engine.storePreferences(context, "logged", true);
    }

    /** Runs SplashActivity on the stored sign-in (profile and clinic loaded) and returns the intent it starts. */
    static Intent splashIntent() throws InterruptedException {
        storeSignIn();
        ActivityController<SplashActivity> splash = track(Robolectric.buildActivity(SplashActivity.class).setup());
        Intent next = awaitStarted(splash.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The dashboard, started with the intent SplashActivity gives it. */
    static ActivityController<DashboardActivity> dashboard() throws InterruptedException {
        ActivityController<DashboardActivity> dashboard = track(Robolectric.buildActivity(DashboardActivity.class, splashIntent()).setup());
        // The dashboard tab polls once a second until the screen is ready; a user looks at it that long.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return dashboard;
    }

    /** The encounter wizard of a new async case the provider accepted from the queue (as in EncounterQueueTest). */
    static ActivityController<com.jalmeren.jalmeren.activities.WebViewcustom> acceptCase(String assessmentName) throws Exception {
        patientAddsEncounter(0, 0, assessmentName);
        DashboardActivity dashboard = dashboard().get();
        dashboard.findViewById(com.jalmeren.jalmeren.oem.R.id.asynchronus_img).performClick();
        com.jalmeren.jalmeren.providerBlock.activities.EncounterListType queue =
                ProviderSession.<com.jalmeren.jalmeren.providerBlock.activities.EncounterListType>open(awaitStarted(dashboard)).get();
        androidx.recyclerview.widget.RecyclerView list = queue.findViewById(com.jalmeren.jalmeren.oem.R.id.rcEncounterList);
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(EncounterQueueTest.rowOf(list, assessmentName)).findViewById(com.jalmeren.jalmeren.oem.R.id.relayEncounter).performClick();
        awaitDialogWith(com.jalmeren.jalmeren.oem.R.id.btnCancel).findViewById(com.jalmeren.jalmeren.oem.R.id.btnCancel).performClick();
        Intent wizard = awaitStarted(queue);
        int mark = mark();
        ActivityController<com.jalmeren.jalmeren.activities.WebViewcustom> web = open(wizard);
        // The wizard loads the patient's devices, and the patient's profile, then the clinic's forms.
        awaitRequest(mark, "User/GetDevices");
        Backend.await(() -> field(web.get(), "formSickLink") != null);
        return web;
    }

    /** A screen's field, read as the screen holds it (to wait until an answer has been taken in). */
    static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The patient's screen, opened from the dashboard's patient list as the provider opens it. */
    static ActivityController<com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity> openPatient()
            throws Exception {
        DashboardActivity dashboard = dashboard().get();
        ((com.google.android.material.tabs.TabLayout) dashboard.findViewById(com.jalmeren.jalmeren.oem.R.id.tab)).getTabAt(2).select();
        androidx.recyclerview.widget.RecyclerView list = awaitView(dashboard, com.jalmeren.jalmeren.oem.R.id.messaging_list);
        Backend.await(() -> list.getChildCount() > 0);
        list.getChildAt(EncounterQueueTest.rowOf(list, "Pat Example")).findViewById(com.jalmeren.jalmeren.oem.R.id.wholeitem).performClick();
        ActivityController<com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity> patient = open(awaitStarted(dashboard));
        // The screen loads the patient's devices, and the patient's id, then profile, then the clinic's forms.
        Backend.await(() -> field(patient.get(), "userLoginDevice") != null && field(patient.get(), "profile") != null);
        return patient;
    }

    /** How many requests the server has had so far. */
    static int mark() throws Exception {
        return server().store().requests().size();
    }

    /** Waits until the server has answered, after the mark, a request whose path holds the text; returns the last one. */
    static JsonObject awaitRequest(int mark, String pathPart) throws Exception {
        BackendStub server = server();
        JsonObject[] found = new JsonObject[1];
        Backend.await(() -> {
            java.util.List<JsonObject> requests = server.store().requests();
            for (JsonObject request : requests.subList(Math.min(mark, requests.size()), requests.size())) {
                String path = com.jalmeren.stub.backend.core.Json.str(request, "path");
                if (path != null && path.contains(pathPart) && request.has("status")) {
                    found[0] = request;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether, after the main looper ran what it has, the server got a request whose path holds the text since the mark. */
    static boolean requestedSince(int mark, String pathPart) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<JsonObject> requests = server().store().requests();
        return requests.subList(Math.min(mark, requests.size()), requests.size()).stream()
                .anyMatch(r -> String.valueOf(com.jalmeren.stub.backend.core.Json.str(r, "path")).contains(pathPart));
    }

    /** The next screen of the app started, once one is (permission requests and other implicit intents are passed over). */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        Backend.await(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Opens the screen an intent names, as the app would, and runs it to resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    /** The view of that id on screen, once the screen shows one. */
    @SuppressWarnings("unchecked")
    static <V extends android.view.View> V awaitView(Activity activity, int viewId) throws InterruptedException {
        Object[] found = new Object[1];
        Backend.await(() -> {
            android.view.View view = activity.findViewById(viewId);
            found[0] = view;
            return view != null && view.isShown();
        });
        return (V) found[0];
    }

    /** The showing dialog that holds the view, once one does. */
    static android.app.Dialog awaitDialogWith(int viewId) throws InterruptedException {
        android.app.Dialog[] found = new android.app.Dialog[1];
        Backend.await(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The patient's own Encounters/Add, as the patient app sends it; answers the new encounter's id. */
    static String patientAddsEncounter(int type, int status, String assessmentName) throws InterruptedException {
        EncounterCreateApi encounter = new EncounterCreateApi();
        encounter.setUserID(PATIENT_ID);
        encounter.setClinicID(CLINIC_ID);
        encounter.setPatientID(PATIENT_NAME);
        encounter.setMrnID(PATIENT_NAME);
        encounter.setSubmitterID(PATIENT_NAME);
        encounter.setAssessmentName(assessmentName);
        encounter.setAssessment(assessmentName);
        encounter.setConfig(assessmentName);
        encounter.setCreated("" + System.currentTimeMillis());
        encounter.setProcessed("" + System.currentTimeMillis());
        encounter.setDiagnosis("");
        encounter.setTreatment("");
        encounter.setInterview("");
        encounter.setAttendingProviderID("");
        encounter.setProviderID("");
        encounter.setExtraData("{\"firstName\":\"Pat\",\"lastName\":\"Example\",\"gender\":\"0\",\"dob\":\"1990-04-12\","
                + "\"state\":\"IL\",\"oemID\":100,\"clinicId\":\"" + CLINIC_ID + "\"}");
        encounter.setType(type);
        encounter.setStatus(status);
        encounter.setState(status);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).addEncounter(encounter, listener(answer));
        Backend.await(() -> answer.get() != null);
        assertEquals(AssessDocUpdateSuccess.class, answer.get().getClass());
        return ((AssessDocUpdateSuccess) answer.get()).getEncounterID();
    }

    /** The patient's own profile update that keeps a card on file (as the patient's payment screen saves it). */
    static void patientPutsACardOnFile() throws Exception {
        ServiceHandler service = new ServiceHandler(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        service.getProfileDetails(PATIENT_ID, listener(answer));
        Backend.await(() -> answer.get() != null);
        com.jalmeren.jalmeren.model.UserProfileNew profile = (com.jalmeren.jalmeren.model.UserProfileNew) answer.get();
        org.json.JSONObject extra = new org.json.JSONObject(profile.getExtraData());
        extra.put("creditCardInfo", "VISA XXX-4242");
        profile.setExtraData(extra.toString());
        answer.set(null);
        service.updateUserProfile(profile, listener(answer));
        Backend.await(() -> answer.get() != null);
    }

    /** The provider's own file upload (as the app's attachment upload sends it). */
    static void providerUploads(String fileName) throws Exception {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/pdf"), "%PDF-1.4 form".getBytes());
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", fileName, body);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).getUploadAPI(PROVIDER_ID, part, listener(answer));
        Backend.await(() -> answer.get() != null);
    }

    /** A second provider of the clinic: provider accounts come from the clinic's set-up, not from an app call. */
    static void seedSecondProvider() throws Exception {
        if (server().store().table("users").contains(SECOND_PROVIDER_ID)) {
            return;
        }
        String seed = "{\"users\":[{\"userID\":\"" + SECOND_PROVIDER_ID + "\",\"username\":\"" + SECOND_PROVIDER_NAME + "\","
                + "\"password\":\"Second#2024\",\"profile\":{\"firstName\":\"Sam\",\"lastName\":\"Second\","
                + "\"providerStatus\":\"C\",\"npi\":\"1245319599\",\"clinicID\":\"" + CLINIC_ID + "\",\"oemID\":\"100\"}}]}";
        com.jalmeren.stub.backend.Seed.load(server().store(), new java.io.ByteArrayInputStream(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** The patient's app registers its push tokens (Devices/AddToken), as it does after signing in. */
    static void patientRegistersADevice() throws Exception {
        com.jalmeren.jalmeren.model.AddTokenAPI token = new com.jalmeren.jalmeren.model.AddTokenAPI();
        token.setUserID(PATIENT_ID);
        token.setDeviceToken("patient-fcm-token");
        token.setVoipToken("patient-voip-token");
        token.setAppID(100);
        token.setOsID(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).addToken(token, listener(answer));
        Backend.await(() -> answer.get() != null);
    }

    /** A delivery task of the clinic, in the created state: tasks come from the clinic's delivery service, not from an app call. */
    static String seedDeliveryTask(String name) {
        String id = server().store().newId();
        server().store().table("deliveryTasks").put(id, com.jalmeren.stub.backend.core.Json.object("id", id, "clinicID", CLINIC_ID,
                "taskName", name, "status", 0, "taskDate", System.currentTimeMillis()));
        return id;
    }

    /** The patient's own health record entries (PHR: UserAllergies/Add, Medications/Add), as the patient's app sends them. */
    static void patientRecords(String allergy, String medication) throws Exception {
        com.jalmeren.jalmeren.retrofit.ApiEndpointInterface api = com.jalmeren.jalmeren.HandlingServices.ApiClient.buildService(RuntimeEnvironment.getApplication());
        com.jalmeren.jalmeren.retrofit.RUserAllergy entry = new com.jalmeren.jalmeren.retrofit.RUserAllergy();
        entry.setUserID(PATIENT_ID);
        entry.setAllergyName(allergy);
        entry.setAllergyID("1");
        entry.setAllergyCategoryID("1");
        entry.setCategoryName("Drug");
        assertEquals(200, api.addUserAllergies(entry).execute().code());
        com.jalmeren.jalmeren.retrofit.MedicationAdd add = new com.jalmeren.jalmeren.retrofit.MedicationAdd();
        add.setUserID(PATIENT_ID);
        com.jalmeren.jalmeren.retrofit.MedicationList drug = new com.jalmeren.jalmeren.retrofit.MedicationList();
        drug.setDrugName(medication);
        add.setMedicationList(java.util.List.of(drug));
        assertEquals(200, api.addMedication(add).execute().code());
    }

    /** What the form page does when the user fills and submits it: posts its fields; answers the saved form's address it moves on to. */
    static String submitForm(String pageUrl, String fields) throws Exception {
        java.net.URI page = java.net.URI.create(pageUrl);
        String submit = pageUrl.substring(0, pageUrl.indexOf('?')) + "/Submit";
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(submit).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String hidden = page.getRawQuery().replace("&visitSummary=true", "");
        post.getOutputStream().write((hidden + "&" + fields).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        String html = new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        org.junit.Assert.assertTrue(html, link.find());
        return link.group(1).replace("&amp;", "&");
    }

    /** The patient's app notifies the provider (Notifications/NotifyUser). */
    static void patientNotifiesTheProvider(String message) throws Exception {
        com.jalmeren.jalmeren.model.NotifyUser notify = new com.jalmeren.jalmeren.model.NotifyUser();
        notify.setEmail(PROVIDER_NAME);
        notify.setSubject("Pat Example");
        notify.setMessage(message);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).notifyUser(notify, listener(answer));
        Backend.await(() -> answer.get() != null);
    }

    /** A patient who signs up in the app (Email/SignUp), is added to the clinic and fills the name in the profile. */
    static void newPatientOfTheClinic(String email, String firstName, String lastName) throws Exception {
        if (com.jalmeren.stub.backend.routes.AccountRoutes.findAccount(server().store(), email).isPresent()) {
            return;
        }
        com.jalmeren.jalmeren.retrofit.ApiEndpointInterface api = com.jalmeren.jalmeren.HandlingServices.ApiClient.buildService(RuntimeEnvironment.getApplication());
        com.jalmeren.jalmeren.model.EmailSignUp signUp = new com.jalmeren.jalmeren.model.EmailSignUp();
        signUp.setEmail(email);
        signUp.setEmailAddress(email);
        signUp.setPassword("Newcomer#2024");
        String userID = api.createuserid(signUp).execute().body().getUserID();
        com.jalmeren.jalmeren.model.AddpatientToClinic join = new com.jalmeren.jalmeren.model.AddpatientToClinic();
        join.setClinicID(CLINIC_ID);
        join.setPatientID(userID);
        join.setUsername(email);
        assertEquals(200, api.addpatienttoclinic(join).execute().code());
        com.jalmeren.jalmeren.model.UserProfileNew profile = new com.jalmeren.jalmeren.model.UserProfileNew();
        profile.setUserID(userID);
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        AtomicReference<Object> answer = new AtomicReference<>();
        new ServiceHandler(RuntimeEnvironment.getApplication()).updateUserProfile(profile, listener(answer));
        Backend.await(() -> answer.get() != null);
    }

    /** Turns one setting of the clinic's configuration on or off on the server; answers the clinic as it was, to put back. */
    static JsonObject clinicSetting(String key, boolean value) {
        JsonObject clinic = server().store().table("clinics").get(CLINIC_ID);
        server().store().table("clinics").update(CLINIC_ID, row -> row.getAsJsonObject("clinicConfig").getAsJsonObject("config").addProperty(key, value));
        return clinic;
    }

    static JsonObject encounter(String encounterID) {
        return server().store().table("encounters").get(encounterID);
    }

    /** A listener that keeps the answer, or the failure text. */
    static DataListener<Object> listener(AtomicReference<Object> answer) {
        return new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data == null ? "answered" : data);
            }

            @Override
            public void onFailure(String errorMsg) {
                answer.set("failed: " + errorMsg);
            }
        };
    }
}
