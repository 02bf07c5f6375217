// Backend stand-in (project's own test server): the shared pick lists — a clinic's practices, subscription plans, OEM locations.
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
import java.util.List;
import java.util.Locale;

/**
 * Calls getclinicListShort (GET Clinics/List/Short/{CLINICID}) and getcliniclist /
 * getcliniclistInProfile (GET Clinics/List/{CLINICID}/{PatientID}/{UserID}): the clinics of the
 * OEM of CLINICID (table "clinics" of ClinicRoutes, same oemID), as model.ClinicListForProfile
 * {list: [ClinicData {clinicID, clinicConfig (JSON text), member}]}. A main clinic (mainClinic
 * true) routes its patients to its practices, so it is not listed itself. member is true when the
 * user (UserID, else PatientID) is a patient of that clinic (table "clinicPatients").
 *
 * getSubscriptions (GET Subscription/Plans/List/{CLINICID}/{UserID}/{companyCodes}): the active
 * plans of table "subscriptionPlans" {id, clinicID, name, description, amount, initialCharge,
 * percentDiscount, active, numberOfDaysBeforeCharge, cancelationDays, companyCodes} for the clinic
 * (plans without clinicID serve every clinic), as model.SubscriptionsModel {list}. A plan with
 * companyCodes (list or comma-separated text) is offered only to a caller sending one of those
 * codes; "*" sends none.
 *
 * cliniclist (GET ExternalData/OEM/Text/{OEMID}): the locations of the OEM's clinics, from the
 * "centers" of their configurations, as model.ClinicResponse {locations: [{name, address, city,
 * state, zip, phone, hours, lat}]}.
 *
 * healthpluscall (GET Web/WebLinks/{username}): the user's Health Plus page as
 * model.EasySumRepModel {title, url}: the row of table "webLinks" keyed by the user name, else the
 * "healthPlusUrl" of the configuration of the user's clinic; 404 when there is none.
 */
public final class CoreRoutes implements RouteGroup {

    public static final String WEB_LINKS = "webLinks";

    @Override
    public void register(Router router, Store store) {
        router.get("Clinics/List/Short/{CLINICID}", request -> clinicList(store, request.param("CLINICID"), null));
        router.get("Clinics/List/{CLINICID}/{PatientID}/{UserID}", request -> clinicList(store, request.param("CLINICID"),
                userOf(request)));
        router.get("Subscription/Plans/List/{CLINICID}/{UserID}/{companyCodes}", request -> subscriptionPlans(store, request));
        router.get("ExternalData/OEM/Text/{OEMID}", request -> oemLocations(store, request.param("OEMID")));
        router.get("Web/WebLinks/{username}", request -> webLink(store, request.param("username")));
    }

    private static String userOf(Request request) {
        String user = request.param("UserID");
        return user == null || user.isBlank() || "0".equals(user) ? request.param("PatientID") : user;
    }

