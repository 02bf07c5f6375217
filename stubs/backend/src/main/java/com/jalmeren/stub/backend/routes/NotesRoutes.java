// Backend stand-in (project's own test server): provider visit notes — encounter notes and visit summary,
// the SOAP note page, private notes, ICD-10/CPT/SNOMED codes, clinic forms (sick slip, referral, fax),
// education material, Quest lab codes/templates/orders, programs, and the e-prescribe and pharmacy fill
// services. E-prescribing (DoseSpot, ePrescribe) and fills (TruePill) are outside services that are not
// rebuilt: their calls are recorded and answered from what was recorded.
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
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Encounter notes: encounterUpdateForProvider / encounterUpdateSummary (POST Encounters/Update: the
 * encounter's non-null fields are merged into table "encounters", keyed by encounterID; a
 * "visitSummary" list is kept as JSON text under both "visitSummary" and "responseVisitSummary", the
 * two names the app's encounter models read it by; the answer is the stored encounter),
 * getEncounterIdList (POST Encounters/Encounter: {patientID (or, for the visit history, submitterID),
 * status, clinicID, attendingProviderID} → {count, encounterList, total}, newest first) and the SOAP note page (GET
 * Encounters/Details/{userID}/{encounterID}/{showPrivate}: HTML built from the stored encounter and,
 * when showPrivate is "true", its private notes).
 *
 * Private (subjective) notes, table "subjectiveNotes" keyed by id: privateNotesAdd / addProviderNote
 * (POST Encounters/SubjectiveNotes/Add), privateNotesUpdate (…/Update), privateNotesDelete
 * (…/Delete), getSubjectiveNotes (GET Encounters/SubjectiveNotes/Get/{userId}/{patientId} → {list};
 * a private note is listed only to the provider who wrote it).
 *
 * Codes: getIcd10Data (GET Pateint/Icd10/{userID} → {patientID, list: [{code, title}]}), setIcd10Data
 * (POST Pateint/AddIcd10s, Icd10Data: replaces the patient's list, table "patientIcd10"),
 * getCodesFromSearch (POST MedicalCode/GetCodes: {type 1 ICD-10 / 2 CPT / 3 SNOMED, searchTerm} →
 * {count, list} of {code, title} / {cptCode, description} / {conceptId, term}).
 *
 * Clinic forms: getForms (GET Files/GetClinicForms/{clinicID} → {list: [{name: sick|referral|fax,
 * url}]}); each url is this server's form page GET ClinicForms/{form}?clinicID=… (the app appends userID,
 * patientID, encounterID). The page posts to POST ClinicForms/{form}/Submit, which stores the filled form
 * (table "clinicForms") and moves on to GET ClinicForms/View/{id}?name=…&amp;result=success, the filled
 * form's page, whose address the app keeps in the visit summary.
 *
 * Education material: educationMaterial / getEducationMaterial (POST MerckContent/Search,
 * {searchTerm} → {count, penpList: [{id, title, url}]}).
 *
 * Quest labs: getLabCodes (POST Quest/SearchLabCodes {searchTerm} → {count, list: [{code, name,
 * description, specimen, comment}], total}), getExistingLabOrder (POST Labs/GetTemplates, header
 * token = user id, {clinicID} → the clinic's templates visible to that user: shared ones (empty
 * providerID) and the user's own (providerID = the user's e-mail)), addNewTemplate (POST
 * Labs/AddTemplate, table "labTemplates"), updateQuestOrder (POST Quest/OrderLab, table
 * "labOrders").
 *
 * E-prescribing: doseSpotAddPatient / doseSpotAddProvdider (POST Dosespot/AddPatient,
 * Dosespot/AddProvider: table "ePrescribeUsers"), doseSpotePrescribe (POST Dosespot/ePrescribe) and
 * ePrescribe (POST Pharmacy/ePrescribe) open a prescribing session (table "ePrescribeSessions") and
 * answer {url} of its page GET ePrescribe/Session/{sessionID}, where prescriptions are written and
 * sent (POST ePrescribe/Session/{sessionID}/Send, table "prescriptions"); doseSpotGetMedications
 * (POST Dosespot/GetMedications {username = patient id} → {items: [{displayName, strength, quantity,
 * refills, directions, daysSupply, pharmacyId, status (4 = sent), writtenDate (UTC
 * yyyy-MM-dd'T'HH:mm:ss)}]}). truePillRequest (POST TruePill/FillRequest): recorded in
 * "fillRequests"; {status: "success"} for a request naming a patient and at least one medication.
 *
 * Also: notifyToGetToken (POST system/TokenData/Add {data} → {token}, table "tokenData"),
 * getProviderNotes (POST Enrollments/Update) and doChangeStatus (POST Enrollments/ChangeStatus):
 * the patient's care programs (table "enrollments", keyed by patientID), uploadClaimCareBillingReport
 * (POST Clinics/UploadClaimcareBillingReport, table "billingReports"), taskAddItems (POST
 * Tasks/AddItems, table "taskItems").
 *
 * The code lists are loaded from notes-catalog.json into tables "icd10Codes", "cptCodes",
 * "snomedCodes", "labCodes" and "educationMaterials".
 */
