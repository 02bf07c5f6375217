package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.oem.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The government id pictures of the user: each entry is a local file path (just taken or picked)
 * or the url of one already uploaded. A tap reports the row's position and entry to the click
 * listener (type 0). The list is the caller's own, so the caller adds or removes entries and then
 * calls notifyDataSetChanged.
 */
public class GovIdsAdapter extends RecyclerView.Adapter<GovIdsAdapter.ViewHolder> {

    private final Context context;
    private final List<String> govIds;
    private final RecyclerClick recyclerClick;

    public GovIdsAdapter(Context context, List<String> govIds, RecyclerClick recyclerClick) {
        this.context = context;
        this.govIds = govIds;
        this.recyclerClick = recyclerClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGovId;
        TextView txtGovId;

        ViewHolder(View itemView) {
            super(itemView);
            imgGovId = itemView.findViewById(R.id.imgGovId);
            txtGovId = itemView.findViewById(R.id.txtGovId);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_government_id, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String govId = govIds.get(position);
        holder.txtGovId.setText(displayName(govId));
        if (govId == null || govId.trim().isEmpty()) {
            holder.imgGovId.setImageResource(R.drawable.img_placeholder);
        } else if (govId.startsWith("http://") || govId.startsWith("https://")) {
            Picasso.get().load(govId).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imgGovId);
        } else {
            Picasso.get().load(Uri.fromFile(new File(govId))).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imgGovId);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                recyclerClick.onClicked(0, pos, govIds.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return govIds == null ? 0 : govIds.size();
    }

    /** The last path segment of a file path or url, without its query. */
    private static String displayName(String govId) {
        if (govId == null) {
            return "";
        }
        String name = govId;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        return slash >= 0 && slash < name.length() - 1 ? name.substring(slash + 1) : name;
    }
}
