package com.jalmeren.jalmeren.comms;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test helper: switches settings of the seed clinic (the extendedSettings of its configuration, as
 * the clinic's administrators would) and puts the previous values back afterwards, since the
 * backend stand-in is shared by every test of the run.
 */
public final class ClinicSettings {
    private final Map<String, JsonElement> previous = new LinkedHashMap<>();

    public ClinicSettings set(String key, Object value) throws Exception {
        JsonElement element = value instanceof JsonElement ? (JsonElement) value
                : value instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) value)
                : new com.google.gson.JsonPrimitive(String.valueOf(value));
        change(key, element);
        return this;
    }

    /** Restores the values changed through this object. */
    public void restore() throws Exception {
        for (Map.Entry<String, JsonElement> entry : previous.entrySet()) {
            change(entry.getKey(), entry.getValue());
        }
        previous.clear();
    }

    private void change(String key, JsonElement value) throws Exception {
        Backend.start().store().table("clinics").update(SignedIn.CLINIC_ID, clinic -> {
            JsonObject config = objectOrText(clinic.get("clinicConfig"));
            JsonObject extended = objectOrText(config.get("extendedSettings"));
            if (!previous.containsKey(key)) {
                previous.put(key, extended.get(key));
            }
            if (value == null) {
                extended.remove(key);
            } else {
                extended.add(key, value);
            }
            config.add("extendedSettings", extended);
            clinic.add("clinicConfig", config);
        });
    }

    private static JsonObject objectOrText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return new JsonObject();
        }
        if (element.isJsonPrimitive()) {
            return JsonParser.parseString(element.getAsString()).getAsJsonObject();
        }
        return element.getAsJsonObject();
    }
}
