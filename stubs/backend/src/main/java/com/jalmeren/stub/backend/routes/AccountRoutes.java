// Backend stand-in (project's own test server): accounts — sign-up, sign-in, sign-out, passwords, push tokens.
package com.jalmeren.stub.backend.routes;

import com.google.gson.JsonObject;
import com.jalmeren.stub.backend.core.HttpError;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Request;
import com.jalmeren.stub.backend.core.Response;
import com.jalmeren.stub.backend.core.RouteGroup;
import com.jalmeren.stub.backend.core.Router;
import com.jalmeren.stub.backend.core.Store;

import java.security.SecureRandom;
import java.util.Optional;
import java.util.UUID;

/**
 * Calls of ApiEndpointInterface createuserid (PUT Email/SignUp), getLoginUserId (Email/SignIn),
 * signOut (Email/SignOut), resestpssw (Email/ResetPassword), changePassword (Email/ChangePassword),
 * deleteUser (Email/DeleteUser), addToken (Devices/AddToken), sendUserName (User/SendUsername),
 * getUpdateSystemUsage (system/Usage), and the legacy br.com.rentevia User resource (same paths,
 * bodies {"email","password"} and GET Email/SignOut/{userId}). The registration's second factor:
 * sendActivationCodeInEmail (POST Email/SendActivationEmail) mails a new code for the account
 * ("username") to "email" (or the account's address), activateioncheck (POST Email/Activate) takes
 * it back and activates the account only when "activationCode" is exactly the code last sent and
 * not expired; isactivationcheck (GET Email/IsUserActivated/{username}).
 *
 * Table "users": {userID, username, email, password, tempPassword, deleted, createdAt, lastSignIn}
 * (a deleted account stays with deleted=true and is no longer found, but its sign-out by user id
 * still ends its session). Table "sessions": sign-ins by
 * token. Table "deviceTokens": push tokens by userID|deviceToken. Table "emails": mails the server
 * would have sent (temporary passwords, user names, activation codes), for tests to read. Table
 * "activationCodes", keyed by userID: {userID, code, sentTo, expiresAt, attempts}.
 */
public final class AccountRoutes implements RouteGroup {

    public static final String USERS = "users";
    public static final String SESSIONS = "sessions";
    public static final String DEVICE_TOKENS = "deviceTokens";
    public static final String EMAILS = "emails";
    public static final String USAGE = "usage";
    public static final String ACTIVATION_CODES = "activationCodes";

