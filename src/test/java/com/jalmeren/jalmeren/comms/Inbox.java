package com.jalmeren.jalmeren.comms;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.utils.NotificationCall;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: notices for a user's inbox, sent the way the app notifies someone
 * (NotificationCall.sendSummaryNotification), and accounts opened through the app's sign-up call.
 */
public final class Inbox {
    private Inbox() {
    }

    /** Files a notice with its command (the JSON the inbox acts on) for the user. */
    public static void notify(String userID, String command, String title, String message) throws Exception {
        Object sent = Visits.call(listener -> NotificationCall.getInstance().sendSummaryNotification(RuntimeEnvironment.getApplication(),
                "", userID, command, title, message, title, message, "", message, 11, SignedIn.CLINIC_ID, "", listener));
    }

    /** A new account (as the sign-up screen opens it); answers its user id. */
    public static String newAccount(String userName) throws Exception {
        EmailSignUp signUp = new EmailSignUp();
        signUp.setEmail(userName);
        signUp.setEmailAddress(userName);
        signUp.setPassword("Walter#2024");
        ParkwayMSWLogin account = ApiClient.buildService(RuntimeEnvironment.getApplication()).createuserid(signUp).execute().body();
        return account.getUserID();
    }
}
