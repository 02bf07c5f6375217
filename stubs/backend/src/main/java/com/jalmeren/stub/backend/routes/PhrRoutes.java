// Backend stand-in (project's own test server): the personal health record — vitals (and the record
// types kept as vitals: immunizations, procedures, exercise, family history, cognitive scores), conditions,
// medications with the drug catalogue and interaction check, allergies, medical records, and the lab test
// orders and results. The drug catalogue, interactions, allergens and lab tests come from phr-catalog.json
// (DoseSpot and the lab are outside services that are not rebuilt).
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Vitals, table "vitals" keyed by vitalID: {vitalID, userID, vitalTypeID, vitalData (the app's JSON
 * text), vitalDate (epoch ms as text)}. getVitalsList (GET
 * Vitals/List/{userId}/{searchId}/{startDate}/{endDate}: the user's vitals of type searchId whose
 * vitalDate lies in [startDate, endDate], epoch ms) and searchVitalsList (POST Vitals/Search, header
 * token = user id, VitalListRequest {username, vitalTypeID, startDate, endDate as yyyy-MM-dd or epoch
 * ms}) answer VitalListModel {count, vitalsList, list}, newest first. addVital (POST Vitals/Add) stores
 * a VitalsList under a new vitalID, updateVital (POST Vitals/Update) replaces the given fields of the
 * user's vital vitalID, deleteVital (POST Vitals/Delete {vitalID, userID}); add and update answer the
 * stored VitalsList.
 * <p>
 * Conditions, table "userConditions" keyed by conditionID: {userID, conditionID, description,
 * extraData, selected}. getConditionsList (GET UserConditions/List/{userID} → {userConditionList});
 * addConditionsList (POST UserConditions/Add, PhrConditionRequestModel or UserConditionList; a new
 * conditionID when it is missing or 0; nothing is stored when interactionOnly is true) answers
 * PhrConditionResponseModel {count, userAllergyInteractionList, userConditionInteractionList,
 * userDrugInteractionsList} (no condition interactions are known); deleteUserConditions /
 * deleteConditionsList (POST UserConditions/Delete {userID, conditionID}) answer the removed entry.
 * <p>
 * Medications, table "medications" keyed by medicationID: MedicationList {medicationID, userID,
 * drugID, drugName, packageID, packageName, ndc, strengthValue, dosage, reminders, notes, monographUrl,
 * imageURL, extraData}. getMedicationsList (GET Medications/{userID} → {medicationList}),
 * addMedication (POST Medications/Add, MedicationAdd {userID, medicationList}) → {status, message,
 * medicationIDList}, deleteMedication (POST Medications/Delete, {userID, medicationIDList}).
 * getDrugSearchResult (POST Dosespot/SearchDrugs {searchText}) → DrugSearchResponse {items: [{name,
 * strength: [{strength}]}]} from table "drugCatalog"; getDrugDetails (POST Dosespot/GetDrugDetails
 * {name, strength}) → DrugDetailsResponse {Item: {DisplayName, GenericProductName, Strength, DoseForm,
 * Route, NDC, LexiGenProductId, LexiGenDrugId, OTC, DrugClassification, ...}, Result: {ResultCode,
 * ResultDescription}}; getUserDrugInteractions (GET UserInteractions/Drugs/{userID}/{drugID}) checks the
 * drug against the user's medications (table "drugInteractions", either order) and drug allergies (same
 * drugID) → UserInteractionResponse {count, userAllergyInteractionList, userConditionInteractionList,
 * userDrugInteractionsList} of {consumerText, drug1, drug2, interactionDescription, severityDescription,
 * severityID}.
 * <p>
 * Allergies, table "userAllergies" keyed by userAllergyID: RUserAllergy {userAllergyID, userID,
 * allergyID, allergyName, allergyCategoryID, categoryName, drugID, extraData}. getUserAllergies (GET
 * UserAllergies/List/{userID} → {userAllergyList}), addUserAllergies (POST UserAllergies/Add; a missing
 * categoryName is taken from the category: 1 or 4 Drug, 2 Food, 3 Environmental, otherwise Other),
 * deleteUserAllergy (POST UserAllergies/Delete, by userAllergyID), getAllergyListBasedOnCategory (GET
 * Allergy/List/{AllergyCategory}/{search}; Allergy/List/{AllergyCategory} for an empty search) →
 * AllergyListCategory {allergyList: [{allergyID, allergyName}]}: the catalogue allergens ("allergens")
 * and the names users entered in that category whose name contains the search.
 * <p>
 * Medical records (table "medicalRecords" of ProviderRoutes): getMedicalRecordList (GET
 * MedicalRecords/RecordsList/{userID}) → MedicalRecordList {count, medicalRecordsList: [{id, title,
 * description, url, recordDate, checked}]}, newest record date first; addMedicalRecord (multipart POST
 * Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}, title and description in the headers
 * "name" and "description"; the older form carries them in the path) stores the file (table "files")
 * and the record → UploadImageAPI {url}; deleteMedicalRecord (POST MedicalRecords/Delete, DeleteMeetings
 * {userID, id}).
 * <p>
 * Lab tests: getAvailableTests (POST Testing/AvailableTests {clinicID}) → {list: [{id, name,
 * description, details, price, url}]} from table "labTests"; getInitiateOrder (POST
 * Testing/InitiateOrder {id (test id), quantity, username (patient), providerID}) files an order in
 * table "labTestOrders" {id, testID, name, patientID, labCompany, orderDate, statusCode
 * "ORDER.Initiated", orderDocument, result, fee, quantity, providerID}; getOrderedTests (POST
 * Testing/GetOrderedTests {username}) → {list} of the patient's orders, newest first; getPlaceOrder
 * (POST Testing/PlaceOrder {orderID, username}) sets "ORDER.Placed"; getOrderCancel (POST
 * Testing/CancelOrder {id}) sets "ORDER.Cancelled"; getOrderStatus (POST Testing/GetOrderStatus {id,
 * patientID}) → {orderStatus}. getLaboratoryResult (POST LabResult/SearchResults {clinicID, patientID,
 * pageNumber, pageSize}) → {list: [{resultStatus, resultDate, labSubType, ...}]} of table "labResults"
 * rows of that patient (filled by the lab, or by a test), newest first, one page.
 * <p>
 * Mail: sendemail (POST system/SendEmail, Requestforemail {userID, subject, fromDisplayName, body,
 * emailList}) is kept in AccountRoutes' table "emails" (kind "appMail"); 400 without a recipient or
 * subject.
 */
