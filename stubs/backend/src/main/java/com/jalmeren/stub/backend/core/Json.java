// Backend stand-in (project's own test server): JSON helpers shared by the core and the route classes.
package com.jalmeren.stub.backend.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/** Reading request bodies leniently (alternative key names, numbers or strings) and building answers. */
public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    private Json() {
    }

    public static JsonElement parse(String text) {
        if (text == null || text.isBlank()) {
            return JsonNull.INSTANCE;
        }
        return JsonParser.parseString(text);
    }

    public static String write(JsonElement element) {
        return GSON.toJson(element);
    }

    /** First key of {@code keys} present with a non-null value, as a string (numbers and booleans too); null if none. */
    public static String str(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        if (e == null) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return write(e);
    }

    /** Like {@link #str} but a blank value counts as absent. */
    public static String text(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String key : keys) {
            String value = str(o, key);
            if (value != null && !value.isBlank()) {
                return value.trim();
            }
        }
        return null;
    }

    public static Boolean bool(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsInt() != 0;
        }
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("yes");
    }

    public static boolean bool(JsonObject o, boolean fallback, String... keys) {
        Boolean b = bool(o, keys);
        return b == null ? fallback : b;
    }

    public static Integer integer(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static Double number(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonElement first(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    /** Small builder: {@code Json.object("status", "success", "userID", id)}; null values are left out. */
    public static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    public static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            return;
        }
        o.add(key, toElement(value));
    }

    public static JsonElement toElement(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) value) {
                a.add(toElement(item));
            }
            return a;
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                o.add(String.valueOf(entry.getKey()), toElement(entry.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(value);
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Copies every non-null member of {@code changes} into {@code target} (explicit JSON nulls do not erase). */
    public static void mergeNonNull(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                target.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** A nested JSON value that the app's models read as a string (e.g. extraData, clinicConfig) is given as its JSON text. */
    public static JsonElement asJsonText(JsonElement value) {
        if (value == null || value.isJsonNull() || value.isJsonPrimitive()) {
            return value;
        }
        return new JsonPrimitive(write(value));
    }

    /** Parses a member that holds either a JSON object or JSON text of one; empty object otherwise. */
    public static JsonObject objectOrText(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonObject();
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        try {
            JsonElement parsed = parse(e.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }
}
