// Backend stand-in (project's own test server): the provider's side — dashboard counters, encounter queues,
// patient lists and details, meetings started from the provider's screens, documents sent to a patient,
// notifications and the bell, clinic delivery tasks, audits/events and the store-version record.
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
import java.util.function.Predicate;

/**
 * Encounter queues, over table "encounters" (keyed by encounterID, shared with {@link VisitRoutes}
 * and {@link NotesRoutes}; meetings from {@link VisitRoutes}' table "meetings"):
 * <ul>
 * <li>getProviderSets (POST Encounters/GetStats): {userID, clinicID, providerID, types: [{type,
 * providerOnly, status: [..]}]} → {types: [{type, count}]}, one entry per asked type, in the asked
 * order. An encounter counts for a type when it is of the clinic, of that type, its status is in the
 * list and, with providerOnly, it is the provider's (providerID, attendingProviderID or
 * initiatingProvider names the provider: the request's providerID, or the user name, e-mail or id of
 * the userID's account). Types 4 (follow-up) and 7 (completed) count encounters of every type, as the
 * lists ask for them with type -2.</li>
 * <li>getEncounterList (POST Encounters/List/Encounters): the same filter with one type (-2 = any),
 * pageNumber (from 1) / pageSize, sortBy (0 created, 1 encounter id, 2 meeting start) and
 * sortDirection (1 newest first) → Encounters {encounterList, count, total}; each encounter with its
 * meeting, and its nested JSON members (extraData, config, …) as JSON text; visitSummary and
 * responseVisitSummary "[]" and paymentType 0 while none is stored. Encounters whose meeting
 * was cancelled are left out.</li>
 * <li>getLastSyncEncounter (POST Encounters/GetLastSyncEncounter): {patientID, encounterID} → the
 * patient's latest completed (status 2) asynchronous (type 0) encounter other than that one:
 * {lastSyncEncounter: [{providerID (its attending provider), encounterDate (created, ms)}]}, or an
 * empty list.</li>
 * <li>onDemandProviderStartConsult (POST EnzymeHealth/StartConsult, header token = provider's user
 * id): {encounterID, patientID} → the consult is recorded in "consults" and the encounter gets
 * consultStartedAt / consultProvider. onDemandProviderCompleteConsult / onDemandProviderCancelConsult
 * (POST EnzymeHealth/CompleteConsult, CancelConsult, same body) end the encounter's open consult
 * (completedAt / cancelledAt); a cancelled one gives the case back (consultProvider removed); 404 when
 * the encounter has no open consult.</li>
 * <li>requestOnDemandProvider (POST EnzymeHealth/RequestClinician, header token = patient's user id):
 * {encounterID, patientID, state} → the encounter waiting for an on-demand clinician (provider "***")
 * gets the first clinician of its clinic (providerStatus "C") who practices in that state (profile
 * practiceStates, comma-separated; a clinician without them practices in every state) as its provider
 * and attending provider → {providerID}; 404 when there is none.</li>
 * </ul>
 * Patients: getProviderPatientsList (POST Pateint/PatientsList, header token = provider's user id,
 * body ProviderPatients) → PatientListModel {total, clinicPatientList: [{userID, patientID (the
 * patient's user name), clinicID, firstName, lastName, imageUrl}]}: the patients of clinicID (of the
 * provider's own clinic when empty) from table "clinicPatients"; with providerID only those with an
 * encounter of that provider; term (first/last/user name), firstName, lastName, gender, dob,
 * careManagerID and monitored (-1 = all) narrow the list; page (from 1) and count page it.
 * getPatientId (GET Clinics/ClinicPatient/{loginUserId}/{clinicId}/{patientId}, patientId = user name,
 * e-mail or id) → PatientDetail {userID, patientID, clinicID, state, location, patientState}; 404 when
 * the user is no patient of the clinic. providerList (GET Clinics/Providers/List/{clinicId}) →
 * ReAssignResponse {count, clinicProviderList: [{providerID (user name), name, specialty, imageUrl}]}:
 * the accounts whose profile has providerStatus "C" and that clinic; reAssignProviderList (POST
 * Clinics/Providers/List, ReassignRequest {clinicID, protocolID, location}) answers the same list for
 * the request's clinic.
 * <p>
 * Meetings: startMeeting (POST Meetings/Start {userID, clinicID, meetingID}) → Joinmeetingresponse
 * {meetingId, token, sessionID, encounterID} and the meeting is marked started; addUserToMeet (POST
 * Meetings/AddParticipant {userID, meetingID, participants}) adds the participants (with their profile
 * names) to the meeting's users. 404 for an unknown meeting. reAssign (POST Meetings/Reassign {userID,
 * meetingID, providerID}) moves the meeting from the user to the provider (its users and npi, and its
 * encounters' provider and attending provider); an encounter without a meeting (meetingID -1) was moved
 * by its own update, so there is nothing to move; 404 for an unknown provider.
 * <p>
 * Documents: getDocuments (GET MedicalRecords/Documents/{loginUserId}/{npi}) → DocumentModel {data:
 * [{title, fileName, url}]}: the files that user uploaded (table "files") and the rows of table
 * "providerDocuments" for that NPI. sendDocumentToPatinetMedicalRecord (POST multipart
 * Files/UploadMrToS3/{USERID}/{fileName}/{description}/{fileType}/{patientId}): the file is stored
 * for the patient USERID (table "files") and added to the patient's medical records, table
 * "medicalRecords" keyed by id: {id, userID, title, description, url, fileID, recordDate, fileType,
 * patientID (the patient's user name from the path)}; answer UploadImageAPI {url}.
 * <p>
 * Template prescriptions: addCustomPrescription (POST process-prescription, header token = provider's
 * user id, {userID, clinicID, encounterID, patientID, providerID, pharmacyID, prescriptions: [{name,
 * medication, form, quantity, direction, refills}]}) files them in table "customPrescriptions" and
 * adds them to the encounter's "customPrescriptions" → {status, message, prescriptionID}; 400 without
 * prescriptions, 404 for an unknown encounter.
 * <p>
 * Notifications, table "notifications" keyed by id: {id, userID (recipient's user id), senderID,
 * clinicID, kind, messageType, title, message, command, url, read, created}. notifyUser (POST
 * Notifications/NotifyUser {email, subject, message, key, url, command}), sendSummaryNotifyToPatient
 * (POST Notifications/NotifyUsersWithOptions {userID, clinicID, users, payload {pushNotification
 * {title, message, command, url, messageType}, email {subject, body}, smsMessages}}) and callVideoUser
 * (POST Notifications/NotifyUsersVoip {userID, userList, messageType, subject, message, param}) add one
 * row per known recipient (400 when none is known). getNotifyCallUser (POST Notifications/CallUser
 * {userID, username, clinicID}): the phone-bridge call to the patient is recorded in "callRequests";
 * answer LoginDeviceResponseModel {devices} of the callee. userHasNewNotification (GET
 * Notifications/UserHasNewNotification2, header token = user id) → {hasNewNotification}: whether an
 * unread row is addressed to that user. getDevice (POST User/GetDevices {userID, username}) →
 * {devices: [{deviceToken, voipToken, osID, appID}]}: the push tokens the user (username) registered
 * (table "deviceTokens" of {@link AccountRoutes}).
 * <p>
 * Delivery tasks, table "deliveryTasks" keyed by id (DeliveryTask fields plus taskName):
 * getClinicTasks (POST Tasks/GetClinicTasks {userID, clinicID, assignedUsername}) → TaskList {tasks}
 * of the clinic (and of that assignee when given); taskUpdate (POST Tasks/Update {id, status,
 * assignedUsername, …}) moves the task on (409 when accepting a task another user already accepted);
 * addTask (POST Tasks/Add) creates one in status 0 → {status, id}.
 * <p>
 * Also: getAddAudit (POST Audits) → table "audits"; setRaiseEvent (POST system/RaiseEvent) → table
 * "events"; getversion (GET system/version/{OemID}/{Android}) answers the stored row of table
 * "appVersions" (keyed oemID|platform: {oemID, platform, majorVersion}); 404 when none is stored. The
 * row of OEM 100 on Android ("1") is stored at start when missing, with the app's own version, so the
 * check finds the app current until a test stores a newer majorVersion.
 */
