// Stand-in for the Places SDK legacy Autocomplete widget (the served Places 6.x no longer has it): only the
// members this app calls. Instead of searching Google's places it lets the user type the address parts
// (number, street, city, state, postal code, country) and returns them as a Place with address components
// typed like Google's ("street_number", "route", "locality", "administrative_area_level_1", "postal_code",
// "country"). Without Places.initialize it answers RESULT_ERROR with a Status, as the SDK does.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText number;
    private EditText street;
    private EditText city;
    private EditText state;
    private EditText postalCode;
    private EditText country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Places.isInitialized()) {
            Intent result = new Intent();
            result.putExtra(Autocomplete.EXTRA_STATUS,
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first."));
            setResult(RESULT_ERROR, result);
            finish();
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        number = field(form, "Street number", InputType.TYPE_CLASS_TEXT);
        street = field(form, "Street", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        city = field(form, "City", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        state = field(form, "State (e.g. CA)", InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        postalCode = field(form, "Postal code", InputType.TYPE_CLASS_TEXT);
        country = field(form, "Country", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        Button use = new Button(this);
        use.setText("Use this address");
        use.setOnClickListener(v -> returnPlace());
        form.addView(use);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private EditText field(LinearLayout form, String hint, int inputFlags) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_TEXT | inputFlags);
        form.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void returnPlace() {
        if (text(street).isEmpty() && text(city).isEmpty()) {
            street.setError("Enter a street or a city");
            return;
        }
        List<AddressComponent> parts = new ArrayList<>();
        add(parts, text(number), "street_number");
        add(parts, text(street), "route");
        add(parts, text(city), "locality", "political");
        add(parts, text(state), "administrative_area_level_1", "political");
        add(parts, text(country), "country", "political");
        add(parts, text(postalCode), "postal_code");

        String line = (text(number) + " " + text(street)).trim();
        String name = line.isEmpty() ? text(city) : line;
        StringBuilder address = new StringBuilder();
        for (String piece : new String[]{line, text(city), (text(state) + " " + text(postalCode)).trim(), text(country)}) {
            if (!piece.isEmpty()) {
                address.append(address.length() > 0 ? ", " : "").append(piece);
            }
        }

        List<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        boolean all = fields == null;
        // The ID is a new random UUID on each pick, unlike the SDK's place IDs, which stay the
        // same for the same place; LAT_LNG may be asked for, but no coordinates are ever filled
        // in, whereas the SDK returns them.
        Place place = new Place(
                all || fields.contains(Place.Field.ID.name()) ? UUID.randomUUID().toString() : null,
                all || fields.contains(Place.Field.NAME.name()) ? name : null,
                all || fields.contains(Place.Field.ADDRESS.name()) ? address.toString() : null,
                all || fields.contains(Place.Field.ADDRESS_COMPONENTS.name()) ? AddressComponents.newInstance(parts) : null);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_PLACE, place);
        setResult(RESULT_OK, result);
        finish();
    }

    private static void add(List<AddressComponent> parts, String value, String... types) {
        if (!value.isEmpty()) {
            // The name and the short name are both the typed text, whereas the SDK's short forms
            // can differ from the full ones, such as a state's abbreviation.
            parts.add(new AddressComponent(value, value, Arrays.asList(types)));
        }
    }
}
