// Backend stand-in (project's own test server): the JDK HTTP server that hands each request to the router.
package com.jalmeren.stub.backend.core;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Listens on 127.0.0.1 only; every request is logged into the store and answered by the router. */
public final class HttpStubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Router router;
    private final Store store;

    public HttpStubServer(int port, Router router, Store store) throws IOException {
        this.router = router;
        this.store = store;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String rawPath = exchange.getRequestURI().getRawPath();
            List<String> segments = new ArrayList<>();
            for (String raw : rawPath.split("/")) {
                if (!raw.isEmpty()) {
                    segments.add(decode(raw));
                }
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!values.isEmpty()) {
                    headers.put(name.toLowerCase(Locale.ROOT), values.get(0));
                }
            });
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(method, "/" + String.join("/", segments), segments,
                    query(exchange.getRequestURI().getRawQuery()), headers, body);

            Router.Match match = router.match(method, segments);
            Response response;
            if (match.route == null) {
                response = match.otherMethod
                        ? Response.error(405, "Method " + method + " not allowed for " + request.path())
                        : Response.error(404, "No route for " + method + " " + request.path());
                if (!match.otherMethod) {
                    System.err.println("backend-stub: no route for " + method + " " + request.path());
                }
            } else {
                int prefixLength = segments.size() - match.route.parts.length;
                StringBuilder prefix = new StringBuilder("/");
                for (int i = 0; i < prefixLength; i++) {
                    prefix.append(rawSegment(rawPath, i)).append('/');
                }
                request.matched(match.params, prefix.toString());
                response = run(match.route, request);
            }
            log(request, match.route, response.status());
            send(exchange, response);
        }
    }

    private Response run(Router.Route route, Request request) {
        try {
            Response response = route.handler.handle(request);
            return response == null ? Response.ok(null) : response;
        } catch (HttpError e) {
            return Response.error(e.status(), e.getMessage());
        } catch (Exception | Error e) {
            System.err.println("backend-stub: " + route.method + " " + route.pattern + " failed: " + e);
            e.printStackTrace();
            return Response.error(500, "Server error: " + e.getMessage());
        }
    }

    private void log(Request request, Router.Route route, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("method", request.method());
        entry.addProperty("path", request.path());
        if (route != null) {
            entry.addProperty("route", route.pattern);
        }
        entry.addProperty("status", status);
        String type = request.contentType().toLowerCase(Locale.ROOT);
        if (request.body().length > 0) {
            if (type.startsWith("multipart/") || type.startsWith("image/") || type.startsWith("application/octet-stream")) {
                entry.addProperty("body", "<" + request.body().length + " bytes " + type + ">");
            } else {
                entry.addProperty("body", request.bodyText());
            }
        }
        entry.addProperty("time", System.currentTimeMillis());
        store.logRequest(entry);
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        byte[] body = response.body();
        exchange.getResponseHeaders().set("Content-Type", response.contentType());
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(response.status(), -1);
            return;
        }
        exchange.sendResponseHeaders(response.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String rawSegment(String rawPath, int index) {
        int count = -1;
        for (String raw : rawPath.split("/")) {
            if (!raw.isEmpty() && ++count == index) {
                return raw;
            }
        }
        return "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Percent-decoding of one path segment ('+' stays '+', unlike form decoding). */
    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return segment;
        }
    }
}