public final class PhrRoutes implements RouteGroup {

    public static final String VITALS = "vitals";
    public static final String USER_CONDITIONS = "userConditions";
    public static final String MEDICATIONS = "medications";
    public static final String USER_ALLERGIES = "userAllergies";
    public static final String DRUG_CATALOG = "drugCatalog";
    public static final String DRUG_INTERACTIONS = "drugInteractions";
    public static final String ALLERGENS = "allergens";
    public static final String LAB_TESTS = "labTests";
    public static final String LAB_TEST_ORDERS = "labTestOrders";
    public static final String LAB_RESULTS = "labResults";

    /** The packaged drug catalogue, interactions, allergens and lab tests. */
    public static final String CATALOG = "/phr-catalog.json";

    static final String ORDER_INITIATED = "ORDER.Initiated";
    static final String ORDER_PLACED = "ORDER.Placed";
    static final String ORDER_CANCELLED = "ORDER.Cancelled";

    @Override
    public void register(Router router, Store store) {
        loadCatalog(store);

        router.get("Vitals/List/{userId}/{searchId}/{startDate}/{endDate}", request -> vitalsList(store, request));
        router.post("Vitals/Search", request -> searchVitals(store, request));
        router.post("Vitals/Add", request -> addVital(store, request));
        router.post("Vitals/Update", request -> updateVital(store, request));
        router.post("Vitals/Delete", request -> deleteVital(store, request));

        router.get("UserConditions/List/{userID}", request -> conditions(store, request.param("userID")));
        router.post("UserConditions/Add", request -> addCondition(store, request));
        router.post("UserConditions/Delete", request -> deleteCondition(store, request));

        router.get("Medications/{userID}", request -> medications(store, request.param("userID")));
        router.post("Medications/Add", request -> addMedications(store, request));
        router.post("Medications/Delete", request -> deleteMedications(store, request));
        router.post("Dosespot/SearchDrugs", request -> searchDrugs(store, request));
        router.post("Dosespot/GetDrugDetails", request -> drugDetails(store, request));
        router.get("UserInteractions/Drugs/{userID}/{drugID}", request -> interactions(store, request));

        router.get("UserAllergies/List/{userID}", request -> allergies(store, request.param("userID")));
        router.post("UserAllergies/Add", request -> addAllergy(store, request));
        router.post("UserAllergies/Delete", request -> deleteAllergy(store, request));
        router.get("Allergy/List/{AllergyCategory}/{search}", request -> allergens(store, request));
        // An empty search leaves the last path segment empty (Allergy/List/2/).
        router.get("Allergy/List/{AllergyCategory}", request -> allergens(store, request));

        router.get("MedicalRecords/RecordsList/{userID}", request -> medicalRecords(store, request.param("userID")));
        router.post("MedicalRecords/Delete", request -> deleteMedicalRecord(store, request));
        router.post("Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}", request -> uploadMedicalRecord(store,
                request, request.header("name"), request.header("description")));
        router.post("Files/UploadMrToS3WithDate/{USERID}/{fileName}/{description}/{fileType}/{recordDate}",
                request -> uploadMedicalRecord(store, request, request.param("fileName"), request.param("description")));

        router.post("Testing/AvailableTests", request -> availableTests(store));
        router.post("Testing/InitiateOrder", request -> initiateOrder(store, request));
        router.post("Testing/GetOrderedTests", request -> orderedTests(store, request));
        router.post("Testing/PlaceOrder", request -> setOrderStatus(store, Json.text(request.json(), "orderID", "id"), ORDER_PLACED));
        router.post("Testing/CancelOrder", request -> setOrderStatus(store, Json.text(request.json(), "id", "orderID"), ORDER_CANCELLED));
        router.post("Testing/GetOrderStatus", request -> orderStatus(store, request));
        router.post("LabResult/SearchResults", request -> labResults(store, request));
        router.post("system/SendEmail", request -> sendEmail(store, request));
    }

