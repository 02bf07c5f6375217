/*
 * Binds a list of network healthcare providers into RecyclerView rows showing name with degrees,
 * specialty, sub-specialty and a photo, and sends a row tap to one of three places. The
 * constructor flags decide which: isFromProvider opens provider notes for the clinic, callBackMode
 * hands the tapped provider back through the RecyclerClick callback, and otherwise the provider is
 * serialized to JSON and passed with its NPI, service type and social links to the details screen.
 * When neither flag is set, the provider's service-type bit mask picks one status label and color.
 * capitalizeString is a separate title-casing helper.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newview.NewProviderDetailsActivity;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpecialistAdapter extends RecyclerView.Adapter<SpecialistAdapter.MyViewHolder> {

    /**
     * setItem can replace this list; getItemCount and onBindViewHolder read whichever list is set
     * at the time.
     */
    private List<SpecalistRespModel.NetworkHcpList> specialistRespModelList;
    private final Activity ctx;
    private final boolean isFromProvider;
    String clinicId;
    private final boolean callBackMode;
    private final boolean isFromAssessment;
    RecyclerClick<SpecalistRespModel.NetworkHcpList> recyclerClick;


    /**
     * Only swaps the list reference; the caller must call a notify method afterwards for rows to
     * update.
     */
    public void setItem(List<SpecalistRespModel.NetworkHcpList> specialistRespModelList) {
        this.specialistRespModelList = specialistRespModelList;
    }

    public SpecialistAdapter(List<SpecalistRespModel.NetworkHcpList> specialistRespModelList,
                             Activity ctx, boolean isFromProvider, String clinicId,
                             boolean callBackMode, boolean isFromAssessment, RecyclerClick<SpecalistRespModel.NetworkHcpList> recyclerClick) {
        this.specialistRespModelList = specialistRespModelList;
        this.ctx = ctx;
        this.isFromProvider = isFromProvider;
        this.clinicId = clinicId;
        this.callBackMode = callBackMode;
        this.isFromAssessment = isFromAssessment;
        this.recyclerClick = recyclerClick;

    }

    /**
     * Package-private and not assigned in this class, so it stays 0 unless other code sets it; it
     * is sent to the details screen as EncType.
     */
    int encType;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_doctors_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Reads the holder's current adapter position rather than the position parameter; the two
        // match during a normal bind.
        final SpecalistRespModel.NetworkHcpList provider = specialistRespModelList.get(holder.getAbsoluteAdapterPosition());
        // Each "null" test is a substring check, so any value containing "null" anywhere shows as
        // empty. Degrees are appended without that check, e.g. a name "null" with degrees "MD"
        // shows ", MD".
        holder.doctorName.setText((provider.getName().contains("null") ? ""
                : provider.getName()) + ", " +
                provider.getDegrees());

        holder.specialty.setText(provider.getSpecialties().contains("null") ? ""
                : provider.getSpecialties());
        holder.subSpecialty.setText(provider.getSubSpecialty().contains("null") ? ""
                : provider.getSubSpecialty());
        // Turns each literal backslash-n pair in the address into a real line break.
        holder.location.setText(provider.getAddress().contains("null") ? ""
                : provider.getAddress().replace("\\n", "\n"));

        // These visibilities are set on every bind so recycled rows do not keep an earlier state;
        // booking, location and distance are hidden for every row, and the service-type label may
        // be hidden again below.
        holder.bookappt_txt.setVisibility(View.GONE);
        holder.serviceType_txt.setVisibility(View.VISIBLE);
        holder.location.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);

        holder.bookappt_txt.setOnClickListener(view -> {
            Intent bookappt = new Intent(ctx, NewAssessment.class);
            bookappt.putExtra("doctor_name", (provider.getName().contains("null") ? "" : provider.getName()));
            bookappt.putExtra("clinicId", clinicId);
            ctx.startActivity(bookappt);
        });
        // With a URL, Picasso shows the avatar drawable while loading and on failure; without one
        // only the ring is hidden and the image view is left as it was.
        if (provider.getImageUrl() != null &&
                !provider.getImageUrl().equals("")) {
            Picasso.get()
                    .load(provider.getImageUrl())
                    .placeholder(R.drawable.doctor_avatar_mat)
                    .error(R.drawable.doctor_avatar_mat)
                    .into(holder.providerImage);

        } else {
            holder.hallowring.setVisibility(View.GONE);

        }


        /*** Service provider type
         *
         * 1 -> 1
         * 2 -> 2
         * 3 -> 1+2
         * 4 -> 4
         * 5 -> 1+4
         * 6 -> 2+4
         * 7 -> 1+2+4
         * 16-> 16
         * 17-> 1+16
         * 18-> 2+16
         * 19-> 1+2+16
         * 20-> 4+16
         * 21-> 1+4+16
         * 22-> 2+4+16
         * 23-> 1+2+4+16
         * 8 ->8
         * 9 -> 1+8
         * 10-> 2+8
         * 11-> 1+2+8
         * 12-> 4+8
         * 13-> 1+4+8
         * 14-> 2+4+8
         * 15-> 1+2+4+8
         * **/

        if (!isFromProvider && !callBackMode) {
            // Bit 1 clear means offline whatever the other bits are. With bit 1 set, the first of
            // 2, 4, 16, 8 that is present wins, checked in that order, so 16 outranks 8. Examples:
            // 7 (1+2+4) shows Available Now, 13 (1+4+8) shows Accepts Scheduled Visits, 25
            // (1+8+16) shows the call-back label. A value of exactly 1 matches no branch and
            // leaves the label's text and color as they were.
            if ((provider.getServiceType() & 1) == 0) {
                // doctor offline
                holder.serviceType_txt.setText((Engine.getInstance().getLocalizedString("KOffline", "Offline")));
                holder.serviceType_txt.setTextColor(ContextCompat.getColor(ctx, R.color.circle_bg_grey));
            } else if ((provider.getServiceType() & 2) == 2) {
                // Doctor ready phone
                holder.serviceType_txt.setText((Engine.getInstance().getLocalizedString("KAvailableNow", "Available Now")));
                holder.serviceType_txt.setTextColor(ContextCompat.getColor(ctx, R.color.circle_bg_green));
            } else if ((provider.getServiceType() & 4) == 4) {
                // Scheduled visits
                holder.serviceType_txt.setText((Engine.getInstance().getLocalizedString("KAcceptsScheduledVisits", "Accepts Scheduled Visits")));
                holder.serviceType_txt.setTextColor(Color.parseColor("#F45A53"));
            } else if ((provider.getServiceType() & 16) == 16) {
                holder.serviceType_txt.setText((Engine.getInstance().getLocalizedString("KReportSymptBack", "Report Symptoms, Get a Call Back")));
                holder.serviceType_txt.setTextColor(ContextCompat.getColor(ctx, R.color.blue_base));
            } else if ((provider.getServiceType() & 8) == 8) { //treatment
                holder.serviceType_txt.setText((Engine.getInstance().getLocalizedString("KReportSymptoms", "Report Symptoms, Get Treatment")));
                holder.serviceType_txt.setTextColor(Color.parseColor("#EABC4A"));
            }

        } else {
            // Provider and call-back modes hide the status label entirely.
            holder.serviceType_txt.setVisibility(View.GONE);
        }


        // The listener captures the provider from this bind, while the call-back position is read
        // at click time, so it follows any later moves of the row.
        holder.main_lay.setOnClickListener(v -> {
            if (isFromProvider) {
                Intent intent = new Intent(ctx, ProviderNotesActivity.class);
                intent.putExtra("clinicId", clinicId);
                intent.putExtra("Notes", true);
                ctx.startActivity(intent);
            } else {
                if (callBackMode) {
                    // Action code 0 with the tapped provider object; the caller decides what
                    // happens next.
                    recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), provider);
                } else {
                    // Gson turns the whole provider into a JSON string so it fits in an Intent
                    // extra, passed under "provider".
                    String specalityJson = new Gson().toJson(provider);
                    Intent intent = new Intent(ctx, NewProviderDetailsActivity.class);
                    intent.putExtra("provider", specalityJson);
                    // Passes on a reschedule request only if the activity hosting this list was
                    // itself started with one.
                    if (ctx.getIntent().hasExtra("toReSchedule")) {
                        intent.putExtra("toReSchedule", ctx.getIntent().getSerializableExtra("toReSchedule"));
                    }
                    // Concatenating with the empty string sends the NPI as a String whatever its
                    // type.
                    intent.putExtra("npinumber", "" + provider.getNpi());
                    intent.putExtra("serviceProviderType", provider.getServiceType());
                    intent.putExtra("EncType", encType);
                    intent.putExtra("clinicId", clinicId);
                    if (isFromAssessment) {
                        intent.putExtra("isFromAssessment", true);
                    }
                    // Social links are added only when present and non-empty, so an absent key
                    // means no link.
                    if (provider.getFacebook() != null &&
                            !provider.getFacebook().isEmpty()) {
                        intent.putExtra("facebook", provider.getFacebook());
                    }
                    if (provider.getTwitter() != null &&
                            !provider.getTwitter().isEmpty()) {
                        intent.putExtra("twitter", provider.getTwitter());
                    }
                    if (provider.getLinkedIn() != null &&
                            !provider.getLinkedIn().isEmpty()) {
                        intent.putExtra("linkedIn", provider.getLinkedIn());
                    }
                    // Started for a result with request code 33, so the hosting activity receives
                    // the outcome in its onActivityResult.
                    ctx.startActivityForResult(intent, 33);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialistRespModelList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView doctorName;
        public TextView specialty;
        public TextView subSpecialty;
        public TextView location;
        public TextView distance;
        public TextView bookappt_txt;
        public TextView serviceType_txt;

        public ImageView hallowring;
        public ImageView providerImage;
        RelativeLayout main_lay;

        public MyViewHolder(View view) {
            super(view);
            doctorName = (TextView) view.findViewById(R.id.doctorName);
            specialty = (TextView) view.findViewById(R.id.specialty);
            subSpecialty = (TextView) view.findViewById(R.id.subspecialty);
            location = (TextView) view.findViewById(R.id.location);
            bookappt_txt = (TextView) view.findViewById(R.id.bookappt_txt);
            distance = (TextView) view.findViewById(R.id.distance);
            hallowring = (ImageView) view.findViewById(R.id.hallowring);
            providerImage = view.findViewById(R.id.providerImage);
            main_lay = view.findViewById(R.id.overall_lay);
            serviceType_txt = view.findViewById(R.id.servicetype_txt);

        }
    }

    /**
     * Lowercases everything, then uppercases the first letter at the start or after whitespace, a
     * period or an apostrophe. Other characters, digits included, neither capitalize nor reset.
     * Example: "o'NEIL, md.jr" becomes "O'Neil, Md.Jr", and "3rd street" becomes "3Rd Street"
     * because the digit is not a letter.
     */
    public String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }
}
