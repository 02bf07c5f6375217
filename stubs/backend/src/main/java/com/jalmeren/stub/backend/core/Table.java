// Backend stand-in (project's own test server): one named collection of JSON rows in the in-memory store.
package com.jalmeren.stub.backend.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Rows keyed by a string, kept in insertion order. Reads hand out copies, so a caller changes a row
 * only through {@link #put} or {@link #update}; every method is thread-safe.
 */
public final class Table {

    private final String name;
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();

    Table(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public synchronized void put(String key, JsonObject row) {
        rows.put(key, row.deepCopy());
    }

    public synchronized JsonObject get(String key) {
        JsonObject row = key == null ? null : rows.get(key);
        return row == null ? null : row.deepCopy();
    }

    public synchronized boolean contains(String key) {
        return key != null && rows.containsKey(key);
    }

    /** Applies {@code change} to the stored row; false if there is no row for {@code key}. */
    public synchronized boolean update(String key, Consumer<JsonObject> change) {
        JsonObject row = key == null ? null : rows.get(key);
        if (row == null) {
            return false;
        }
        change.accept(row);
        return true;
    }

    public synchronized JsonObject remove(String key) {
        return rows.remove(key);
    }

    public synchronized int removeIf(Predicate<JsonObject> test) {
        int before = rows.size();
        rows.values().removeIf(test);
        return before - rows.size();
    }

    public synchronized List<JsonObject> all() {
        List<JsonObject> copy = new ArrayList<>(rows.size());
        rows.values().forEach(row -> copy.add(row.deepCopy()));
        return copy;
    }

    public synchronized List<JsonObject> filter(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                found.add(row.deepCopy());
            }
        }
        return found;
    }

    public synchronized Optional<JsonObject> find(Predicate<JsonObject> test) {
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                return Optional.of(row.deepCopy());
            }
        }
        return Optional.empty();
    }

    public synchronized List<String> keys() {
        return new ArrayList<>(rows.keySet());
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized void clear() {
        rows.clear();
    }
}
