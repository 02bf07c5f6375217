/*
 * Builds notification requests and sends them with Retrofit, reporting back through a
 * DataListener. sendSummaryNotification and sendNotificationWaitingRoomDoctors both fill the same
 * request shape through buildRequest and hand the call to send. getTokenForMessage first stores
 * its payload for a token, then builds a link and sends through sendSummaryNotification, with the
 * caller's listener passed through. send and fail post every listener call to mainHandler, so
 * results reach the listener on the main thread.
 */
package com.jalmeren.jalmeren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.providerBlock.Model.NotifySummaryToPatient;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenResponseModel;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the app's notifications through the server: one message as push, e-mail and SMS to a
 * user (sendSummaryNotification), to the clinic's doctors on duty
 * (sendNotificationWaitingRoomDoctors), or as a reply link that carries a message token
 * (getTokenForMessage). The listener hears the outcome on the main thread.
 */
public class NotificationCall {

    private static NotificationCall instance;
    /**
     * Shared by send and fail. Listener calls always run on the main thread, whatever thread
     * Retrofit answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized NotificationCall getInstance() {
        if (instance == null) {
            instance = new NotificationCall();
        }
        return instance;
    }

    /**
     * Notifies userID. command is the push's data for the app (JSON text), messageType the
     * notification code, patientBaseUrl the portal address the push links to. protocolID names
     * the assessment the message is about (it is not sent).
     */
    public void sendSummaryNotification(Context context, String protocolID, String userID, String command,
                                        String pushTitle, String pushBody, String emailTitle, String emailBody,
                                        String smsTitle, String smsBody, int messageType, String clinicID,
                                        String patientBaseUrl, DataListener listener) {
        // An empty userID leaves the users list empty, and the request is still sent.
        List<String> users = new ArrayList<>();
        if (!TextUtils.isEmpty(userID)) {
            users.add(userID);
        }
        // protocolID does not reach the request.
        NotifySummaryToPatient request = buildRequest(users, command, pushTitle, pushBody, emailTitle, emailBody,
                smsTitle, smsBody, messageType, clinicID, patientBaseUrl);
        send(api(context).sendSummaryNotifyToPatient(request), listener);
    }

    /** Notifies the doctors in the clinic's waiting room (the server picks them). */
    public void sendNotificationWaitingRoomDoctors(Context context, String command, String pushTitle, String pushBody,
                                                   String emailTitle, String emailBody, String smsTitle, String smsBody,
                                                   int messageType, String clinicID, String patientBaseUrl,
                                                   DataListener listener) {
        // The users list is sent empty; the waiting-room endpoint decides who receives the
        // message.
        NotifySummaryToPatient request = buildRequest(new ArrayList<String>(), command, pushTitle, pushBody, emailTitle,
                emailBody, smsTitle, smsBody, messageType, clinicID, patientBaseUrl);
        send(api(context).notifyWaitingRoomDoctors(request), listener);
    }

