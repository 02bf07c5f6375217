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
 *
 * Registration and profile services of a clinic: getEmployeeCodes (GET
 * Subscription/EmployeeCode/{clinicID}/{userID}/{code}: the code must be one of the clinic's
 * "employeeCodes" (configuration, list or comma-separated text) or of table "employeeCodes"
 * {clinicID, code}, else 404), subscriptionCall (POST Subscription/AddUserPlan: records the plan in
 * table "userSubscriptions" by userID and in the profile's extraData planID/planName; plan id -1
 * ends it; a plan with an amount above 0 is 402 "not charged" and nothing is stored unless payment
 * approval is on), addPatientToExternalGroup (POST Pateint/AddPatientToExternalGroup:
 * table "externalGroups" by clinicID|pharmacyCode|userID), validateNRIC (GET
 * Mims/ValidateNric/{passportNumber}: {"nricValid": "true"|"false"} from the Singapore NRIC/FIN
 * check letter), and the American Heart Association care-plan service stand-in: getAhaToken (GET
 * system/GetAhaToken), getTokenForAhaDuringRegistration (GET system/GetAhaTokenForClinic/{clinicId})
 * and the wrapped calls (POST system/MakeWrapperWsCall {url, httpMethod, headers {authorization},
 * body}): a GET of a .../careplans url lists table "ahaCarePlans" {code, name}, a POST of an
 * .../enrollments url enrols (table "ahaEnrollments"); both need a token the server gave (table
 * "ahaTokens").
 */
public final class ClinicRoutes implements RouteGroup {

