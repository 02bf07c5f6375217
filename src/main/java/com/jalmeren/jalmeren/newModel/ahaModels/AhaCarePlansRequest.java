/*
 * Describes an HTTP call for another service to make: a target url, a method name, a body already
 * encoded as text, and a nested Headers object with accept, authorization and content type values.
 * Gson writes the outer object and Headers as one JSON object, with the headers as a sub-object
 * under "headers". Nothing here checks the method name or fills in any header, so callers set
 * every value.
 */
package com.jalmeren.jalmeren.newModel.ahaModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that the server forwards to the AHA care plans API.
 */
public class AhaCarePlansRequest {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("httpMethod")
    @Expose
    private String httpMethod;

    /**
     * body is a plain String, so a JSON payload must be serialized by the caller first; Gson then
     * writes it as a quoted, escaped string, not as a nested object.
     */
    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("headers")
    @Expose
    private Headers headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public static class Headers {

        @SerializedName("accept")
        @Expose
        private String accept;

        @SerializedName("authorization")
        @Expose
        private String authorization;

        @SerializedName("contentType")
        @Expose
        private String contentType;

        public String getAccept() {
            return accept;
        }

        public void setAccept(String accept) {
            this.accept = accept;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
