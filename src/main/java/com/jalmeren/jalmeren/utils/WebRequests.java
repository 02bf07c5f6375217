package com.jalmeren.jalmeren.utils;

/**
 * A web request whose outcome goes to an OnWebRequestCompleted listener.
 */
public class WebRequests {

    private final OnWebRequestCompleted listener;

    public WebRequests(OnWebRequestCompleted listener) {
        this.listener = listener;
    }
}
