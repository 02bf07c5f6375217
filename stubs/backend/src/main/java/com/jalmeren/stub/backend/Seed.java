// Backend stand-in (project's own test server): loads a seed data file into the store through the routes' own helpers.
package com.jalmeren.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Seed file format (see src/main/resources/seed.json):
 * {"clinics": [clinic row with "protocols": [...]],
 *  "strings": [{"oemID", "languageID", "values": {key: text}}],
 *  "users": [{"userID", "username", "email", "password", "profile": {UserProfileNew fields}}],
 *  "tables": {"<table>": {"<key>": row}}}.
 * A user whose profile names a clinic and who is no provider (providerStatus "C") becomes one of
 * its patients.
 */
public final class Seed {

    /** The seed file packaged with the stub. */
    public static final String RESOURCE = "/seed.json";

    private Seed() {
    }

    public static void loadDefault(Store store) throws IOException {
        try (InputStream in = Seed.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IOException("Seed resource " + RESOURCE + " not found");
            }
            load(store, in);
        }
    }

    public static void load(Store store, InputStream in) throws IOException {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement clinic : Json.arr(seed, "clinics")) {
            ClinicRoutes.putClinic(store, clinic.getAsJsonObject());
        }
        for (JsonElement element : Json.arr(seed, "strings")) {
            JsonObject strings = element.getAsJsonObject();
            store.table(ClinicRoutes.STRINGS).put(Json.str(strings, "oemID") + "|" + Json.str(strings, "languageID"),
                    Json.object("values", Json.obj(strings, "values")));
        }
        // "tables": {"<table>": {"<key>": row, ...}, ...} — rows no call of the app creates (slots, codes, ...).
        JsonObject tables = Json.obj(seed, "tables");
        if (tables != null) {
            for (String table : tables.keySet()) {
                JsonObject rows = tables.getAsJsonObject(table);
                for (String key : rows.keySet()) {
                    store.table(table).put(key, rows.getAsJsonObject(key));
                }
            }
        }
        for (JsonElement element : Json.arr(seed, "users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject account = AccountRoutes.createAccount(store, Json.text(user, "userID"),
                    Json.text(user, "username"), Json.text(user, "email"), Json.str(user, "password"));
            String userID = Json.str(account, "userID");
            JsonObject profile = Json.obj(user, "profile");
            if (profile != null) {
                ProfileRoutes.applyChanges(store, userID, profile);
                String clinicID = Json.text(profile, "clinicID");
                if (clinicID != null && !"C".equalsIgnoreCase(Json.str(profile, "providerStatus"))) {
                    ClinicRoutes.addPatientToClinic(store, clinicID, account);
                }
            }
        }
    }
}
