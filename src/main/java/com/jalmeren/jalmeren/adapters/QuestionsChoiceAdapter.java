/*
 * Shows each question option with a RadioGroup and writes the chosen answer back into the option
 * object as a 1-based index. The caller can read the answers from the same option list after the
 * user answers.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

public class QuestionsChoiceAdapter extends RecyclerView.Adapter<QuestionsChoiceAdapter.ViewHolder> {

    Context context;
    List<QuestionResponseAPI.Option> optionList;
    LayoutInflater inflater;

    public QuestionsChoiceAdapter(Context context, List<QuestionResponseAPI.Option> optionList) {
        this.context = context;
        this.optionList = optionList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_question_choice, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final QuestionResponseAPI.Option item = optionList.get(position);

        if (item.getName() != null) {
            holder.txtTitle.setText(item.getName());
            // This replaces the text just set; the shown title is Engine's localized lookup for
            // the option key, with the plain name passed as the second argument.
            holder.txtTitle.setText(Engine.getInstance().getLocalizedString(item.getKey(),item.getName()));
        }
        // Only the model is updated; the group's checked button is not restored from item at bind
        // time.
        holder.rgChoice.setOnCheckedChangeListener((radioGroup, i) -> {
            // store the 1-based position of the checked button rather than its view id
            int selectedRadioIndex = radioGroup.indexOfChild(radioGroup.findViewById(i)) + 1;
            // The first button stores 1 and the third stores 3. When the group is cleared the id
            // is -1, findViewById returns null, indexOfChild gives -1, and 0 is stored.
            item.setSelected(selectedRadioIndex);
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps a holder's RadioGroup, and its checked
        // button, from being reused at another position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RadioGroup rgChoice;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            rgChoice = itemView.findViewById(R.id.rgChoice);

        }
    }
}
