package com.jalmeren.jalmeren.phr;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.fragment.app.Fragment;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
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

    /**
     * From the PHR hub: Vitals, the reading's tile (and the sub-tile, for diabetes), then + on its
     * list. Returns the add screen; the list's destination id is kept in {@code list[0]}.
     */
    static Fragment openAdd(PhrActivity activity, String tile, String subTile, int[] list) {
        Phr.click(activity.getWindow().getDecorView(), Utils.localizedString("kVitals"));
        Phr.click(Phr.current(activity).requireView(), title(tile));
        if (subTile != null) {
            Phr.click(Phr.current(activity).requireView(), title(subTile));
        }
        list[0] = Phr.destination(activity);
        Phr.click(Phr.current(activity).requireView().findViewById(R.id.iv_end_icon1));
        return Phr.current(activity);
    }

    /** A tile's title: "key|fallback" as the screens look it up, or a key. */
    static String title(String keyAndFallback) {
        String[] parts = keyAndFallback.split("\\|");
        return parts.length > 1 ? Engine.getInstance().getLocalizedString(parts[0], parts[1]) : Engine.getInstance().setLanguageValue(parts[0]);
    }

    /** A stored vital's data (the app's JSON text). */
    static JsonObject data(JsonObject row) {
        return JsonParser.parseString(row.get("vitalData").getAsString()).getAsJsonObject();
    }
}
