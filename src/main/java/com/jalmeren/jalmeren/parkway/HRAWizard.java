/*
 * Runs a questionnaire one question per screen. loadQuestions fetches the list on a worker thread,
 * then on the main thread fills questions, fills answers with -1 and shows the first question.
 * showQuestion rebuilds the radio buttons for questions[current] and writes the checked index into
 * answers[current]. Back and Next move current, and Next on the last question calls sendAnswers,
 * which posts every answer and on success replaces the wizard with the result text. Network calls
 * run off the main thread, and every view change is posted back through mainHandler.
 */
package com.jalmeren.jalmeren.parkway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Health risk assessment wizard for the code accepted on HealthRiskAssessment ("hraCode" extra):
 * loads the questionnaire of that code, asks its questions one at a time (one choice each, Back
 * and Next), then sends the answers and shows the score and risk level the server works out.
 */
public class HRAWizard extends BaseNewView {

    /**
     * The OEM id is fixed, so every request path is system/Assessment/ followed by OEM_ID, a slash
     * and hraCode.
     */
    private static final String OEM_ID = br.com.rentevia.jalmeren.api.models.HealthRiskAssessment.DEFAULT_OEM_ID;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String hraCode = "";
    private final List<JsonObject> questions = new ArrayList<>();
    /**
     * Chosen choice index per question; -1 while unanswered.
     */
    private int[] answers = new int[0];
    /**
     * Index of the shown question; Back and Next keep it between 0 and questions.size() - 1.
     */
    private int current = 0;

