// Backend stand-in (project's own test server): the patient home and tools — receipts, last visit,
// the health assistant (an outside service: it answers from what it is sent and the stored profile),
// custom fields (health discount program, cognitive assessment) and the assistant's consent status.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Receipts: getTransaction (ServiceHandler.getTransactionDetails, POST
 * PaymentTransactions/GetTransactions {userID}) answers {list: [{transactionTime (epoch ms text),
 * transactionDate, type ("0" visit fee, "1" subscription, "2" refund), transactionType, amount,
 * cardEnding, description, transactionData (JSON text {description, item, card})}]}: the user's
 * charges that went through ({@link PaymentRoutes} "charges" with status "charged") and paid
 * hosted-page payments ("payments" with status "success").
 * <p>
 * Last visit: lastAssessment (GET Assessments/LastAssessment/{username}) answers the user's latest
 * encounter ({@link VisitRoutes} "encounters") with its encounterID as a number; 404 without one.
 * <p>
 * Health assistant: getAnswerFromGPT (POST ChatJalmeRen/AskOpenEndedQuestion, header token = user id,
 * {me, clinicID, question}) answers {choices: [{message: {role, content}}]}: the content repeats the
 * last question of the conversation sent ("... Q: question? A: ... Q: question?") and, with "me",
 * the health profile it was given. getHealthProfile (POST ChatJalmeRen/GetHealthProfile, {username})
 * answers {age, gender, medications, allergies, conditions, bp, glucose} from the stored profile and
 * the user's rows of the PHR tables ("medications", "allergies", "conditions", "vitals"; the legacy
 * "legacyMedications" and "legacyVitals") when those areas keep them. Table "assistantQuestions".
 * <p>
 * Assistant consent: getUserGPTStatus (POST UserStatus/List, {username, statusType}) answers
 * {consent, consentDate} of the recorded status, 404 when none; addUserGPTStatus (POST
 * UserStatus/Add) records it. Table "userStatuses" (userID|statusType).
 * <p>
 * Custom fields: updateCustomFields (POST Profile/UpdateCustomFields, {username (user name or id),
 * fields: {...}}) merges the fields into the profile's "customFields" (JSON text, as
 * UserProfileNew reads it); getCustomFields (POST Profile/GetCustomFields, {patientID}) answers them
 * as an object (HDSTATUS, COGNIFIT, lastEncounter ...).
 * <p>
 * e-shop (an outside shop; its sign-in only): eShopCheckLogin (POST Mims/EShop, EShopCheckLogin
 * {username, userID, clinicID, url, eShopToken}) with url "oms/apiV2/checklogin" opens a shop session
 * of the account → {sta: 1, tk}; the shop's other checks (payment set up, charge or prescription done)
 * need that session's tk and answer {sta: 0, tk}: nothing is set up or done in this stand-in.
 * eShopSignature (POST Mims/EShopSignature, {username, userID, eShopToken}) signs the session →
 * {baseUrl (this server's "eshop"), uid, gmd, tk, rt, signature}; the shop page (POST
 * eshop/web/apiV2/getwebview, form uid, tk, rt, ss, wv) answers an HTML page for a valid signature,
 * else 401. Table "eShopSessions" (tk).
 */
public final class HomeRoutes implements RouteGroup {

    public static final String ASSISTANT_QUESTIONS = "assistantQuestions";
    public static final String USER_STATUSES = "userStatuses";
    public static final String ESHOP_SESSIONS = "eShopSessions";

    /** PHR tables read for the assistant's health profile, when another area keeps them. */
    private static final String[] MEDICATION_TABLES = {"medications", LegacyRoutes.LEGACY_MEDICATIONS};
    private static final String[] ALLERGY_TABLES = {"allergies", "userAllergies"};
    private static final String[] CONDITION_TABLES = {"conditions", "userConditions"};
    private static final String[] VITAL_TABLES = {"vitals", LegacyRoutes.LEGACY_VITALS};
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    private static final String[] NAME_KEYS = {"name", "medicationName", "drugName", "displayName",
            "conditionName", "condition", "allergyName", "allergy", "description", "title"};

    @Override
    public void register(Router router, Store store) {
        router.post("PaymentTransactions/GetTransactions", request -> transactions(store, request));
        router.get("Assessments/LastAssessment/{username}", request -> lastAssessment(store, request.param("username")));
        router.post("ChatJalmeRen/AskOpenEndedQuestion", request -> ask(store, request));
        router.post("ChatJalmeRen/GetHealthProfile", request -> {
            JsonObject account = accountOf(store, request, Json.text(request.json(), "username", "userName", "userID"));
            return Response.json(healthProfile(store, Json.str(account, "userID")));
        });
        router.post("UserStatus/List", request -> {
            JsonObject body = request.json();
            JsonObject account = accountOf(store, request, Json.text(body, "username", "userName", "userID"));
            String key = Json.str(account, "userID") + "|" + statusType(body);
            JsonObject status = store.table(USER_STATUSES).get(key);
            if (status == null) {
                throw HttpError.notFound("No status recorded");
            }
            return Response.json(Json.object("consent", Json.bool(status, false, "consent"),
                    "consentDate", Json.str(status, "consentDate"), "statusType", Json.integer(status, "statusType")));
        });
        router.post("UserStatus/Add", request -> {
            JsonObject body = request.json();
            JsonObject account = accountOf(store, request, Json.text(body, "username", "userName", "userID"));
            String userID = Json.str(account, "userID");
            int type = statusType(body);
            boolean consent = Json.bool(body, true, "consent", "accepted", "status");
            String date = Json.text(body, "consentDate", "date");
            store.table(USER_STATUSES).put(userID + "|" + type, Json.object(
                    "userID", userID, "statusType", type, "consent", consent,
                    "consentDate", date != null ? date : String.valueOf(System.currentTimeMillis())));
            return Response.ok("Status saved");
        });
        router.post("Profile/UpdateCustomFields", request -> {
            JsonObject body = request.json();
            JsonObject account = AccountRoutes.requireAccount(store,
                    Json.text(body, "username", "userName", "userID", "patientID"));
            String userID = Json.str(account, "userID");
            JsonObject profile = ProfileRoutes.requireProfile(store, userID);
            JsonObject fields = Json.objectOrText(profile, "customFields");
            JsonObject changes = Json.objectOrText(body, "fields");
            if (changes.size() == 0) {
                throw HttpError.badRequest("fields are required");
            }
            Json.mergeNonNull(fields, changes);
            ProfileRoutes.applyChanges(store, userID, Json.object("customFields", Json.write(fields)));
            return Response.ok("Custom fields updated");
        });
        router.post("Mims/EShop", request -> eShop(store, request));
        router.post("Mims/EShopSignature", request -> eShopSignature(store, request));
        router.post("eshop/web/apiV2/getwebview", request -> eShopPage(store, request));
        router.post("Profile/GetCustomFields", request -> {
            JsonObject body = request.json();
            JsonObject account = AccountRoutes.requireAccount(store,
                    Json.text(body, "patientID", "userID", "username", "userName"));
            JsonObject profile = ProfileRoutes.requireProfile(store, Json.str(account, "userID"));
            return Response.json(Json.objectOrText(profile, "customFields"));
        });
    }

    // ---------------------------------------------------------------- receipts

    private Response transactions(Store store, Request request) {
        JsonObject account = AccountRoutes.requireAccount(store,
                Json.text(request.json(), "userID", "userId", "username"));
        String userID = Json.str(account, "userID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject charge : store.table(PaymentRoutes.CHARGES).all()) {
            if ("charged".equals(Json.str(charge, "status")) && belongsTo(store, charge, userID)) {
                rows.add(receipt(charge, Json.str(charge, "kind"), smallestUnits(store, charge)));
            }
        }
        for (JsonObject payment : store.table(PaymentRoutes.PAYMENTS).all()) {
            if ("success".equals(Json.str(payment, "status")) && userID.equals(Json.str(payment, "userID"))) {
                rows.add(receipt(payment, Json.str(payment, "service"), 1));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Json.str(r, "transactionTime"))).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Response.json(Json.object("list", list));
    }

    private static boolean belongsTo(Store store, JsonObject charge, String userID) {
        String owner = Json.text(charge, "userID", "userId", "patientID", "chargeuser_id", "username", "email");
        if (owner == null) {
            return false;
        }
        return AccountRoutes.findAccount(store, owner).map(a -> userID.equals(Json.str(a, "userID"))).orElse(false);
    }

    /**
     * How many of a charge's units make one currency unit: Stripe charges come in the currency's smallest
     * unit, by the clinic's payment currencyMultiplier (100 when it names none); Nexio's are in currency units.
     */
    private static double smallestUnits(Store store, JsonObject charge) {
        if (!Json.str(charge, "kind").startsWith("stripe.")) {
            return 1;
        }
        JsonObject clinic = store.table(ClinicRoutes.CLINICS).get(Json.text(charge, "clinicID", "clinicId"));
        JsonObject config = clinic == null ? new JsonObject() : Json.objectOrText(clinic, "clinicConfig");
        Double multiplier = Json.number(Json.objectOrText(config, "payment"), "currencyMultiplier");
        return multiplier == null ? 100 : multiplier;
    }

    private static JsonObject receipt(JsonObject row, String kind, double units) {
        long time = row.has("paidAt") ? row.get("paidAt").getAsLong()
                : row.has("createdAt") ? row.get("createdAt").getAsLong() : System.currentTimeMillis();
        String description = Json.text(row, "description", "item", "planName");
        String item = Json.text(row, "item", "planName", "subscriptionName");
        String kindText = kind == null ? "" : kind.toLowerCase(Locale.ROOT);
        String type;
        if (Json.bool(row, false, "refund") || kindText.contains("refund")) {
            type = "2";
        } else if (Json.text(row, "planID", "planId", "subscriptionID", "subscriptionPlanId") != null
                || kindText.contains("subscription")) {
            type = "1";
        } else {
            type = "0";
        }
        String cardEnding = Json.text(row, "cardEnding", "last4", "cardLast4");
        JsonObject data = Json.object("description", description, "item", item);
        String cardType = Json.text(row, "cardType", "brand");
        if (cardType != null && cardEnding != null) {
            data.add("card", Json.object("cardType", cardType, "cardNumber", "************" + cardEnding));
        }
        return Json.object(
                "transactionTime", String.valueOf(time),
                "transactionDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(time)),
                "type", type,
                "transactionType", kind,
                "amount", amount(Json.text(row, "amount", "fee", "total"), units),
                "cardEnding", cardEnding,
                "description", description,
                "transactionData", Json.write(data));
    }

    private static String amount(String amount, double units) {
        return amount == null || units == 1 ? amount : String.valueOf(Double.parseDouble(amount) / units);
    }

    // ---------------------------------------------------------------- last visit

    private Response lastAssessment(Store store, String username) {
        JsonObject account = AccountRoutes.requireAccount(store, username);
        String userID = Json.str(account, "userID");
        JsonObject last = store.table(VisitRoutes.ENCOUNTERS)
                .filter(e -> userID.equals(Json.text(e, "userID", "patientID", "userId"))).stream()
                .filter(e -> Json.integer(e, "encounterID") != null)
                .max(Comparator.comparingInt(e -> Json.integer(e, "encounterID")))
                .orElseThrow(() -> HttpError.notFound("No visit yet"));
        JsonObject answer = last.deepCopy();
        answer.addProperty("encounterID", Json.integer(last, "encounterID"));
        return Response.json(answer);
    }

    // ---------------------------------------------------------------- health assistant

    private Response ask(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = accountOf(store, request, Json.text(body, "username", "userID"));
        String conversation = Json.str(body, "question");
        if (conversation == null || conversation.isBlank()) {
            throw HttpError.badRequest("question is required");
        }
        String question = lastQuestion(conversation);
        boolean me = Json.bool(body, false, "me");
        String userID = Json.str(account, "userID");

        StringBuilder answer = new StringBuilder("A: You asked: \"").append(question).append("\".");
        if (me) {
            answer.append(" The health profile used: ").append(profileSummary(healthProfile(store, userID))).append('.');
        }

        store.table(ASSISTANT_QUESTIONS).put(store.newId(), Json.object(
                "userID", userID, "clinicID", Json.str(body, "clinicID"), "me", me,
                "question", question, "conversation", conversation, "answer", answer.toString(),
                "createdAt", System.currentTimeMillis()));
        JsonObject message = Json.object("role", "assistant", "content", answer.toString());
        JsonArray choices = new JsonArray();
        choices.add(Json.object("index", 0, "message", message));
        return Response.json(Json.object("choices", choices));
    }

    /** The text after the conversation's last "Q:" (the question just asked). */
    static String lastQuestion(String conversation) {
        int at = conversation.lastIndexOf("Q:");
        String question = at >= 0 ? conversation.substring(at + 2) : conversation;
        int answer = question.indexOf(" A:");
        if (answer >= 0) {
            question = question.substring(0, answer);
        }
        return question.trim();
    }

    private static String profileSummary(JsonObject profile) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : profile.entrySet()) {
            String value = entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString();
            parts.add(entry.getKey() + " " + (value.isEmpty() ? "unknown" : value));
        }
        return String.join(", ", parts);
    }

    /** The assistant's view of a user's health: from the profile and the PHR tables kept by other areas. */
    private static JsonObject healthProfile(Store store, String userID) {
        JsonObject profile = ProfileRoutes.requireProfile(store, userID);
        String gender = Json.text(profile, "gender");
        String genderText = gender == null ? "" : switch (gender) {
            case "0" -> "Male";
            case "1" -> "Female";
            case "2" -> "Other";
            default -> gender;
        };
        String bp = "";
        String glucose = "";
        JsonObject latestBp = latestVital(store, userID, "bp", "bloodPressure", "blood pressure", "systolic");
        if (latestBp != null) {
            String systolic = Json.text(latestBp, "systolic", "value1", "sys");
            String diastolic = Json.text(latestBp, "diastolic", "value2", "dia");
            bp = systolic != null && diastolic != null ? systolic + "/" + diastolic
                    : nullToEmpty(Json.text(latestBp, "value", "vitalData", "data"));
        }
        JsonObject latestGlucose = latestVital(store, userID, "glucose", "bloodGlucose", "blood glucose");
        if (latestGlucose != null) {
            glucose = nullToEmpty(Json.text(latestGlucose, "glucose", "value", "value1", "vitalData", "data"));
        }
        return Json.object(
                "age", age(Json.text(profile, "dob", "birthdate", "dateOfBirth")),
                "gender", genderText,
                "medications", names(store, userID, MEDICATION_TABLES),
                "allergies", names(store, userID, ALLERGY_TABLES),
                "conditions", names(store, userID, CONDITION_TABLES),
                "bp", bp,
                "glucose", glucose);
    }

    /** Whole years since a birth date (yyyy-MM-dd, MM/dd/yyyy or epoch milliseconds); "" if unknown. */
    static String age(String dob) {
        if (dob == null || dob.isBlank()) {
            return "";
        }
        try {
            LocalDate born;
            if (dob.matches("-?\\d{9,}")) {
                born = new Date(Long.parseLong(dob)).toInstant().atZone(java.time.ZoneOffset.UTC).toLocalDate();
            } else if (dob.matches("\\d{1,2}/\\d{1,2}/\\d{4}.*")) {
                String[] p = dob.substring(0, dob.indexOf(' ') > 0 ? dob.indexOf(' ') : dob.length()).split("/");
                born = LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            } else {
                born = LocalDate.parse(dob.length() >= 10 ? dob.substring(0, 10) : dob);
            }
            return String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String names(Store store, String userID, String... tables) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject row : userRows(store, userID, tables)) {
            String name = Json.text(row, NAME_KEYS);
            if (name != null) {
                names.add(name);
            }
        }
        return String.join(", ", names);
    }

    private static JsonObject latestVital(Store store, String userID, String... kinds) {
        JsonObject latest = null;
        long latestTime = Long.MIN_VALUE;
        for (JsonObject row : userRows(store, userID, VITAL_TABLES)) {
            String kind = nullToEmpty(Json.text(row, "vitalType", "type", "vitalTypeName", "name", "searchId", "vitalTypeID"))
                    .toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String k : kinds) {
                if (kind.contains(k.toLowerCase(Locale.ROOT)) || (row.has(k) && !row.get(k).isJsonNull())) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                continue;
            }
            long time = 0;
            String when = Json.text(row, "createdAt", "vitalDate", "date", "recordDate");
            if (when != null && when.matches("\\d+")) {
                time = Long.parseLong(when);
            }
            if (latest == null || time >= latestTime) {
                latest = row;
                latestTime = time;
            }
        }
        return latest;
    }

    /** The user's rows of the named tables that exist in the store (tables are not created here). */
    private static List<JsonObject> userRows(Store store, String userID, String... tables) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> existing = store.tableNames();
        for (String table : tables) {
            if (existing.contains(table)) {
                rows.addAll(store.table(table).filter(r -> userID.equals(Json.text(r, "userID", "userId", "patientID"))));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- e-shop sign-in

    private Response eShop(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = accountOf(store, request, Json.text(body, "username", "userID"));
        String userID = Json.str(account, "userID");
        String url = Json.str(body, "url");
        if ("oms/apiV2/checklogin".equals(url)) {
            String tk = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            store.table(ESHOP_SESSIONS).put(tk, Json.object("tk", tk, "userID", userID,
                    "clinicID", Json.str(body, "clinicID"), "createdAt", System.currentTimeMillis()));
            return Response.json(Json.object("sta", 1, "tk", tk));
        }
        JsonObject session = eShopSession(store, Json.str(body, "eShopToken"), userID);
        return Response.json(Json.object("sta", 0, "tk", Json.str(session, "tk")));
    }

    private Response eShopSignature(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = accountOf(store, request, Json.text(body, "username", "userID"));
        String userID = Json.str(account, "userID");
        JsonObject session = eShopSession(store, Json.str(body, "eShopToken"), userID);
        String uid = Json.str(account, "username") != null ? Json.str(account, "username") : userID;
        long rt = System.currentTimeMillis() / 1000;
        String tk = Json.str(session, "tk");
        String signature = sign(uid, userID, tk, rt);
        store.table(ESHOP_SESSIONS).update(tk, row -> row.addProperty("signature", signature));
        return Response.json(Json.object("baseUrl", request.baseUrl() + "eshop", "uid", uid, "gmd", userID,
                "tk", tk, "rt", rt, "signature", signature));
    }

    private Response eShopPage(Store store, Request request) {
        Map<String, String> form = new java.util.HashMap<>();
        for (String pair : request.bodyText().split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, at), java.nio.charset.StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(at + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        JsonObject session = store.table(ESHOP_SESSIONS).get(form.get("tk"));
        if (session == null || form.get("ss") == null || !form.get("ss").equals(Json.str(session, "signature"))) {
            throw new HttpError(401, "The shop could not sign you in");
        }
        return Response.html("<html><body><h1>eShop</h1><p>Signed in as " + escape(form.get("uid"))
                + "</p><p>" + escape(String.valueOf(form.get("wv"))) + "</p></body></html>");
    }

    private static JsonObject eShopSession(Store store, String tk, String userID) {
        JsonObject session = tk == null ? null : store.table(ESHOP_SESSIONS).get(tk);
        if (session == null || !userID.equals(Json.str(session, "userID"))) {
            throw new HttpError(401, "No shop session");
        }
        return session;
    }

    private static String sign(String uid, String gmd, String tk, long rt) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((uid + "|" + gmd + "|" + tk + "|" + rt).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- helpers

    /** The account of a call: the named user, else the user id in the "token" header. */
    private static JsonObject accountOf(Store store, Request request, String name) {
        if (name != null) {
            var account = AccountRoutes.findAccount(store, name);
            if (account.isPresent()) {
                return account.get();
            }
        }
        return AccountRoutes.requireAccount(store, request.header("token"));
    }

    private static int statusType(JsonObject body) {
        Integer type = Json.integer(body, "statusType", "type");
        return type == null ? 100 : type;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