public final class NotesRoutes implements RouteGroup {

    public static final String ENCOUNTERS = "encounters";
    public static final String SUBJECTIVE_NOTES = "subjectiveNotes";
    public static final String PATIENT_ICD10 = "patientIcd10";
    public static final String ICD10_CODES = "icd10Codes";
    public static final String CPT_CODES = "cptCodes";
    public static final String SNOMED_CODES = "snomedCodes";
    public static final String LAB_CODES = "labCodes";
    public static final String EDUCATION = "educationMaterials";
    public static final String CLINIC_FORMS = "clinicForms";
    public static final String LAB_TEMPLATES = "labTemplates";
    public static final String LAB_ORDERS = "labOrders";
    public static final String EPRESCRIBE_USERS = "ePrescribeUsers";
    public static final String EPRESCRIBE_SESSIONS = "ePrescribeSessions";
    public static final String PRESCRIPTIONS = "prescriptions";
    public static final String FILL_REQUESTS = "fillRequests";
    public static final String TOKEN_DATA = "tokenData";
    public static final String ENROLLMENTS = "enrollments";
    public static final String BILLING_REPORTS = "billingReports";
    public static final String TASK_ITEMS = "taskItems";

    /** The packaged code lists. */
    public static final String CATALOG = "/notes-catalog.json";

    /** DoseSpot medication status of a prescription sent to the pharmacy. */
    static final int STATUS_SENT = 4;

    /** Clinic forms: the name the app looks for, and the page title. */
    private static final Map<String, String> FORMS = new LinkedHashMap<>();

    static {
        FORMS.put("sick", "Sick Slip");
        FORMS.put("referral", "Patient Referral");
        FORMS.put("fax", "Fax ePrescribe");
    }

    @Override
    public void register(Router router, Store store) {
        loadCatalog(store);

        router.post("Encounters/Encounter", request -> encounterList(store, request));
        router.get("Encounters/Details/{userID}/{encounterID}/{showPrivate}", request -> soapNote(store, request));

        router.post("Encounters/SubjectiveNotes/Add", request -> addNote(store, request));
        router.post("Encounters/SubjectiveNotes/Update", request -> updateNote(store, request));
        router.post("Encounters/SubjectiveNotes/Delete", request -> deleteNote(store, request));
        router.get("Encounters/SubjectiveNotes/Get/{userId}/{patientId}", request -> listNotes(store, request));

        router.get("Pateint/Icd10/{userID}", request -> patientIcd10(store, request.param("userID")));
        router.post("Pateint/AddIcd10s", request -> setPatientIcd10(store, request));
        router.post("MedicalCode/GetCodes", request -> searchCodes(store, request));

        router.get("Files/GetClinicForms/{clinicID}", request -> clinicForms(request));
        router.get("ClinicForms/{form}", request -> formPage(request));
        router.post("ClinicForms/{form}/Submit", request -> submitForm(store, request));
        router.get("ClinicForms/View/{id}", request -> viewForm(store, request.param("id")));

        router.post("MerckContent/Search", request -> educationSearch(store, request));

        router.post("Quest/SearchLabCodes", request -> labSearch(store, request));
        router.post("Labs/GetTemplates", request -> labTemplates(store, request));
        router.post("Labs/AddTemplate", request -> addLabTemplate(store, request));
        router.post("Quest/OrderLab", request -> orderLab(store, request));

        router.post("Dosespot/AddPatient", request -> addPrescribingUser(store, request, "patient"));
        router.post("Dosespot/AddProvider", request -> addPrescribingUser(store, request, "provider"));
        router.post("Dosespot/ePrescribe", request -> openSession(store, request, "dosespot"));
        router.post("Pharmacy/ePrescribe", request -> openSession(store, request, "ePrescribe"));
        router.get("ePrescribe/Session/{sessionID}", request -> sessionPage(store, request, null));
        router.post("ePrescribe/Session/{sessionID}/Send", request -> sendPrescription(store, request));
        router.post("Dosespot/GetMedications", request -> medications(store, request));
        router.post("TruePill/FillRequest", request -> fillRequest(store, request));

        router.post("system/TokenData/Add", request -> {
            String data = Json.str(request.json(), "data");
            if (data == null) {
                throw HttpError.badRequest("data is required");
            }
            String token = UUID.randomUUID().toString();
            store.table(TOKEN_DATA).put(token, Json.object("token", token, "data", data,
                    "createdAt", System.currentTimeMillis()));
            return Response.json(Json.object("token", token));
        });
        router.post("Enrollments/Update", request -> updateEnrollments(store, request));
        router.post("Enrollments/ChangeStatus", request -> changeEnrollmentStatus(store, request));
        router.post("Clinics/UploadClaimcareBillingReport", request -> record(store, BILLING_REPORTS, request,
                body -> Json.arr(body, "list").size() > 0, "list is required", "Billing report received"));
        router.post("Tasks/AddItems", request -> record(store, TASK_ITEMS, request,
                body -> Json.text(body, "taskID") != null, "taskID is required", "Items added"));
    }

