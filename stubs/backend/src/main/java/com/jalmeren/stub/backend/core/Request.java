// Backend stand-in (project's own test server): one received call, with its path parameters and body.
package com.jalmeren.stub.backend.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Request {

    private final String method;
    private final String path;
    private final List<String> segments;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final byte[] body;
    private Map<String, String> params = Collections.emptyMap();
    private String prefix = "/";
    private JsonElement parsed;

    Request(String method, String path, List<String> segments, Map<String, String> query,
            Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.segments = segments;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    void matched(Map<String, String> params, String prefix) {
        this.params = params;
        this.prefix = prefix;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    List<String> segments() {
        return segments;
    }

    /** A path parameter by its name in the route pattern, e.g. {@code param("USERID")}. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A request header, by case-insensitive name; null if absent. */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String contentType() {
        String type = header("Content-Type");
        return type == null ? "" : type;
    }

    /** The body as a JSON object; an empty object for an empty body. A body that is not a JSON object answers 400. */
    public JsonObject json() {
        JsonElement element = jsonElement();
        if (element.isJsonNull()) {
            return new JsonObject();
        }
        if (!element.isJsonObject()) {
            throw HttpError.badRequest("Expected a JSON object body");
        }
        return element.getAsJsonObject();
    }

    public JsonElement jsonElement() {
        if (parsed == null) {
            try {
                parsed = Json.parse(bodyText());
            } catch (JsonSyntaxException | IllegalStateException e) {
                throw HttpError.badRequest("Malformed JSON body: " + e.getMessage());
            }
        }
        return parsed;
    }

    /**
     * The server's address with the path prefix that came before the route's own path, ending in
     * "/", e.g. {@code http://127.0.0.1:8080/clinic.ComV5.00/resources/}: answers build links to
     * other routes of the same base URL from it.
     */
    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isBlank()) {
            host = "127.0.0.1";
        }
        return "http://" + host + prefix;
    }
}
