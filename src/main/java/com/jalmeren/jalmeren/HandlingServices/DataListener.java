package com.jalmeren.jalmeren.HandlingServices;

/**
 * Result of one server call made through ServiceHandler or NewServiceHandler. Exactly one of the
 * two methods is called, once, on the main thread.
 *
 * @param <T> the parsed response body; most callers use the raw type and cast the Object they get
 *            to the response model of the call (for example ClinicDetails for getClinicDetails).
 */
public interface DataListener<T> {

    /**
     * The server answered with a 2xx status. data is the parsed body, or null when the body was
     * empty or the call declares no body (Void).
     */
    void onSuccess(T data);

    /**
     * The call failed: a non-2xx status (the server's message, or the HTTP status text) or a
     * network/parse error (the exception's message). The text is meant to be shown to the user.
     */
    void onFailure(String errorMsg);
}
