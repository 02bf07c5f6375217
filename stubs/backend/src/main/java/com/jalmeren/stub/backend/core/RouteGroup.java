// Backend stand-in (project's own test server): one area's routes (AccountRoutes, ClinicRoutes ...).
package com.jalmeren.stub.backend.core;

/** An area of the server's API; it adds its routes to the router and keeps its data in the store. */
public interface RouteGroup {
    void register(Router router, Store store);
}
