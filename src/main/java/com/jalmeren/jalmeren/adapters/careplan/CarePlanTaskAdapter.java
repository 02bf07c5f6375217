/*
 * Shows one row per care plan task, each with a title and a nested RecyclerView of its sub-tasks.
 * setData supplies both the task list and the care date. Every bind hands that date, the page type
 * and the task's fields to a new CarePlanSubTaskAdapter. A sub-task click is stored on its parent
 * task with setSelectedSubTask and then sent to this adapter's listener with the same type and
 * position, so the receiver gets the whole task and can read the chosen sub-task from it.
 */
package com.jalmeren.jalmeren.adapters.careplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskResponse;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;
import java.util.List;

public class CarePlanTaskAdapter extends RecyclerView.Adapter<CarePlanTaskAdapter.ViewHolder> {


    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<CarePlanTaskResponse.CarePlanTask> carePlanTaskList =new ArrayList<>();
    private  Context ctx;
    /**
     * Null until setData runs. Each sub-task adapter parses it when a card is tapped.
     */
    private String date;
    private String pageType;

    private RecyclerClick<CarePlanTaskResponse.CarePlanTask>  clickListener;

    public CarePlanTaskAdapter(Context ctx ,String pageType,RecyclerClick<CarePlanTaskResponse.CarePlanTask> clickListener) {
        this.ctx = ctx;
        this.clickListener= clickListener;
        this.pageType = pageType;
    }


    @NonNull
    @Override
    public CarePlanTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.care_plan_task_row, parent, false);
        return new CarePlanTaskAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarePlanTaskAdapter.ViewHolder holder, int position) {
        setTask(carePlanTaskList.get(position), holder);
    }

    /**
     * Runs on every bind, including after recycling, so each row gets a fresh sub-task adapter
     * built from the current task.
     */
    private void setTask(CarePlanTaskResponse.CarePlanTask carePlanTask, ViewHolder holder) {
        holder.txtTaskTitle.setText(carePlanTask.getTask().getTaskName());


        // The task's details become the sub-task description and its start time becomes the shown
        // time. The lambda records the chosen sub-task on the task before forwarding, so the
        // listener sees the selection already set.
        CarePlanSubTaskAdapter subTaskAdapter = new CarePlanSubTaskAdapter(carePlanTask.getSubTasks(),ctx,carePlanTask.getDetails(),carePlanTask.getStartTime(),date,pageType,carePlanTask.getTaskID(),carePlanTask.getTask().getTaskName(),(type, position,selectedSubTask) -> {
            carePlanTask.setSelectedSubTask(selectedSubTask);
            clickListener.onClicked(type,position,carePlanTask);
        });
        holder.rvSubTask.setAdapter(subTaskAdapter);

    }

    @Override
    public int getItemCount() {
        return carePlanTaskList.size();
    }

    /**
     * Keeps the caller's list reference and the new date, then refreshes every row so each rebinds
     * with the new date.
     */
    public void setData(List<CarePlanTaskResponse.CarePlanTask> carePlanTaskList, String careDate) {
        this.carePlanTaskList = carePlanTaskList;
        date = careDate;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTaskTitle;

        public RecyclerView rvSubTask;


        public ViewHolder(View view) {
            super(view);
            txtTaskTitle = view.findViewById(R.id.txtTaskTitle);
            rvSubTask = view.findViewById(R.id.rvSubTask);
        }
    }

}
