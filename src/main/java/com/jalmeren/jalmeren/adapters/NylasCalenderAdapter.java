/*
 * Binds calendar events to rows in a RecyclerView list, showing each event's title and location
 * from its nested config. A tap on a row reports only the row position to the shared
 * CountryInterface callback.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.CountryInterface;
import com.jalmeren.jalmeren.newModel.NylasCalenderResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class NylasCalenderAdapter extends RecyclerView.Adapter<NylasCalenderAdapter.ViewHolder> {

    Context context;
    List<NylasCalenderResponse> calenderResponses = new ArrayList<>();
    CountryInterface countryInterface;

    public NylasCalenderAdapter(Context context, List<NylasCalenderResponse> calenderResponses, CountryInterface countryInterface) {
        this.context = context;
        this.calenderResponses = calenderResponses;
        this.countryInterface = countryInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_calender_time_available, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // This check never fails here, because RecyclerView only binds positions below
        // getItemCount, which is this same list's size.
        if (calenderResponses.size() > 0) {

            // The title and location are read through getConfig().getEvent(), so each response
            // must carry both objects for the row to bind.
            holder.txtTitle.setText(calenderResponses.get(position).getConfig().getEvent().getTitle());
            holder.txtDes.setText(calenderResponses.get(position).getConfig().getEvent().getLocation());
            // The lambda captures the position from bind time, and both string arguments are
            // empty, so the receiver can tell events apart only by index.
            holder.layEvent.setOnClickListener(v -> {
                countryInterface.countryValue("", "", position);
            });

        }
    }

    @Override
    public int getItemCount() {
        return calenderResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle,txtDes;
        LinearLayout layEvent;
        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtEventTile);
            txtDes = itemView.findViewById(R.id.txtEventDec);
            layEvent = itemView.findViewById(R.id.layEvent);

        }
    }
}
