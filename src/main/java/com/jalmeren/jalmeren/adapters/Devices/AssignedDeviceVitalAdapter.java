/*
 * Shows a list of assigned health devices as RecyclerView rows, where every row inflates one
 * layout holding a hidden section for each kind of vital. onBindViewHolder picks one section by
 * matching substrings of the lowercased device type, shows it, and hides that section's
 * tap-to-start prompt. It then calls setTapToStartVisibility to show prompts again for a few
 * manufacturers, and setDataToView to fill in the latest readings. The fromAssessment flag decides
 * whether cognifit rows and rows of unknown type show anything. Taps are passed back through
 * CountryInterface.countryValue with the row position.
 */
package com.jalmeren.jalmeren.adapters.Devices;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding only ever makes sections visible and never hides them again, so each holder must keep
 * the state of a single position; getItemViewType makes sure of this.
 */
public class AssignedDeviceVitalAdapter extends RecyclerView.Adapter<AssignedDeviceVitalAdapter.ViewHolder>{
    /**
     * When true, cognifit rows show their section, and rows whose type matches no known kind fall
     * back to the pain-level section; when false, both kinds of row show no section.
     */
    boolean fromAssessment;
    /**
     * The list is stored as passed in and not copied, so getItemCount and binding see whatever the
     * caller later puts in it.
     */
    List<AssignedDevices.AssignedDevicesList> deviceList;
    LayoutInflater inflater;
    Context context;
    /**
     * Receives the click callbacks; countryValue gets a type or "view", an empty string, and the
     * adapter position.
     */
    CountryInterface inter;
    public AssignedDeviceVitalAdapter(Context context, List<AssignedDevices.AssignedDevicesList> list, boolean fromAssessment, CountryInterface inter){
        this.context = context;
        this.deviceList = list;
        this.inter= inter;
        this.fromAssessment = fromAssessment;
        // Built once from the constructor's context and reused for every row that gets created.
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public AssignedDeviceVitalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.row_assigned_device,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Titles are set on every bind from the Engine language lookup, so each section header
        // shows the current localized text whichever section is visible.
        final AssignedDevices.AssignedDevicesList device = deviceList.get(position);
        //Setting localized title text.
        holder.txtBPTitle.setText(Engine.getInstance().setLanguageValue("kBloodPressure"));
        holder.txtSpo2Title.setText(Engine.getInstance().setLanguageValue("kSPO2"));
        holder.txtTempTitle.setText(Engine.getInstance().setLanguageValue("kTemperature"));
        holder.txtGlucoseTitle.setText(Engine.getInstance().setLanguageValue("kGulcose"));
        holder.txtScaleTitle.setText(Engine.getInstance().setLanguageValue("kScale"));
        holder.txtEcgTitle.setText(Engine.getInstance().setLanguageValue("kEcg"));
        holder.txtPainTitle.setText(Engine.getInstance().setLanguageValue("kPainLevel"));
        holder.txtPeakTitle.setText(Engine.getInstance().setLanguageValue("kPeakFlow"));
        // The branches are tested in order and the first match wins. For example, a type that
        // contains both "spo" and "ecg" shows only the SpO2 section. The "bp" check here and at
        // the blood branch is case-sensitive, while every other check lowercases the type first.
        if (device.getType().toLowerCase().contains("spo")) {
            holder.includeSpo2.setVisibility(View.VISIBLE);
            // The lookup is scoped to the include, so it hides that section's own prompt;
            // setTapToStartVisibility may show it again later for some manufacturers.
            holder.includeSpo2.findViewById(R.id.txtTapToStartSpo2).setVisibility(View.GONE);
        }else if (device.getType().toLowerCase().contains("ecg")) {
            holder.includeEcg.setVisibility(View.VISIBLE);
            holder.includeEcg.findViewById(R.id.txtTapToStartEcg).setVisibility(View.GONE);
        }
        else if (device.getType().toLowerCase().contains("blood") || device.getType().contains("bp")) {
            holder.includeBP.setVisibility(View.VISIBLE);
            holder.includeBP.findViewById(R.id.txtTapToStartBp).setVisibility(View.GONE);
        }
        else if (device.getType().toLowerCase().contains("temp") || device.getType().toLowerCase().contains("thermometer")) {
            holder.includeTemp.setVisibility(View.VISIBLE);
            holder.includeTemp.findViewById(R.id.txtTapToStartTemp).setVisibility(View.GONE);
        }
        else if (device.getType().toLowerCase().contains("glu") || device.getType().toLowerCase().contains("gul") || device.getType().toLowerCase().contains("dexcom")) {
            holder.includeGlucose.setVisibility(View.VISIBLE);
            holder.includeGlucose.findViewById(R.id.txtTapToStartGlu).setVisibility(View.GONE);
        }
        else if (device.getType().toLowerCase().contains("scale") || device.getType().toLowerCase().contains("weight")) {
            holder.includeScale.setVisibility(View.VISIBLE);
            holder.includeScale.findViewById(R.id.txtTapToStartScale).setVisibility(View.GONE);

        }
        else if (device.getType().toLowerCase().contains("peak")) {
            holder.include_peakFlow.setVisibility(View.VISIBLE);
            // Several includes reuse the id txtTapToStartScale, so searching inside
            // include_peakFlow (and, below, includePhq, include_cognifit and includePainLevel)
            // reaches that section's own copy rather than the first one in the row.
            holder.include_peakFlow.findViewById(R.id.txtTapToStartScale).setVisibility(View.GONE);

        }else  if (device.getType().toLowerCase().contains("height")) {
            holder.includeHeight.setVisibility(View.VISIBLE);
            holder.includeHeight.findViewById(R.id.tvTabStart).setVisibility(View.GONE);
        }
        else if (device.getType().toLowerCase().contains("phq")) {
            holder.includePhq.setVisibility(View.VISIBLE);
            holder.includePhq.findViewById(R.id.txtTapToStartScale).setVisibility(View.GONE);

        }
        else if (device.getType().toLowerCase().contains("cognifit")) {
            // Outside an assessment a cognifit row gets no section and no title, so the row shows
            // only what setDataToView fills in.
            if(fromAssessment) {
                holder.include_cognifit.setVisibility(View.VISIBLE);
                holder.include_cognifit.findViewById(R.id.txtTapToStartScale).setVisibility(View.GONE);
                holder.txtCognifitTitle.setText(Engine.getInstance().setLanguageValue("kCognifit"));
            }
        }
        else{
            // if fromAssessment
            if(fromAssessment){
                // The visibility guard means the prompt is hidden only the first time this holder
                // shows the pain section.
                if(holder.includePainLevel.getVisibility()!=View.VISIBLE) {
                    holder.includePainLevel.setVisibility(View.VISIBLE);
                    holder.includePainLevel.findViewById(R.id.txtTapToStartScale).setVisibility(View.GONE);

                }


            }
        }

        // Prompts are shown again only when the manufacturer contains "ihealth", "transtek" or
        // "dexcom", ignoring case. For example, manufacturer "iHealth Labs" with type "SpO2" ends
        // with txtTapToStartSpo2 visible again after it was hidden at the SpO2 branch. An empty or
        // null manufacturer skips this step.
        if(!TextUtils.isEmpty(device.getManufacturer()) &&(device.getManufacturer().toLowerCase().contains("ihealth") || device.getManufacturer().toLowerCase().contains("transtek") || device.getManufacturer().toLowerCase().contains("dexcom"))){
            setTapToStartVisibility(device,holder);
        }
        // An Omron blood-pressure device shows the sync animation whether or not the manufacturer
        // step above ran.
        if(((device.getType().toLowerCase().contains("blood")|| device.getType().contains("bp")) && !TextUtils.isEmpty(device.getManufacturer()) && device.getManufacturer().equalsIgnoreCase("omron"))){
            holder.gifSync.setVisibility(View.VISIBLE);
        }


        // Readings are filled in only when the type is non-empty; the log line records which case
        // happened.
        if(!TextUtils.isEmpty(device.getType())){
            Log.e("Device Data","Setted");
            setDataToView(device,holder);
        }else {
            Log.e("Device Data","Not Setted");

        }

//Checking Taped on item View.
        holder.layVitals.setOnClickListener(v -> {
            // The whole row reports the device type, so the listener can tell which vital was
            // tapped.
            inter.countryValue(device.getType(),"",position);
        });
        //Checking Taped on ECG View.
        holder.txtTapToStartEcg.setOnClickListener(v -> inter.countryValue("view","",position));
    }

