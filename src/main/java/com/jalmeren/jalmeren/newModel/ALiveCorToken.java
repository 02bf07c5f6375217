package com.jalmeren.jalmeren.newModel;

/**
 * AliveCor token call.
 */
public class ALiveCorToken {

    /**
     * Request body for an AliveCor token.
     */
    public static class ALiveCorTokenRequest {
    }

    /**
     * Reply with an AliveCor token.
     */
    public static class ALiveCorTokenResponse {
    }
}
