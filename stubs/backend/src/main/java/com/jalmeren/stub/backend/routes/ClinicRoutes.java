// Backend stand-in (project's own test server): clinics — details and configuration, patients, protocols, app strings.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.util.List;

/**
 * Calls getClinicShort (GET Clinics/{CLINICID}), getClinic (GET Clinics/{CLINICID}/{UserID},
 * ServiceHandler.getClinicDetails), addpatienttoclinic (POST Clinics/AddPatient,
 * ServiceHandler.addPatientToClinic), getProtocol (GET Protocol/Get/{UserID}/{Token}, Token = clinic
 * id), getProviderProtocol (GET Protocol/GetProviderProtocols2/{UserID}/{Token}, Token = provider
 * NPI), getProtocolDefinition (GET Protocol/Get/{UserID}/{ClinicID}/{ProtocolID}),
 * getProtocolByName (POST Protocol/GetProtocolByName, ServiceHandler.getProtocols) and
 * getLocalizationData (GET String/List/Language/{masterOemID}/{oemID}/{languageID}).
 *
 * Table "clinics", keyed by clinicID: {clinicID, oemID, name, languageID, mainClinic, clinicConfig}
 * where clinicConfig is an object ({"activationCode", "userSelectablePractice", "extendedSettings",
 * "config": {name, enableVideo, ...}, "supports", "centers"}); answers give it as JSON text, as
 * model.ClinicDetails.getClinicConfig() is parsed by the app (extendedSettings likewise as text).
 * Table "clinicPatients", keyed by clinicID|userID. Table "protocols", keyed by clinicID|id: the
 * fields of ProtocolListResponseModal.Lists (id, protocolID, name, status, online, patient,
 * asynchronous, callBack, video, gender, age, protocolDefinition and properties as JSON text).
 * Table "strings", keyed by oemID|languageID: {"values": {key: text}}.
 */
public final class ClinicRoutes implements RouteGroup {

    public static final String CLINICS = "clinics";
    public static final String CLINIC_PATIENTS = "clinicPatients";
    public static final String PROTOCOLS = "protocols";
    public static final String STRINGS = "strings";

    @Override
    public void register(Router router, Store store) {
        router.get("Clinics/{CLINICID}", request -> Response.json(details(requireClinic(store, request.param("CLINICID")))));
        router.get("Clinics/{CLINICID}/{UserID}", request -> Response.json(details(requireClinic(store, request.param("CLINICID")))));
        router.post("Clinics/AddPatient", request -> addPatient(store, request));
        router.get("Protocol/Get/{UserID}/{Token}", request -> {
            String clinicID = store.table(CLINICS).contains(request.param("Token"))
                    ? request.param("Token") : clinicOfUser(store, request.param("UserID"));
            return protocolList(store, clinicID);
        });
        router.get("Protocol/GetProviderProtocols2/{UserID}/{Token}", request -> {
            String npi = request.param("Token");
            String clinicID = store.table(ProfileRoutes.PROFILES)
                    .find(p -> "C".equalsIgnoreCase(Json.str(p, "providerStatus")) && npi.equals(Json.str(p, "npi")))
                    .map(p -> Json.str(p, "clinicID"))
                    .orElseGet(() -> clinicOfUser(store, request.param("UserID")));
            return protocolList(store, clinicID);
        });
        router.get("Protocol/Get/{UserID}/{ClinicID}/{ProtocolID}", request -> {
            String clinicID = requireClinic(store, request.param("ClinicID")).get("clinicID").getAsString();
            String id = request.param("ProtocolID");
            return Response.json(protocols(store, clinicID).stream()
                    .filter(p -> id.equals(Json.str(p, "id")) || id.equals(Json.str(p, "protocolID")))
                    .findFirst().orElseThrow(() -> HttpError.notFound("Protocol not found")));
        });
        router.post("Protocol/GetProtocolByName", request -> {
            JsonObject body = request.json();
            String name = Json.text(body, "name");
            String clinicID = Json.text(body, "clinicID", "clinicId");
            if (name == null) {
                throw HttpError.badRequest("A protocol name is required");
            }
            if (clinicID == null || !store.table(CLINICS).contains(clinicID)) {
                clinicID = clinicOfUser(store, request.header("token"));
            }
            return Response.json(protocols(store, clinicID).stream()
                    .filter(p -> name.equalsIgnoreCase(Json.str(p, "name")))
                    .findFirst().orElseThrow(() -> HttpError.notFound("Protocol not found: " + name)));
        });
        router.get("String/List/Language/{masterOemID}/{oemID}/{languageID}", request -> {
            JsonObject row = store.table(STRINGS).get(request.param("oemID") + "|" + request.param("languageID"));
            if (row == null) {
                row = store.table(STRINGS).get(request.param("masterOemID") + "|" + request.param("languageID"));
            }
            JsonObject values = row == null ? null : Json.obj(row, "values");
            return Response.json(values == null ? new JsonObject() : values);
        });
    }