    private static Response clinicList(Store store, String clinicID, String userID) {
        JsonObject clinic = ClinicRoutes.requireClinic(store, clinicID);
        String oemID = Json.str(clinic, "oemID");
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table(ClinicRoutes.CLINICS).all()) {
            boolean sameOem = oemID == null ? Json.str(row, "clinicID").equals(Json.str(clinic, "clinicID"))
                    : oemID.equals(Json.str(row, "oemID"));
            if (!sameOem || Json.bool(row, false, "mainClinic")) {
                continue;
            }
            String id = Json.str(row, "clinicID");
            boolean member = userID != null
                    && store.table(ClinicRoutes.CLINIC_PATIENTS).contains(id + "|" + userID);
            list.add(Json.object(
                    "clinicID", id,
                    "clinicConfig", configText(row),
                    "member", member));
        }
        return Response.json(Json.object("list", list));
    }

    /** The clinic configuration as the app's models read it: JSON text, extendedSettings as text too. */
    private static String configText(JsonObject clinic) {
        JsonObject config = Json.objectOrText(clinic, "clinicConfig").deepCopy();
        if (config.has("extendedSettings")) {
            config.add("extendedSettings", Json.asJsonText(config.get("extendedSettings")));
        }
        if (!config.has("config") && Json.str(clinic, "name") != null) {
            config.add("config", Json.object("name", Json.str(clinic, "name")));
        }
        return Json.write(config);
    }

    private static Response subscriptionPlans(Store store, Request request) {
        String clinicID = request.param("CLINICID");
        List<String> asked = new ArrayList<>();
        String codes = request.param("companyCodes");
        if (codes != null && !codes.isBlank() && !"*".equals(codes.trim())) {
            for (String code : codes.split(",")) {
                if (!code.isBlank()) {
                    asked.add(code.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject plan : store.table(ClinicRoutes.SUBSCRIPTION_PLANS).all()) {
            String planClinic = Json.str(plan, "clinicID");
            if (planClinic != null && !planClinic.equals(clinicID)) {
                continue;
            }
            if (!Json.bool(plan, true, "active")) {
                continue;
            }
            List<String> planCodes = textList(plan.get("companyCodes"));
            if (!planCodes.isEmpty() && planCodes.stream().noneMatch(c -> asked.contains(c.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            JsonObject out = plan.deepCopy();
            out.remove("clinicID");
            out.remove("companyCodes");
            list.add(out);
        }
        return Response.json(Json.object("list", list));
    }

    private static List<String> textList(JsonElement value) {
        List<String> values = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return values;
        }
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (e.isJsonPrimitive()) {
                    values.add(e.getAsString().trim());
                }
            }
        } else if (value.isJsonPrimitive()) {
            for (String s : value.getAsString().split(",")) {
                if (!s.isBlank()) {
                    values.add(s.trim());
                }
            }
        }
        return values;
    }

    private static Response webLink(Store store, String username) {
        JsonObject account = AccountRoutes.requireAccount(store, username);
        JsonObject link = store.table(WEB_LINKS).get(Json.str(account, "username"));
        if (link == null) {
            link = store.table(WEB_LINKS).get(username);
        }
        if (link != null && Json.text(link, "url") != null) {
            return Response.json(Json.object("title", Json.text(link, "title"), "url", Json.text(link, "url")));
        }
        JsonObject profile = ProfileRoutes.findProfile(store, Json.str(account, "userID"));
        String clinicID = profile == null ? null : Json.text(profile, "clinicID");
        JsonObject clinic = clinicID == null ? null : store.table(ClinicRoutes.CLINICS).get(clinicID);
        if (clinic != null) {
            JsonObject config = Json.objectOrText(clinic, "clinicConfig");
            String url = Json.text(config, "healthPlusUrl");
            if (url == null) {
                url = Json.text(Json.obj(config, "config"), "healthPlusUrl");
            }
            if (url == null) {
                url = Json.text(Json.objectOrText(config, "extendedSettings"), "healthPlusUrl");
            }
            if (url != null) {
                return Response.json(Json.object("title", "Health Plus", "url", url));
            }
        }
        throw HttpError.notFound("No Health Plus page for this user");
    }

    private static Response oemLocations(Store store, String oemID) {
        JsonArray locations = new JsonArray();
        for (JsonObject clinic : store.table(ClinicRoutes.CLINICS).all()) {
            if (oemID == null || !oemID.equals(Json.str(clinic, "oemID"))) {
                continue;
            }
            JsonObject config = Json.objectOrText(clinic, "clinicConfig");
            JsonArray centers = Json.arr(config, "centers");
            if (centers.size() == 0) {
                centers = Json.arr(Json.obj(config, "config"), "centers");
            }
            for (JsonElement center : centers) {
                if (!center.isJsonObject()) {
                    continue;
                }
                JsonObject c = center.getAsJsonObject();
                locations.add(Json.object(
                        "name", Json.text(c, "name"),
                        "address", Json.text(c, "address"),
                        "city", Json.text(c, "city"),
                        "state", Json.text(c, "state"),
                        "zip", Json.text(c, "zip", "zipCode"),
                        "phone", Json.text(c, "phone"),
                        "hours", Json.text(c, "hours"),
                        "lat", Json.text(c, "lat", "latitude")));
            }
        }
        return Response.json(Json.object("locations", locations));
    }
}