    public static final String CLINICS = "clinics";
    public static final String CLINIC_PATIENTS = "clinicPatients";
    public static final String PROTOCOLS = "protocols";
    public static final String STRINGS = "strings";
    public static final String EMPLOYEE_CODES = "employeeCodes";
    public static final String USER_SUBSCRIPTIONS = "userSubscriptions";
    public static final String SUBSCRIPTION_PLANS = "subscriptionPlans";
    public static final String EXTERNAL_GROUPS = "externalGroups";
    public static final String AHA_TOKENS = "ahaTokens";
    public static final String AHA_CARE_PLANS = "ahaCarePlans";
    public static final String AHA_ENROLLMENTS = "ahaEnrollments";

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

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
        router.get("Subscription/EmployeeCode/{clinicID}/{userID}/{code}", request -> employeeCode(store, request));
        router.post("Subscription/AddUserPlan", request -> addUserPlan(store, request));
        router.post("Pateint/AddPatientToExternalGroup", request -> addToExternalGroup(store, request));
        router.get("Mims/ValidateNric/{passportNumber}", request ->
                Response.json(Json.object("nricValid", String.valueOf(validNric(request.param("passportNumber"))))));
        router.get("system/GetAhaToken", request -> {
            JsonObject account = AccountRoutes.requireAccount(store, request.header("token"));
            return Response.json(Json.object("accessToken", ahaToken(store, Json.str(account, "userID"), null)));
        });
        router.get("system/GetAhaTokenForClinic/{clinicId}", request -> {
            String clinicID = Json.str(requireClinic(store, request.param("clinicId")), "clinicID");
            long now = System.currentTimeMillis();
            String token = ahaToken(store, request.header("token"), clinicID);
            java.text.SimpleDateFormat http = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
            http.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            return Response.json(Json.object(
                    "access_token", token,
                    "token_type", "bearer",
                    "expires_in", 3600,
                    "refresh_token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()),
                    ".issued", http.format(new java.util.Date(now)),
                    ".expires", http.format(new java.util.Date(now + 3600_000L))));
        });
        router.post("system/MakeWrapperWsCall", request -> ahaWrappedCall(store, request));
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
        if (!row.has("description")) {
            row.addProperty("description", ""); // the protocol list always carries one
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

    /** A list setting of the clinic (configuration root, "config" or extendedSettings). */
    private static List<String> clinicList(JsonObject clinic, String key) {
        List<String> values = new java.util.ArrayList<>();
        JsonObject config = Json.objectOrText(clinic, "clinicConfig");
        JsonObject[] places = {config, Json.obj(config, "config"), Json.objectOrText(config, "extendedSettings")};
        for (JsonObject place : places) {
            JsonElement value = place == null ? null : place.get(key);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (value.isJsonArray()) {
                for (JsonElement e : value.getAsJsonArray()) {
                    values.add(e.isJsonPrimitive() ? e.getAsString() : Json.text(e.getAsJsonObject(), "code", "name"));
                }
            } else if (value.isJsonPrimitive()) {
                for (String s : value.getAsString().split(",")) {
                    if (!s.isBlank()) {
                        values.add(s.trim());
                    }
                }
            }
        }
        return values;
    }

    private Response employeeCode(Store store, Request request) {
        JsonObject clinic = requireClinic(store, request.param("clinicID"));
        String clinicID = Json.str(clinic, "clinicID");
        String code = request.param("code").trim();
        boolean known = clinicList(clinic, "employeeCodes").stream().anyMatch(code::equalsIgnoreCase)
                || store.table(EMPLOYEE_CODES).find(row -> clinicID.equals(Json.str(row, "clinicID"))
                && code.equalsIgnoreCase(Json.str(row, "code"))).isPresent();
        if (!known) {
            throw HttpError.notFound("Invalid employee code, Please try again.");
        }
        return Response.json(Json.object("employeeCode", code, "clinicID", clinicID));
    }

    private Response addUserPlan(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId"));
        String userID = Json.str(account, "userID");
        String planID = Json.text(body, "planID", "planId");
        if (planID == null) {
            throw HttpError.badRequest("planID is required");
        }
        String clinicID = Json.text(body, "clinicID", "clinicId");
        JsonObject extra = Json.objectOrText(ProfileRoutes.requireProfile(store, userID), "extraData").deepCopy();
        if ("-1".equals(planID)) {
            store.table(USER_SUBSCRIPTIONS).remove(userID);
            extra.addProperty("planID", -1);
            extra.addProperty("planName", "");
            extra.remove("subscriptionPlan");
            ProfileRoutes.applyChanges(store, userID, Json.object("extraData", extra));
            return Response.json(Json.object("id", -1, "name", "", "amount", 0, "totalCharged", 0));
        }
        JsonObject plan = store.table(SUBSCRIPTION_PLANS).find(p -> planID.equals(Json.str(p, "id"))
                && (clinicID == null || Json.str(p, "clinicID") == null || clinicID.equals(Json.str(p, "clinicID"))))
                .orElseThrow(() -> HttpError.notFound("Subscription plan not found"));
        Double amount = Json.number(plan, "amount");
        if (amount != null && amount > 0 && !store.isOn(PaymentRoutes.APPROVED)) {
            throw new HttpError(402, "Payment service unavailable: not charged");
        }
        JsonObject row = body.deepCopy();
        row.addProperty("userID", userID);
        row.addProperty("planName", Json.str(plan, "name"));
        row.addProperty("subscribedAt", System.currentTimeMillis());
        store.table(USER_SUBSCRIPTIONS).put(userID, row);
        extra.addProperty("planID", Integer.valueOf(planID));
        extra.addProperty("planName", Json.str(plan, "name"));
        ProfileRoutes.applyChanges(store, userID, Json.object("extraData", extra));
        return Response.json(Json.object(
                "id", Integer.valueOf(planID),
                "name", Json.str(plan, "name"),
                "amount", amount,
                "percentDiscount", Json.str(plan, "percentDiscount"),
                "totalCharged", amount == null ? 0 : amount));
    }

    private Response addToExternalGroup(Store store, Request request) {
        JsonObject body = request.json();
        String clinicID = Json.text(body, "clinicID", "clinicId");
        String pharmacyCode = Json.text(body, "pharmacyCode");
        if (clinicID == null || pharmacyCode == null) {
            throw HttpError.badRequest("clinicID and pharmacyCode are required");
        }
        requireClinic(store, clinicID);
        JsonObject account = AccountRoutes.requireAccount(store, Json.text(body, "username", "userName", "userID"));
        String userID = Json.str(account, "userID");
        store.table(EXTERNAL_GROUPS).put(clinicID + "|" + pharmacyCode + "|" + userID, Json.object(
                "clinicID", clinicID, "pharmacyCode", pharmacyCode, "userID", userID,
                "username", Json.str(account, "username"), "addedAt", System.currentTimeMillis()));
        return Response.ok("Patient added to the group");
    }

    /** Singapore NRIC/FIN: a prefix S, T, F, G or M, seven digits and the check letter. */
    static boolean validNric(String value) {
        if (value == null) {
            return false;
        }
        String nric = value.trim().toUpperCase(java.util.Locale.ROOT);
        if (!nric.matches("[STFGM][0-9]{7}[A-Z]")) {
            return false;
        }
        int[] weights = {2, 7, 6, 5, 4, 3, 2};
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += (nric.charAt(i + 1) - '0') * weights[i];
        }
        char prefix = nric.charAt(0);
        if (prefix == 'T' || prefix == 'G') {
            sum += 4;
        } else if (prefix == 'M') {
            sum += 3;
        }
        int remainder = sum % 11;
        String letters;
        if (prefix == 'S' || prefix == 'T') {
            letters = "JZIHGFEDCBA";
        } else if (prefix == 'F' || prefix == 'G') {
            letters = "XWUTRQPNMLK";
        } else {
            letters = "KLJNPQRTUWX";
        }
        return nric.charAt(8) == letters.charAt(prefix == 'M' ? 10 - remainder : remainder);
    }

