/*
 * Robolectric tests of secure messaging against a stub backend. A per-test ClinicSettings sets
 * clinic flags, and @After restores them so they do not leak into other tests. The first test runs
 * the whole patient flow in order. It opens the support chat, sends a text and then a picture,
 * seeds a second conversation straight into the store, and returns to the list to search it and
 * delete the support chat. Each step waits on the stub's tables or on the views. The second test
 * checks that a list opened from a chat push loads the clinic saved in preferences. Small helpers
 * read conversations, messages and the request log from the stub's store.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.ProfileRoutes;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Secure messaging between the patient and the clinic's assistant (the seed provider). */
@RunWith(RobolectricTestRunner.class)
public class SecureMessagingTest {
    private static BackendStub server;
    /**
     * A new instance per test; it keeps the settings it changed so restore() can put them back.
     */
    private final ClinicSettings clinic = new ClinicSettings();

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void restoreClinic() throws Exception {
        // Runs even when a test fails, so a changed clinic setting never reaches the next test.
        clinic.restore();
    }

    @Test
    public void patientChatsWithSupportSendsTextAndPictureThenDeletesTheConversation() throws Exception {
        // The seed provider is made the clinic assistant, so the Support row leads to a
        // conversation with them; set returns the settings object, which lets calls chain.
        clinic.set("clinicAssistant", SignedIn.PROVIDER).set("deleteChat", true);
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.chaticon_img.performClick();
        ActivityController<Secure_Messaging> listScreen = SignedIn.controller(Secure_Messaging.class);
        Secure_Messaging list = listScreen.get();

        // The Support row opens (or creates) the conversation with the clinic assistant.
        list.findViewById(R.id.lay_support).performClick();
        // The list is paused before the chat screen is driven, as it would be when the chat covers
        // it.
        listScreen.pause();
        ActivityController<Messaging_page> chatScreen = SignedIn.controller(Messaging_page.class);
        Messaging_page chat = chatScreen.get();
        // The chat's id from its intent keys every later lookup in the chatMessages and
        // conversations tables.
        String conversationID = chat.getIntent().getStringExtra("ConversationID");
        // The history loads behind a loading dialog, which holds the user's taps until it closes.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        EditText input = chat.findViewById(R.id.et_new_question);
        input.setText("Is my refill ready?");
        chat.findViewById(R.id.btn_send).performClick();
        // First the stored message is awaited, then the bubble and the cleared input field.
        Backend.await(() -> messages(conversationID).stream().anyMatch(m -> "Is my refill ready?".equals(str(m, "message"))));
        RecyclerView bubbles = chat.findViewById(R.id.chatListView);
        Backend.await(() -> Views.shows(bubbles, "Is my refill ready?") && !input.getText().toString().contains("refill"));

        // A picture from the gallery is uploaded and sent as an attachment.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rash.jpg");
        // A small file on disk gives the picker result a real file to upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        chat.findViewById(R.id.attach_btn).performClick();
        // Picks the first item of the attach chooser and then answers the picker the screen starts
        // with the file's URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The attachment is stored as a message whose url field holds JSON; it is matched by the
        // "type":1 entry and the file name.
        Backend.await(() -> messages(conversationID).stream().anyMatch(m -> str(m, "url") != null && str(m, "url").contains("\"type\":1")
                && str(m, "url").contains("rash.jpg")));

        // Back on the list the conversation shows the last message; in edit mode it is deleted.
        // An older, still empty conversation with Walter lists second.
        String walterID = Inbox.newAccount("walter." + System.nanoTime() + "@clinic.example");
        // First and last name are set so the search for Walter can match this account.
        ProfileRoutes.applyChanges(server.store(), walterID, Json.object("firstName", "Walter", "lastName", "Example"));
        JsonArray members = new JsonArray();
        members.add(SignedIn.PATIENT_ID);
        members.add(walterID);
        // The seeded conversation has the patient and Walter as members, hides it from no one, has
        // no last message and has an older created value, so it sorts after the support chat.
        server.store().table("conversations").put("w" + walterID, Json.object("conversationID", "w" + walterID, "members", members,
                "hiddenFor", new JsonArray(), "unreadFor", new JsonArray(), "lastMessage", "", "created", "1000"));
        chat.findViewById(R.id.txtNext).performClick();
        // Destroying the chat and resuming the list makes the list load again and pick up both
        // conversations.
        chatScreen.pause().stop().destroy();
        listScreen.resume();
        RecyclerView conversations = list.findViewById(R.id.messaging_list);
        Backend.await(() -> conversations.getAdapter() != null && conversations.getAdapter().getItemCount() == 2);
        // Searching for Walter leaves his conversation, and its row opens it.
        EditText search = list.findViewById(R.id.Searchlist);
        search.setText("Walter");
        // The child count is awaited too, because getChildAt(0) needs the filtered row laid out,
        // not only counted by the adapter.
        Backend.await(() -> conversations.getAdapter().getItemCount() == 1 && conversations.getChildCount() == 1);
        conversations.getChildAt(0).findViewById(R.id.wholeitem).performClick();
        assertEquals("w" + walterID, SignedIn.nextStarted().getStringExtra("ConversationID"));
        // With the search cleared, the support conversation's row shows its last message again.
        search.setText("");
        // Clearing the search brings back both rows.
        Backend.await(() -> conversations.getAdapter().getItemCount() == 2);
        assertNotNull("the last message shows", Views.row(conversations, "rash.jpg"));
        // An attachment is named by its file (not its JSON).
        assertEquals("rash.jpg", ((TextView) Views.row(conversations, "rash.jpg").findViewById(R.id.message)).getText().toString());
        TextView edit = list.getActionBar().getCustomView().findViewById(R.id.txtEdit);
        edit.performClick();
        Views.texts(conversations);
        // The row count before the delete; the list must end up one row shorter.
        int shown = conversations.getAdapter().getItemCount();
        // The first row is the support chat, since Walter's older conversation lists second, so
        // this deletes conversationID.
        conversations.getChildAt(0).findViewById(R.id.close_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnok).performClick();
        // Deleting hides the conversation for the patient by adding them to hiddenFor; the row
        // stays in the store.
        Backend.await(() -> hiddenFor(conversationID).contains(SignedIn.PATIENT_ID));
        Backend.await(() -> conversations.getAdapter().getItemCount() == shown - 1);
    }

