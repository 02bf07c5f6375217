// Backend stand-in (project's own test server): visits — assessments, encounters, pharmacies, providers,
// meetings/appointments, ratings and the health risk assessment questionnaire.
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

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Assessments: startassessment (POST Assessment/StartWithName), nextAssessment (POST
 * Assessment/Response), stopassessment (POST Assessment/Stop), deleteResponse (POST
 * Assessment/DeleteResponse), add/updateAssessmentVariables, getScore (POST Assessment/GetScore),
 * getassessmentlist (POST Protocol/GetProtocolsForSymptoms). The questions are the nodes of the
 * protocol's protocolDefinition (see {@link #nodes}); each answer is kept and picks the next node.
 * <p>
 * Encounters: encounter (POST Encounters/Add), encounterupdate (POST Encounters/Update),
 * getencounter (GET Encounters/Encounter/{userID}/{encounterID}), getmeetinglist (GET
 * Encounters/ListBasedOnMeeting/{userID}), getLastAssessment (POST Encounters/LastEncounter),
 * updateRating (POST Encounters/UpdateRating), updateInsuranceInfo, updateEncounterFeeByAmount
 * (POST PatientBilling/AddFee), docupdate (POST GGH/GGHPost).
 * <p>
 * Pharmacies: getNewPharmacySearch (POST Dosespot/PharmacyRadiusSearch), doseSpotSearchPharmacies
 * (POST Dosespot/SearchPharmacies), getDoorDashPharmacy (POST nearby-pharmacy), doseSpotAddPatient
 * (POST Dosespot/AddPatient), from table "pharmacies"; a pharmacyID searched for matches a zip too.
 * GoogleMapsApi's geocoding (GET maps/api/geocode/json) answers from the pharmacies' places.
 * <p>
 * Providers: getSpecalityList (POST HealthcareProvider/NetworkHcp/List), getspecality (GET
 * HealthcareProvider/NetworkCategory/List/{ClinicID}), getProviderDetails (GET
 * HealthcareProvider/Provider/{oemID}/{username}), getProvider (GET User/GetUsername/{npi}),
 * getProviderServiceType (GET Appointments/GetServiceType/{npi}), setServiceType, getrecurringcollection
 * (POST Appointments/RecurringCollection), getNylasCalender / cancelNylasCalender. The providers are
 * the accounts with providerStatus "C" and an NPI (their profiles), plus table "networkProviders".
 * <p>
 * Meetings: createMeeting (POST Meetings/Create; a slot taken for the same NPI and start time is
 * 409), checkSlot (POST Meetings/CheckSlot), deleteMeeting (POST Meetings/Delete, the appointment's
 * encounter is marked cancelled). A meeting's payment follows the payment switch of
 * {@link PaymentRoutes}: "paid" only while approval is on.
 * <p>
 * Health risk assessment: GET system/Assessment/{oemID}/{code}/Questions answers the
 * "questions" of the code's row in table "hraCodes" ([{questionID, text, choices: [{text,
 * points}]}]); POST system/Assessment/{oemID}/{code}/Answers ({userID, answers: [{questionID,
 * choice}]}) adds up the chosen choices' points and answers {score, maxScore, riskLevel}.
 * <p>
 * Tables: "assessments" (assessmentID), "assessmentVariables" (assessmentID|varName), "encounters"
 * (encounterID), "meetings" (meetingId), "pharmacies" (pharmacyID: PharmacyData keys plus latitude,
 * longitude, pharmacyGroupID), "networkProviders" (npi: NetworkHcpList keys), "schedules" (npi:
 * {npi, recurringScheduleList...}), "nylasPages" (providerID: [NylasCalenderResponse]),
 * "serviceTypes" (npi), "hraResults" (new id).
 */
public final class VisitRoutes implements RouteGroup {

    public static final String ASSESSMENTS = "assessments";
    public static final String ASSESSMENT_VARIABLES = "assessmentVariables";
    public static final String ENCOUNTERS = "encounters";
    public static final String MEETINGS = "meetings";
    public static final String PHARMACIES = "pharmacies";
    public static final String NETWORK_PROVIDERS = "networkProviders";
    public static final String SCHEDULES = "schedules";
    public static final String NYLAS_PAGES = "nylasPages";
    public static final String SERVICE_TYPES = "serviceTypes";
    public static final String HRA_RESULTS = "hraResults";
    public static final String PROMO_CODES = "promoCodes";
    public static final String PROMOTION_USES = "promotionUses";

    /** The app reads a node's type as a number; the end point node past the last question has this one. */
    public static final int NODE_TYPE_END = 2;

    /** Encounter status given to an encounter whose appointment was cancelled. */
    public static final int STATUS_CANCELLED = 4;

    @Override
    public void register(Router router, Store store) {
        registerAssessments(router, store);
        registerEncounters(router, store);
        registerPharmacies(router, store);
        registerProviders(router, store);
        registerMeetings(router, store);
        registerHra(router, store);
        registerPromotions(router, store);
    }

    // ---------------------------------------------------------------- promotions

    /**
     * Promo codes of table "promoCodes" ({clinicID, code, amount, amountType (0 percent, else a
     * fixed amount), expirationDate yyyy-MM-dd, count (uses allowed a user), maxUsageCount,
     * usageCount}); a user's uses in table "promotionUses" (userID|code: {count}).
     */
    private void registerPromotions(Router router, Store store) {
        router.get("Promotions/GetPromotions/{CLINICID}/{UserID}", request -> {
            String clinicID = request.param("CLINICID");
            JsonArray list = new JsonArray();
            for (JsonObject code : store.table(PROMO_CODES).filter(c -> clinicID.equals(Json.text(c, "clinicID")))) {
                list.add(code);
            }
            return Response.json(Json.object("list", list));
        });
        router.get("Promotions/GetUserPromotionCount/{userID}/{code}", request -> {
            JsonObject uses = store.table(PROMOTION_USES).get(request.param("userID") + "|" + request.param("code").toLowerCase(Locale.ROOT));
            return Response.json(Json.object("count", uses == null ? 0 : Json.integer(uses, "count")));
        });
        router.post("Promotions/UpdateUserPromotionCount", request -> {
            JsonObject body = request.json();
            String userID = Json.text(body, "userID");
            String code = Json.text(body, "code");
            if (userID == null || code == null) {
                throw HttpError.badRequest("userID and code are required");
            }
            JsonObject promo = store.table(PROMO_CODES).find(c -> code.equalsIgnoreCase(Json.str(c, "code")))
                    .orElseThrow(() -> HttpError.notFound("Promo code not found"));
            String key = userID + "|" + code.toLowerCase(Locale.ROOT);
            JsonObject uses = store.table(PROMOTION_USES).get(key);
            store.table(PROMOTION_USES).put(key, Json.object("userID", userID, "code", code,
                    "count", (uses == null ? 0 : Json.integer(uses, "count")) + 1));
            store.table(PROMO_CODES).update(keyOf(store, promo), row -> row.addProperty("usageCount",
                    (Json.integer(row, "usageCount") == null ? 0 : Json.integer(row, "usageCount")) + 1));
            return Response.ok("Promotion count updated");
        });
    }

