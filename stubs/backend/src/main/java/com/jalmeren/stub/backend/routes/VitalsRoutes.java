// Backend stand-in (project's own test server): vitals, measuring devices, the glucose monitor
// account, medications (legacy), conditions, allergies, medical records and the medical summary.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.Handler;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The calls of the vitals screens (legacy lists, PHR vitals, device cards), the measuring devices,
 * the legacy medications and the health-record lists. Bodies and answers use the Gson names of the
 * app's models.
 *
 * What the app sends is kept:
 * "vitals" (vitalID: {vitalID (number), userID, vitalTypeID (number), vitalDate (epoch ms text),
 * vitalData (the app's JSON text)}) — every vital type (1 blood pressure, 2 glucose, 3 sleep,
 * 4 mood, 5 asthma, 6 weight, 7 height, 8 exercise, 9 cholesterol, 10 immunization,
 * 11 procedure, 12 family history, 13 pulse oximetry, 14 temperature, 15 protime/INR, 16 A1C,
 * 19 body measurement, 20 medication taken, 21 ECG, 30 pain, 31 peak flow, 55 score, 100 Cognifit);
 * "assignedDevices" (id: {id, username (login user id), deviceId, serialNumber, manufacturer,
 * type, model, url, clinicID, active, dateAssigned, dateUnassinged});
 * "dexcomAccounts" (userID: {userID, clinicID, state, code, connectedAt});
 * "medications" (medicationID: MedicationList keys plus userID);
 * "userConditions" (userID|conditionID: UserConditionList keys);
 * "userAllergies" (userAllergyID: RUserAllergy keys);
 * "medicalRecords" (id: {id, userID, title, description, url, recordDate, fileType, fileID}).
 *
 * Directories the app only reads, filled by a test or a seed through {@code store.table(...)}:
 * "deviceCatalog" (deviceId: {deviceId, manufacturer, type, model, url, clinicID (blank: every
 * clinic)}), "smartDeviceCatalog" (any key: {name, type, model, manufacturer, url}),
 * "dexcomReadings" (any key: {userID, readingID, value, unit, time (epoch ms)}: what the glucose
 * monitor's cloud holds for a connected account), "drugCatalog" (PhrRoutes' drug catalogue: drugID:
 * {drugID, name, strengths [{strength, productID, ndc}], monographUrl}), "goodRxPrices" (any key:
 * {name or ndc, pharmacy, price, url}), "familyWizePrices" (any key: {productId, zipCode,
 * pharmacy {pharmacyName, quantity, address1, city, state, zipCode, phone, distance}, drugCost
 * {copay}}), "conditionCatalog" (id: {id, title, url}), "allergyCatalog" (any key: {allergyID,
 * allergyName, allergyCategoryID}).
 *
 * The vitals, medications, conditions, allergies and medical-record paths are the same ones the PHR
 * screens call: a route another area already registered is left to it (register-if-absent), so
 * both areas serve the same tables. This group is therefore registered after PhrRoutes and
 * ProviderRoutes.
 */
public final class VitalsRoutes implements RouteGroup {

    public static final String VITALS = "vitals";
    public static final String ASSIGNED_DEVICES = "assignedDevices";
    public static final String DEVICE_CATALOG = "deviceCatalog";
    public static final String SMART_DEVICE_CATALOG = "smartDeviceCatalog";
    public static final String DEXCOM_ACCOUNTS = "dexcomAccounts";
    public static final String DEXCOM_READINGS = "dexcomReadings";
    public static final String MEDICATIONS = "medications";
    public static final String DRUG_CATALOG = "drugCatalog";
    public static final String GOODRX_PRICES = "goodRxPrices";
    public static final String FAMILYWIZE_PRICES = "familyWizePrices";
    public static final String USER_CONDITIONS = "userConditions";
    public static final String CONDITION_CATALOG = "conditionCatalog";
    public static final String USER_ALLERGIES = "userAllergies";
    public static final String ALLERGY_CATALOG = "allergyCatalog";
    public static final String MEDICAL_RECORDS = "medicalRecords";

    @Override
    public void register(Router router, Store store) {
        // Vitals
        add(router, "GET", "Vitals/List/{userId}/{searchId}/{startDate}/{endDate}", request -> vitalList(store,
                userID(store, request.param("userId")), request.param("searchId"), request.param("startDate"), request.param("endDate")));
        add(router, "POST", "Vitals/Search", request -> {
            JsonObject body = request.json();
            String user = Json.text(body, "username", "userID", "userId");
            if (user == null) {
                user = request.header("token");
            }
            return vitalList(store, userID(store, user), Json.str(body, "vitalTypeID"), Json.str(body, "startDate"), Json.str(body, "endDate"));
        });
        add(router, "GET", "Vitals/List/Top/{userID}", request -> latestVitals(store, userID(store, request.param("userID"))));
        add(router, "POST", "Vitals/Add", request -> addVital(store, request.json()));
        add(router, "POST", "Vitals/Update", request -> updateVital(store, request.json()));
        add(router, "POST", "Vitals/Delete", request -> {
            JsonObject vital = ownedVital(store, request.json());
            store.table(VITALS).remove(Json.str(vital, "vitalID"));
            return Response.ok("Vital deleted");
        });

        // Measuring devices
        add(router, "GET", "Clinics/DeviceList/{clinicID}", request -> {
            String clinicID = request.param("clinicID");
            List<JsonObject> devices = store.table(DEVICE_CATALOG).filter(d -> {
                String clinic = Json.text(d, "clinicID");
                return clinic == null || clinic.equals(clinicID);
            });
            devices.sort(Comparator.comparingLong(d -> number(Json.str(d, "deviceId"))));
            // The device screens read a catalogue entry's id as the device to assign.
            for (JsonObject device : devices) {
                device.addProperty("id", number(Json.str(device, "deviceId")));
            }
            return Response.json(Json.object("count", devices.size(), "list", Json.array(devices)));
        });
        add(router, "GET", "Devices/GetAssignedDevices/{loginUserId}", request -> {
            String user = userID(store, request.param("loginUserId"));
            List<JsonObject> devices = store.table(ASSIGNED_DEVICES).filter(d -> user.equals(Json.str(d, "username"))
                    && !Boolean.FALSE.equals(Json.bool(d, "active")));
            devices.sort(Comparator.comparingLong(d -> number(Json.str(d, "id"))));
            // A glucose monitor is paired once its account is connected (the app reads "isPaired").
            for (JsonObject device : devices) {
                if ("dexcom".equalsIgnoreCase(Json.text(device, "manufacturer"))) {
                    device.addProperty("isPaired", store.table(DEXCOM_ACCOUNTS).contains(user));
                }
            }
            return Response.json(Json.object("count", devices.size(), "list", Json.array(devices)));
        });
        add(router, "POST", "Devices/AssignDevice", request -> {
            JsonObject body = request.json();
            String user = userID(store, firstNonNull(Json.text(body, "username"), request.header("token")));
            String deviceID = Json.text(body, "deviceID", "deviceId");
            JsonObject catalog = deviceID == null ? null : store.table(DEVICE_CATALOG).get(deviceID);
            if (catalog == null) {
                throw HttpError.badRequest("Unknown device");
            }
            JsonObject row = assign(store, user, catalog, Json.text(body, "serialNumber"));
            return Response.json(Json.object("status", "success", "message", "Device assigned", "id", Json.str(row, "id")));
        });
        add(router, "POST", "Devices/UnassignDevice", request -> {
            JsonObject body = request.json();
            String user = userID(store, firstNonNull(Json.text(body, "username"), request.header("token")));
            String id = Json.text(body, "id");
            JsonObject row = id == null ? null : store.table(ASSIGNED_DEVICES).get(id);
            if (row == null || !user.equals(Json.str(row, "username"))) {
                throw HttpError.notFound("Device not found");
            }
            store.table(ASSIGNED_DEVICES).update(id, r -> {
                r.addProperty("active", false);
                r.addProperty("dateUnassinged", System.currentTimeMillis() / 1000);
            });
            return Response.ok("Device unassigned");
        });
        add(router, "POST", "Devices/AddUserDevices", request -> {
            JsonObject body = request.json();
            String user = userID(store, firstNonNull(Json.text(body, "username"), request.header("token")));
            JsonArray added = new JsonArray();
            JsonArray devices = Json.arr(body, "devices");
            if (devices != null) {
                for (JsonElement e : devices) {
                    if (!e.isJsonObject()) {
                        continue;
                    }
                    String deviceID = Json.text(e.getAsJsonObject(), "deviceID", "deviceId");
                    if (deviceID == null) {
                        continue;
                    }
                    JsonObject catalog = store.table(DEVICE_CATALOG).get(deviceID);
                    if (catalog == null) {
                        catalog = Json.object("deviceId", Long.parseLong(deviceID));
                    }
                    assign(store, user, catalog, Json.text(e.getAsJsonObject(), "serialNumber"));
                    added.add(Json.object("deviceId", Long.parseLong(deviceID)));
                }
            }
            return Response.json(Json.object("list", added));
        });
        add(router, "POST", "Devices/DeleteDevices", request -> {
            JsonObject body = request.json();
            String user = userID(store, firstNonNull(Json.text(body, "username"), request.header("token")));
            Set<String> ids = new HashSet<>();
            JsonArray deviceIDs = Json.arr(body, "deviceIDs");
            if (deviceIDs != null) {
                for (JsonElement e : deviceIDs) {
                    ids.add(e.getAsString());
                }
            }
            for (JsonObject row : store.table(ASSIGNED_DEVICES).filter(d -> user.equals(Json.str(d, "username"))
                    && ids.contains(Json.str(d, "deviceId")))) {
                store.table(ASSIGNED_DEVICES).update(Json.str(row, "id"), r -> {
                    r.addProperty("active", false);
                    r.addProperty("dateUnassinged", System.currentTimeMillis() / 1000);
                });
            }
            return Response.ok("Devices released");
        });
        add(router, "GET", "Devices/SmartDevices/List", request -> {
            List<JsonObject> devices = store.table(SMART_DEVICE_CATALOG).all();
            return Response.json(Json.object("list", Json.array(devices)));
        });

        // Glucose monitor (Dexcom) account: an outside service; the connection and the readings its
        // cloud holds are what the store keeps.
        add(router, "POST", "Dexcom/Authorize", request -> {
            JsonObject body = request.json();
            String user = userID(store, request.header("token"));
            String state = UUID.randomUUID().toString();
            store.table(DEXCOM_ACCOUNTS).put("pending|" + state, Json.object("userID", user,
                    "clinicID", Json.text(body, "clinicID"), "state", state));
            return Response.json(Json.object("url", request.baseUrl() + "Dexcom/Connect/" + state));
        });
        add(router, "GET", "Dexcom/Connect/{state}", request -> {
            String state = request.param("state");
            if (!store.table(DEXCOM_ACCOUNTS).contains("pending|" + state)) {
                throw HttpError.notFound("Unknown authorization");
            }
            return Response.html("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>Dexcom</title></head><body><h3>Connect your glucose monitor account</h3>"
                    + "<form method=\"post\" action=\"" + request.baseUrl() + "Dexcom/Connect/" + state + "\">"
                    + "<p><input name=\"username\" placeholder=\"User name\"></p>"
                    + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                    + "<p><button type=\"submit\">Allow</button></p></form></body></html>");
        });
        add(router, "POST", "Dexcom/Connect/{state}", request -> {
            String state = request.param("state");
            JsonObject pending = store.table(DEXCOM_ACCOUNTS).remove("pending|" + state);
            if (pending == null) {
                throw HttpError.notFound("Unknown authorization");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            JsonObject account = pending.deepCopy();
            account.addProperty("code", code);
            account.addProperty("connectedAt", System.currentTimeMillis());
            // Only the username field of the posted form is read and the password is never
            // checked, so any sign-in connects the account, unlike Dexcom's own authorization
            // page, which accepts only valid account credentials.
            String form = request.bodyText();
            if (form != null) {
                for (String pair : form.split("&")) {
                    if (pair.startsWith("username=")) {
                        account.addProperty("accountName", URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8));
                    }
                }
            }
            store.table(DEXCOM_ACCOUNTS).put(Json.str(pending, "userID"), account);
            // Once connected, the server brings the account's readings into the user's vitals.
            copyDexcomReadings(store, Json.str(pending, "userID"));
            // The web view closes on a page address carrying code and state.
            String callback = request.baseUrl() + "Dexcom/Callback?code=" + code + "&state=" + state;
            return Response.html("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + callback
                    + "\"></head><body><a href=\"" + callback + "\">Continue</a></body></html>");
        });
        add(router, "GET", "Dexcom/Callback", request -> Response.html("<!DOCTYPE html><html><body>Connected</body></html>"));
        add(router, "POST", "Dexcom/RefreshData", request -> {
            String user = userID(store, request.header("token"));
            if (!store.table(DEXCOM_ACCOUNTS).contains(user)) {
                throw HttpError.notFound("No glucose monitor account connected");
            }
            copyDexcomReadings(store, user);
            return vitalList(store, user, "2", null, null);
        });

        // Medications (legacy list)
        add(router, "GET", "Medications/{userID}", request -> {
            String user = userID(store, request.param("userID"));
            List<JsonObject> list = store.table(MEDICATIONS).filter(m -> user.equals(Json.str(m, "userID")));
            list.sort(Comparator.comparingLong(m -> number(Json.str(m, "medicationID"))));
            return Response.json(Json.object("medicationList", Json.array(list)));
        });
        add(router, "POST", "Medications/Add", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            JsonArray list = Json.arr(body, "medicationList");
            JsonArray ids = new JsonArray();
            if (list != null) {
                for (JsonElement e : list) {
                    if (!e.isJsonObject()) {
                        continue;
                    }
                    JsonObject medication = e.getAsJsonObject().deepCopy();
                    String id = Json.text(medication, "medicationID");
                    JsonObject existing = id == null ? null : store.table(MEDICATIONS).get(id);
                    if (existing != null && user.equals(Json.str(existing, "userID"))) {
                        medication.remove("medicationID");
                        store.table(MEDICATIONS).update(id, row -> Json.mergeNonNull(row, medication));
                    } else {
                        id = store.newId();
                        medication.addProperty("medicationID", Long.parseLong(id));
                        medication.addProperty("userID", user);
                        store.table(MEDICATIONS).put(id, medication);
                    }
                    ids.add(Long.parseLong(id));
                }
            }
            return Response.json(Json.object("status", "success", "message", "Medications saved", "medicationIDList", ids));
        });
        add(router, "POST", "Medications/Delete", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            JsonArray ids = Json.arr(body, "medicationIDList");
            if (ids != null) {
                for (JsonElement e : ids) {
                    JsonObject row = store.table(MEDICATIONS).get(e.getAsString());
                    if (row != null && user.equals(Json.str(row, "userID"))) {
                        store.table(MEDICATIONS).remove(e.getAsString());
                    }
                }
            }
            return Response.ok("Medications deleted");
        });
        add(router, "POST", "Dosespot/SearchDrugs", request -> {
            String text = lower(Json.text(request.json(), "searchText"));
            JsonArray items = new JsonArray();
            for (JsonObject drug : store.table(DRUG_CATALOG).all()) {
                String name = Json.text(drug, "name");
                if (name == null || text.isEmpty() || !name.toLowerCase(Locale.ROOT).contains(text)) {
                    continue;
                }
                JsonArray strengths = new JsonArray();
                JsonArray known = Json.arr(drug, "strengths");
                if (known != null) {
                    for (JsonElement s : known) {
                        strengths.add(Json.object("strength", s.isJsonObject() ? Json.text(s.getAsJsonObject(), "strength") : s.getAsString()));
                    }
                }
                items.add(Json.object("name", name, "strength", strengths));
            }
            return Response.json(Json.object("items", items));
        });
        add(router, "POST", "Dosespot/GetDrugDetails", request -> {
            JsonObject body = request.json();
            String name = Json.text(body, "name");
            String strength = Json.text(body, "strength");
            JsonObject drug = store.table(DRUG_CATALOG).find(d -> name != null && name.equalsIgnoreCase(Json.text(d, "name")))
                    .orElseThrow(() -> HttpError.notFound("Drug not found"));
            JsonObject item = Json.object("DisplayName", firstNonNull(Json.text(drug, "displayName"), name + (strength == null ? "" : " " + strength)),
                    "GenericDrugName", name, "Strength", strength, "NDC", Json.text(drug, "ndc"),
                    "LexiGenDrugId", Json.text(drug, "lexiGenDrugId"), "OTC", Boolean.TRUE.equals(Json.bool(drug, "otc")),
                    "monographUrl", Json.text(drug, "monographUrl"));
            return Response.json(Json.object("Item", item, "Result", Json.object("ResultCode", "OK", "ResultDescription", "")));
        });
        add(router, "GET", "Drugs/ProductInfo/{productId}", request -> {
            String productId = request.param("productId");
            // A product is one strength of a catalogue drug: {strength, productID, ndc}.
            for (JsonObject drug : store.table(DRUG_CATALOG).all()) {
                JsonArray strengths = Json.arr(drug, "strengths");
                if (strengths == null) {
                    continue;
                }
                for (JsonElement e : strengths) {
                    if (!e.isJsonObject() || !productId.equals(Json.text(e.getAsJsonObject(), "productID"))) {
                        continue;
                    }
                    JsonObject strength = e.getAsJsonObject();
                    String name = Json.text(drug, "name");
                    JsonObject packaged = Json.object("packageProductID", productId,
                            "displayName", name + (Json.text(strength, "strength") == null ? "" : " " + Json.text(strength, "strength")),
                            "formattedNDC", Json.text(strength, "ndc"), "genericName", name, "genDrugID", Json.text(drug, "drugID"));
                    return Response.json(Json.object("packagedProduct", packaged, "monograph", Json.text(drug, "monographUrl"),
                            "monographTitle", name));
                }
            }
            throw HttpError.notFound("Product not found");
        });
        add(router, "POST", "GoodRx/PriceCompare", request -> {
            JsonObject body = request.json();
            String name = lower(Json.text(body, "name"));
            String ndc = Json.text(body, "ndc");
            JsonArray pharmacies = new JsonArray();
            JsonArray prices = new JsonArray();
            JsonArray urls = new JsonArray();
            for (JsonObject price : store.table(GOODRX_PRICES).all()) {
                boolean byNdc = ndc != null && ndc.equals(Json.text(price, "ndc"));
                boolean byName = !name.isEmpty() && name.equals(lower(Json.text(price, "name")));
                if (byNdc || byName) {
                    pharmacies.add(firstNonNull(Json.text(price, "pharmacy"), ""));
                    prices.add(firstNonNull(Json.text(price, "price"), ""));
                    urls.add(firstNonNull(Json.text(price, "url"), ""));
                }
            }
            return Response.json(Json.object("data", Json.object("priceDetail",
                    Json.object("pharmacy", pharmacies, "price", prices, "url", urls))));
        });
        add(router, "GET", "FamilyWize/DrugPrices/{productId}/{zip}", request -> {
            String productId = request.param("productId");
            String zip = request.param("zip");
            JsonArray claims = new JsonArray();
            for (JsonObject price : store.table(FAMILYWIZE_PRICES).filter(p -> productId.equals(Json.text(p, "productId")))) {
                String priceZip = Json.text(price, "zipCode");
                if (priceZip != null && !priceZip.equals(zip)) {
                    continue;
                }
                claims.add(Json.object("pharmacy", Json.obj(price, "pharmacy"), "drugCost", Json.obj(price, "drugCost")));
            }
            return Response.json(Json.object("rxClaims", claims));
        });

        // Conditions
        add(router, "GET", "Search/Penp/List/{searchChar}/{count1}/{count2}/{count3}", request -> {
            String text = lower(request.param("searchChar"));
            int first = (int) Math.max(1, number(request.param("count1")));
            int size = (int) number(request.param("count2"));
            List<JsonObject> found = store.table(CONDITION_CATALOG).filter(c -> text.isEmpty()
                    || lower(Json.text(c, "title")).contains(text));
            found.sort(Comparator.comparing(c -> lower(Json.text(c, "title"))));
            int from = Math.min(found.size(), first - 1);
            int to = size > 0 ? Math.min(found.size(), from + size) : found.size();
            return Response.json(Json.object("count", found.size(), "penpList", Json.array(found.subList(from, to))));
        });
        add(router, "GET", "UserConditions/List/{userID}", request -> {
            String user = userID(store, request.param("userID"));
            List<JsonObject> list = store.table(USER_CONDITIONS).filter(c -> user.equals(Json.str(c, "userID")));
            return Response.json(Json.object("userConditionList", Json.array(list)));
        });
        add(router, "POST", "UserConditions/Add", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            String conditionID = firstNonNull(Json.text(body, "conditionID"), store.newId());
            JsonObject row = body.deepCopy();
            row.addProperty("userID", user);
            row.addProperty("conditionID", conditionID);
            row.remove("selected");
            store.table(USER_CONDITIONS).put(user + "|" + conditionID, row);
            return Response.json(row);
        });
        add(router, "POST", "UserConditions/Delete", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            String conditionID = Json.text(body, "conditionID");
            if (store.table(USER_CONDITIONS).remove(user + "|" + conditionID) == null) {
                throw HttpError.notFound("Condition not found");
            }
            List<JsonObject> list = store.table(USER_CONDITIONS).filter(c -> user.equals(Json.str(c, "userID")));
            return Response.json(Json.object("userConditionList", Json.array(list)));
        });

        // Allergies
        add(router, "GET", "Allergy/List/{AllergyCategory}/{search}", request -> {
            String category = request.param("AllergyCategory");
            String text = lower(request.param("search"));
            List<JsonObject> found = store.table(ALLERGY_CATALOG).filter(a -> category.equals(Json.text(a, "allergyCategoryID"))
                    && lower(Json.text(a, "allergyName")).contains(text));
            found.sort(Comparator.comparing(a -> lower(Json.text(a, "allergyName"))));
            return Response.json(Json.object("allergyList", Json.array(found)));
        });
        add(router, "GET", "UserAllergies/List/{userID}", request -> {
            String user = userID(store, request.param("userID"));
            List<JsonObject> list = store.table(USER_ALLERGIES).filter(a -> user.equals(Json.str(a, "userID")));
            list.sort(Comparator.comparingLong(a -> number(Json.str(a, "userAllergyID"))));
            return Response.json(Json.object("userAllergyList", Json.array(list)));
        });
        add(router, "POST", "UserAllergies/Add", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            String id = store.newId();
            JsonObject row = body.deepCopy();
            row.addProperty("userAllergyID", id);
            row.addProperty("userID", user);
            store.table(USER_ALLERGIES).put(id, row);
            return Response.json(row);
        });
        add(router, "POST", "UserAllergies/Delete", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            String id = Json.text(body, "userAllergyID");
            JsonObject row = id == null ? null : store.table(USER_ALLERGIES).get(id);
            if (row == null || !user.equals(Json.str(row, "userID"))) {
                throw HttpError.notFound("Allergy not found");
            }
            store.table(USER_ALLERGIES).remove(id);
            return Response.ok("Allergy deleted");
        });

        // Medical records
        add(router, "GET", "MedicalRecords/RecordsList/{userID}", request -> {
            String user = userID(store, request.param("userID"));
            List<JsonObject> list = store.table(MEDICAL_RECORDS).filter(r -> user.equals(Json.str(r, "userID")));
            list.sort(Comparator.comparingLong((JsonObject r) -> number(Json.str(r, "recordDate"))).reversed());
            return Response.json(Json.object("count", list.size(), "medicalRecordsList", Json.array(list)));
        });
        add(router, "POST", "Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}", request -> uploadRecord(store, request,
                request.header("name"), request.header("description"), request.param("fileType"), request.param("recordDate")));
        add(router, "POST", "Files/UploadMrToS3WithDate/{USERID}/{fileName}/{description}/{fileType}/{recordDate}", request -> uploadRecord(store, request,
                request.param("fileName"), request.param("description"), request.param("fileType"), request.param("recordDate")));
        add(router, "POST", "MedicalRecords/Delete", request -> {
            JsonObject body = request.json();
            String user = userID(store, Json.text(body, "userID", "userId"));
            String id = Json.text(body, "id");
            JsonObject row = id == null ? null : store.table(MEDICAL_RECORDS).get(id);
            if (row == null || !user.equals(Json.str(row, "userID"))) {
                throw HttpError.notFound("Record not found");
            }
            store.table(MEDICAL_RECORDS).remove(id);
            return Response.ok("Record deleted");
        });

        // Medical summary (printable page)
        add(router, "GET", "reports/MedicalSummary.htm", request -> medicalSummary(store, userID(store, request.query("guid"))));
    }

    /**
     * Registers a route unless another area registered the same verb and path already (the PHR
     * screens call some of the same paths).
     */
    private static void add(Router router, String method, String pattern, Handler handler) {
        for (Router.Route route : router.routes()) {
            if (route.method().equalsIgnoreCase(method) && samePattern(route.pattern(), pattern)) {
                return;
            }
        }
        router.add(method, pattern, handler);
    }

    private static boolean samePattern(String a, String b) {
        String[] x = a.replaceAll("^/+|/+$", "").split("/");
        String[] y = b.replaceAll("^/+|/+$", "").split("/");
        if (x.length != y.length) {
            return false;
        }
        for (int i = 0; i < x.length; i++) {
            boolean px = x[i].startsWith("{") && x[i].endsWith("}");
            boolean py = y[i].startsWith("{") && y[i].endsWith("}");
            if (px != py || (!px && !x[i].equalsIgnoreCase(y[i]))) {
                return false;
            }
        }
        return true;
    }

    // ---- vitals ----

    private static Response vitalList(Store store, String user, String types, String start, String end) {
        Set<String> wanted = new HashSet<>();
        if (types != null) {
            for (String t : types.split(",")) {
                if (!t.isBlank()) {
                    wanted.add(Long.toString(number(t.trim())));
                }
            }
        }
        Long from = bound(start);
        Long to = bound(end);
        List<JsonObject> list = store.table(VITALS).filter(v -> {
            if (!user.equals(Json.str(v, "userID"))) {
                return false;
            }
            if (!wanted.isEmpty() && !wanted.contains(Long.toString(number(Json.str(v, "vitalTypeID"))))) {
                return false;
            }
            long date = number(Json.str(v, "vitalDate"));
            return (from == null || date >= from) && (to == null || date <= to);
        });
        list.sort(Comparator.comparingLong(v -> number(Json.str(v, "vitalDate"))));
        JsonArray vitals = new JsonArray();
        for (JsonObject v : list) {
            vitals.add(answer(v));
        }
        return Response.json(Json.object("count", vitals.size(), "vitalsList", vitals, "list", vitals.deepCopy()));
    }

    private static JsonObject answer(JsonObject v) {
        return Json.object("userID", Json.str(v, "userID"), "vitalID", number(Json.str(v, "vitalID")),
                "vitalTypeID", number(Json.str(v, "vitalTypeID")), "vitalDate", Json.str(v, "vitalDate"),
                "vitalData", Json.str(v, "vitalData"));
    }

    /**
     * A range bound in epoch ms; anything else (an empty or "null" segment) is no bound.
     */
    private static Long bound(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Response latestVitals(Store store, String user) {
        Map<Long, JsonObject> newest = new LinkedHashMap<>();
        for (JsonObject v : store.table(VITALS).filter(v -> user.equals(Json.str(v, "userID")))) {
            long type = number(Json.str(v, "vitalTypeID"));
            JsonObject known = newest.get(type);
            if (known == null || number(Json.str(v, "vitalDate")) >= number(Json.str(known, "vitalDate"))) {
                newest.put(type, v);
            }
        }
        JsonArray vitals = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        newest.values().stream().sorted(Comparator.comparingLong(v -> number(Json.str(v, "vitalTypeID")))).forEach(v -> {
            long date = number(Json.str(v, "vitalDate"));
            vitals.add(Json.object("vitalTypeID", number(Json.str(v, "vitalTypeID")), "vitalData", Json.str(v, "vitalData"),
                    "vitalDate", date, "vitalID", number(Json.str(v, "vitalID")), "vitalDateString", format.format(new Date(date))));
        });
        return Response.json(Json.object("count", vitals.size(), "vitalsList", vitals));
    }

    private static Response addVital(Store store, JsonObject body) {
        String user = userID(store, Json.text(body, "userID", "userId"));
        if (Json.text(body, "vitalTypeID") == null) {
            throw HttpError.badRequest("vitalTypeID is required");
        }
        if (Json.text(body, "vitalData") == null) {
            throw HttpError.badRequest("vitalData is required");
        }
        String id = store.newId();
        JsonObject vital = Json.object("vitalID", Long.parseLong(id), "userID", user,
                "vitalTypeID", number(Json.str(body, "vitalTypeID")),
                // A vital sent without a date (or with one that is not a time) is taken now.
                "vitalDate", bound(Json.str(body, "vitalDate")) == null ? Long.toString(System.currentTimeMillis())
                        : Long.toString(bound(Json.str(body, "vitalDate"))),
                "vitalData", Json.str(body, "vitalData"));
        store.table(VITALS).put(id, vital);
        return Response.json(Json.object("status", "success", "message", "Vital added", "vitalID", Long.parseLong(id)));
    }

    private static Response updateVital(Store store, JsonObject body) {
        JsonObject vital = ownedVital(store, body);
        String id = Json.str(vital, "vitalID");
        store.table(VITALS).update(id, row -> {
            if (Json.text(body, "vitalData") != null) {
                row.addProperty("vitalData", Json.str(body, "vitalData"));
            }
            if (bound(Json.str(body, "vitalDate")) != null) {
                row.addProperty("vitalDate", Long.toString(bound(Json.str(body, "vitalDate"))));
            }
            if (Json.text(body, "vitalTypeID") != null) {
                row.addProperty("vitalTypeID", number(Json.str(body, "vitalTypeID")));
            }
        });
        return Response.json(Json.object("status", "success", "message", "Vital updated", "vitalID", number(id)));
    }

    private static JsonObject ownedVital(Store store, JsonObject body) {
        String user = userID(store, Json.text(body, "userID", "userId"));
        String id = Json.text(body, "vitalID", "vitalId");
        if (id == null) {
            throw HttpError.badRequest("vitalID is required");
        }
        JsonObject vital = store.table(VITALS).get(Long.toString(number(id)));
        if (vital == null || !user.equals(Json.str(vital, "userID"))) {
            throw HttpError.notFound("Vital not found");
        }
        return vital;
    }

    /**
     * Readings of the user's glucose monitor account not copied before become glucose vitals
     * (type 2) of the user.
     */
    private static void copyDexcomReadings(Store store, String user) {
        Set<String> copied = new HashSet<>();
        for (JsonObject v : store.table(VITALS).filter(v -> user.equals(Json.str(v, "userID")) && Json.text(v, "dexcomReadingID") != null)) {
            copied.add(Json.str(v, "dexcomReadingID"));
        }
        for (JsonObject reading : store.table(DEXCOM_READINGS).filter(r -> user.equals(Json.str(r, "userID")))) {
            String readingID = firstNonNull(Json.text(reading, "readingID"), Json.text(reading, "time"));
            if (readingID == null || copied.contains(readingID)) {
                continue;
            }
            JsonObject data = Json.object("V", Json.str(reading, "value"), "U", firstNonNull(Json.text(reading, "unit"), "mg/dL"),
                    "N", "", "P", "Dexcom", "meal", "", "insulin", "false");
            String id = store.newId();
            store.table(VITALS).put(id, Json.object("vitalID", Long.parseLong(id), "userID", user, "vitalTypeID", 2,
                    "vitalDate", firstNonNull(Json.text(reading, "time"), Long.toString(System.currentTimeMillis())),
                    "vitalData", Json.write(data), "dexcomReadingID", readingID));
        }
    }

    // ---- devices ----

    private static JsonObject assign(Store store, String user, JsonObject catalog, String serialNumber) {
        String id = store.newId();
        JsonObject row = Json.object("id", Long.parseLong(id), "username", user,
                "deviceId", number(Json.str(catalog, "deviceId")), "serialNumber", serialNumber,
                "manufacturer", Json.text(catalog, "manufacturer"), "type", Json.text(catalog, "type"),
                "model", Json.text(catalog, "model"), "url", Json.text(catalog, "url"),
                "clinicID", Json.text(catalog, "clinicID"), "active", true,
                "dateAssigned", System.currentTimeMillis() / 1000);
        store.table(ASSIGNED_DEVICES).put(id, row);
        return row;
    }

    // ---- medical records ----

    private static Response uploadRecord(Store store, Request request, String name, String description, String fileType, String recordDate) {
        String user = userID(store, request.param("USERID"));
        JsonObject file = FileRoutes.storeUpload(store, request, user);
        String id = store.newId();
        JsonObject row = Json.object("id", Long.parseLong(id), "userID", user,
                "title", firstNonNull(name, Json.str(file, "fileName")), "description", description == null ? "" : description,
                "url", Json.str(file, "url"), "recordDate", bound(recordDate) == null ? System.currentTimeMillis() : bound(recordDate),
                "fileType", number(fileType), "fileID", Json.str(file, "fileID"));
        store.table(MEDICAL_RECORDS).put(id, row);
        return Response.json(Json.object("status", "success", "url", Json.str(file, "url"), "fileID", Json.str(file, "fileID"),
                "fileName", Json.str(row, "title")));
    }

    // ---- medical summary ----

    private static Response medicalSummary(Store store, String user) {
        JsonObject profile = ProfileRoutes.findProfile(store, user);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Medical Summary</title></head><body>");
        html.append("<h2>Medical Summary</h2>");
        if (profile != null) {
            html.append("<p>").append(escape(firstNonNull(Json.text(profile, "firstName"), ""))).append(' ')
                    .append(escape(firstNonNull(Json.text(profile, "lastName"), ""))).append("</p>");
        }
        html.append("<h3>Medications</h3><ul>");
        for (JsonObject m : store.table(MEDICATIONS).filter(m -> user.equals(Json.str(m, "userID")))) {
            html.append("<li>").append(escape(firstNonNull(Json.text(m, "packageName"), Json.text(m, "drugName"), "")));
            if (Json.text(m, "dosage") != null) {
                html.append(" — ").append(escape(Json.text(m, "dosage")));
            }
            html.append("</li>");
        }
        html.append("</ul><h3>Conditions</h3><ul>");
        for (JsonObject c : store.table(USER_CONDITIONS).filter(c -> user.equals(Json.str(c, "userID")))) {
            html.append("<li>").append(escape(firstNonNull(Json.text(c, "description"), ""))).append("</li>");
        }
        html.append("</ul><h3>Allergies</h3><ul>");
        for (JsonObject a : store.table(USER_ALLERGIES).filter(a -> user.equals(Json.str(a, "userID")))) {
            html.append("<li>").append(escape(firstNonNull(Json.text(a, "allergyName"), ""))).append("</li>");
        }
        html.append("</ul><h3>Latest vitals</h3><table border=\"1\" cellpadding=\"4\"><tr><th>Vital</th><th>Date</th><th>Values</th></tr>");
        JsonObject latest = JsonParserHolder.parse(latestVitals(store, user));
        JsonArray vitals = Json.arr(latest, "vitalsList");
        if (vitals != null) {
            for (JsonElement e : vitals) {
                JsonObject v = e.getAsJsonObject();
                html.append("<tr><td>").append(vitalName((int) number(Json.str(v, "vitalTypeID")))).append("</td><td>")
                        .append(escape(firstNonNull(Json.text(v, "vitalDateString"), ""))).append("</td><td>")
                        .append(escape(values(Json.str(v, "vitalData")))).append("</td></tr>");
            }
        }
        html.append("</table></body></html>");
        return Response.html(html.toString());
    }

    /**
     * Reads back the JSON of an answer built here.
     */
    private static final class JsonParserHolder {
        static JsonObject parse(Response response) {
            return Json.parse(new String(response.body(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String values(String vitalData) {
        if (vitalData == null) {
            return "";
        }
        try {
            JsonElement parsed = Json.parse(vitalData.replace("\\\\n", " ").replace("\\", "\""));
            if (!parsed.isJsonObject()) {
                return vitalData;
            }
            StringBuilder out = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("P") || entry.getKey().equals("N") || entry.getValue().isJsonNull()) {
                    continue;
                }
                String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : Json.write(entry.getValue());
                if (value.isBlank()) {
                    continue;
                }
                if (out.length() > 0) {
                    out.append(", ");
                }
                out.append(entry.getKey()).append(' ').append(value);
            }
            return out.toString();
        } catch (RuntimeException e) {
            return vitalData;
        }
    }

    private static String vitalName(int type) {
        switch (type) {
            case 1: return "Blood pressure";
            case 2: return "Blood glucose";
            case 3: return "Sleep";
            case 4: return "Mood";
            case 5: return "Asthma triggers";
            case 6: return "Weight";
            case 7: return "Height";
            case 8: return "Exercise";
            case 9: return "Cholesterol";
            case 10: return "Immunization";
            case 11: return "Procedure";
            case 12: return "Family history";
            case 13: return "Pulse oximetry";
            case 14: return "Temperature";
            case 15: return "Protime/INR";
            case 16: return "A1C";
            case 19: return "Body measurements";
            case 20: return "Medication taken";
            case 21: return "ECG";
            case 30: return "Pain level";
            case 31: return "Peak flow";
            case 55: return "Score";
            default: return "Vital " + type;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private static String userID(Store store, String nameOrId) {
        if (nameOrId == null || nameOrId.isBlank()) {
            throw HttpError.badRequest("userID is required");
        }
        return Json.str(AccountRoutes.requireAccount(store, nameOrId.trim()), "userID");
    }

    private static long number(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT).trim();
    }

    @SafeVarargs
    private static <T> T firstNonNull(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
