// Backend stand-in (project's own test server): the legacy br.com.rentevia resources — plans, carriers, providers, reminders, contacts, vitals ...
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
import java.util.UUID;

/**
 * The paths of the legacy REST resources (br.com.rentevia.jalmeren.api.models, sent by their
 * controllers). Their sign-in, profile and caregiver calls are served by AccountRoutes,
 * ProfileRoutes and DependantRoutes; the rest is here. Bodies and answers use the resources' JSON
 * keys (their getAttributesMap); lists come under the resource's listJsonKeyName.
 *
 * What the app sends is kept, keyed by the id the server gives:
 * "userPlans" (userPlanID: UserPlan keys), "myProviders" (userProviderID: Provider keys, userID,
 * providerType 1 doctor / 2 pharmacy / 3 hospital), "reminders" (reminderID: name, notes,
 * startDate, endDate, createdAt, reminderSchedule {scheduleID, scheduleType, dailySchedule
 * {selectedDays, times}, monthlySchedules [{dayOfMonth, dayOfMonthTime}], specificSchedules [{date,
 * time}]}, reminderActions [{actionID, actionType, textToDisplay}]), "actionStatuses"
 * (actionStatusID: reminderID, actionID, name, actionTime, timeTaken, notes, completed),
 * "emergencyContacts" (userID: {contacts: [contactID, name, phone, email, street, city, state,
 * zip]}), "assistanceRequests", "legacyVitals" (vitalID: vitalTypeID, vitalDate, vitalData),
 * "legacyMedications" (medicationID: name, dosage, reminders = old reminders as JSON text),
 * "videoViews", "pharmacyRefills" (token: the refill request and what its landing page received).
 *
 * Directories the app only reads, filled by a test or a seed through {@code store.table(...)}:
 * "insuranceCarriers" (providerID: {providerID, name}), "insurancePlans" (planID: {planID,
 * providerID, name}), "providerDirectory" (any key: Provider keys plus categoryType
 * HealthcareProvider / Pharmacy / Hospital, networkID, categoryID), "uvIndex" (any key: {zipCode,
 * city, state, uvIndex, uvAlert}), "videos" (videoID: {videoID, title, description, url, imageURL,
 * viewCount}), "hraCodes" (oemID|assessmentCode: {assessmentCode, oemID, name, active}).
 */
public final class LegacyRoutes implements RouteGroup {

    public static final String USER_PLANS = "userPlans";
    public static final String INSURANCE_CARRIERS = "insuranceCarriers";
    public static final String INSURANCE_PLANS = "insurancePlans";
    public static final String PROVIDER_DIRECTORY = "providerDirectory";
    public static final String MY_PROVIDERS = "myProviders";
    public static final String REMINDERS = "reminders";
    public static final String ACTION_STATUSES = "actionStatuses";
    public static final String EMERGENCY_CONTACTS = "emergencyContacts";
    public static final String ASSISTANCE_REQUESTS = "assistanceRequests";
    public static final String LEGACY_VITALS = "legacyVitals";
    public static final String LEGACY_MEDICATIONS = "legacyMedications";
    public static final String UV_INDEX = "uvIndex";
    public static final String VIDEOS = "videos";
    public static final String VIDEO_VIEWS = "videoViews";
    public static final String PHARMACY_REFILLS = "pharmacyRefills";
    public static final String HRA_CODES = "hraCodes";

    private static final String[] USER_PLAN_KEYS = {"userPlanID", "userID", "coverageType", "subscriberID",
            "extraData", "plan", "planName", "planCode", "planID", "personCode", "planExpiration", "imageURL",
            "subscriberName", "groupNumber", "subscriberDOB"};