public final class ProviderRoutes implements RouteGroup {

    public static final String ENCOUNTERS = "encounters";
    public static final String MEETINGS = "meetings";
    public static final String CONSULTS = "consults";
    public static final String PROVIDER_DOCUMENTS = "providerDocuments";
    public static final String MEDICAL_RECORDS = "medicalRecords";
    public static final String NOTIFICATIONS = "notifications";
    public static final String CALL_REQUESTS = "callRequests";
    public static final String DELIVERY_TASKS = "deliveryTasks";
    public static final String AUDITS = "audits";
    public static final String EVENTS = "events";
    public static final String APP_VERSIONS = "appVersions";
    public static final String CUSTOM_PRESCRIPTIONS = "customPrescriptions";

    /** The version stored for OEM 100 on Android when none is: the app's own versionName. */
    static final String DEFAULT_OEM = "100";
    static final String ANDROID = "1";
    static final String DEFAULT_MAJOR_VERSION = "3.1.116";

    /** Encounter status of a completed encounter; encounter type of an asynchronous one. */
    static final int STATUS_COMPLETED = 2;
    static final int TYPE_ASYNC = 0;
    /** The dashboard's follow-up and completed counters, and the lists' "any type". */
    static final int TYPE_FOLLOW_UP = 4;
    static final int TYPE_COMPLETED = 7;
    static final int ANY_TYPE = -2;

    /** Delivery task states: created, accepted. */
    static final int TASK_CREATED = 0;
    static final int TASK_ACCEPTED = 1;

