/*
 * Shows medical code entries, each as a code plus a description, and hands taps back to the
 * hosting MedicalCodesActivity. The integer key picks which pair of ListCode fields fills the two
 * text views. The key is also passed back on tap, so the activity knows which kind of code the
 * position refers to.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.MedicalCodesResponse;
import com.jalmeren.jalmeren.providerBlock.activities.MedicalCodesActivity;

import java.util.ArrayList;
import java.util.List;

public class MedicalCodesAdapter extends RecyclerView.Adapter<MedicalCodesAdapter.ViewHolder> {

    Context context;
    List<MedicalCodesResponse.ListCode> list = new ArrayList<>();
    /**
     * Selects the field pair: 1 uses code and title, 2 uses cptCode and description, 3 uses
     * conceptId and term.
     */
    int key;

    public MedicalCodesAdapter(Context context, List<MedicalCodesResponse.ListCode> list, int key) {
        this.context = context;
        this.list = list;
        this.key = key;
    }

    @NonNull
    @Override
    public MedicalCodesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_medicalcode, parent, false);
        MedicalCodesAdapter.ViewHolder viewHolder = new MedicalCodesAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalCodesAdapter.ViewHolder holder, final int i) {


        if (key == 1){
            holder.textView.setText(list.get(i).getCode());
            holder.textViewDes.setText(list.get(i).getTitle());
        } else if (key == 2){
            holder.textView.setText(list.get(i).getCptCode());
            holder.textViewDes.setText(list.get(i).getDescription());
        } else if (key == 3) {
            holder.textView.setText(list.get(i).getConceptId());
            holder.textViewDes.setText(list.get(i).getTerm());
        }
        // The cast requires the adapter's context to be a MedicalCodesActivity; any other context
        // throws ClassCastException on the first tap. The bind-time position i and the key go to
        // moveToCodes.
        holder.layItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MedicalCodesActivity)context).moveToCodes(key,i);
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the code text, the description text and the tappable row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView,textViewDes;
        LinearLayout layItem;


        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            textViewDes = (TextView) itemView.findViewById(R.id.textViewDes);
            layItem = (LinearLayout) itemView.findViewById(R.id.layItem);


        }
    }
}
