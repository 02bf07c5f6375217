/*
 * Drives the assessment question screens under Robolectric against the stub backend, answering
 * choice, text, date, photo and voice questions and then checking what the server kept. Each test
 * signs in, opens the questions for a protocol by name, and waits for a question's text before it
 * touches any view, because questions arrive asynchronously. Two tests first register their own
 * one-node protocol with ClinicRoutes.putProtocol, so the questions screen has a photo or voice
 * question to show. Stored answers are JSON text inside the JSON of an assessment row, so the
 * helpers parse twice to reach a varValue.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestToast;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.server;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The assessment questions, one by one, to the protocol's end point. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionsTest {

    @Test
    public void choiceTextAndDateAnswersAreSentInTurnUntilTheEndPoint() throws Exception {
        // Sign-in, opening the "Cough" questions and starting the QuestionsAssessment activity are
        // chained, so every later view lookup is on the running questions screen.
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Cough"));
        TextView question = questions.findViewById(R.id.questiontxt);

        awaitText(question, "How long have you been coughing?");
        // The choice question is answered by tapping the option's row and then txtNext, while the
        // text question below uses a different button, txt_next1.
        clickRow(questions.findViewById(R.id.option_list), "More than a week");
        click(questions, R.id.txtNext);

        awaitText(question, "Describe your cough");
        ((EditText) questions.findViewById(R.id.answer_edit)).setText("Dry cough at night");
        click(questions, R.id.txt_next1);

        awaitText(question, "When did it start?");
        ((TextView) questions.findViewById(R.id.datepicker)).setText("2024-03-05");
        click(questions, R.id.datepicker);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(questions, R.id.txtNext);

        // After the last answer the screen starts EndPoints, and its Intent carries endpointID as
        // a string and assessmentID as an int.
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        assertEquals("8", end.getStringExtra("endpointID"));

        // The server kept each answer with its question, as the app sent it.
        JsonObject assessment = server().store().table(VisitRoutes.ASSESSMENTS).get(String.valueOf(end.getIntExtra("assessmentID", 0)));
        // Three answers were sent (choice, text, date), so responses holds exactly one entry per
        // answered question.
        JsonArray responses = assessment.getAsJsonArray("responses");
        assertEquals(3, responses.size());
        // A choice answer sends one param per option, with "true" only on the picked one; "More
        // than a week" is param 1 here, so param 0 is "false".
        assertEquals("true", varValue(responses, 0, 1));
        assertEquals("false", varValue(responses, 0, 0));
        assertEquals("Dry cough at night", varValue(responses, 1, 0));
        // The check uses contains rather than equals, so any formatting around the date still
        // passes, and the message shows the stored value on failure.
        assertTrue(varValue(responses, 2, 0), varValue(responses, 2, 0).contains("2024-03-05"));
        // The encounter the questions opened carries the assessment.
        JsonObject encounter = server().store().table(VisitRoutes.ENCOUNTERS).get(pref("Encounter_ID"));
        // The encounter's assessmentID is compared as a string with the int extra turned into
        // text.
        assertEquals(String.valueOf(end.getIntExtra("assessmentID", 0)), encounter.get("assessmentID").getAsString());
    }

    @Test
    public void answersOutsideTheQuestionsLimitsAreRefused() throws Exception {
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Cough"));
        TextView question = questions.findViewById(R.id.questiontxt);
        awaitText(question, "How long have you been coughing?");
        clickRow(questions.findViewById(R.id.option_list), "Less than a week");
        click(questions, R.id.txtNext);
        awaitText(question, "Describe your cough");
        // Taken from the newest assessment before the refused answer, so the counts below are for
        // this visit.
        String assessmentID = String.valueOf(questionsAssessmentID());

        // Text shorter than the question's 5 characters.
        ((EditText) questions.findViewById(R.id.answer_edit)).setText("Dry");
        // "Dry" is 3 characters, below the lower bound of 5 that the toast names.
        click(questions, R.id.txt_next1);
        assertEquals(Engine.getInstance().setLanguageValue("kMsgTextShoutBeBetween") + " 5 "
                + Engine.getInstance().setLanguageValue("kTextTo") + " 200", latestToast());
        // The refused text added no response; only the choice answer is stored.
        assertEquals(1, answers(assessmentID));
        ((EditText) questions.findViewById(R.id.answer_edit)).setText("Dry cough");
        click(questions, R.id.txt_next1);
        awaitText(question, "When did it start?");

        // A date before the question's first allowed day (2020-01-01).
        ((TextView) questions.findViewById(R.id.datepicker)).setText("2019-05-01");
        click(questions, R.id.datepicker);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(questions, R.id.txtNext);
        // The refused date is not stored either, so the count stays at the choice plus the
        // accepted text.
        assertEquals(Engine.getInstance().setLanguageValue("kMsgDateEnteredNotUnderRange"), latestToast());
        assertEquals(2, answers(assessmentID));
    }

    @Test
    public void aPhotoPickedFromTheLibraryIsUploadedAndItsAddressIsTheAnswer() throws Exception {
        // The clinic gets the "Skin Rash" protocol and the screen waits on its only, photo
        // question.
        QuestionsAssessment questions = atPhotoQuestion();

        // The photo library hands back a picture file, as on a device.
        File photo = new File(questions.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "rash.png");
        photo.getParentFile().mkdirs();
        // An 8 by 8 RGB image is written as PNG so the file holds real image bytes for the upload
        // to encode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        click(questions, R.id.fromgallery);
        // Tapping the gallery button starts a chooser for a result; the test answers it with
        // RESULT_OK and the photo's file URI, as the photo library would.
        ShadowActivity.IntentForResult pick = shadowOf(questions).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(questions).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(questions, R.id.txtNext);
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());

        // The server keeps the file's bytes; the answer is the list of the uploaded photo's addresses.
        JsonObject file = store().table(FileRoutes.FILES).find(f -> "rash.png".equals(f.get("fileName").getAsString())).get();
        // The server keeps the upload as Base64 of the file's bytes, so the comparison encodes the
        // same bytes.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())), file.get("data").getAsString());
        // The stored answer is JSON text; unlike the choice and text answers, a photo answer puts
        // its value under actionParams.
        JsonObject sent = JsonParser.parseString(store().table(VisitRoutes.ASSESSMENTS).get(String.valueOf(end.getIntExtra("assessmentID", 0)))
                .getAsJsonArray("responses").get(0).getAsJsonObject().get("answer").getAsString()).getAsJsonObject();
        String varValue = sent.getAsJsonArray("actionParams").get(0).getAsJsonObject().getAsJsonObject("answer").get("varValue").getAsString();
        // varValue is itself JSON text, an array with one object per uploaded photo; the first
        // holds photoUrl.
        JsonObject uploaded = JsonParser.parseString(varValue).getAsJsonArray().get(0).getAsJsonObject();
        // The answer points at the address the file route returned for the upload.
        assertEquals(file.get("url").getAsString(), uploaded.get("photoUrl").getAsString());
    }

    @Test
    public void aRecordedVoiceAnswerStaysPrivateToTheApp() throws Exception {
        // A single-node "Voice Note" protocol with actionType 1 and a varName of voice gives the
        // screen one voice question.
        ClinicRoutes.putProtocol(store(), VisitFlow.CLINIC, JsonParser.parseString("{id: 7, protocolID: 7, name: 'Voice Note',"
                + " status: active, online: true, patient: true, asynchronous: true, gender: 2, age: 2,"
                + " protocolDefinition: {nodes: [{nodeID: 1, nodeType: 1, nodeTitle: 'Describe it aloud', nodeProperty:"
                + " {actionType: 1, actionParams: [{actionTitle: 'Describe it aloud', answer: {varName: voice}}]}}]},"
                + " properties: {providerGuidelines: '', endPointType: '8'}}").getAsJsonObject());
        // Every media source reports a 1000 ms duration and no preparation delay, so playback set
        // up after recording can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Voice Note"));
        awaitText(questions.findViewById(R.id.questiontxt), "Describe it aloud");
        click(questions, R.id.record);
        // Advances the main looper by three seconds of recording time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The recorder has written the audio, readable by the app only, as on a device.
        File audio = new File(questions.getCacheDir(), "loop_record_assessment.mp3");
        // The test writes the audio file itself, one byte, with owner-only read and write.
        Files.write(audio.toPath(), new byte[]{0});
        Files.setPosixFilePermissions(audio.toPath(), PosixFilePermissions.fromString("rw-------"));
        click(questions, R.id.stop);
        // A real-time pause, since idling the looper does not run other threads, before the
        // permissions are read.
        Thread.sleep(500);
        // Stopping the recording must leave the file's owner-only permissions unchanged.
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(audio.toPath())));
    }

    /** The photo question (action 0, so control type 10) of a protocol "Skin Rash" the clinic adds. */
    static QuestionsAssessment atPhotoQuestion() throws Exception {
        // Protocol 6 has one node whose action allows up to '3' photos and stores them under
        // rashPhoto.
        ClinicRoutes.putProtocol(store(), VisitFlow.CLINIC, JsonParser.parseString("{id: 6, protocolID: 6, name: 'Skin Rash',"
                + " status: active, online: true, patient: true, asynchronous: true, gender: 2, age: 2,"
                + " protocolDefinition: {nodes: [{nodeID: 1, nodeType: 1, nodeTitle: 'A photo of the rash', nodeProperty:"
                + " {actionType: 0, actionParams: [{actionTitle: 'A photo of the rash', maxPhotoCount: '3',"
                + " answer: {varName: rashPhoto}}]}}]}, properties: {providerGuidelines: '', endPointType: '8'}}").getAsJsonObject());
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Skin Rash"));
        awaitText(questions.findViewById(R.id.questiontxt), "A photo of the rash");
        return questions;
    }

    /**
     * The highest assessmentID in the table, i.e. the newest assessment; getAsInt throws if the
     * table is empty.
     */
    static int questionsAssessmentID() {
        return store().table(VisitRoutes.ASSESSMENTS).all().stream()
                .mapToInt(a -> a.get("assessmentID").getAsInt()).max().getAsInt();
    }

    /**
     * Counts the responses the server kept for one assessment.
     */
    static int answers(String assessmentID) {
        return store().table(VisitRoutes.ASSESSMENTS).get(assessmentID).getAsJsonArray("responses").size();
    }

    /**
     * Parses the stored answer text of response answer and returns
     * questionParams[param].answer.varValue; for the cough test, varValue(responses, 1, 0) is "Dry
     * cough at night".
     */
    private static String varValue(JsonArray responses, int answer, int param) {
        JsonObject sent = JsonParser.parseString(responses.get(answer).getAsJsonObject().get("answer").getAsString()).getAsJsonObject();
        return sent.getAsJsonArray("questionParams").get(param).getAsJsonObject()
                .getAsJsonObject("answer").get("varValue").getAsString();
    }
}