    // ---- shared with other areas and the seed loader ----

    public static void putClinic(Store store, JsonObject clinic) {
        String clinicID = Json.text(clinic, "clinicID");
        if (clinicID == null) {
            throw new IllegalArgumentException("A clinic needs a clinicID");
        }
        JsonObject row = clinic.deepCopy();
        row.remove("protocols");
        row.remove("strings");
        store.table(CLINICS).put(clinicID, row);
        for (JsonElement protocol : Json.arr(clinic, "protocols")) {
            putProtocol(store, clinicID, protocol.getAsJsonObject());
        }
    }

    public static void putProtocol(Store store, String clinicID, JsonObject protocol) {
        JsonObject row = protocol.deepCopy();
        String id = Json.text(row, "id") != null ? Json.text(row, "id") : store.newId();
        row.addProperty("clinicID", clinicID);
        if (!row.has("id")) {
            row.addProperty("id", Integer.parseInt(id));
        }
        for (String key : new String[] {"protocolDefinition", "properties"}) {
            if (row.has(key)) {
                row.add(key, Json.asJsonText(row.get(key)));
            }
        }
        store.table(PROTOCOLS).put(clinicID + "|" + id, row);
    }

    public static JsonObject requireClinic(Store store, String clinicID) {
        JsonObject clinic = store.table(CLINICS).get(clinicID);
        if (clinic == null) {
            throw HttpError.notFound("Clinic not found");
        }
        return clinic;
    }

    /** Links a patient to a clinic; the profile takes the clinic when it has none yet. */
    public static void addPatientToClinic(Store store, String clinicID, JsonObject account) {
        requireClinic(store, clinicID);
        String userID = Json.str(account, "userID");
        store.table(CLINIC_PATIENTS).put(clinicID + "|" + userID, Json.object(
                "clinicID", clinicID,
                "userID", userID,
                "username", Json.str(account, "username"),
                "addedAt", System.currentTimeMillis()));
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        if (profile != null && Json.text(profile, "clinicID") == null) {
            ProfileRoutes.applyChanges(store, userID, Json.object("clinicID", clinicID));
        }
    }

    // ---- handlers ----

    /** The clinic as model.ClinicDetails reads it: clinicConfig (and its extendedSettings) as JSON text. */
    private static JsonObject details(JsonObject clinic) {
        JsonObject out = clinic.deepCopy();
        JsonObject config = Json.objectOrText(clinic, "clinicConfig").deepCopy();
        if (config.has("extendedSettings")) {
            config.add("extendedSettings", Json.asJsonText(config.get("extendedSettings")));
        }
        out.addProperty("clinicConfig", Json.write(config));
        return out;
    }

    private Response addPatient(Store store, Request request) {
        JsonObject body = request.json();
        String clinicID = Json.text(body, "clinicID", "clinicId", "ClinicID");
        if (clinicID == null) {
            throw HttpError.badRequest("clinicID is required");
        }
        String user = Json.text(body, "userID", "patientID", "patientId", "userId");
        JsonObject account = AccountRoutes.findAccount(store, user)
                .or(() -> AccountRoutes.findAccount(store, Json.text(body, "username", "userName", "email")))
                .orElseThrow(() -> HttpError.notFound("User not found"));
        addPatientToClinic(store, clinicID, account);
        return Response.ok("Patient added to clinic");
    }

    private static String clinicOfUser(Store store, String userID) {
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        String clinicID = profile == null ? null : Json.text(profile, "clinicID");
        if (clinicID == null) {
            throw HttpError.notFound("Clinic not found");
        }
        return clinicID;
    }

    private static List<JsonObject> protocols(Store store, String clinicID) {
        return store.table(PROTOCOLS).filter(p -> clinicID.equals(Json.str(p, "clinicID")));
    }

    /** ProtocolListResponseModal: the same list under "list" (getList) and "protocols" (getProtocols). */
    private static Response protocolList(Store store, String clinicID) {
        requireClinic(store, clinicID);
        JsonArray list = Json.array(protocols(store, clinicID));
        return Response.json(Json.object("list", list, "protocols", list.deepCopy()));
    }
}