    @Override
    public void register(Router router, Store store) {
        // User (the rest of its calls are AccountRoutes')
        router.post("Devices/DisconnectDevice", request -> disconnectDevice(store, request));

        // UserPlan
        router.get("HealthInsurance/UserPlans/{USERID}", request -> userPlans(store, request.param("USERID")));
        router.post("HealthInsurance/Plans/AddUserPlan", request -> addUserPlan(store, request));
        router.post("HealthInsurance/Plans/EditUserPlan", request -> editUserPlan(store, request));
        router.post("HealthInsurance/Plans/DeleteUserPlan", request -> {
            JsonObject plan = requireOwned(store, USER_PLANS, request.json(), "userPlanID", "Insurance plan");
            store.table(USER_PLANS).remove(Json.str(plan, "userPlanID"));
            return Response.ok("Insurance plan deleted");
        });

        // InsuranceProvider, InsurancePlan
        router.get("HealthInsurance/Providers/List/{page}/{size}",
                request -> carriers(store, request.param("page"), request.param("size"), null));
        router.get("HealthInsurance/Providers/Search/{page}/{size}/{term}",
                request -> carriers(store, request.param("page"), request.param("size"), request.param("term")));
        router.get("HealthInsurance/Plans/List/{providerID}", request -> {
            String providerID = request.param("providerID");
            List<JsonObject> plans = store.table(INSURANCE_PLANS).filter(p -> providerID.equals(Json.str(p, "providerID")));
            plans.sort(Comparator.comparing(p -> String.valueOf(Json.str(p, "name")), String.CASE_INSENSITIVE_ORDER));
            return Response.json(Json.object("plansList", Json.array(plans)));
        });

        // Provider
        router.post("HealthcareProvider/Search", request -> searchProviders(store, request, "HealthcareProvider"));
        router.post("Pharmacy/Search", request -> searchProviders(store, request, "Pharmacy"));
        router.post("Hospital/Search", request -> searchProviders(store, request, "Hospital"));
        router.get("HealthcareProvider/TaxonomyTypes/{networkID}/{categoryType}", request -> taxonomyTypes(store, request));
        router.get("HealthcareProvider/MyProviders/{USERID}", request -> myProviders(store, request.param("USERID")));
        router.post("HealthcareProvider/MyProviders/Add", request -> addMyProvider(store, request));
        router.post("HealthcareProvider/MyProviders/Update", request -> {
            JsonObject body = request.json();
            JsonObject provider = requireOwned(store, MY_PROVIDERS, body, "userProviderID", "Provider");
            String id = Json.str(provider, "userProviderID");
            JsonObject changes = body.deepCopy();
            changes.remove("userProviderID");
            changes.remove("userID");
            store.table(MY_PROVIDERS).update(id, row -> Json.mergeNonNull(row, changes));
            return Response.json(Json.object("status", "success", "message", "Provider updated", "userProviderID", id));
        });
        router.post("HealthcareProvider/MyProviders/Delete", request -> {
            JsonObject provider = requireOwned(store, MY_PROVIDERS, request.json(), "userProviderID", "Provider");
            store.table(MY_PROVIDERS).remove(Json.str(provider, "userProviderID"));
            return Response.ok("Provider removed");
        });

        // Reminder, ActionStatus
        router.get("Reminders/List/{USERID}", request -> {
            String userID = userID(store, request.param("USERID"));
            List<JsonObject> reminders = store.table(REMINDERS).filter(r -> userID.equals(Json.str(r, "userID")));
            return Response.json(Json.object("remindersList", Json.array(reminders)));
        });
        router.post("Reminders/Add", request -> addReminder(store, request));
        router.post("Reminders/Update", request -> updateReminder(store, request));
        router.post("Reminders/Delete", request -> {
            JsonObject reminder = requireOwned(store, REMINDERS, request.json(), "reminderID", "Reminder");
            store.table(REMINDERS).remove(Json.str(reminder, "reminderID"));
            return Response.ok("Reminder deleted");
        });
        router.get("Reminders/ActionStatus/List/{USERID}/{start}/{end}", request -> actionStatuses(store, request));
        router.post("Reminders/ActionStatus/Add", request -> addActionStatus(store, request));
        router.post("Reminders/ActionStatus/Delete", request -> {
            JsonObject status = requireOwned(store, ACTION_STATUSES, request.json(), "actionStatusID", "Action");
            store.table(ACTION_STATUSES).remove(Json.str(status, "actionStatusID"));
            return Response.ok("Action removed");
        });

        // EmergencyContact
        router.get("Emergency/Contacts/List/{USERID}", request -> Response.json(contacts(store, userID(store, request.param("USERID")))));
        router.post("Emergency/Contacts/Add", request -> saveContacts(store, request, "Emergency contacts saved"));
        router.post("Emergency/Contacts/Update", request -> saveContacts(store, request, "Emergency contacts updated"));
        router.post("Emergency/AssistanceRequest", request -> assistanceRequest(store, request));

        // Product
        router.post("Products/PharmacyRefill/Token", request -> pharmacyRefillToken(store, request));
        router.post("Products/PharmacyRefill/Landing/{token}", request -> pharmacyRefillLanding(store, request));

        // UVIndex
        router.get("UVIndex/Zip/{zip}", request -> {
            String zip = request.param("zip").trim();
            return uvIndex(store.table(UV_INDEX).find(row -> zip.equalsIgnoreCase(String.valueOf(Json.str(row, "zipCode")).trim())));
        });
        router.get("UVIndex/City/{city}/{state}", request -> {
            String city = request.param("city").trim();
            String state = request.param("state").trim();
            return uvIndex(store.table(UV_INDEX).find(row -> city.equalsIgnoreCase(String.valueOf(Json.str(row, "city")).trim())
                    && state.equalsIgnoreCase(String.valueOf(Json.str(row, "state")).trim())));
        });

        // Video
        router.get("Videos/List/{USERID}", request -> {
            userID(store, request.param("USERID"));
            return Response.json(Json.object("videosList", Json.array(store.table(VIDEOS).all())));
        });
        router.post("Videos/UpdateViewCount", request -> updateViewCount(store, request));

        // Vital
        router.get("Vitals/Vital/List/{USERID}/{vitalTypeID}", request -> {
            String userID = userID(store, request.param("USERID"));
            String type = request.param("vitalTypeID");
            List<JsonObject> vitals = store.table(LEGACY_VITALS).filter(v -> userID.equals(Json.str(v, "userID"))
                    && type.equals(Json.str(v, "vitalTypeID")));
            vitals.sort(Comparator.comparingLong(v -> longValue(Json.str(v, "vitalDate"))));
            return Response.json(Json.object("vitalsList", Json.array(vitals)));
        });
        router.post("Vitals/Vital/Add", request -> addVital(store, request));
        router.post("Vitals/Vital/Update", request -> {
            JsonObject body = request.json();
            JsonObject vital = requireOwned(store, LEGACY_VITALS, body, "vitalID", "Vital");
            String id = Json.str(vital, "vitalID");
            JsonObject changes = body.deepCopy();
            changes.remove("vitalID");
            changes.remove("userID");
            store.table(LEGACY_VITALS).update(id, row -> Json.mergeNonNull(row, changes));
            return Response.json(Json.object("status", "success", "message", "Vital updated", "vitalID", id));
        });
        router.post("Vitals/Vital/Delete", request -> {
            JsonObject vital = requireOwned(store, LEGACY_VITALS, request.json(), "vitalID", "Vital");
            store.table(LEGACY_VITALS).remove(Json.str(vital, "vitalID"));
            return Response.ok("Vital deleted");
        });

        // HealthRiskAssessment
        router.get("system/Assessment/{oemID}/{code}", request -> {
            String oemID = request.param("oemID");
            String code = request.param("code").trim();
            JsonObject hra = store.table(HRA_CODES).find(row -> code.equalsIgnoreCase(String.valueOf(Json.str(row, "assessmentCode")))
                    && (Json.str(row, "oemID") == null || oemID.equals(Json.str(row, "oemID")))).orElse(null);
            boolean valid = hra != null && Json.bool(hra, true, "active");
            return Response.json(Json.object(
                    "assessmentCode", code,
                    "name", hra == null ? null : Json.str(hra, "name"),
                    "valid", valid ? "true" : "false"));
        });

        // Medication (old reminders, read by the reminder upgrade)
        router.get("Medications/Reminders/List/{USERID}", request -> {
            String userID = userID(store, request.param("USERID"));
            return Response.json(Json.object("medicationsList",
                    Json.array(store.table(LEGACY_MEDICATIONS).filter(m -> userID.equals(Json.str(m, "userID"))))));
        });
        router.post("Medications/Reminders/Update", request -> {
            JsonObject body = request.json();
            JsonObject medication = requireOwned(store, LEGACY_MEDICATIONS, body, "medicationID", "Medication");
            String id = Json.str(medication, "medicationID");
            JsonObject changes = body.deepCopy();
            changes.remove("medicationID");
            changes.remove("userID");
            store.table(LEGACY_MEDICATIONS).update(id, row -> Json.mergeNonNull(row, changes));
            return Response.json(Json.object("status", "success", "message", "Medication updated", "medicationID", id));
        });
    }