    /**
     * Stores data (the message and who sent it) on the server for a token, then notifies the
     * recipient with a link that opens the message by that token. The recipient is recipientID,
     * else data's patientUserName, callerID or providerID.
     */
    public void getTokenForMessage(final Context context, final String encounterID, final String recipientID,
                                   final JSONObject data, final String pushTitle, final String pushBody,
                                   final String emailTitle, final int messageType, final DataListener listener) {
        // A non-null data object is modified in place, so the caller's object gains encounterID.
        final JSONObject payload = data != null ? data : new JSONObject();
        // An encounterID already in data is kept rather than overwritten.
        if (!TextUtils.isEmpty(encounterID) && !payload.has("encounterID")) {
            try {
                payload.put("encounterID", encounterID);
            } catch (org.json.JSONException ignored) {
                // key is not null
            }
        }
        NotifyToGetTokenRequestModel tokenRequest = new NotifyToGetTokenRequestModel();
        // The whole payload travels as one JSON string.
        tokenRequest.setData(payload.toString());
        api(context).notifyToGetToken(tokenRequest).enqueue(new Callback<NotifyToGetTokenResponseModel>() {
            @Override
            public void onResponse(Call<NotifyToGetTokenResponseModel> call, Response<NotifyToGetTokenResponseModel> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // errorText gives the server's error body or the HTTP status line.
                    fail(listener, errorText(response));
                    return;
                }
                Engine engine = Engine.getInstance();
                // The token ends the link, so baseUrlClinic must end with a slash. Example:
                // clinicId "c1" and token "t9" give a link ending in
                // "apps/patient/#/c1/message?token=t9".
                String url = engine.baseUrlClinic + "apps/patient/#/" + engine.clinicId + "/message?token="
                        + response.body().getToken();
                // org.json's optString uses the fallback only when the key is absent. A key that
                // is present wins even if its value is empty, and that empty value then ends in
                // the no-recipient failure below.
                String recipient = !TextUtils.isEmpty(recipientID) ? recipientID
                        : payload.optString("patientUserName", payload.optString("callerID", payload.optString("providerID", "")));
                if (TextUtils.isEmpty(recipient)) {
                    fail(listener, "No recipient for the message");
                    return;
                }
                // One body serves every channel. The e-mail gets the link after a blank line, the
                // SMS gets it after a space, the SMS title is empty, and the push command is the
                // payload text.
                String body = getText(pushBody);
                // The listener is passed on, so the caller hears the outcome of this second call,
                // not of the token call.
                sendSummaryNotification(context, "", recipient, payload.toString(), pushTitle, body, emailTitle,
                        body + "\n\n" + url, "", body + " " + url, messageType, engine.clinicId,
                        engine.patientBaseUrl, listener);
            }

            @Override
            public void onFailure(Call<NotifyToGetTokenResponseModel> call, Throwable t) {
                fail(listener, t.getMessage() != null ? t.getMessage() : "Network error");
            }
        });
    }

    /**
     * The clinic falls back to Engine's clinicId when clinicID is empty, and the sender is always
     * Engine's user_iD. getText turns each null text into "".
     */
    private NotifySummaryToPatient buildRequest(List<String> users, String command, String pushTitle, String pushBody,
                                                String emailTitle, String emailBody, String smsTitle, String smsBody,
                                                int messageType, String clinicID, String patientBaseUrl) {
        Engine engine = Engine.getInstance();
        NotifySummaryToPatient request = new NotifySummaryToPatient();
        request.setClinicID(!TextUtils.isEmpty(clinicID) ? clinicID : engine.clinicId);
        request.setUserID(engine.user_iD);
        request.setUsers(users);

        NotifySummaryToPatient.PushNotification push = new NotifySummaryToPatient.PushNotification();
        push.setCommand(getText(command));
        push.setMessage(getText(pushBody));
        push.setMessageType(messageType);
        push.setRecord(true);
        push.setTitle(getText(pushTitle));
        push.setUrl(getText(patientBaseUrl));

        NotifySummaryToPatient.Email email = new NotifySummaryToPatient.Email();
        email.setSubject(getText(emailTitle));
        email.setBody(getText(emailBody));

        // The SMS list always has exactly two entries, title first and body second, even when both
        // are empty.
        List<String> smsMessages = new ArrayList<>();
        smsMessages.add(getText(smsTitle));
        smsMessages.add(getText(smsBody));

        NotifySummaryToPatient.Payload payload = new NotifySummaryToPatient.Payload();
        payload.setPushNotification(push);
        payload.setEmail(email);
        payload.setSmsMessages(smsMessages);
        request.setPayload(payload);
        return request;
    }

    private static ApiEndpointInterface api(Context context) {
        return ApiClient.buildService(context);
    }

    /**
     * Shared by both notification calls. A 2xx answer passes the unread ResponseBody to onSuccess,
     * and anything else goes through fail.
     */
    private void send(Call<ResponseBody> call, final DataListener listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Read on Retrofit's callback thread, then handed to the posted runnable.
                    final ResponseBody body = response.body();
                    mainHandler.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(body);
                            }
                        }
                    });
                } else {
                    fail(listener, errorText(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A Throwable without a message still yields non-null text.
                fail(listener, t.getMessage() != null ? t.getMessage() : "Network error");
            }
        });
    }

    private void fail(final DataListener listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        });
    }

    /**
     * Prefers the server's error text. Reading errorBody consumes it, so this is called at most
     * once per response.
     */
    private static String errorText(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                String text = response.errorBody().string();
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        } catch (java.io.IOException ignored) {
            // fall back to the status
        }
        // Example: a 404 with an empty error body gives "HTTP 404 Not Found", taking the reason
        // text from the response.
        return "HTTP " + response.code() + " " + response.message();
    }

    /**
     * Keeps nulls out of the request, so every text field is sent as a string.
     */
    private static String getText(String value) {
        return value == null ? "" : value;
    }
}