    // ---- code lists ----

    static void loadCatalog(Store store) {
        if (store.table(ICD10_CODES).size() > 0) {
            return;
        }
        JsonObject catalog;
        try (InputStream in = NotesRoutes.class.getResourceAsStream(CATALOG)) {
            if (in == null) {
                throw new IOException("Resource " + CATALOG + " not found");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                catalog = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        putAll(store, ICD10_CODES, Json.arr(catalog, "icd10"), "code");
        putAll(store, CPT_CODES, Json.arr(catalog, "cpt"), "cptCode");
        putAll(store, SNOMED_CODES, Json.arr(catalog, "snomed"), "conceptId");
        putAll(store, LAB_CODES, Json.arr(catalog, "labs"), "code");
        putAll(store, EDUCATION, Json.arr(catalog, "education"), "id");
    }

    private static void putAll(Store store, String table, JsonArray rows, String key) {
        for (JsonElement row : rows) {
            store.table(table).put(Json.str(row.getAsJsonObject(), key), row.getAsJsonObject());
        }
    }

    /** Rows of a code list whose given fields contain every word of the search (without case). */
    private static List<JsonObject> search(Store store, String table, String term, String... fields) {
        String[] words = term == null ? new String[0] : term.trim().toLowerCase(Locale.ROOT).split("\\s+");
        return store.table(table).filter(row -> {
            StringBuilder text = new StringBuilder();
            for (String field : fields) {
                String value = Json.str(row, field);
                if (value != null) {
                    text.append(value.toLowerCase(Locale.ROOT)).append(' ');
                }
            }
            for (String word : words) {
                if (!word.isEmpty() && text.indexOf(word) < 0) {
                    return false;
                }
            }
            return true;
        });
    }

    private static JsonObject listAnswer(String listName, List<JsonObject> rows) {
        return Json.object("count", rows.size(), listName, Json.array(rows), "total", rows.size());
    }

    // ---- encounters ----

    /**
     * The changes an encounter update (POST Encounters/Update, served by VisitRoutes) makes: the
     * note's visit summary list is kept as JSON text under both names the app reads, and so are the
     * other JSON-text fields.
     */
    static JsonObject encounterChanges(JsonObject body) {
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            switch (entry.getKey()) {
                case "visitSummary":
                    changes.add("visitSummary", Json.asJsonText(value));
                    changes.add("responseVisitSummary", Json.asJsonText(value));
                    break;
                case "extraData":
                case "config":
                case "insuranceInfo":
                    changes.add(entry.getKey(), Json.asJsonText(value));
                    break;
                default:
                    changes.add(entry.getKey(), value.deepCopy());
            }
        }
        changes.remove("encounterID");
        changes.remove("encounterId");
        return changes;
    }

    private Response encounterList(Store store, Request request) {
        JsonObject body = request.json();
        // The visit history (Encounterhistory) names the patient as submitterID.
        String patientID = Json.text(body, "patientID", "submitterID");
        String status = Json.text(body, "status");
        String clinicID = Json.text(body, "clinicID");
        String providerID = Json.text(body, "attendingProviderID");
        List<JsonObject> rows = store.table(ENCOUNTERS).filter(row ->
                matches(patientID, row, "patientID") && matches(status, row, "status")
                        && matches(clinicID, row, "clinicID") && matches(providerID, row, "attendingProviderID"));
        rows.sort(Comparator.comparingLong((JsonObject row) -> longValue(row, "created")).reversed());
        return Response.json(listAnswer("encounterList", rows));
    }

    /** An empty wanted value matches every row. */
    private static boolean matches(String wanted, JsonObject row, String key) {
        return wanted == null || wanted.equals(Json.str(row, key));
    }

    private static long longValue(JsonObject row, String key) {
        Double value = Json.number(row, key);
        return value == null ? 0L : value.longValue();
    }

    private Response soapNote(Store store, Request request) {
        String encounterID = request.param("encounterID");
        JsonObject encounter = store.table(ENCOUNTERS).get(encounterID);
        if (encounter == null) {
            throw HttpError.notFound("Encounter not found");
        }
        boolean showPrivate = "true".equalsIgnoreCase(request.param("showPrivate"));
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>Visit Summary</title></head><body>")
                .append("<h1>Visit Summary</h1>");
        JsonObject patient = ProfileRoutes.findProfile(store, Json.str(encounter, "patientID"));
        String patientName = patient == null ? null
                : join(" ", Json.str(patient, "firstName"), Json.str(patient, "lastName"));
        html.append("<p id=\"encounter\">Encounter ").append(escape(encounterID));
        long created = longValue(encounter, "created");
        if (created > 0) {
            html.append(" &middot; ").append(escape(date(created, "yyyy-MM-dd HH:mm 'UTC'")));
        }
        html.append("</p>");
        if (patientName != null && !patientName.isBlank()) {
            html.append("<p id=\"patient\">Patient: ").append(escape(patientName)).append("</p>");
        }
        section(html, "Symptoms", Json.str(encounter, "symptoms"));
        section(html, "Diagnosis", Json.str(encounter, "diagnosis"));
        section(html, "Treatment", Json.str(encounter, "treatment"));

        JsonArray summary = summaryList(encounter);
        for (JsonElement element : summary) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = element.getAsJsonObject();
            html.append("<div class=\"summary\">");
            String provider = Json.str(entry, "providerFullName");
            if (provider != null) {
                html.append("<h2>").append(escape(provider)).append("</h2>");
            }
            String notes = Json.str(entry, "patientNotes");
            if (notes != null && !notes.isBlank()) {
                html.append("<h3>Notes</h3><div class=\"notes\">").append(sanitize(notes)).append("</div>");
            }
            section(html, "ICD-10", Json.str(entry, "ICD10"));
            section(html, "CPT", Json.str(entry, "CPTCode"));
            section(html, "SNOMED", Json.str(entry, "snomedCode"));
            section(html, "ePrescription", Json.str(entry, "ePrescription1"));
            links(html, "Education Material", Json.arr(entry, "educationMaterial"), "title");
            links(html, "Sick Slip", Json.arr(entry, "sickSlip"), "name");
            links(html, "Patient Referral", Json.arr(entry, "patientReferral"), "name");
            String specialist = Json.str(entry, "referToSpecialistUrl");
            if (specialist != null && !specialist.isBlank()) {
                html.append("<h3>Refer to Specialist</h3><p><a href=\"").append(escape(specialist)).append("\">")
                        .append(escape(specialist)).append("</a></p>");
            }
            String sign = Json.str(entry, "electricSign");
            if (sign != null && !sign.isBlank()) {
                html.append("<h3>Signature</h3>");
                if (sign.startsWith("http") || sign.startsWith("data:image")) {
                    html.append("<p><img alt=\"signature\" style=\"max-width:100%\" src=\"").append(escape(sign)).append("\"></p>");
                } else {
                    html.append("<p>").append(escape(sign)).append("</p>");
                }
            }
            html.append("</div>");
        }
        if (summary.size() == 0) {
            section(html, "ICD-10", Json.str(encounter, "icd10"));
            section(html, "CPT", Json.str(encounter, "cptCode"));
            section(html, "SNOMED", Json.str(encounter, "snomed"));
        }
        if (showPrivate) {
            List<JsonObject> notes = store.table(SUBJECTIVE_NOTES).filter(note ->
                    encounterID.equals(Json.str(note, "encounterID")) && Json.bool(note, false, "private"));
            if (!notes.isEmpty()) {
                html.append("<h3>Provider Private Notes</h3><ul>");
                for (JsonObject note : notes) {
                    html.append("<li>").append(escape(Json.str(note, "note")));
                    String by = Json.str(note, "providerName");
                    if (by != null) {
                        html.append(" <em>(").append(escape(by)).append(")</em>");
                    }
                    html.append("</li>");
                }
                html.append("</ul>");
            }
        }
        html.append("</body></html>");
        return Response.html(html.toString());
    }