    // ---- shared ----

    /** The user id of a live account (by id, user name or e-mail); 404 otherwise. */
    private static String userID(Store store, String nameOrId) {
        return Json.str(AccountRoutes.requireAccount(store, nameOrId), "userID");
    }

    /**
     * The stored row named by {@code idKey} in the body, which must belong to the body's userID when
     * the body names one; 400 without the id, 404 when there is no such row of that user.
     */
    private static JsonObject requireOwned(Store store, String table, JsonObject body, String idKey, String what) {
        String id = Json.text(body, idKey);
        if (id == null) {
            throw HttpError.badRequest(idKey + " is required");
        }
        JsonObject row = store.table(table).get(id);
        String owner = Json.text(body, "userID", "userId");
        if (row == null || (owner != null && !userID(store, owner).equals(Json.str(row, "userID")))) {
            throw HttpError.notFound(what + " not found");
        }
        return row;
    }

    private static long longValue(String text) {
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean present(String text) {
        return text != null && !text.isBlank();
    }

    // ---- User ----

    private Response disconnectDevice(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        String device = Json.text(body, "deviceID", "deviceToken");
        if (device == null) {
            throw HttpError.badRequest("deviceID is required");
        }
        int removed = store.table(AccountRoutes.DEVICE_TOKENS).removeIf(row -> userID.equals(Json.str(row, "userID"))
                && device.equals(Json.str(row, "deviceToken")));
        if (removed == 0) {
            throw HttpError.notFound("Device not found");
        }
        return Response.ok("Device disconnected");
    }

    // ---- UserPlan ----

    private Response userPlans(Store store, String user) {
        String userID = userID(store, user);
        JsonArray plans = new JsonArray();
        for (JsonObject row : store.table(USER_PLANS).filter(p -> userID.equals(Json.str(p, "userID")))) {
            // Every key of a plan is answered, "" when it was never given (UserPlan reads them as text).
            JsonObject plan = new JsonObject();
            for (String key : USER_PLAN_KEYS) {
                String value = Json.str(row, key);
                plan.addProperty(key, value == null ? "" : value);
            }
            plan.addProperty("primary", Json.bool(row, false, "primary"));
            plans.add(plan);
        }
        return Response.json(Json.object("userInsurance", plans));
    }

    private Response addUserPlan(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        String id = store.newId();
        JsonObject plan = body.deepCopy();
        plan.addProperty("userPlanID", id);
        plan.addProperty("userID", userID);
        if (Json.str(plan, "planName") == null && Json.str(plan, "plan") != null) {
            plan.addProperty("planName", Json.str(plan, "plan"));
        }
        boolean primary = Json.bool(plan, false, "primary");
        plan.addProperty("primary", primary);
        if (primary) {
            clearPrimary(store, userID);
        }
        store.table(USER_PLANS).put(id, plan);
        return Response.json(Json.object("status", "success", "message", "Insurance plan added", "userPlanID", id));
    }

    private Response editUserPlan(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject plan = requireOwned(store, USER_PLANS, body, "userPlanID", "Insurance plan");
        String id = Json.str(plan, "userPlanID");
        JsonObject changes = body.deepCopy();
        changes.remove("userPlanID");
        changes.remove("userID");
        if (changes.has("primary")) {
            boolean primary = Json.bool(changes, false, "primary");
            changes.addProperty("primary", primary);
            if (primary) {
                clearPrimary(store, Json.str(plan, "userID"));
            }
        }
        store.table(USER_PLANS).update(id, row -> Json.mergeNonNull(row, changes));
        return Response.json(Json.object("status", "success", "message", "Insurance plan updated", "userPlanID", id));
    }

    /** A user has one primary plan: setting one clears the others. */
    private static void clearPrimary(Store store, String userID) {
        for (String key : store.table(USER_PLANS).keys()) {
            store.table(USER_PLANS).update(key, row -> {
                if (userID.equals(Json.str(row, "userID"))) {
                    row.addProperty("primary", false);
                }
            });
        }
    }

    // ---- InsuranceProvider ----

    /** Page n answers the first n × size carriers (by name), those containing term when given. */
    private Response carriers(Store store, String pageText, String sizeText, String term) {
        int page = (int) Math.max(1, longValue(pageText));
        int size = (int) Math.max(1, longValue(sizeText));
        String needle = term == null ? null : term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> carriers = store.table(INSURANCE_CARRIERS).filter(c -> needle == null || needle.isEmpty()
                || String.valueOf(Json.str(c, "name")).toLowerCase(Locale.ROOT).contains(needle));
        carriers.sort(Comparator.comparing(c -> String.valueOf(Json.str(c, "name")), String.CASE_INSENSITIVE_ORDER));
        long limit = (long) page * size;
        return Response.json(Json.object("providersList",
                Json.array(carriers.subList(0, (int) Math.min(limit, carriers.size())))));
    }

    // ---- Provider ----

    private Response searchProviders(Store store, Request request, String category) {
        JsonObject body = request.json();
        String name = Json.text(body, "name");
        String city = Json.text(body, "city");
        String state = Json.text(body, "state");
        String zip = Json.text(body, "zipCode", "zipcode");
        String categoryID = Json.text(body, "categoryID");
        String taxonomyCode = Json.text(body, "taxonomyCode");
        String specialties = Json.text(body, "specialties");
        Integer network = Json.integer(body, "networkID", "networkId");
        Double latitude = Json.number(body, "latitude");
        Double longitude = Json.number(body, "longitude");
        Integer count = Json.integer(body, "itemsCount");
        boolean near = latitude != null && longitude != null && (latitude != 0 || longitude != 0);

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.table(PROVIDER_DIRECTORY).filter(p -> category.equalsIgnoreCase(Json.str(p, "categoryType")))) {
            if (network != null && network > 0 && Json.integer(row, "networkID", "networkId") != null
                    && !network.equals(Json.integer(row, "networkID", "networkId"))) {
                continue;
            }
            if (present(name) && !contains(Json.str(row, "name"), name)) {
                continue;
            }
            if (present(city) && !city.equalsIgnoreCase(String.valueOf(Json.str(row, "city")).trim())) {
                continue;
            }
            if (present(state) && !state.equalsIgnoreCase(String.valueOf(Json.str(row, "state")).trim())) {
                continue;
            }
            if (present(zip) && !zip.equals(String.valueOf(Json.str(row, "zipCode", "zipcode")).trim())) {
                continue;
            }
            if (present(categoryID) && !categoryID.equals(Json.str(row, "categoryID"))) {
                continue;
            }
            if (present(taxonomyCode) && !contains(Json.str(row, "taxonomyCode"), taxonomyCode)) {
                continue;
            }
            if (present(specialties) && !specialties.startsWith("All ") && !contains(Json.str(row, "specialties"), specialties)) {
                continue;
            }
            JsonObject provider = row.deepCopy();
            Double rowLatitude = Json.number(row, "latitude");
            Double rowLongitude = Json.number(row, "longitude");
            if (near && rowLatitude != null && rowLongitude != null) {
                double miles = miles(latitude, longitude, rowLatitude, rowLongitude);
                provider.addProperty("distance", String.format(Locale.US, "%.1f", miles));
            }
            found.add(provider);
        }
        found.sort(Comparator.comparingDouble((JsonObject p) -> {
            Double distance = Json.number(p, "distance");
            return distance == null ? Double.MAX_VALUE : distance;
        }).thenComparing(p -> String.valueOf(Json.str(p, "name")), String.CASE_INSENSITIVE_ORDER));
        int limit = count == null || count <= 0 ? 25 : count;
        return Response.json(Json.object("providersList", Json.array(found.subList(0, Math.min(limit, found.size())))));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Response taxonomyTypes(Store store, Request request) {
        String category = request.param("categoryType");
        long network = longValue(request.param("networkID"));
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject row : store.table(PROVIDER_DIRECTORY).filter(p -> category.equalsIgnoreCase(Json.str(p, "categoryType")))) {
            Integer rowNetwork = Json.integer(row, "networkID", "networkId");
            if (network > 0 && rowNetwork != null && rowNetwork != network) {
                continue;
            }
            String codes = Json.str(row, "taxonomyCode");
            if (present(codes)) {
                for (String code : codes.split(",")) {
                    if (!code.isBlank()) {
                        types.add(code.trim());
                    }
                }
            }
        }
        List<String> sorted = new ArrayList<>(types);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        return Response.json(Json.object("taxonomyTypesList", sorted));
    }

