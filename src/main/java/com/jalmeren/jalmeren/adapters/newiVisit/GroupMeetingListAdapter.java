/*
 * Renders group meetings as rows showing title, start time, moderator and a recurring marker, and
 * forwards row taps to a RecyclerClick callback with the meeting. Times come in as strings of
 * epoch milliseconds and are formatted with the time pattern held by Engine and the device locale.
 * The list reference passed in is the one displayed, so the caller owns its contents.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupMeetingListAdapter extends RecyclerView.Adapter<GroupMeetingListAdapter.ViewHolder> {

    List<GroupMeeting.GroupMeetingList> list = new ArrayList<>();
    RecyclerClick recyclerClick;

    public GroupMeetingListAdapter(List<GroupMeeting.GroupMeetingList> list, RecyclerClick recyclerClick) {
        this.list = list;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_meeting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final GroupMeeting.GroupMeetingList meeting = list.get(position);

        // Empty titles are skipped, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(meeting.getTitle())) {
            holder.txtMeetingTitle.setText(meeting.getTitle());
        }

        // "0" is treated as no scheduled time. Any other value must parse as a long, since
        // Long.valueOf would otherwise throw.
        if (!TextUtils.isEmpty(meeting.getMeetingTime()) && !meeting.getMeetingTime().equals("0")) {
            holder.txtScheduleTime.setText(convertScheduleTime(Long.valueOf(meeting.getMeetingTime())));
        }

        // Moderator text is hidden with GONE when it is empty, so the row collapses rather than
        // leaving a blank gap.
        if (!TextUtils.isEmpty(meeting.getModerator())) {
            holder.txtModerator.setVisibility(View.VISIBLE);
            holder.txtModerator.setText(meeting.getModerator());
        } else {
            holder.txtModerator.setVisibility(View.GONE);
        }

        // An interval of 1 shows the recurring icon. Any other value hides the icon and puts a
        // dash in txtRecurring, which this branch has already hidden.
        if (!TextUtils.isEmpty(meeting.getRecurringInterval().toString())) {
            holder.txtRecurring.setVisibility(View.GONE);
            if (meeting.getRecurringInterval() == 1) {
                holder.imgRecurring.setVisibility(View.VISIBLE);
            } else {
                holder.imgRecurring.setVisibility(View.GONE);
                holder.txtRecurring.setText("-");
            }
        }

        // The position is read when the tap happens, so it stays correct if items shift after
        // binding. The meeting object itself was captured at bind time.
        holder.layMeeting.setOnClickListener(v -> recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), meeting));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * For example, with a pattern of "hh:mm a", 0L formats as midnight UTC shifted into the device
     * time zone.
     */
    String convertScheduleTime(Long timestamp) {
        return new SimpleDateFormat(Engine.getInstance().defaultTimeFormat, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * An end value of 0 yields an empty string instead of the epoch time.
     */
    private String convertEndTime(Long end) {
        return end != 0 ? new SimpleDateFormat(Engine.getInstance().defaultTimeFormat, Locale.getDefault()).format(new Date(end)) : "";
    }

    /**
     * Declared as an inner class rather than static, so each holder keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtMeetingTitle, txtScheduleTime, txtModerator, txtRecurring, txtEndTime, recurring, endTime, moderator;
        ConstraintLayout layMeeting;
        AppCompatImageView imgRecurring;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtMeetingTitle = itemView.findViewById(R.id.txtMeetingTitle);
            txtScheduleTime = itemView.findViewById(R.id.txtScheduleTime);
            txtModerator = itemView.findViewById(R.id.txtModerator);
            txtRecurring = itemView.findViewById(R.id.txtRecurring);
            txtEndTime = itemView.findViewById(R.id.txtEndTime);
            layMeeting = itemView.findViewById(R.id.layMeeting);
            imgRecurring = itemView.findViewById(R.id.imgRecurring);

        }
    }
}