    /** The visit summary list of a stored encounter (kept as JSON text). */
    private static JsonArray summaryList(JsonObject encounter) {
        String text = Json.str(encounter, "visitSummary");
        if (text == null) {
            text = Json.str(encounter, "responseVisitSummary");
        }
        if (text == null || text.isBlank()) {
            return new JsonArray();
        }
        try {
            JsonElement parsed = Json.parse(text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static void section(StringBuilder html, String title, String value) {
        if (value != null && !value.isBlank()) {
            html.append("<h3>").append(escape(title)).append("</h3><p>")
                    .append(escape(value).replace("\n", "<br>")).append("</p>");
        }
    }

    private static void links(StringBuilder html, String title, JsonArray items, String labelKey) {
        StringBuilder list = new StringBuilder();
        for (JsonElement element : items) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject item = element.getAsJsonObject();
            String url = Json.str(item, "url");
            String label = Json.str(item, labelKey);
            if (url == null || url.isBlank()) {
                continue;
            }
            list.append("<li><a href=\"").append(escape(url)).append("\">")
                    .append(escape(label == null || label.isBlank() ? url : label)).append("</a></li>");
        }
        if (list.length() > 0) {
            html.append("<h3>").append(escape(title)).append("</h3><ul>").append(list).append("</ul>");
        }
    }

    // ---- private notes ----

    private Response addNote(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        String note = Json.str(body, "note");
        if (patientID == null || note == null) {
            throw HttpError.badRequest("patientID and note are required");
        }
        String id = store.newId();
        JsonObject row = Json.object(
                "id", Integer.parseInt(id),
                "userID", Json.str(body, "userID"),
                "patientID", patientID,
                "encounterID", Json.integer(body, "encounterID"),
                "note", note,
                // the author's user name, which the app compares with the signed-in provider's
                "providerId", Json.text(body, "providerId") != null ? Json.text(body, "providerId")
                        : AccountRoutes.findAccount(store, Json.str(body, "userID")).map(a -> Json.str(a, "username")).orElse(Json.str(body, "userID")),
                "providerName", Json.str(body, "providerName"),
                "date", body.has("date") && Json.number(body, "date") != null
                        ? Json.number(body, "date").longValue() : System.currentTimeMillis(),
                "private", Json.bool(body, false, "private"));
        store.table(SUBJECTIVE_NOTES).put(id, row);
        return Response.json(Json.object("status", "success", "message", "Note added", "id", Integer.parseInt(id)));
    }

    private Response updateNote(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "id");
        if (!store.table(SUBJECTIVE_NOTES).contains(id)) {
            throw HttpError.notFound("Note not found");
        }
        store.table(SUBJECTIVE_NOTES).update(id, row -> {
            String note = Json.str(body, "note");
            if (note != null) {
                row.addProperty("note", note);
            }
            Boolean isPrivate = Json.bool(body, "private");
            if (isPrivate != null) {
                row.addProperty("private", isPrivate);
            }
            String providerName = Json.str(body, "providerName");
            if (providerName != null) {
                row.addProperty("providerName", providerName);
            }
            row.addProperty("date", System.currentTimeMillis());
        });
        return Response.ok("Note updated");
    }

    private Response deleteNote(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "id");
        JsonObject row = store.table(SUBJECTIVE_NOTES).get(id);
        String patientID = Json.text(body, "patientID");
        if (row == null || (patientID != null && !patientID.equals(Json.str(row, "patientID")))) {
            throw HttpError.notFound("Note not found");
        }
        store.table(SUBJECTIVE_NOTES).remove(id);
        return Response.ok("Note deleted");
    }

