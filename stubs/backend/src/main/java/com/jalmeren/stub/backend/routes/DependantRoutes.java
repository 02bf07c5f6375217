// Backend stand-in (project's own test server): dependants (family members) and their caregivers.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

/**
 * Calls getdependent (GET DependentResources/List/{USERID}; ServiceHandler.getUserList),
 * addExistingDependant (POST DependentResources/CreateDependent; ServiceHandler.addDependUser),
 * deleteDependant (POST DependentResources/DeleteDependent), getCareTeam (GET
 * DependentResources/CareGivers/{USERID}/{userName}), deleteCareGiver (POST
 * DependentResources/DeleteCareGiver) and authorize (POST DependentResources/Authorize;
 * ServiceHandler.getAuthorizeDependent). A new dependant takes over the care team of the user who
 * adds it: getCareManager (GET Pateint/CareManagers/{userName}) and getDependentProviderList (GET
 * Pateint/Providers/{userName}) list the team of the user in the "token" header (user id, else
 * the user name) as {"list": [{careManagerID | providerID, userType, clinicID}]}; postAddManager
 * (POST Pateint/AddCareManagers) and postCareProvider (POST Pateint/AddProviders) add the listed
 * ids ({patientID (user name or id), userType, clinicID, list}) to that patient's team.
 *
 * A dependant is an account of its own (created with PUT Email/SignUp, profile set with
 * Profile/Update) linked to its caregiver. Table "dependants", keyed by caregiverUserID|dependantUserID:
 * {caregiverUserID, dependantUserID, role (1 spouse / 2 child ...), authorized, addedAt}.
 * Lists answer model.DependentenList: {"list": [Lists], "token", "username"}, where each entry is
 * read from the other account's profile: token (its user id), username, email, firstName, middle,
 * lastName, dob, gender, imageUrl, role, authorized.
 * Tables "careManagers" and "patientProviders", keyed by patientUserID|memberID: {patientUserID,
 * careManagerID | providerID, userType, clinicID, addedAt}.
 */
public final class DependantRoutes implements RouteGroup {

    public static final String DEPENDANTS = "dependants";
    public static final String CARE_MANAGERS = "careManagers";
    public static final String PATIENT_PROVIDERS = "patientProviders";

    @Override
    public void register(Router router, Store store) {
        router.get("DependentResources/List/{USERID}", request -> {
            JsonObject caregiver = AccountRoutes.requireAccount(store, request.param("USERID"));
            String id = Json.str(caregiver, "userID");
            JsonArray list = new JsonArray();
            for (JsonObject link : store.table(DEPENDANTS).filter(l -> id.equals(Json.str(l, "caregiverUserID")))) {
                JsonObject entry = entry(store, Json.str(link, "dependantUserID"), link);
                if (entry != null) {
                    list.add(entry);
                }
            }
            return Response.json(Json.object("list", list, "token", id, "username", Json.str(caregiver, "username")));
        });
        router.get("DependentResources/CareGivers/{USERID}/{userName}", request -> {
            JsonObject dependant = AccountRoutes.findAccount(store, request.param("USERID"))
                    .or(() -> AccountRoutes.findAccount(store, request.param("userName")))
                    .orElseThrow(() -> HttpError.notFound("User not found"));
            String id = Json.str(dependant, "userID");
            JsonArray list = new JsonArray();
            for (JsonObject link : store.table(DEPENDANTS).filter(l -> id.equals(Json.str(l, "dependantUserID")))) {
                JsonObject entry = entry(store, Json.str(link, "caregiverUserID"), link);
                if (entry != null) {
                    list.add(entry);
                }
            }
            return Response.json(Json.object("list", list, "token", id, "username", Json.str(dependant, "username")));
        });
        router.post("DependentResources/CreateDependent", request -> create(store, request));
        router.post("DependentResources/DeleteDependent", request -> {
            JsonObject body = request.json();
            JsonObject caregiver = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId"));
            JsonObject dependant = AccountRoutes.requireAccount(store, Json.text(body, "token", "username", "userName"));
            if (store.table(DEPENDANTS).remove(key(caregiver, dependant)) == null) {
                throw HttpError.notFound("Dependant not found");
            }
            return Response.ok("Dependant removed");
        });
        router.post("DependentResources/DeleteCareGiver", request -> {
            JsonObject body = request.json();
            JsonObject dependant = AccountRoutes.findAccount(store, Json.text(body, "userID", "userId"))
                    .or(() -> AccountRoutes.findAccount(store, Json.text(body, "dependentUsername")))
                    .orElseThrow(() -> HttpError.notFound("User not found"));
            JsonObject caregiver = AccountRoutes.requireAccount(store, Json.text(body, "careGiverUsername", "caregiverUsername"));
            if (store.table(DEPENDANTS).remove(key(caregiver, dependant)) == null) {
                throw HttpError.notFound("Caregiver not found");
            }
            return Response.ok("Caregiver removed");
        });
        router.post("DependentResources/Authorize", request -> authorize(store, request));
        router.get("Pateint/CareManagers/{userName}", request -> team(store, request, CARE_MANAGERS, "careManagerID"));
        router.get("Pateint/Providers/{userName}", request -> team(store, request, PATIENT_PROVIDERS, "providerID"));
        router.post("Pateint/AddCareManagers", request -> addToTeam(store, request, CARE_MANAGERS, "careManagerID"));
        router.post("Pateint/AddProviders", request -> addToTeam(store, request, PATIENT_PROVIDERS, "providerID"));
    }

