/*
 * Shows a list of strings, one TextView per row, with no click handling.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list and keeps it by reference,
     * so the caller must notify the adapter after changing it.
     */
    List<String> list = new ArrayList();
    Context context;


    public ItemsAdapter(Context context, List<String> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public ItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.row_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtItem.setText(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
 public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtItem;
        public ViewHolder(View itemView) {
            super(itemView);

            txtItem = (TextView) itemView.findViewById(R.id.txtItem);

        }
    }
}
