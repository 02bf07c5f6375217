/*
 * Lists notes with their date, type and author, colouring each note by whether it is private,
 * shared by the current user, or shared by someone else. Edit and delete icons appear only when
 * ProviderPrivateNotesActivity is in edit mode and the note's providerId equals the signed-in
 * user's email. Tapping an icon sends the note to the RecyclerClick listener with a second
 * argument of 0 for delete or 1 for edit.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderPrivateNotesActivity;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesAdd;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrivateNotesAdapter extends RecyclerView.Adapter<PrivateNotesAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<SubjectiveNotesAdd> notesList = new ArrayList<>();
    /**
     * The pattern uses the default locale and gives a weekday, ISO-style date and 12-hour time
     * with AM/PM marker.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE yyyy-MM-dd hh:mm a");
    RecyclerClick listener;

    public PrivateNotesAdapter(Context context, List<SubjectiveNotesAdd> notesList, RecyclerClick listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notesList = notesList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_private_notes, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Stays null when getCheckPrivate is null. In that case the note colour is left unchanged
        // and the time line below is not set.
        String noteType = null;

        if (notesList.get(position).getCheckPrivate() != null) {
            if (notesList.get(position).getCheckPrivate()) {
                noteType = "PRIVATE";
                holder.txtNotes.setTextColor(context.getResources().getColor(R.color.private_notes_green));
            } else {
                noteType = "SHARED";
                // Shared notes are blue when written by the current user (email equal to
                // providerId) and brown otherwise.
                if (Engine.getInstance().getAsString(Engine.getInstance().email).equals(notesList.get(position).getProviderId())) {
                    holder.txtNotes.setTextColor(context.getResources().getColor(R.color.private_notes_blue));
                } else {
                    holder.txtNotes.setTextColor(context.getResources().getColor(R.color.private_notes_brown));
                }
            }
        }

        if (notesList.get(position).getDate() != null) {
            Date date = new Date(notesList.get(position).getDate());
            // The time text is written only when both a date and a note type exist. Otherwise a
            // recycled holder keeps its previous time text.
            if (noteType != null) {
                holder.txtTime.setText(simpleDateFormat.format(date) + " - " + noteType);
            }
        }

        if (notesList.get(position).getProviderName() != null) {
            holder.txtProvidername.setText(notesList.get(position).getProviderName());
        }

        if (notesList.get(position).getNote() != null) {
            holder.txtNotes.setText(notesList.get(position).getNote());
        }
        // isEdit is a static flag on the activity, so its value at bind time decides visibility.
        // Rows bound earlier keep their old state until rebound.
        if (ProviderPrivateNotesActivity.isEdit && Engine.getInstance().getAsString(Engine.getInstance().email).equals(notesList.get(position).getProviderId())) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.VISIBLE);
        } else {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.GONE);
        }

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind picks the note. Second argument 0 marks a delete
                // request.
                listener.onClicked(0, 0, notesList.get(position));
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second argument 1 marks an edit request for the same note.
                listener.onClicked(0, 1, notesList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView txtNotes, txtTime, txtProvidername;
        ImageView imgDelete, imgEdit;
        public ViewHolder(View itemView) {
            super(itemView);

            txtNotes = itemView.findViewById(R.id.txtNotes);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtProvidername = itemView.findViewById(R.id.txtProviderName);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            imgEdit = itemView.findViewById(R.id.imgEdit);

        }
    }
}