    private static JsonObject teamOwner(Store store, Request request) {
        String token = request.header("token");
        if (token != null && !token.isBlank() && AccountRoutes.findAccount(store, token).isPresent()) {
            return AccountRoutes.requireAccount(store, token);
        }
        return AccountRoutes.requireAccount(store, request.param("userName"));
    }

    private Response team(Store store, Request request, String table, String idKey) {
        String userID = Json.str(teamOwner(store, request), "userID");
        JsonArray list = new JsonArray();
        for (JsonObject member : store.table(table).filter(row -> userID.equals(Json.str(row, "patientUserID")))) {
            list.add(Json.object(idKey, Json.str(member, idKey), "userType", Json.str(member, "userType"),
                    "clinicID", Json.str(member, "clinicID")));
        }
        return Response.json(Json.object("list", list));
    }

    private Response addToTeam(Store store, Request request, String table, String idKey) {
        JsonObject body = request.json();
        JsonObject patient = AccountRoutes.requireAccount(store, Json.text(body, "patientID", "patientId", "userID"));
        String userID = Json.str(patient, "userID");
        int added = 0;
        for (com.google.gson.JsonElement id : Json.arr(body, "list")) {
            if (id.isJsonNull() || id.getAsString().isBlank()) {
                continue;
            }
            store.table(table).put(userID + "|" + id.getAsString(), Json.object(
                    "patientUserID", userID,
                    idKey, id.getAsString(),
                    "userType", Json.text(body, "userType"),
                    "clinicID", Json.text(body, "clinicID", "clinicId"),
                    "addedAt", System.currentTimeMillis()));
            added++;
        }
        return Response.json(Json.object("status", "success", "userID", userID, "added", added));
    }

    private static String key(JsonObject caregiver, JsonObject dependant) {
        return Json.str(caregiver, "userID") + "|" + Json.str(dependant, "userID");
    }

    private Response create(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject caregiver = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId"));
        JsonObject dependant = AccountRoutes.requireAccount(store, Json.text(body, "username", "userName", "token"));
        if (Json.str(caregiver, "userID").equals(Json.str(dependant, "userID"))) {
            throw HttpError.badRequest("A user cannot be their own dependant");
        }
        Integer role = Json.integer(body, "role");
        store.table(DEPENDANTS).put(key(caregiver, dependant), Json.object(
                "caregiverUserID", Json.str(caregiver, "userID"),
                "dependantUserID", Json.str(dependant, "userID"),
                "role", role == null ? 0 : role,
                "authorized", Json.bool(body, false, "authorized"),
                "addedAt", System.currentTimeMillis()));
        return Response.json(Json.object("status", "success", "message", "Dependant added",
                "userID", Json.str(dependant, "userID")));
    }

    private Response authorize(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject caregiver = AccountRoutes.findAccount(store, Json.text(body, "userID", "userId"))
                .or(() -> AccountRoutes.findAccount(store, Json.text(body, "caregiverUsername")))
                .orElseThrow(() -> HttpError.notFound("User not found"));
        JsonObject dependant = AccountRoutes.requireAccount(store, Json.text(body, "dependentUsername"));
        boolean authorized = Json.bool(body, true, "authorized");
        if (!store.table(DEPENDANTS).update(key(caregiver, dependant), link -> link.addProperty("authorized", authorized))) {
            throw HttpError.notFound("Dependant not found");
        }
        return Response.json(Json.object("status", "success", "userID", Json.str(dependant, "userID"),
                "authorized", authorized));
    }

    /** One DependentenList.Lists entry for the account at the other end of a link. */
    private static JsonObject entry(Store store, String userID, JsonObject link) {
        JsonObject account = AccountRoutes.findAccount(store, userID).orElse(null);
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        if (account == null || profile == null) {
            return null;
        }
        return Json.object(
                "token", userID,
                "userID", userID,
                "username", Json.str(account, "username"),
                "email", Json.str(account, "email") != null ? Json.str(account, "email") : Json.str(account, "username"),
                "firstName", Json.str(profile, "firstName"),
                "middle", Json.str(profile, "middle"),
                "lastName", Json.str(profile, "lastName"),
                "screenName", Json.str(profile, "screenName"),
                "dob", Json.str(profile, "dob"),
                "gender", Json.str(profile, "gender"),
                "imageUrl", Json.str(profile, "imageURL"),
                "role", Json.integer(link, "role"),
                "authorized", Json.bool(link, false, "authorized"));
    }
}
