/*
 * Exercises secure messaging against a shared backend stub, playing the provider's side through
 * the app's own ServiceHandler. The provider starts a conversation and writes in it, which marks
 * it unread for the patient. The patient opens it from the list, which clears the mark. The
 * patient then fails to delete the provider's message, sends an empty message and then a real one,
 * and later deletes their own. Results are read from the stub's conversations and chatMessages
 * tables and from its log of recorded requests.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.SendMessageRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Secure messaging's rules: unread conversations, whose messages may be deleted, and empty messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagingRulesTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** The provider writes to the patient from the provider's app; answers the conversation id. */
    private static String providerWrites(String text) throws Exception {
        // The handler talks to the same stub the patient's screens use, so this conversation is
        // the one the patient's list loads later.
        ServiceHandler provider = new ServiceHandler(RuntimeEnvironment.getApplication());
        CreateConcersationRequestAPI create = new CreateConcersationRequestAPI();
        create.setUserID(SignedIn.PROVIDER_ID);
        create.setUsers(Collections.singletonList(SignedIn.PATIENT));
        // Visits.call runs the listener-based request and returns its result, which supplies the
        // conversation id for the message.
        ConversationList conversation = Visits.call(listener -> provider.createconversation(create, listener));
        SendMessageRequest send = new SendMessageRequest();
        send.setUserID(SignedIn.PROVIDER_ID);
        send.setAppID(100);
        send.setConversationID(conversation.getConversationID());
        // Message is an inner class, so it has to be created through the request instance.
        SendMessageRequest.Message message = send.new Message();
        message.setUserID(SignedIn.PROVIDER_ID);
        message.setMessage(text);
        message.setUrl("");
        message.setEncryptionKey("");
        send.setMessages(Arrays.asList(message));
        Object sent = Visits.call(listener -> provider.sendMessage(send, listener));
        return conversation.getConversationID();
    }

    private static View bubble(RecyclerView list, String text) {
        return Views.row(list, text);
    }

    @Test
    public void openingAnUnreadChatClearsItOnlyOwnMessagesCanBeDeletedAndEmptyOnesAreNotSent() throws Exception {
        String conversationID = providerWrites("Your results look good");
        // The stub lists the users a conversation is unread for, and the patient must be on that
        // list before the app opens it.
        assertTrue(server.store().table("conversations").get(conversationID).get("unreadFor").toString().contains(SignedIn.PATIENT_ID));

        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        home.chaticon_img.performClick();
        ActivityController<Secure_Messaging> listScreen = SignedIn.controller(Secure_Messaging.class);
        Secure_Messaging list = listScreen.get();
        RecyclerView conversations = list.findViewById(R.id.messaging_list);
        Backend.await(() -> conversations.getChildCount() > 0 && Views.shows(conversations.getChildAt(0), "Your results look good"));
        // Unread conversations come first and carry the new-message mark.
        assertEquals(View.VISIBLE, conversations.getChildAt(0).findViewById(R.id.newstar).getVisibility());
        // A non-zero height shows that the row has a real area to tap, not only a click handler.
        assertTrue(conversations.getChildAt(0).findViewById(R.id.wholeitem).getHeight() > 0);
        conversations.getChildAt(0).findViewById(R.id.wholeitem).performClick();
        // The list is paused while the chat screen is in front and is resumed later to return to
        // it.
        listScreen.pause();
        ActivityController<Messaging_page> chatScreen = SignedIn.controller(Messaging_page.class);
        Messaging_page chat = chatScreen.get();
        // Opening the chat is enough to remove the patient from unreadFor on the stub.
        Backend.await(() -> !server.store().table("conversations").get(conversationID).get("unreadFor").toString().contains(SignedIn.PATIENT_ID));

        RecyclerView bubbles = chat.findViewById(R.id.chatListView);
        Backend.await(() -> bubble(bubbles, "Your results look good") != null);
        // The provider's message is not the patient's to delete.
        Dialog before = ShadowDialog.getLatestDialog();
        bubble(bubbles, "Your results look good").performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // An empty message is refused before anything is sent.
        int sends = sends();
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Type your Message", ShadowToast.getTextOfLatestToast());
        assertEquals(sends, sends());

        ((EditText) chat.findViewById(R.id.et_new_question)).setText("Thank you!");
        chat.findViewById(R.id.btn_send).performClick();
        Backend.await(() -> messageWith("Thank you!") != null);
        JsonObject mine = messageWith("Thank you!");

        // Later, back in the conversation, the patient deletes that message.
        chatScreen.pause().stop().destroy();
        listScreen.resume();
        Backend.await(() -> conversations.getChildCount() > 0 && Views.shows(conversations.getChildAt(0), "Thank you!"));
        conversations.getChildAt(0).findViewById(R.id.wholeitem).performClick();
        listScreen.pause();
        // A new chat screen is opened, so its bubbles are loaded again from the stub.
        Messaging_page again = SignedIn.open(Messaging_page.class);
        RecyclerView reloaded = again.findViewById(R.id.chatListView);
        Backend.await(() -> bubble(reloaded, "Thank you!") != null);
        bubble(reloaded, "Thank you!").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Views.shows(confirm.findViewById(R.id.tvalertcontent), "delete the message"));
        // Confirming removes both the stored message and its bubble; the message id captured
        // earlier confirms that the exact row is gone.
        confirm.findViewById(R.id.btnok).performClick();
        Backend.await(() -> messageWith("Thank you!") == null);
        Backend.await(() -> bubble(reloaded, "Thank you!") == null);
        assertNull(server.store().table("chatMessages").get(mine.get("messageID").getAsString()));
    }

    private static JsonObject messageWith(String text) {
        // Returns the first stored message whose text matches exactly, or null, which the waits
        // use to see it arrive and disappear.
        return server.store().table("chatMessages").find(m -> text.equals(m.get("message").getAsString())).orElse(null);
    }

    private static int sends() {
        // Counts every recorded request whose path ends in TextMessaging/SendMessage, whatever its
        // body or outcome.
        return (int) server.store().requests().stream().filter(r -> r.get("path").getAsString().endsWith("TextMessaging/SendMessage")).count();
    }
}
