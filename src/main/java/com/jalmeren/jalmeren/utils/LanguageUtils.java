/*
 * Fetches one language's text table through the app's Retrofit service and installs it into Engine
 * on the main thread. setLocalization starts the call. The response path, the failure path and a
 * throw while building the call each end in a single deliver call. deliver installs the table only
 * when one was parsed and always tells the listener whether it was.
 */
package com.jalmeren.jalmeren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.oem.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app's texts in one language (getLocalizationData) and hands them to Engine, whose
 * getLocalizedString / setLanguageValue read them from then on.
 */
public class LanguageUtils {

    /** Told once the texts are in (true) or could not be loaded (false, the old texts stay). */
    public interface LocalizationListener {
        void onLocalizationDone(boolean isDone);
    }

    private static final String TAG = "LanguageUtils";
    /**
     * Created lazily, and only inside the synchronized getInstance.
     */
    private static LanguageUtils instance;

    public static synchronized LanguageUtils getInstance() {
        if (instance == null) {
            instance = new LanguageUtils();
        }
        return instance;
    }

    public void setLocalization(final Context context, String oemId, final String languageId,
                                final LocalizationListener listener) {
        // The application context is handed to Engine after the call returns, so the caller's own
        // context need not outlive it.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            // The build's clinic OEM id goes first and the caller's oemId second.
            ApiClient.buildService(appContext)
                    .getLocalizationData(BuildConfig.current_clinic_oem_id, oemId, languageId)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            JSONObject values = null;
                            if (response.isSuccessful() && response.body() != null) {
                                try {
                                    // The Gson body is turned into text and parsed again as an
                                    // org.json object, the type Engine takes. A parse error leaves
                                    // values null, and the listener then hears false.
                                    values = new JSONObject(response.body().toString());
                                } catch (JSONException e) {
                                    Log.w(TAG, "localization", e);
                                }
                            } else {
                                // A non-2xx answer carries no table, so values stays null and the
                                // old texts stay in Engine.
                                Log.w(TAG, "localization: HTTP " + response.code());
                            }
                            deliver(appContext, languageId, values, listener);
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.w(TAG, "localization", t);
                            deliver(appContext, languageId, null, listener);
                        }
                    });
        } catch (RuntimeException e) {
            Log.w(TAG, "localization", e);
            // deliver posts even on this synchronous path, so the listener is never called before
            // setLocalization returns.
            deliver(appContext, languageId, null, listener);
        }
    }

    /** On the main thread: hands the texts (when they came) to Engine, then tells the listener. */
    private static void deliver(final Context context, final String languageId, final JSONObject values,
                                final LocalizationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With null values Engine is not touched, so its previous texts remain.
                if (values != null) {
                    Engine.getInstance().setLocalizationData(context, languageId, values);
                }
                if (listener != null) {
                    // True only when a table was installed just above.
                    listener.onLocalizationDone(values != null);
                }
            }
        });
    }
}