    @Override
    public void register(Router router, Store store) {
        if (!store.table(APP_VERSIONS).contains(DEFAULT_OEM + "|" + ANDROID)) {
            store.table(APP_VERSIONS).put(DEFAULT_OEM + "|" + ANDROID, Json.object(
                    "oemID", DEFAULT_OEM, "platform", ANDROID, "majorVersion", DEFAULT_MAJOR_VERSION));
        }

        router.post("Encounters/GetStats", request -> stats(store, request));
        router.post("Encounters/List/Encounters", request -> encounterList(store, request));
        router.post("Encounters/GetLastSyncEncounter", request -> lastSyncEncounter(store, request));
        router.post("EnzymeHealth/StartConsult", request -> startConsult(store, request));
        router.post("EnzymeHealth/CompleteConsult", request -> endConsult(store, request, "completedAt", "Consult completed"));
        router.post("EnzymeHealth/CancelConsult", request -> endConsult(store, request, "cancelledAt", "Consult cancelled"));
        router.post("EnzymeHealth/RequestClinician", request -> requestClinician(store, request));

        router.post("Pateint/PatientsList", request -> patientList(store, request));
        router.get("Clinics/ClinicPatient/{loginUserId}/{clinicId}/{patientId}", request -> clinicPatient(store, request));
        router.get("Clinics/Providers/List/{clinicId}", request -> providerList(store, request.param("clinicId")));
        router.post("Clinics/Providers/List", request -> {
            String clinicID = Json.text(request.json(), "clinicID");
            if (clinicID == null) {
                throw HttpError.badRequest("clinicID is required");
            }
            return providerList(store, clinicID);
        });

        router.post("Meetings/Start", request -> startMeeting(store, request));
        router.post("Meetings/AddParticipant", request -> addParticipants(store, request));
        router.post("Meetings/Reassign", request -> reassignMeeting(store, request));

        router.get("MedicalRecords/Documents/{loginUserId}/{npi}", request -> documents(store, request));
        router.post("Files/UploadMrToS3/{USERID}/{fileName}/{description}/{fileType}/{patientId}",
                request -> sendDocument(store, request));

        router.post("Notifications/NotifyUser", request -> notifyUser(store, request));
        router.post("Notifications/NotifyUsersWithOptions", request -> notifyWithOptions(store, request));
        router.post("Notifications/NotifyUsersVoip", request -> notifyVoip(store, request));
        router.post("Notifications/CallUser", request -> callUser(store, request));
        router.get("Notifications/UserHasNewNotification2", request -> hasNewNotification(store, request));
        router.post("User/GetDevices", request -> Response.json(devices(store,
                AccountRoutes.requireAccount(store, Json.text(request.json(), "username", "userName")))));

        router.post("process-prescription", request -> customPrescription(store, request));

        router.post("Tasks/GetClinicTasks", request -> clinicTasks(store, request));
        router.post("Tasks/Update", request -> updateTask(store, request));
        router.post("Tasks/Add", request -> addTask(store, request));

        router.post("Audits", request -> record(store, AUDITS, request, "Audit added"));
        router.post("system/RaiseEvent", request -> record(store, EVENTS, request, "Event raised"));
        router.get("system/version/{OemID}/{Android}", request -> {
            JsonObject version = store.table(APP_VERSIONS).get(request.param("OemID") + "|" + request.param("Android"));
            if (version == null) {
                throw HttpError.notFound("No version stored for this app");
            }
            return Response.json(version);
        });
    }

    // ---------------------------------------------------------------- encounter queues

    /** Who "the provider" is for providerOnly: the request's providerID and the userID's account names. */
    private static Set<String> providerIdentities(Store store, String providerID, String userID) {
        Set<String> ids = new LinkedHashSet<>();
        if (providerID != null) {
            ids.add(providerID.toLowerCase(Locale.ROOT));
            AccountRoutes.findAccount(store, providerID).ifPresent(a -> addAccountNames(ids, a));
        }
        if (userID != null) {
            AccountRoutes.findAccount(store, userID).ifPresent(a -> addAccountNames(ids, a));
        }
        return ids;
    }

    private static void addAccountNames(Set<String> ids, JsonObject account) {
        for (String key : new String[] {"userID", "username", "email"}) {
            String value = Json.str(account, key);
            if (value != null) {
                ids.add(value.toLowerCase(Locale.ROOT));
            }
        }
    }