    private Response listNotes(Store store, Request request) {
        String userId = request.param("userId");
        String patientId = request.param("patientId");
        List<JsonObject> rows = store.table(SUBJECTIVE_NOTES).filter(note ->
                patientId.equals(Json.str(note, "patientID"))
                        && (!Json.bool(note, false, "private")
                        || userId.equals(Json.str(note, "userID")) || userId.equals(Json.str(note, "providerId"))));
        rows.sort(Comparator.comparingLong((JsonObject row) -> longValue(row, "date")).reversed());
        return Response.json(Json.object("list", Json.array(rows)));
    }

    // ---- codes ----

    private Response patientIcd10(Store store, String patientID) {
        JsonObject row = store.table(PATIENT_ICD10).get(patientID);
        return Response.json(Json.object("patientID", patientID,
                "list", row == null ? new JsonArray() : Json.arr(row, "list")));
    }

    private Response setPatientIcd10(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("patientID is required");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : Json.arr(body, "list")) {
            if (!element.isJsonObject()) {
                continue;
            }
            String code = Json.text(element.getAsJsonObject(), "code");
            if (code == null) {
                continue;
            }
            String title = Json.text(element.getAsJsonObject(), "title");
            if (title == null) {
                JsonObject known = store.table(ICD10_CODES).get(code.toUpperCase(Locale.ROOT));
                title = known == null ? "" : Json.str(known, "title");
            }
            list.add(Json.object("code", code, "title", title));
        }
        store.table(PATIENT_ICD10).put(patientID, Json.object("patientID", patientID, "list", list,
                "updatedBy", request.header("token"), "updatedAt", System.currentTimeMillis()));
        return Response.ok("ICD-10 codes saved");
    }

    private Response searchCodes(Store store, Request request) {
        JsonObject body = request.json();
        String term = Json.text(body, "searchTerm", "search", "term", "keyword", "query", "text");
        int type = codeType(Json.str(body, "type", "codeType", "key"));
        List<JsonObject> rows;
        switch (type) {
            case 2:
                rows = search(store, CPT_CODES, term, "cptCode", "description");
                break;
            case 3:
                rows = search(store, SNOMED_CODES, term, "conceptId", "term");
                break;
            default:
                rows = search(store, ICD10_CODES, term, "code", "title");
        }
        return Response.json(Json.object("count", rows.size(), "list", Json.array(rows)));
    }

    /** 1 ICD-10 (also the default), 2 CPT, 3 SNOMED; by number or by name. */
    private static int codeType(String value) {
        if (value == null) {
            return 1;
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("2") || v.startsWith("cpt")) {
            return 2;
        }
        if (v.equals("3") || v.startsWith("snomed")) {
            return 3;
        }
        return 1;
    }

    // ---- clinic forms ----

    private Response clinicForms(Request request) {
        String clinicID = request.param("clinicID");
        JsonArray list = new JsonArray();
        for (String form : FORMS.keySet()) {
            list.add(Json.object("name", form,
                    "url", request.baseUrl() + "ClinicForms/" + form + "?clinicID=" + encode(clinicID)));
        }
        return Response.json(Json.object("list", list));
    }

    private Response formPage(Request request) {
        String form = request.param("form");
        String title = FORMS.get(form);
        if (title == null) {
            throw HttpError.notFound("Form not found");
        }
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(escape(title)).append("</title></head><body>")
                .append("<h1>").append(escape(title)).append("</h1>")
                .append("<form method=\"post\" action=\"").append(escape(request.baseUrl() + "ClinicForms/" + form + "/Submit"))
                .append("\">");
        for (String key : new String[]{"userID", "clinicID", "patientID", "encounterID"}) {
            String value = request.query(key);
            if (value != null) {
                html.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"")
                        .append(escape(value)).append("\">");
            }
        }
        for (String[] field : fields(form)) {
            html.append("<p><label>").append(escape(field[1])).append("<br>");
            if ("textarea".equals(field[2])) {
                html.append("<textarea name=\"").append(field[0]).append("\" rows=\"4\" required></textarea>");
            } else {
                html.append("<input type=\"").append(field[2]).append("\" name=\"").append(field[0])
                        .append("\" required>");
            }
            html.append("</label></p>");
        }
        html.append("<p><button type=\"submit\">Submit</button></p></form></body></html>");
        return Response.html(html.toString());
    }

    /** Fields of a form: name, label, input type. */
    private static String[][] fields(String form) {
        switch (form) {
            case "sick":
                return new String[][]{{"fromDate", "Excused from", "date"}, {"toDate", "Excused until", "date"},
                        {"reason", "Reason", "textarea"}};
            case "referral":
                return new String[][]{{"referTo", "Refer to (specialist or clinic)", "text"},
                        {"reason", "Reason for referral", "textarea"}};
            default:
                return new String[][]{{"faxNumber", "Pharmacy fax number", "tel"},
                        {"prescription", "Prescription", "textarea"}};
        }
    }

    private Response submitForm(Store store, Request request) {
        String form = request.param("form");
        String title = FORMS.get(form);
        if (title == null) {
            throw HttpError.notFound("Form not found");
        }
        Map<String, String> values = formValues(request.bodyText());
        for (String[] field : fields(form)) {
            String value = values.get(field[0]);
            if (value == null || value.isBlank()) {
                throw HttpError.badRequest(field[1] + " is required");
            }
        }
        String id = store.newId();
        JsonObject row = Json.object("id", id, "form", form, "title", title, "createdAt", System.currentTimeMillis());
        values.forEach((key, value) -> row.addProperty(key, value));
        store.table(CLINIC_FORMS).put(id, row);
        String next = request.baseUrl() + "ClinicForms/View/" + id + "?name=" + encode(title) + "&result=success";
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title>"
                + "<script>window.location.replace(" + Json.write(Json.toElement(next)).replace("</", "<\\/") + ");</script>"
                + "</head><body><p><a href=\"" + escape(next) + "\">" + escape(title) + " saved</a></p></body></html>");
    }

    private Response viewForm(Store store, String id) {
        JsonObject row = store.table(CLINIC_FORMS).get(id);
        if (row == null) {
            throw HttpError.notFound("Form not found");
        }
        String form = Json.str(row, "form");
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(escape(Json.str(row, "title"))).append("</title></head><body>")
                .append("<h1>").append(escape(Json.str(row, "title"))).append("</h1>")
                .append("<p>").append(escape(date(longValue(row, "createdAt"), "yyyy-MM-dd"))).append("</p>");
        JsonObject patient = ProfileRoutes.findProfile(store, Json.str(row, "patientID"));
        if (patient != null) {
            html.append("<p>Patient: ").append(escape(join(" ", Json.str(patient, "firstName"),
                    Json.str(patient, "lastName")))).append("</p>");
        }
        for (String[] field : fields(form)) {
            section(html, field[1], Json.str(row, field[0]));
        }
        JsonObject provider = ProfileRoutes.findProfile(store, Json.str(row, "userID"));
        if (provider != null) {
            html.append("<p>Provider: ").append(escape(join(" ", Json.str(provider, "firstName"),
                    Json.str(provider, "lastName")))).append("</p>");
        }
        html.append("</body></html>");
        return Response.html(html.toString());
    }

    private static Map<String, String> formValues(String body) {
        Map<String, String> values = new LinkedHashMap<>();
        if (body == null || body.isBlank()) {
            return values;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.putIfAbsent(name, value);
        }
        return values;
    }

    // ---- education material ----

    private Response educationSearch(Store store, Request request) {
        String term = Json.text(request.json(), "searchTerm");
        List<JsonObject> rows = search(store, EDUCATION, term, "title");
        return Response.json(Json.object("count", rows.size(), "penpList", Json.array(rows)));
    }

    // ---- labs ----

    private Response labSearch(Store store, Request request) {
        String term = Json.text(request.json(), "searchTerm");
        if (term == null) {
            return Response.json(listAnswer("list", new ArrayList<>()));
        }
        List<JsonObject> rows = search(store, LAB_CODES, term, "code", "name", "description");
        rows.forEach(row -> row.addProperty("comment", ""));
        return Response.json(listAnswer("list", rows));
    }

    private Response labTemplates(Store store, Request request) {
        String clinicID = Json.text(request.json(), "clinicID");
        String email = AccountRoutes.findAccount(store, request.header("token"))
                .map(account -> Json.text(account, "email", "username")).orElse(null);
        List<JsonObject> rows = store.table(LAB_TEMPLATES).filter(template ->
                (clinicID == null || clinicID.equals(Json.str(template, "clinicId")))
                        && (Json.text(template, "providerID") == null
                        || (email != null && email.equalsIgnoreCase(Json.str(template, "providerID")))));
        return Response.json(listAnswer("list", rows));
    }

    private Response addLabTemplate(Store store, Request request) {
        JsonObject body = request.json();
        String name = Json.text(body, "name");
        String template = Json.str(body, "template");
        if (name == null || template == null) {
            throw HttpError.badRequest("name and template are required");
        }
        String id = store.newId();
        store.table(LAB_TEMPLATES).put(id, Json.object(
                "id", Integer.parseInt(id),
                "name", name,
                "template", template,
                "clinicId", Json.text(body, "clinicID", "clinicId"),
                "providerID", Json.text(body, "providerID") == null ? "" : Json.text(body, "providerID"),
                "createdBy", request.header("token")));
        return Response.json(Json.object("status", "success", "message", "Template saved", "id", Integer.parseInt(id)));
    }

    private Response orderLab(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        JsonArray orders = Json.arr(body, "orders");
        if (patientID == null || orders.size() == 0) {
            throw HttpError.badRequest("patientID and at least one test are required");
        }
        for (JsonElement element : orders) {
            String code = element.isJsonObject() ? Json.text(element.getAsJsonObject(), "code") : null;
            if (code == null || !store.table(LAB_CODES).contains(code)) {
                throw HttpError.badRequest("Unknown lab test code: " + code);
            }
        }
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("orderID", id);
        row.addProperty("status", "ordered");
        row.addProperty("orderedBy", request.header("token"));
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(LAB_ORDERS).put(id, row);
        return Response.json(Json.object("status", "success", "message", "Lab order placed", "orderID", id));
    }

    // ---- e-prescribing (outside services, recorded) ----

    private Response addPrescribingUser(Store store, Request request, String role) {
        JsonObject body = request.json();
        String username = Json.text(body, "username", "userName");
        if (username == null) {
            throw HttpError.badRequest("username is required");
        }
        String key = role + "|" + username;
        JsonObject existing = store.table(EPRESCRIBE_USERS).get(key);
        String id = existing != null ? Json.str(existing, "id") : store.newId();
        if (existing == null) {
            store.table(EPRESCRIBE_USERS).put(key, Json.object("id", id, "role", role, "username", username,
                    "userID", Json.str(body, "userID"), "oemID", Json.str(body, "oemID"),
                    "createdAt", System.currentTimeMillis()));
        }
        return Response.json(Json.object("id", Integer.parseInt(id),
                "message", existing != null ? "Already registered" : "Registered",
                "result", Json.object("resultCode", "OK", "resultDescription", role + " " + username)));
    }

    private Response openSession(Store store, Request request, String service) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("patientID is required");
        }
        String id = store.newId();
        JsonObject session = body.deepCopy();
        session.addProperty("sessionID", id);
        session.addProperty("service", service);
        session.addProperty("patientID", patientID);
        session.addProperty("createdAt", System.currentTimeMillis());
        store.table(EPRESCRIBE_SESSIONS).put(id, session);
        return Response.json(Json.object("status", "success", "url", request.baseUrl() + "ePrescribe/Session/" + id));
    }

    private Response sessionPage(Store store, Request request, String message) {
        String sessionID = request.param("sessionID");
        JsonObject session = store.table(EPRESCRIBE_SESSIONS).get(sessionID);
        if (session == null) {
            throw HttpError.notFound("Session not found");
        }
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>ePrescribe</title></head><body><h1>ePrescribe</h1>");
        if (message != null) {
            html.append("<p id=\"message\">").append(escape(message)).append("</p>");
        }
        List<JsonObject> written = store.table(PRESCRIPTIONS).filter(p -> sessionID.equals(Json.str(p, "sessionID")));
        if (!written.isEmpty()) {
            html.append("<h2>Sent</h2><ul>");
            for (JsonObject p : written) {
                html.append("<li>").append(escape(join(" ", Json.str(p, "displayName"), Json.str(p, "strength"))))
                        .append(" &middot; ").append(escape(Json.str(p, "quantity"))).append(" &middot; ")
                        .append(escape(Json.str(p, "directions"))).append("</li>");
            }
            html.append("</ul>");
        }
        html.append("<form method=\"post\" action=\"")
                .append(escape(request.baseUrl() + "ePrescribe/Session/" + sessionID + "/Send")).append("\">");
        String[][] inputs = {{"displayName", "Medication", "text"}, {"strength", "Strength", "text"},
                {"quantity", "Quantity", "number"}, {"refills", "Refills", "number"},
                {"daysSupply", "Days supply", "number"}, {"directions", "Directions", "text"}};
        for (String[] input : inputs) {
            html.append("<p><label>").append(input[1]).append("<br><input type=\"").append(input[2])
                    .append("\" name=\"").append(input[0]).append("\" required></label></p>");
        }
        html.append("<p><button type=\"submit\">Send to pharmacy</button></p></form></body></html>");
        return Response.html(html.toString());
    }

    private Response sendPrescription(Store store, Request request) {
        String sessionID = request.param("sessionID");
        JsonObject session = store.table(EPRESCRIBE_SESSIONS).get(sessionID);
        if (session == null) {
            throw HttpError.notFound("Session not found");
        }
        Map<String, String> values = formValues(request.bodyText());
        String name = values.get("displayName");
        if (name == null || name.isBlank()) {
            throw HttpError.badRequest("Medication is required");
        }
        Integer pharmacyId = Json.integer(session, "pharmacyID");
        String id = store.newId();
        JsonObject prescription = Json.object(
                "id", id,
                "sessionID", sessionID,
                "patientID", Json.str(session, "patientID"),
                "providerID", Json.text(session, "providerID", "prescriberID", "userID"),
                "displayName", name.trim(),
                "strength", values.getOrDefault("strength", ""),
                "quantity", values.getOrDefault("quantity", ""),
                "refills", values.getOrDefault("refills", "0"),
                "directions", values.getOrDefault("directions", ""),
                "pharmacyId", pharmacyId == null ? 0 : pharmacyId,
                "status", STATUS_SENT,
                "writtenDate", date(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        Integer days = parseInt(values.get("daysSupply"));
        if (days != null) {
            prescription.addProperty("daysSupply", days);
        }
        store.table(PRESCRIPTIONS).put(id, prescription);
        return sessionPage(store, request, name.trim() + " sent");
    }

    private Response medications(Store store, Request request) {
        String patientID = Json.text(request.json(), "username", "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("username is required");
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : store.table(PRESCRIPTIONS).filter(p -> patientID.equals(Json.str(p, "patientID")))) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"displayName", "strength", "quantity", "refills", "directions",
                    "daysSupply", "pharmacyId", "status", "writtenDate"}) {
                if (p.has(key)) {
                    item.add(key, p.get(key));
                }
            }
            items.add(item);
        }
        return Response.json(Json.object("items", items));
    }

    private Response fillRequest(Store store, Request request) {
        JsonObject body = request.json();
        if (Json.text(body, "patientID") == null || Json.arr(body, "medications").size() == 0) {
            throw HttpError.badRequest("A fill request needs a patient and at least one medication");
        }
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("fillID", id);
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(FILL_REQUESTS).put(id, row);
        return Response.json(Json.object("status", "success", "message", "Fill request received", "fillID", id));
    }

    // ---- programs, billing, delivery items ----

    private Response updateEnrollments(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("patientID is required");
        }
        JsonObject changes = body.deepCopy();
        changes.addProperty("updatedAt", System.currentTimeMillis());
        if (!store.table(ENROLLMENTS).contains(patientID)) {
            store.table(ENROLLMENTS).put(patientID, Json.object("patientID", patientID));
        }
        store.table(ENROLLMENTS).update(patientID, row -> Json.mergeNonNull(row, changes));
        return Response.ok("Enrollments updated");
    }

    private Response changeEnrollmentStatus(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("patientID is required");
        }
        if (!store.table(ENROLLMENTS).contains(patientID)) {
            store.table(ENROLLMENTS).put(patientID, Json.object("patientID", patientID));
        }
        store.table(ENROLLMENTS).update(patientID, row -> {
            Json.put(row, "clinicID", Json.str(body, "clinicID"));
            if (body.has("enrollments") && !body.get("enrollments").isJsonNull()) {
                row.add("enrollments", body.get("enrollments").deepCopy());
            }
            row.addProperty("updatedAt", System.currentTimeMillis());
        });
        return Response.ok("Enrollment status changed");
    }

    private Response record(Store store, String table, Request request, Predicate<JsonObject> valid,
                            String invalidMessage, String message) {
        JsonObject body = request.json();
        if (!valid.test(body)) {
            throw HttpError.badRequest(invalidMessage);
        }
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("id", id);
        Json.put(row, "token", request.header("token"));
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(table).put(id, row);
        return Response.json(Json.object("status", "success", "message", message, "id", id));
    }

    // ---- helpers ----

    private static String date(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static Integer parseInt(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isBlank()) {
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&#39;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The provider's note is rich-text HTML (headings, lists, bold …) from the app's editor: it is
     * shown as HTML, less scripts, embedded frames and objects, event handler attributes and
     * javascript: links.
     */
    static String sanitize(String html) {
        return html
                .replaceAll("(?is)<\\s*(script|style|iframe|object|embed)\\b.*?(<\\s*/\\s*\\1\\s*>|$)", "")
                .replaceAll("(?is)<\\s*/?\\s*(script|style|iframe|object|embed|meta|link|base)\\b[^>]*>", "")
                .replaceAll("(?i)\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "")
                .replaceAll("(?i)(href|src)\\s*=\\s*([\"']?)\\s*javascript:", "$1=$2#");
    }
}
