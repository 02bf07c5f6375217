// Backend stand-in (project's own test server): communications — secure messaging, the notification
// inbox, the video session token, phone call tokens and call status, cancelled encounters and the GGH
// patient account the notification commands set up.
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

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secure messaging (model.ConversationListAPI / ConversationList / User / ChatmessageResponse /
 * Chatmessage): conversationList (GET TextMessaging/Conversations/{USERID}) → {conversationList:
 * [{conversationID, users: [{userID, email, screenName, firstName, lastName, imageURL}],
 * lastMessage, lastMessageTime, hasNewMessage}]}, the creator first in users; createConversation
 * (POST TextMessaging/CreateConversation {userID, users: [user id, user name or e-mail]}) → the
 * conversation of exactly these people, the existing one if there is; 404 for an unknown person.
 * chatmessageAPI (GET TextMessaging/GetMessages/{USERID}/{CONID}/{MSSGID}/{DIRECT}/{COUNT}) →
 * {chatmessageList: [{messageID, email, screenName, message, messageTime, url}]}, newest first: the
 * COUNT newest, or with MSSGID other than 0 the COUNT messages before it (DIRECT 0) or after it
 * (DIRECT 1). sendMessage (POST TextMessaging/SendMessage {userID, conversationID, messages:
 * [{userID, message, url, encryptionKey}]}): one message per send (the sender's copy, else the
 * first), unread for the other members → {status, messageID}. deleteMessage (POST
 * TextMessaging/deleteMessage {userID, messageID}: only the sender's own; 404 otherwise),
 * deleteMessageAPI (POST TextMessaging/deleteConversation {userID, conversationID}: the
 * conversation leaves that user's list, and comes back with the next message), clearNewMessageFlag
 * (POST TextMessaging/ClearNewMessageFlag {userID, conversationID}). Only members reach a
 * conversation (404 otherwise). Times are epoch milliseconds as text.
 * <p>
 * Notification inbox: the rows of table "notifications" that {@link ProviderRoutes} files for each
 * recipient ({id, userID, senderID, title, message, command, read, created, …}). getInbox (GET
 * User/Inbox/{loginUserId}/{count1}/{count2}/{count3}: count1 rows skipped, at most count2 rows,
 * count3 the message type, 0 = all) → InboxMsgs {messageList: [{id, subject, messageFormatted,
 * messageTime, senderImage, command, isNew}]}, newest first; deleteNotification (POST
 * User/Inbox/Delete {userID, messageIDList}) removes that user's rows; setNotificationStatus (POST
 * Notifications/SetNotificationStatus, header token = user id, {notificationID}) marks one read (404
 * for another user's or an unknown one).
 * <p>
 * Video visit: getZoomToken (POST system/ZoomToken, header token = user id, {clinicID, app_key,
 * tpc, user_identity, role_type}) → {jwt}: an HS256 JWT for session tpc, which must be a stored
 * encounter (table "encounters" of {@link VisitRoutes}) the user takes part in (patient, provider,
 * attending provider or submitter) or any provider (profile providerStatus "C") may join; 400
 * without tpc, 404 for an unknown encounter or user, 401 for another patient's. Each token is recorded in "zoomTokens". deleteEncounter (POST Encounters/Delete
 * {userID, encounters: [ids]}) removes the user's encounters (404 if one is unknown or not theirs).
 * <p>
 * Phone calls (the Twilio voice service is not rebuilt): getTwilioToken (POST generate-token
 * {identity}) → {token}, a voice access token (HS256 JWT) for that identity, recorded in
 * "twilioTokens"; getCallStatus (POST getCallStatus {sid}) answers from table "twilioCalls" (keyed
 * by sid: {ParentCallSid, id, updatedAt, CallStatus}, written by whoever plays the phone service):
 * {response: [that row]}; 404 for a call not stored.
 * <p>
 * Text messages (the SMS service is not rebuilt): sendSMS (POST Sms/SendMessageToThirdParty
 * SendSmsRequest {userID, phoneNumber, message}) is kept in table "smsMessages" (new id, with
 * sentAt); 400 without a number or message.
 * <p>
 * GGH symptom-checker accounts (an outside service): getCreateGGH (POST account/CreatePatient
 * CreateGGHUser) stores the account in "gghPatients" (keyed by username, with a session token) →
 * SymptomsloginAPI {status "Success" / "UserExists" / "InvalidActivationCode", msg, username, token,
 * dateOfBirth}; updateUsers (POST patient/profile, header token = that session token, UpdateGGH)
 * stores the profile on the account → {status, msg}; 401 for an unknown token.
 * <p>
 * Tables: "conversations" (conversationID: {conversationID, members: [user ids], hiddenFor,
 * unreadFor, lastMessage, lastMessageTime, created}), "chatMessages" (messageID: {messageID,
 * conversationID, senderID, message, url, encryptionKey, messageTime}), "zoomTokens",
 * "twilioTokens", "twilioCalls", "gghPatients".
 */
public final class CommsRoutes implements RouteGroup {

    public static final String CONVERSATIONS = "conversations";
    public static final String CHAT_MESSAGES = "chatMessages";
    public static final String ZOOM_TOKENS = "zoomTokens";
    public static final String TWILIO_TOKENS = "twilioTokens";
    public static final String TWILIO_CALLS = "twilioCalls";
    public static final String GGH_PATIENTS = "gghPatients";
    public static final String SMS_MESSAGES = "smsMessages";

    /** How long a video session or phone token is valid. */
    private static final long TOKEN_LIFETIME_SECONDS = 2 * 60 * 60;

    /** The signing key of the tokens this server issues; new at every start. */
    private final byte[] signingKey = new byte[32];

    public CommsRoutes() {
        new SecureRandom().nextBytes(signingKey);
    }

    @Override
    public void register(Router router, Store store) {
        router.get("TextMessaging/Conversations/{USERID}", request -> conversations(store, request.param("USERID")));
        router.post("TextMessaging/CreateConversation", request -> createConversation(store, request.json()));
        router.get("TextMessaging/GetMessages/{USERID}/{CONID}/{MSSGID}/{DIRECT}/{COUNT}", request -> messages(store, request));
        router.post("TextMessaging/SendMessage", request -> sendMessage(store, request.json()));
        router.post("TextMessaging/deleteMessage", request -> deleteMessage(store, request.json()));
        router.post("TextMessaging/deleteConversation", request -> deleteConversation(store, request.json()));
        router.post("TextMessaging/ClearNewMessageFlag", request -> clearNewMessageFlag(store, request.json()));

        router.get("User/Inbox/{loginUserId}/{count1}/{count2}/{count3}", request -> inbox(store, request));
        router.post("User/Inbox/Delete", request -> deleteNotifications(store, request.json()));
        router.post("Notifications/SetNotificationStatus", request -> setNotificationStatus(store, request));

        router.post("system/ZoomToken", request -> zoomToken(store, request));
        router.post("Encounters/Delete", request -> deleteEncounters(store, request.json()));

        router.post("generate-token", request -> twilioToken(store, request.json()));
        router.post("getCallStatus", request -> callStatus(store, request.json()));
        router.post("Sms/SendMessageToThirdParty", request -> {
            JsonObject body = request.json();
            if (Json.text(body, "phoneNumber") == null || Json.text(body, "message") == null) {
                throw HttpError.badRequest("phoneNumber and message are required");
            }
            String id = store.newId();
            JsonObject sms = body.deepCopy();
            sms.addProperty("id", id);
            sms.addProperty("sentAt", System.currentTimeMillis());
            store.table(SMS_MESSAGES).put(id, sms);
            return Response.ok("Message sent");
        });

        router.post("account/CreatePatient", request -> createGghPatient(store, request.json()));
        router.post("patient/profile", request -> updateGghProfile(store, request));
    }

    // ------------------------------------------------------------------ messaging

    private Response conversations(Store store, String userParam) {
        String userID = Json.str(AccountRoutes.requireAccount(store, userParam), "userID");
        JsonArray list = new JsonArray();
        store.table(CONVERSATIONS).filter(c -> contains(Json.arr(c, "members"), userID) && !contains(Json.arr(c, "hiddenFor"), userID))
                .stream()
                .sorted(Comparator.comparing((JsonObject c) -> Json.str(c, "lastMessageTime", "created")).reversed())
                .forEach(c -> list.add(conversationAnswer(store, c, userID)));
        return Response.json(Json.object("conversationList", list));
    }

    private Response createConversation(Store store, JsonObject body) {
        JsonObject creator = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId"));
        String creatorID = Json.str(creator, "userID");
        Set<String> members = new LinkedHashSet<>();
        members.add(creatorID);
        for (JsonElement user : Json.arr(body, "users")) {
            String key = user.isJsonPrimitive() ? user.getAsString() : Json.text(user.getAsJsonObject(), "userID", "email", "userName");
            JsonObject account = AccountRoutes.findAccount(store, key)
                    .orElseThrow(() -> HttpError.notFound("User " + key + " not found"));
            members.add(Json.str(account, "userID"));
        }
        if (members.size() < 2) {
            throw HttpError.badRequest("A conversation needs someone else");
        }
        JsonObject existing = store.table(CONVERSATIONS).find(c -> sameMembers(Json.arr(c, "members"), members)).orElse(null);
        if (existing != null) {
            String id = Json.str(existing, "conversationID");
            store.table(CONVERSATIONS).update(id, row -> row.add("hiddenFor", without(Json.arr(row, "hiddenFor"), creatorID)));
            return Response.json(conversationAnswer(store, store.table(CONVERSATIONS).get(id), creatorID));
        }
        String id = store.newId();
        JsonArray memberArray = new JsonArray();
        members.forEach(memberArray::add);
        JsonObject row = Json.object("conversationID", id, "members", memberArray, "hiddenFor", new JsonArray(),
                "unreadFor", new JsonArray(), "lastMessage", "", "lastMessageTime", null,
                "created", String.valueOf(System.currentTimeMillis()));
        store.table(CONVERSATIONS).put(id, row);
        return Response.json(conversationAnswer(store, row, creatorID));
    }

    private Response messages(Store store, Request request) {
        String userID = Json.str(AccountRoutes.requireAccount(store, request.param("USERID")), "userID");
        JsonObject conversation = requireMembership(store, request.param("CONID"), userID);
        String conversationID = Json.str(conversation, "conversationID");
        long from = parseLong(request.param("MSSGID"), "MSSGID");
        boolean after = "1".equals(request.param("DIRECT"));
        int count = (int) parseLong(request.param("COUNT"), "COUNT");
        List<JsonObject> all = new ArrayList<>(store.table(CHAT_MESSAGES).filter(m -> conversationID.equals(Json.str(m, "conversationID"))));
        all.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(Json.str(m, "messageID"))));
        List<JsonObject> chosen = new ArrayList<>();
        if (from == 0) {
            chosen.addAll(all.subList(Math.max(0, all.size() - count), all.size()));
        } else if (after) {
            for (JsonObject m : all) {
                if (Long.parseLong(Json.str(m, "messageID")) > from && chosen.size() < count) chosen.add(m);
            }
        } else {
            List<JsonObject> before = new ArrayList<>();
            for (JsonObject m : all) {
                if (Long.parseLong(Json.str(m, "messageID")) < from) before.add(m);
            }
            chosen.addAll(before.subList(Math.max(0, before.size() - count), before.size()));
        }
        JsonArray list = new JsonArray();
        for (int i = chosen.size() - 1; i >= 0; i--) {
            list.add(messageAnswer(store, chosen.get(i)));
        }
        return Response.json(Json.object("chatmessageList", list));
    }

    private Response sendMessage(Store store, JsonObject body) {
        String senderID = Json.str(AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId")), "userID");
        JsonObject conversation = requireMembership(store, Json.text(body, "conversationID", "conversationId"), senderID);
        JsonArray copies = Json.arr(body, "messages");
        if (copies.isEmpty()) {
            throw HttpError.badRequest("messages are required");
        }
        JsonObject copy = copies.get(0).getAsJsonObject();
        for (JsonElement element : copies) {
            if (senderID.equals(Json.text(element.getAsJsonObject(), "userID"))) {
                copy = element.getAsJsonObject();
            }
        }
        String text = Json.str(copy, "message") == null ? "" : Json.str(copy, "message");
        String url = Json.str(copy, "url") == null ? "" : Json.str(copy, "url");
        if (text.isEmpty() && url.isEmpty()) {
            throw HttpError.badRequest("An empty message cannot be sent");
        }
        String messageID = store.newId();
        String time = String.valueOf(System.currentTimeMillis());
        String conversationID = Json.str(conversation, "conversationID");
        JsonObject message = Json.object("messageID", messageID, "conversationID", conversationID,
                "senderID", senderID, "message", text, "url", url, "encryptionKey", Json.str(copy, "encryptionKey"),
                "messageTime", time);
        store.table(CHAT_MESSAGES).put(messageID, message);
        store.table(CONVERSATIONS).update(conversationID, row -> {
            row.addProperty("lastMessage", preview(message));
            row.addProperty("lastMessageTime", time);
            JsonArray unread = new JsonArray();
            for (JsonElement member : Json.arr(row, "members")) {
                if (!senderID.equals(member.getAsString())) unread.add(member.getAsString());
            }
            row.add("unreadFor", unread);
            row.add("hiddenFor", new JsonArray());
        });
        return Response.json(Json.object("status", "success", "message", "Message sent", "messageID", messageID));
    }

    private Response deleteMessage(Store store, JsonObject body) {
        String userID = Json.str(AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId")), "userID");
        String messageID = Json.text(body, "messageID", "messageId");
        JsonObject message = messageID == null ? null : store.table(CHAT_MESSAGES).get(messageID);
        if (message == null || !userID.equals(Json.str(message, "senderID"))) {
            throw HttpError.notFound("Message not found");
        }
        store.table(CHAT_MESSAGES).remove(messageID);
        String conversationID = Json.str(message, "conversationID");
        JsonObject last = store.table(CHAT_MESSAGES).filter(m -> conversationID.equals(Json.str(m, "conversationID"))).stream()
                .max(Comparator.comparing((JsonObject m) -> Long.parseLong(Json.str(m, "messageID")))).orElse(null);
        store.table(CONVERSATIONS).update(conversationID, row -> {
            row.addProperty("lastMessage", last == null ? "" : preview(last));
            row.addProperty("lastMessageTime", last == null ? null : Json.str(last, "messageTime"));
        });
        return Response.ok("Message deleted");
    }

    private Response deleteConversation(Store store, JsonObject body) {
        String userID = Json.str(AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId")), "userID");
        JsonObject conversation = requireMembership(store, Json.text(body, "conversationID", "conversationId"), userID);
        store.table(CONVERSATIONS).update(Json.str(conversation, "conversationID"), row -> {
            JsonArray hidden = without(Json.arr(row, "hiddenFor"), userID);
            hidden.add(userID);
            row.add("hiddenFor", hidden);
            row.add("unreadFor", without(Json.arr(row, "unreadFor"), userID));
        });
        return Response.ok("Conversation deleted");
    }

    private Response clearNewMessageFlag(Store store, JsonObject body) {
        String userID = Json.str(AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId")), "userID");
        JsonObject conversation = requireMembership(store, Json.text(body, "conversationID", "conversationId"), userID);
        store.table(CONVERSATIONS).update(Json.str(conversation, "conversationID"),
                row -> row.add("unreadFor", without(Json.arr(row, "unreadFor"), userID)));
        return Response.ok("Messages read");
    }

    private static JsonObject requireMembership(Store store, String conversationID, String userID) {
        JsonObject conversation = conversationID == null ? null : store.table(CONVERSATIONS).get(conversationID);
        if (conversation == null || !contains(Json.arr(conversation, "members"), userID)) {
            throw HttpError.notFound("Conversation not found");
        }
        return conversation;
    }

    /** ConversationList for one member: the viewer first in users, then the others. */
    private static JsonObject conversationAnswer(Store store, JsonObject conversation, String viewerID) {
        JsonArray users = new JsonArray();
        users.add(userAnswer(store, viewerID));
        for (JsonElement member : Json.arr(conversation, "members")) {
            if (!viewerID.equals(member.getAsString())) users.add(userAnswer(store, member.getAsString()));
        }
        return Json.object("conversationID", Json.str(conversation, "conversationID"),
                "users", users,
                "lastMessage", Json.str(conversation, "lastMessage") == null ? "" : Json.str(conversation, "lastMessage"),
                "lastMessageTime", Json.str(conversation, "lastMessageTime") == null ? Json.str(conversation, "created")
                        : Json.str(conversation, "lastMessageTime"),
                "hasNewMessage", contains(Json.arr(conversation, "unreadFor"), viewerID));
    }

    /** model.User of a member, from the account and the profile. */
    private static JsonObject userAnswer(Store store, String userID) {
        JsonObject account = AccountRoutes.findAccount(store, userID).orElse(null);
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        String first = profile == null ? null : Json.str(profile, "firstName");
        String last = profile == null ? null : Json.str(profile, "lastName");
        String screenName = profile == null ? null : Json.text(profile, "screenName");
        if (screenName == null) {
            String full = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
            screenName = full.isEmpty() ? (account == null ? userID : Json.str(account, "username")) : full;
        }
        String email = account == null ? null : Json.str(account, "email");
        if (email == null && account != null) email = Json.str(account, "username");
        String image = profile == null ? null : Json.str(profile, "imageURL", "imageUrl");
        return Json.object("userID", userID, "email", email, "screenName", screenName,
                "firstName", first, "lastName", last, "imageURL", image == null ? "" : image);
    }

    /** model.Chatmessage: the sender's e-mail and name mark whose message it is. */
    private static JsonObject messageAnswer(Store store, JsonObject message) {
        JsonObject sender = userAnswer(store, Json.str(message, "senderID"));
        return Json.object("messageID", Json.str(message, "messageID"),
                "email", Json.str(sender, "email"),
                "screenName", Json.str(sender, "screenName"),
                "message", Json.str(message, "message"),
                "messageTime", Json.str(message, "messageTime"),
                "url", Json.str(message, "url"));
    }

    /** What the conversation list shows: the text, else the attachment's name (its url is JSON {photoUrl, name, type}). */
    private static String preview(JsonObject message) {
        String text = Json.str(message, "message");
        return text == null || text.isEmpty() ? Json.str(Json.objectOrText(message, "url"), "name") : text;
    }

    // ------------------------------------------------------------------ notification inbox

    private Response inbox(Store store, Request request) {
        String userID = Json.str(AccountRoutes.requireAccount(store, request.param("loginUserId")), "userID");
        int skip = (int) parseLong(request.param("count1"), "count1");
        int max = (int) parseLong(request.param("count2"), "count2");
        int type = (int) parseLong(request.param("count3"), "count3");
        List<JsonObject> rows = new ArrayList<>(store.table(ProviderRoutes.NOTIFICATIONS).filter(n -> userID.equals(Json.str(n, "userID"))
                && (type == 0 || Integer.valueOf(type).equals(Json.integer(n, "messageType")))));
        rows.sort(Comparator.comparing((JsonObject n) -> Long.parseLong(Json.str(n, "id"))).reversed());
        JsonArray list = new JsonArray();
        for (int i = skip; i < rows.size() && list.size() < max; i++) {
            JsonObject n = rows.get(i);
            JsonObject senderProfile = ProfileRoutes.findProfile(store, Json.str(n, "senderID"));
            list.add(Json.object("id", Long.parseLong(Json.str(n, "id")),
                    "subject", Json.str(n, "title"),
                    "messageFormatted", Json.str(n, "message"),
                    "messageTime", Json.str(n, "created"),
                    "senderImage", senderProfile == null ? null : Json.str(senderProfile, "imageURL"),
                    "command", Json.str(n, "command"),
                    "isNew", !Json.bool(n, false, "read")));
        }
        return Response.json(Json.object("messageList", list));
    }

    private Response deleteNotifications(Store store, JsonObject body) {
        String userID = Json.str(AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId")), "userID");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : Json.arr(body, "messageIDList")) {
            ids.add(id.getAsString());
        }
        if (ids.isEmpty()) {
            throw HttpError.badRequest("messageIDList is required");
        }
        int removed = store.table(ProviderRoutes.NOTIFICATIONS).removeIf(n -> userID.equals(Json.str(n, "userID")) && ids.contains(Json.str(n, "id")));
        if (removed == 0) {
            throw HttpError.notFound("Notification not found");
        }
        return Response.ok(removed + " notification(s) deleted");
    }

    private Response setNotificationStatus(Store store, Request request) {
        String userID = Json.str(AccountRoutes.requireAccount(store, request.header("token")), "userID");
        String id = Json.text(request.json(), "notificationID", "notificationId", "id");
        JsonObject row = id == null ? null : store.table(ProviderRoutes.NOTIFICATIONS).get(id);
        if (row == null || !userID.equals(Json.str(row, "userID"))) {
            throw HttpError.notFound("Notification not found");
        }
        store.table(ProviderRoutes.NOTIFICATIONS).update(id, n -> n.addProperty("read", true));
        return Response.ok("Notification read");
    }

    // ------------------------------------------------------------------ video visit, encounters

    private Response zoomToken(Store store, Request request) {
        JsonObject body = request.json();
        String caller = request.header("token") != null ? request.header("token") : Json.text(body, "user_identity");
        JsonObject account = AccountRoutes.requireAccount(store, caller);
        String userID = Json.str(account, "userID");
        String session = Json.text(body, "tpc");
        if (session == null || "null".equals(session)) {
            throw HttpError.badRequest("The session (tpc) is required");
        }
        JsonObject encounter = store.table(VisitRoutes.ENCOUNTERS).get(session);
        if (encounter == null) {
            throw HttpError.notFound("Encounter not found");
        }
        boolean takesPart = false;
        for (String key : new String[]{"userID", "patientID", "providerID", "attendingProviderID", "submitterID"}) {
            String value = Json.text(encounter, key);
            if (value != null && (value.equals(userID) || value.equalsIgnoreCase(Json.str(account, "username"))
                    || value.equalsIgnoreCase(Json.str(account, "email")))) {
                takesPart = true;
            }
        }
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        boolean provider = profile != null && "C".equalsIgnoreCase(Json.str(profile, "providerStatus"));
        if (!takesPart && !provider) {
            throw HttpError.unauthorized("Not a participant of this visit");
        }
        Integer role = Json.integer(body, "role_type");
        long now = System.currentTimeMillis() / 1000L;
        JsonObject claims = Json.object("app_key", Json.str(body, "app_key"), "tpc", session,
                "role_type", role == null ? 0 : role, "user_identity", userID, "version", 1,
                "iat", now, "exp", now + TOKEN_LIFETIME_SECONDS);
        String jwt = sign(claims);
        store.table(ZOOM_TOKENS).put(store.newId(), Json.object("userID", userID, "session", session,
                "clinicID", Json.str(body, "clinicID"), "roleType", role, "jwt", jwt, "issuedAt", now));
        return Response.json(Json.object("jwt", jwt));
    }

    private Response deleteEncounters(Store store, JsonObject body) {
        JsonObject account = AccountRoutes.requireAccount(store, Json.text(body, "userID", "userId"));
        String userID = Json.str(account, "userID");
        JsonArray ids = Json.arr(body, "encounters");
        if (ids.isEmpty()) {
            throw HttpError.badRequest("encounters are required");
        }
        for (JsonElement id : ids) {
            JsonObject encounter = store.table(VisitRoutes.ENCOUNTERS).get(id.getAsString());
            if (encounter == null || !(userID.equals(Json.text(encounter, "userID")) || userID.equals(Json.text(encounter, "providerID")))) {
                throw HttpError.notFound("Encounter " + id.getAsString() + " not found");
            }
        }
        for (JsonElement id : ids) {
            store.table(VisitRoutes.ENCOUNTERS).remove(id.getAsString());
        }
        return Response.ok("Encounters deleted");
    }

    // ------------------------------------------------------------------ phone calls

    private Response twilioToken(Store store, JsonObject body) {
        String identity = Json.text(body, "identity");
        if (identity == null) {
            throw HttpError.badRequest("identity is required");
        }
        long now = System.currentTimeMillis() / 1000L;
        JsonObject grants = Json.object("identity", identity, "voice", Json.object("outgoing", Json.object("application_sid", "stand-in")));
        String token = sign(Json.object("jti", UUID.randomUUID().toString(), "sub", "stand-in", "iat", now,
                "exp", now + TOKEN_LIFETIME_SECONDS, "grants", grants));
        store.table(TWILIO_TOKENS).put(store.newId(), Json.object("identity", identity, "token", token, "issuedAt", now));
        return Response.json(Json.object("token", token));
    }

    private Response callStatus(Store store, JsonObject body) {
        String sid = Json.text(body, "sid");
        if (sid == null) {
            throw HttpError.badRequest("sid is required");
        }
        JsonObject call = store.table(TWILIO_CALLS).get(sid);
        if (call == null) {
            throw HttpError.notFound("Call not found");
        }
        JsonArray response = new JsonArray();
        response.add(Json.object("ParentCallSid", Json.str(call, "ParentCallSid"), "id", Json.str(call, "id") == null ? sid : Json.str(call, "id"),
                "updatedAt", Json.str(call, "updatedAt"), "CallStatus", Json.str(call, "CallStatus", "callStatus", "status")));
        return Response.json(Json.object("response", response));
    }

    // ------------------------------------------------------------------ GGH patient account

    private Response createGghPatient(Store store, JsonObject body) {
        String username = Json.text(body, "username");
        if (username == null || Json.text(body, "password") == null) {
            throw HttpError.badRequest("username and password are required");
        }
        if (Json.text(body, "activationCode") == null) {
            return Response.json(Json.object("status", "InvalidActivationCode", "msg", "Invalid activation code", "username", username));
        }
        JsonObject existing = store.table(GGH_PATIENTS).get(username);
        if (existing != null) {
            return Response.json(Json.object("status", "UserExists", "msg", "User already exists", "username", username,
                    "dateOfBirth", Json.str(existing, "dateofBirth")));
        }
        JsonObject row = body.deepCopy();
        String token = UUID.randomUUID().toString();
        row.addProperty("token", token);
        row.addProperty("created", System.currentTimeMillis());
        store.table(GGH_PATIENTS).put(username, row);
        return Response.json(Json.object("status", "Success", "msg", "Success", "username", username, "token", token,
                "dateOfBirth", Json.str(body, "dateofBirth")));
    }

    private Response updateGghProfile(Store store, Request request) {
        String token = request.header("token");
        JsonObject patient = token == null ? null : store.table(GGH_PATIENTS).find(p -> token.equals(Json.str(p, "token"))).orElse(null);
        if (patient == null) {
            throw HttpError.unauthorized("Unknown session");
        }
        JsonObject profile = request.json();
        store.table(GGH_PATIENTS).update(Json.str(patient, "username"), row -> row.add("profile", profile.deepCopy()));
        return Response.json(Json.object("status", "Success", "msg", "Profile updated"));
    }

    // ------------------------------------------------------------------ helpers

    /** An HS256 JSON web token of the claims, signed with this server's key. */
    private String sign(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8));
            return header + "." + payload + "." + encoder.encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }

    private static long parseLong(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            throw HttpError.badRequest(name + " must be a number");
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (!element.isJsonNull() && value.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray without(JsonArray array, String value) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : array) {
            if (element.isJsonNull() || !value.equals(element.getAsString())) copy.add(element);
        }
        return copy;
    }

    private static boolean sameMembers(JsonArray array, Set<String> members) {
        if (array.size() != members.size()) {
            return false;
        }
        for (String member : members) {
            if (!contains(array, member)) return false;
        }
        return true;
    }
}
