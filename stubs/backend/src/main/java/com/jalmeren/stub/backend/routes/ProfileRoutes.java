// Backend stand-in (project's own test server): user profiles — read and update.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.util.Map;

/**
 * Calls getUserProfile (GET Profile/{USERID}, also reached by ServiceHandler.getProfileDetails),
 * getuserprofileForProvider (GET Profile/UserProfile/{clinicId}/{userId}/{userName}) and every
 * method declared on POST Profile/Update (updateUserProfile, smartUpdateProfile, profileUpdate ...).
 *
 * Table "profiles", keyed by userID: the profile in the JSON shape of model.UserProfileNew (its
 * Gson field names: userID, userName, email, firstName, middle, lastName, dob, birthdate, gender,
 * providerStatus "P" patient / "C" provider, clinicID, oemID, imageURL, cellNumber, npi, extraData
 * ...). extraData is kept as JSON text, as UserProfileNew reads it, even when a caller (model
 * Profile) sends it as an object.
 */
public final class ProfileRoutes implements RouteGroup {

    public static final String PROFILES = "profiles";

    @Override
    public void register(Router router, Store store) {
        router.get("Profile/{USERID}", request -> Response.json(withBirthdate(requireProfile(store, request.param("USERID")))));
        // A provider asks for a patient's profile: userId is the provider's own id, userName the patient.
        router.get("Profile/UserProfile/{clinicId}/{userId}/{userName}", request -> {
            JsonObject profile = AccountRoutes.findAccount(store, request.param("userName"))
                    .map(account -> findProfile(store, Json.str(account, "userID"))).orElse(null);
            if (profile == null) {
                profile = findProfile(store, request.param("userId"));
            }
            if (profile == null) {
                throw HttpError.notFound("User not found");
            }
            return Response.json(withBirthdate(profile));
        });
        router.post("Profile/Update", request -> update(store, request));
    }

    /** A profile as answered: with birthdate, the dob (yyyy-MM-dd) as epoch milliseconds (UTC), when only dob is kept. */
    static JsonObject withBirthdate(JsonObject profile) {
        String dob = Json.text(profile, "dob");
        if (Json.text(profile, "birthdate") == null && dob != null) {
            try {
                long millis = java.time.LocalDate.parse(dob).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
                profile.addProperty("birthdate", String.valueOf(millis));
            } catch (java.time.format.DateTimeParseException e) {
                // another date form: no birthdate
            }
        }
        return profile;
    }

    /** The first profile of a new account: its ids and names, patient status, active. */
    static void createProfile(Store store, JsonObject account) {
        String userID = Json.str(account, "userID");
        JsonObject profile = Json.object(
                "userID", userID,
                "userName", Json.str(account, "username"),
                "email", Json.str(account, "email") != null ? Json.str(account, "email") : Json.str(account, "username"),
                "providerStatus", "P",
                "active", 1,
                // The profile screen parses height as a number, so a new profile starts at 0, as
                // weight does.
                "height", "0",
                "weight", "0",
                "extraData", "{}");
        store.table(PROFILES).put(userID, profile);
    }

    /** The live profile of a user id; null if there is none or the account was deleted. */
    public static JsonObject findProfile(Store store, String userID) {
        if (userID == null || AccountRoutes.findAccount(store, userID).isEmpty()) {
            return null;
        }
        return store.table(PROFILES).get(userID);
    }

    public static JsonObject requireProfile(Store store, String userID) {
        JsonObject profile = findProfile(store, userID);
        if (profile == null) {
            throw HttpError.notFound("User not found");
        }
        return profile;
    }

    /** Merges the non-null members of {@code changes} into the stored profile (userID is kept). */
    public static JsonObject applyChanges(Store store, String userID, JsonObject changes) {
        requireProfile(store, userID);
        JsonObject clean = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (entry.getKey().equals("userID") || entry.getValue() == null || entry.getValue().isJsonNull()) {
                continue;
            }
            clean.add(entry.getKey(), entry.getKey().equals("extraData")
                    ? Json.asJsonText(entry.getValue()) : entry.getValue().deepCopy());
        }
        store.table(PROFILES).update(userID, profile -> Json.mergeNonNull(profile, clean));
        return store.table(PROFILES).get(userID);
    }

    private Response update(Store store, Request request) {
        JsonObject body = request.json();
        String userID = Json.text(body, "userID", "userId");
        if (userID == null) {
            throw HttpError.badRequest("userID is required");
        }
        applyChanges(store, userID, body);
        return Response.json(Json.object("status", "success", "message", "Profile updated", "userID", userID));
    }
}
