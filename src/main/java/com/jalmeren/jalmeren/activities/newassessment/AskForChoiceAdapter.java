package com.jalmeren.jalmeren.activities.newassessment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * One row per option of an "ask for reason" question: Yes stores 1 on the option, No stores 0
 * and opens a comment box whose text is kept as the option's comment. QuestionsAssessment then
 * requires a comment for every option answered No.
 */
public class AskForChoiceAdapter extends RecyclerView.Adapter<AskForChoiceAdapter.ViewHolder> {

    Context context;
    List<QuestionResponseAPI.Option> optionList;
    LayoutInflater inflater;

    public AskForChoiceAdapter(Context context, List<QuestionResponseAPI.Option> optionList) {
        this.context = context;
        this.optionList = optionList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_ask_for_reason, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QuestionResponseAPI.Option item = optionList.get(position);

        if (item.getName() != null) {
            holder.txtTitle.setText(Engine.getInstance().getLocalizedString(item.getKey(), item.getName()));
        }
        if (item.getComment() == null) {
            item.setComment("");
        }
        holder.etComment.setText(item.getComment());
        holder.rgReason.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbReasonNo) {
                item.setSelected(0);
                holder.etComment.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbReasonYes) {
                item.setSelected(1);
                holder.etComment.setVisibility(View.GONE);
            }
        });
        holder.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setComment(s.toString().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Each position is its own view type, so a recycled row never carries another option's
     * listeners or answer.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RadioGroup rgReason;
        EditText etComment;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            rgReason = itemView.findViewById(R.id.rgReason);
            etComment = itemView.findViewById(R.id.etReasonComment);
        }
    }
}
