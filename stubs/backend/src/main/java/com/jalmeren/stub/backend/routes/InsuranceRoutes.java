// Backend stand-in (project's own test server): a patient's insurance, the payer list and the eligibility check.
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

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Calls getPatientInsurance (POST Profile/GetPatientInsurance), updatePatientInsurance /
 * updatePatientInsuranceQA (POST Profile/UpdatePatientInsurance), getPayerCodes (GET
 * system/GetPayerCodes) and the eligibility check of BackgroundWavelandVerifier / checkEligibility
 * (POST WavelandCRM/Eligibility).
 *
 * Table "patientInsurance", keyed by userID: model.PatientInsurance {clinicID, patientID,
 * payerCode, payer, subscriberMemberID, relationshipCode, relationship, memberID, groupID, coPay,
 * policyHolder {firstName, lastName, dob, gender, address, city, state, zipcode, country}}. The app
 * names the patient by the "token" header (user id) and by patientID (user name).
 *
 * Table "payers": {code, name} payers besides those in the clinic configurations ("payers": a
 * code-to-name object or a list of {code, name}).
 *
 * Table "insuranceCoverages": the coverages the eligibility service knows, {payerCode, payerName,
 * memberId, groupNumber, firstName, lastName, dateOfBirth, ssn}; a check finds the coverage of the
 * asked payer whose member id equals the asked one, or (with no member id asked) whose patient
 * matches by SSN or by name and birth date. Table "eligibilityChecks" keeps every check.
 */
public final class InsuranceRoutes implements RouteGroup {

    public static final String PATIENT_INSURANCE = "patientInsurance";
    public static final String PAYERS = "payers";
    public static final String COVERAGES = "insuranceCoverages";
    public static final String ELIGIBILITY_CHECKS = "eligibilityChecks";

    @Override
    public void register(Router router, Store store) {
        router.post("Profile/GetPatientInsurance", request -> getInsurance(store, request));
        router.post("Profile/UpdatePatientInsurance", request -> updateInsurance(store, request));
        router.get("system/GetPayerCodes", request -> payerCodes(store));
        router.post("WavelandCRM/Eligibility", request -> eligibility(store, request));
    }

    /** The account the call is about: the token header (user id), else the body's patient. */
    private static JsonObject patient(Store store, Request request, JsonObject body) {
        String token = request.header("token");
        if (token != null && !token.isBlank()) {
            Optional<JsonObject> byToken = AccountRoutes.findAccount(store, token);
            if (byToken.isPresent()) {
                return byToken.get();
            }
        }
        return AccountRoutes.requireAccount(store, Json.text(body, "patientID", "patientId", "userID", "userId"));
    }

    private Response getInsurance(Store store, Request request) {
        JsonObject account = patient(store, request, request.json());
        String userID = Json.str(account, "userID");
        JsonObject saved = store.table(PATIENT_INSURANCE).get(userID);
        if (saved != null) {
            return Response.json(saved);
        }
        // No insurance yet: an empty record of this patient, so the screen can fill one in.
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        return Response.json(Json.object(
                "clinicID", profile == null ? null : Json.str(profile, "clinicID"),
                "patientID", Json.str(account, "username"),
                "payerCode", "",
                "payer", "",
                "subscriberMemberID", "",
                "relationshipCode", "",
                "relationship", "",
                "memberID", "",
                "groupID", "",
                "coPay", "",
                "policyHolder", new JsonObject()));
    }

    private Response updateInsurance(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = patient(store, request, body);
        String userID = Json.str(account, "userID");
        JsonObject row = body.deepCopy();
        row.addProperty("patientID", Json.str(account, "username"));
        if (!row.has("policyHolder") || !row.get("policyHolder").isJsonObject()) {
            row.add("policyHolder", new JsonObject());
        }
        row.addProperty("updatedAt", System.currentTimeMillis());
        store.table(PATIENT_INSURANCE).put(userID, row);
        return Response.ok("Insurance updated");
    }

