// Backend stand-in (project's own test server): starts the in-memory HTTP server that answers the app's server calls.
package com.jalmeren.stub.backend;

import com.jalmeren.stub.backend.core.HttpStubServer;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.PaymentRoutes;

import java.io.IOException;

/**
 * The server on 127.0.0.1. Tests: {@code BackendStub server = BackendStub.start(0, true);}
 * then point the app at {@code server.baseUrl()} (followed by the app's own path part, e.g.
 * "clinic.ComV5.00/resources/": routes match the end of the path), read what the app sent with
 * {@code server.store()}, and {@code server.stop()}.
 */
public final class BackendStub {

    private final Store store;
    private final Router router;
    private final HttpStubServer server;

    private BackendStub(int port, Store store) throws IOException {
        this.store = store;
        this.router = new Router();
        for (RouteGroup group : Routes.all()) {
            group.register(router, store);
        }
        this.server = new HttpStubServer(port, router, store);
    }

    /** Starts on {@code port} (0 = a free port), with the packaged seed.json loaded or an empty store. */
    public static BackendStub start(int port, boolean loadSeed) throws IOException {
        Store store = new Store();
        if (loadSeed) {
            Seed.loadDefault(store);
        }
        return start(port, store);
    }

    private static BackendStub start(int port, Store store) throws IOException {
        BackendStub stub = new BackendStub(port, store);
        stub.server.start();
        return stub;
    }

    /** "http://127.0.0.1:&lt;port&gt;/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.port();
    }

    /** What the app sent and what the server keeps (tables, request log). */
    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** The payment service approves hosted-page payments and charges only while this is on (off at start). */
    public void setPaymentsApproved(boolean approved) {
        store.set(PaymentRoutes.APPROVED, approved);
    }

    public boolean paymentsApproved() {
        return store.isOn(PaymentRoutes.APPROVED);
    }

    public void stop() {
        server.stop();
    }
}