    TextView txtProgress, txtQuestion, txtResult;
    RadioGroup rgChoices;
    Button btnBack, btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hra_wizard);
        if (getIntent().getStringExtra("hraCode") != null) hraCode = getIntent().getStringExtra("hraCode").trim();
        if (title != null) title.setText("My Health Risk Assessment");

        txtProgress = findViewById(R.id.txtHraProgress);
        txtQuestion = findViewById(R.id.txtHraQuestion);
        txtResult = findViewById(R.id.txtHraResult);
        rgChoices = findViewById(R.id.rgHraChoices);
        btnBack = findViewById(R.id.btnHraBack);
        btnNext = findViewById(R.id.btnHraNext);
        // Localized label, with the string resource as the fallback.
        btnBack.setText(Engine.getInstance().getLocalizedString("kBack", getString(R.string.visit_back)));

        btnBack.setOnClickListener(v -> {
            if (current > 0) {
                current--;
                showQuestion();
            }
        });
        btnNext.setOnClickListener(v -> {
            // answers[current] stays -1 until a choice is checked, so Next is blocked on an
            // unanswered question.
            if (answers[current] < 0) {
                Utility.showToastMessage(this, Engine.getInstance().getLocalizedString("kAnswerRequired", "Answer is required"));
                return;
            }
            // With 5 questions, Next moves current from 0 up to 4, and Next on index 4 submits.
            if (current < questions.size() - 1) {
                current++;
                showQuestion();
            } else {
                sendAnswers();
            }
        });
        loadQuestions();
    }

    private String path() {
        return "system/Assessment/" + OEM_ID + "/" + hraCode;
    }

    private void loadQuestions() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        new Thread(() -> {
            br.com.rentevia.jalmeren.api.models.HealthRiskAssessment hra = new br.com.rentevia.jalmeren.api.models.HealthRiskAssessment();
            // The request is made here, off the main thread, and its JSON is read only after it
            // returns.
            hra.get(path() + "/Questions");
            JsonObject response = hra.getJsonResponse();
            mainHandler.post(() -> {
                dismissLoading();
                // A null response, or a missing or non-array "questions" field, gives an empty
                // list, which leads to the invalid-code message below.
                JsonArray list = response != null && response.has("questions") && response.get("questions").isJsonArray()
                        ? response.getAsJsonArray("questions") : new JsonArray();
                for (JsonElement q : list) {
                    // Entries that are not objects are dropped, so the progress count covers
                    // objects only.
                    if (q.isJsonObject()) questions.add(q.getAsJsonObject());
                }
                if (questions.isEmpty()) {
                    txtQuestion.setText(Engine.getInstance().getLocalizedString("kHRAIdProvided", "HRA ID provided is not valid. Please provide a valid HRA ID."));
                    btnNext.setVisibility(View.GONE);
                    btnBack.setVisibility(View.GONE);
                    return;
                }
                // Sized only once the questions are known, with one -1 slot per question.
                answers = new int[questions.size()];
                java.util.Arrays.fill(answers, -1);
                current = 0;
                showQuestion();
            });
        }).start();
    }

    private void showQuestion() {
        JsonObject question = questions.get(current);
        txtProgress.setText((current + 1) + " / " + questions.size());
        txtQuestion.setText(question.has("text") ? question.get("text").getAsString() : "");
        // The listener is detached first, so clearing, removing and pre-checking buttons cannot
        // overwrite answers[current].
        rgChoices.setOnCheckedChangeListener(null);
        rgChoices.clearCheck();
        rgChoices.removeAllViews();
        JsonArray choices = question.has("choices") && question.get("choices").isJsonArray() ? question.getAsJsonArray("choices") : new JsonArray();
        for (int i = 0; i < choices.size(); i++) {
            JsonElement choice = choices.get(i);
            RadioButton rb = new RadioButton(this);
            // Each button gets a distinct id, so the group's checked id leads back to one child.
            rb.setId(View.generateViewId());
            rb.setText(choice.isJsonObject() && choice.getAsJsonObject().has("text")
                    ? choice.getAsJsonObject().get("text").getAsString() : choice.toString());
            rgChoices.addView(rb);
            // Restores an earlier answer when the user comes back with Back.
            if (answers[current] == i) rb.setChecked(true);
        }
        rgChoices.setOnCheckedChangeListener((group, checkedId) -> {
            // Buttons are added in choice order, so the child position equals the choice index;
            // picking the third button stores 2. The -1 that clearCheck reports is ignored.
            if (checkedId != -1) answers[current] = group.indexOfChild(group.findViewById(checkedId));
        });
        btnBack.setEnabled(current > 0);
        btnNext.setText(current == questions.size() - 1
                ? Engine.getInstance().getLocalizedString("kSubmit", getString(R.string.visit_submit))
                : Engine.getInstance().getLocalizedString("kNext", getString(R.string.visit_next)));
    }

    private void sendAnswers() {
        JsonObject body = new JsonObject();
        body.addProperty("userID", restorePreferences("user_iD"));
        body.addProperty("assessmentCode", hraCode);
        JsonArray list = new JsonArray();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject answer = new JsonObject();
            // The question's own questionID element is copied unchanged.
            answer.add("questionID", questions.get(i).get("questionID"));
            // choice is the zero-based index into that question's choices, not the choice text.
            answer.addProperty("choice", answers[i]);
            list.add(answer);
        }
        body.add("answers", list);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        new Thread(() -> {
            br.com.rentevia.jalmeren.api.models.HealthRiskAssessment hra = new br.com.rentevia.jalmeren.api.models.HealthRiskAssessment();
            boolean sent = hra.post(path() + "/Answers", body.toString());
            JsonObject response = hra.getJsonResponse();
            mainHandler.post(() -> {
                dismissLoading();
                // A failed post and a missing reply both count as failure; the wizard stays on the
                // last question, so Submit can be pressed again.
                if (!sent || response == null) {
                    Utility.showToastMessage(this, hra.getRemoteError() != null ? hra.getRemoteError()
                            : Engine.getInstance().getLocalizedString("kSomethingWrong", getString(R.string.visit_error)));
                    return;
                }
                rgChoices.removeAllViews();
                btnBack.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
                txtProgress.setText("");
                txtQuestion.setText("");
                // Missing fields show as empty strings in the result text.
                String score = response.has("score") ? response.get("score").getAsString() : "";
                String risk = response.has("riskLevel") ? response.get("riskLevel").getAsString() : "";
                txtResult.setVisibility(View.VISIBLE);
                txtResult.setText(getString(R.string.visit_hra_result, score, risk));
            });
        }).start();
    }
}