    private static boolean isProviders(JsonObject encounter, Set<String> ids) {
        for (String key : new String[] {"providerID", "attendingProviderID", "initiatingProvider"}) {
            String value = Json.text(encounter, key);
            if (value != null && ids.contains(value.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> intSet(JsonArray values) {
        Set<Integer> set = new LinkedHashSet<>();
        for (JsonElement e : values) {
            if (e.isJsonPrimitive()) {
                try {
                    set.add((int) Double.parseDouble(e.getAsString()));
                } catch (NumberFormatException ignored) {
                    // not a status code
                }
            }
        }
        return set;
    }

    /** Encounters of the clinic, of the type (any for -2), with a listed status, and the provider's when asked. */
    private static Predicate<JsonObject> queue(Store store, String clinicID, int type, Set<Integer> statuses,
                                               boolean providerOnly, Set<String> provider) {
        return e -> {
            if (clinicID != null && !clinicID.equals(Json.text(e, "clinicID"))) return false;
            if (type != ANY_TYPE) {
                Integer t = Json.integer(e, "type");
                if (t == null ? type != 0 : t != type) return false;
            }
            Integer status = Json.integer(e, "status");
            if (!statuses.isEmpty() && (status == null || !statuses.contains(status))) return false;
            if (providerOnly && !isProviders(e, provider)) return false;
            return !meetingCancelled(store, e);
        };
    }

    private static boolean meetingCancelled(Store store, JsonObject encounter) {
        String meetingID = Json.text(encounter, "meetingID");
        JsonObject meeting = meetingID == null ? null : store.table(MEETINGS).get(meetingID);
        return meeting != null && "cancelled".equals(Json.str(meeting, "status"));
    }

    private Response stats(Store store, Request request) {
        JsonObject body = request.json();
        String clinicID = Json.text(body, "clinicID");
        Set<String> provider = providerIdentities(store, Json.text(body, "providerID"), Json.text(body, "userID"));
        JsonArray types = new JsonArray();
        for (JsonElement element : Json.arr(body, "types")) {
            if (!element.isJsonObject()) continue;
            JsonObject asked = element.getAsJsonObject();
            Integer type = Json.integer(asked, "type");
            if (type == null) {
                throw HttpError.badRequest("Every entry of types needs a type");
            }
            int countedType = type == TYPE_FOLLOW_UP || type == TYPE_COMPLETED ? ANY_TYPE : type;
            int count = store.table(ENCOUNTERS).filter(queue(store, clinicID, countedType, intSet(Json.arr(asked, "status")),
                    Json.bool(asked, false, "providerOnly"), provider)).size();
            types.add(Json.object("type", String.valueOf(type), "count", count));
        }
        return Response.json(Json.object("types", types));
    }

    private Response encounterList(Store store, Request request) {
        JsonObject body = request.json();
        Integer type = Json.integer(body, "type");
        Set<String> provider = providerIdentities(store, Json.text(body, "providerID"), Json.text(body, "userID"));
        List<JsonObject> rows = store.table(ENCOUNTERS).filter(queue(store, Json.text(body, "clinicID"),
                type == null ? ANY_TYPE : type, intSet(Json.arr(body, "status")), Json.bool(body, false, "providerOnly"), provider));
        int sortBy = Json.integer(body, "sortBy") == null ? 0 : Json.integer(body, "sortBy");
        Comparator<JsonObject> order;
        if (sortBy == 1) {
            order = Comparator.comparingLong(e -> longValue(e, "encounterID"));
        } else if (sortBy == 2) {
            order = Comparator.comparingLong(e -> meetingStart(store, e));
        } else {
            order = Comparator.comparingLong(e -> longValue(e, "created"));
        }
        if (Json.integer(body, "sortDirection") != null && Json.integer(body, "sortDirection") == 1) {
            order = order.reversed();
        }
        rows.sort(order);
        int page = Json.integer(body, "pageNumber") == null || Json.integer(body, "pageNumber") < 1 ? 1 : Json.integer(body, "pageNumber");
        int size = Json.integer(body, "pageSize") == null || Json.integer(body, "pageSize") < 1 ? 50 : Json.integer(body, "pageSize");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(encounterAnswer(store, rows.get(i)));
        }
        return Response.json(Json.object("encounterList", list, "count", list.size(), "total", rows.size()));
    }

    private static long longValue(JsonObject row, String key) {
        Double value = Json.number(row, key);
        return value == null ? 0L : value.longValue();
    }

    private static long meetingStart(Store store, JsonObject encounter) {
        String meetingID = Json.text(encounter, "meetingID");
        JsonObject meeting = meetingID == null ? null : store.table(MEETINGS).get(meetingID);
        Double start = meeting == null ? null : Json.number(meeting, "startTime");
        return start != null ? start.longValue() : longValue(encounter, "created");
    }

    /** Encounters.EncounterList: numbers as numbers, nested JSON members as JSON text, with the meeting. */
    static JsonObject encounterAnswer(Store store, JsonObject encounter) {
        JsonObject answer = new JsonObject();
        for (String key : encounter.keySet()) {
            JsonElement value = encounter.get(key);
            if (value == null || value.isJsonNull()) continue;
            answer.add(key, key.equals("reassignCaseNotes") && value.isJsonArray() ? value.deepCopy() : Json.asJsonText(value));
        }
        for (String key : new String[] {"encounterID", "encounterId", "type", "status", "state", "meetingID", "protocolID"}) {
            Integer number = Json.integer(encounter, key);
            if (number != null) answer.addProperty(key, number);
            else answer.remove(key);
        }
        Integer id = Json.integer(encounter, "encounterID", "encounterId");
        if (id != null) {
            answer.addProperty("encounterID", id);
            answer.addProperty("encounterId", id);
        }
        // The visit summary, under both names the models read it by, is "[]" while there is none.
        for (String key : new String[] {"visitSummary", "responseVisitSummary"}) {
            if (!answer.has(key)) answer.addProperty(key, "[]");
        }
        // An encounter paid neither by insurance nor otherwise has payment type 0.
        Integer paymentType = Json.integer(encounter, "paymentType");
        answer.addProperty("paymentType", paymentType == null ? 0 : paymentType);
        String meetingID = Json.text(encounter, "meetingID");
        JsonObject meeting = meetingID == null ? null : store.table(MEETINGS).get(meetingID);
        if (meeting != null) {
            JsonObject m = meeting.deepCopy();
            JsonArray users = Json.arr(meeting, "users");
            m.add("users", users.deepCopy());
            answer.add("meeting", m);
        }
        return answer;
    }

    private Response lastSyncEncounter(Store store, Request request) {
        JsonObject body = request.json();
        String patientID = Json.text(body, "patientID");
        if (patientID == null) {
            throw HttpError.badRequest("patientID is required");
        }
        String encounterID = Json.text(body, "encounterID");
        Set<String> patient = patientIdentities(store, patientID);
        JsonArray list = new JsonArray();
        store.table(ENCOUNTERS).filter(e -> isPatients(e, patient)
                        && (encounterID == null || !encounterID.equals(Json.text(e, "encounterID", "encounterId")))
                        && Json.integer(e, "type") != null && Json.integer(e, "type") == TYPE_ASYNC
                        && Json.integer(e, "status") != null && Json.integer(e, "status") == STATUS_COMPLETED)
                .stream().max(Comparator.comparingLong(e -> longValue(e, "created")))
                .ifPresent(e -> list.add(Json.object(
                        "providerID", Json.text(e, "attendingProviderID") != null ? Json.text(e, "attendingProviderID") : Json.text(e, "providerID"),
                        "encounterDate", longValue(e, "created"),
                        "encounterID", Json.integer(e, "encounterID", "encounterId"))));
        return Response.json(Json.object("lastSyncEncounter", list));
    }

    private Response startConsult(Store store, Request request) {
        JsonObject body = request.json();
        String encounterID = Json.text(body, "encounterID", "encounterId");
        if (encounterID == null || !store.table(ENCOUNTERS).contains(encounterID)) {
            throw HttpError.notFound("Encounter not found");
        }
        String provider = request.header("token");
        long now = System.currentTimeMillis();
        String id = store.newId();
        store.table(CONSULTS).put(id, Json.object("id", id, "encounterID", encounterID,
                "patientID", Json.text(body, "patientID"), "providerUserID", provider, "startedAt", now));
        store.table(ENCOUNTERS).update(encounterID, row -> {
            row.addProperty("consultStartedAt", now);
            if (provider != null) row.addProperty("consultProvider", provider);
        });
        return Response.ok("Consult started");
    }

    private Response endConsult(Store store, Request request, String endedAt, String message) {
        String encounterID = Json.text(request.json(), "encounterID", "encounterId");
        JsonObject consult = store.table(CONSULTS).filter(c -> encounterID != null && encounterID.equals(Json.text(c, "encounterID"))
                        && !c.has("completedAt") && !c.has("cancelledAt")).stream()
                .max(Comparator.comparingLong(c -> longValue(c, "startedAt")))
                .orElseThrow(() -> HttpError.notFound("No consult started for this encounter"));
        store.table(CONSULTS).update(Json.str(consult, "id"), row -> row.addProperty(endedAt, System.currentTimeMillis()));
        if (endedAt.equals("cancelledAt")) {
            store.table(ENCOUNTERS).update(encounterID, row -> row.remove("consultProvider"));
        }
        return Response.ok(message);
    }

    private Response requestClinician(Store store, Request request) {
        JsonObject body = request.json();
        String encounterID = Json.text(body, "encounterID", "encounterId");
        JsonObject encounter = encounterID == null ? null : store.table(ENCOUNTERS).get(encounterID);
        if (encounter == null) {
            throw HttpError.notFound("Encounter not found");
        }
        String state = Json.text(body, "state");
        String clinicID = Json.text(encounter, "clinicID");
        String clinician = null;
        for (JsonObject account : store.table(AccountRoutes.USERS).filter(a -> !Json.bool(a, false, "deleted"))) {
            JsonObject profile = ProfileRoutes.findProfile(store, Json.str(account, "userID"));
            if (profile == null || !"C".equalsIgnoreCase(Json.str(profile, "providerStatus"))
                    || clinicID == null || !clinicID.equals(Json.text(profile, "clinicID"))) continue;
            String states = Json.text(profile, "practiceStates");
            if (states == null || state == null || List.of(states.toUpperCase(Locale.ROOT).split("\\s*,\\s*")).contains(state.toUpperCase(Locale.ROOT))) {
                clinician = Json.str(account, "username");
                break;
            }
        }
        if (clinician == null) {
            throw HttpError.notFound("No clinician available");
        }
        String assigned = clinician;
        store.table(ENCOUNTERS).update(encounterID, row -> {
            row.addProperty("providerID", assigned);
            row.addProperty("attendingProviderID", assigned);
        });
        return Response.json(Json.object("providerID", assigned));
    }

    // ---------------------------------------------------------------- patients

    private static Set<String> patientIdentities(Store store, String nameOrId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(nameOrId.toLowerCase(Locale.ROOT));
        AccountRoutes.findAccount(store, nameOrId).ifPresent(a -> addAccountNames(ids, a));
        return ids;
    }

    private static boolean isPatients(JsonObject encounter, Set<String> patient) {
        for (String key : new String[] {"patientID", "userID"}) {
            String value = Json.text(encounter, key);
            if (value != null && patient.contains(value.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private Response patientList(Store store, Request request) {
        JsonObject body = request.json();
        String clinicID = Json.text(body, "clinicID");
        if (clinicID == null) {
            JsonObject me = ProfileRoutes.findProfile(store, request.header("token"));
            clinicID = me == null ? null : Json.text(me, "clinicID");
        }
        String providerID = Json.text(body, "providerID");
        Set<String> provider = providerID == null ? null : providerIdentities(store, providerID, null);
        List<JsonObject> encounters = provider == null ? List.of()
                : store.table(ENCOUNTERS).filter(e -> isProviders(e, provider));
        String term = lower(Json.text(body, "term"));
        String first = lower(Json.text(body, "firstName"));
        String last = lower(Json.text(body, "lastName"));
        String gender = Json.text(body, "gender");
        String dob = Json.text(body, "dob");
        String careManager = Json.text(body, "careManagerID", "CareManagerID");
        Integer monitored = Json.integer(body, "monitored");
        String clinic = clinicID;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : store.table(ClinicRoutes.CLINIC_PATIENTS).filter(p -> clinic == null || clinic.equals(Json.str(p, "clinicID")))) {
            JsonObject profile = ProfileRoutes.findProfile(store, Json.str(member, "userID"));
            if (profile == null) continue;
            if (provider != null) {
                Set<String> patient = patientIdentities(store, Json.str(member, "userID"));
                if (encounters.stream().noneMatch(e -> isPatients(e, patient))) continue;
            }
            String firstName = Json.str(profile, "firstName");
            String lastName = Json.str(profile, "lastName");
            String username = Json.str(member, "username");
            if (term != null && !contains(firstName, term) && !contains(lastName, term) && !contains(username, term)) continue;
            if (first != null && !contains(firstName, first)) continue;
            if (last != null && !contains(lastName, last)) continue;
            if (gender != null && !gender.equals(Json.text(profile, "gender"))) continue;
            if (dob != null && !dob.equals(Json.text(profile, "dob"))) continue;
            if (careManager != null && !careManager.equalsIgnoreCase(String.valueOf(Json.text(profile, "careManagerID") != null
                    ? Json.text(profile, "careManagerID") : Json.text(Json.objectOrText(profile, "extraData"), "careManagerID")))) continue;
            if (monitored != null && monitored >= 0 && !monitored.equals(Json.integer(profile, "monitored") == null ? 0 : Json.integer(profile, "monitored"))) continue;
            found.add(Json.object("userID", Json.str(member, "userID"), "patientID", username,
                    "clinicID", Json.str(member, "clinicID"), "firstName", firstName == null ? "" : firstName,
                    "lastName", lastName == null ? "" : lastName, "imageUrl", Json.str(profile, "imageURL", "imageUrl")));
        }
        found.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "firstName").toLowerCase(Locale.ROOT))
                .thenComparing(p -> Json.str(p, "lastName").toLowerCase(Locale.ROOT)));
        int page = Json.integer(body, "page") == null || Json.integer(body, "page") < 1 ? 1 : Json.integer(body, "page");
        int count = Json.integer(body, "count") == null || Json.integer(body, "count") < 1 ? 50 : Json.integer(body, "count");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < found.size() && i < page * count; i++) {
            list.add(found.get(i));
        }
        return Response.json(Json.object("total", found.size(), "clinicPatientList", list));
    }

    private static String lower(String value) {
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(part);
    }

    private Response clinicPatient(Store store, Request request) {
        String clinicID = request.param("clinicId");
        JsonObject account = AccountRoutes.requireAccount(store, request.param("patientId"));
        String userID = Json.str(account, "userID");
        JsonObject member = store.table(ClinicRoutes.CLINIC_PATIENTS).get(clinicID + "|" + userID);
        if (member == null) {
            throw HttpError.notFound("Patient not found in this clinic");
        }
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        String state = profile == null ? null : Json.str(profile, "state");
        return Response.json(Json.object("userID", userID, "patientID", Json.str(account, "username"), "clinicID", clinicID,
                "state", state, "patientState", state, "location", profile == null ? null : Json.str(profile, "city")));
    }

    private Response providerList(Store store, String clinicID) {
        JsonArray list = new JsonArray();
        for (JsonObject account : store.table(AccountRoutes.USERS).filter(a -> !Json.bool(a, false, "deleted"))) {
            JsonObject profile = ProfileRoutes.findProfile(store, Json.str(account, "userID"));
            if (profile == null || !"C".equalsIgnoreCase(Json.str(profile, "providerStatus"))
                    || !clinicID.equals(Json.text(profile, "clinicID"))) continue;
            String name = String.join(" ", nonNull(Json.str(profile, "firstName")), nonNull(Json.str(profile, "lastName"))).trim();
            String degrees = Json.text(profile, "degrees");
            list.add(Json.object("providerID", Json.str(account, "username"),
                    "name", degrees == null ? name : name + ", " + degrees,
                    "specialty", nonNull(Json.str(profile, "specialties")), "imageUrl", nonNull(Json.str(profile, "imageURL", "imageUrl")),
                    "checked", false));
        }
        return Response.json(Json.object("count", list.size(), "clinicProviderList", list));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- meetings

    private static JsonObject requireMeeting(Store store, String meetingID) {
        JsonObject meeting = meetingID == null ? null : store.table(MEETINGS).get(meetingID);
        if (meeting == null) {
            throw HttpError.notFound("Meeting not found");
        }
        return meeting;
    }

    private Response startMeeting(Store store, Request request) {
        JsonObject body = request.json();
        String meetingID = Json.text(body, "meetingID", "meetingId");
        JsonObject meeting = requireMeeting(store, meetingID);
        if ("cancelled".equals(Json.str(meeting, "status"))) {
            throw HttpError.conflict("This meeting was cancelled");
        }
        String userID = Json.text(body, "userID");
        store.table(MEETINGS).update(meetingID, row -> {
            row.addProperty("status", "started");
            row.addProperty("startedAt", System.currentTimeMillis());
            if (userID != null) row.addProperty("startedBy", userID);
        });
        String encounterID = store.table(ENCOUNTERS).find(e -> meetingID.equals(Json.text(e, "meetingID")))
                .map(e -> Json.text(e, "encounterID", "encounterId")).orElse(null);
        return Response.json(Json.object("meetingId", meetingID, "encounterID", encounterID,
                "token", Json.str(meeting, "token"), "sessionID", Json.str(meeting, "sessionID")));
    }

    private Response addParticipants(Store store, Request request) {
        JsonObject body = request.json();
        String meetingID = Json.text(body, "meetingID", "meetingId");
        requireMeeting(store, meetingID);
        JsonArray participants = Json.arr(body, "participants");
        if (participants.isEmpty()) {
            throw HttpError.badRequest("participants are required");
        }
        store.table(MEETINGS).update(meetingID, row -> {
            JsonArray users = Json.arr(row, "users");
            for (JsonElement p : participants) {
                String name = p.getAsString();
                boolean present = false;
                for (JsonElement u : users) {
                    if (u.isJsonObject() && name.equalsIgnoreCase(Json.str(u.getAsJsonObject(), "userName"))) present = true;
                }
                if (present) continue;
                users.add(VisitRoutes.meetingUser(store, name));
            }
            row.add("users", users);
        });
        return Response.ok("Participants added");
    }

    private Response reassignMeeting(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject provider = AccountRoutes.requireAccount(store, Json.text(body, "providerID"));
        Integer meeting = Json.integer(body, "meetingID", "meetingId");
        if (meeting == null || meeting <= 0) {
            return Response.ok("No meeting to move");
        }
        String meetingID = String.valueOf(meeting);
        requireMeeting(store, meetingID);
        Set<String> from = providerIdentities(store, null, Json.text(body, "userID"));
        String to = Json.str(provider, "username");
        JsonObject profile = ProfileRoutes.findProfile(store, Json.str(provider, "userID"));
        store.table(MEETINGS).update(meetingID, row -> {
            JsonArray users = new JsonArray();
            for (JsonElement u : Json.arr(row, "users")) {
                String name = u.isJsonObject() ? Json.str(u.getAsJsonObject(), "userName") : null;
                if (name == null || !from.contains(name.toLowerCase(Locale.ROOT))) users.add(u);
            }
            users.add(VisitRoutes.meetingUser(store, to));
            row.add("users", users);
            if (profile != null && Json.text(profile, "npi") != null) row.addProperty("npi", Json.text(profile, "npi"));
        });
        for (JsonObject e : store.table(ENCOUNTERS).filter(e -> meetingID.equals(Json.text(e, "meetingID")))) {
            store.table(ENCOUNTERS).update(Json.str(e, "encounterID"), row -> {
                row.addProperty("providerID", to);
                row.addProperty("attendingProviderID", to);
            });
        }
        return Response.ok("Meeting reassigned");
    }

    // ---------------------------------------------------------------- documents

    private Response documents(Store store, Request request) {
        String userID = request.param("loginUserId");
        String npi = request.param("npi");
        JsonArray data = new JsonArray();
        for (JsonObject file : store.table(FileRoutes.FILES).filter(f -> userID.equals(Json.str(f, "userID")))) {
            data.add(Json.object("title", Json.str(file, "fileName"), "fileName", Json.str(file, "fileName"),
                    "url", Json.str(file, "url")));
        }
        for (JsonObject doc : store.table(PROVIDER_DOCUMENTS).filter(d -> npi.equals(Json.text(d, "npi")))) {
            data.add(Json.object("title", Json.str(doc, "title"), "fileName", Json.str(doc, "fileName", "title"),
                    "url", Json.str(doc, "url")));
        }
        return Response.json(Json.object("data", data));
    }

    private Response sendDocument(Store store, Request request) {
        JsonObject file = FileRoutes.storeUpload(store, request, request.param("USERID"));
        String id = store.newId();
        Integer fileType;
        try {
            fileType = Integer.parseInt(request.param("fileType"));
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("fileType must be a number");
        }
        store.table(MEDICAL_RECORDS).put(id, Json.object(
                "id", Integer.parseInt(id),
                "userID", Json.str(file, "userID"),
                "title", request.param("fileName"),
                "description", request.param("description"),
                "url", Json.str(file, "url"),
                "fileID", Json.str(file, "fileID"),
                "fileType", fileType,
                "recordDate", System.currentTimeMillis(),
                "patientID", request.param("patientId")));
        return Response.json(Json.object("status", "success", "url", Json.str(file, "url")));
    }

    // ---------------------------------------------------------------- template prescriptions

    private Response customPrescription(Store store, Request request) {
        JsonObject body = request.json();
        JsonArray prescriptions = Json.arr(body, "prescriptions");
        if (prescriptions.isEmpty()) {
            throw HttpError.badRequest("prescriptions are required");
        }
        String encounterID = Json.text(body, "encounterID");
        if (encounterID == null || !store.table(ENCOUNTERS).contains(encounterID)) {
            throw HttpError.notFound("Encounter not found");
        }
        String id = store.newId();
        JsonObject row = body.deepCopy();
        row.addProperty("prescriptionID", id);
        row.addProperty("prescribedBy", request.header("token"));
        row.addProperty("createdAt", System.currentTimeMillis());
        store.table(CUSTOM_PRESCRIPTIONS).put(id, row);
        store.table(ENCOUNTERS).update(encounterID, encounter -> {
            JsonArray filed = Json.arr(encounter, "customPrescriptions");
            filed.add(row.deepCopy());
            encounter.add("customPrescriptions", filed);
        });
        return Response.json(Json.object("status", "success", "message", "Prescription sent", "prescriptionID", id));
    }

    // ---------------------------------------------------------------- notifications

    private static String addNotification(Store store, JsonObject recipient, String senderID, String clinicID, String kind,
                                          Integer messageType, String title, String message, String command, String url) {
        String id = store.newId();
        JsonObject row = Json.object("id", id, "userID", Json.str(recipient, "userID"), "senderID", senderID,
                "clinicID", clinicID, "kind", kind, "messageType", messageType, "title", title, "message", message,
                "command", command, "url", url, "read", false, "created", System.currentTimeMillis());
        store.table(NOTIFICATIONS).put(id, row);
        return id;
    }

    /** Known accounts among the given user ids / names; 400 when none is known. */
    private static List<JsonObject> recipients(Store store, JsonArray names) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement name : names) {
            if (name.isJsonPrimitive()) {
                AccountRoutes.findAccount(store, name.getAsString()).ifPresent(found::add);
            }
        }
        if (found.isEmpty()) {
            throw HttpError.badRequest("No known recipient");
        }
        return found;
    }

    private Response notifyUser(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject recipient = AccountRoutes.requireAccount(store, Json.text(body, "email"));
        addNotification(store, recipient, null, null, "notify", null, Json.str(body, "subject"), Json.str(body, "message"),
                Json.str(body, "command"), Json.str(body, "url"));
        return Response.ok("Notification sent");
    }

    private Response notifyWithOptions(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject payload = Json.objectOrText(body, "payload");
        JsonObject push = Json.obj(payload, "pushNotification");
        JsonObject email = Json.obj(payload, "email");
        String title = push != null && Json.text(push, "title") != null ? Json.str(push, "title") : email == null ? null : Json.str(email, "subject");
        String message = push != null && Json.text(push, "message") != null ? Json.str(push, "message") : email == null ? null : Json.str(email, "body");
        int sent = 0;
        // A summary that names nobody goes to the providers of its clinic (a patient's finished assessment).
        String clinicID = Json.text(body, "clinicID");
        List<JsonObject> to = Json.arr(body, "users").size() == 0 && clinicID != null
                ? store.table(AccountRoutes.USERS).filter(a -> {
                    JsonObject profile = ProfileRoutes.findProfile(store, Json.str(a, "userID"));
                    return profile != null && "C".equalsIgnoreCase(Json.str(profile, "providerStatus"))
                            && clinicID.equals(Json.text(profile, "clinicID"));
                })
                : recipients(store, Json.arr(body, "users"));
        for (JsonObject recipient : to) {
            addNotification(store, recipient, Json.text(body, "userID"), Json.text(body, "clinicID"), "summary",
                    push == null ? null : Json.integer(push, "messageType"), title, message,
                    push == null ? null : Json.str(push, "command"), push == null ? null : Json.str(push, "url"));
            sent++;
        }
        return Response.json(Json.object("status", "success", "message", "Notification sent", "count", sent));
    }

    private Response notifyVoip(Store store, Request request) {
        JsonObject body = request.json();
        int sent = 0;
        for (JsonObject recipient : recipients(store, Json.arr(body, "userList"))) {
            addNotification(store, recipient, Json.text(body, "userID"), null, "voip", Json.integer(body, "messageType"),
                    Json.str(body, "subject"), Json.str(body, "message"), Json.str(body, "param"), null);
            sent++;
        }
        return Response.json(Json.object("status", "success", "message", "Call notification sent", "count", sent));
    }

    private Response callUser(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject callee = AccountRoutes.requireAccount(store, Json.text(body, "username", "userName"));
        String id = store.newId();
        store.table(CALL_REQUESTS).put(id, Json.object("id", id, "callerID", Json.text(body, "userID"),
                "calleeID", Json.str(callee, "userID"), "clinicID", Json.text(body, "clinicID"),
                "requestedAt", System.currentTimeMillis()));
        return Response.json(devices(store, callee));
    }

    private static JsonObject devices(Store store, JsonObject account) {
        String userID = Json.str(account, "userID");
        JsonArray devices = new JsonArray();
        for (JsonObject token : store.table(AccountRoutes.DEVICE_TOKENS).filter(t -> userID.equals(Json.str(t, "userID")))) {
            devices.add(Json.object("deviceToken", Json.str(token, "deviceToken"), "voipToken", Json.str(token, "voipToken"),
                    "osID", Json.str(token, "osID"), "appID", Json.str(token, "appID")));
        }
        return Json.object("devices", devices);
    }

    private Response hasNewNotification(Store store, Request request) {
        JsonObject account = AccountRoutes.requireAccount(store, request.header("token"));
        String userID = Json.str(account, "userID");
        boolean unread = store.table(NOTIFICATIONS).find(n -> userID.equals(Json.str(n, "userID"))
                && !Json.bool(n, false, "read")).isPresent();
        return Response.json(Json.object("hasNewNotification", unread));
    }

    // ---------------------------------------------------------------- delivery tasks

    private static JsonObject taskAnswer(JsonObject task) {
        JsonObject answer = task.deepCopy();
        answer.addProperty("id", Integer.parseInt(Json.str(task, "id")));
        return answer;
    }

    private Response clinicTasks(Store store, Request request) {
        JsonObject body = request.json();
        String clinicID = Json.text(body, "clinicID");
        String assignee = Json.text(body, "assignedUsername");
        JsonArray tasks = new JsonArray();
        store.table(DELIVERY_TASKS).filter(t -> (clinicID == null || clinicID.equals(Json.text(t, "clinicID")))
                        && (assignee == null || assignee.equalsIgnoreCase(String.valueOf(Json.text(t, "assignedUsername")))))
                .stream().sorted(Comparator.comparingLong(t -> longValue(t, "id")))
                .forEach(t -> tasks.add(taskAnswer(t)));
        return Response.json(Json.object("tasks", tasks));
    }

    private Response updateTask(Store store, Request request) {
        JsonObject body = request.json();
        String id = Json.text(body, "id");
        JsonObject task = id == null ? null : store.table(DELIVERY_TASKS).get(id);
        if (task == null) {
            throw HttpError.notFound("Task not found");
        }
        Integer status = Json.integer(body, "status");
        String assignee = Json.text(body, "assignedUsername");
        String current = Json.text(task, "assignedUsername");
        if (status != null && status == TASK_ACCEPTED && current != null && assignee != null && !current.equalsIgnoreCase(assignee)) {
            throw HttpError.conflict("This task was already accepted by another user");
        }
        store.table(DELIVERY_TASKS).update(id, row -> {
            if (status != null) {
                row.addProperty("status", status);
                JsonArray history = Json.arr(row, "statusHistory");
                history.add(Json.object("status", status, "userID", Json.text(body, "userID"), "at", System.currentTimeMillis()));
                row.add("statusHistory", history);
            }
            if (assignee != null) row.addProperty("assignedUsername", assignee);
            for (String key : new String[] {"statusDetails", "taskDetails", "taskLocation"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) row.add(key, body.get(key).deepCopy());
            }
        });
        return Response.json(taskAnswer(store.table(DELIVERY_TASKS).get(id)));
    }

    private Response addTask(Store store, Request request) {
        JsonObject body = request.json();
        if (Json.text(body, "clinicID") == null) {
            throw HttpError.badRequest("clinicID is required");
        }
        String id = store.newId();
        JsonObject task = body.deepCopy();
        task.addProperty("id", id);
        task.addProperty("status", TASK_CREATED);
        if (Json.text(task, "taskName") == null) {
            JsonObject details = Json.obj(body, "taskDetails");
            String patient = details == null ? null : Json.text(details, "patientName");
            task.addProperty("taskName", patient != null ? "Delivery for " + patient : "Delivery task " + id);
        }
        if (Json.number(task, "taskDate") == null || Json.number(task, "taskDate") == 0) {
            task.addProperty("taskDate", System.currentTimeMillis());
        }
        store.table(DELIVERY_TASKS).put(id, task);
        return Response.json(Json.object("status", "success", "id", Integer.parseInt(id)));
    }

    // ---------------------------------------------------------------- audits, events

    private static Response record(Store store, String table, Request request, String message) {
        JsonObject row = request.json().deepCopy();
        String id = store.newId();
        row.addProperty("id", id);
        row.addProperty("receivedAt", System.currentTimeMillis());
        store.table(table).put(id, row);
        return Response.ok(message);
    }
}
