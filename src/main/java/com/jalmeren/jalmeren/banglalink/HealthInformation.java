/*
 * Lists health tools and resources and opens the matching activity when a row is tapped.
 * Engine.ePrescriptionType decides between two label lists and their parallel icon arrays. A tap
 * compares the row's label with localized strings to choose the activity. The prescription card
 * entry goes to one of two screens, depending on whether Engine holds a drug discount card. After
 * the list is set up, a usage update is sent for the current user. Touches and resume share
 * Engine's inactivity-timer and PIN-dialog handling with the other screens.
 */
package com.jalmeren.jalmeren.banglalink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jalmeren.jalmeren.CustomListAdapters;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.calculations.CalculationsActivity;
import com.jalmeren.jalmeren.activities.firstaid.FirstAidActivity;
import com.jalmeren.jalmeren.activities.loggedoff.conditions.LoggedOffConditionsActivity;
import com.jalmeren.jalmeren.activities.loggedoff.drugsearch.DrugSearchActivity;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.activities.messaging.DrugDiscountCard;
import com.jalmeren.jalmeren.activities.news.NewsActivity;
import com.jalmeren.jalmeren.activities.parkway.HealthPlusParkway;
import com.jalmeren.jalmeren.commonApiPackage.CommonSystemUpdateUsage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.Arrays;

public class HealthInformation extends BaseNewView {

    private ListView listView;
    private String[] lvPersonalHealthRecordNames;
    private CustomListAdapters customListAdapter;
    Context context;
    ServiceHandler serviceHandler;

    /**
     * Each icon lines up by index with the label at the same place. This five-icon array matches
     * health_information_for_ivisit_1, and iVisitImageId matches the six-label
     * health_information_for_ivisit.
     */
    Integer imgid[] ={R.drawable.conditioning_ico_1,R.drawable.flat_prescription_1,R.drawable.calculation_ico_1,R.drawable.emergency_ico_1,R.drawable.news_ico};
    Integer iVisitImageId[] ={R.drawable.conditioning_ico_1,R.drawable.drug_serach_1,R.drawable.flat_prescription_1,R.drawable.calculation_ico_1,R.drawable.emergency_ico_1,R.drawable.news_ico};

    /**
     * Field initializers run when the activity object is created, before onCreate, so these labels
     * come from whatever localization Engine holds at that moment.
     */
    String[] health_information_for_ivisit = new String[]{Engine.getInstance().getLocalizedString("kEducationalMaterials","Educational Materials"),Engine.getInstance().getLocalizedString("kDrugSearch","Drug Search"),
            Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"),Engine.getInstance().getLocalizedString("kCalculations","Calculations"),
            Engine.getInstance().getLocalizedString("kFirstAid","First Aid"),Engine.getInstance().getLocalizedString("kNews","News")};
    String[] health_information_for_ivisit_1 = new String[]{Engine.getInstance().getLocalizedString("kEducationalMaterials","Educational Materials"),
            Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"),Engine.getInstance().getLocalizedString("kCalculations","Calculations"),
            Engine.getInstance().getLocalizedString("kFirstAid","First Aid"),Engine.getInstance().getLocalizedString("kNews","News")};
    String[] parkway_information = new String[]{Engine.getInstance().getLocalizedString("kHealthPlus","Health Plus")};

