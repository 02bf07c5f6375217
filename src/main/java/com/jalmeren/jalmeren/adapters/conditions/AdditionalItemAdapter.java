/*
 * Lists extra items, each showing a name, a quantity, a total price, a Select toggle and
 * plus/minus buttons. Each button changes the TaskOtherItem in place and then redraws the whole
 * list. Filtering searches item names case-insensitively. The first filter call keeps a snapshot
 * of the full list, and later calls always search that snapshot. publishResults replaces itemList,
 * so binding and item count follow the latest filter result.
 */
package com.jalmeren.jalmeren.adapters.conditions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.TaskOtherItem;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

public class AdditionalItemAdapter extends RecyclerView.Adapter<AdditionalItemAdapter.ViewHolder> implements
        Filterable {

    Context context;
    /**
     * Rows currently shown. After any filter it points to a result list or to the snapshot.
     */
    List<TaskOtherItem> itemList;
    /**
     * Null until the first filter call, then a copy of itemList at that moment. It holds the same
     * item objects, so selection and quantity changes stay visible across filters.
     */
    List<TaskOtherItem> itemListOriginal;

    public AdditionalItemAdapter(Context context, List<TaskOtherItem> list ){
        this.context = context;
        this.itemList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_additional_items, parent, false);
        return new AdditionalItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final TaskOtherItem item = itemList.get(position);
        int quantity = item.getQuantity();
        float price = item.getPrice();

        holder.txtItem.setText(item.getName());
        holder.txtQuantity.setText("Quantity: "+quantity);

        // Row total before rounding, for example quantity 3 at price 2.5 gives 7.5.
        float amount = quantity*price;
        holder.txtAmount.setText("$"+Engine.getInstance().roundOffTo2DecPlaces(amount));


        //btnSelect
        if (item.isSelected()){
            holder.btnSelect.setBackground(context.getResources().getDrawable(R.drawable.green_button));
            holder.btnSelect.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnSelect.setText("Selected");
        }else {
            holder.btnSelect.setBackground(context.getResources().getDrawable(R.drawable.border_stroke_grey));
            holder.btnSelect.setTextColor(context.getResources().getColor(R.color.grey_original));
            holder.btnSelect.setText("Select");
        }

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag, then a full refresh restyles the button.
                if (item.isSelected()){
                    item.setSelected(false);
                }else {
                    item.setSelected(true);
                }

                notifyDataSetChanged();
            }
        });


        //Plus button methods
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = item.getQuantity();
                // Only a positive quantity can grow, for example 2 becomes 3. An item at 0 stays
                // at 0.
                if (count>0){
                    count = count+1;
                    item.setQuantity(count);
                    notifyDataSetChanged();

                }
            }
        });



        //Minus button methods
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = item.getQuantity();
                // Quantity never drops below 1: 2 becomes 1, and 1 stays 1.
                if (count>1){
                    count = count-1;
                    item.setQuantity(count);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                final FilterResults oReturn = new FilterResults();
                final ArrayList<TaskOtherItem> results = new ArrayList();
                // The snapshot is taken once, on the first filter call.
                if (itemListOriginal == null) {
                    itemListOriginal = new ArrayList<>( itemList);
                }

                // A null or empty query returns the whole snapshot. Otherwise an item matches when
                // its lowercased name contains the lowercased query, so "ab" matches "Tablet".
                if ( charSequence != null && charSequence.length() != 0) {

                    String str = charSequence.toString().toLowerCase();
                    for( int i = 0; i < itemListOriginal.size(); i++) {

                        if( itemListOriginal.get(i).getName().toLowerCase().contains(str.toString())) {
                            results.add( itemListOriginal.get(i));
                        }
                    }

                    oReturn.count = results.size();
                    oReturn.values = results;

                } else {

                    oReturn.count =  itemListOriginal.size();
                    oReturn.values =  itemListOriginal;
                }

                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                 // Swaps in the result list. getItemCount and positions now refer to the filtered
                 // rows.
                 itemList = (List<TaskOtherItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }


    /*..............................................
     *..........  VIEW HOLDER CLASS  ..........
     ..............................................*/
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtItem;
        TextView txtQuantity;
        TextView txtAmount;
        Button btnSelect;
        Button btnMinus;
        Button btnPlus;

        public ViewHolder(View itemView) {
            super(itemView);

            txtItem = itemView.findViewById(R.id.txtItem);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            btnSelect = itemView.findViewById(R.id.btnSelect);
            btnMinus = itemView.findViewById(R.id.btnMinus);
            btnPlus = itemView.findViewById(R.id.btnPlus);
        }

    }

}