    /** A new AHA access token for a user (or a clinic's registration); kept so wrapped calls can be checked. */
    private static String ahaToken(Store store, String userID, String clinicID) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        store.table(AHA_TOKENS).put(token, Json.object("token", token, "userID", userID, "clinicID", clinicID,
                "issuedAt", System.currentTimeMillis()));
        return token;
    }

    private Response ahaWrappedCall(Store store, Request request) {
        JsonObject body = request.json();
        String url = Json.text(body, "url");
        String method = Json.text(body, "httpMethod");
        JsonObject headers = Json.objectOrText(body, "headers");
        String authorization = Json.text(headers, "authorization", "Authorization");
        if (url == null || method == null) {
            throw HttpError.badRequest("url and httpMethod are required");
        }
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^bearer\\s+", "").trim();
        if (token == null || !store.table(AHA_TOKENS).contains(token)) {
            throw HttpError.unauthorized("Invalid AHA token");
        }
        String path = url.toLowerCase(java.util.Locale.ROOT);
        if ("get".equalsIgnoreCase(method) && path.contains("careplan")) {
            JsonArray plans = new JsonArray();
            for (JsonObject plan : store.table(AHA_CARE_PLANS).all()) {
                plans.add(Json.object("code", Json.str(plan, "code"), "name", Json.str(plan, "name")));
            }
            return Response.json(Json.object("data", Json.object("careplans", plans)));
        }
        if ("post".equalsIgnoreCase(method) && path.contains("enrol")) {
            JsonObject payload = Json.objectOrText(body, "body");
            String careplanCode = Json.text(payload, "careplanCode", "code") != null ? Json.text(payload, "careplanCode", "code")
                    : payload.has("data") && payload.get("data").isJsonObject()
                    ? Json.text(payload.getAsJsonObject("data"), "careplanCode", "code") : null;
            if (careplanCode == null || store.table(AHA_CARE_PLANS).find(p -> careplanCode.equalsIgnoreCase(Json.str(p, "code"))).isEmpty()) {
                throw HttpError.notFound("Care plan not found");
            }
            String id = store.newId();
            store.table(AHA_ENROLLMENTS).put(id, Json.object("id", Integer.valueOf(id), "careplanCode", careplanCode,
                    "token", token, "request", payload, "enrolledAt", System.currentTimeMillis()));
            return Response.json(Json.object("data", Json.object("enrollment", Json.object("id", Integer.valueOf(id), "careplanCode", careplanCode))));
        }
        throw HttpError.notFound("The care plan service does not answer " + method + " " + url);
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
