package com.jalmeren.jalmeren.phr;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import java.util.List;

/** Test support: the signed-in patient's vitals as the server keeps them. */
final class Vitals {
    private Vitals() {
    }

    /** The patient's stored vitals of one type (vitalTypeID). */
    static List<JsonObject> rows(BackendStub server, int type) {
        return server.store().table(PhrRoutes.VITALS).filter(v -> Phr.USER_ID.equals(v.get("userID").getAsString())
                && v.get("vitalTypeID").getAsInt() == type);
    }

    /** A stored vital's data (the app's JSON text). */
    static JsonObject data(JsonObject row) {
        return JsonParser.parseString(row.get("vitalData").getAsString()).getAsJsonObject();
    }
}
