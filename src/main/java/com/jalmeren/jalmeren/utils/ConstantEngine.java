package com.jalmeren.jalmeren.utils;

/**
 * Session values kept apart from Engine: the signed-in user's password (for the legacy API
 * user) and the last payment card information the app recorded.
 */
public class ConstantEngine {

    private static ConstantEngine instance;

    private String password = "";
    private String cardInfo = "";

    public static synchronized ConstantEngine getInstance() {
        if (instance == null) {
            instance = new ConstantEngine();
        }
        return instance;
    }

    public String getPassword() {
        return password;
    }

    public void setCardinfo(String cardInfo) {
        this.cardInfo = cardInfo == null ? "" : cardInfo;
    }
}