    Integer pkwimgid[] ={R.drawable.healthplus_ico_park};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_information);

        // Customize Toolbar
        imgBack.setVisibility(View.VISIBLE);
        // The back arrow and the home icon do the same thing: both call onBackPressed.
        imgBack.setImageResource(R.drawable.back_icon_w);
        img3.setVisibility(View.VISIBLE);
        img3.setImageResource(R.drawable.home_ico);
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        context = this;

        // Customize Toolbar title Text.
        title.setVisibility(View.VISIBLE);
        title.setText(Engine.getInstance().getLocalizedString("kTools&Resources","Tools & Resources"));
        // The cancel text is given the title string but is hidden, so only the toolbar title shows
        // it.
        txtCancel.setVisibility(View.GONE);
        txtCancel.setText(Engine.getInstance().getLocalizedString("kTools&Resources","Tools & Resources"));

        listView = (ListView) findViewById(R.id.list_view);

        // Type 1 uses the six-entry list that includes Drug Search; any other value uses the
        // five-entry list without it.
        if (Engine.getInstance().ePrescriptionType ==1) {
            lvPersonalHealthRecordNames = health_information_for_ivisit;
        } else {
            lvPersonalHealthRecordNames = health_information_for_ivisit_1;
        }

        // The icon array is picked by the same test as the labels, so a list and its icons always
        // have equal length and matching order.
        if (Engine.getInstance().ePrescriptionType ==1) {
            customListAdapter = new CustomListAdapters(this, new ArrayList<>(Arrays.asList(lvPersonalHealthRecordNames)), iVisitImageId );
        }else{
            customListAdapter = new CustomListAdapters(this, new ArrayList<>(Arrays.asList(lvPersonalHealthRecordNames)), imgid );
        }

        listView.setAdapter( customListAdapter);

        // Row positions differ between the two lists; for example, position 1 is Drug Search when
        // the type is 1 and Prescription Saving Card otherwise. That is why the branch is chosen
        // by comparing labels, ignoring case, rather than by position.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kHealthPlus","Health Plus"))) {
                Intent intentNews = new Intent(HealthInformation.this, HealthPlusParkway.class);
                startActivity(intentNews);
            } else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEducationalMaterials","Educational Materials"))) {
                Intent intentAdverseReactions = new Intent(HealthInformation.this, LoggedOffConditionsActivity.class);
                startActivity(intentAdverseReactions);
            } else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kDrugSearch","Drug Search"))) {
                Intent intentNews = new Intent(HealthInformation.this, DrugSearchActivity.class);
                startActivity(intentNews);
            }
            else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"))) {
                // With no drug discount card in Engine, ChatImage shows a fixed card image chosen
                // by prescriptionSavingsCard, where "s" picks the single-care card. Otherwise the
                // DrugDiscountCard screen opens.
                if(TextUtils.isEmpty(Engine.getInstance().DrugDiscountCard)){
                    Intent intentAttachFile = new Intent(context, ChatImage.class);
                    intentAttachFile.putExtra("Title", Engine.getInstance().getLocalizedString("kTextPrescriptionSavingCard","Prescription Saving Card"));
                    if (Engine.getInstance().prescriptionSavingsCard.equalsIgnoreCase("s")) {
                        intentAttachFile.putExtra("drawable",R.drawable.single_care_prescription_card);
                    } else {
                        intentAttachFile.putExtra("drawable",R.drawable.family_wize_genie_card);
                    }
                    startActivity(intentAttachFile);
                }else{
                    Intent intentAttachFile = new Intent(context, DrugDiscountCard.class);
                    // The key here is lowercase "title" and the value is a string resource id, not
                    // text, unlike the "Title" string passed to ChatImage above.
                    intentAttachFile.putExtra("title", R.string.subscription_saving_card);
                    startActivity(intentAttachFile);
                }
            } else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kCalculations","Calculations"))) {
                Intent intentCalculationsActivity = new Intent(HealthInformation.this, CalculationsActivity.class);
                startActivity(intentCalculationsActivity);

            } else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kFirstAid","First Aid"))) {
                Intent intentFirstAidActivity = new Intent(HealthInformation.this, FirstAidActivity.class);
                startActivity(intentFirstAidActivity);

            } else if (lvPersonalHealthRecordNames[position].equalsIgnoreCase(Engine.getInstance().getLocalizedString("kNews","News"))) {
                Intent intentCalculationsActivity = new Intent(HealthInformation.this, NewsActivity.class);
                startActivity(intentCalculationsActivity);

            }
        });

        // The ServiceHandler is created with this activity as its context. The usage update for
        // Engine.user_iD is sent once for each onCreate, after the list is ready.
        serviceHandler = new ServiceHandler(context);
        CommonSystemUpdateUsage obj = new CommonSystemUpdateUsage(Engine.getInstance().user_iD, serviceHandler);
        obj.systemUpdateUsage();
    }

    /**
     * Each touch event restarts Engine's inactivity timer with this screen as context before
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * On resume, Engine's timer is pointed back at this screen. If a security PIN is set and time
     * ran out while the screen was away, the PIN dialog opens at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }
}
