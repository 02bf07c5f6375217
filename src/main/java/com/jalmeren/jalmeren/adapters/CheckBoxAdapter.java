/*
 * Shows a multiple-choice question as a checkbox list and keeps each Choice's checked flag in step
 * with the UI. A tap reports the choice to CheckBoxAdapterClickLister, stores the new state in the
 * model, and enforces an exclusive "kNoneOfTheAbove" option. After each tap the whole list is
 * redrawn from the model.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.interfaces.CheckBoxAdapterClickLister;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.oem.R;

import java.util.List;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.ViewHolder> {

    Context ctx;
    LayoutInflater inflator;
    /**
     * Public so callers can read the checked flags after the user answers.
     */
    public List<MultipleQuestionModel.Choice> choiceList;
    CheckBoxAdapterClickLister checkListener;

    public CheckBoxAdapter(Context ctx, List<MultipleQuestionModel.Choice> choiceList, CheckBoxAdapterClickLister checkListener) {
        this.ctx = ctx;
        this.choiceList = choiceList;
        this.checkListener = checkListener;
        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflator.inflate(R.layout.check_and_radio_listitem, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.checkBox.setText(choiceList.get(position).getChoice());
        String[] checkedtemp = {""};
        int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.white);
        // The checked state is restored from the model on each bind, because holders are reused
        // for other rows.
        holder.checkBox.setChecked(choiceList.get(position).isChecked());

        holder.checkBox.setOnClickListener(v -> {
            boolean isChecked = holder.checkBox.isChecked();
            // The listener is told about the tap before the model or the other choices change.
            checkListener.onCheckClicked(choiceList.get(position).getChoice(), isChecked, choiceList.get(position).getChoiceVarName());
            choiceList.get(position).setChecked(isChecked);


            if (isChecked) {

                // Checking an ordinary choice unchecks the first "kNoneOfTheAbove" entry, matched
                // without regard to case. Checking "kNoneOfTheAbove" clears every other choice.
                // For example, with A, B and None, checking A and then None leaves only None
                // checked. Unchecking changes only the tapped item.
                if (!choiceList.get(position).getChoiceVarName().equalsIgnoreCase("kNoneOfTheAbove")) {
                    for (int index = 0; index < choiceList.size(); index++) {
                        if (choiceList.get(index).getChoiceVarName().equalsIgnoreCase("kNoneOfTheAbove")) {
                            choiceList.get(index).setChecked(false);
                            break;
                        }
                    }
                } else {
                    // Uncheck all other items except the clicked item
                    for (int index = 0; index < choiceList.size(); index++) {
                        if (position != index) {
                            choiceList.get(index).setChecked(false);
                        }
                    }
                }
            }
            // All rows are redrawn so that checkboxes cleared in the model also appear unchecked.
            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        return choiceList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        RelativeLayout relayCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            relayCheckBox = itemView.findViewById(R.id.relayCheckBox);
        }
    }
}