    /** An activation code is good for 15 minutes and 5 tries. */
    private static final long ACTIVATION_CODE_LIFETIME = 15 * 60 * 1000L;
    private static final int ACTIVATION_CODE_TRIES = 5;

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        router.put("Email/SignUp", request -> signUp(store, request));
        router.post("Email/SignIn", request -> signIn(store, request));
        router.post("Email/SignOut", request -> signOut(store, Json.text(request.json(), "userID", "userId"),
                Json.text(request.json(), "token"), Json.text(request.json(), "voipToken")));
        router.get("Email/SignOut/{userID}", request -> signOut(store, request.param("userID"), null, null));
        router.post("Email/ResetPassword", request -> resetPassword(store, request));
        router.post("Email/ChangePassword", request -> changePassword(store, request));
        router.post("Email/DeleteUser", request -> deleteUser(store, request));
        router.post("Devices/AddToken", request -> addToken(store, request));
        router.post("User/SendUsername", request -> sendUsername(store, request));
        router.post("system/Usage", request -> usage(store, request));
        router.post("Email/SendActivationEmail", request -> sendActivationCode(store, request));
        router.post("Email/Activate", request -> activate(store, request));
        router.get("Email/IsUserActivated/{username}", request -> {
            JsonObject account = requireAccount(store, request.param("username"));
            return Response.json(Json.object("userID", Json.str(account, "userID"),
                    "userName", Json.str(account, "username"),
                    "activated", Json.bool(account, false, "activated")));
        });
    }

    // ---- shared with other areas and the seed loader ----

    /** Creates an account and its profile; 409 if the user name is taken. */
    public static JsonObject createAccount(Store store, String userID, String username, String email, String password) {
        if (username == null || username.isBlank()) {
            throw HttpError.badRequest("A user name or e-mail is required");
        }
        if (password == null || password.isEmpty()) {
            throw HttpError.badRequest("A password is required");
        }
        synchronized (store.table(USERS)) {
            if (findAccount(store, username).isPresent()) {
                throw HttpError.conflict("A user with this user name already exists");
            }
            String id = userID != null ? userID : store.newId();
            store.reserveId(id);
            JsonObject account = Json.object(
                    "userID", id,
                    "username", username.trim(),
                    "email", email != null ? email.trim() : (username.contains("@") ? username.trim() : null),
                    "password", password,
                    "tempPassword", false,
                    "deleted", false,
                    "createdAt", System.currentTimeMillis());
            store.table(USERS).put(id, account);
            ProfileRoutes.createProfile(store, account);
            return account;
        }
    }

    /** A live account by user id, user name or e-mail (names without case). */
    public static Optional<JsonObject> findAccount(Store store, String nameOrId) {
        if (nameOrId == null || nameOrId.isBlank()) {
            return Optional.empty();
        }
        String key = nameOrId.trim();
        JsonObject byId = store.table(USERS).get(key);
        if (byId != null && !Json.bool(byId, false, "deleted")) {
            return Optional.of(byId);
        }
        return store.table(USERS).find(row -> !Json.bool(row, false, "deleted")
                && (key.equalsIgnoreCase(Json.str(row, "username")) || key.equalsIgnoreCase(Json.str(row, "email"))));
    }

    public static JsonObject requireAccount(Store store, String nameOrId) {
        return findAccount(store, nameOrId).orElseThrow(() -> HttpError.notFound("User not found"));
    }

    // ---- handlers ----

    private Response signUp(Store store, Request request) {
        JsonObject body = request.json();
        String username = Json.text(body, "email", "username", "userName", "emailAddress");
        JsonObject account = createAccount(store, null, username, Json.text(body, "emailAddress"), Json.str(body, "password"));
        return Response.json(Json.object(
                "status", "success",
                "message", "User created",
                "userID", Json.str(account, "userID"),
                "userName", Json.str(account, "username"),
                "email", Json.str(account, "email")));
    }

    private Response signIn(Store store, Request request) {
        JsonObject body = request.json();
        String username = Json.text(body, "username", "userName", "email", "emailAddress");
        String password = Json.str(body, "password");
        if (username == null || password == null) {
            throw HttpError.badRequest("User name and password are required");
        }
        JsonObject account = findAccount(store, username)
                .filter(a -> password.equals(Json.str(a, "password")))
                .orElseThrow(() -> HttpError.unauthorized("Invalid user name or password"));
        String userID = Json.str(account, "userID");
        String token = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        store.table(SESSIONS).put(token, Json.object("token", token, "userID", userID, "signedInAt", now));
        store.table(USERS).update(userID, row -> row.addProperty("lastSignIn", now));
        JsonObject profile = ProfileRoutes.findProfile(store, userID);
        return Response.json(Json.object(
                "status", "success",
                "userID", userID,
                "userName", Json.str(account, "username"),
                "email", Json.str(account, "email"),
                "token", token,
                "tempPassword", Json.bool(account, false, "tempPassword"),
                "providerStatus", profile == null ? null : Json.str(profile, "providerStatus"),
                "clinicID", profile == null ? null : Json.str(profile, "clinicID")));
    }

    private Response signOut(Store store, String userID, String token, String voipToken) {
        JsonObject byId = userID == null ? null : store.table(USERS).get(userID);
        JsonObject account = byId != null ? byId : requireAccount(store, userID);
        String id = Json.str(account, "userID");
        int sessions = store.table(SESSIONS).removeIf(row -> id.equals(Json.str(row, "userID")));
        int tokens = store.table(DEVICE_TOKENS).removeIf(row -> id.equals(Json.str(row, "userID"))
                && ((token == null && voipToken == null)
                || (token != null && token.equals(Json.str(row, "deviceToken")))
                || (voipToken != null && voipToken.equals(Json.str(row, "voipToken")))));
        return Response.json(Json.object("status", "success", "message", "Signed out",
                "userID", id, "sessionsClosed", sessions, "tokensRemoved", tokens));
    }

    private Response resetPassword(Store store, Request request) {
        JsonObject body = request.json();
        String name = Json.text(body, "emailAddress", "email", "username", "userName");
        if (name == null) {
            throw HttpError.badRequest("An e-mail address or user name is required");
        }
        JsonObject account = findAccount(store, name).orElseGet(() -> findByPhone(store, name));
        String userID = Json.str(account, "userID");
        String temporary = temporaryPassword();
        store.table(USERS).update(userID, row -> {
            row.addProperty("password", temporary);
            row.addProperty("tempPassword", true);
        });
        String to = Json.str(account, "email") != null ? Json.str(account, "email") : Json.str(account, "username");
        String id = store.newId();
        store.table(EMAILS).put(id, Json.object(
                "id", id,
                "to", to,
                "userID", userID,
                "kind", "resetPassword",
                "subject", "Your temporary password",
                "temporaryPassword", temporary,
                "body", "Please sign in with the temporary password " + temporary + " and choose a new password.",
                "sentAt", System.currentTimeMillis()));
        return Response.ok("A temporary password has been sent to your e-mail address");
    }

    private Response changePassword(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = requireAccount(store, Json.text(body, "userID", "userId", "username", "email"));
        String oldPassword = Json.str(body, "oldPassword", "password");
        String newPassword = Json.str(body, "newPassword");
        if (oldPassword == null || !oldPassword.equals(Json.str(account, "password"))) {
            throw HttpError.badRequest("The current password is incorrect");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw HttpError.badRequest("A new password is required");
        }
        store.table(USERS).update(Json.str(account, "userID"), row -> {
            row.addProperty("password", newPassword);
            row.addProperty("tempPassword", false);
        });
        return Response.ok("Password changed");
    }

    private Response deleteUser(Store store, Request request) {
        JsonObject body = request.json();
        // The app sends its user id in the "token" header; the body names the user as well.
        String who = request.header("token") != null && !request.header("token").isBlank()
                ? request.header("token") : Json.text(body, "userID", "username", "userName", "email");
        JsonObject account = requireAccount(store, who);
        String password = Json.str(body, "password");
        if (password == null || !password.equals(Json.str(account, "password"))) {
            throw HttpError.unauthorized("Incorrect password");
        }
        String userID = Json.str(account, "userID");
        long now = System.currentTimeMillis();
        store.table(USERS).update(userID, row -> {
            row.addProperty("deleted", true);
            row.addProperty("deletedAt", now);
        });
        store.table(ProfileRoutes.PROFILES).update(userID, row -> row.addProperty("active", 0));
        store.table(SESSIONS).removeIf(row -> userID.equals(Json.str(row, "userID")));
        store.table(DEVICE_TOKENS).removeIf(row -> userID.equals(Json.str(row, "userID")));
        return Response.ok("Account deleted");
    }

    private Response addToken(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = requireAccount(store, Json.text(body, "userID", "userId"));
        String userID = Json.str(account, "userID");
        String deviceToken = Json.str(body, "deviceToken");
        JsonObject row = body.deepCopy();
        row.addProperty("userID", userID);
        row.addProperty("registeredAt", System.currentTimeMillis());
        store.table(DEVICE_TOKENS).put(userID + "|" + (deviceToken == null ? "" : deviceToken), row);
        return Response.ok("Token added");
    }

    private Response sendUsername(Store store, Request request) {
        JsonObject body = request.json();
        String contact = Json.text(body, "email", "emailAddress", "username", "userName", "phone", "phoneNumber", "cellNumber");
        if (contact == null) {
            throw HttpError.badRequest("An e-mail address or phone number is required");
        }
        JsonObject account = findAccount(store, contact).orElseGet(() -> findByPhone(store, contact));
        String id = store.newId();
        store.table(EMAILS).put(id, Json.object(
                "id", id,
                "to", contact,
                "userID", Json.str(account, "userID"),
                "kind", "sendUsername",
                "subject", "Your user name",
                "username", Json.str(account, "username"),
                "body", "Your user name is " + Json.str(account, "username"),
                "sentAt", System.currentTimeMillis()));
        return Response.ok("Your user name has been sent");
    }

    private Response usage(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = requireAccount(store, Json.text(body, "userID", "userId", "loginUserId"));
        JsonObject row = body.deepCopy();
        row.addProperty("userID", Json.str(account, "userID"));
        row.addProperty("receivedAt", System.currentTimeMillis());
        store.table(USAGE).put(store.newId(), row);
        return Response.ok("Usage recorded");
    }

    private Response sendActivationCode(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = requireAccount(store, Json.text(body, "username", "userName", "userID", "email"));
        String userID = Json.str(account, "userID");
        String to = Json.text(body, "email", "emailAddress");
        if (to == null) {
            to = Json.str(account, "email") != null ? Json.str(account, "email") : Json.str(account, "username");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        long now = System.currentTimeMillis();
        store.table(ACTIVATION_CODES).put(userID, Json.object(
                "userID", userID,
                "code", code,
                "sentTo", to,
                "expiresAt", now + ACTIVATION_CODE_LIFETIME,
                "attempts", 0));
        String id = store.newId();
        store.table(EMAILS).put(id, Json.object(
                "id", id,
                "to", to,
                "userID", userID,
                "kind", "activationCode",
                "subject", "Your activation code",
                "activationCode", code,
                "body", "Your activation code is " + code,
                "sentAt", now));
        return Response.ok("An activation code has been sent to " + to);
    }

    private Response activate(Store store, Request request) {
        JsonObject body = request.json();
        JsonObject account = requireAccount(store, Json.text(body, "username", "userName", "userID", "email"));
        String userID = Json.str(account, "userID");
        String typed = Json.str(body, "activationCode", "code");
        JsonObject sent = store.table(ACTIVATION_CODES).get(userID);
        if (sent == null) {
            throw HttpError.badRequest("No activation code was sent for this account");
        }
        if (System.currentTimeMillis() > sent.get("expiresAt").getAsLong()
                || sent.get("attempts").getAsInt() >= ACTIVATION_CODE_TRIES) {
            store.table(ACTIVATION_CODES).remove(userID);
            throw HttpError.badRequest("The activation code has expired, please ask for a new one");
        }
        if (typed == null || !typed.equals(Json.str(sent, "code"))) {
            store.table(ACTIVATION_CODES).update(userID, row -> row.addProperty("attempts", row.get("attempts").getAsInt() + 1));
            throw HttpError.unauthorized("Invalid Activation code");
        }
        store.table(ACTIVATION_CODES).remove(userID);
        store.table(USERS).update(userID, row -> {
            row.addProperty("activated", true);
            row.addProperty("activatedAt", System.currentTimeMillis());
        });
        return Response.json(Json.object("status", "success", "userID", userID, "userName", Json.str(account, "username")));
    }

    /** An account whose profile has this cell number (the forgot-password field takes phone numbers too). */
    private static JsonObject findByPhone(Store store, String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            Optional<JsonObject> profile = store.table(ProfileRoutes.PROFILES).find(row ->
                    digits.equals(String.valueOf(Json.str(row, "cellNumber")).replaceAll("[^0-9]", "")));
            if (profile.isPresent()) {
                Optional<JsonObject> account = findAccount(store, Json.str(profile.get(), "userID"));
                if (account.isPresent()) {
                    return account.get();
                }
            }
        }
        throw HttpError.notFound("User not found");
    }

    private static String temporaryPassword() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder("Tmp-");
        for (int i = 0; i < 8; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
