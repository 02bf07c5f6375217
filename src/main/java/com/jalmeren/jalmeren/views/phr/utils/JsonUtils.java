package com.jalmeren.jalmeren.views.phr.utils;

import com.google.gson.Gson;

public class JsonUtils {

    // Converts any object to JSON
    public static <T> String toJson(T object) {
        // A new Gson on each call keeps these helpers stateless. Gson maps fields by name, so
        // MyObject serializes as key1 and key2.
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    // Converts JSON to any object
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Gson returns null when the input is null or empty, so callers must handle a null result.
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static void main(String[] args) {
        MyObject object = new MyObject("value1", "value2");

        // Convert object to JSON
        String json = JsonUtils.toJson(object);
        System.out.println(json); // Output: {"key1":"value1","key2":"value2"}

        // Convert JSON back to object
        MyObject newObject = JsonUtils.fromJson(json, MyObject.class);
        System.out.println(newObject.key1 + " " + newObject.key2); // Output: value1 value2
    }
}
