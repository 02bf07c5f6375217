/*
 * Builds each visit row from an EncounterList entry and its Meeting: the name and picture come
 * from otherPartyName and otherPartyImage, the start time from startTime, and which buttons show
 * from the static MeetingsActivity.editMode and the current clock, both read only at bind time.
 * Button handlers re-read the entry at the row's current position, then report through the
 * DeleteMeeting callback or start another activity. This adapter never changes the list itself;
 * the owning screen must edit it and notify.
 */
package com.jalmeren.jalmeren.adapters.VideoCall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.activities.newview.ProviderList;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.DeleteMeeting;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Rows of the scheduled-visits list: who the visit is with, its subject and start time. "Join"
 * is offered from 15 minutes before the start; it tells the screen (joinMeeting) and opens the
 * video call. In edit mode (MeetingsActivity.editMode) each row offers "Cancel", which after a
 * confirmation asks the screen to cancel the visit (deletemeeting), and "Reschedule", which opens the
 * provider list to pick the visit's new slot (ProviderList with "toReSchedule").
 */
public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder> {

    /** How long before its start a visit can be joined. */
    private static final long JOIN_WINDOW_MS = 15 * 60 * 1000L;

    private final Context context;
    private final List<EncounterMeetingList.EncounterList> encounterLists;
    /**
     * The signed-in user's email: it excludes the user from the name search and decides whether
     * the user organizes a visit.
     */
    private final String email;
    private final DeleteMeeting deleteMeeting;
    /**
     * Used for dialogs and for starting activities, while context serves Glide and resources.
     */
    private final Activity activity;

    public MeetingListAdapter(Context context, List<EncounterMeetingList.EncounterList> encounterLists, String email,
                              DeleteMeeting deleteMeeting, Activity activity) {
        this.context = context;
        this.encounterLists = encounterLists;
        this.email = email;
        this.deleteMeeting = deleteMeeting;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meeting_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EncounterMeetingList.EncounterList encounter = encounterLists.get(position);
        Encounters.Meeting meeting = encounter.getMeeting();

        String name = otherPartyName(encounter, meeting);
        String subject = meeting != null && !TextUtils.isEmpty(meeting.getSubject()) ? meeting.getSubject() : "";
        holder.txtName.setText(name);
        holder.txtSubject.setText(subject);
        // An empty subject hides its line instead of leaving a blank gap.
        holder.txtSubject.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);

        long startTime = startTime(meeting);
        // A start time of 0 stands for a missing or unreadable start and leaves the time blank;
        // any other value is formatted with the clinic format, English names and the device's
        // default time zone.
        holder.txtTime.setText(startTime > 0
                ? new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.ENGLISH).format(new Date(startTime))
                : "");

        String imageUrl = otherPartyImage(encounter, meeting);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The anonymous picture shows while Glide loads; without any url it is set directly so
            // a recycled row drops its old picture.
            Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.anonymous_big)).into(holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.anonymous_big);
        }

        // editMode is read at bind, so toggling it changes the buttons only after the list is
        // rebound.
        boolean editMode = MeetingsActivity.editMode;
        holder.btnCancel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.btnReschedule.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Join shows from 15 minutes before the start with no end: for a start at 10:00 it appears
        // from 9:45 on and stays after 10:00. Since this runs only at bind, a row bound at 9:40
        // keeps Join hidden until it is rebound.
        boolean joinable = !editMode && startTime > 0 && System.currentTimeMillis() >= startTime - JOIN_WINDOW_MS;
        holder.btnJoin.setVisibility(joinable ? View.VISIBLE : View.GONE);
        holder.btnJoin.setText(Engine.getInstance().getLocalizedString("kTextJoin", "Join"));
        holder.btnCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        holder.btnReschedule.setText(Engine.getInstance().getLocalizedString("kReschedule", "Reschedule"));

        holder.btnJoin.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            EncounterMeetingList.EncounterList selected = encounterLists.get(pos);
            // The screen hears of the join first, with the subject (empty without a meeting), the
            // position and false, and only then does the call open.
            deleteMeeting.joinMeeting(selected.getMeeting() != null ? selected.getMeeting().getSubject() : "", pos, false);
            openCall(selected, otherPartyName(selected, selected.getMeeting()), otherPartyImage(selected, selected.getMeeting()));
        });
        holder.btnCancel.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Nothing is canceled until the dialog's Ok.
            confirmCancel(pos);
        });
        holder.btnReschedule.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The whole entry goes along as the toReSchedule extra.
            activity.startActivity(new Intent(activity, ProviderList.class).putExtra("toReSchedule", encounterLists.get(pos)));
        });
    }

    private void confirmCancel(int pos) {
        EncounterMeetingList.EncounterList selected = encounterLists.get(pos);
        Encounters.Meeting meeting = selected.getMeeting();
        // The meeting's own id wins; otherwise the entry's meetingID is used as text.
        String meetingId = meeting != null && meeting.getMeetingId() != null ? meeting.getMeetingId()
                : String.valueOf(selected.getMeetingID());
        // True only when both emails exist and match ignoring case; false without a meeting.
        boolean isOrganizer = meeting != null && email != null && email.equalsIgnoreCase(meeting.getEmail());
        // Ok passes the id, the position captured when Cancel was tapped, the organizer flag and
        // false to deletemeeting; the dialog's Cancel only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(context.getResources().getString(R.string.oem_name))
                .setMessage(Engine.getInstance().getLocalizedString("kAlertCancelAppointment", "Are you sure you want to cancel this appointment?"))
                .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "Ok"),
                        (dialog, which) -> deleteMeeting.deletemeeting(meetingId, pos, isOrganizer, false))
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    private void openCall(EncounterMeetingList.EncounterList encounter, String name, String imageUrl) {
        Intent intent = new Intent(activity, TwoPartyVideoChat.class);
        // An entry without a clinic id falls back to the clinicID stored in preferences.
        intent.putExtra("meet_clinicID", TextUtils.isEmpty(encounter.getClinicID())
                ? Engine.getInstance().restorePreferences(activity, "clinicID") : encounter.getClinicID());
        // meetingID is sent as text, while encounterID and type go as the entry returns them.
        intent.putExtra("meetingID", String.valueOf(encounter.getMeetingID()));
        intent.putExtra("encounterID", encounter.getEncounterID());
        intent.putExtra("fromvideocalling", true);
        intent.putExtra("imageurl", imageUrl);
        intent.putExtra("callername", name);
        intent.putExtra("type", encounter.getType());
        intent.putExtra("videoTrack", true);
        activity.startActivity(intent);
    }

    /**
     * Reads the start as epoch milliseconds, the unit the Join check compares with
     * currentTimeMillis: " 42 " gives 42, while a missing, empty or non-numeric value gives 0,
     * which callers treat as no start time.
     */
    private static long startTime(Encounters.Meeting meeting) {
        if (meeting == null || TextUtils.isEmpty(meeting.getStartTime())) {
            return 0;
        }
        try {
            return Long.parseLong(meeting.getStartTime().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The meeting's other user (not the signed-in user) first, since the encounter's extra data names
     * its patient, who may be the user; else the name the extra data carries (firstName, lastName),
     * else the meeting's, else the meeting's subject.
     */
    private String otherPartyName(EncounterMeetingList.EncounterList encounter, Encounters.Meeting meeting) {
        // With a null email this loop returns nothing and the search falls through. Example: users
        // A, whose userName is the signed-in email, and B give B's name; a user with no userName
        // counts as someone else.
        if (meeting != null && meeting.getUsers() != null) {
            for (Encounters.User user : meeting.getUsers()) {
                // Null parts become empty and trim drops the joining space, so a lone first name
                // gives just that name and two null parts give an empty name, which is skipped.
                String name = ((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                        + (user.getLastName() == null ? "" : user.getLastName())).trim();
                if (!name.isEmpty() && email != null && !email.equalsIgnoreCase(user.getUserName())) {
                    return name;
                }
            }
        }
        JSONObject extra = extraData(encounter);
        String first = extra == null ? "" : extra.optString("firstName", "");
        String last = extra == null ? "" : extra.optString("lastName", "");
        // The meeting's names are used only when the extra data has neither name.
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(last) && meeting != null) {
            first = meeting.getFirstName() == null ? "" : meeting.getFirstName();
            last = meeting.getLastName() == null ? "" : meeting.getLastName();
        }
        String name = (first + " " + last).trim();
        // With no name anywhere the subject stands in; without a subject the result is empty.
        if (name.isEmpty() && meeting != null && meeting.getSubject() != null) {
            name = meeting.getSubject();
        }
        return name;
    }

    /** The extra data's profileImageUrl, else the meeting's image. */
    private String otherPartyImage(EncounterMeetingList.EncounterList encounter, Encounters.Meeting meeting) {
        JSONObject extra = extraData(encounter);
        if (extra != null && !TextUtils.isEmpty(extra.optString("profileImageUrl", ""))) {
            return extra.optString("profileImageUrl", "");
        }
        // May be null, which the bind turns into the anonymous picture.
        return meeting != null ? meeting.getImageUrl() : null;
    }

    /**
     * A missing, empty or malformed string gives null, which callers read as no extra data. The
     * string is parsed anew on each call, so a single bind can parse it twice, once for the name
     * and once for the image.
     */
    private static JSONObject extraData(EncounterMeetingList.EncounterList encounter) {
        if (encounter == null || TextUtils.isEmpty(encounter.getExtraData())) {
            return null;
        }
        try {
            return new JSONObject(encounter.getExtraData());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return encounterLists == null ? 0 : encounterLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView imgUser;
        final TextView txtName;
        final TextView txtSubject;
        final TextView txtTime;
        final TextView btnJoin;
        final TextView btnCancel;
        final TextView btnReschedule;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.img_meeting_user);
            txtName = itemView.findViewById(R.id.txt_meeting_name);
            txtSubject = itemView.findViewById(R.id.txt_meeting_subject);
            txtTime = itemView.findViewById(R.id.txt_meeting_time);
            btnJoin = itemView.findViewById(R.id.btn_meeting_join);
            btnCancel = itemView.findViewById(R.id.btn_meeting_cancel);
            btnReschedule = itemView.findViewById(R.id.btn_meeting_reschedule);
        }
    }
}