    /** "1" doctor, "2" pharmacy, "3" hospital: as sent, else from the category. */
    private static String providerType(JsonObject provider) {
        String type = Json.text(provider, "providerType");
        if (type != null) {
            return type;
        }
        String category = String.valueOf(Json.str(provider, "categoryType"));
        if (category.equalsIgnoreCase("Pharmacy")) {
            return "2";
        }
        if (category.equalsIgnoreCase("Hospital")) {
            return "3";
        }
        return "1";
    }

    private Response myProviders(Store store, String user) {
        String userID = userID(store, user);
        JsonArray doctors = new JsonArray();
        JsonArray pharmacies = new JsonArray();
        JsonArray hospitals = new JsonArray();
        for (JsonObject provider : store.table(MY_PROVIDERS).filter(p -> userID.equals(Json.str(p, "userID")))) {
            switch (providerType(provider)) {
                case "2" -> pharmacies.add(provider);
                case "3" -> hospitals.add(provider);
                default -> doctors.add(provider);
            }
        }
        return Response.json(Json.object("physicianList", doctors, "pharmacyList", pharmacies, "hospitalList", hospitals));
    }

    private Response addMyProvider(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        JsonObject provider = body.deepCopy();
        if (!present(Json.str(provider, "npi"))) {
            // A provider the user typed in has no NPI.
            provider.addProperty("npi", "0");
        }
        String npi = Json.str(provider, "npi");
        String type = providerType(provider);
        if (!"0".equals(npi) && store.table(MY_PROVIDERS).find(p -> userID.equals(Json.str(p, "userID"))
                && npi.equals(Json.str(p, "npi")) && type.equals(providerType(p))).isPresent()) {
            throw HttpError.conflict("This provider is already in your list");
        }
        String id = store.newId();
        provider.addProperty("userProviderID", id);
        provider.addProperty("userID", userID);
        provider.addProperty("providerType", type);
        store.table(MY_PROVIDERS).put(id, provider);
        return Response.json(Json.object("status", "success", "message", "Provider added", "userProviderID", id));
    }