    private Response payerCodes(Store store) {
        Map<String, String> payers = allPayers(store);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> payer : payers.entrySet()) {
            list.add(Json.object("code", payer.getKey(), "name", payer.getValue()));
        }
        return Response.json(Json.object("codesList", list));
    }

    /** The payers of every clinic configuration and of table "payers", by code. */
    static Map<String, String> allPayers(Store store) {
        Map<String, String> payers = new LinkedHashMap<>();
        for (JsonObject clinic : store.table(ClinicRoutes.CLINICS).all()) {
            JsonObject config = Json.objectOrText(clinic, "clinicConfig");
            addPayers(payers, config.get("payers"));
            if (config.has("config") && config.get("config").isJsonObject()) {
                addPayers(payers, config.getAsJsonObject("config").get("payers"));
            }
            JsonObject extended = Json.objectOrText(config, "extendedSettings");
            addPayers(payers, extended.get("payers"));
        }
        for (JsonObject payer : store.table(PAYERS).all()) {
            if (Json.str(payer, "code") != null) {
                payers.put(Json.str(payer, "code"), Json.str(payer, "name"));
            }
        }
        return payers;
    }

    private static void addPayers(Map<String, String> payers, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                payers.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (e.isJsonObject() && Json.text(e.getAsJsonObject(), "code", "payerCode") != null) {
                    payers.put(Json.text(e.getAsJsonObject(), "code", "payerCode"), Json.text(e.getAsJsonObject(), "name", "payerName"));
                }
            }
        }
    }

    private Response eligibility(Store store, Request request) {
        JsonObject body = request.json();
        String payerCode = Json.text(body, "PayerCode", "payerCode");
        if (payerCode == null) {
            throw HttpError.badRequest("PayerCode is required");
        }
        String memberId = Json.text(body, "MemberId", "memberId");
        JsonObject patient = body.has("Patient") && body.get("Patient").isJsonObject() ? body.getAsJsonObject("Patient")
                : body.has("patient") && body.get("patient").isJsonObject() ? body.getAsJsonObject("patient") : new JsonObject();
        String ssn = Json.text(patient, "SSN", "ssn");
        String firstName = Json.text(patient, "FirstName", "firstName");
        String lastName = Json.text(patient, "LastName", "lastName");
        String dateOfBirth = Json.text(patient, "DateOfBirth", "dateOfBirth");

        Optional<JsonObject> coverage = store.table(COVERAGES).find(row -> {
            if (!payerCode.equalsIgnoreCase(Json.str(row, "payerCode"))) {
                return false;
            }
            if (memberId != null) {
                return memberId.equalsIgnoreCase(Json.str(row, "memberId"));
            }
            if (ssn != null && ssn.equals(Json.str(row, "ssn"))) {
                return true;
            }
            return firstName != null && lastName != null && dateOfBirth != null
                    && firstName.equalsIgnoreCase(Json.str(row, "firstName"))
                    && lastName.equalsIgnoreCase(Json.str(row, "lastName"))
                    && dateOfBirth.equals(Json.str(row, "dateOfBirth"));
        });
        String payerName = coverage.map(c -> Json.str(c, "payerName")).orElse(allPayers(store).get(payerCode));

        JsonObject found;
        if (coverage.isPresent()) {
            found = Json.object(
                    "payerCode", payerCode,
                    "payerName", payerName,
                    "memberId", Json.str(coverage.get(), "memberId"),
                    "summary", Json.object("groupNumber", Json.str(coverage.get(), "groupNumber")),
                    "rejectionReason", "");
        } else {
            found = Json.object(
                    "payerCode", payerCode,
                    "payerName", payerName,
                    "memberId", memberId,
                    "rejectionReason", "Subscriber/Insured not found");
            found.add("summary", com.google.gson.JsonNull.INSTANCE);
        }
        String id = store.newId();
        JsonObject check = body.deepCopy();
        check.addProperty("id", id);
        check.addProperty("eligible", coverage.isPresent());
        check.addProperty("checkedAt", System.currentTimeMillis());
        store.table(ELIGIBILITY_CHECKS).put(id, check);

        JsonArray foundCoverages = new JsonArray();
        foundCoverages.add(found);
        return Response.json(Json.object(
                "portalTransactionId", id,
                "clientTraceNumber", Json.text(body, "UniqueId", "uniqueId"),
                "createdOn", System.currentTimeMillis(),
                "statusCode", coverage.isPresent() ? "Complete" : "NotFound",
                "foundCoverages", foundCoverages));
    }
}
