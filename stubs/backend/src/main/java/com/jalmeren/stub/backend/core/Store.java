// Backend stand-in (project's own test server): the in-memory store that every route reads and writes.
package com.jalmeren.stub.backend.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Named tables of JSON rows (created on first use), an id counter, on/off switches that tests set,
 * and a log of every request the server received. Nothing is written to disk.
 */
public final class Store {

    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<JsonObject> requests = new ArrayList<>();

    public Table table(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    public List<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** A new numeric id, as a string, unique within this store. */
    public String newId() {
        return Long.toString(ids.incrementAndGet());
    }

    /** Makes later {@link #newId()} values larger than a given (seeded) numeric id. */
    public void reserveId(String id) {
        try {
            long value = Long.parseLong(id);
            ids.accumulateAndGet(value, Math::max);
        } catch (NumberFormatException | NullPointerException ignored) {
            // non-numeric ids cannot collide with the counter
        }
    }

    public boolean isOn(String name) {
        return switches.getOrDefault(name, false);
    }

    public void set(String name, boolean on) {
        switches.put(name, on);
    }

    void logRequest(JsonObject entry) {
        synchronized (requests) {
            requests.add(entry);
        }
    }

    /** Every request received so far: method, path, route (pattern matched, or null), status, body (text). */
    public List<JsonObject> requests() {
        synchronized (requests) {
            List<JsonObject> copy = new ArrayList<>(requests.size());
            requests.forEach(r -> copy.add(r.deepCopy()));
            return copy;
        }
    }

    /** The requests that matched no route (calls still to be written). */
    public List<JsonObject> unmatchedRequests() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : requests()) {
            if (!r.has("route")) {
                found.add(r);
            }
        }
        return found;
    }
}