    // ---------------------------------------------------------------- catalogue

    private static void loadCatalog(Store store) {
        JsonObject catalog;
        try (InputStream in = PhrRoutes.class.getResourceAsStream(CATALOG)) {
            if (in == null) {
                throw new IOException("Resource " + CATALOG + " not found");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                catalog = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : Json.arr(catalog, "drugs")) {
            store.table(DRUG_CATALOG).put(Json.str(e.getAsJsonObject(), "drugID"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(catalog, "drugInteractions")) {
            JsonObject row = e.getAsJsonObject();
            store.table(DRUG_INTERACTIONS).put(Json.str(row, "drug1") + "|" + Json.str(row, "drug2"), row);
        }
        for (JsonElement e : Json.arr(catalog, "allergens")) {
            store.table(ALLERGENS).put(Json.str(e.getAsJsonObject(), "allergyID"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(catalog, "labTests")) {
            store.table(LAB_TESTS).put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    /** The account's user id for a user id or user name in a path or body; 404 when unknown. */
    private static String userID(Store store, String nameOrId) {
        if (nameOrId == null) {
            throw HttpError.badRequest("userID is required");
        }
        return Json.str(AccountRoutes.requireAccount(store, nameOrId), "userID");
    }

    private static long millis(String value, long fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** yyyy-MM-dd (UTC day; end of day when {@code endOfDay}) or epoch ms; the fallback when neither. */
    private static long day(String value, boolean endOfDay, long fallback) {
        if (value == null || value.isBlank()) {
            return fallback;
        }
        if (value.trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                long start = format.parse(value.trim()).getTime();
                return endOfDay ? start + 24L * 60 * 60 * 1000 - 1 : start;
            } catch (ParseException e) {
                return fallback;
            }
        }
        return millis(value, fallback);
    }

    // ---------------------------------------------------------------- vitals

    private Response vitalsList(Store store, Request request) {
        String user = userID(store, request.param("userId"));
        Integer type = parseInt(request.param("searchId"));
        long from = millis(request.param("startDate"), Long.MIN_VALUE);
        long to = millis(request.param("endDate"), Long.MAX_VALUE);
        return vitalsAnswer(store, user, type, from, to);
    }

    private Response searchVitals(Store store, Request request) {
        JsonObject body = request.json();
        String token = request.header("token");
        String user = userID(store, token != null && !token.isBlank() ? token : Json.text(body, "username"));
        return vitalsAnswer(store, user, Json.integer(body, "vitalTypeID"),
                day(Json.text(body, "startDate"), false, Long.MIN_VALUE),
                day(Json.text(body, "endDate"), true, Long.MAX_VALUE));
    }

    private static Response vitalsAnswer(Store store, String user, Integer type, long from, long to) {
        List<JsonObject> rows = store.table(VITALS).filter(v -> user.equals(Json.str(v, "userID"))
                && (type == null || type.equals(Json.integer(v, "vitalTypeID")))
                && inRange(millis(Json.str(v, "vitalDate"), 0), from, to));
        rows.sort(Comparator.comparingLong((JsonObject v) -> millis(Json.str(v, "vitalDate"), 0)).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Response.json(Json.object("count", list.size(), "vitalsList", list, "list", list.deepCopy()));
    }

    private static boolean inRange(long value, long from, long to) {
        return value >= from && value <= to;
    }

    private Response addVital(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        Integer type = Json.integer(body, "vitalTypeID");
        if (type == null) {
            throw HttpError.badRequest("vitalTypeID is required");
        }
        String id = store.newId();
        JsonObject row = Json.object(
                "vitalID", Integer.parseInt(id),
                "userID", user,
                "vitalTypeID", type,
                "vitalData", Json.str(body, "vitalData") == null ? "{}" : Json.str(body, "vitalData"),
                "vitalDate", Json.text(body, "vitalDate") == null
                        ? String.valueOf(System.currentTimeMillis()) : Json.text(body, "vitalDate"));
        store.table(VITALS).put(id, row);
        return Response.json(row);
    }

    private Response updateVital(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "vitalID");
        String user = userID(store, Json.text(body, "userID"));
        JsonObject row = ownVital(store, id, user);
        JsonObject changes = new JsonObject();
        for (String key : new String[]{"vitalTypeID", "vitalData", "vitalDate"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                changes.add(key, body.get(key));
            }
        }
        store.table(VITALS).update(id, v -> Json.mergeNonNull(v, changes));
        return Response.json(store.table(VITALS).get(Json.str(row, "vitalID")));
    }

    private Response deleteVital(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "vitalID");
        ownVital(store, id, userID(store, Json.text(body, "userID")));
        store.table(VITALS).remove(id);
        return Response.ok("Vital deleted");
    }

    private static JsonObject ownVital(Store store, String id, String user) {
        JsonObject row = id == null ? null : store.table(VITALS).get(id);
        if (row == null || !user.equals(Json.str(row, "userID"))) {
            throw HttpError.notFound("Vital not found");
        }
        return row;
    }

    // ---------------------------------------------------------------- conditions

    private Response conditions(Store store, String userParam) {
        String user = userID(store, userParam);
        JsonArray list = new JsonArray();
        store.table(USER_CONDITIONS).filter(c -> user.equals(Json.str(c, "userID"))).forEach(list::add);
        return Response.json(Json.object("userConditionList", list));
    }

    private Response addCondition(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        String description = Json.text(body, "description");
        if (description == null) {
            throw HttpError.badRequest("description is required");
        }
        if (!Json.bool(body, false, "interactionOnly")) {
            String id = Json.text(body, "conditionID");
            if (id == null || "0".equals(id)) {
                id = store.newId();
            }
            store.table(USER_CONDITIONS).put(id, Json.object(
                    "userID", user,
                    "conditionID", id,
                    "description", description,
                    "extraData", Json.str(body, "extraData"),
                    "selected", Json.bool(body, false, "selected", "isSelected")));
        }
        return Response.json(Json.object("count", 0,
                "userAllergyInteractionList", new JsonArray(),
                "userConditionInteractionList", new JsonArray(),
                "userDrugInteractionsList", new JsonArray()));
    }

    private Response deleteCondition(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        String id = Json.text(body, "conditionID", "userConditionID");
        JsonObject row = id == null ? null : store.table(USER_CONDITIONS).get(id);
        if (row == null || !user.equals(Json.str(row, "userID"))) {
            throw HttpError.notFound("Condition not found");
        }
        return Response.json(store.table(USER_CONDITIONS).remove(id));
    }

    // ---------------------------------------------------------------- medications and drugs

    private Response medications(Store store, String userParam) {
        String user = userID(store, userParam);
        JsonArray list = new JsonArray();
        store.table(MEDICATIONS).filter(m -> user.equals(Json.str(m, "userID"))).forEach(list::add);
        return Response.json(Json.object("medicationList", list));
    }

    private Response addMedications(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        JsonArray medications = Json.arr(body, "medicationList");
        if (medications.isEmpty()) {
            throw HttpError.badRequest("medicationList is required");
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : medications) {
            JsonObject medication = element.getAsJsonObject().deepCopy();
            String id = store.newId();
            medication.addProperty("medicationID", Integer.parseInt(id));
            medication.addProperty("userID", user);
            store.table(MEDICATIONS).put(id, medication);
            ids.add(Integer.parseInt(id));
        }
        return Response.json(Json.object("status", "success", "message", "Medication added", "medicationIDList", ids));
    }

    private Response deleteMedications(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        int removed = 0;
        for (JsonElement id : Json.arr(body, "medicationIDList")) {
            JsonObject row = store.table(MEDICATIONS).get(id.getAsString());
            if (row != null && user.equals(Json.str(row, "userID"))) {
                store.table(MEDICATIONS).remove(id.getAsString());
                removed++;
            }
        }
        if (removed == 0) {
            throw HttpError.notFound("Medication not found");
        }
        return Response.ok("Medication deleted");
    }

    private Response searchDrugs(Store store, Request request) {
        String term = Json.text(request.json(), "searchText");
        String needle = term == null ? "" : term.toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonObject drug : store.table(DRUG_CATALOG).filter(d -> Json.str(d, "name").toLowerCase(Locale.ROOT).contains(needle))) {
            JsonArray strengths = new JsonArray();
            for (JsonElement s : Json.arr(drug, "strengths")) {
                strengths.add(Json.object("strength", Json.str(s.getAsJsonObject(), "strength")));
            }
            items.add(Json.object("name", Json.str(drug, "name"), "strength", strengths));
        }
        return Response.json(Json.object("items", items));
    }

    private Response drugDetails(Store store, Request request) {
        JsonObject body = request.json();
        String name = Json.text(body, "name");
        String strength = Json.text(body, "strength");
        JsonObject drug = store.table(DRUG_CATALOG).find(d -> Json.str(d, "name").equalsIgnoreCase(name))
                .orElseThrow(() -> HttpError.notFound("Drug not found"));
        JsonObject form = null;
        for (JsonElement s : Json.arr(drug, "strengths")) {
            if (strength == null || Json.str(s.getAsJsonObject(), "strength").equalsIgnoreCase(strength)) {
                form = s.getAsJsonObject();
                break;
            }
        }
        if (form == null) {
            throw HttpError.notFound("Strength not found");
        }
        String product = Json.str(drug, "name") + " " + Json.str(form, "strength") + " " + Json.str(drug, "doseForm");
        JsonObject item = Json.object(
                "DisplayName", Json.str(drug, "name"),
                "GenericProductName", product,
                "GenericDrugName", Json.str(drug, "name"),
                "Strength", Json.str(form, "strength"),
                "DoseForm", Json.str(drug, "doseForm"),
                "Route", Json.str(drug, "route"),
                "NDC", Json.str(form, "ndc"),
                "LexiGenProductId", Json.integer(form, "productID"),
                "LexiGenDrugId", Json.str(drug, "drugID"),
                "OTC", Json.bool(drug, false, "otc"),
                "DrugClassification", Json.str(drug, "drugClassification"),
                "StateSchedules", new JsonArray());
        return Response.json(Json.object("Item", item,
                "Result", Json.object("ResultCode", "OK", "ResultDescription", "")));
    }

    private Response interactions(Store store, Request request) {
        String user = userID(store, request.param("userID"));
        String drugID = request.param("drugID");
        JsonObject drug = store.table(DRUG_CATALOG).get(drugID);
        String drugName = drug == null ? drugID : Json.str(drug, "name");
        JsonArray drugInteractions = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject medication : store.table(MEDICATIONS).filter(m -> user.equals(Json.str(m, "userID")))) {
            String other = Json.text(medication, "drugID");
            if (other == null || other.equals(drugID) || !seen.add(other)) {
                continue;
            }
            JsonObject rule = store.table(DRUG_INTERACTIONS).get(drugID + "|" + other);
            if (rule == null) {
                rule = store.table(DRUG_INTERACTIONS).get(other + "|" + drugID);
            }
            if (rule != null) {
                drugInteractions.add(interaction(drugName, Json.text(medication, "drugName", "packageName"), rule));
            }
        }
        JsonArray allergyInteractions = new JsonArray();
        for (JsonObject allergy : store.table(USER_ALLERGIES).filter(a -> user.equals(Json.str(a, "userID"))
                && drugID.equals(Json.text(a, "drugID")))) {
            allergyInteractions.add(Json.object(
                    "consumerText", "You have listed an allergy to " + Json.str(allergy, "allergyName") + ".",
                    "drug1", drugName,
                    "drug2", Json.str(allergy, "allergyName"),
                    "interactionDescription", "Drug allergy on record",
                    "severityDescription", "Major",
                    "severityID", 1));
        }
        return Response.json(Json.object(
                "count", drugInteractions.size() + allergyInteractions.size(),
                "userAllergyInteractionList", allergyInteractions,
                "userConditionInteractionList", new JsonArray(),
                "userDrugInteractionsList", drugInteractions));
    }

    private static JsonObject interaction(String drug1, String drug2, JsonObject rule) {
        return Json.object(
                "consumerText", Json.str(rule, "consumerText"),
                "drug1", drug1,
                "drug2", drug2,
                "interactionDescription", Json.str(rule, "interactionDescription"),
                "severityDescription", Json.str(rule, "severityDescription"),
                "severityID", Json.integer(rule, "severityID"));
    }

    // ---------------------------------------------------------------- allergies

    private Response allergies(Store store, String userParam) {
        String user = userID(store, userParam);
        JsonArray list = new JsonArray();
        store.table(USER_ALLERGIES).filter(a -> user.equals(Json.str(a, "userID"))).forEach(list::add);
        return Response.json(Json.object("userAllergyList", list));
    }

    private static String categoryName(String categoryID) {
        if ("1".equals(categoryID) || "4".equals(categoryID)) {
            return "Drug";
        }
        if ("2".equals(categoryID)) {
            return "Food";
        }
        if ("3".equals(categoryID)) {
            return "Environmental";
        }
        return "Other";
    }

    private Response addAllergy(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        String name = Json.text(body, "allergyName");
        if (name == null) {
            throw HttpError.badRequest("allergyName is required");
        }
        String category = Json.text(body, "allergyCategoryID");
        String allergyID = Json.text(body, "allergyID");
        if (allergyID == null || "0".equals(allergyID)) {
            allergyID = store.table(ALLERGENS).find(a -> Json.str(a, "allergyName").equalsIgnoreCase(name))
                    .map(a -> Json.str(a, "allergyID")).orElse("0");
        }
        String id = store.newId();
        store.table(USER_ALLERGIES).put(id, Json.object(
                "userAllergyID", id,
                "userID", user,
                "allergyID", allergyID,
                "allergyName", name,
                "allergyCategoryID", category,
                "categoryName", Json.text(body, "categoryName") != null ? Json.text(body, "categoryName") : categoryName(category),
                "drugID", Json.text(body, "drugID"),
                "extraData", Json.str(body, "extraData")));
        return Response.json(Json.object("status", "success", "message", "Allergy added", "userAllergyID", id));
    }

    private Response deleteAllergy(Store store, Request request) {
        JsonObject body = request.json();
        String user = userID(store, Json.text(body, "userID"));
        String id = Json.text(body, "userAllergyID");
        JsonObject row = id == null ? null : store.table(USER_ALLERGIES).get(id);
        if (row == null || !user.equals(Json.str(row, "userID"))) {
            throw HttpError.notFound("Allergy not found");
        }
        store.table(USER_ALLERGIES).remove(id);
        return Response.ok("Allergy deleted");
    }

    private Response allergens(Store store, Request request) {
        String category = request.param("AllergyCategory");
        String needle = request.param("search") == null ? "" : request.param("search").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        Set<String> names = new HashSet<>();
        List<JsonObject> rows = new ArrayList<>(store.table(ALLERGENS).filter(a -> category.equals(Json.str(a, "allergyCategoryID"))));
        rows.addAll(store.table(USER_ALLERGIES).filter(a -> category.equals(Json.str(a, "allergyCategoryID"))));
        for (JsonObject row : rows) {
            String name = Json.str(row, "allergyName");
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle) && names.add(name.toLowerCase(Locale.ROOT))) {
                list.add(Json.object("allergyID", Json.str(row, "allergyID"), "allergyName", name));
            }
        }
        return Response.json(Json.object("allergyList", list));
    }

    // ---------------------------------------------------------------- medical records

    private Response medicalRecords(Store store, String userParam) {
        String user = userID(store, userParam);
        List<JsonObject> rows = store.table(ProviderRoutes.MEDICAL_RECORDS).filter(r -> user.equals(Json.str(r, "userID")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> millis(Json.str(r, "recordDate"), 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(Json.object(
                    "id", Json.integer(row, "id"),
                    "title", Json.str(row, "title"),
                    "description", Json.str(row, "description"),
                    "url", Json.str(row, "url"),
                    "recordDate", millis(Json.str(row, "recordDate"), 0),
                    "checked", false));
        }
        return Response.json(Json.object("count", list.size(), "medicalRecordsList", list));
    }

    private Response uploadMedicalRecord(Store store, Request request, String title, String description) {
        JsonObject file = FileRoutes.storeUpload(store, request, request.param("USERID"));
        Integer fileType = parseInt(request.param("fileType"));
        if (fileType == null) {
            throw HttpError.badRequest("fileType must be a number");
        }
        String id = store.newId();
        store.table(ProviderRoutes.MEDICAL_RECORDS).put(id, Json.object(
                "id", Integer.parseInt(id),
                "userID", Json.str(file, "userID"),
                "title", title == null ? Json.str(file, "fileName") : title,
                "description", description,
                "url", Json.str(file, "url"),
                "fileID", Json.str(file, "fileID"),
                "fileType", fileType,
                "recordDate", millis(request.param("recordDate"), System.currentTimeMillis())));
        return Response.json(Json.object("status", "success", "url", Json.str(file, "url")));
    }

    private Response deleteMedicalRecord(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "id");
        JsonObject row = id == null ? null : store.table(ProviderRoutes.MEDICAL_RECORDS).get(id);
        String owner = Json.text(body, "userID");
        if (row == null || (owner != null && !userID(store, owner).equals(Json.str(row, "userID")))) {
            throw HttpError.notFound("Medical record not found");
        }
        store.table(ProviderRoutes.MEDICAL_RECORDS).remove(id);
        return Response.ok("Medical record deleted");
    }

    // ---------------------------------------------------------------- lab tests

    private Response availableTests(Store store) {
        JsonArray list = new JsonArray();
        List<JsonObject> tests = store.table(LAB_TESTS).all();
        tests.sort(Comparator.comparingInt((JsonObject t) -> Json.integer(t, "id")));
        tests.forEach(list::add);
        return Response.json(Json.object("list", list));
    }

    private Response initiateOrder(Store store, Request request) {
        JsonObject body = request.json();
        String patient = userID(store, Json.text(body, "username"));
        String testID = Json.text(body, "id");
        JsonObject test = testID == null ? null : store.table(LAB_TESTS).get(testID);
        if (test == null) {
            throw HttpError.notFound("Test not found");
        }
        String id = store.newId();
        JsonObject order = Json.object(
                "id", Integer.parseInt(id),
                "testID", Json.integer(test, "id"),
                "name", Json.str(test, "name"),
                "patientID", patient,
                "labCompany", Json.str(test, "labCompany"),
                "orderDate", System.currentTimeMillis(),
                "statusCode", ORDER_INITIATED,
                "fee", Json.str(test, "price"),
                "quantity", Json.integer(body, "quantity") == null ? 1 : Json.integer(body, "quantity"),
                "providerID", Json.text(body, "providerID"));
        store.table(LAB_TEST_ORDERS).put(id, order);
        return Response.json(Json.object("status", "success", "message", "Order initiated", "id", Integer.parseInt(id)));
    }

    private Response orderedTests(Store store, Request request) {
        String patient = userID(store, Json.text(request.json(), "username"));
        List<JsonObject> orders = store.table(LAB_TEST_ORDERS).filter(o -> patient.equals(Json.str(o, "patientID")));
        orders.sort(Comparator.comparingLong((JsonObject o) -> millis(Json.str(o, "orderDate"), 0)).reversed());
        JsonArray list = new JsonArray();
        orders.forEach(list::add);
        return Response.json(Json.object("list", list));
    }

    private Response setOrderStatus(Store store, String id, String status) {
        if (id == null || !store.table(LAB_TEST_ORDERS).update(id, o -> o.addProperty("statusCode", status))) {
            throw HttpError.notFound("Order not found");
        }
        return Response.json(Json.object("status", "success", "message", status, "id", Integer.parseInt(id)));
    }

    private Response orderStatus(Store store, Request request) {
        String id = Json.text(request.json(), "id");
        JsonObject order = id == null ? null : store.table(LAB_TEST_ORDERS).get(id);
        if (order == null) {
            throw HttpError.notFound("Order not found");
        }
        return Response.json(Json.object("orderStatus", Json.str(order, "statusCode")));
    }

    private Response labResults(Store store, Request request) {
        JsonObject body = request.json();
        String patient = userID(store, Json.text(body, "patientID"));
        List<JsonObject> results = store.table(LAB_RESULTS).filter(r -> patient.equals(Json.str(r, "patientID")));
        results.sort(Comparator.comparingLong((JsonObject r) -> millis(Json.str(r, "resultDate"), 0)).reversed());
        int size = Json.integer(body, "pageSize") == null || Json.integer(body, "pageSize") <= 0
                ? results.size() : Json.integer(body, "pageSize");
        int page = Json.integer(body, "pageNumber") == null || Json.integer(body, "pageNumber") < 1
                ? 1 : Json.integer(body, "pageNumber");
        JsonArray list = new JsonArray();
        results.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
        return Response.json(Json.object("list", list));
    }

    // ---------------------------------------------------------------- mail

    /** The server mails for the app (a home test kit order goes to the clinic's lab address). */
    private Response sendEmail(Store store, Request request) {
        JsonObject body = request.json();
        JsonArray to = Json.arr(body, "emailList");
        if (to.isEmpty() || Json.text(body, "subject") == null) {
            throw HttpError.badRequest("emailList and subject are required");
        }
        String id = store.newId();
        store.table(AccountRoutes.EMAILS).put(id, Json.object(
                "id", id,
                "to", to,
                "userID", Json.text(body, "userID"),
                "kind", "appMail",
                "from", Json.text(body, "fromDisplayName"),
                "subject", Json.text(body, "subject"),
                "body", Json.str(body, "body"),
                "sentAt", System.currentTimeMillis()));
        return Response.ok("Mail sent");
    }

    private static Integer parseInt(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