    @Test
    public void openedFromAChatPushItLoadsTheUsersOwnClinic() throws Exception {
        // A copy of the seed clinic under a second id; the finally block removes it so later tests
        // see only the seed clinic.
        JsonObject lakeside = server.store().table("clinics").get(SignedIn.CLINIC_ID).deepCopy();
        lakeside.addProperty("clinicID", "100345");
        lakeside.addProperty("name", "Lakeside Clinic");
        server.store().table("clinics").put("100345", lakeside);
        try {
            SignedIn.patient();
            // The saved clinicID differs from the seed clinic, so the request path shows which
            // clinic the screen loaded.
            Engine.getInstance().storePreferences(RuntimeEnvironment.getApplication(), "clinicID", "100345");
            // Only requests logged after this point are looked at.
            int before = server.store().requests().size();
            Robolectric.buildActivity(Secure_Messaging.class, new Intent(RuntimeEnvironment.getApplication(), Secure_Messaging.class)
                    .putExtra("fromPushNotification", "4242")).setup();
            Backend.await(() -> clinicLoads(before).size() > 0);
            // On failure the assertion message shows the path that was requested.
            assertTrue(clinicLoads(before).get(0), clinicLoads(before).get(0).contains("/Clinics/100345/"));
        } finally {
            server.store().table("clinics").remove("100345");
        }
    }

    /** The paths of the clinic-details requests since the given count of requests. */
    private static List<String> clinicLoads(int since) {
        List<JsonObject> requests = server.store().requests();
        List<String> paths = new java.util.ArrayList<>();
        // Scans only the tail of the log from since onward; since must not exceed the log's size.
        for (JsonObject r : requests.subList(since, requests.size())) {
            // Matches on the route template, so the real clinic and user ids appear only in the
            // returned paths.
            if ("Clinics/{CLINICID}/{UserID}".equals(str(r, "route"))) {
                paths.add(str(r, "path"));
            }
        }
        return paths;
    }

    private static List<JsonObject> messages(String conversationID) {
        return server.store().table("chatMessages").filter(m -> conversationID.equals(str(m, "conversationID")));
    }

    private static JsonObject chatOf(String conversationID) {
        return server.store().table("conversations").get(conversationID);
    }

    /**
     * The JSON array is turned into its text, so callers test membership by substring.
     */
    private static String hiddenFor(String conversationID) {
        return chatOf(conversationID).get("hiddenFor").toString();
    }

    /**
     * Returns null both for a missing key and for an explicit JSON null.
     */
    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