    /**
     * Setting the Visibility of tap to start according to the manufacturer
     */
    private void setTapToStartVisibility(AssignedDevices.AssignedDevicesList device, ViewHolder holder) {

        // Same type order as in onBindViewHolder, but without the ECG, peak, height, phq, cognifit
        // and weight cases, so those rows never have a prompt shown here.
        if (device.getType().toLowerCase().contains("spo")) {
            holder.txtTapToStartSpo2.setVisibility(View.VISIBLE);
        }
        else if (device.getType().toLowerCase().contains("blood") || device.getType().contains("bp")) {
            holder.txtTapToStartBp.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(device.getManufacturer()) && device.getManufacturer().equalsIgnoreCase("omron")){
                holder.gifSync.setVisibility(View.VISIBLE);
            }
        }
        else if (device.getType().toLowerCase().contains("temp") || device.getType().toLowerCase().contains("thermometer")) {
            holder.txtTapToStartTemp.setVisibility(View.VISIBLE);
        }
        else if (device.getType().toLowerCase().contains("glu") || device.getType().toLowerCase().contains("gul")) {
            holder.txtTapToStartGlu.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(device.getManufacturer()) && device.getManufacturer().toLowerCase().contains("transtek")){
                // A Transtek glucose device gets a longer English instruction in place of the
                // layout text, at 13sp so it fits the space.
                holder.txtTapToStartGlu.setText("Please measure your Glucose Level using the device then Tap here");
                holder.txtTapToStartGlu.setTextSize(13);
            }

        }
        else if (device.getType().toLowerCase().contains("scale")) {
            holder.txtTapToStartScale.setVisibility(View.VISIBLE);
        }
        // This check stands apart from the chain above, so a type containing both "glu" and
        // "dexcom" passes through the glucose branch and then this one. The title shows the raw
        // type, the prompt reads "Tap to read", and Glide loads the device URL into ivGlucose with
        // img_user as the placeholder.
        if(device.getType().toLowerCase().contains("dexcom")) {
            holder.txtGlucoseTitle.setText(device.getType());
            holder.txtTapToStartGlu.setVisibility(View.VISIBLE);
            holder.txtTapToStartGlu.setText("Tap to read");
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.img_user);
            Glide.with(context)
                    .load(device.getUrl())
                    .apply(requestOptions)
                    .into(holder.ivGlucose);
        }
    }

    /**
     * Setting Item Data to View on the Screen
     */
    private void setDataToView(AssignedDevices.AssignedDevicesList device, ViewHolder holder) {

        // Each reading is checked on its own and written into its section's views whatever the
        // device type is, so only the section shown by onBindViewHolder shows the result. Every
        // section's date label takes the same getDate() value.
        if(device.getBpDia()!=null){
            holder.txtDia.setText(device.getBpDia());        }

        if(device.getPhqValue()!=null){
            holder.tvDatePhq.setText(device.getDate());
            holder.tvPhq.setText(device.getPhqValue());
        }
        if(device.getHeight()!=null){
            // txtHeight points at the height section's date view, so the date goes there and the
            // measurement goes into tvHeight and tvInch. For example, height "5" and inches "7"
            // give "5 feet" and "7 inches". The inches text is added even if getInches() is null,
            // which shows as "null inches".
            holder.txtHeight.setText(device.getDate());
            holder.tvHeight.setText(device.getHeight()+" feet");
            holder.tvInch.setText(device.getInches()+" inches");
        }
        if(device.getBpSys()!=null){
            holder.txtSys.setText(device.getBpSys());
        }
        if(device.getBpPulse()!=null){
            holder.tvDateBloodPressure.setText(device.getDate());
            holder.txtBPPulse.setText(device.getBpPulse());
        }
        if(device.getSpo2()!=null){
            holder.tvDateSpo2.setText(device.getDate());
            holder.txtSpo2.setText(device.getSpo2());
            // The percent sign starts hidden and appears only once an SpO2 value exists.
            holder.txtSpo2Per.setVisibility(View.VISIBLE);        }
        if(device.getSpo2Pulse()!=null){
            holder.txtSpoPulse.setText(device.getSpo2Pulse());
        }
        if(device.getTemp()!=null){
            holder.tvDateTemp.setText(device.getDate());
            holder.txtTemp.setText(device.getTemp());
        }
        // The temperature unit is guarded by getTemp() and not by getTempType(), so a null type
        // with a non-null reading passes null to setText.
        if(device.getTemp()!=null){
            holder.txtTempType.setText(device.getTempType());
        }
        if(device.getGlucose()!=null){
            holder.tvDateGlucose.setText(device.getDate());
            holder.txtGlucose.setText(device.getGlucose());
        }
        if(device.getGlucoseUnit()!=null){
            holder.txtGluUnit.setText(device.getGlucoseUnit());
        }
        if(device.getWeight()!=null){
            holder.tvDateScale.setText(device.getDate());
            holder.txtWeight.setText(device.getWeight());
        }
        if(device.getWeightUnit()!=null){
            holder.txtWeightType.setText(device.getWeightUnit());
        }
        // An ECG record with non-empty data turns the prompt into a blue localized "kView" link;
        // its click listener then sends "view" to the callback.
        if(!TextUtils.isEmpty(device.getEcg())) {
            holder.txtTapToStartEcg.setText(Engine.getInstance().setLanguageValue("kView"));
            holder.txtTapToStartEcg.setTextColor(ContextCompat.getColor(context,R.color.blue));
        }


        if(device.getPainLevel()!=null){
            holder.tvDatePainLevel.setText(device.getDate());
            holder.txtVitalPainLevel.setText(device.getPainLevel());
        }
        if(device.getPeakPEF()!=null){
            holder.tvDatePeakFlow.setText(device.getDate());
            holder.txtVitalPEF.setText(device.getPeakPEF());

        }
        if(device.getPeakFEV()!=null){
            holder.txtVitalFEV.setText(device.getPeakFEV());
        }
        if(device.getPeakFVC()!=null){
            holder.txtVitalFVC.setText(device.getPeakFVC());
        }
        // txtDataDate stays hidden until a timestamp exists, and then shows it as given, with no
        // formatting.
        if(device.getDateTime()!=null){
            holder.txtDataDate.setVisibility(View.VISIBLE);
            holder.txtDataDate.setText(device.getDateTime());
        }
        if(device.getCognifitOverAllScore()!=null){
            // The score is shown with a fixed English prefix, for example 85 becomes "Score 85".
            holder.txtVitalCognifit.setText("Score "+device.getCognifitOverAllScore());
        }
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, because the constructor stores whatever it is given.
        return deviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means the recycler only reuses a holder for the
        // same position, so visibility left over from a different device type never shows up.
        return position;
    }

    /**
     * Looks up every view once when the holder is created, so binding does no view searches except
     * the scoped prompt lookups in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View includeBP,includePhq,includeTemp,includeSpo2,includeGlucose,includeEcg, includeScale, includeHeight, includePainLevel, include_peakFlow, include_cognifit;
        ConstraintLayout layVitals;
        AppCompatTextView tvDateBloodPressure, tvDateSpo2, tvDatePhq, tvDatePeakFlow,  tvDateGlucose, tvDateEcg, tvDateTemp, tvDateScale, txtHeight,tvInch, tvHeight, tvHeightType, tvPhq, txtSys, txtDia, txtBPPulse, txtSpo2, txtSpo2Per, txtSpoPulse, txtTemp, txtTempType, txtGlucose, txtGluUnit, txtWeight, txtWeightType, txtTapToStartTemp, txtTapToStartScale, txtTapToStartBp, txtTapToStartEcg, txtTapToStartGlu, txtTapToStartSpo2, txtBPTitle, txtSpo2Title, txtTempTitle, txtGlucoseTitle, txtScaleTitle, txtEcgTitle;
        AppCompatTextView tvDatePainLevel;
        AppCompatTextView txtVitalPainLevel, txtPeakTitle, txtPainTitle;
        AppCompatTextView txtVitalTitlePEF, txtVitalPEF, txtVitalTitleFEV, txtVitalFEV, txtVitalTitleFVC, txtVitalFVC;
        AppCompatTextView txtVitalCognifit, txtCognifitTitle;
        ImageView ivGlucose;
        AppCompatTextView txtDataDate;
        GifImageView gifSync;
        public ViewHolder(View itemView) {
            super(itemView);

            // These lookups search the whole row, so for an id that several includes share, such
            // as txtTapToStartScale, the field gets the first match in the view tree and not one
            // chosen per section.
            tvDateBloodPressure = itemView.findViewById(R.id.txtDatebp);
            tvDatePainLevel = itemView.findViewById(R.id.txtDatepainlevel);
            tvDateSpo2 = itemView.findViewById(R.id.txtDatespo2);
            tvDatePhq = itemView.findViewById(R.id.txtDatephq);
            tvDatePeakFlow = itemView.findViewById(R.id.txtDateflow);
            tvDateGlucose = itemView.findViewById(R.id.txtDateglucose);
            tvDateEcg = itemView.findViewById(R.id.txtDateecg);
            tvDateTemp = itemView.findViewById(R.id.txtDatetemp);
            tvDateScale= itemView.findViewById(R.id.txtDatescale);
            // This field holds the height section's date view, while tvHeight below holds the
            // height value.
            txtHeight = itemView.findViewById(R.id.txtDateheight);

            includeBP =  itemView.findViewById(R.id.include_bp);
            includePhq =  itemView.findViewById(R.id.incPhq);
            includeTemp =  itemView.findViewById(R.id.include_temp);
            includeSpo2 =  itemView.findViewById(R.id.include_spo2);
            includeGlucose =  itemView.findViewById(R.id.include_glucose);
            includeEcg = itemView.findViewById(R.id.include_ecg);
            includeScale = itemView.findViewById(R.id.include_scale);
            includeHeight = itemView.findViewById(R.id.includeHeight);
            includePainLevel = itemView.findViewById(R.id.include_painLevel);
            include_peakFlow = itemView.findViewById(R.id.include_peakFlow);
            include_cognifit = itemView.findViewById(R.id.include_cognifit);
            layVitals = itemView.findViewById(R.id.layVitals);
            tvHeightType = itemView.findViewById(R.id.tvHeightType);

            txtBPTitle = itemView.findViewById(R.id.txtBPTitle);
            txtSpo2Title = itemView.findViewById(R.id.txtSpo2Title);
            txtTempTitle = itemView.findViewById(R.id.txtTempTitle);
            txtGlucoseTitle = itemView.findViewById(R.id.txtGlucoseTitle);
            txtScaleTitle = itemView.findViewById(R.id.txtScaleTitle);
            txtEcgTitle = itemView.findViewById(R.id.txtEcgTitle);

            tvPhq = itemView.findViewById(R.id.tvPhQValue);

            // Only Omron blood-pressure rows make this GIF visible; it keeps its layout visibility
            // otherwise.
            gifSync = itemView.findViewById(R.id.gif_sync);

            txtSys = itemView.findViewById(R.id.txtSys);
            tvHeight = itemView.findViewById(R.id.txtHeight);
            txtDia = itemView.findViewById(R.id.txtDia);
            txtBPPulse = itemView.findViewById(R.id.txtBPPulse);

            txtSpo2 = itemView.findViewById(R.id.txtSpo2);
            txtSpo2Per = itemView.findViewById(R.id.txtSpo2Per);
            txtSpoPulse = itemView.findViewById(R.id.txtSpoPulse);

            txtTemp = itemView.findViewById(R.id.txtTemp);
            txtTempType = itemView.findViewById(R.id.txtTempType);

            txtGlucose = itemView.findViewById(R.id.txtGlucose);
            txtGluUnit = itemView.findViewById(R.id.txtGluUnit);

            txtWeight = itemView.findViewById(R.id.txtWeight);
            // The weight unit is found by the id tvType, not by a weight-specific id.
            txtWeightType = itemView.findViewById(R.id.tvType);

            tvInch = itemView.findViewById(R.id.tvInch);

            txtTapToStartScale = itemView.findViewById(R.id.txtTapToStartScale);
            txtTapToStartGlu = itemView.findViewById(R.id.txtTapToStartGlu);
            txtTapToStartTemp = itemView.findViewById(R.id.txtTapToStartTemp);
            txtTapToStartBp = itemView.findViewById(R.id.txtTapToStartBp);
            txtTapToStartSpo2 = itemView.findViewById(R.id.txtTapToStartSpo2);
            txtTapToStartEcg = itemView.findViewById(R.id.txtTapToStartEcg);

            txtVitalPainLevel= itemView.findViewById(R.id.txtVitalPainLevel);
            txtPainTitle= itemView.findViewById(R.id.txtPainTitle);
            txtPeakTitle= itemView.findViewById(R.id.txtPeakTitle);

            txtVitalTitlePEF = itemView.findViewById(R.id.txtVitalTitlePEF);
            txtVitalPEF = itemView.findViewById(R.id.txtVitalPEF);
            txtVitalTitleFEV = itemView.findViewById(R.id.txtVitalTitleFEV);
            txtVitalFEV = itemView.findViewById(R.id.txtVitalFEV);
            txtVitalTitleFVC = itemView.findViewById(R.id.txtVitalTitleFVC);
            txtVitalFVC = itemView.findViewById(R.id.txtVitalFVC);
            // The target for the Dexcom image that Glide loads in setTapToStartVisibility.
            ivGlucose = itemView.findViewById(R.id.ivGlucose);
            // Shared timestamp view, made visible by setDataToView only when a date-time is
            // present.
            txtDataDate = itemView.findViewById(R.id.txtDataDate);

            txtVitalCognifit = itemView.findViewById(R.id.txtVitalCognifit);
            txtCognifitTitle = itemView.findViewById(R.id.txtCognifitTitle);

        }
    }
}
