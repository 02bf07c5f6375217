/*
 * Robolectric tests for the health assistant chat, checking what question the server receives and
 * what the last chat bubble shows, with and without the patient's profile. assistant() turns the
 * feature on with a prompt template and opens the chat from the home page's icon. ask() types a
 * question, sends it and waits until the list holds two items. lastQuestion() reads the newest
 * stored question from the stub's assistantQuestions table, and lastBubble() lays the list out so
 * its last row can be read.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.ChatGPTActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.List;

/** The health assistant, opened from the home page of a clinic that offers it. */
@RunWith(RobolectricTestRunner.class)
public class HealthAssistantTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void questionWithoutTheProfileIsAskedAsTyped() throws Exception {
        ChatGPTActivity chat = assistant();
        ask(chat, "Is it safe to run daily");

        JsonObject asked = lastQuestion();
        // The question is sent with a "Q: " prefix and a question mark added, since the typed text
        // had none.
        assertEquals("Q: Is it safe to run daily?", asked.get("conversation").getAsString());
        // With the switch left off, "me" is false and no profile text comes before the question.
        assertFalse(asked.get("me").getAsBoolean());
        assertEquals("You asked: \"Is it safe to run daily?\".", lastBubble(chat));
    }

    @Test
    public void questionWithTheProfileCarriesIt() throws Exception {
        ChatGPTActivity chat = assistant();
        // The activity's private field response is read by reflection. The test waits until it is
        // non-null before turning the switch on, so the question is sent only after that field is
        // filled.
        java.lang.reflect.Field profile = ChatGPTActivity.class.getDeclaredField("response");
        profile.setAccessible(true);
        Backend.await(() -> {
            try {
                return profile.get(chat) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        ((SwitchCompat) chat.findViewById(R.id.sw_me)).setChecked(true);
        ask(chat, "Can I take ibuprofen?");

        JsonObject asked = lastQuestion();
        assertTrue(asked.get("me").getAsBoolean());
        // The age is worked out from the birth date and today's date in whole years, so the
        // expected text stays right as time passes.
        String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(1990, 4, 12), java.time.LocalDate.now()).getYears());
        // The expected text has spaces after "age" and "gender" even though the template has none
        // before $age and $gender.
        assertEquals("Patient Pat Example, age " + age + ", gender Male. Q: Can I take ibuprofen?",
                asked.get("conversation").getAsString());
        // The assertion message is the bubble text itself, so a failure shows what the bubble
        // actually said.
        assertTrue(lastBubble(chat), lastBubble(chat).contains("The health profile used: age " + age + ", gender Male"));
    }

    /** The clinic offers the assistant with a profile prompt; the home page's assistant icon opens it. */
    private static ChatGPTActivity assistant() throws Exception {
        Patient.clinicSetting("enableChatGPT", new JsonPrimitive(true));
        // The setting value is a JSON string whose content has its own quotes.
        Patient.clinicSetting("chatGptPromptQuery", new JsonPrimitive("\"Patient $patientName, age$age, gender$gender.\""));
        HomePage home = Patient.home().get();
        home.findViewById(R.id.imgChatGPT).performClick();
        return Patient.follow(home, ChatGPTActivity.class).get();
    }

    private static void ask(ChatGPTActivity chat, String question) throws Exception {
        ((EditText) chat.findViewById(R.id.et_new_question)).setText(question);
        chat.findViewById(R.id.btn_send).performClick();
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // Two items are the question and its reply; each test builds a fresh chat screen, so the
        // list starts empty.
        Backend.await(() -> messages.getAdapter().getItemCount() == 2);
    }

    private static String lastBubble(ChatGPTActivity chat) {
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // A RecyclerView under Robolectric has no child views until it is measured and laid out;
        // 1000 by 2000 px gives room for the bubbles.
        messages.measure(0, 0);
        messages.layout(0, 0, 1000, 2000);
        return ((TextView) messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.tv_message)).getText().toString();
    }

    private static JsonObject lastQuestion() throws Exception {
        List<JsonObject> questions = Patient.server().store().table("assistantQuestions").all();
        // Picks the row with the largest createdAt; orElseThrow fails the test if no question was
        // stored.
        return questions.stream().max(Comparator.comparingLong(q -> q.get("createdAt").getAsLong())).orElseThrow();
    }
}
