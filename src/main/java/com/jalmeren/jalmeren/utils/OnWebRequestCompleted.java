package com.jalmeren.jalmeren.utils;

/**
 * Outcome of a WebRequests call: the response body as text, or the error to show.
 */
public interface OnWebRequestCompleted {
    void onRequestCompleted(String jsonString);

    void onRequestError(String str);
}
