/*
 * Collects the delivery details for a pharmacy order and returns them to the calling screen.
 * onCreate fills the labels, shows the pharmacy and the charge, and prefills the address. addItem
 * and showItems keep the items list and its rows in step, and submit checks the address and packs
 * everything into the result. join builds every multi-part text by dropping blank parts, for both
 * the pharmacy and the profile address.
 */
package com.jalmeren.jalmeren.activities.deliveryServices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.deliveryService.DeliveryService;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Where and what the pharmacy of a visit delivers. Shows the pharmacy ("pharmacyObject", a
 * DeliveryService.Pharmacy as JSON) and its "deliveryCharge" when given; the user names the place,
 * gives the address (the profile address to start with), instructions and the items with their
 * quantities (a tap on an item removes it). Continue answers RESULT_OK with "location",
 * "address", "deliveryInstruction" and "itemList" (a JSON array of DeliveryTask.Item).
 */
public class DeliveryInformationActivity extends BaseNewView {

    Context context;
    TextView txtDeliveryPharmacy, txtDeliveryCharge, txtDeliveryItemsLabel, txtDeliveryAddItem;
    EditText edtDeliveryLocation, edtDeliveryAddress, edtDeliveryInstruction, edtDeliveryItemName, edtDeliveryItemQuantity;
    LinearLayout layDeliveryItems;
    Button btnDeliverySubmit;
    /**
     * Items added so far, in order; the rows in layDeliveryItems are rebuilt from this list after
     * every change.
     */
    private final List<DeliveryTask.Item> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_information);
        context = this;
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kDeliveryInformation", "Delivery Information"));

        txtDeliveryPharmacy = findViewById(R.id.txtDeliveryPharmacy);
        txtDeliveryCharge = findViewById(R.id.txtDeliveryCharge);
        txtDeliveryItemsLabel = findViewById(R.id.txtDeliveryItemsLabel);
        txtDeliveryAddItem = findViewById(R.id.txtDeliveryAddItem);
        edtDeliveryLocation = findViewById(R.id.edtDeliveryLocation);
        edtDeliveryAddress = findViewById(R.id.edtDeliveryAddress);
        edtDeliveryInstruction = findViewById(R.id.edtDeliveryInstruction);
        edtDeliveryItemName = findViewById(R.id.edtDeliveryItemName);
        edtDeliveryItemQuantity = findViewById(R.id.edtDeliveryItemQuantity);
        layDeliveryItems = findViewById(R.id.layDeliveryItems);
        btnDeliverySubmit = findViewById(R.id.btnDeliverySubmit);

        // Each hint falls back to the one set in the layout when the key has no translation, so
        // these fields need a layout hint for getHint().toString().
        edtDeliveryLocation.setHint(engine.getLocalizedString("kDeliveryLocation", edtDeliveryLocation.getHint().toString()));
        edtDeliveryAddress.setHint(engine.getLocalizedString("kDeliveryAddress", edtDeliveryAddress.getHint().toString()));
        edtDeliveryInstruction.setHint(engine.getLocalizedString("kDeliveryInstructions", edtDeliveryInstruction.getHint().toString()));
        txtDeliveryItemsLabel.setText(engine.getLocalizedString("kItems", "Items"));
        btnDeliverySubmit.setText(engine.getLocalizedString("kContinue", "Continue"));

        showPharmacy();
        String charge = getIntent().getStringExtra("deliveryCharge");
        // The charge line keeps its layout state unless a non-empty charge is given; the charge
        // text is shown exactly as received.
        if (!TextUtils.isEmpty(charge)) {
            txtDeliveryCharge.setText(engine.getLocalizedString("kDeliveryCharge", "Delivery charge") + ": " + charge);
            txtDeliveryCharge.setVisibility(View.VISIBLE);
        }
        // The address starts as the profile address and stays editable; with no profile fields
        // filled, it starts empty.
        edtDeliveryAddress.setText(profileAddress());

        txtDeliveryAddItem.setOnClickListener(v -> addItem());
        btnDeliverySubmit.setOnClickListener(v -> submit());
    }

    private void showPharmacy() {
        String json = getIntent().getStringExtra("pharmacyObject");
        // A missing, malformed or null pharmacy leaves the pharmacy view as the layout sets it.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        DeliveryService.Pharmacy pharmacy;
        try {
            pharmacy = new Gson().fromJson(json, DeliveryService.Pharmacy.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (pharmacy == null) {
            return;
        }
        // Blank parts drop out together with their separators: state "CA" with no zip gives "CA",
        // and address "1 Main St" with a blank city and "CA" gives "1 Main St, CA".
        String stateZip = join(" ", pharmacy.getState(), pharmacy.getZip());
        String text = join("\n", pharmacy.getName(), join(", ", pharmacy.getAddress(), pharmacy.getCity(), stateZip),
                pharmacy.getPhoneNumber(), pharmacy.getHoursOfOperation());
        txtDeliveryPharmacy.setText(text);
        txtDeliveryPharmacy.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** "address, city, state zip" of the user's profile. */
    private static String profileAddress() {
        Engine engine = Engine.getInstance();
        String stateZip = join(" ", engine.user_state, engine.user_zipcode);
        return join(", ", engine.user_address, engine.user_city, stateZip);
    }

    private void addItem() {
        String name = edtDeliveryItemName.getText().toString().trim();
        // An empty name adds nothing and puts focus back on the name field.
        if (name.isEmpty()) {
            edtDeliveryItemName.requestFocus();
            return;
        }
        String quantity = edtDeliveryItemQuantity.getText().toString().trim();
        DeliveryTask.Item item = new DeliveryTask.Item();
        item.setName(name);
        // A blank quantity counts as "1"; any other text is kept exactly as typed.
        item.setQuantity(quantity.isEmpty() ? "1" : quantity);
        items.add(item);
        edtDeliveryItemName.setText("");
        edtDeliveryItemQuantity.setText("");
        showItems();
    }

    private void showItems() {
        // All rows are removed and rebuilt, so each row's listener holds its current item; a tap
        // removes that item and redraws the list.
        layDeliveryItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final DeliveryTask.Item item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.row_common_list, layDeliveryItems, false);
            row.setText(item.getName() + "  x" + item.getQuantity());
            row.setOnClickListener(v -> {
                items.remove(item);
                showItems();
            });
            layDeliveryItems.addView(row);
        }
    }

    private void submit() {
        String address = edtDeliveryAddress.getText().toString().trim();
        // The address is the only required field; location, instructions and items may be empty,
        // which gives "" and "[]".
        if (address.isEmpty()) {
            Engine.getInstance().iosLikeAlert(context,
                    Engine.getInstance().getLocalizedString("kSpecifyDeliveryAddress", "Please specify the delivery address"));
            return;
        }
        // An item still typed in the fields counts as added.
        if (!edtDeliveryItemName.getText().toString().trim().isEmpty()) {
            addItem();
        }
        Intent result = new Intent();
        result.putExtra("location", edtDeliveryLocation.getText().toString().trim());
        result.putExtra("address", address);
        result.putExtra("deliveryInstruction", edtDeliveryInstruction.getText().toString().trim());
        result.putExtra("itemList", new Gson().toJson(items));
        setResult(RESULT_OK, result);
        finish();
    }

    private static String join(String separator, String... parts) {
        List<String> filled = new ArrayList<>();
        for (String part : parts) {
            // Null, empty and whitespace-only parts are skipped and the rest are trimmed; when
            // nothing is left, the result is "".
            if (!TextUtils.isEmpty(part) && part.trim().length() > 0) {
                filled.add(part.trim());
            }
        }
        return TextUtils.join(separator, filled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // With a security pin set and Engine reporting the time as over, immediateStartDialog is
        // shown on resume.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch calls timeHandlingStart before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
