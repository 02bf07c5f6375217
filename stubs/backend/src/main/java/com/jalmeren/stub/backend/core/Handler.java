// Backend stand-in (project's own test server): what a route runs for a matched request.
package com.jalmeren.stub.backend.core;

@FunctionalInterface
public interface Handler {
    Response handle(Request request) throws Exception;
}
