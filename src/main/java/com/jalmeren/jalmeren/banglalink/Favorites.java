/*
 * Shows a "My Favorites" screen inside the navigation-bar base view, with a list built from
 * localized labels and icon resources. A row tap compares the row's label with the same localized
 * strings to choose the activity to open. The menu and home icons both lead back, and back also
 * finishes the screen. Each touch restarts the shared inactivity timer in Engine, and on resume a
 * PIN dialog is shown when that timer has run out.
 */
package com.jalmeren.jalmeren.banglalink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jalmeren.jalmeren.CustomListAdapter;
import com.jalmeren.jalmeren.activities.firstaid.EmergencyContactActivity;
import com.jalmeren.jalmeren.activities.insurance.MyInsuranceActivity;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseNavigationBarView;

import java.util.ArrayList;
import java.util.Arrays;

public class Favorites extends BaseNavigationBarView {

    private String[] lvPersonalHealthRecordNames;
    private CustomListAdapter customListAdapter;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept as a Context so the touch and resume handlers can pass it to
        // Engine's timer calls.
        context = this;

        getLayoutInflater().inflate(R.layout.activity_favorites, main_view);
        text.setText(Engine.getInstance().getLocalizedString("kLabelMyFavorites","My Favorites"));
        // On the OEM build whose name equals the Parkway title, or when the caller set the
        // "fromHome" extra, the menu icon gets a back action but is hidden.
        if (getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle)) || getIntent().hasExtra("fromHome")) {
            menuImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_menu,null));
            menuImage.setVisibility(View.GONE);
            menuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        homeicon.setVisibility(View.VISIBLE);
        homeicon.setImageResource(R.drawable.home_ico);
        homeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter gets the names through a new ArrayList, so the list and
        // lvPersonalHealthRecordNames hold the labels separately.
        ListView listView;
        listView = (ListView) findViewById(R.id.list_view);

        String[] health_information = {Engine.getInstance().getLocalizedString("kEmergencyContacts2","Emergency Contacts")};
        String[] health_information_1 = {Engine.getInstance().getLocalizedString("kEmergencyContacts2","Emergency Contacts")};
        String[] health_information_2 = {Engine.getInstance().getLocalizedString("kInsurance","Insurance"),Engine.getInstance().getLocalizedString("kEmergencyContacts2","Emergency Contacts"),Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card")};

        Integer[] integers = {R.drawable.insurance_ico_1,R.drawable.emergency_ico_1};
        final Integer imgid[] = {R.drawable.insurance_ico_1};
        final Integer imgidIvisit[] = {R.drawable.emergency_ico_1};
        final Integer iVisitImageId[] = {R.drawable.flat_prescription_1};
        final Integer pkwimgid[] = {R.drawable.emergency_ico_1};

        // Only the one-entry array is shown, so in practice a tap can match only the Emergency
        // Contacts branch below.
        lvPersonalHealthRecordNames = health_information;
        customListAdapter = new CustomListAdapter(this, new ArrayList<>(Arrays.asList(lvPersonalHealthRecordNames)), integers );

        listView.setAdapter( customListAdapter);

        // Rows are matched by their label rather than by position, ignoring case. Both sides use
        // the same localization keys, so a translated label still finds its branch.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kInsurance","Insurance"))) {

                Intent intentNews = new Intent(Favorites.this, MyInsuranceActivity.class);
                startActivity(intentNews);
            }
            else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEmergencyContacts2","Emergency Contacts"))) {

                Intent intentEmergencyContact = new Intent(Favorites.this, EmergencyContactActivity.class);
                startActivity(intentEmergencyContact);

            }else if(lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"))) {
                Intent intentPrescriptionsCard = new Intent(this, ChatImage.class);
                intentPrescriptionsCard.putExtra("Title", Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"));
                // The extra is a drawable resource id: "s" in any case picks the single-care card,
                // and any other value picks the other card.
                if (Engine.getInstance().prescriptionSavingsCard.equalsIgnoreCase("s")) {
                    intentPrescriptionsCard.putExtra("drawable",R.drawable.single_care_prescription_card);
                } else {
                    intentPrescriptionsCard.putExtra("drawable",R.drawable.family_wize_genie_card);
                }
                startActivity(intentPrescriptionsCard);
            }
        });

    }

    /**
     * super.onBackPressed() is called first, then finish() closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void clinicreaded(String value) {

    }

    @Override
    protected void permission(String ss) {

    }

    /**
     * Each touch event restarts Engine's inactivity timer before the event is dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Engine's timer is pointed back at this screen. When a security PIN is set and the timeout
     * ran out while the screen was away, the PIN dialog opens at once; otherwise timeOver is
     * written as false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver =false;
        }
    }
}
