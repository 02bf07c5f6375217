/*
 * Runs a question-and-answer chat screen. Each typed question is added to the RecyclerView as a
 * sender bubble and posted through ServiceHandler.getAnswerFromGPT, and the cleaned reply is added
 * as a receiver bubble. onCreate binds the views and then starts a health-profile fetch, plus a
 * token fetch when both AHA flags are on; their callbacks fill the fields response, prompt and
 * accessToken, which later handlers read. While the sw_me switch is on and a prompt template
 * exists, the question is prefixed with that template filled from the profile. The talk-to-doctor
 * button opens a web view, a clinic picker whose result returns through onActivityResult with code
 * 236, or the assessment screen directly. Text-to-speech reads the etAnswer text aloud; it is
 * stopped on pause and shut down on destroy.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.CountryState;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseAppCompactActivity;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.adapters.chatgpt.ChatGptMessageAdapter;
import com.jalmeren.jalmeren.adapters.chatgpt.MessageData;
import com.jalmeren.jalmeren.newModel.ChatGPT.HealthProfileRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.HealthProfileResponse;
import com.jalmeren.jalmeren.newModel.ChatGPT.SearchChatGPTRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.SearchChatGPTResponse;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaTokenResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.qifan.library.ChatTypingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

public class ChatGPTActivity extends BaseAppCompactActivity {

    ServiceHandler serviceHandler;
    ChatTypingIndicatorView thinkingIndicator;

    AppCompatImageView imgClear, imgCopyText;
    EditText etQuestion;
    EditText etNewQuestion;
    AppCompatImageView btnSend;

    TextView
            etAnswer,
            txtTitle;
    AppCompatImageView imageBack;
    String clinicId;
    String clinicName;
    SwitchCompat sw_me;
    TextView txtMe;
    TextView txtTalkToDoctor;
    /**
     * Text of the last request. getGPTRequest assigns it afresh in every branch, so the " A: "
     * answer appended after a reply does not carry into the next send.
     */
    String strQuestion = "";
    /**
     * Health-profile text built from the kMyHealthProfile template once getHealthProfile succeeds;
     * it stays empty until then or if the fetch fails.
     */
    String prompt = "";
    /**
     * Null until getAhaToken returns a non-empty token. Concatenating a null reference into the
     * care-plan URL gives the text "null".
     */
    String accessToken;
    TextToSpeech textToSpeech;
    AppCompatImageView imgSpeak;
    /**
     * Null until the profile fetch succeeds. getGPTRequest checks it before filling the prompt
     * template.
     */
    private HealthProfileResponse response;
    Context context;
    Activity activity;
    RecyclerView rvChat;
    ChatGptMessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_gptactivity);
        // Order matters: finding binds every view, and initial and onClick then use those
        // references. finding also sets the etNewQuestion hint, so the layout must already be
        // inflated.
        finding();
        initial();
        onClick();
    }

    private void finding() {
        imgClear = findViewById(R.id.imgClear);
        imgCopyText = findViewById(R.id.imgCopyText);
        etQuestion = findViewById(R.id.et_question);
        etNewQuestion = findViewById(R.id.et_new_question);
        btnSend = findViewById(R.id.btn_send);
        etAnswer = findViewById(R.id.et_answer);
        txtTitle = findViewById(R.id.txtTitle);
        imageBack = findViewById(R.id.imgBack);
        sw_me = findViewById(R.id.sw_me);
        txtMe = findViewById(R.id.txtMe);
        txtTalkToDoctor = findViewById(R.id.txtTalkToDoctor);
        imgSpeak = findViewById(R.id.imgSpeak);
        rvChat = findViewById(R.id.rv_chat);
        thinkingIndicator = findViewById(R.id.thinkingIndicator);
        etNewQuestion.setHint(Engine.getInstance().setLanguageValue("kAskGenie"));
    }

    private void initial() {
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);
        // Lets the answer TextView scroll its own text instead of growing.
        etAnswer.setMovementMethod(new ScrollingMovementMethod());
        txtTitle.setText(Engine.getInstance().setLanguageValue("kAskGenie"));
        txtTalkToDoctor.setText(Engine.getInstance().setLanguageValue("kTelemedMenu1"));
        // The flag is a string resource compared against the literal "true", not a boolean.
        if(getResources().getString(R.string.setCustomColor).equals("true")){
            txtTalkToDoctor.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        // showKeyBoard toggles the keyboard only when some view already has focus. It runs before
        // etQuestion.requestFocus, so any focus here comes from the layout's default.
        showKeyBoard();
        etQuestion.requestFocus();
        // Both fetches are asynchronous, so the fields they fill may still be empty when the user
        // first sends.
        getHealthProfile();
        if (Engine.getInstance().isAhaEnabled && Engine.getInstance().AHACarePlanEnable) getAhaToken();
        adapter = new ChatGptMessageAdapter(this);
        rvChat.setAdapter(adapter);
        sw_me.setVisibility(View.VISIBLE);
        txtMe.setVisibility(View.VISIBLE);
    }

    private void onClick() {
        imageBack.setOnClickListener(view -> finish());

        // Clears the single-answer views and every chat bubble. With the switch on, strQuestion is
        // reset to the bare health-profile prompt.
        imgClear.setOnClickListener(view -> {
            etQuestion.setText("");
            etAnswer.setText("");
            adapter.clearMessage();
            if (sw_me.isChecked()) strQuestion = prompt;
        });

        imgCopyText.setOnClickListener(view -> {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", etAnswer.getText()));
            Toast.makeText(context, Engine.getInstance().setLanguageValue("kAnswerCopiedToClipboard"), Toast.LENGTH_SHORT).show();
        });

        // getGPTRequest reads etNewQuestion, not etQuestion, so the search action sends whatever
        // etNewQuestion holds and skips the empty check that the send button applies.
        etQuestion.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getGPTRequest();
                return true;
            }
            return false;
        });
        etNewQuestion.setOnClickListener(view -> {
            if (adapter.getItemCount() > 0) rvChat.scrollToPosition(adapter.getItemCount() - 1);
        });
        btnSend.setOnClickListener(view -> {
            // A question that is empty after trimming sends nothing.
            if (!TextUtils.isEmpty(etNewQuestion.getText().toString().trim())) {
                getGPTRequest();
            }
        });
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Initialisation is asynchronous. The device locale is applied only when the status is not
        // ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), i -> {
            if (i != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.getDefault());
            }
        });
        // Acts as a toggle: tapping while speaking stops playback and shows the muted icon.
        // Otherwise the current etAnswer text is spoken with QUEUE_FLUSH, which replaces anything
        // queued.
        imgSpeak.setOnClickListener(view -> {
            String toSpeak = etAnswer.getText().toString();
            if (textToSpeech.isSpeaking()) {
                imgSpeak.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.meeting_speakermuted));
                stopTTS();
            } else {
                imgSpeak.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.meeting_speaker));
                textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        });

        // Three routes: the AHA care-plan web page when both AHA flags are on, the clinic picker
        // when mainAssessmentClinic is set, and the assessment screen otherwise.
        txtTalkToDoctor.setOnClickListener(view -> {
            if (Engine.getInstance().isAhaEnabled && Engine.getInstance().AHACarePlanEnable) {
                Log.e("EngineData", Engine.getInstance().extraData);
                // Resulting shape: baseUrlClinic + "apps/rpm/#/" + clinicId + "/" + user_iD +
                // "/ahaCareplan?accessToken=" + token.
                String newUrl = Engine.getInstance().baseUrlClinic + "apps/rpm/#/" + Engine.getInstance().clinicId + "/" + Engine.getInstance().user_iD + "/" + "ahaCareplan?" + "accessToken=" + accessToken;
                Intent intent = new Intent(context, AdvancedWebViewActivity.class);
                intent.putExtra("url", newUrl);
                intent.putExtra("title", Engine.getInstance().setLanguageValue("kAHATitle"));
                intent.putExtra("showtitle", true);
                intent.putExtra("pageZoom", true);
                intent.putExtra("homeAha", true);
                startActivity(intent);
            } else if (Engine.getInstance().mainAssessmentClinic) {
                Intent intent = new Intent(getBaseContext(), CountryState.class);
                intent.putExtra("ispractise", true);
                intent.putExtra("isMainClinic", true);
                // Request code 236 is the one onActivityResult handles to continue into the
                // assessment screen.
                startActivityForResult(intent, 236);
            } else {
                Intent intent = new Intent(getBaseContext(), NewAssessment.class);
                intent.putExtra("clinicId", Engine.getInstance().clinicId);
                // Callback mode, with EncType 3 and the stored "callBackFee", applies when either
                // the changeui resource is "true" or callBackMode is set. Otherwise async mode
                // uses the stored "asyncCharge".
                if (getResources().getString(R.string.changeui).equals("true") || Engine.getInstance().callBackMode) {
                    intent.putExtra("callbackMode", "yes");
                    intent.putExtra("EncType", 3);
                    intent.putExtra("visitFee", restorePreferences("callBackFee"));
                } else {
                    intent.putExtra("visitFee", restorePreferences("asyncCharge"));
                    intent.putExtra("asyncMode", "yes");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Called from onDestroy. After shutdown the engine cannot speak again, so this must run last.
     */
    private void destroyTTS() {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        textToSpeech.shutdown();
    }

    private void stopTTS() {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    private void showKeyBoard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is dismissed explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    private void getAhaToken() {
        // The loading dialog is dismissed in both callbacks, so it cannot stay on screen after
        // either outcome.
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getAhaToken(Engine.getInstance().user_iD, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                AhaTokenResponse ahaTokenResponse = (AhaTokenResponse) data;
                // Only a non-null, non-empty token replaces accessToken; any other reply leaves it
                // unchanged.
                if (ahaTokenResponse != null && ahaTokenResponse.getAccessToken() != null && ahaTokenResponse.getAccessToken().length() > 0)
                    accessToken = ahaTokenResponse.getAccessToken();
            }

            @Override
            public void onFailure(String errorResponse) {
                Log.d("ahaTokenResponse", errorResponse);
                dismissLoading();
            }
        });
    }

    /**
     * No loading dialog is shown here, and failure is ignored, which leaves prompt empty and
     * response null.
     */
    private void getHealthProfile() {
        HealthProfileRequest healthProfileRequest = new HealthProfileRequest();
        healthProfileRequest.setUsername(Engine.getInstance().user_email);
        serviceHandler.getHealthProfile(Engine.getInstance().user_iD, healthProfileRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // Placeholders are replaced by profile values or "unknown". $age and $gender get a
                // leading space, so a template "Age:$age" with age "40" becomes "Age: 40", while
                // an empty age gives "Age:unknown".
                String healthProfile = Engine.getInstance().setLanguageValue("kMyHealthProfile");
                response = (HealthProfileResponse) data;
                if (response != null) {
                    // Double quotes are stripped from the template before substitution.
                    healthProfile = healthProfile.replace("\"", "");
                    healthProfile = healthProfile.replace("$age", TextUtils.isEmpty(response.getAge()) ? "unknown" : " " + response.getAge());
                    healthProfile = healthProfile.replace("$gender", TextUtils.isEmpty(response.getGender()) ? "unknown" : " " + response.getGender());
                    healthProfile = healthProfile.replace("$medications", TextUtils.isEmpty(response.getMedications()) ? "unknown" : response.getMedications());
                    healthProfile = healthProfile.replace("$allergies", TextUtils.isEmpty(response.getAllergies()) ? "unknown" : response.getAllergies());
                    healthProfile = healthProfile.replace("$conditions", TextUtils.isEmpty(response.getConditions()) ? "unknown" : response.getConditions());
                    healthProfile = healthProfile.replace("$bp", TextUtils.isEmpty(response.getBp()) ? "unknown" : response.getBp());
                    healthProfile = healthProfile.replace("$glucose", !TextUtils.isEmpty(response.getGlucose()) ? response.getGlucose() : "unknown");
                    prompt = healthProfile;
                    // If the switch is already on when the profile arrives, the next context is
                    // seeded with the prompt.
                    if (sw_me.isChecked()) {
                        strQuestion = prompt;
                    }
                }
            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }

    /**
     * Disables the send button until either callback re-enables it. The sender bubble shows the
     * trimmed question before the "?" is added.
     */
    void getGPTRequest() {
        btnSend.setClickable(false);
        String newQuestion = etNewQuestion.getText().toString().trim();
        adapter.addMessage(new MessageData.Sender(newQuestion));
        // For example, "What is BP" becomes "What is BP?", while "Why?" stays unchanged.
        newQuestion = (newQuestion.endsWith("?") ? newQuestion : newQuestion + "?");
        // With the switch off, with no prompt template, or with no health profile yet, only the
        // bare question is sent.
        if (sw_me.isChecked()) {
            if (!TextUtils.isEmpty(Engine.getInstance().getChatGptPromptQuery()) && response != null) {
                strQuestion = Engine.getInstance().getChatGptPromptQuery().replace("\"", "");
                // $patientName becomes the profile's first and last name joined by a space.
                strQuestion = strQuestion.replace("$patientName", Engine.getInstance().profile.getFirstName() + " " + Engine.getInstance().profile.getLastName());
                strQuestion = strQuestion.replace("$age", TextUtils.isEmpty(response.getAge()) ? "unknown" : " " + response.getAge());
                strQuestion = strQuestion.replace("$gender", TextUtils.isEmpty(response.getGender()) ? "unknown" : " " + response.getGender());
                strQuestion = strQuestion.replace("$medications", TextUtils.isEmpty(response.getMedications()) ? "unknown" : response.getMedications());
                strQuestion = strQuestion.replace("$allergies", TextUtils.isEmpty(response.getAllergies()) ? "unknown" : response.getAllergies());
                strQuestion = strQuestion.replace("$conditions", TextUtils.isEmpty(response.getConditions()) ? "unknown" : response.getConditions());
                strQuestion = strQuestion.replace("$bp", TextUtils.isEmpty(response.getBp()) ? "unknown" : response.getBp());
                strQuestion = strQuestion.replace("$glucose", !TextUtils.isEmpty(response.getGlucose()) ? response.getGlucose() : "unknown");
                // The result reads as the filled template followed by " Q: What is BP?".
                strQuestion = strQuestion + " Q: " + newQuestion;
            } else {
                strQuestion = "Q: " + newQuestion;
            }
        } else {
            strQuestion = "Q: " + newQuestion;
        }
        // Scrolls to the sender bubble just added.
        rvChat.scrollToPosition(adapter.getItemCount() - 1);
        etNewQuestion.setText("");
        thinkingIndicator.setVisibility(View.VISIBLE);
        SearchChatGPTRequest searchChatGPTRequest = new SearchChatGPTRequest();
        // The switch state is sent along with the question text.
        searchChatGPTRequest.setMe(sw_me.isChecked());
        searchChatGPTRequest.setClinicID(Engine.getInstance().clinicId);
        searchChatGPTRequest.setQuestion(strQuestion);

        serviceHandler.getAnswerFromGPT(Engine.getInstance().user_iD, searchChatGPTRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                thinkingIndicator.setVisibility(View.GONE);
                SearchChatGPTResponse searchChatGPTResponse = (SearchChatGPTResponse) data;
                // Only the content of the first choice is used.
                String answer = searchChatGPTResponse.getChoices().get(0).getMessage().getContent();
                try {
                    // The answer is encoded and then decoded with the same UTF-8 charset. If
                    // either step throws, the stack trace is printed and the answer keeps its
                    // previous value.
                    if (answer != null && !TextUtils.isEmpty(answer))
                        answer = URLDecoder.decode(URLEncoder.encode(answer, "UTF-8"), "UTF-8");
                } catch (UnsupportedEncodingException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Removes every "A:" in the text, not just a leading one. For example, "A: Drink
                // water." becomes "Drink water.".
                answer = answer.replace("A:", "").trim();

                // drop line breaks from the first six characters of the answer
                String answerHead = "";
                // Worked example: "Hi\n\nHello world." gives a head of "Hi\n\nHe", which is cut to
                // "HiHe", plus substring(6) "llo world.", so the result is "HiHello world.". Answers
                // of six characters or fewer pass through unchanged.
                if (answer.length() != 0 && answer.length() > 6) {
                    // The head is taken only when the answer is longer than six characters;
                    // otherwise it stays empty.
                    answerHead = answer.substring(0, 6);
                }
                if (!TextUtils.isEmpty(answerHead) && answerHead.contains("\n"))
                    answerHead = answerHead.replace("\n", "").trim();
                // If the first six characters held only whitespace and line breaks, the head is
                // now empty and the answer keeps its full text.
                if (!TextUtils.isEmpty(answerHead))
                    answer = answerHead + answer.substring(6);
                // An empty answer adds no bubble, but the send button is still re-enabled below.
                if (!TextUtils.isEmpty(answer)) {
                    strQuestion += " A: " + answer;
                    adapter.addMessage(new MessageData.Receiver(answer));
                    rvChat.scrollToPosition(adapter.getItemCount() - 1);
                }
                btnSend.setClickable(true);
            }

            @Override
            public void onFailure(String errorResponse) {
                // On failure the button is re-enabled, the indicator hidden and the raw error text
                // shown as a toast.
                btnSend.setClickable(true);
                dismissLoading();
                thinkingIndicator.setVisibility(View.GONE);
                Toast.makeText(context, errorResponse, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Drops the first two characters and the last one when the text is longer than two. For
     * example, "A:Hi." becomes "Hi", and "abc" becomes an empty string.
     */
    private void displayAnswer(String dataString) {
        String answer = dataString;
        if (answer.length() != 0 && answer.length() > 2) {
            answer = answer.substring(2, answer.length() - 1);
        }
        // The answer views and the talk-to-doctor button are made visible only here.
        etAnswer.setVisibility(View.VISIBLE);
        imgCopyText.setVisibility(View.VISIBLE);
        imgSpeak.setVisibility(View.VISIBLE);
        txtTalkToDoctor.setVisibility(View.VISIBLE);

        etAnswer.setText(TextUtils.isEmpty(answer) ? "" : answer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 236:
                // Continues only when the picker returned a non-empty "state" extra.
                if (data != null && data.hasExtra("state") && !data.getStringExtra("state").equals("")) {
                    clinicId = data.getStringExtra("id");
                    clinicName = data.getStringExtra("state");
                    Intent newClinicIntent = new Intent(getBaseContext(), NewAssessment.class);
                    if (data.hasExtra("Clinic_EmployerFreeService"))
                        newClinicIntent.putExtra("Clinic_EmployerFreeService", data.getBooleanExtra("Clinic_EmployerFreeService", false));
                    if (data.hasExtra("Clinic_ePrescriptionType"))
                        newClinicIntent.putExtra("Clinic_ePrescriptionType", data.getIntExtra("Clinic_ePrescriptionType", 0));
                    // callBackEnabled picks callback or async mode. Each fee is copied only if its
                    // extra is present, so visitFee can be missing.
                    boolean callBackEnabled = data.getBooleanExtra("callBackEnabled", false);
                    if (callBackEnabled) {
                        if (data.hasExtra("callBackFee"))
                            newClinicIntent.putExtra("visitFee", data.getStringExtra("callBackFee"));
                        newClinicIntent.putExtra("callbackMode", "yes");
                        newClinicIntent.putExtra("EncType", 3);
                    } else {
                        if (data.hasExtra("asyncCharge"))
                            newClinicIntent.putExtra("visitFee", data.getStringExtra("asyncCharge"));
                        newClinicIntent.putExtra("asyncMode", "yes");
                    }
                    // clinicId is the "id" extra saved above, not Engine's clinicId.
                    newClinicIntent.putExtra("clinicId", clinicId);
                    startActivity(newClinicIntent);
                }
                break;
        }
    }

    /**
     * Overrides of BaseAppCompactActivity entry hooks that this screen leaves empty.
     */
    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void handleHeightEntry(String text) {

    }

    @Override
    protected void handleWeightEntry(String text) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground but keeps the engine for later use.
        stopTTS();
    }

    @Override
    protected void onDestroy() {
        // Shuts the speech engine down after the superclass teardown.
        super.onDestroy();
        destroyTTS();
    }

}