    // ---- Reminder, ActionStatus ----

    private Response addReminder(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        if (!present(Json.str(body, "name"))) {
            throw HttpError.badRequest("A reminder name is required");
        }
        String id = store.newId();
        JsonObject reminder = body.deepCopy();
        reminder.addProperty("reminderID", id);
        reminder.addProperty("userID", userID);
        if (!present(Json.str(reminder, "createdAt"))) {
            reminder.addProperty("createdAt", Long.toString(System.currentTimeMillis()));
        }
        giveIds(store, reminder);
        store.table(REMINDERS).put(id, reminder);
        return Response.json(Json.object("status", "success", "message", "Reminder added", "reminderID", id, "reminder", reminder));
    }

    private Response updateReminder(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject stored = requireOwned(store, REMINDERS, body, "reminderID", "Reminder");
        String id = Json.str(stored, "reminderID");
        JsonObject reminder = body.deepCopy();
        reminder.addProperty("reminderID", id);
        reminder.addProperty("userID", Json.str(stored, "userID"));
        if (!present(Json.str(reminder, "createdAt"))) {
            reminder.addProperty("createdAt", Json.str(stored, "createdAt"));
        }
        giveIds(store, reminder);
        store.table(REMINDERS).put(id, reminder);
        return Response.json(Json.object("status", "success", "message", "Reminder updated", "reminderID", id, "reminder", reminder));
    }

