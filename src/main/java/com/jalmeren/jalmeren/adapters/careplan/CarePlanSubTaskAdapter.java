/*
 * Shows each sub-task of one care plan task as a card in a RecyclerView. Every row shares the
 * task-level values given to the constructor: name, date, start time, description, task id and
 * page type. Only the sub-task's name and completion time differ from row to row. Binding picks
 * the time text by page type, shows an action button for survey, education and link tasks, shows
 * the description when the page is not "completed", and picks an icon from the task id. Clicks go
 * to the listener with a type code from 0 to 3. A card tap is passed on only when the task date is
 * before the current time.
 */
package com.jalmeren.jalmeren.adapters.careplan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.carePlan.SubTaskData;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CarePlanSubTaskAdapter extends RecyclerView.Adapter<CarePlanSubTaskAdapter.ViewHolder> {


    private final List<SubTaskData.SubTask> subTaskList;
    private final Context ctx;
    private final String pageType;
    private final RecyclerClick<SubTaskData.SubTask> clickListener;
    private final String taskName;
    private final String date;
    private final String time;
    private final String description;
    /**
     * Id of the parent task, compared against the TASK_ constants below; it is the same for every
     * row.
     */
    int taskId;
    /**
     * Task-id codes 1 to 12 that decide the action button, its label and the icon for every row.
     */
    private final int TASK_MEDICATION = 1;
    private final int TASK_VITALS = 2;
    private final int TASK_EXCERCISE = 3;
    private final int TASK_TAKESURVEY = 4;
    private final int TASK_REFILL = 5;
    private final int TASK_FOLLOWUPDOCTOR = 6;
    private final int TASK_LABORATORY = 7;
    private final int TASK_PROCEEDURE = 8;
    private final int TASK_DRINKWATER = 9;
    private final int TASK_LINK = 10;
    private final int TASK_MEAL = 11;
    private final int TASK_EDUCATION = 12;

    private final int TASK_BLOODPRESSURE = 1;
    private final int TASK_SPO2 = 2;
    private final int TASK_GULCOSE = 3;
    private final int TASK_WEIGHT = 4;
    private final int TASK_TEMPARATURE = 5;
    private final int TASK_ECG = 6;
    private final int TASK_PAIN = 7;


    /**
     * description comes before taskTime in the argument order. taskTime must be an "HH:mm:ss"
     * string for convertTimeToFormat. date must match Engine's clinicDateFormat, because the card
     * click parses it.
     */
    public CarePlanSubTaskAdapter(List<SubTaskData.SubTask> subTaskList, Context ctx,String description, String taskTime, String date, String pageType, int taskID, String taskName, RecyclerClick<SubTaskData.SubTask> clickListener) {
        this.subTaskList = subTaskList;
        this.ctx = ctx;
        this.date = date;
        this.time = taskTime;
        this.pageType = pageType;
        this.clickListener = clickListener;
        this.taskId = taskID;
        this.taskName = taskName;
        this.description = description;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.care_plan_tasks_item, parent, false);
        return new CarePlanSubTaskAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarePlanSubTaskAdapter.ViewHolder holder, int position) {
        setSubTasks(subTaskList.get(position), holder);
    }

    /**
     * Fills one card. The title, description, icon and button are the same for all rows, because
     * they come from adapter fields and not from subTask.
     */
    private void setSubTasks(SubTaskData.SubTask subTask, ViewHolder holder) {
        holder.taskMainTitle.setText(taskName);
        holder.taskSuggestion.setText(subTask.getName());
        // A "completed" page shows the sub-task's own completion moment (epoch millis) as date and
        // time; any other page shows the task's shared start time. For example, under a clinicTime
        // pattern of "hh:mm a", "14:30:00" shows as "02:30 PM".
        String timeString = pageType.equals("completed") ? convertTimeFormatLongToString(subTask.getCompletedDate()) : convertTimeToFormat(time);
        holder.taskTime.setText(timeString);
        // Only survey, education and link tasks get the button. Survey is labelled "kTakeSurvey",
        // and education and link share the "kViewLink" label.
        if (taskId == TASK_TAKESURVEY  || taskId == TASK_EDUCATION || taskId == TASK_LINK) {
            holder.btnTask.setVisibility(View.VISIBLE);
            if (taskId == TASK_TAKESURVEY) {
                holder.btnTask.setText(Engine.getInstance().setLanguageValue("kTakeSurvey"));

            }
            if (taskId == TASK_EDUCATION || taskId == TASK_LINK) {
                holder.btnTask.setText(Engine.getInstance().setLanguageValue("kViewLink"));
            }
            // The listener's first argument tells the actions apart: 2 for a survey, 3 for
            // education or link. The position argument is always 0, so the sub-task object itself
            // identifies the row.
            holder.btnTask.setOnClickListener(view -> {
                if (taskId == TASK_TAKESURVEY) {
                    clickListener.onClicked(2, 0, subTask);
                }else{
                    clickListener.onClicked(3, 0, subTask);
                }
            });
        }

        // The shared task description appears only on pages other than "completed", and only when
        // it is neither null nor empty.
        if(!TextUtils.isEmpty(description) && !pageType.equals("completed")){
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(description);
        }


        // The date is parsed when the card is tapped, not when it is bound. If the parsed task
        // date is before now, the tap is forwarded: type 1 on the completed page, otherwise type
        // 0. A task dated tomorrow ignores taps, while today's date (midnight) is before now and
        // goes through.
        holder.cvTask.setOnClickListener(view -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Engine.getInstance().clinicDateFormat, Locale.ENGLISH);
            Calendar task_date = Calendar.getInstance();
            try {
                task_date.setTime(Objects.requireNonNull(simpleDateFormat.parse(date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(task_date.getTime().before(Calendar.getInstance().getTime())){
                if (pageType.equals("completed")) {
                    clickListener.onClicked(1, 0, subTask);
                } else {
                    clickListener.onClicked(0, 0, subTask);
                }
            }

        });


        // The icon depends only on the task id, so every row of one task shows the same drawable.
        holder.imgTask.setImageDrawable(ResourcesCompat.getDrawable(ctx.getResources(), getImageId(), null));


    }

    /**
     * Parses a 24-hour "HH:mm:ss" string and re-formats it with Engine's clinicTime pattern. It
     * returns "" when parsing fails.
     */
    private String convertTimeToFormat(String taskTime) {
        String format = "";
        try {
            Date date = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(taskTime);
            System.out.println(date);//debug
            System.out.println(new SimpleDateFormat(Engine.getInstance().clinicTime, Locale.ENGLISH).format(date));
            format = new SimpleDateFormat(Engine.getInstance().clinicTime, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return format;

    }

    /**
     * Formats epoch milliseconds with Engine's clinicDateAndTimeFormat. A null Long fails on
     * unboxing inside the try, and any exception yields "".
     */
    private String convertTimeFormatLongToString(Long completedDate) {
        String format = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(completedDate);

            System.out.println(new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.ENGLISH).format(calendar.getTime()));
            format = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.ENGLISH).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return format;
    }

    /**
     * Maps task ids 1 to 12 to icons. Meal (11) has no branch of its own, so it reaches the final
     * fallback along with any unknown id.
     */
    private int getImageId() {
        if (taskId == TASK_MEDICATION) {
            return R.drawable.medication_icon;
        }
        if (taskId == TASK_VITALS) {
            return R.drawable.vitals;
        }
        if (taskId == TASK_EXCERCISE) {
            return R.drawable.excercise;
        }
        if (taskId == TASK_TAKESURVEY) {
            return R.drawable.survey;
        }
        if (taskId == TASK_REFILL) {
            return R.drawable.refill;
        }
        if (taskId == TASK_FOLLOWUPDOCTOR) {
            return R.drawable.doctorappt;
        }
        if (taskId == TASK_LABORATORY) {
            return R.drawable.lab;
        }
        if (taskId == TASK_PROCEEDURE) {
            return R.drawable.procesure;
        }
        if (taskId == TASK_DRINKWATER) {
            return R.drawable.waterglass;
        }
        if (taskId == TASK_LINK) {
            return R.drawable.link;
        }
        if (taskId == TASK_EDUCATION) {
            return R.drawable.education;
        }
        return R.drawable.meal;

    }




    @Override
    public int getItemCount() {
        return subTaskList.size();
    }

    /**
     * Caches the views of one care_plan_tasks_item layout so binding avoids repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTask;
        public TextView taskMainTitle;
        public TextView taskSuggestion;
        public TextView taskTime;
        Button btnTask;
        public TextView tvDescription;
        CardView cvTask;

        public ViewHolder(View view) {
            super(view);
            imgTask = view.findViewById(R.id.iv_tasks);
            taskMainTitle = view.findViewById(R.id.tv_tasks_main_title);
            taskSuggestion = view.findViewById(R.id.tv_tasks_title);
            taskTime = view.findViewById(R.id.tv_tasks_time);
            taskTime = view.findViewById(R.id.tv_tasks_time);
            btnTask = view.findViewById(R.id.btn_task);
            tvDescription = view.findViewById(R.id.tv_description);

            cvTask = view.findViewById(R.id.cv_task);
        }
    }



}
