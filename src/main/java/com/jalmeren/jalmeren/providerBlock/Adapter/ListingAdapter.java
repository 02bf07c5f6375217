/*
 * Binds encounter rows (assessment name and formatted creation time) into a RecyclerView. Taps go
 * either to a caller-supplied RecyclerClick or to a web-view details screen, and isMHC picks
 * which. The constructor stores one list reference as both the shown list and the filter source.
 * As a result the filter always searches the full set and replaces only the shown list. The CEA
 * flag only changes the extras sent to the details screen.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ViewHolder>  implements Filterable {

    Context context;
    /**
     * Rows currently shown. getItemCount, binding and taps all read this list, and publishResults
     * swaps it for the filter output.
     */
    List<Encounters.EncounterList> list = new ArrayList<>();
    /**
     * Source the filter searches. It keeps the caller's full list even after list is replaced, so
     * clearing the query brings every row back.
     */
    List<Encounters.EncounterList> originalList = new ArrayList<>();
    LayoutInflater inflater;
    RecyclerClick recyclerClick;
    boolean isMHC, CEA;
    /**
     * The pattern gives the short weekday name, the date, 24-hour hours and minutes, and an AM/PM
     * marker.
     */
    DateFormat df = new SimpleDateFormat("E yyyy-MM-dd HH:mm aa");
    String userId;

    public ListingAdapter(Context context, List<Encounters.EncounterList> list, String userId,  boolean isCEA, boolean isMHC, RecyclerClick recyclerClick) {
        this.context = context;
        this.list = list;
        this.originalList = list;
        inflater = LayoutInflater.from(context);
        this.userId = userId;
        this.isMHC = isMHC;
        this.CEA = isCEA;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ListingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_listing, parent, false);
        ListingAdapter.ViewHolder viewHolder = new ListingAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ListingAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textView.setText(list.get(position).getAssessmentName());
        // getCreated must hold epoch milliseconds as a decimal string; a non-numeric value makes
        // Long.parseLong throw NumberFormatException during binding.
        Date date = new Date(Long.parseLong(list.get(position).getCreated()));
        String currentTime = df.format(date);
        holder.txtTime.setText(currentTime);
        holder.txtTime.setTextColor(context.getResources().getColor(R.color.blue));

        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isMHC the caller handles the tap through recyclerClick, receiving code 0,
                // the position and the encounter; otherwise the adapter itself opens the details
                // page.
                if (isMHC) {
                    recyclerClick.onClicked(0,position, list.get(position));
                } else {
                    moveToSoapNoteActivity(list.get(position));
                }
            }
        });
    }


    /**
     * Opens the encounter details page in WebViewcustom only for encounters with content to show;
     * every other case shows the same "On Demand Call" alert.
     */
    private void moveToSoapNoteActivity(Encounters.EncounterList encounter){
        // The URL is the clinic base URL from Engine followed by
        // Encounters/Details/<userId>/<encounterID>.
        final String url = Engine.getInstance().baseUrlClinicFull + "Encounters/Details/"
                + userId + "/"
                + encounter.getEncounterID();

        if (encounter != null){
            // An assessment ID of "0" or a protocol ID of -1 is treated as an on-demand call, so
            // only the alert appears.
            if (encounter.getAssessmentID().equals("0")||encounter.getProtocolID().intValue() == -1)
                Engine.getInstance().iosLikeAlert(context,"On Demand Call. No more data to display.");
            else {
                // A details page opens only when diagnosis is non-null and non-empty; both other
                // branches show the alert.
                if (encounter.getDiagnosis() != null) {
                    if (!encounter.getDiagnosis().isEmpty()) {
                        Intent intent = new Intent(context, WebViewcustom.class);
                        intent.putExtra("title",""+encounter.getAssessmentName());
                        intent.putExtra("showtitle",true);
                        // isEPrescribe is added only when CEA is false; with CEA true the extra is
                        // absent rather than false.
                        if (!CEA) {
                            intent.putExtra("isEPrescribe", true);
                        }
                        intent.putExtra("fromProvider",true);
                        // The whole encounter travels as an Intent extra, so its type is
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("Encounter",encounter);
                        intent.putExtra("url",url);
                        context.startActivity(intent);
                    }else {
                        Engine.getInstance().iosLikeAlert(context,"On Demand Call. No more data to display.");
                    }
                }else{
                    Engine.getInstance().iosLikeAlert(context,"On Demand Call. No more data to display.");
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView, txtTime;
        LinearLayout layItem;


        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            layItem = (LinearLayout) itemView.findViewById(R.id.layItem);

        }
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
        // only publishResults touches list and the adapter notification.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Encounters.EncounterList> filteredList = new ArrayList<>();
                // Falls back to a copy of the shown list when no source list is held.
                if (originalList == null) {
                    originalList = new ArrayList<>(list);
                }
                // A null or empty query returns the full source list itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.count = originalList.size();
                    results.values = originalList;

                } else {
                    // Case-insensitive substring match on assessment name: the query "ear" keeps
                    // "Earache" and "Heart check" but not "Cough".
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalList.size(); i++) {
                        if (originalList.get(i).getAssessmentName().toLowerCase().contains(filterPattern.toString())) {
                            filteredList.add(originalList.get(i));

                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the reference leaves originalList untouched; notifyDataSetChanged then
                // rebinds every row.
                list = (ArrayList<Encounters.EncounterList>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
