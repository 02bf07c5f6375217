/*
 * Holds app-wide UI state in static fields: visibility flags that screens set as they resume and
 * pause, page markers, telereview values and a shared chat message list. Other code reads these
 * through the is-methods to decide what to do. Nothing here ties a flag to a real lifecycle, so
 * each one keeps whatever value was last written.
 */
package com.jalmeren.jalmeren;

import com.jalmeren.jalmeren.model.Chatmessage;

import java.util.ArrayList;

/*
    This singleton class is used to check if activities are active or not
 */
public class ActivityIsOn {

    /**
     * Starts as an empty string and is public, so callers may write it directly; istelereviewchk
     * only returns it.
     */
    public static String telereviewchk = "";
    public static boolean teleresultchk;
    public static boolean notificationActivityVisible;
    public static boolean videoCallActivityVisible;
    public static boolean visitsActivityVisible;
    public static boolean newaddedclinic;
    public static boolean dashboardFragmentVisible;
    /**
     * Created eagerly at class load. The class has no instance fields, so getInstance gives access
     * to nothing beyond the static members.
     */
    private static ActivityIsOn ourInstance = new ActivityIsOn();
    private static boolean activityVisible;
    private static boolean versionchecker;
    private static boolean mainpage;
    private static boolean messageactivityVisible;
    public static boolean messageBeforeActivityVisible;
    public static ArrayList<Chatmessage> chatMessages;

    static {
        // The list is created once when the class loads, so getChatMessages does not return null
        // unless a caller assigns null to the public field.
        chatMessages = new ArrayList<>();
    }

    private ActivityIsOn() {
    }

    /**
     * Returns the live shared list, not a copy, so a caller's changes affect every other reader.
     */
    public static ArrayList<Chatmessage> getChatMessages() {
        return chatMessages;
    }

    /**
     * Appends rather than replaces. Duplicates are kept, and the list keeps growing until
     * clearChatMessages is called.
     */
    public static void setChatMessages(Chatmessage chatmessage) {
       chatMessages.add(chatmessage);
    }

    public static void clearChatMessages() {
        chatMessages.clear();
    }

    public static boolean isDashboardFragmentVisible() {
        return dashboardFragmentVisible;
    }

    public static void setDashboardFragmentVisible(boolean dashboardFragmentVisible) {
        ActivityIsOn.dashboardFragmentVisible = dashboardFragmentVisible;
    }

    public static boolean isVisitsActivityVisible() {
        return visitsActivityVisible;
    }

    public static void setVisitsActivityVisible(boolean visitsActivityVisible) {
        ActivityIsOn.visitsActivityVisible = visitsActivityVisible;
    }

    public static boolean isVideoCallActivityVisible() {
        return videoCallActivityVisible;
    }

    public static void setVideoCallActivityVisible(boolean videoCallActivityVisible) {
        ActivityIsOn.videoCallActivityVisible = videoCallActivityVisible;
    }

    public static boolean isNotificationActivityVisible() {
        return notificationActivityVisible;
    }

    public static void setNotificationActivityVisible(boolean notificationActivityVisible) {
        ActivityIsOn.notificationActivityVisible = notificationActivityVisible;
    }

    public static ActivityIsOn getInstance() {
        return ourInstance;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * activityResumed and activityPaused toggle one flag shared by every screen that calls them,
     * so the last call wins.
     */
    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean ismessageactivityVisible() {
        return messageactivityVisible;
    }

    public static boolean ismessageBeforeActivityVisible() {
        return messageBeforeActivityVisible;
    }

    public static void messageactivityResumed() {
        messageactivityVisible = true;
    }

    public static void messageactivityPaused() {
        messageactivityVisible = false;
    }

    public static void messageBeforeActivityResumed() {
        messageBeforeActivityVisible = true;
    }

    public static void messageBeforeActivityPaused() {
        messageBeforeActivityVisible = false;
    }

    /**
     * versionchecker can only be set to true. No method in this class resets it, so it stays true
     * for the rest of the process.
     */
    public static void setVersioncheckerTrue() {
        versionchecker = true;
    }

    public static void setMainpagetrue() {
        mainpage = true;
    }

    public static void setMainpagefalse() {
        mainpage = false;
    }

    public static boolean isVersionChecker() {
        return versionchecker;
    }

    public static boolean isMainPage() {
        return mainpage;
    }

    public static String istelereviewchk() {
        return telereviewchk;
    }


    public static boolean isteleresultchk() {
        return teleresultchk;
    }


}