    /** New ids for the schedule and the actions that have none yet (missing, empty or 0). */
    private static void giveIds(Store store, JsonObject reminder) {
        JsonObject schedule = Json.obj(reminder, "reminderSchedule");
        if (schedule != null && longValue(String.valueOf(Json.str(schedule, "scheduleID"))) == 0) {
            schedule.addProperty("scheduleID", Long.parseLong(store.newId()));
        }
        for (JsonElement element : Json.arr(reminder, "reminderActions")) {
            if (element.isJsonObject()) {
                JsonObject action = element.getAsJsonObject();
                if (longValue(String.valueOf(Json.str(action, "actionID"))) == 0) {
                    action.addProperty("actionID", store.newId());
                }
            }
        }
    }

    private Response actionStatuses(Store store, Request request) {
        String userID = userID(store, request.param("USERID"));
        long start = longValue(request.param("start"));
        long end = longValue(request.param("end"));
        List<JsonObject> statuses = store.table(ACTION_STATUSES).filter(s -> {
            long time = longValue(Json.str(s, "actionTime"));
            return userID.equals(Json.str(s, "userID")) && time >= start && time <= end;
        });
        statuses.sort(Comparator.comparingLong(s -> longValue(Json.str(s, "actionTime"))));
        return Response.json(Json.object("actionStatusList", Json.array(statuses)));
    }

