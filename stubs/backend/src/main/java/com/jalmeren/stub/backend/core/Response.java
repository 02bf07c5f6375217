// Backend stand-in (project's own test server): an answer (status, content type, bytes).
package com.jalmeren.stub.backend.core;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Response {

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(JsonElement body) {
        return json(200, body);
    }

    public static Response json(int status, JsonElement body) {
        return new Response(status, "application/json; charset=utf-8",
                Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    /** {"status":"success","message":message}. */
    public static Response ok(String message) {
        return json(Json.object("status", "success", "message", message));
    }

    public static Response error(int status, String message) {
        return json(status, Json.object("status", "failed", "message", message));
    }

    public static Response html(String html) {
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }
}