    private static String keyOf(Store store, JsonObject promo) {
        for (String key : store.table(PROMO_CODES).keys()) {
            if (Json.str(promo, "code").equals(Json.str(store.table(PROMO_CODES).get(key), "code"))) return key;
        }
        throw HttpError.notFound("Promo code not found");
    }

    // ---------------------------------------------------------------- assessments

    private void registerAssessments(Router router, Store store) {
        router.post("Assessment/StartWithName", request -> {
            JsonObject body = request.json();
            String clinicID = Json.text(body, "clinicID");
            String name = Json.str(body, "protocolName");
            String protocolID = Json.text(body, "protocolID");
            JsonObject protocol = store.table(ClinicRoutes.PROTOCOLS).find(p -> (clinicID == null || clinicID.equals(Json.str(p, "clinicID")))
                    && ((name != null && !name.isEmpty() && name.equalsIgnoreCase(Json.str(p, "name")))
                    || (protocolID != null && (protocolID.equals(Json.text(p, "protocolID")) || protocolID.equals(Json.text(p, "id"))))))
                    .orElseThrow(() -> HttpError.notFound("Protocol not found"));
            String assessmentID = store.newId();
            JsonObject assessment = Json.object(
                    "assessmentID", Integer.parseInt(assessmentID),
                    "userID", Json.text(body, "userID"),
                    "clinicID", Json.str(protocol, "clinicID"),
                    "protocolID", Json.integer(protocol, "protocolID", "id"),
                    "protocolName", Json.str(protocol, "name"),
                    "assessmentInfo", Json.str(body, "assessmentInfo"),
                    "completed", false,
                    "createdAt", System.currentTimeMillis());
            assessment.add("responses", new JsonArray());
            List<JsonObject> nodes = nodes(protocol);
            JsonObject first = nodes.isEmpty() ? null : nodes.get(0);
            assessment.addProperty("currentNodeID", first == null ? -1 : nodeID(first));
            store.table(ASSESSMENTS).put(assessmentID, assessment);
            return Response.json(nodeAnswer(assessment, protocol, first, nodes.size()));
        });
        router.post("Assessment/Response", request -> {
            JsonObject body = request.json();
            JsonObject assessment = requireAssessment(store, Json.text(body, "assessmentID"));
            String id = Json.str(assessment, "assessmentID");
            JsonObject protocol = protocolOf(store, assessment);
            List<JsonObject> nodes = nodes(protocol);
            Integer nodeID = Json.integer(body, "nodeID");
            if (nodeID == null) {
                throw HttpError.badRequest("A nodeID is required");
            }
            String answer = Json.text(body, "nodeProperty", "answer");
            JsonObject response = Json.object("nodeID", nodeID, "nodeTitle", Json.str(body, "nodeTitle"),
                    "nodeType", Json.text(body, "nodeType"), "answer", answer, "answeredAt", System.currentTimeMillis());
            JsonObject next = nextNode(nodes, nodeID, answer);
            store.table(ASSESSMENTS).update(id, row -> {
                JsonArray responses = Json.arr(row, "responses");
                JsonArray kept = new JsonArray();
                for (JsonElement r : responses) {
                    if (!nodeID.equals(Json.integer(r.getAsJsonObject(), "nodeID"))) kept.add(r);
                }
                kept.add(response);
                row.add("responses", kept);
                row.addProperty("currentNodeID", next == null ? -1 : nodeID(next));
            });
            return Response.json(nodeAnswer(store.table(ASSESSMENTS).get(id), protocol, next, nodes.size()));
        });
        router.post("Assessment/Stop", request -> {
            JsonObject body = request.json();
            JsonObject assessment = requireAssessment(store, Json.text(body, "assessmentID"));
            String id = Json.str(assessment, "assessmentID");
            boolean completed = Json.bool(body, true, "assessmentCompleted");
            store.table(ASSESSMENTS).update(id, row -> {
                row.addProperty("completed", completed);
                row.addProperty("stoppedAt", System.currentTimeMillis());
            });
            JsonObject row = store.table(ASSESSMENTS).get(id);
            return Response.json(Json.object("assessmentID", row.get("assessmentID"), "protocolID", row.get("protocolID"),
                    "nodeID", -1, "nodeTitle", Json.str(row, "protocolName"), "nodeType", NODE_TYPE_END,
                    "nodeProperty", Json.write(Json.object("assessmentCompleted", completed,
                            "responses", Json.arr(row, "responses").size())),
                    "nodeCount", Json.arr(row, "responses").size(), "patient", Json.str(row, "assessmentInfo")));
        });
        router.post("Assessment/DeleteResponse", request -> {
            JsonObject body = request.json();
            JsonObject assessment = requireAssessment(store, Json.text(body, "assessmentID"));
            Integer nodeID = Json.integer(body, "nodeID");
            // Going back removes the answer of that node and of every node answered after it.
            store.table(ASSESSMENTS).update(Json.str(assessment, "assessmentID"), row -> {
                JsonArray kept = new JsonArray();
                boolean drop = false;
                for (JsonElement r : Json.arr(row, "responses")) {
                    if (nodeID != null && nodeID.equals(Json.integer(r.getAsJsonObject(), "nodeID"))) drop = true;
                    if (!drop) kept.add(r);
                }
                row.add("responses", kept);
                if (nodeID != null) row.addProperty("currentNodeID", nodeID);
            });
            return Response.ok("Response deleted");
        });
        router.post("Assessment/AddAssessmentVariables", request -> saveVariables(store, request, "Variables added"));
        router.post("Assessment/UpdateAssessmentVariables", request -> saveVariables(store, request, "Variables updated"));
        router.post("Assessment/GetScore", request -> {
            // The score of an encounter's assessment: the sum of the numeric "score"/"points" its
            // answered nodes carry for the chosen answer.
            JsonObject encounter = requireEncounter(store, Json.text(request.json(), "encounterID"));
            JsonObject assessment = store.table(ASSESSMENTS).get(String.valueOf(Json.text(encounter, "assessmentID")));
            double score = 0;
            if (assessment != null) {
                List<JsonObject> nodes = nodes(protocolOf(store, assessment));
                for (JsonElement r : Json.arr(assessment, "responses")) {
                    JsonObject response = r.getAsJsonObject();
                    JsonObject node = findNode(nodes, Json.integer(response, "nodeID"));
                    JsonObject points = node == null ? null : Json.obj(node, "points");
                    String answer = answerKey(Json.str(response, "answer"));
                    if (points != null && answer != null && points.has(answer)) score += points.get(answer).getAsDouble();
                }
            }
            return Response.json(Json.object("score", score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score)));
        });
        router.post("Protocol/GetProtocolsForSymptoms", request -> {
            JsonObject body = request.json();
            String clinicID = Json.text(body, "clinicID");
            Set<String> symptoms = new LinkedHashSet<>();
            for (JsonElement s : Json.arr(body, "symptomIDs")) symptoms.add(s.getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject p : store.table(ClinicRoutes.PROTOCOLS).filter(p -> clinicID == null || clinicID.equals(Json.str(p, "clinicID")))) {
                JsonObject properties = Json.objectOrText(p, "properties");
                JsonArray ids = properties == null ? null : Json.arr(properties, "symptomIDs");
                boolean matches = ids == null || ids.size() == 0;
                if (!matches) {
                    for (JsonElement id : ids) matches |= symptoms.contains(id.getAsString());
                }
                if (matches) list.add(Json.object("id", Json.integer(p, "protocolID", "id"), "name", Json.str(p, "name")));
            }
            return Response.json(Json.object("list", list));
        });
    }

    private static Response saveVariables(Store store, Request request, String message) {
        JsonObject body = request.json();
        JsonArray vars = Json.arr(body, "vars");
        if (vars.size() == 0) {
            throw HttpError.badRequest("No variables given");
        }
        for (JsonElement element : vars) {
            JsonObject var = element.getAsJsonObject();
            String assessmentID = Json.text(var, "assessmentID");
            String name = Json.str(var, "varName");
            if (assessmentID == null || name == null) {
                throw HttpError.badRequest("assessmentID and varName are required");
            }
            JsonObject row = var.deepCopy();
            row.addProperty("clinicID", Json.text(body, "clinicID"));
            store.table(ASSESSMENT_VARIABLES).put(assessmentID + "|" + name, row);
        }
        return Response.ok(message);
    }

    private static JsonObject requireAssessment(Store store, String assessmentID) {
        JsonObject assessment = assessmentID == null ? null : store.table(ASSESSMENTS).get(assessmentID);
        if (assessment == null) {
            throw HttpError.notFound("Assessment not found");
        }
        return assessment;
    }

    private static JsonObject protocolOf(Store store, JsonObject assessment) {
        String clinicID = Json.str(assessment, "clinicID");
        String protocolID = Json.text(assessment, "protocolID");
        return store.table(ClinicRoutes.PROTOCOLS).find(p -> clinicID != null && clinicID.equals(Json.str(p, "clinicID"))
                && protocolID != null && (protocolID.equals(Json.text(p, "protocolID")) || protocolID.equals(Json.text(p, "id"))))
                .orElseThrow(() -> HttpError.notFound("Protocol not found"));
    }

    /**
     * The protocol's questions: protocolDefinition (an object or its JSON text) {"nodes": [{nodeID,
     * nodeType, nodeTitle, nodeProperty (the question as the app reads it: questionType or
     * actionType, questionParams, …; object or text), next (nodeID), branches {answer: nodeID},
     * points {answer: number}}]}. Nodes without a nodeID are numbered 1, 2, … in order.
     */
    static List<JsonObject> nodes(JsonObject protocol) {
        List<JsonObject> nodes = new ArrayList<>();
        JsonObject definition = Json.objectOrText(protocol, "protocolDefinition");
        if (definition == null) return nodes;
        int n = 0;
        for (JsonElement element : Json.arr(definition, "nodes")) {
            n++;
            JsonObject node = element.getAsJsonObject().deepCopy();
            if (!node.has("nodeID")) node.addProperty("nodeID", n);
            nodes.add(node);
        }
        return nodes;
    }

    private static int nodeID(JsonObject node) {
        return Json.integer(node, "nodeID");
    }

    private static JsonObject findNode(List<JsonObject> nodes, Integer nodeID) {
        if (nodeID == null) return null;
        for (JsonObject node : nodes) {
            if (nodeID.equals(Json.integer(node, "nodeID"))) return node;
        }
        return null;
    }

    /**
     * The app sends the answer as the JSON text of a list (["Yes"]) or as plain text; the first
     * value is the one branches and points are keyed by.
     */
    private static String answerKey(String answer) {
        if (answer == null) return null;
        try {
            JsonElement parsed = Json.parse(answer);
            if (parsed != null && parsed.isJsonArray() && parsed.getAsJsonArray().size() > 0) {
                JsonElement first = parsed.getAsJsonArray().get(0);
                return first.isJsonPrimitive() ? first.getAsString().trim() : Json.write(first);
            }
        } catch (RuntimeException notJson) {
            // plain text answer
        }
        return answer.trim();
    }

    /** The node after the answered one: its branch for the answer, else its "next", else the following node. */
    private static JsonObject nextNode(List<JsonObject> nodes, int nodeID, String answer) {
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i);
            if (nodeID(node) != nodeID) continue;
            JsonObject branches = Json.obj(node, "branches");
            String key = answerKey(answer);
            if (branches != null && key != null) {
                for (String branch : branches.keySet()) {
                    if (branch.equalsIgnoreCase(key)) return findNode(nodes, branches.get(branch).getAsInt());
                }
            }
            if (node.has("next") && !node.get("next").isJsonNull()) return findNode(nodes, Json.integer(node, "next"));
            return i + 1 < nodes.size() ? nodes.get(i + 1) : null;
        }
        throw HttpError.badRequest("Node " + nodeID + " is not part of this protocol");
    }

    /**
     * AssessmentResponse for a node. Past the last node the answer is an end point node (its
     * nodeProperty holds "endPointType", taken from the protocol's properties, "0" when unset),
     * which makes the app finish the questions.
     */
    private static JsonObject nodeAnswer(JsonObject assessment, JsonObject protocol, JsonObject node, int nodeCount) {
        JsonObject property;
        String title;
        String type;
        int id;
        if (node == null) {
            JsonObject properties = Json.objectOrText(protocol, "properties");
            String endPointType = properties == null || Json.text(properties, "endPointType") == null ? "0" : Json.text(properties, "endPointType");
            property = Json.object("endPointType", endPointType, "endPointID", endPointType);
            title = Json.str(protocol, "name");
            type = String.valueOf(NODE_TYPE_END);
            id = -1;
        } else {
            property = Json.objectOrText(node, "nodeProperty");
            if (property == null) property = new JsonObject();
            title = Json.str(node, "nodeTitle");
            type = Json.text(node, "nodeType");
            id = nodeID(node);
        }
        return Json.object("assessmentID", assessment.get("assessmentID"),
                "protocolID", Json.integer(protocol, "protocolID", "id"),
                "nodeID", id, "nodeTitle", title, "nodeType", type,
                "nodeProperty", Json.write(property), "nodeCount", nodeCount,
                "patient", Json.str(assessment, "assessmentInfo"));
    }

    // ---------------------------------------------------------------- encounters

    private void registerEncounters(Router router, Store store) {
        router.post("Encounters/Add", request -> {
            JsonObject body = request.json();
            if (Json.text(body, "userID") == null) {
                throw HttpError.badRequest("A userID is required");
            }
            String encounterID = store.newId();
            JsonObject row = body.deepCopy();
            row.addProperty("encounterID", encounterID);
            row.remove("encounterId");
            if (!row.has("created") || row.get("created").isJsonNull()) row.addProperty("created", String.valueOf(System.currentTimeMillis()));
            if (!row.has("status") || row.get("status").isJsonNull()) row.addProperty("status", 0);
            if (row.has("insuranceInfo") && row.get("insuranceInfo").isJsonObject()) row.add("insuranceInfo", row.get("insuranceInfo"));
            store.table(ENCOUNTERS).put(encounterID, row);
            String meetingId = Json.text(row, "meetingID");
            JsonObject meeting = meetingId == null ? null : store.table(MEETINGS).get(meetingId);
            return Response.json(Json.object("encounterID", encounterID, "meetingId", meetingId,
                    "token", meeting == null ? null : Json.str(meeting, "token"),
                    "sessionID", meeting == null ? null : Json.str(meeting, "sessionID")));
        });
        router.post("Encounters/Update", request -> {
            JsonObject body = request.json();
            JsonObject encounter = requireEncounter(store, Json.text(body, "encounterID", "encounterId"));
            String id = Json.str(encounter, "encounterID");
            JsonObject changes = NotesRoutes.encounterChanges(body);
            store.table(ENCOUNTERS).update(id, row -> {
                // An update's extraData adds to the stored one: the patient's name the encounter was added
                // with (firstName, lastName at its top) stays, as the provider's lists read it there.
                if (changes.has("extraData")) {
                    JsonObject extra = Json.objectOrText(row, "extraData");
                    Json.mergeNonNull(extra, Json.objectOrText(changes, "extraData"));
                    changes.addProperty("extraData", Json.write(extra));
                }
                Json.mergeNonNull(row, changes);
            });
            return Response.json(encounterAnswer(store, store.table(ENCOUNTERS).get(id)));
        });
        router.get("Encounters/Encounter/{userID}/{encounterID}", request ->
                Response.json(encounterAnswer(store, requireEncounter(store, request.param("encounterID")))));
        router.get("Encounters/ListBasedOnMeeting/{userID}", request -> {
            String userID = Json.str(AccountRoutes.requireAccount(store, request.param("userID")), "userID");
            JsonArray list = new JsonArray();
            store.table(ENCOUNTERS).filter(e -> Json.text(e, "meetingID") != null
                            && (userID.equals(Json.text(e, "userID")) || userID.equals(Json.text(e, "providerID"))))
                    .stream().sorted(Comparator.comparing(e -> Long.parseLong(Json.str(e, "encounterID"))))
                    .forEach(e -> list.add(encounterAnswer(store, e)));
            return Response.json(Json.object("encounterList", list));
        });
        router.post("Encounters/LastEncounter", request -> {
            String userID = Json.text(request.json(), "userID", "userId");
            JsonObject last = store.table(ENCOUNTERS).filter(e -> userID != null && userID.equals(Json.text(e, "userID"))).stream()
                    .max(Comparator.comparing(e -> Long.parseLong(Json.str(e, "encounterID"))))
                    .orElseThrow(() -> HttpError.notFound("No encounter yet"));
            JsonObject answer = last.deepCopy();
            answer.addProperty("encounterID", Integer.parseInt(Json.str(last, "encounterID")));
            return Response.json(answer);
        });
        router.post("Encounters/UpdateRating", request -> {
            JsonObject body = request.json();
            JsonObject encounter = requireEncounter(store, Json.text(body, "encounterID", "encounterId"));
            // RatingModel sends "rating" as JSON text: {"stars": 4, "feedback": "..."}; a plain number is read too.
            JsonObject given = Json.objectOrText(body, "rating");
            if (given.size() == 0) given = null;
            Double rating = given != null ? Json.number(given, "stars", "rating") : Json.number(body, "rating", "rate", "stars");
            if (rating == null || rating < 0 || rating > 5) {
                throw HttpError.badRequest("A rating from 0 to 5 is required");
            }
            String comment = given != null ? Json.text(given, "feedback", "comment", "review")
                    : Json.text(body, "comment", "review", "comments");
            store.table(ENCOUNTERS).update(Json.str(encounter, "encounterID"), row -> {
                row.addProperty("rating", rating);
                if (comment != null) row.addProperty("ratingComment", comment);
            });
            return Response.ok("Rating saved");
        });
        router.post("Encounters/UpdateInsuranceInfo", request -> {
            JsonObject body = request.json();
            JsonObject encounter = requireEncounter(store, Json.text(body, "encounterID", "encounterId"));
            JsonObject changes = body.deepCopy();
            changes.remove("encounterID");
            changes.remove("encounterId");
            store.table(ENCOUNTERS).update(Json.str(encounter, "encounterID"), row -> row.add("insuranceInfo", changes));
            return Response.ok("Insurance updated");
        });
        router.post("PatientBilling/AddFee", request -> {
            JsonObject body = request.json();
            // UpdateEncounterFeeRequest names the encounter "chargeID".
            JsonObject encounter = requireEncounter(store, Json.text(body, "encounterID", "encounterId", "chargeID"));
            Double fee = Json.number(body, "amount", "fee");
            if (fee == null) {
                throw HttpError.badRequest("An amount is required");
            }
            store.table(ENCOUNTERS).update(Json.str(encounter, "encounterID"), row -> row.addProperty("fee", fee));
            return Response.ok("Fee added");
        });
        router.post("GGH/GGHPost", request -> {
            JsonObject body = request.json();
            String encounterID = Json.text(body, "encounterID", "encounterId");
            if (encounterID != null && store.table(ENCOUNTERS).contains(encounterID)) {
                store.table(ENCOUNTERS).update(encounterID, row -> row.add("document", body.deepCopy()));
            }
            return Response.json(Json.object("encounterID", encounterID));
        });
    }

    private static JsonObject requireEncounter(Store store, String encounterID) {
        JsonObject encounter = encounterID == null ? null : store.table(ENCOUNTERS).get(encounterID);
        if (encounter == null) {
            throw HttpError.notFound("Encounter not found");
        }
        return encounter;
    }

    /** EncounterMeetingList.EncounterList: the encounter with its meeting (if any) and type as text. */
    private static JsonObject encounterAnswer(Store store, JsonObject encounter) {
        JsonObject answer = encounter.deepCopy();
        answer.addProperty("type", Json.text(encounter, "type"));
        if (answer.has("insuranceInfo")) answer.remove("insuranceInfo");
        // The id under both names the encounter models read it by.
        Integer id = Json.integer(encounter, "encounterID", "encounterId");
        if (id != null) {
            answer.addProperty("encounterID", id);
            answer.addProperty("encounterId", id);
        }
        // The visit summary is JSON text ("[]" while there is none), as the encounter models read it.
        answer.add("visitSummary", Json.asJsonText(answer.has("visitSummary") && !answer.get("visitSummary").isJsonNull()
                ? answer.get("visitSummary") : new JsonArray()));
        String meetingId = Json.text(encounter, "meetingID");
        JsonObject meeting = meetingId == null ? null : store.table(MEETINGS).get(meetingId);
        if (meeting != null) answer.add("meeting", meeting.deepCopy());
        return answer;
    }

    // ---------------------------------------------------------------- pharmacies

    private void registerPharmacies(Router router, Store store) {
        router.post("Dosespot/PharmacyRadiusSearch", request -> {
            JsonObject body = request.json();
            String pharmacyID = Json.text(body, "pharmacyID");
            String term = Json.text(body, "term");
            String groups = Json.text(body, "pharmacyGroupID");
            Double lat = Json.number(body, "latitude");
            Double lon = Json.number(body, "longitude");
            boolean only24 = Json.bool(body, false, "24hr");
            int count = Json.integer(body, "count") == null || Json.integer(body, "count") <= 0 ? 50 : Json.integer(body, "count");
            int page = Json.integer(body, "page") == null || Json.integer(body, "page") <= 0 ? 1 : Json.integer(body, "page");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : store.table(PHARMACIES).all()) {
                if (pharmacyID != null && !pharmacyID.isEmpty()) {
                    // A number the user searched for may be a zip code as well as an id.
                    if (!pharmacyID.equals(Json.text(p, "pharmacyID")) && !pharmacyID.equals(Json.text(p, "zip"))) continue;
                } else if (term != null && !term.isEmpty() && !matchesTerm(p, term)) {
                    continue;
                }
                if (groups != null && !groups.isEmpty() && !inGroups(Json.text(p, "pharmacyGroupID"), groups)) continue;
                if (only24 && !Json.bool(p, false, "is24Hours", "24hr")) continue;
                JsonObject row = pharmacyData(p);
                Double plat = Json.number(p, "latitude");
                Double plon = Json.number(p, "longitude");
                if (lat != null && lon != null && plat != null && plon != null && !(lat == 0 && lon == 0)) {
                    row.addProperty("distance", Math.round(miles(lat, lon, plat, plon) * 10) / 10.0);
                }
                found.add(row);
            }
            found.sort(Comparator.comparingDouble(r -> r.has("distance") ? r.get("distance").getAsDouble() : Double.MAX_VALUE));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) list.add(found.get(i));
            return Response.json(Json.object("count", found.size(), "list", list));
        });
        router.post("Dosespot/SearchPharmacies", request -> {
            String pharmacyID = Json.text(request.json(), "pharmacyID");
            JsonArray items = new JsonArray();
            for (JsonObject p : store.table(PHARMACIES).filter(p -> pharmacyID == null || pharmacyID.isEmpty()
                    || pharmacyID.equals(Json.text(p, "pharmacyID")))) {
                items.add(Json.object("pharmacyId", Json.integer(p, "pharmacyID"), "storeName", Json.str(p, "storeName"),
                        "address1", Json.str(p, "addressLine1"), "city", Json.str(p, "city"), "state", Json.str(p, "state"),
                        "zipCode", Json.str(p, "zip"), "primaryPhone", Json.str(p, "phonePrimary"),
                        "primaryFax", Json.str(p, "fax"), "pharmacySpecialties", p.has("specialties") ? p.get("specialties") : new JsonArray()));
            }
            return Response.json(Json.object("items", items));
        });
        router.post("nearby-pharmacy", request -> {
            // Which of the given pharmacies lie within the radius (miles) of the origin, nearest
            // first, with their distance.
            JsonObject body = request.json();
            JsonObject origin = Json.obj(body, "origin");
            Double lat = origin == null ? null : Json.number(origin, "lat");
            Double lon = origin == null ? null : Json.number(origin, "lon");
            if (lat == null || lon == null) {
                throw HttpError.badRequest("An origin is required");
            }
            Double radius = Json.number(body, "radius");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : Json.arr(body, "pharmacies")) {
                String id = e.isJsonObject() ? Json.text(e.getAsJsonObject(), "id") : e.getAsString();
                JsonObject p = id == null ? null : store.table(PHARMACIES).get(id);
                if (p == null || Json.number(p, "latitude") == null || Json.number(p, "longitude") == null) continue;
                double d = miles(lat, lon, Json.number(p, "latitude"), Json.number(p, "longitude"));
                if (radius != null && d > radius) continue;
                near.add(Json.object("id", id, "distance", Json.object("text", String.format(Locale.US, "%.1f mi", d),
                        "value", Math.round(d * 1609.344))));
            }
            near.sort(Comparator.comparingLong(r -> r.getAsJsonObject("distance").get("value").getAsLong()));
            return Response.json(Json.array(near));
        });
        // GoogleMapsApi's geocoding, answered from the pharmacies' places: "address" ("city, state")
        // gives the first pharmacy of that city and state, "latlng" the nearest pharmacy.
        router.get("maps/api/geocode/json", request -> {
            // Only the address and latlng query parameters are read here; the public Geocoding API
            // also requires a key parameter and answers REQUEST_DENIED without one, while this
            // stub asks for no key.
            String address = request.query("address");
            String latlng = request.query("latlng");
            JsonObject place = null;
            if (address != null) {
                // The address is split at its first comma into a city and a state, and these are
                // matched, ignoring case, only against the stored pharmacies' city and state. The
                // public Geocoding API instead geocodes any free-form address, such as a street or
                // a zip code.
                String[] parts = address.split(",", 2);
                String state = parts.length > 1 ? parts[1].trim() : "";
                place = store.table(PHARMACIES).find(p -> parts[0].trim().equalsIgnoreCase(Json.text(p, "city"))
                        && state.equalsIgnoreCase(Json.text(p, "state"))).orElse(null);
            } else if (latlng != null && latlng.contains(",")) {
                double lat = Double.parseDouble(latlng.split(",")[0]);
                double lon = Double.parseDouble(latlng.split(",")[1]);
                // Reverse geocoding here answers with the nearest stored pharmacy's place, however
                // far away it lies, unlike the public API, which describes the address at the
                // given point.
                place = store.table(PHARMACIES).filter(p -> Json.number(p, "latitude") != null && Json.number(p, "longitude") != null)
                        .stream().min(Comparator.comparingDouble(p -> miles(lat, lon, Json.number(p, "latitude"), Json.number(p, "longitude"))))
                        .orElse(null);
            }
            JsonArray results = new JsonArray();
            if (place != null) {
                JsonArray components = new JsonArray();
                components.add(addressComponent(Json.text(place, "city"), "locality"));
                components.add(addressComponent(Json.text(place, "state"), "administrative_area_level_1"));
                components.add(addressComponent(Json.text(place, "zip"), "postal_code"));
                // There is at most one result, and it carries only formatted_address, three
                // address components and geometry.location. The public API can return several
                // results, and each also carries place_id, types and the geometry's location_type
                // and viewport.
                results.add(Json.object("formatted_address", Json.text(place, "city") + ", " + Json.text(place, "state") + " " + Json.text(place, "zip"),
                        "address_components", components, "geometry", Json.object("location",
                                Json.object("lat", Json.number(place, "latitude"), "lng", Json.number(place, "longitude")))));
            }
            // The status is only ever OK or ZERO_RESULTS. When neither address nor latlng is
            // given, this stub answers ZERO_RESULTS, where the public Geocoding API answers
            // INVALID_REQUEST.
            return Response.json(Json.object("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results));
        });
    }

    /** A meeting's user as the meeting lists read it: the user name with its profile's names and picture. */
    static JsonObject meetingUser(Store store, String name) {
        JsonObject profile = name == null ? null : AccountRoutes.findAccount(store, name)
                .map(a -> ProfileRoutes.findProfile(store, Json.str(a, "userID"))).orElse(null);
        return Json.object("userName", name, "firstName", profile == null ? null : Json.str(profile, "firstName"),
                "lastName", profile == null ? null : Json.str(profile, "lastName"),
                "imageUrl", profile == null ? null : Json.str(profile, "imageURL"));
    }

    private static JsonObject addressComponent(String name, String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        return Json.object("long_name", name, "short_name", name, "types", types);
    }

    private static boolean matchesTerm(JsonObject p, String term) {
        String t = term.toLowerCase(Locale.ROOT);
        for (String key : new String[] {"storeName", "city", "zip", "addressLine1", "state"}) {
            String v = Json.text(p, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    private static boolean inGroups(String pharmacyGroups, String wanted) {
        if (pharmacyGroups == null) return false;
        for (String want : wanted.split(",")) {
            for (String have : pharmacyGroups.split(",")) {
                if (want.trim().equals(have.trim())) return true;
            }
        }
        return false;
    }

    /** NewPharmacySearchResponse.PharmacyData keys of a pharmacies row. */
    private static JsonObject pharmacyData(JsonObject p) {
        return Json.object("pharmacyID", Json.integer(p, "pharmacyID"), "storeName", Json.str(p, "storeName"),
                "addressLine1", Json.str(p, "addressLine1"), "city", Json.str(p, "city"), "state", Json.str(p, "state"),
                "zip", Json.str(p, "zip"), "phonePrimary", Json.str(p, "phonePrimary"), "fax", Json.str(p, "fax"),
                "specialties", p.has("specialties") ? p.get("specialties") : new JsonArray());
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- providers

    private void registerProviders(Router router, Store store) {
        router.post("HealthcareProvider/NetworkHcp/List", request -> {
            JsonObject body = request.json();
            String name = Json.text(body, "name");
            String specialty = Json.text(body, "specialties", "categoryID");
            String city = Json.text(body, "city");
            String state = Json.text(body, "state");
            int count = Json.integer(body, "itemsCount") == null || Json.integer(body, "itemsCount") <= 0 ? 25 : Json.integer(body, "itemsCount");
            int page = Json.integer(body, "pageNumber") == null || Json.integer(body, "pageNumber") <= 0 ? 1 : Json.integer(body, "pageNumber");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : providers(store)) {
                if (present(name) && !contains(p, name, "name", "firstName", "lastName")) continue;
                if (present(specialty) && !contains(p, specialty, "specialties", "providerType", "subSpecialty")) continue;
                if (present(city) && !city.equalsIgnoreCase(Json.str(p, "city"))) continue;
                if (present(state) && !state.equalsIgnoreCase(Json.str(p, "state"))) continue;
                found.add(p);
            }
            found.sort(Comparator.comparing(p -> String.valueOf(Json.str(p, "name"))));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) list.add(found.get(i));
            return Response.json(Json.object("count", found.size(), "networkHcpList", list));
        });
        router.get("HealthcareProvider/NetworkCategory/List/{ClinicID}", request -> {
            Set<String> types = new LinkedHashSet<>();
            for (JsonObject p : providers(store)) {
                String s = Json.str(p, "specialties");
                if (present(s)) {
                    for (String part : s.split(",")) if (!part.trim().isEmpty()) types.add(part.trim());
                }
            }
            JsonArray list = new JsonArray();
            types.stream().sorted().forEach(t -> list.add(Json.object("type", t)));
            return Response.json(Json.object("count", list.size(), "physicianCategoryList", list));
        });
        router.get("HealthcareProvider/Provider/{oemID}/{username}", request -> {
            String key = request.param("username");
            return Response.json(providers(store).stream()
                    .filter(p -> key.equalsIgnoreCase(Json.str(p, "email")) || key.equals(Json.text(p, "npi"))
                            || key.equalsIgnoreCase(Json.str(p, "userName")))
                    .findFirst().orElseThrow(() -> HttpError.notFound("Provider not found")));
        });
        router.get("User/GetUsername/{CLINICID}", request -> {
            // getProvider: the provider account of an NPI ("0" or unknown: 404).
            String npi = request.param("CLINICID");
            JsonObject provider = providers(store).stream().filter(p -> npi.equals(Json.text(p, "npi")) && Json.text(p, "userName") != null)
                    .findFirst().orElseThrow(() -> HttpError.notFound("Provider not found"));
            return Response.json(Json.object("username", Json.str(provider, "userName"), "status", "success",
                    "msg", "", "token", Json.text(provider, "userID")));
        });
        router.get("Appointments/GetServiceType/{npi}", request -> {
            JsonObject row = store.table(SERVICE_TYPES).get(request.param("npi"));
            return Response.json(Json.object("serviceType", row == null ? null : Json.str(row, "serviceType")));
        });
        router.post("Appointments/SetServiceType", request -> {
            JsonObject body = request.json();
            String npi = Json.text(body, "npi");
            if (npi == null) {
                throw HttpError.badRequest("An npi is required");
            }
            store.table(SERVICE_TYPES).put(npi, Json.object("npi", npi, "serviceType", Json.text(body, "serviceType")));
            return Response.ok("Service type saved");
        });
        router.post("Appointments/RecurringCollection", request -> {
            // The weekly schedules of the asked providers (all when no NPI list is given).
            JsonObject body = request.json();
            Set<String> npis = new LinkedHashSet<>();
            JsonArray asked = Json.arr(body, "npis");
            for (JsonElement e : asked) npis.add(e.getAsString());
            if (Json.text(body, "npi") != null) npis.add(Json.text(body, "npi"));
            JsonArray list = new JsonArray();
            for (JsonObject s : store.table(SCHEDULES).all()) {
                if (npis.isEmpty() || npis.contains(Json.text(s, "npi"))) list.add(withAppointments(store, s));
            }
            return Response.json(Json.object("recurringScheduleListCollection", list));
        });
        router.post("Nylas/GetSchedulingPages", request -> {
            String providerID = Json.text(request.json(), "providerID");
            JsonObject row = providerID == null ? null : store.table(NYLAS_PAGES).get(providerID);
            return Response.json(row == null ? new JsonArray() : Json.arr(row, "pages"));
        });
        router.post("Nylas/CancelEvent", request -> {
            JsonObject body = request.json();
            String meetingId = Json.text(body, "meetingId", "meetingID", "eventID");
            if (meetingId != null && store.table(MEETINGS).contains(meetingId)) {
                cancelMeeting(store, meetingId);
            }
            return Response.ok("Event cancelled");
        });
    }

    /**
     * The schedule with its booked appointments ("appointmentList": {appointmentDate (start, ms),
     * slot (its minute of the day in the provider's GMT offset)}), so taken slots are not offered.
     */
    private static JsonObject withAppointments(Store store, JsonObject schedule) {
        String npi = Json.text(schedule, "npi");
        Integer offset = Json.integer(schedule, "providerGMTOffset");
        JsonArray appointments = new JsonArray();
        for (JsonObject m : store.table(MEETINGS).filter(m -> npi != null && npi.equals(Json.text(m, "npi"))
                && !"cancelled".equals(Json.str(m, "status")))) {
            Double start = Json.number(m, "startTime");
            if (start == null || start <= 0) continue;
            long minutes = (long) (start / 60000) + (offset == null ? 0 : offset) * 60L;
            appointments.add(Json.object("appointmentDate", start.longValue(), "slot", (int) Math.floorMod(minutes, 1440L)));
        }
        JsonObject answer = schedule.deepCopy();
        answer.add("appointmentList", appointments);
        return answer;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static boolean present(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static boolean contains(JsonObject p, String needle, String... keys) {
        String n = needle.toLowerCase(Locale.ROOT);
        for (String key : keys) {
            String v = Json.text(p, key);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(n)) return true;
        }
        return false;
    }

    /**
     * SpecalistRespModel.NetworkHcpList rows: the provider accounts (profiles with providerStatus
     * "C" and an NPI), then table "networkProviders" entries of other NPIs.
     */
    static List<JsonObject> providers(Store store) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String userID : store.table(ProfileRoutes.PROFILES).keys()) {
            JsonObject profile = store.table(ProfileRoutes.PROFILES).get(userID);
            String npi = Json.text(profile, "npi");
            if (!"C".equalsIgnoreCase(Json.str(profile, "providerStatus")) || !present(npi)) continue;
            JsonObject account = AccountRoutes.findAccount(store, userID).orElse(null);
            String first = Json.str(profile, "firstName");
            String last = Json.str(profile, "lastName");
            JsonObject row = Json.object("id", Integer.parseInt(userID), "npi", npi,
                    "name", present(Json.str(profile, "screenName")) ? Json.str(profile, "screenName")
                            : ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim(),
                    "firstName", first, "lastName", last, "gender", Json.text(profile, "gender"),
                    "email", account == null ? Json.str(profile, "email") : Json.str(account, "email"),
                    "phone", Json.str(profile, "cellNumber"), "address", orEmpty(Json.str(profile, "address")),
                    "city", Json.str(profile, "city"), "state", Json.str(profile, "state"),
                    "zipcode", Json.str(profile, "zipCode"), "imageUrl", Json.str(profile, "imageURL", "imageUrl"),
                    "specialties", orEmpty(Json.str(profile, "specialties", "specialty")),
                    "subSpecialty", orEmpty(Json.str(profile, "subSpecialty")),
                    "degrees", orEmpty(Json.str(profile, "degrees")),
                    "providerType", Json.str(profile, "providerType"),
                    "clinicID", Json.text(profile, "clinicID"));
            // What the provider offers (bits: 1 available, 2 waiting room, 4 bookable slots, 8
            // asynchronous, 16 call back), as set with Appointments/SetServiceType.
            JsonObject serviceType = store.table(SERVICE_TYPES).get(npi);
            row.addProperty("serviceType", serviceType == null || Json.integer(serviceType, "serviceType") == null
                    ? 0 : Json.integer(serviceType, "serviceType"));
            row.addProperty("userID", userID);
            row.addProperty("userName", account == null ? null : Json.str(account, "username", "userName"));
            list.add(row);
            seen.add(npi);
        }
        for (JsonObject p : store.table(NETWORK_PROVIDERS).all()) {
            if (!seen.contains(Json.text(p, "npi"))) list.add(p);
        }
        return list;
    }

    // ---------------------------------------------------------------- meetings

    private void registerMeetings(Router router, Store store) {
        router.post("Meetings/Create", request -> {
            JsonObject body = request.json();
            String userID = Json.text(body, "userID");
            if (userID == null) {
                throw HttpError.badRequest("A userID is required");
            }
            AccountRoutes.requireAccount(store, userID);
            String npi = Json.text(body, "npi");
            String start = Json.text(body, "startTime", "slot");
            if (present(npi) && present(start) && slotTaken(store, npi, start)) {
                throw HttpError.conflict("This time slot is already booked");
            }
            String meetingId = store.newId();
            Double price = Json.number(body, "price");
            boolean paid = price == null || price <= 0 || store.isOn(PaymentRoutes.APPROVED);
            JsonObject meeting = body.deepCopy();
            meeting.addProperty("meetingId", Integer.parseInt(meetingId));
            meeting.addProperty("sessionID", "session-" + meetingId);
            meeting.addProperty("token", "meeting-" + meetingId + "-" + Long.toHexString(System.nanoTime()));
            meeting.addProperty("paid", paid);
            meeting.addProperty("status", "booked");
            JsonArray users = new JsonArray();
            for (JsonElement u : Json.arr(body, "users")) {
                String name = u.isJsonObject() ? Json.text(u.getAsJsonObject(), "userName", "username", "userID") : u.getAsString();
                users.add(meetingUser(store, name));
            }
            meeting.add("users", users);
            store.table(MEETINGS).put(meetingId, meeting);
            return Response.json(Json.object("meetingId", Integer.parseInt(meetingId), "sessionID", Json.str(meeting, "sessionID"),
                    "token", Json.str(meeting, "token"), "paymentToken", paid ? Json.str(body, "paymentToken") : null,
                    "price", price, "users", users));
        });
        router.post("Meetings/CheckSlot", request -> {
            JsonObject body = request.json();
            String npi = Json.text(body, "npi");
            String start = Json.text(body, "startTime", "slot");
            if (!present(npi) || !present(start)) {
                throw HttpError.badRequest("npi and startTime are required");
            }
            boolean available = !slotTaken(store, npi, start);
            return Response.json(Json.object("available", available, "status", available ? "available" : "booked"));
        });
        router.post("Meetings/Delete", request -> {
            String meetingId = Json.text(request.json(), "meetingId", "meetingID", "id");
            if (meetingId == null || !store.table(MEETINGS).contains(meetingId)) {
                throw HttpError.notFound("Meeting not found");
            }
            cancelMeeting(store, meetingId);
            return Response.ok("Meeting cancelled");
        });
    }

    private static boolean slotTaken(Store store, String npi, String start) {
        return store.table(MEETINGS).find(m -> npi.equals(Json.text(m, "npi"))
                && start.equals(Json.text(m, "startTime", "slot")) && !"cancelled".equals(Json.str(m, "status"))).isPresent();
    }

    private static void cancelMeeting(Store store, String meetingId) {
        store.table(MEETINGS).update(meetingId, row -> row.addProperty("status", "cancelled"));
        for (JsonObject e : store.table(ENCOUNTERS).filter(e -> meetingId.equals(Json.text(e, "meetingID")))) {
            store.table(ENCOUNTERS).update(Json.str(e, "encounterID"), row -> row.addProperty("status", STATUS_CANCELLED));
        }
    }

    // ---------------------------------------------------------------- health risk assessment

    private void registerHra(Router router, Store store) {
        router.get("system/Assessment/{oemID}/{code}/Questions", request -> {
            JsonObject hra = requireHra(store, request.param("oemID"), request.param("code"));
            return Response.json(Json.object("assessmentCode", Json.str(hra, "assessmentCode"), "name", Json.str(hra, "name"),
                    "questions", questions(hra)));
        });
        router.post("system/Assessment/{oemID}/{code}/Answers", request -> {
            JsonObject hra = requireHra(store, request.param("oemID"), request.param("code"));
            JsonObject body = request.json();
            JsonArray questions = questions(hra);
            double score = 0;
            double max = 0;
            int answered = 0;
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject();
                JsonArray choices = Json.arr(question, "choices");
                double best = 0;
                for (JsonElement c : choices) {
                    if (c.isJsonObject() && Json.number(c.getAsJsonObject(), "points") != null) {
                        best = Math.max(best, Json.number(c.getAsJsonObject(), "points"));
                    }
                }
                max += best;
                for (JsonElement a : Json.arr(body, "answers")) {
                    JsonObject answer = a.getAsJsonObject();
                    if (!String.valueOf(Json.text(question, "questionID")).equals(Json.text(answer, "questionID"))) continue;
                    Integer choice = Json.integer(answer, "choice");
                    if (choice == null || choice < 0 || choice >= choices.size()) {
                        throw HttpError.badRequest("Invalid choice for question " + Json.text(question, "questionID"));
                    }
                    JsonElement chosen = choices.get(choice);
                    Double points = chosen.isJsonObject() ? Json.number(chosen.getAsJsonObject(), "points") : null;
                    score += points == null ? 0 : points;
                    answered++;
                }
            }
            if (answered < questions.size()) {
                throw HttpError.badRequest("Every question must be answered");
            }
            double ratio = max == 0 ? 0 : score / max;
            String risk = ratio < 1.0 / 3 ? "Low" : ratio < 2.0 / 3 ? "Moderate" : "High";
            JsonObject result = Json.object("assessmentCode", Json.str(hra, "assessmentCode"), "userID", Json.text(body, "userID"),
                    "score", score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score),
                    "maxScore", max, "riskLevel", risk, "answers", Json.arr(body, "answers"));
            store.table(HRA_RESULTS).put(store.newId(), result);
            return Response.json(result);
        });
    }

    private static JsonObject requireHra(Store store, String oemID, String code) {
        JsonObject hra = store.table(LegacyRoutes.HRA_CODES).find(row -> code.trim().equalsIgnoreCase(String.valueOf(Json.str(row, "assessmentCode")))
                && (Json.str(row, "oemID") == null || oemID.equals(Json.str(row, "oemID")))).orElse(null);
        if (hra == null || !Json.bool(hra, true, "active")) {
            throw HttpError.notFound("Assessment code not valid");
        }
        return hra;
    }

    private static JsonArray questions(JsonObject hra) {
        JsonArray questions = new JsonArray();
        int n = 0;
        for (JsonElement e : Json.arr(hra, "questions")) {
            n++;
            JsonObject q = e.getAsJsonObject().deepCopy();
            if (!q.has("questionID")) q.addProperty("questionID", n);
            questions.add(q);
        }
        return questions;
    }
}
