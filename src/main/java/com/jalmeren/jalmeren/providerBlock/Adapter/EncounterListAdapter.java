/*
 * Binds encounter records into encounter_list_item rows of a RecyclerView and filters them by
 * patient name. Each bind parses the record's extra data as JSON for name, age, gender and
 * initials, formats a reported time from epoch milliseconds, then styles the status label by the
 * int type given at construction. The displayed list is a static field shared by every instance
 * and by the static updateCallStatus helper. The filter reads from originalEncounterList and
 * writes its result back into that static list before refreshing. Row taps go to the RecyclerClick
 * callback with the item at the holder's current position.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.Encounters.EncounterList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.utils.DateFormatHandler;
import com.jalmeren.jalmeren.utils.Engine;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

public class EncounterListAdapter extends RecyclerView.Adapter<EncounterListAdapter.ViewHolder> {

    /**
     * Static, so it is shared by all instances: building a new adapter or publishing a filter
     * result changes the list that every instance binds and counts from.
     */
    public static List<EncounterList> encounterList;
    /**
     * Unfiltered source for getFilter; it starts as the same list object as encounterList and is
     * not reassigned after construction.
     */
    private List<EncounterList> originalEncounterList;
    Context ctx;
    LayoutInflater inflater;
    int type;
    RecyclerClick<EncounterList> recyclerClick;
    DateFormatHandler dateFormatHandler;
    /**
     * Localized labels looked up once at construction, each falling back to the English default
     * passed to getLocalizedString.
     */
    String kYearOld, kMale, kFemale, kOther, kReported, kAssessment, kStatusInReview, kStatusPendingReview;

    public EncounterListAdapter(Context ctx, List<EncounterList> encounters, int type, RecyclerClick<EncounterList> recyclerClick) {
        this.ctx = ctx;
        encounterList = encounters;
        originalEncounterList = encounters;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // type selects the row styling in onBindViewHolder: 0, 1, 3, 4, 6 and 7 have their own
        // branches, and any other value gets only the common fields.
        this.type = type;
        this.recyclerClick = recyclerClick;
        dateFormatHandler = new DateFormatHandler();
        kYearOld = Engine.getInstance().getLocalizedString("kYearOld", "year old");
        kMale = Engine.getInstance().getLocalizedString("kMale", "Male");
        kFemale = Engine.getInstance().getLocalizedString("kFemale", "Female");
        kOther = Engine.getInstance().getLocalizedString("kOther", "Other");
        kReported = Engine.getInstance().getLocalizedString("kReported", "Reported");
        kAssessment = Engine.getInstance().getLocalizedString("kAssesment", "Assessment");
        kStatusInReview = Engine.getInstance().getLocalizedString("kStatusInReview", "Status: In Review");
        kStatusPendingReview = Engine.getInstance().getLocalizedString("kStatusPendingReview", "Status: Pending Review");


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.encounter_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // time stays empty unless formatting succeeds below, and the reported label then shows
        // only its prefix.
        JSONObject jsUser = null;
        String time = "", feeFormatted = "";
        try {
            // getString throws JSONException when firstName or lastName is missing, which sends
            // control to the outer catch, just as unparseable extra data does.
            jsUser = new JSONObject(encounterList.get(position).getExtraData());
            String userName = jsUser.getString("firstName") + " " + jsUser.getString("lastName");
            String image = "";
            if (jsUser.has("profileImageUrl"))
                image = jsUser.getString("profileImageUrl");

            String userage = "";
            // Gender "0" gives Male, "2" gives Other and any other value gives Female; with the
            // default strings, age "34" and gender "0" give "34 year old Male", and with no age
            // just "year old Male".
            if (jsUser.has("gender")) {
                if (jsUser.getString("gender").equals("0")) {
                    if (jsUser.has("age")) {
                        userage = jsUser.getString("age") + " " +
                                kYearOld + " " + kMale;
                    } else {
                        userage = kYearOld + " " + kMale;
                    }

                } else if (jsUser.getString("gender").equals("2")) {
                    if (jsUser.has("age")) {
                        userage = jsUser.getString("age") + " " + kYearOld + " " + kOther;
                    } else {
                        userage = kYearOld + " " + kOther;
                    }
                } else {
                    if (jsUser.has("age")) {
                        userage = jsUser.getString("age") + " "
                                + kYearOld + " " + kFemale;
                    } else {
                        userage = kYearOld + " " + kFemale;
                    }

                }
            } else {
                holder.assessment_txt.setText(kYearOld);
            }

            // processed is epoch milliseconds. A null or non-numeric value switches to the created
            // time; if that is not numeric either, the outer catch handles it.
            long l;
            try {
                l = Long.parseLong(encounterList.get(position).getProcessed());
            } catch (NumberFormatException nfe) {
                l = Long.parseLong(encounterList.get(position).getCreated());
            }
            try {
                // formatconverter is tried first; on IllegalArgumentException the same clinic
                // pattern is applied with a plain SimpleDateFormat, and any other exception leaves
                // time empty.
                time = dateFormatHandler.formatconverter(Engine.getInstance().clinicDateAndTimeFormat, new Date(l));
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
                time = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault()).format(new Date(l));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.user_name.setText(userName);
            if (!TextUtils.isEmpty(userage)) {
                holder.assessment_txt.setText(userage);
            }

            // The initials badge is shown and the clinic image hidden for every type.
            holder.profile_txt.setVisibility(View.VISIBLE);
            holder.clinic_image.setVisibility(View.GONE);

            // Types 1 and 6 show the waiting-room wait and type 3 the call-back wait; the status
            // text comes from the second element of getCallStatus and the icon from the first.
            switch (type) {
                case 1:
                case 6:
                    holder.tvWaitTime.setVisibility(View.VISIBLE);
                    holder.tvCallDuration.setVisibility(View.VISIBLE);
                    holder.tvEncounterStatus.setVisibility(View.VISIBLE);
                    holder.tvEncounterStatus.setText(encounterList.get(position).getCallStatus().second);
                    updateCallStatus(holder, position);
                    holder.tvWaitTime.setText(encounterList.get(position).getWaitingRoomWitTime());
                    holder.tvCallDuration.setText(encounterList.get(position).getCallDuration());
                    break;

                case 3:
                    holder.tvWaitTime.setVisibility(View.VISIBLE);
                    holder.tvCallDuration.setVisibility(View.VISIBLE);
                    holder.tvEncounterStatus.setVisibility(View.VISIBLE);
                    holder.tvEncounterStatus.setText(encounterList.get(position).getCallStatus().second);
                    updateCallStatus(holder, position);
                    holder.tvWaitTime.setText(encounterList.get(position).getCallBackWaitingTime());
                    holder.tvCallDuration.setText(encounterList.get(position).getCallDuration());
                    break;

                // Type 7 and every unlisted type hide the wait, duration and status views.
                case 7:
                default:
                    holder.tvCallDuration.setVisibility(View.GONE);
                    holder.tvEncounterStatus.setVisibility(View.GONE);
                    holder.tvWaitTime.setVisibility(View.GONE);
                    break;
            }

            try {
                // Initials are the first character of each name, so "ada" and "lee" give "al",
                // shown as "AL" by setAllCaps; an empty name throws and is caught below, leaving
                // the badge text unchanged.
                String fl = jsUser.getString("firstName").substring(0, 1) + jsUser.getString("lastName").substring(0, 1);
                holder.profile_txt.setText(fl);
                holder.profile_txt.setAllCaps(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            try {
                holder.user_name.setText("");
                holder.assessment_txt.setText(kYearOld);
                ex.printStackTrace();
                long l = Long.parseLong(encounterList.get(position).getCreated());
                try {
                    time = dateFormatHandler.formatconverter(Engine.getInstance().clinicDateAndTimeFormat, new Date(l));
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                    // Unlike the main path, this fallback formats with defaultTimeFormat rather
                    // than the clinic date-and-time pattern.
                    time = new SimpleDateFormat(Engine.getInstance().defaultTimeFormat, Locale.getDefault()).format(new Date(l));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex1) {
                ex1.printStackTrace();
                return;
            }
        }
        // Reached after either path above; time holds the formatted timestamp or the empty string.
        try {
            holder.time_txt.setText(kReported + " " + time);
            holder.fee_txt.setText(kAssessment + " " + encounterList.get(position).getAssessmentName());

            // Type 0 picks between the two review labels by getStatus: 1 means in review, any
            // other status pending review.
            if (type == 0) {
                if (encounterList.get(position).getStatus() == 1) {
                    holder.join_meeting.setText(kStatusInReview);
                    holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.in_review));
                } else {
                    holder.join_meeting.setText(kStatusPendingReview);
                    holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.async));
                }
            } else if (type == 1) {
                holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.scheduled));
                String schedule = "";
                // The meeting start is epoch milliseconds held as a string; when the meeting or
                // its start is null, schedule stays empty and the label shows the text with
                // nothing after it.
                if (encounterList.get(position).getMeeting() != null && encounterList.get(position).getMeeting().getStartTime() != null)
                    try {
                        schedule = dateFormatHandler.formatconverter(Engine.getInstance().clinicDateAndTimeFormat, new Date(Long.parseLong(encounterList.get(position).getMeeting().getStartTime())));

                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                        schedule = new SimpleDateFormat(Engine.getInstance().defaultTimeFormat, Locale.getDefault()).format(new Timestamp(Long.parseLong(encounterList.get(position).getMeeting().getStartTime())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // "%@" is the placeholder in the localized strings; it is replaced literally, not
                // through String.format.
                holder.join_meeting.setText(Engine.getInstance().getLocalizedString("kScheduled3", "Scheduled: %@").replace("%@", schedule));
            } else if (type == 3) {
                // A call-back encounter that already has an attending provider gets the in-review
                // colour, otherwise the call-back colour; the text is the same either way.
                if (!TextUtils.isEmpty(encounterList.get(position).getAttendingProviderID())) {
                    holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.in_review));
                } else {
                    holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.callback));
                }
                String kPatientExpectsCallBack = Engine.getInstance().getLocalizedString("kPatientExpectsCallBack", "Patient Expects Call Back");
                holder.join_meeting.setText(kPatientExpectsCallBack);
            } else if (type == 4) {
                holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.follow_up));
                // The follow-up label here and the completed label below both reuse the reported
                // time computed above.
                holder.join_meeting.setText(Engine.getInstance().getLocalizedString("kMarketFollowUp", "Marked Follow Up : %@").replace("%@", time));
            } else if (type == 6) {
                // Type 6 changes only the background; the text comes from the layout or from an
                // earlier bind of this holder.
                holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.waiting_room));
            } else if (type == 7) {
                holder.join_meeting.setBackgroundColor(ContextCompat.getColor(ctx, R.color.completed));
                holder.join_meeting.setText(Engine.getInstance().getLocalizedString("kCompleted2", "Completed : %@").replace("%@", time));
            }
            // The position is read when the tap happens rather than at bind time, so the callback
            // gets the item from the list as it stands then; the first argument is always 0.
            holder.relayEncounter.setOnClickListener(view -> recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), encounterList.get(holder.getAbsoluteAdapterPosition())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static because it reads the static list; the icon is grey for not started, green for in
     * progress, blue for multiple entry and yellow for any other status.
     */
    private static void updateCallStatus(@NonNull ViewHolder holder, int position) {
        if (encounterList.get(position).getCallStatus().first == Constants.SessionCallStatus.NOTSTARTED) {
            holder.ivCallStatus.setImageDrawable(ResourcesCompat.getDrawable(holder.ivCallStatus.getContext().getResources(), R.drawable.ic_circle_gray, null));
        } else if (encounterList.get(position).getCallStatus().first == Constants.SessionCallStatus.INPROGRESS) {
            holder.ivCallStatus.setImageDrawable(ResourcesCompat.getDrawable(holder.ivCallStatus.getContext().getResources(), R.drawable.ic_circle_green, null));
        } else if (encounterList.get(position).getCallStatus().first == Constants.SessionCallStatus.MULTIPLEENTRYPATIENT) {
            holder.ivCallStatus.setImageDrawable(ResourcesCompat.getDrawable(holder.ivCallStatus.getContext().getResources(), R.drawable.ic_circle_blue, null));
        } else {
            holder.ivCallStatus.setImageDrawable(ResourcesCompat.getDrawable(holder.ivCallStatus.getContext().getResources(), R.drawable.ic_circle_yellow, null));
        }
    }

    @Override
    public int getItemCount() {
        return encounterList.size();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string as UTC and prints it as "MM-dd-yyyy HH:mm" in the
     * device's default time zone; any failure returns "00-00-0000 00:00".
     */
    private String getDate(String str) {
        String ourDate;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date value = formatter.parse(str);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            ourDate = dateFormatter.format(Objects.requireNonNull(value));
            Log.d("ourDate", ourDate);
        } catch (Exception e) {
            ourDate = "00-00-0000 00:00";
        }
        return ourDate;
    }

    /**
     * A new Filter is built on each call; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<EncounterList> filterList;
                FilterResults results = new FilterResults();
                String name = "";
                // A null or empty query restores the full original list.
                if (constraint == null || constraint.length() == 0) {
                    filterList = originalEncounterList;
                } else {
                    filterList = new ArrayList<>();
                    // The match is a case-insensitive substring test against "firstName lastName";
                    // a query of "AN " becomes "an" and matches any patient whose full name
                    // contains it.
                    String filterPattern = constraint.toString().toLowerCase(Locale.getDefault()).trim();
                    for (EncounterList list : originalEncounterList) {
                        try {
                            JSONObject jsUser = new JSONObject(list.getExtraData());
                            name = jsUser.getString("firstName") + " " + jsUser.getString("lastName");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (name.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                            filterList.add(list);
                        }
                    }

                }

                // When nothing matches, the whole original list is published instead of an empty
                // one, so a query with no hits shows every encounter.
                if (!filterList.isEmpty()) {
                    results.values = filterList;
                } else {
                    results.values = originalEncounterList;
                }

                return results;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shared static list, so getItemCount and every later bind use the
                // filtered result.
                encounterList = (List<EncounterList>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }

    /**
     * The id is the position itself, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only at the position
     * it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the row's views, looked up by id once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_name, assessment_txt, time_txt, fee_txt, join_meeting, profile_txt;
        ImageView clinic_image;
        RelativeLayout relayEncounter;
        TextView tvWaitTime, tvEncounterStatus, tvCallDuration;
        ImageView ivCallStatus;

        public ViewHolder(@NonNull View v) {
            super(v);
            user_name = v.findViewById(R.id.user_name);
            assessment_txt = v.findViewById(R.id.assesment_txt);
            time_txt = v.findViewById(R.id.time_txt);
            fee_txt = v.findViewById(R.id.fee_txt);
            join_meeting = v.findViewById(R.id.join_meeting);
            profile_txt = v.findViewById(R.id.profile_txt);
            clinic_image = v.findViewById(R.id.clinic_image);
            relayEncounter = v.findViewById(R.id.relayEncounter);
            tvWaitTime = v.findViewById(R.id.tvEncounterWaitTime);
            tvEncounterStatus = v.findViewById(R.id.tvEncounterStatus);
            tvCallDuration = v.findViewById(R.id.tvCallDuration);
            ivCallStatus = v.findViewById(R.id.ivEncounterStatus);


        }
    }
}
