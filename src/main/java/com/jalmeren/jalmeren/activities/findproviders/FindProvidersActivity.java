package com.jalmeren.jalmeren.activities.findproviders;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.text.InputType;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.Provider;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Provider finder reached from "my providers": lists doctors, pharmacies or hospitals near the
 * user through the shared ProvidersActivity search, one row per provider. The category comes from
 * the "categoryType" extra (doctors by default) and can be switched from the title bar; a tapped
 * row opens ProviderDetailsActivity, from where it can be added to the user's providers.
 */
public class FindProvidersActivity extends ProvidersActivity {

    private static final String[] CATEGORIES = {
            Provider.CATEGORY_HEALTHCAREPROVIDER, Provider.CATEGORY_PHARMACY, Provider.CATEGORY_HOSPITAL};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ProvidersActivity.onCreate registers on the provider and fetches at once, so the search
        // provider and the row layout must be set before it runs.
        provider = new Provider();
        String category = getIntent().getStringExtra("categoryType");
        provider.setCategoryType(category != null ? category : Provider.CATEGORY_HEALTHCAREPROVIDER);
        provider.setCategoryID("");
        isHospital = Provider.CATEGORY_HOSPITAL.equals(provider.getCategoryType());
        viewResourceId = R.layout.item_find_provider;
        super.onCreate(savedInstanceState);
        provider.setUserId(user.getUserId());

        if (title != null) {
            title.setText(categoryLabel(provider.getCategoryType()));
            title.setOnClickListener(v -> chooseCategory());
        }
        if (txtEdit != null) {
            txtEdit.setVisibility(View.VISIBLE);
            txtEdit.setText(Engine.getInstance().getLocalizedString("kType", getString(R.string.visit_provider_type)));
            txtEdit.setOnClickListener(v -> chooseCategory());
        }
    }

    private String categoryLabel(String category) {
        if (Provider.CATEGORY_PHARMACY.equals(category))
            return Engine.getInstance().getLocalizedString("kPharmacies", getString(R.string.visit_pharmacies_title));
        if (Provider.CATEGORY_HOSPITAL.equals(category))
            return Engine.getInstance().getLocalizedString("kHospitals", getString(R.string.visit_hospitals));
        return Engine.getInstance().getLocalizedString("kDoctors", getString(R.string.visit_doctors));
    }

    /**
     * Lets the user search another category; the list is fetched again for it.
     */
    private void chooseCategory() {
        String[] labels = new String[CATEGORIES.length];
        for (int i = 0; i < CATEGORIES.length; i++) labels[i] = categoryLabel(CATEGORIES[i]);
        new AlertDialog.Builder(this).setItems(labels, (dialog, which) -> {
            provider.setCategoryType(CATEGORIES[which]);
            isHospital = Provider.CATEGORY_HOSPITAL.equals(CATEGORIES[which]);
            if (title != null) title.setText(labels[which]);
            fetchProviders();
        }).setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null).show();
    }

    /**
     * Two buttons above the list: the category searched, and the location (tap to search near a
     * zip code instead of the device location).
     */
    @Override
    protected void createButtons(String speciality, String chooseLocationBtnTitle) {
        buttonsTableView.clear();
        buttonsTableView.addBasicItem(speciality == null || speciality.isEmpty() ? categoryLabel(provider.getCategoryType()) : speciality);
        buttonsTableView.addBasicItem(chooseLocationBtnTitle.trim().replace("null", "").trim().equals("-")
                ? Engine.getInstance().getLocalizedString("kCurrentLocation", getString(R.string.visit_current_location))
                : chooseLocationBtnTitle);
        buttonsTableView.setClickListener(index -> {
            if (index == 0) chooseCategory();
            else chooseZipCode();
        });
        buttonsTableView.commit();
    }

    private void chooseZipCode() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(currentZipCode);
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kZipCode", getString(R.string.visit_hint_zip)))
                .setView(input)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kSearch", getString(R.string.visit_search)), (dialog, which) -> {
                    currentZipCode = input.getText().toString().trim();
                    provider.setZipcode(currentZipCode);
                    createButtons(currentSpeciality, currentCity + " - " + currentState + " " + currentZipCode);
                    fetchProviders();
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    /**
     * One row: name, specialty or type, address and distance.
     */
    @Override
    protected View getProviderView(int resourceId, Provider provider) {
        View row = LayoutInflater.from(this).inflate(resourceId, null, false);
        ((TextView) row.findViewById(R.id.txtProviderName)).setText(text(provider.getName()));
        String type = provider.getSpecialties() != null && !provider.getSpecialties().isEmpty()
                ? provider.getSpecialties() : text(provider.getType());
        ((TextView) row.findViewById(R.id.txtProviderType)).setText(type);
        ((TextView) row.findViewById(R.id.txtProviderAddress)).setText(text(provider.getAddress()) + ", "
                + text(provider.getCity()) + ", " + text(provider.getState()) + " " + text(provider.getZipcode()));
        TextView distance = row.findViewById(R.id.txtProviderDistance);
        if (provider.getDistance() != null && !provider.getDistance().isEmpty() && !"0".equals(provider.getDistance())) {
            distance.setText(provider.getDistance() + " " + Engine.getInstance().getLocalizedString("kMiles", "miles"));
        } else {
            distance.setVisibility(View.GONE);
        }
        return row;
    }

    private static String text(String value) {
        return value == null || value.equals("null") ? "" : value.trim();
    }
}
