/*
 * Binds Task entries to row_task rows and turns each numeric status into a localized label through
 * statusLabel, which is public and static so other code can call it without an adapter. Click
 * handlers read the task at the row's position at tap time, not the task bound earlier.
 * getItemCount reads the list without a null check, so the adapter needs a non-null list.
 */
package com.jalmeren.jalmeren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.Task;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * One row per delivery task: its name and its status. The list is kept by reference, so the
 * caller's later changes show up after a notify. A row tap reports action 0 with the task.
 */
public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.ViewHolder> {

    private final Context context;
    private final List<Task> list;
    private final RecyclerClick<Object> recyclerClick;

    public TasksAdapter(Context context, List<Task> list, RecyclerClick<Object> recyclerClick) {
        this.context = context;
        this.list = list;
        this.recyclerClick = recyclerClick;
    }

    /**
     * The label of a task status, from -1 (not started) to 5 (delivered).
     */
    public static String statusLabel(int status) {
        // Each case looks up a localization key with an English fallback; a status outside -1 to
        // 5, such as 6, yields an empty string, so the row shows a blank status.
        switch (status) {
            case -1:
                return Engine.getInstance().getLocalizedString("kTaskNotStarted", "Not started");
            case 0:
                return Engine.getInstance().getLocalizedString("kTaskNew", "New");
            case 1:
                return Engine.getInstance().getLocalizedString("kTaskAccepted", "Accepted");
            case 2:
                return Engine.getInstance().getLocalizedString("kTaskItemsBilled", "Items billed");
            case 3:
                return Engine.getInstance().getLocalizedString("kTaskItemsPickedUp", "Items picked up");
            case 4:
                return Engine.getInstance().getLocalizedString("kTaskEnRoute", "En route");
            case 5:
                return Engine.getInstance().getLocalizedString("kTaskDelivered", "Delivered");
            default:
                return "";
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_task, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Task task = list.get(position);
        // TextView shows a null name as empty text.
        holder.txtTaskName.setText(task.getTaskName());
        holder.txtTaskStatus.setText(statusLabel(task.getStatus()));
        holder.itemView.setOnClickListener(v -> {
            // Taken at tap time because rows may have moved since binding; NO_POSITION means the
            // row was removed or is awaiting layout, and the tap is ignored.
            int current = holder.getAbsoluteAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                recyclerClick.onClicked(0, current, list.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused on every bind.
         */
        TextView txtTaskName, txtTaskStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTaskName = itemView.findViewById(R.id.txtTaskName);
            txtTaskStatus = itemView.findViewById(R.id.txtTaskStatus);
        }
    }
}
