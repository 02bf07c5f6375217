// Stand-in for the Places SDK legacy Autocomplete widget (the served Places 6.x no longer has it): only the
// members this app calls.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/** Builds the intent that opens AutocompleteActivity, and reads its result. */
public final class Autocomplete {

    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_TYPE_FILTER = "places/type_filter";
    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_STATUS = "places/status";

    private Autocomplete() {
    }

    /** The place of a RESULT_OK result. */
    public static Place getPlaceFromIntent(Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            throw new IllegalArgumentException("Intent expected to contain a Place, but doesn't.");
        }
        return place;
    }

    /** The status of a RESULT_ERROR result. */
    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status
                : new Status(CommonStatusCodes.INTERNAL_ERROR, "Intent expected to contain a Status, but doesn't.");
    }

    public static class IntentBuilder {

        private final ArrayList<String> fields = new ArrayList<>();
        private TypeFilter typeFilter;

        /**
         * The mode is not used in this stub, whose form always fills the screen; in the Places SDK
         * it chooses between full-screen and overlay display.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            for (Place.Field field : fields) {
                this.fields.add(field.name());
            }
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putStringArrayListExtra(EXTRA_FIELDS, fields);
            if (typeFilter != null) {
                // The activity here never reads this extra, so the filter changes nothing.
                intent.putExtra(EXTRA_TYPE_FILTER, typeFilter.name());
            }
            return intent;
        }
    }
}