    private Response addActionStatus(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        if (!present(Json.str(body, "actionTime"))) {
            throw HttpError.badRequest("actionTime is required");
        }
        String id = store.newId();
        JsonObject status = body.deepCopy();
        status.addProperty("actionStatusID", id);
        status.addProperty("userID", userID);
        status.addProperty("completed", Json.bool(body, false, "completed"));
        status.addProperty("loggedAt", System.currentTimeMillis());
        if (!present(Json.str(body, "timeTaken"))) {
            // A skipped action carries no time taken: it is the time it was logged.
            status.addProperty("timeTaken", String.valueOf(System.currentTimeMillis()));
        }
        store.table(ACTION_STATUSES).put(id, status);
        return Response.json(Json.object("status", "success", "message", "Action logged", "actionStatusID", id));
    }

    // ---- EmergencyContact ----

    private static JsonArray contacts(Store store, String userID) {
        JsonObject stored = store.table(EMERGENCY_CONTACTS).get(userID);
        return stored == null ? new JsonArray() : Json.arr(stored, "contacts");
    }

    /** The list sent replaces the user's list; contacts without an id get one. */
    private Response saveContacts(Store store, Request request, String message) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        JsonArray contacts = new JsonArray();
        for (JsonElement element : Json.arr(body, "emergencyContactsList")) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject contact = element.getAsJsonObject().deepCopy();
            if (!present(Json.str(contact, "contactID"))) {
                contact.addProperty("contactID", store.newId());
            }
            contacts.add(contact);
        }
        store.table(EMERGENCY_CONTACTS).put(userID, Json.object("userID", userID, "contacts", contacts));
        return Response.json(Json.object("status", "success", "message", message, "emergencyContactsList", contacts));
    }

    private Response assistanceRequest(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        JsonArray contacts = contacts(store, userID);
        if (contacts.isEmpty()) {
            throw HttpError.badRequest("There are no emergency contacts to alert");
        }
        String id = store.newId();
        store.table(ASSISTANCE_REQUESTS).put(id, Json.object(
                "requestID", id,
                "userID", userID,
                "latitude", Json.str(body, "latitude"),
                "longitude", Json.str(body, "longitude"),
                "contacts", contacts,
                "sentAt", System.currentTimeMillis()));
        return Response.json(Json.object("status", "success", "message", "Assistance request sent",
                "requestID", id, "contactsAlerted", contacts.size()));
    }

    // ---- Product ----

    /** A token for one refill, and the landing page the app posts the refill to. */
    private Response pharmacyRefillToken(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        String token = UUID.randomUUID().toString();
        String landingUrl = request.baseUrl() + "Products/PharmacyRefill/Landing/" + token;
        store.table(PHARMACY_REFILLS).put(token, Json.object(
                "token", token,
                "userID", userID,
                "packageProductID", Json.str(body, "packageProductID"),
                "appVersion", Json.str(body, "appVersion"),
                "landingUrl", landingUrl,
                "requestedAt", System.currentTimeMillis()));
        return Response.json(Json.object("landingUrl", landingUrl, "token", token));
    }

    private Response pharmacyRefillLanding(Store store, Request request) {
        String token = request.param("token");
        if (!store.table(PHARMACY_REFILLS).contains(token)) {
            throw HttpError.notFound("Unknown refill");
        }
        String received = request.bodyText();
        JsonElement parsed;
        try {
            parsed = Json.parse(received);
        } catch (RuntimeException e) {
            parsed = null;
        }
        JsonObject refill = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String rxNumber = Json.str(refill, "rxNo");
        store.table(PHARMACY_REFILLS).update(token, row -> {
            row.addProperty("received", received);
            if (rxNumber != null) {
                row.addProperty("rxNo", rxNumber);
            }
            row.addProperty("receivedAt", System.currentTimeMillis());
        });
        String callback = "refillByScan://walgreensRefill?action=close";
        return Response.html("<html><head><title>Refill</title></head><body>"
                + "<p>Refill request received" + (rxNumber == null ? "" : " for Rx " + escape(rxNumber)) + ".</p>"
                + "<p><a href=\"" + callback + "\">Done</a></p></body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- UVIndex ----

    private static Response uvIndex(java.util.Optional<JsonObject> row) {
        JsonObject found = row.orElseThrow(() -> HttpError.notFound("UV index not available"));
        return Response.json(Json.object(
                "zipCode", Json.str(found, "zipCode"),
                "city", Json.str(found, "city"),
                "state", Json.str(found, "state"),
                "uvIndex", Json.str(found, "uvIndex"),
                "uvAlert", Json.str(found, "uvAlert") == null ? "0" : Json.str(found, "uvAlert")));
    }

    // ---- Video ----

    private Response updateViewCount(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        String videoID = Json.text(body, "videoID", "videoId");
        if (videoID == null || !store.table(VIDEOS).contains(videoID)) {
            throw HttpError.notFound("Video not found");
        }
        store.table(VIDEOS).update(videoID, row -> row.addProperty("viewCount", longValue(String.valueOf(Json.str(row, "viewCount"))) + 1));
        store.table(VIDEO_VIEWS).put(store.newId(), Json.object("videoID", videoID, "userID", userID,
                "viewedAt", System.currentTimeMillis()));
        return Response.json(Json.object("status", "success", "videoID", videoID,
                "viewCount", Json.str(store.table(VIDEOS).get(videoID), "viewCount")));
    }

    // ---- Vital ----

    private Response addVital(Store store, Request request) {
        JsonObject body = request.json();
        String userID = userID(store, Json.text(body, "userID", "userId"));
        if (!present(Json.str(body, "vitalTypeID"))) {
            throw HttpError.badRequest("vitalTypeID is required");
        }
        String id = store.newId();
        JsonObject vital = body.deepCopy();
        vital.addProperty("vitalID", id);
        vital.addProperty("userID", userID);
        if (!present(Json.str(vital, "vitalDate"))) {
            vital.addProperty("vitalDate", Long.toString(System.currentTimeMillis()));
        }
        store.table(LEGACY_VITALS).put(id, vital);
        return Response.json(Json.object("status", "success", "message", "Vital added", "vitalID", id));
    }
}
