/*
 * Builds the vitals menu screen. setHomeGrid creates one HomeViewModel card per vital and stores
 * each card twice: in a positional list, and in a map under its lower-case key. If Engine supplies
 * a non-empty vitalOrder, onCreate then rebuilds the list from that map in the configured order.
 * The final list backs the RecyclerView adapter. A tap goes to vitalRVNavigation, which switches
 * on the tapped card's lower-cased key to open the matching vital activity. The header's next
 * button opens the devices screen, and touches and onResume call into Engine's timer and PIN
 * handling.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.newview.MyDevicesActivity;
import com.jalmeren.jalmeren.adapters.newiVisit.VitalViewAdapter;
import com.jalmeren.jalmeren.newModel.HomeViewModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModels.VitalViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class VitalsActivity extends Hilt_VitalsActivity {

    VitalViewModel viewModel;
    Context context;
    RecyclerView rvVital;
    VitalViewAdapter vitalViewAdapter;
    TextView txtTitle;
    TextView txtNext;
    /**
     * Cards in display order. setHomeGrid fills it with sixteen entries at indices 0 to 15, and
     * onCreate may replace it with a list that follows vitalOrder. The adapter and
     * vitalRVNavigation index the same list, so an adapter position always maps to the card at
     * that index here.
     */
    List<HomeViewModel> vitalViewList = new ArrayList<>();
    /**
     * Maps a lower-case vital key such as "bp" to its card. Keys must stay lower-case, because
     * onCreate lower-cases each vitalOrder entry with Locale.ROOT before looking it up.
     */
    HashMap<String, HomeViewModel> hashVitalList = new HashMap<>();

    /**
     * Overrides the base-class date hook with an empty body, so a date entry has no effect on this
     * screen.
     */
    @Override
    protected void handleDateEntry(Calendar lastLogin){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_vitals);
        context = VitalsActivity.this;
        viewModel = new ViewModelProvider(this).get(VitalViewModel.class);
        rvVital = findViewById(R.id.rv_vital);
        txtTitle = findViewById(R.id.txtTitle);
        txtNext = findViewById(R.id.txtNext);
        // Vertical, non-reversed list layout: the first card in vitalViewList is shown at the top.
        rvVital.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        txtTitle.setText(Engine.getInstance().setLanguageValue("kVitals"));
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(Engine.getInstance().setLanguageValue("kDevices"));
        // The next button is relabelled with the devices text and opens MyDevicesActivity rather
        // than moving through the vitals.
        txtNext.setOnClickListener(view -> {
            startActivity(new Intent(VitalsActivity.this, MyDevicesActivity.class));
        });
        // Must run before the reorder below, because only setHomeGrid fills hashVitalList, and the
        // reorder reads from that map.
        setHomeGrid();
        // Reorder the vitals according to the configured order, when one is present
        if (Engine.getInstance().vitalOrder != null && Engine.getInstance().vitalOrder.size() > 0) {
            // A fresh list replaces the default one, so cards whose key is not named in vitalOrder
            // are left out. For example, vitalOrder ["W", "BP"] yields only the weight card
            // followed by the blood pressure card.
            vitalViewList = new ArrayList<>();
            for (String key : Engine.getInstance().vitalOrder) {
                if (hashVitalList != null && hashVitalList.size() > 0) {
                    // Names with no card are skipped silently. A name listed twice adds the same
                    // card object twice.
                    if (hashVitalList.get(key.toLowerCase(Locale.ROOT)) != null) {
                        vitalViewList.add(hashVitalList.get(key.toLowerCase(Locale.ROOT)));
                    }
                }
            }
        }
        // The adapter is built after any reordering so that it holds the final list. The click
        // callback passes only the tapped position on to vitalRVNavigation.
        vitalViewAdapter = new VitalViewAdapter(vitalViewList, (v, position, model1) -> {
            Log.e("", "");
            vitalRVNavigation(position);
        });
        rvVital.setAdapter(vitalViewAdapter);
    }

    /**
     * Lower-cases the tapped card's key, so "BP" from setHomeGrid matches case "bp". A key without
     * a case here falls into default, and nothing opens. The position must be a valid index into
     * vitalViewList.
     */
    private void vitalRVNavigation(int position) {
        switch (vitalViewList.get(position).getKey().toLowerCase(Locale.ROOT)) {
            case "bp":
                startActivity(new Intent(this, BloodPressureActivity.class));
                break;
            case "dm":
                startActivity(new Intent(this, DiabetesManagementActivity.class));
                break;
            case "c":
                startActivity(new Intent(this, CholesterolActivity.class));
                break;
            case "t":
                startActivity(new Intent(this, TemperatureActivity.class));
                break;
            case "pl":
                startActivity(new Intent(this, PainLevelActivity.class));
                break;
            case "pf":
                startActivity(new Intent(this, PeakLevelActivity.class));
                break;
            case "ecg":
                startActivity(new Intent(this, EcgVitalsActivity.class));
                break;
            case "s":
                startActivity(new Intent(this, VitalScoreActivity.class));
                break;
            case "po":
                startActivity(new Intent(this, PulseOxiMeterActivity.class));
                break;
            case "inr":
                startActivity(new Intent(this, ProtimeINRActivity.class));
                break;
            case "sp":
                startActivity(new Intent(this, SleepingPatternsActivity.class));
                break;
            case "e":
                startActivity(new Intent(this, EmotionsActivity.class));
                break;
            case "at":
                startActivity(new Intent(this, AsthmaTriggersActivity.class));
                break;
            case "bm":
                startActivity(new Intent(this,BodyMeasurementActivity.class));
                break;
            case "w":
                startActivity(new Intent(this,WeightBMIActivity.class));
                break;
            case "h":
                startActivity(new Intent(this,HeightActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Creates the sixteen default cards, each with an icon, a key, and a title and description
     * from Engine. Each card is registered in hashVitalList under its lower-cased key and inserted
     * at a fixed index in vitalViewList. The fixed indices 0 to 15 line up only because the list
     * starts empty. Each key set here needs a matching case in vitalRVNavigation for its card to
     * open anything.
     */
    private void setHomeGrid() {
        HomeViewModel homeViewModel = new HomeViewModel();
        homeViewModel.setImageId(R.drawable.blood_pressure);
        homeViewModel.setKey("BP");
        // Titles use two Engine lookups. getLocalizedString takes a key plus a default text, and
        // setLanguageValue, used by some cards below, takes a key alone.
        homeViewModel.setTitle(Engine.getInstance().getLocalizedString("kBloodPressure", "Blood Pressure"));
        homeViewModel.setDescription(Engine.getInstance().getLocalizedString("kBloodPressureHeartRate", "Blood Pressure, Heart Rate, Rhythm"));
        hashVitalList.put("bp", homeViewModel);
        vitalViewList.add(0, homeViewModel);

        HomeViewModel homeViewModel7 = new HomeViewModel();
        homeViewModel7.setImageId(R.drawable.ecg_vital);
        homeViewModel7.setKey("ECG");
        homeViewModel7.setTitle(Engine.getInstance().setLanguageValue("kEcg"));
        homeViewModel7.setDescription(Engine.getInstance().setLanguageValue("kEcgDescription"));
        hashVitalList.put("ecg", homeViewModel7);
        vitalViewList.add(1, homeViewModel7);

        HomeViewModel homeViewModel10 = new HomeViewModel();
        homeViewModel10.setKey("PO");
        homeViewModel10.setImageId(R.drawable.pulse_oxi);
        homeViewModel10.setTitle(Engine.getInstance().setLanguageValue("KPulseOximeter"));
        homeViewModel10.setDescription(Engine.getInstance().setLanguageValue("kSPO2"));
        hashVitalList.put("po", homeViewModel10);
        vitalViewList.add(2, homeViewModel10);

        HomeViewModel homeViewModel2 = new HomeViewModel();
        homeViewModel2.setKey("DM");
        homeViewModel2.setImageId(R.drawable.blood_glucose);
        homeViewModel2.setTitle(Engine.getInstance().getLocalizedString("kDiabetesManagement", "Diabetes Management"));
        homeViewModel2.setDescription(Engine.getInstance().getLocalizedString("kTrackBP", "Track Blood Glucose and A1C Levels"));
        hashVitalList.put("dm", homeViewModel2);
        vitalViewList.add(3, homeViewModel2);

        HomeViewModel homeViewModel6 = new HomeViewModel();
        homeViewModel6.setKey("C");
        homeViewModel6.setImageId(R.drawable.cholesterol);
        homeViewModel6.setTitle(Engine.getInstance().getLocalizedString("kCholesterol", "Cholesterol"));
        homeViewModel6.setDescription(Engine.getInstance().getLocalizedString("kLdlHdl", "LDL, HDL, Trig, Total, Ratio"));
        hashVitalList.put("c", homeViewModel6);
        vitalViewList.add(4, homeViewModel6);

        HomeViewModel homeViewModel8 = new HomeViewModel();
        homeViewModel8.setKey("T");
        homeViewModel8.setImageId(R.drawable.thermometer2);
        homeViewModel8.setTitle(Engine.getInstance().getLocalizedString("kTemperature", "Temperature"));
        homeViewModel8.setDescription(Engine.getInstance().getLocalizedString("kTrackBodyTemparature", "Track Body Temperature"));
        hashVitalList.put("t", homeViewModel8);
        vitalViewList.add(5, homeViewModel8);

        HomeViewModel homeViewModel11 = new HomeViewModel();
        homeViewModel11.setKey("PL");
        homeViewModel11.setImageId(R.drawable.pain_level);
        homeViewModel11.setTitle(Engine.getInstance().setLanguageValue("kPainLevel"));
        // The pain level card is the only one given an empty description rather than a looked-up
        // text.
        homeViewModel11.setDescription("");
        hashVitalList.put("pl", homeViewModel11);
        vitalViewList.add(6, homeViewModel11);


        HomeViewModel homeViewModel12 = new HomeViewModel();
        homeViewModel12.setKey("PF");
        homeViewModel12.setImageId(R.drawable.peak_level);
        homeViewModel12.setTitle(Engine.getInstance().setLanguageValue("kPeakFlow"));
        homeViewModel12.setDescription(Engine.getInstance().setLanguageValue("kPeakFlowSubTitle"));
        hashVitalList.put("pf", homeViewModel12);
        vitalViewList.add(7, homeViewModel12);

        HomeViewModel homeViewModel9 = new HomeViewModel();
        homeViewModel9.setKey("S");
        homeViewModel9.setImageId(R.drawable.vital_score);
        homeViewModel9.setTitle(Engine.getInstance().setLanguageValue("kPHQ9"));
        homeViewModel9.setDescription(Engine.getInstance().setLanguageValue("kPHQ9SubTitle"));
        hashVitalList.put("s", homeViewModel9);
        vitalViewList.add(8, homeViewModel9);

        HomeViewModel homeViewModel3 = new HomeViewModel();
        homeViewModel3.setKey("INR");
        homeViewModel3.setImageId(R.drawable.blood_bag);
        homeViewModel3.setTitle(Engine.getInstance().getLocalizedString("kProtimeInr", "Protime/INR"));
        homeViewModel3.setDescription(Engine.getInstance().getLocalizedString("kTrackProtimeINR", "Track Protime/INR"));
        hashVitalList.put("inr", homeViewModel3);
        vitalViewList.add(9, homeViewModel3);

        HomeViewModel homeViewModel1 = new HomeViewModel();
        homeViewModel1.setKey("SP");
        homeViewModel1.setImageId(R.drawable.sleeping_patters);
        homeViewModel1.setTitle(Engine.getInstance().getLocalizedString("kSleepingPatterns", "Sleeping Patterns"));
        homeViewModel1.setDescription(Engine.getInstance().getLocalizedString("kSleepTimeAwakened", "Sleep Time, Times Awakened"));
        hashVitalList.put("sp", homeViewModel1);
        vitalViewList.add(10, homeViewModel1);

        HomeViewModel homeViewModel15 = new HomeViewModel();
        homeViewModel15.setKey("E");
        homeViewModel15.setImageId(R.drawable.emotions_mini);
        homeViewModel15.setTitle(Engine.getInstance().getLocalizedString("kEmotions", "Emotions"));
        homeViewModel15.setDescription(Engine.getInstance().getLocalizedString("kMood", "Mood"));
        hashVitalList.put("e", homeViewModel15);
        vitalViewList.add(11, homeViewModel15);

        HomeViewModel homeViewModel4 = new HomeViewModel();
        homeViewModel4.setKey("AT");
        homeViewModel4.setImageId(R.drawable.asthma_triggers);
        homeViewModel4.setTitle(Engine.getInstance().getLocalizedString("kAsthmaTriggers", "Asthma Triggers"));
        homeViewModel4.setDescription(Engine.getInstance().getLocalizedString("kFactorsAffecting", "Factors affecting asthma trigger"));
        hashVitalList.put("at", homeViewModel4);
        vitalViewList.add(12, homeViewModel4);

        HomeViewModel homeViewModel5 = new HomeViewModel();
        homeViewModel5.setKey("BM");
        homeViewModel5.setImageId(R.drawable.ic_body_measurement);
        homeViewModel5.setTitle(Engine.getInstance().setLanguageValue("kBodyMeasurement"));
        homeViewModel5.setDescription(Engine.getInstance().setLanguageValue("kMeasureYourBodySize"));
        hashVitalList.put("bm", homeViewModel5);
        vitalViewList.add(13, homeViewModel5);

        HomeViewModel homeViewModel13 = new HomeViewModel();
        homeViewModel13.setKey("W");
        homeViewModel13.setImageId(R.drawable.weight_bmi);
        homeViewModel13.setTitle(Engine.getInstance().getLocalizedString("kWeightBMI", "Weight & BMI"));
        homeViewModel13.setDescription(Engine.getInstance().getLocalizedString("kWeightBodyMass", "Weight, Body Mass Index"));
        hashVitalList.put("w", homeViewModel13);
        vitalViewList.add(14, homeViewModel13);

        HomeViewModel homeViewModel14 = new HomeViewModel();
        homeViewModel14.setKey("H");
        homeViewModel14.setImageId(R.drawable.height);
        homeViewModel14.setTitle(Engine.getInstance().getLocalizedString("kHeight", "Height"));
        homeViewModel14.setDescription(Engine.getInstance().getLocalizedString("kTrackHeight", "Track Height"));
        hashVitalList.put("h", homeViewModel14);
        vitalViewList.add(15, homeViewModel14);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal touch dispatch, so Engine.timeHandlingStart is called for every
        // touch, even when a child view consumes the event.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Registers this screen's context with Engine's timer. When a security PIN code is set and
        // Engine reports timeOver, the PIN dialog is shown immediately on returning to this
        // screen. With no PIN code, nothing further happens.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
    /**
     * The weight entry hook from the base class is overridden with no action on this screen.
     */
    @Override
    protected void handleWeightEntry(String currentWeight){};

    /**
     * The height entry hook is likewise left empty here.
     */
    @Override
    protected void handleHeightEntry(String currentHeight){};
}
