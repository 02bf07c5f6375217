/*
 * Renders survey questions in a RecyclerView, one row per question, with the row layout chosen by
 * the question's numeric type: 0 radio choices, 1 check boxes, 2 free text, 3 a date picked from a
 * dialog, 4 a number, and a plain default row for a null question, a missing type or any other
 * code. getItemViewType picks the layout code, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder hands that holder to a bind method for its type. Every bind method reports
 * answers through the MultiOptionAnswerListener with the row position, the question and the answer
 * text. Text, number and date answers are also kept in answerMap, so a recycled row can show them
 * again.
 */
package com.jalmeren.jalmeren.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.interfaces.MultiOptionAnswerListener;
import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MultiOptionQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Used to build the radio buttons and the nested check-box list, to read colors and to open
     * the date picker dialog.
     */
    Context mContext;
    /**
     * Questions in display order. The list is assigned, not copied, so the row count follows its
     * current size.
     */
    private List<MultipleQuestionModel.Question> dataSet;
    MultiOptionAnswerListener answerListener;
    /**
     * Typed text and number answers and chosen dates, keyed by adapter position. A recycled row is
     * refilled from here with the text entered for its own position.
     */
    HashMap<Integer,String> answerMap;

    int total_types;

    /**
     * answerMap starts empty, so every row begins with no stored answer.
     */
    public MultiOptionQuestionAdapter(List<MultipleQuestionModel.Question> data, Context context,MultiOptionAnswerListener answerListener) {
        this.dataSet = data;
        mContext = context;
        total_types = dataSet.size();
        this.answerListener = answerListener;
        answerMap = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns -1 to 4, so one of these cases always runs and the null
        // start value is not returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            // Placeholder row for a null question, a question without a type, or an unknown type
            // code. It gets no binding.
            case -1:
                View dummy = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.default_question, viewGroup, false);
                holder = new DummyTypeViewHolder(dummy);
                break;

            case 0:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_dynamic_question, viewGroup, false);
                holder = new RadioTypeViewHolder(v1);
                break;

            case 1:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_dynamic_question, viewGroup, false);
                holder = new CheckBoXTypeViewHolder(v2);
                break;

            case 2:
                View v3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_dynamic_question, viewGroup, false);
                holder = new TextTypeViewHolder(v3);
                break;

            case 3:
                View v4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_dynamic_question, viewGroup, false);
                holder = new DateTypeViewHolder(v4);
                break;

            case 4:
                View v5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.number_dynamic_question, viewGroup, false);
                holder = new NumberTypeViewHolder(v5);
                break;
        }
        return holder;
    }


    /**
     * Maps type codes 0 to 4 to the same code. Null entries, null types and any other value fall
     * back to -1, so the default row is used and no holder cast fails in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        int nReturnType = -1;
        if (dataSet.get(position) == null || dataSet.get(position).getType() == null) {
            return nReturnType;
        }

        switch (dataSet.get(position).getType()) {

            case 0:
                nReturnType = 0;
                break;

            case 1:
                nReturnType = 1;
                break;

            case 2:
                nReturnType = 2;
                break;

            case 3:
                nReturnType = 3;
                break;
            case 4:
               nReturnType = 4;
                break;

            default:
                nReturnType = -1;
                break;
        }
        return nReturnType;
    }

    /**
     * Each cast below relies on getItemViewType having created the holder class for this same
     * type. Null or typeless questions return early and leave the default row as inflated. A type
     * outside 0 to 4 matches no case and is also left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MultipleQuestionModel.Question question = dataSet.get(position);
        if (question == null || question.getType() == null) {
            return;
        }

        switch (question.getType()) {

            case 0:
                radioBoxViewHolder((RadioTypeViewHolder) viewHolder, question, position);
                break;

            case 1:
                checkBoxViewHolder((CheckBoXTypeViewHolder) viewHolder, question, position);
                break;

            case 2:
                textQuestionViewHolder((TextTypeViewHolder) viewHolder, question, position);
                break;

            case 3:
                dateQuestionViewHolder((DateTypeViewHolder) viewHolder, question, position);
                break;
            case 4:
                numberQuestionViewHolder((NumberTypeViewHolder) viewHolder, question, position);
                break;

        }
    }
    /**
     * Formats the calendar as year/month/day with slashes, with month and day padded to two
     * digits. Locale.US keeps Western digits whatever the device language. The holder argument is
     * not read.
     */
    private String updateLabel(Calendar myCalendar, RecyclerView.ViewHolder viewHolder) {
        String myFormat = "yyyy/MM/dd";
        String dateString;
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateString = sdf.format(myCalendar.getTime());

        return dateString;
    }

    /**
     * The calendar is created on each bind and starts at the current time, so the picker first
     * opens on today. After a pick, it reopens on the picked day. The shown text is restored from
     * answerMap, or blanked so a recycled row does not keep another question's date.
     */
    private void dateQuestionViewHolder(final DateTypeViewHolder viewHolder, MultipleQuestionModel.Question question, final int position) {
        viewHolder.txtTitle.setText(getTitle(question));
        final Calendar myCalendar = Calendar.getInstance();
        String chosenDate = answerMap.get(viewHolder.getAdapterPosition());
        viewHolder.txtDate.setText(chosenDate != null ? chosenDate : "");

        // The picker passes a zero-based month, which Calendar.MONTH also expects. The label is
        // stored under the holder's current position and reported with isChecked true and an empty
        // comment.
        final DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String label = updateLabel(myCalendar, viewHolder);
            viewHolder.txtDate.setText(label);
            answerMap.put(viewHolder.getAdapterPosition(), label);
            answerListener.onAnswerSelected(position, question, label, true, "");
        };


        // Each tap opens a new dialog seeded from the current fields of myCalendar.
        viewHolder.txtDate.setOnClickListener(v -> new DatePickerDialog(mContext, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        viewHolder.txtDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Uses the same order as textQuestionViewHolder: detach the watcher from the last bind,
     * restore the text, then attach a new watcher.
     */
    private void numberQuestionViewHolder(final NumberTypeViewHolder viewHolder, MultipleQuestionModel.Question question, int position) {
        viewHolder.txtTitle.setText(getTitle(question));
        // Removing the old watcher first matters because it still holds the previous question and
        // position. Without this, setText would make it store the restored text and report it as
        // an answer.
        viewHolder.edtNumber.removeTextChangedListener(viewHolder.watcher);
        String charSequence = answerMap.get(viewHolder.getAdapterPosition());
        if(charSequence!=null){
            viewHolder.edtNumber.setText(charSequence);
        }
        else{
            // The field must be cleared because a recycled EditText still holds the text typed for
            // another row.
            viewHolder.edtNumber.setText("");
        }
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change stores and reports the whole current text, including an empty
                // string after the field is cleared.
                answerMap.put(viewHolder.getAdapterPosition(),s.toString());
                answerListener.onAnswerSelected(position, question,s.toString(), true, "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.edtNumber.addTextChangedListener(viewHolder.watcher);
    }

    /**
     * Binds a free-text question. Answers are stored and reported on each edit, and the text is
     * not checked in any way.
     */
    private void textQuestionViewHolder(final TextTypeViewHolder viewHolder, MultipleQuestionModel.Question question, int position) {
        viewHolder.titleTxt.setText(getTitle(question));
        viewHolder.edtText.removeTextChangedListener(viewHolder.watcher);
        String charSequence = answerMap.get(viewHolder.getAdapterPosition());
        if(charSequence!=null){
            viewHolder.edtText.setText(charSequence);
        }
        else{
            viewHolder.edtText.setText("");
        }
        // A new watcher is created on each bind so it holds this row's question and position. It
        // is kept on the holder so the next bind can detach it.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                answerMap.put(viewHolder.getAdapterPosition(),s.toString());
                answerListener.onAnswerSelected(position, question,s.toString(), true, "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.edtText.addTextChangedListener(viewHolder.watcher);
    }

    private void radioBoxViewHolder(final RadioTypeViewHolder viewHolder, final MultipleQuestionModel.Question question, final int position) {
        viewHolder.txtType.setText(getTitle(question));
        // These pixel sizes use half the display density. For example, at density 3.0, 10 becomes
        // 15 px, 30 becomes 45 px and 5 becomes 7 after the int cast.
        float scale = viewHolder.itemView.getResources().getDisplayMetrics().density;
        int dpAsPixels5 = (int) (5 * scale * 0.5f);
        int dpAsPixels10 = (int) (10 * scale * 0.5f);
        int dpAsPixels15 = (int) (15 * scale * 0.5f);
        int dpAsPixels30 = (int) (30 * scale * 0.5f);
        // A recycled holder drops its old buttons and check state; this question's choices are rebuilt
        viewHolder.radioG.setOnCheckedChangeListener(null);
        // The listener is already null here, so clearing the old selection reports nothing to
        // answerListener.
        viewHolder.radioG.clearCheck();
        viewHolder.radioG.removeAllViews();
        // After removeAllViews the group is empty, so this block runs whenever the question has at
        // least one choice. An empty choice list leaves the group empty and without a listener.
        if(viewHolder.radioG.getChildCount()<question.getChoices().size()){
            for(int i=0;i<question.getChoices().size();i++) {
                CardView cardView = new CardView(viewHolder.itemView.getContext());
                cardView.setId(View.generateViewId());
                LinearLayout.LayoutParams cardparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                cardparams.setMargins(0,dpAsPixels10,0,0);
                cardView.setPadding(dpAsPixels10,dpAsPixels15,dpAsPixels10,dpAsPixels15);
                cardView.setLayoutParams(cardparams);
                cardView.setCardElevation(0);
                cardView.setRadius(dpAsPixels10);

                RadioButton btn = new RadioButton(mContext);

                // The generated id lets the checked-change listener find this button with
                // findViewById.
                btn.setId(View.generateViewId());
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{ContextCompat.getColor(mContext, R.color.oem_color)},
                        },
                        new int[]{
                                ContextCompat.getColor(mContext, R.color.oem_color)
                        }
                );
                LinearLayout.LayoutParams radioBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels and are not scaled by density.
                radioBoxParams.setMargins(20, 10, 10, 10);
                ResourcesCompat.getFont(mContext,R.font.helvetica_neue_bold);
                btn.setButtonTintList(colorStateList);
                btn.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_white));
                btn.setPadding(dpAsPixels5,dpAsPixels30,dpAsPixels5,dpAsPixels30);
                btn.setLayoutParams(radioBoxParams);
                btn.setTextSize(25);
                btn.setTextAppearance(R.style.AnswerTextStyle);
                btn.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                // The button text is the localized choice string, and that text is what gets
                // reported as the answer.
                btn.setText(Engine.getInstance().getLocalizedString(question.getChoices().get(i).getChoiceVarName(),question.getChoices().get(i).getChoice()));
                viewHolder.radioG.addView(btn);
            }
            // The listener is attached only after all buttons are added, so building the group
            // fires nothing. Position and question come from this bind.
            viewHolder.radioG.setOnCheckedChangeListener((radioGroup, i) -> {
                RadioButton btn = radioGroup.findViewById(i);

                // The group passes the id of the newly checked button, and only a checked button's
                // text is reported.
                if(btn.isChecked()) {
                    answerListener.onAnswerSelected(position, question,btn.getText().toString(), true, "");
                    Log.d("radioBtn",btn.getText().toString());
                }

            });
        }

    }

    /**
     * Each bind builds a new layout manager and CheckBoxAdapter for the nested list, and check-box
     * answers are not kept in answerMap. Every change is forwarded with this row's position and
     * question, plus the answer, its checked flag and the comment text.
     */
    private void checkBoxViewHolder(final CheckBoXTypeViewHolder viewHolder, MultipleQuestionModel.Question question, int position) {
        viewHolder.txtType.setText(getTitle(question));

        viewHolder.rv_check_box.setLayoutManager(new LinearLayoutManager(mContext));
        CheckBoxAdapter rvDynamicQuestionsAdapter = new CheckBoxAdapter(mContext, question.getChoices(), (answer, isChecked, commenttext) -> answerListener.onAnswerSelected(position, question,answer, isChecked, commenttext));
        viewHolder.rv_check_box.setAdapter(rvDynamicQuestionsAdapter);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Passes both the question's var name and its plain title to Engine.getLocalizedString. The
     * radio labels use the same lookup for each choice.
     */
    private String getTitle(MultipleQuestionModel.Question question) {
        return Engine.getInstance().getLocalizedString(question.getTitleVarName(),question.getTitle());
    }

    /**
     * Holds the views of a free-text row. watcher is the listener attached on the last bind and is
     * null until the first bind.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt;
        EditText edtText;
        TextWatcher watcher;

        public TextTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            edtText = (EditText) itemView.findViewById(R.id.etText);
        }
    }

    /**
     * The group's buttons are built in code on every bind, so only the group itself is looked up
     * here.
     */
    public static class RadioTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        RadioGroup radioG;

        public RadioTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtType = (TextView) itemView.findViewById(R.id.titleRadio);
            radioG = (RadioGroup) itemView.findViewById(R.id.radioG);

        }
    }

    /**
     * Used for rows with no valid question. Nothing inside its layout is looked up.
     */
    public static class DummyTypeViewHolder extends RecyclerView.ViewHolder {
        public DummyTypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Has the same shape as the text holder, with the watcher kept so it can be removed on rebind.
     */
    public static class NumberTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        EditText edtNumber;
        TextWatcher watcher;

        public NumberTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitleNumber);
            edtNumber = (EditText) itemView.findViewById(R.id.etNumber);
        }
    }
    /**
     * The date field is a TextView that opens the picker on tap; it does not take typed input.
     */
    public static class DateTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtDate;

        public DateTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.titleDate);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }
    }


    /**
     * rv_check_box is a nested list whose adapter is replaced on every bind.
     */
    public static class CheckBoXTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        RecyclerView rv_check_box;

        public CheckBoXTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtType = (TextView) itemView.findViewById(R.id.titleCheck);
            rv_check_box = itemView.findViewById(R.id.rv_check_box);

        }


    }
}
