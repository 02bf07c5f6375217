package com.jalmeren.jalmeren.utils;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Locale;

import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Google's geocoding, for when the platform Geocoder finds nothing: with a city and state it
 * looks up their coordinates, otherwise it looks up the address at the coordinates. The answer
 * (Google's JSON, with its "results") goes to the listener's gotMapsAddresses, off the main
 * thread. The host goes through Engine.serverUrl, like every base URL of the app.
 */
public class GoogleMapsApi {

    private static final String GEOCODE_URL = "https://maps.googleapis.com/maps/api/geocode/json";

    private double latitude;
    private double longitude;
    private String city;
    private String state;
    private RestfulResourceListener providersListener;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setProvidersListener(RestfulResourceListener providersListener) {
        this.providersListener = providersListener;
    }

    /** Runs the lookup on a background thread. */
    public void execute() {
        final String url;
        if (city != null && state != null) {
            url = Engine.serverUrl(GEOCODE_URL) + "?sensor=false&address=" + Uri.encode(city + ", " + state);
        } else {
            url = Engine.serverUrl(GEOCODE_URL) + "?sensor=false&latlng="
                    + String.format(Locale.US, "%f,%f", latitude, longitude);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject answer = new JsonObject();
                answer.add("results", new JsonArray());
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject parsed = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        if (parsed.has("results") && parsed.get("results").isJsonArray()) {
                            answer = parsed;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    Log.w("GoogleMapsApi", "geocode", e);
                }
                if (providersListener != null) {
                    providersListener.gotMapsAddresses(answer);
                }
            }
        }, "GoogleMapsApi").start();
    }
}
